/*
 * Exposes reward-video ad actions to JavaScript under the name AdNavigator by forwarding them to
 * the static MainActivity instance. Loading and playing are separate bridge calls. Each reads the
 * same static instance and does nothing while it is null.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.react.MainActivity;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;

/**
 * 对接TT广告
 */
public class AdNavigatorModule extends ReactContextBaseJavaModule {
    public AdNavigatorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void toGDTAd() {

    }

    @ReactMethod
    public void toTTAd() {

    }

    @ReactMethod
    public void loadTTRewardVideoAd() {
        // Read once into a local so the null check and the call use the same reference even if the
        // static field changes in between.
        final MainActivity mainInstant = MainActivity.mainInstant;
        if (mainInstant != null){
            mainInstant.loadRewardVideoAd("YOUR_REWARD_VIDEO_AD_ID");
        }
    }

    @ReactMethod
    public void playTTRewardVideoAd(){
        final MainActivity mainInstant = MainActivity.mainInstant;
        if (null != mainInstant){
            // React methods run on the native modules thread, so playing is posted to the main
            // thread through ContextUtils, while loading is called directly.
            ContextUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    mainInstant.playRewardVideoAd();
                }
            });
        }
    }

    @Override
    public String getName() {
        return "AdNavigator";
    }
}
