/*
 * Starts a separate app through an explicit component for its splash activity. If starting it
 * throws, the user goes to that app's page in an app store picked by the type argument.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.utils.MarketUtils;

public class FindModule extends ReactContextBaseJavaModule {

    public FindModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void find(String type){
        // Defaults to store type 0, whereas AppCommentModule defaults to -1; a non-numeric type
        // throws here, before the try block.
        int shopType = 0;
        if(!TextUtils.isEmpty(type)){
            shopType = Integer.parseInt(type);
        }
        // Starting an explicit component that is not installed throws ActivityNotFoundException,
        // which lands in the catch below.
        try {
            ComponentName componentName = new ComponentName("com.dalmelia.mzg.ws", "com.dalmelia.mzg.ws.module.login.SplashActivity");
            Intent  intent  =  new  Intent();
            intent.setComponent(componentName);
            getCurrentActivity().startActivity(intent);
        }catch (Exception e){
            // This overload of launchAppDetail also takes the package name of the app to show.
            MarketUtils.launchAppDetail(getCurrentActivity(), shopType,"com.dalmelia.mzg.ws");
        }
    }

    @Override
    public String getName() {
        return "Find";
    }
}
