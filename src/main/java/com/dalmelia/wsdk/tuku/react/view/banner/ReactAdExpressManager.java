/*
 * Exposes ReactAdExpressView to React Native as RCTAdExpressView. Each JS element gets a new view,
 * and each time its data prop is set, the view builds and loads an express ad from the options.
 */
package com.dalmelia.wsdk.tuku.react.view.banner;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * 在react native 中使用Express形式广告
 */
public class ReactAdExpressManager extends SimpleViewManager<ReactAdExpressView> {

    public static final String REACT_CLASS = "RCTAdExpressView";

    @Override
    protected ReactAdExpressView createViewInstance(ThemedReactContext reactContext) {
        return new ReactAdExpressView(reactContext);
    }

    @ReactProp(name = "data")
    public void setData(final ReactAdExpressView view, final ReadableMap options) {
        // Runs on every change of data, so each change starts a new load into the same container.
        view.createAdView(options);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
