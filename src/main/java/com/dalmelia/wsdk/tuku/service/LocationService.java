/*
 * Gets one device location fix through the Baidu location client and passes it to every waiting
 * callback. getLocation adds a callback, then configures and starts the shared client and requests
 * a fix. The client answers through onReceiveLocation, which notifies all pending callbacks of
 * success or failure and then empties the set, so each callback hears one result.
 */
package com.dalmelia.wsdk.tuku.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashSet;
import java.util.Set;

public class LocationService extends BDAbstractLocationListener {

	private LocationClient mLocationClient = null;

	private static LocationService instance;

	public static LocationService getInstance() {
		if (instance == null) {
			instance = new LocationService();
		}
		return instance;
	}

	/**
	 * Callbacks waiting for the next result; a HashSet keeps one entry per callback object, so a
	 * callback added twice is notified once.
	 */
	private Set<LocationCallBack> callBacks = new HashSet<>();

	public void getLocation(LocationCallBack callBack,Context context) {
		addCallBack(callBack);
		location(context);
	}

	private synchronized void addCallBack(LocationCallBack callBack){
		callBacks.add(callBack);
	}

	private synchronized void removeAllCallBack(){
		callBacks.clear();
	}

	private void location(Context context) {

		try {
			if (mLocationClient == null) {
				mLocationClient = new LocationClient(
						context.getApplicationContext());
			}
			// A fresh option is applied on every request, asking for address details along with
			// the coordinates.
			LocationClientOption option = new LocationClientOption();
			option.setIsNeedAddress(true);
			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(this);
			mLocationClient.start();
			mLocationClient.requestLocation();
		} catch (Exception e) {
			// The client could not start, so no result will come: the callbacks hear a failure.
			onReceiveLocation(null);
		}

	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		if (location == null) {
			for (LocationCallBack back : callBacks){
				back.onLocationFailure(1,"定位失败");
			}
			removeAllCallBack();
			return;
		}

		String latitude = String.valueOf(location.getLatitude());
		String longitude = String.valueOf(location.getLongitude());
		// coordinates printed in scientific notation mean no valid fix was obtained
		if (latitude.contains("E") || longitude.contains("E")) {
			for (LocationCallBack back : callBacks){
				back.onLocationFailure(1,"定位失败");
			}
			removeAllCallBack();
		}else {
			for (LocationCallBack back : callBacks){
				back.onLocationSuccess(location);
			}
			removeAllCallBack();
			// The client is stopped only after a good fix; on failure it is left running.
			mLocationClient.stop();
		}
	}

	public interface LocationCallBack {
		void onLocationSuccess(BDLocation location);

		void onLocationFailure(int code, String errorMessage);
	}

}
