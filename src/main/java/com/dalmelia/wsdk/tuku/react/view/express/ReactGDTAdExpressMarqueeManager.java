/*
 * Registers the GDT marquee express ad view with React Native. The manager creates one
 * ReactGDTAdExpressMarqueeView per native instance and passes every "data" prop map to that view's
 * createAdView.
 */
package com.dalmelia.wsdk.tuku.react.view.express;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactGDTAdExpressMarqueeManager extends SimpleViewManager<ReactGDTAdExpressMarqueeView> {

    /**
     * getName returns this value, so JavaScript must use this exact string to reach the component.
     */
    public static final String REACT_CLASS = "RCTGDTAdExpressMarqueeView";

    @Override
    protected ReactGDTAdExpressMarqueeView createViewInstance(ThemedReactContext reactContext) {
        return new ReactGDTAdExpressMarqueeView(reactContext);
    }

    @ReactProp(name = "data")
    public void setData(ReactGDTAdExpressMarqueeView view, ReadableMap data) {
        view.createAdView(data);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
