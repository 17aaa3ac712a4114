/*
 * Parses a JSON object response whose "data" member is an array into a list of the subclass's
 * first generic type. A missing array becomes an empty list. setDynamicUpdate adds paging
 * parameters to the shared params map.
 */
package com.dalmelia.wsdk.tuku.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public abstract class BaseListRequest<Result> extends AbsHttpRequest<List<Result>> {
    public BaseListRequest(Context context) {
        super(context);
    }

    @Override
    protected List<Result> parse(String rawResult) {
        Class type = ReflectUtils.getGenericType(this, 0);

        JSONObject wrapper = JSON.parseObject(rawResult);
        JSONArray j = wrapper.getJSONArray("data");
        // A missing or null "data" is parsed as "[]", which gives an empty list rather than null.
        return JSON.parseArray(j == null ? "[]" : j.toString(), type);
    }


    public void setDynamicUpdate(long latest_created, int limit) {
        params.put("latest_created", latest_created);
        params.put("limit", limit);
        // The order value is fixed at -1.
        params.put("order", -1);
    }

    public BaseListRequest getUpdate() {
        return this;
    }
}
