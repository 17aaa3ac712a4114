/*
 * POSTs a record that an image was saved, carrying its URL, a numeric type and the feed, product
 * and picture set ids tied to it. The caller chains setParam after construction, and onCreate
 * supplies the endpoint and method.
 */
package com.dalmelia.wsdk.tuku.http.request.picture;

import android.content.Context;

import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.AsyncHttpHelper;
import com.dalmelia.wsdk.tuku.http.BaseRequest;

/**
 * 描述：保存下载图片
 */
public class postPictureSaveRequest extends BaseRequest<Void> {

    @Override
    protected void onCreate() {
        this.uri = UrlConfig.Url.Api;
        this.action = Constants.ApiPath.POST_PICTURE_SAVE;
        this.method = AsyncHttpHelper.Method.post;
    }

    public postPictureSaveRequest(Context context) {
        super(context);
    }


    /**
     * All five values are appended unconditionally, in a fixed order, with no null check here.
     * Deciding which ids apply to a given type is left to the caller and the server.
     */
    public postPictureSaveRequest setParam(String image_url, int type, String feedId, String productId, String pictureSetPicId)  {
        this.appendParam("image_url", image_url);
        this.appendParam("type", type);
        this.appendParam("feedId", feedId);
        this.appendParam("productId", productId);
        this.appendParam("pictureSetPicId", pictureSetPicId);
        return this;
    }
}
