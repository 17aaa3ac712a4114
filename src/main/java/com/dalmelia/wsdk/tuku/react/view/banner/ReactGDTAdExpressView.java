/*
 * Loads a GDT express ad through MainActivity, keeping the container setup and tagging inherited
 * through the GDT banner view.
 */
package com.dalmelia.wsdk.tuku.react.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmelia.wsdk.tuku.react.MainActivity;

public class ReactGDTAdExpressView extends ReactGDTAdBannerView {

    public ReactGDTAdExpressView(Context context) {
        super(context);
    }

    public ReactGDTAdExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactGDTAdExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadAd(String id, int width, int height, MainActivity context) {
        if (context != null) {
            context.loadGDTExpressAd(id, width, height, mAdBannerContainer);
        }
    }

    @Override
    protected int[] getAdUISize(int[] size) {
        return size;
    }

    @Override
    protected String getCodeId(int w, int h) {
        return "YOUR_GDT_EXPRESS_CODE_ID";
    }
}
