/*
 * React Native package that lists the app's native view managers and native modules; the host in
 * AppApplication hands it to the bridge so JavaScript can use them. Each call builds fresh
 * instances bound to the given application context, so a new set is created every time the bridge
 * asks.
 */
package com.dalmelia.wsdk.tuku.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalmelia.wsdk.tuku.react.modules.AdNavigatorModule;
import com.dalmelia.wsdk.tuku.react.modules.AppCommentModule;
import com.dalmelia.wsdk.tuku.react.modules.AtTattooersModule;
import com.dalmelia.wsdk.tuku.react.modules.CheckPermissionModule;
import com.dalmelia.wsdk.tuku.react.modules.DeviceInfoModule;
import com.dalmelia.wsdk.tuku.react.modules.FindModule;
import com.dalmelia.wsdk.tuku.react.modules.ImagePreviewModule;
import com.dalmelia.wsdk.tuku.react.modules.InstallApkModule;
import com.dalmelia.wsdk.tuku.react.modules.LoginInfoModule;
import com.dalmelia.wsdk.tuku.react.modules.NativeUtilsModule;
import com.dalmelia.wsdk.tuku.react.modules.NavigatorModule;
import com.dalmelia.wsdk.tuku.react.modules.ReadExternalStorageModule;
import com.dalmelia.wsdk.tuku.react.modules.SalesModule;
import com.dalmelia.wsdk.tuku.react.modules.SelectImagesModule;
import com.dalmelia.wsdk.tuku.react.modules.UMSocialModule;
import com.dalmelia.wsdk.tuku.react.view.banner.ReactAdBannerManager;
import com.dalmelia.wsdk.tuku.react.view.banner.ReactAdExpressManager;
import com.dalmelia.wsdk.tuku.react.view.banner.ReactGDTAdBannerManager;
import com.dalmelia.wsdk.tuku.react.view.banner.ReactGDTAdExpressManager;
import com.dalmelia.wsdk.tuku.react.view.express.ReactAdExpressMarqueeManager;
import com.dalmelia.wsdk.tuku.react.view.express.ReactGDTAdExpressMarqueeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WsdkPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext){
        // Arrays.asList gives a fixed-size list; JavaScript finds each manager by the name its
        // getName returns, not by its position here.
        return Arrays.<ViewManager>asList(
                new ReactAdBannerManager(), //广告对象
                new ReactGDTAdBannerManager(), //广告对象
                new ReactAdExpressManager(), //广告对象
                new ReactAdExpressMarqueeManager(), //广告对象
                new ReactGDTAdExpressManager(), //广点通广告对象
                new ReactGDTAdExpressMarqueeManager()//广点通广告对象
        );
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A mutable ArrayList, unlike the fixed-size list above, so further modules can be
        // appended; React Native expects module names to be unique across all registered packages.
        List<NativeModule> nativeModules = new ArrayList<>();
        // MainActivity passes storage permission results to whatever
        // ReadExternalStorageModule.getInstance returns, so the module that receives them is tied
        // to this registration.
        nativeModules.add(new ReadExternalStorageModule(reactContext));
        nativeModules.add(new InstallApkModule(reactContext));
        nativeModules.add(new UMSocialModule(reactContext));
        nativeModules.add(new FindModule(reactContext));
        nativeModules.add(new AtTattooersModule(reactContext));
        nativeModules.add(new NativeUtilsModule(reactContext));
        nativeModules.add(new SelectImagesModule(reactContext));
        nativeModules.add(new SalesModule(reactContext));
        nativeModules.add(new NavigatorModule(reactContext));
        nativeModules.add(new ImagePreviewModule(reactContext));
        nativeModules.add(new AppCommentModule(reactContext));
        nativeModules.add(new CheckPermissionModule(reactContext));
        nativeModules.add(new AdNavigatorModule(reactContext));
        nativeModules.add(new LoginInfoModule(reactContext));
        nativeModules.add(new DeviceInfoModule(reactContext));
        // The order only sets registration order; JavaScript addresses each module by its name
        // through NativeModules.
        return nativeModules;
    }
}
