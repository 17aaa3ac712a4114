/*
 * Runs the steps that follow the user accepting the agreement. While the stored agreement flag is
 * false, it pre-initialises UMengHelper and stores the flag. On every call it also asks the
 * MainActivity instance to set up its ad SDK config.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.http.SharePrefrenceManager;
import com.dalmelia.wsdk.tuku.react.MainActivity;
import com.dalmelia.wsdk.tuku.umshare.UMengHelper;

public class CheckPermissionModule extends ReactContextBaseJavaModule {
    public CheckPermissionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void checkPermission() {
        boolean isAgree = SharePrefrenceManager.getInstance().getAgreeUserAgreement(getReactApplicationContext());
        Log.i("hsf", "CheckPermissionModule isAgree:"+isAgree);
        // The stored flag works as a run-once guard: preInit runs only while the flag is false,
        // and setting it right after stops later calls that read the same flag from repeating it.
        if (!isAgree){
            UMengHelper.preInit(getReactApplicationContext());
            SharePrefrenceManager.getInstance().setAgreeUserAgreement(getReactApplicationContext());
        }
        // Unlike the agreement step, this runs on each call whenever the static activity instance
        // is set.
        final MainActivity mainInstant = MainActivity.mainInstant;
        if (mainInstant != null){
            mainInstant.initTTSDKConfig();
        }
    }

    @ReactMethod
    public void initAdSdk(){
    }

    @Override
    public String getName() {
        return "CheckPermissionModule";
    }
}
