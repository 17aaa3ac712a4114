/*
 * Shows a share panel for a ShareParams object passed in the launching Intent and sends each
 * tapped target to ShareUtils, or copies the target URL to the clipboard. startActivity packs the
 * params under "share_params", and onCreate reads them back in initData before it wires any view.
 * A boolean "wx" extra selects a reduced panel where only the first two targets stay visible. One
 * callback closes the screen after a successful share, and activity results and teardown are
 * handed on to ShareUtils.
 */
package com.dalmelia.wsdk.tuku.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.activity.BaseActivity;
import com.dalmelia.wsdk.tuku.umshare.ShareListener;
import com.dalmelia.wsdk.tuku.umshare.ShareUtils;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;
import com.dalmelia.wsdk.tuku.widget.ToastUtils;

import java.io.Serializable;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra key must match the one initData reads. This helper never sets "wx", so screens
     * opened through it always get the full panel.
     */
    public static void startActivity(Context mContext, ShareParams params) {
        Intent intent = new Intent(mContext, ShareActivity.class);
        intent.putExtra("share_params", params);
        mContext.startActivity(intent);
    }

    //分享参数
    private ShareParams params;
    /**
     * Passed only to the four ShareUtils calls that accept a callback. Success finishes this
     * activity, while failure leaves it open.
     */
    private ShareListener.ShareCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Must run before either view setup, because the click handlers read params and callBack.
        initData();
        // Defaults to false when the extra is absent, which selects initView.
        Boolean isFromGen = getIntent().getBooleanExtra("wx", false);
        if (isFromGen) {
            initView2();
        } else {
            initView();
        }
    }

    private void initData() {
        params = (ShareParams) getIntent().getSerializableExtra("share_params");
        callBack = new ShareListener.ShareCallBack() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFailed() {

            }
        };
    }

    /**
     * Registers this activity as the click listener for all seven targets. Only the copy target is
     * also kept in a field.
     */
    private void initView() {
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_pyq).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_qz).setOnClickListener(this);
        findViewById(R.id.ll_sms).setOnClickListener(this);
        findViewById(R.id.ll_weibo).setOnClickListener(this);
        ll_copy = findViewById(R.id.ll_copy);
        ll_copy.setOnClickListener(this);
    }

    /**
     * The five hidden targets get GONE, so they take no layout space, and they never receive a
     * click listener.
     */
    private void initView2() {
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_pyq).setOnClickListener(this);
        findViewById(R.id.ll_qq).setVisibility(View.GONE);
        findViewById(R.id.ll_qz).setVisibility(View.GONE);
        findViewById(R.id.ll_sms).setVisibility(View.GONE);
        findViewById(R.id.ll_weibo).setVisibility(View.GONE);
        findViewById(R.id.ll_copy).setVisibility(View.GONE);
    }

    private LinearLayout ll_copy;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ShareUtils state that was set up against this activity.
        ShareUtils.releaseUMShare(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ll_wx == id) {
            ShareUtils.shareToWeixin(params, this, callBack);
        } else if (R.id.ll_pyq == id) {
            ShareUtils.shareToCircle(params, this, callBack);
        } else if (R.id.ll_qq == id) {
            ShareUtils.shareToQQ(params, this, callBack);
        } else if (R.id.ll_qz == id) {
            ShareUtils.shareToQZone(params, this, callBack);
        } else if (R.id.ll_sms == id) {
            // This target and the next pass no callback, so nothing here closes the screen after
            // them.
            ShareUtils.shareToSms(params, this);
        } else if (R.id.ll_weibo == id) {
            ShareUtils.shareToSina(params, this);
        } else if (R.id.ll_copy == id) {
            copyUrlToClipboard(params.getTargetUrl());
        }
    }

    /**
     * Always closes the screen after the toast, whatever the clipboard call did.
     */
    private void copyUrlToClipboard(String url) {
        ContextUtils.copyTheStringToClipboard(url);
        ToastUtils.showCommonSafe(this, "复制成功");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Has the public single-View signature that the android:onClick layout attribute requires.
     */
    public void quit(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after the default handling, so ShareUtils sees replies from
        // screens it launched for this activity.
        ShareUtils.onUMActivityResult(requestCode, resultCode, data, this);
    }


    /**
     * Serializable so the whole object can travel as one Intent extra. The four strings start as
     * null unless they are set.
     */
    public static class ShareParams implements Serializable {
        //标题
        private String title;
        //图片Url
        private String imageUrl;
        /**
         * A drawable resource id that starts as the app launcher icon and can be replaced with
         * setImageDefault.
         */
        private int imageDefault = R.mipmap.ic_launcher;
        //目标跳转Url
        private String targetUrl;
        //分享内容
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageDefault(int imageDefault) {
            this.imageDefault = imageDefault;
        }

        public int getImageDefault() {
            return imageDefault;
        }
    }
}
