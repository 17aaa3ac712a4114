/*
 * Sends a PUT that saves a picture set image, passing its raw URL, the id of the picture set it
 * belongs to and the current _id. onCreate sets only the endpoint and the method.
 */
package com.dalmelia.wsdk.tuku.http.request.picture;

import android.content.Context;

import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.AsyncHttpHelper;
import com.dalmelia.wsdk.tuku.http.BaseRequest;

/**
 * 描述：保存图集图片
 */
public class putPicturePicSaveRequest extends BaseRequest<Void> {

    @Override
    protected void onCreate() {
        this.uri = UrlConfig.Url.Api;
        this.action = Constants.ApiPath.PUT_PICTURE_PIC_SAVE;
        this.method = AsyncHttpHelper.Method.put;
    }

    public putPicturePicSaveRequest(Context context) {
        super(context);
    }

    /**
     * @param image_url 图集图片rawUrl
     * @param pictureSetPicId 所属图集的id
     * @param _id 当前_id
     */
    public putPicturePicSaveRequest setParam(String image_url, String pictureSetPicId, String _id)  {

        // setParam is the only place these three fields are added, so a request sent without
        // calling it carries none of them. Each value goes in unchecked.
        this.appendParam("image_url", image_url);
        this.appendParam("pictureSetPicId", pictureSetPicId);
        this.appendParam("_id", _id);
        return this;
    }
}
