/*
 * Decodes the "data" member of a JSON object response into the subclass's first generic type.
 * Exceptions are turned into failures by AbsRequest.
 */
package com.dalmelia.wsdk.tuku.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public abstract class BaseRequest<Result> extends AbsHttpRequest<Result> {
    public BaseRequest(Context context) {
        super(context);
    }

    @Override
    protected Result parse(String rawResult) {
        Class type = ReflectUtils.getGenericType(this, 0);
        JSONObject wrapper = JSON.parseObject(rawResult);
        return (Result) wrapper.getObject("data", type);
    }
}
