/*
 * Fills a vertical list with a "new atlas" row followed by one row per atlas. Tapping an atlas
 * sends one of three save requests for the picture the browser shows, then hides the browser's
 * mask. setParams must have been called and activity set before a row is tapped, because both are
 * read only on click. The request's answer is shown only as a toast.
 */
package com.dalmelia.wsdk.tuku.activity.picture.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.activity.picture.PicturesBrowserActivity;
import com.dalmelia.wsdk.tuku.http.AbsRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.putPicturePicCopyRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.putPicturePicProductSaveRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.putPicturePicSaveRequest;
import com.dalmelia.wsdk.tuku.widget.ToastUtils;

import java.util.List;

/**
 * The user's atlases under the picture browser's mask: "new atlas" first, then one row an atlas
 * ({"_id":..,"name":..}); picking one saves the shown picture into it.
 */
public class SaveToAtlasDialog extends LinearLayout {

    /**
     * Set by the browser; used by the new-atlas row and to hide the mask after a save.
     */
    public PicturesBrowserActivity activity;
    private String imageUrl;
    private String id;
    private String pictureSetPicId;
    private boolean isProduct;

    public SaveToAtlasDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param id the browser's _id: the product's id for a product, else the feed's
     */
    public void setParams(String imageUrl, String id, String pictureSetPicId, boolean isProduct) {
        this.imageUrl = imageUrl;
        this.id = id;
        this.pictureSetPicId = pictureSetPicId;
        this.isProduct = isProduct;
    }

    public void setJsonObjectList(List<JSONObject> atlases) {
        // Each call rebuilds the whole list, so a second call replaces the earlier rows instead of
        // adding to them.
        removeAllViews();
        addRow("+ 新建图集", new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goNewPicturesActivity();
            }
        });
        // With no list, only the new-atlas row is left.
        if (atlases == null) {
            return;
        }
        for (final JSONObject atlas : atlases) {
            addRow(atlas.getString("name"), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final loop variable lets each row keep its own atlas for its click.
                    save(atlas.getString("_id"));
                }
            });
        }
    }

    private void addRow(String text, OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(getResources().getColor(R.color.panel_text));
        // The padding is in pixels, not dp.
        row.setPadding(40, 30, 40, 30);
        row.setOnClickListener(listener);
        addView(row);
    }

    private void save(String atlasId) {
        AbsRequest.Callback<Void> callback = new AbsRequest.Callback<Void>() {
            @Override
            public void onSuccess(int statusCode, Void result) {
                ToastUtils.showCommonSafe(getContext(), "已保存到图集");
            }

            @Override
            public void onFailure(int statusCode, JSONObject errBody, String message) {
                ToastUtils.showCommonSafe(getContext(), "保存失败");
            }
        };
        // A product is saved with the product id. A picture that has a pictureSetPicId is saved by
        // that id. Anything else is copied using the feed id.
        if (isProduct) {
            new putPicturePicProductSaveRequest(getContext()).setParam(imageUrl, id, atlasId).execute(callback);
        } else if (!TextUtils.isEmpty(pictureSetPicId)) {
            new putPicturePicSaveRequest(getContext()).setParam(imageUrl, pictureSetPicId, atlasId).execute(callback);
        } else {
            new putPicturePicCopyRequest(getContext()).setParam(imageUrl, id, atlasId).execute(callback);
        }
        // The mask is hidden right after the request is sent, without waiting for the reply.
        activity.showMask(false);
    }
}
