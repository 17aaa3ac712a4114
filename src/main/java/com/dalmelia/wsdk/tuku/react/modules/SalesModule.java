/*
 * Gives JavaScript, under the name sales, the location value held in AppRuntime and a fixed limit
 * flag.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.AppRuntime;

public class SalesModule extends ReactContextBaseJavaModule {

    public SalesModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void location(Promise promise) {
        promise.resolve(AppRuntime.location);
    }

    @ReactMethod
    public void showVLimit(Promise promise){
        // Always resolves the number 1, with no condition checked.
        promise.resolve(1);
    }

    @Override
    public String getName() {
        return "sales";
    }
}
