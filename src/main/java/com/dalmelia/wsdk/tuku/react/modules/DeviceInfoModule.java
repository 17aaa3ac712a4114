/*
 * Answers device and build queries from JavaScript through promises, delegating to MarketUtils and
 * SysInfoUtils with the current activity as context. Every method resolves and none rejects. The
 * bundle ID is a literal and is not read from the context.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.utils.MarketUtils;
import com.dalmelia.wsdk.tuku.utils.SysInfoUtils;

public class DeviceInfoModule extends ReactContextBaseJavaModule {

    public DeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getDeviceId(Promise promise) {
        promise.resolve(MarketUtils.getDeviceId(getCurrentActivity()));
    }

    /**
     * Resolves the same value as getDeviceId, so the script side can use either name.
     */
    @ReactMethod
    public void getUniqueID(Promise promise) {
        promise.resolve(MarketUtils.getDeviceId(getCurrentActivity()));
    }

    @ReactMethod
    public void getVersion(Promise promise) {
        promise.resolve(SysInfoUtils.getVersionName(getCurrentActivity()));
    }

    @ReactMethod
    public void getModel(Promise promise) {
        // Resolves whatever SysInfoUtils.getPhoneType returns as the model.
        promise.resolve(SysInfoUtils.getPhoneType(getCurrentActivity()));
    }

    @ReactMethod
    public void getSystemVersion(Promise promise) {
        promise.resolve(SysInfoUtils.getSystemVersion());
    }

    @ReactMethod
    public void getBundleId(Promise promise) {
        // A fixed literal; it is not taken from the context's package name.
        promise.resolve("com.dalmelia.wsdk.tuku");
    }

    @Override
    public String getName() {
        return "DeviceInfoModule";
    }
}
