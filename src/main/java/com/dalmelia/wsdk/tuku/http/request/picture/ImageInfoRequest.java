/*
 * Fetches metadata for an image by requesting the image's own URL with the "?imageInfo" query,
 * then reads the "size" field of the JSON reply as a Double.
 */
package com.dalmelia.wsdk.tuku.http.request.picture;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.http.BaseRequest;

/**
 * 描述：获取图片信息
 */
public class ImageInfoRequest extends BaseRequest<Double> {
    @Override
    protected void onCreate() {
        // uri is empty, so the whole address comes from action, which setImageUrl sets;
        // setImageUrl must therefore be called before sending.
        this.uri = "";
    }

    public ImageInfoRequest(Context context) {
        super(context);
    }


    public ImageInfoRequest setImageUrl(String url)  {
        this.action = url + "?imageInfo";
        return this;
    }

    @Override
    protected Double parse(String data) {
        // A body that parses to null gives 0.0, while a missing "size" key makes getDouble return
        // null.
        JSONObject jsonObject = JSON.parseObject(data);
        if(jsonObject != null){
            return jsonObject.getDouble("size");
        }
        return 0.0d;
    }
}
