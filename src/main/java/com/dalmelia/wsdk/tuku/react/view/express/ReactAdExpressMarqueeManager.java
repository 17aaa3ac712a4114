/*
 * Registers the marquee express ad view with React Native. The manager creates one
 * ReactAdExpressMarqueeView per native instance and passes every "data" prop map on to that view's
 * createAdView.
 */
package com.dalmelia.wsdk.tuku.react.view.express;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactAdExpressMarqueeManager extends SimpleViewManager<ReactAdExpressMarqueeView> {

    /**
     * getName returns this value, so JavaScript must use this exact string to reach the component.
     */
    public static final String REACT_CLASS = "RCTAdExpressMarqueeView";

    @Override
    protected ReactAdExpressMarqueeView createViewInstance(ThemedReactContext reactContext) {
        return new ReactAdExpressMarqueeView(reactContext);
    }

    /**
     * Each time JavaScript sets the "data" prop, the view builds its ad again from the new map.
     */
    @ReactProp(name = "data")
    public void setData(ReactAdExpressMarqueeView view, ReadableMap data) {
        view.createAdView(data);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
