/*
 * Routes navigation requests from JavaScript, under the name navigator, to native screens by a
 * string name. Only PicturesBrowser is recognised, and any other name does nothing.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dalmelia.wsdk.tuku.activity.picture.PicturesBrowserActivity;

public class NavigatorModule extends ReactContextBaseJavaModule {

    public NavigatorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void push(String name, ReadableMap params) {
        // Any exception while opening the screen is logged under the crash tag instead of reaching
        // the bridge; a null name also ends up here because equals is called on it.
        try {
            toNativeActivity(name, params);
        } catch (Exception e) {
            Log.e("crash", e.getMessage());
        }
    }

    private void toNativeActivity(String name, ReadableMap params) {
        // The params map goes to PicturesBrowserActivity unchanged.
        if (name.equals("PicturesBrowser")) {
            PicturesBrowserActivity.startActivity(getCurrentActivity(), params);
        }
    }

    @Override
    public String getName() {
        return "navigator";
    }
}
