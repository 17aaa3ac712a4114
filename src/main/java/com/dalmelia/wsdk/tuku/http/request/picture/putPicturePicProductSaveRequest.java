/*
 * Sends a PUT that changes the product attached to a picture set image. It passes the image's raw
 * URL, the product id and the current _id, and onCreate fixes the endpoint and the PUT method.
 */
package com.dalmelia.wsdk.tuku.http.request.picture;

import android.content.Context;

import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.AsyncHttpHelper;
import com.dalmelia.wsdk.tuku.http.BaseRequest;

/**
 * 描述：更改图集商品
 */
public class putPicturePicProductSaveRequest extends BaseRequest<Void> {

    @Override
    protected void onCreate() {
        this.uri = UrlConfig.Url.Api;
        this.action = Constants.ApiPath.PUT_PICTURE_PIC_PRODUCT_SAVE;
        this.method = AsyncHttpHelper.Method.put;
    }

    public putPicturePicProductSaveRequest(Context context) {
        super(context);
    }

    /**
     * @param image_url 图集图片rawUrl
     * @param productId 商品id
     * @param _id 当前_id
     */
    public putPicturePicProductSaveRequest setParam(String image_url, String productId, String _id){
        // This has the same shape as the copy and save requests, but the middle key is productId,
        // so the endpoint in onCreate and this key must stay matched when either is changed.
        this.appendParam("image_url", image_url);
        this.appendParam("productId", productId);
        this.appendParam("_id", _id);
        return this;
    }


}
