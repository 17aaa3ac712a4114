/*
 * Sends a PUT to the picture copy endpoint with a picture set image's raw URL, the feed it belongs
 * to and the current _id. onCreate fixes the endpoint and the PUT method.
 */
package com.dalmelia.wsdk.tuku.http.request.picture;

import android.content.Context;

import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.AsyncHttpHelper;
import com.dalmelia.wsdk.tuku.http.BaseRequest;

/**
 * 描述：复制图集图片
 */
public class putPicturePicCopyRequest extends BaseRequest<Void> {

    @Override
    protected void onCreate() {
        this.uri = UrlConfig.Url.Api;
        this.action = Constants.ApiPath.PUT_PICTURE_PIC_COPY;
        this.method = AsyncHttpHelper.Method.put;
    }

    public putPicturePicCopyRequest(Context context) {
        super(context);
    }

    /**
     * @param image_url 图集图片rawUrl
     * @param feedId 所属feedId
     * @param _id 当前_id
     */
    public putPicturePicCopyRequest setParam(String image_url, String feedId, String _id)  {
        // The three values are added as given, in a fixed order, with no checks. The sibling save
        // and product requests share image_url and _id and differ only in the middle key.
        this.appendParam("image_url", image_url);
        this.appendParam("feedId", feedId);
        this.appendParam("_id", _id);
        return this;
    }
}
