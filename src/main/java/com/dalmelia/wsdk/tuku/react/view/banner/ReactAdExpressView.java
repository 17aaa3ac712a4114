/*
 * Shows express ads through the banner view's flow, including its screen-width scaling. It changes
 * only the MainActivity loader that runs and which sizes map to a code id.
 */
package com.dalmelia.wsdk.tuku.react.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmelia.wsdk.tuku.react.MainActivity;

public class ReactAdExpressView extends ReactAdBannerView {

    public ReactAdExpressView(Context context) {
        super(context);
    }

    public ReactAdExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactAdExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadAd(String id, int width, int height, MainActivity context) {
        if (context != null) {
            context.loadExpressAd(id, width, height, mAdBannerContainer);
        }
    }

    @Override
    protected String getCodeId(int w, int h) {
        if (w == 166 && h == 289) {
            return "YOUR_EXPRESS_CODE_ID_166x289";
        } else if (w == 351) {
            if (h == 270)
                return "YOUR_EXPRESS_CODE_ID_351x270";
        }
        return "";
    }
}
