/*
 * Hosts an ad inside a React Native view. Construction inflates a layout with a frame container.
 * createAdView maps the requested width and height to a code id, tags the container and scales the
 * size to the screen. It then asks MainActivity.mainInstant to load the ad into the container.
 * Subclasses change this flow only through getCodeId, getAdUISize and loadAd.
 */
package com.dalmelia.wsdk.tuku.react.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.ReadableMap;
import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.react.MainActivity;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;

import java.util.HashMap;

public class ReactAdBannerView extends RelativeLayout {

    private Context mContext;
    public FrameLayout mAdBannerContainer;

    public ReactAdBannerView(Context context) {
        super(context);
        init(context);
    }

    public ReactAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReactAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        int layoutId = getLayoutInflaterId();
        LayoutInflater.from(mContext).inflate(layoutId, this);
        mAdBannerContainer = findViewById(R.id.ad_container);
    }

    protected int getLayoutInflaterId() {
        return R.layout.view_react_ad_banner;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posts a measure and layout at the current bounds, so children added to the container
        // later, such as a loaded ad, get sized and placed.
        post(measureAndLayout);
    }

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public void createAdView(ReadableMap options) {
        // With no width or height given, the size is 1 by 0, which matches no code id.
        int[] size = getAdSize(options);
        String id = getCodeId(size[0], size[1]);
        mAdBannerContainer.setTag(getTagMap(id, options));
        int[] iSize = getAdUISize(size);
        loadAd(id, iSize[0], iSize[1], MainActivity.mainInstant);
    }

    /**
     * Uses the screen width in dip and keeps the requested ratio with integer math. A 360 dip
     * screen and a 600 by 150 request give 360 by 90. A width of 0 throws ArithmeticException.
     */
    protected int[] getAdUISize(int[] size) {
        // 设置为屏幕宽
        int screenWidth = ContextUtils.px2dip(ContextUtils.getScreenSize()[0]);
        // 根据宽等比设置高
        int screenHeight = screenWidth * size[1] / size[0];
        return new int[]{screenWidth, screenHeight};
    }

    protected void loadAd(String id, int width, int height, MainActivity context) {
        // Nothing loads while the static activity instance is null.
        if (context != null) {
            context.loadBannerAd(id, width, height, mAdBannerContainer);
        }
    }

    protected HashMap<String, Object> getTagMap(String id, ReadableMap options) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("codeId", id);
        // eventName is optional and is left out of the tag map when absent.
        if (options.hasKey("eventName")) {
            map.put("eventName", options.getString("eventName"));
        }
        return map;
    }

    protected int[] getAdSize(ReadableMap options) {
        int hWidth = options.hasKey("width") ? options.getInt("width") : 1;
        int hHeight = options.hasKey("height") ? options.getInt("height") : 0;
        return new int[]{hWidth, hHeight};
    }

    /**
     * Only width 600 with heights 260, 150, 90 or 300, and width 640 with height 100, have a code
     * id. Any other pair gives an empty string.
     */
    protected String getCodeId(int w, int h) {
        if (w == 600) {
            if (h == 260) return "YOUR_AD_CODE_ID_600x260";
            if (h == 150) return "YOUR_AD_CODE_ID_600x150";
            if (h == 90) return "YOUR_AD_CODE_ID_600x90";
            if (h == 300) return "YOUR_AD_CODE_ID_600x300";
        } else if (w == 640) {
            if (h == 100) return "YOUR_AD_CODE_ID_640x100";
        }
        return "";
    }

}
