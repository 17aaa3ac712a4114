package com.dalmelia.wsdk.tuku.activity.images;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.activity.BaseActivity;
import com.dalmelia.wsdk.tuku.utils.BitmapUtils;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;
import com.dalmelia.wsdk.tuku.utils.FileUtils;
import com.dalmelia.wsdk.tuku.widget.ToastUtils;

/**
 * Crops the picture in "url" to its middle: a square for cutType 2, else a full-width band as high
 * as "cutHeight" dp is on this screen's width. Answers RESULT_OK with the crop's "path".
 */
public class CutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Decoded once in onCreate and used by both the preview and the crop; onFinishCut checks it
     * for null before cutting.
     */
    private Bitmap bitmap;
    private int cutType;
    private int cutHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        cutType = getIntent().getIntExtra("cutType", Constants.CutType.CUT_SQUARE);
        cutHeight = getIntent().getIntExtra("cutHeight", 144);
        String url = getIntent().getStringExtra("url");
        int[] screen = ContextUtils.getScreenSize();
        bitmap = BitmapUtils.decodeSampledBitmapFromPath(url.replace("file://", ""), screen[0], screen[1]);

        ((TextView) findViewById(R.id.actionBarTitleLabel)).setText("裁剪");
        ((ImageView) findViewById(R.id.ivCut)).setImageBitmap(bitmap);
        findViewById(R.id.actionBarBackBtnIcon).setOnClickListener(this);
        findViewById(R.id.actionBarTvFinish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionBarTvFinish) {
            onFinishCut();
        } else {
            // The back icon finishes without setResult, so the caller gets RESULT_CANCELED.
            finish();
        }
    }

    private void onFinishCut() {
        String path = bitmap == null ? "" : BitmapUtils.saveBitmap2file(cut(bitmap),
                FileUtils.getPicCacheDir() + "cut_" + System.currentTimeMillis() + ".jpg");
        // An empty path, which a null bitmap also yields, means nothing was saved, and the screen
        // stays open.
        if (path.isEmpty()) {
            ToastUtils.showCommonSafe(this, "裁剪失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("path", "file://" + path);
        setResult(RESULT_OK, data);
        finish();
    }

    private Bitmap cut(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (cutType == Constants.CutType.CUT_SQUARE) {
            w = h = Math.min(w, h);
        } else {
            // The band height is width * cutHeight / screen width in dp, capped by the bitmap's
            // height. For example, a 1080 px screen at density 3 is 360 dp; with cutHeight 144, a
            // 1000 px wide bitmap gives 1000*144/360 = 400 px. Multiplying before dividing keeps
            // integer division from cutting the ratio to 0.
            h = Math.min(h, w * cutHeight / ContextUtils.px2dip(ContextUtils.getScreenSize()[0]));
        }
        return BitmapUtils.createMiddleBitmap(w, h, source);
    }
}
