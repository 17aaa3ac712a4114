/*
 * Exposes ReactGDTAdBannerView to React Native as RCTGDTAdBannerView. Each JS element gets a new
 * view, and each time its data prop is set, the view builds and loads a GDT banner from the
 * options.
 */
package com.dalmelia.wsdk.tuku.react.view.banner;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * 在react native 中使用广点通广告的banner形式广告
 */
public class ReactGDTAdBannerManager extends SimpleViewManager<ReactGDTAdBannerView> {

    public static final String REACT_CLASS = "RCTGDTAdBannerView";

    @Override
    protected ReactGDTAdBannerView createViewInstance(ThemedReactContext reactContext) {
        return new ReactGDTAdBannerView(reactContext);
    }

    @ReactProp(name = "data")
    public void setData(final ReactGDTAdBannerView view, final ReadableMap options) {
        // Runs on every change of data, so each change starts a new load into the same container.
        view.createAdView(options);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
