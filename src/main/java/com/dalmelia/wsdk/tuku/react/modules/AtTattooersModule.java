/*
 * Bridges several outward actions to JavaScript as AtTattooers: opening the dialer with a number,
 * returning the installed package names as JSON, launching a mini program through the WeChat open
 * SDK, and ending the process. The methods share no state, and each works from the activity that
 * is current when it is called.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalmelia.wsdk.tuku.utils.LaunchThirdAppUtil;

/**
 * 与 纹身大咖技术交流
 */

public class AtTattooersModule extends ReactContextBaseJavaModule {

    /**
     * Both constants feed toWXConsult: appId creates the IWXAPI instance, and wsdkOriginId names
     * the mini program to open.
     */
    public static final String wsdkOriginId = "YOUR_MINI_PROGRAM_ORIGIN_ID";
    public static final String appId = "YOUR_WX_APP_ID";

    public AtTattooersModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void call(String phone) {
        // ACTION_DIAL only fills the dialer with the number, and the user still places the call,
        // so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void getAppListStr(Promise promise) {
        // LaunchThirdAppUtil gathers the package names and turns them into one JSON string, and
        // the promise resolves with that string.
        promise.resolve(LaunchThirdAppUtil.listToJson(LaunchThirdAppUtil.getAllPackagesName(getCurrentActivity())));
    }

    //打开专属微信小程序 沟通
    @ReactMethod
    public void toWXConsult() {
        IWXAPI api = WXAPIFactory.createWXAPI(getCurrentActivity(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wsdkOriginId;
        // Opens the mini program at its index page with a type query parameter attached.
        req.path = "pages/index/index?type=hotCompanysWithQuestionEnter";
        // Targets the released build of the mini program rather than a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public String getName() {
        return "AtTattooers";
    }

    @ReactMethod
    public void exitApp() {
        // Ends the whole process with status 0 rather than finishing an activity, so the
        // JavaScript runtime stops with it.
        System.exit(0);
    }
}
