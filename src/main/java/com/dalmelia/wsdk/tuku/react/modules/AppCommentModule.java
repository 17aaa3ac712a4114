/*
 * Lets JavaScript, under the name AppComment, open the app's detail page in an app store chosen by
 * a numeric type sent as a string, or first ask whether that store is available. Both methods
 * parse the type the same way and hand it to MarketUtils.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.utils.MarketUtils;

public class AppCommentModule extends ReactContextBaseJavaModule {

    public AppCommentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void launchAppDetail(String type) {
        // The type is -1 when the string is null or empty; a non-numeric string makes parseInt
        // throw NumberFormatException.
        int shopType = -1;
        if (!TextUtils.isEmpty(type)) {
            shopType = Integer.parseInt(type);
        }
        MarketUtils.launchAppDetail(getCurrentActivity(), shopType);
    }

    @ReactMethod
    public void canLaunchAppDetail(String type,Promise promise){
        int shopType = -1;
        if (!TextUtils.isEmpty(type)) {
            shopType = Integer.parseInt(type);
        }
        // Resolves false without the install check when MarketUtils maps the type to no package
        // name; otherwise it resolves what MarketUtils.isAvilible reports for that package.
        boolean avilible = !TextUtils.isEmpty(MarketUtils.getShopPackage(shopType)) && MarketUtils.isAvilible(getCurrentActivity(), MarketUtils.getShopPackage(shopType));
        promise.resolve(avilible);
    }

    @Override
    public String getName() {
        return "AppComment";
    }
}
