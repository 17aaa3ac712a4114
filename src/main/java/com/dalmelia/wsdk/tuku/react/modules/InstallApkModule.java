/*
 * A React Native native module that JavaScript finds under the name "InstallApk", which getName
 * returns.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class InstallApkModule extends ReactContextBaseJavaModule {

    public InstallApkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "InstallApk";
    }
}
