/*
 * React Native host activity that shows the wm_wsdk_lite component and, once the stored user
 * agreement is accepted, starts crash reporting, asks for location permissions at most once and
 * stores the device location in AppRuntime. Permission results are routed by request code either
 * to ReadExternalStorageModule or back to getLocation. Resume and pause are forwarded to the Umeng
 * analytics agent. sendMessageToRn and the static mainInstant let other native code reach the
 * activity and emit events to JavaScript.
 */
package com.dalmelia.wsdk.tuku.react;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.dalmelia.wsdk.tuku.AppRuntime;
import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.service.LocationService;
import com.facebook.react.ReactActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.dalmelia.wsdk.tuku.http.SharePrefrenceManager;
import com.dalmelia.wsdk.tuku.react.modules.ReadExternalStorageModule;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;
import com.dalmelia.wsdk.tuku.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ReactActivity {

  /**
   * Set at the end of onCreate to the most recently created instance; it is null before that and
   * nothing here clears it.
   */
  public static MainActivity mainInstant;
  private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private List<String> mPermissionList = new ArrayList<>();

  public void sendMessageToRn(String eventName, Object obj) {
    // Emits a device event to JavaScript listeners subscribed to eventName; the current React
    // context must already exist, which is not yet the case while the bridge is still starting.
    getReactNativeHost().getReactInstanceManager().getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, obj);
  }

  /**
   * 返回所需加载的 RN 页面的名称。
   */
  @Override
  protected String getMainComponentName() {
    return "wm_wsdk_lite";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Bugly, the TT SDK config and the location start only after the user agreement was accepted,
    // the same gate AppApplication uses. Location permissions are asked for once.
    if(SharePrefrenceManager.getInstance().getAgreeUserAgreement(this)) {
      // 配置腾讯Bugly组件
      Bugly.init(getApplicationContext(), "90c0cf5d35", true);
      initTTSDKConfig();
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
              && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        // Both permissions are already granted, so the location is fetched at once without a
        // prompt.
        getLocation();
      } else if (!isShowedLocationPermission()) {
        // The flag is stored before the system prompt appears, so if the user denies, later
        // launches skip the request entirely and no location is fetched.
        showLocationPermission();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.PermissionCode.REQUEST_ACCESS_COARSE_LOCATION_SHOP);
      }
    }
    mainInstant = this;
  }

  public void initTTSDKConfig(){

  }

  @Override
  public void onResume() {
    super.onResume();
    // Umeng session tracking needs each onResume matched by the onPause call below.
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Any open single alert dialog is closed first, whatever the request code.
    DialogUtil.closeSingleAlertDialog();
    // Request code 1 is the storage-read request; its result reaches allowSucceed only when the
    // module instance exists, otherwise it is dropped.
    if (requestCode == 1) {
      ReadExternalStorageModule module = ReadExternalStorageModule.getInstance();
      if (module != null) {
        // An empty grantResults, which Android returns when the request is interrupted, counts as
        // denied.
        if (grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          module.allowSucceed(true);
        } else {
          module.allowSucceed(false);
        }
      }
    } else if (requestCode == Constants.PermissionCode.REQUEST_ACCESS_COARSE_LOCATION_SHOP) {
      // num counts granted entries among the fine and coarse location permissions; with fine
      // granted and coarse denied it ends at 1 and no location is fetched, and only both grants
      // reach 2.
      int num = 0;
      for (int i = 0; i < grantResults.length; i++) {
        String permission = permissions[i];
        int grantResult = grantResults[i];
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
          if (grantResult == PackageManager.PERMISSION_GRANTED) {
            num++;
          }
        }
      }
      if (num == 2) {//获取定位权限
        getLocation();
      }
    }
  }

  /**
   * On a fix, AppRuntime.location holds it as JSON for sales.location: latitude, longitude and the
   * address when there is one.
   */
  public void getLocation() {
    LocationService.getInstance().getLocation(new LocationService.LocationCallBack() {
      @Override
      public void onLocationSuccess(BDLocation location) {
        JSONObject json = new JSONObject();
        json.put("latitude", location.getLatitude());
        json.put("longitude", location.getLongitude());
        if (location.getAddrStr() != null) {
          json.put("address", location.getAddrStr());
        }
        // Overwritten on each fix; onLocationFailure below leaves the last stored value untouched.
        AppRuntime.location = json.toJSONString();
      }

      @Override
      public void onLocationFailure(int code, String errorMessage) {
      }
    }, this);
  }

  private void showLocationPermission() {
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences("locationPermission", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean("showed", true);
    // commit writes synchronously, so the flag is saved before the permission request goes out.
    editor.commit();
  }

  private boolean isShowedLocationPermission() {
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences("locationPermission", Context.MODE_PRIVATE);
    // False until showLocationPermission has stored the flag in the locationPermission
    // preferences.
    return sp.getBoolean("showed", false);
  }

  public void loadGDTExpressAd(String codeID, int width, int height, FrameLayout adFrameLayout){

  }

  public void loadExpressAd(String codeID, int width, int height, FrameLayout adFrameLayout){

  }

  public void loadGDTBannerAd(String codeID, int width, int height, FrameLayout adFrameLayout){

  }

  public void loadBannerAd(String codeID, int width, int height, FrameLayout adFrameLayout){

  }

  public void loadRewardVideoAd(String codeID){

  }

  public void playRewardVideoAd(){

  }

}
