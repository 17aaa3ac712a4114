/*
 * Exposes ReactAdBannerView to React Native as RCTAdBannerView. Each JS element gets a new view,
 * and every time its data prop is set, that view builds and loads an ad from the given options.
 */
package com.dalmelia.wsdk.tuku.react.view.banner;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * 在react native 中使用banner形式广告
 */
public class ReactAdBannerManager extends SimpleViewManager<ReactAdBannerView> {

    public static final String REACT_CLASS = "RCTAdBannerView";

    @Override
    protected ReactAdBannerView createViewInstance(ThemedReactContext reactContext) {
        return new ReactAdBannerView(reactContext);
    }

    @ReactProp(name = "data")
    public void setData(final ReactAdBannerView view, final ReadableMap options) {
        // Runs on every change of data, so each change starts a new load into the same container.
        view.createAdView(options);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
