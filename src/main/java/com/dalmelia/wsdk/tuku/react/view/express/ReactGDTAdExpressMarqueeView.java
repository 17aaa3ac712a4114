/*
 * Adapts the inherited GDT express ad view for a marquee. It adds an optional "index" entry to the
 * tag map and chooses code ids for two widths. It also hands back the size it receives unchanged.
 */
package com.dalmelia.wsdk.tuku.react.view.express;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.bridge.ReadableMap;
import com.dalmelia.wsdk.tuku.react.view.banner.ReactGDTAdExpressView;

import java.util.HashMap;

public class ReactGDTAdExpressMarqueeView extends ReactGDTAdExpressView {

    public ReactGDTAdExpressMarqueeView(Context context) {
        super(context);
    }

    public ReactGDTAdExpressMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactGDTAdExpressMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected HashMap<String, Object> getTagMap(String scene, ReadableMap adData) {
        // The parent's tags stay as they are. "index" is copied only when the data has that key.
        HashMap<String, Object> ret = super.getTagMap(scene, adData);
        if (adData.hasKey("index")) {
            ret.put("index", adData.getInt("index"));
        }

        return ret;
    }

    @Override
    protected String getCodeId(int type, int adWidth) {
        // The two widths accept different types. Width 235 matches only type 161, while width 289
        // matches type 161 or 166. So type 166 at width 235 falls through to the parent's lookup.
        if (type == 161 && adWidth == 235) {
            return "YOUR_GDT_CODE_ID_WIDTH_235";

        } else if ((type == 166 ||
                type == 161)
                && adWidth == 289) {
            return "YOUR_GDT_CODE_ID_WIDTH_289";
        }

        return super.getCodeId(type, adWidth);
    }

    @Override
    protected int[] getAdUISize(int[] size) {
        // 轮播广告撑满
        return size;
    }
}
