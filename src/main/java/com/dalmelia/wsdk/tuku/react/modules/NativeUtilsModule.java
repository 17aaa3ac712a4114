/*
 * Gives JavaScript a single call, under the name NativeUtils, that passes the current activity to
 * LaunchThirdAppUtil.launchWeixinApp.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.utils.LaunchThirdAppUtil;

public class NativeUtilsModule extends ReactContextBaseJavaModule {

    public NativeUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void openWeixin() {
        LaunchThirdAppUtil.launchWeixinApp(getCurrentActivity());
    }

    @Override
    public String getName() {
        return "NativeUtils";
    }
}
