/*
 * Requests picture set data from the API and turns the array at data.list in the reply into a list
 * of JSONObject rows for BaseListRequest.
 */
package com.dalmelia.wsdk.tuku.http.request.picture;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.BaseListRequest;

import java.util.List;

/**
 * 描述：获取图集列表
 */
public class ListPictureSetRequest extends BaseListRequest<JSONObject> {


    @Override
    protected void onCreate() {
        this.uri = UrlConfig.Url.Api;
        this.action = Constants.ApiPath.PICTURE_SET_INFO;
    }
    public ListPictureSetRequest(Context context) {
        super(context);
    }

    @Override
    protected List<JSONObject> parse(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        JSONArray dataJsonArray = null;
        // If the "data" or "list" key is missing, dataJsonArray stays null, and the "[]" default
        // below yields an empty list instead of null.
        if(jsonObject.containsKey("data")){
            JSONObject dataJson = jsonObject.getJSONObject("data");
            if(dataJson.containsKey("list")){
                dataJsonArray = dataJson.getJSONArray("list");
            }
        }
        String dataString = "[]";
        if(dataJsonArray != null){
            // The array is serialized back to text so that JSON.parseArray can build a typed
            // List<JSONObject> from either this text or the empty default.
            dataString = dataJsonArray.toString();
        }
        return JSON.parseArray(dataString, JSONObject.class);
    }
}
