/*
 * Turns a text HTTP response into a typed ResponseProtocol object and hands it to an optional
 * ProtocolCallBack. The raw onSuccess and onFailure callbacks log the body, run it through parse,
 * then pass the object on. Status 0 is treated as a network error instead, which matches the code
 * OkHttpWrapper reports for an IOException. parse deserializes with fastjson to the handler's
 * first generic type argument, then lets the shared static interceptor list inspect the result.
 * Without a callback, the typed hooks do nothing unless a subclass overrides them.
 */
package com.dalmelia.wsdk.tuku.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dalmelia.wsdk.tuku.utils.LogUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JSONHandler<T extends ResponseProtocol> extends TextHttpResponseHandler {



    private ProtocolCallBack<T> callback;
    /**
     * Shared by every handler. parse walks it in list order and stops at the first interceptor
     * that returns true, and the parsed object is returned either way.
     */
    public static List<JSONHandeIntercepter> intercepters = new ArrayList<>();

    public JSONHandler() {
    }

    public JSONHandler(ProtocolCallBack<T> cb) {
        this.callback = cb;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {

        if(statusCode == 0){
            LogUtils.i("REQUEST neterror " + statusCode + " " + responseBody);
            onNetError();
        }
        else{
            LogUtils.i("REQUEST failed " + statusCode + " " + responseBody);
            onFailure(parse(responseBody));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {

        LogUtils.i("REQUEST success " +responseBody);
        // A body that fails to parse still arrives here, as an object whose code is 500.
        onSuccess(parse(responseBody));


    }




    private T parse(String responseBody)
    {
        T responseObject;
        try{
            responseObject = (T) JSON.parseObject(responseBody,com.dalmelia.wsdk.tuku.utils.ReflectUtils.getGenericType(this,0));
        }
        catch(Exception e)
        {
            e.printStackTrace();
            responseObject = (T) JSON.parseObject("{\"code\":500}",com.dalmelia.wsdk.tuku.utils.ReflectUtils.getGenericType(this,0));
        }

        //拦截器
        Iterator<JSONHandeIntercepter> it = intercepters.iterator();
        while(it.hasNext())
        {
            JSONHandeIntercepter itc = it.next();
            if(itc.onIntercepter(responseObject))
                break;
        }

        return responseObject;
    }

    public void onSuccess(T responseObject)
    {
        if(this.callback != null)
            callback.onSuccess(responseObject);
    }


    public void onFailure(ResponseProtocol responseObject)
    {
        if(this.callback != null)
            callback.onFailture(responseObject);
    }

    public void onNetError(){
        if(this.callback != null)
            callback.onNetError();
    }


    @Override
    public void onStart() {
        LogUtils.i("REQUEST start "+getRequestURI().toString());
        if(this.callback != null)
            callback.onStart();
        super.onStart();
    }


    @Override
    public void onFinish() {

        if(this.callback != null)
            callback.onFinish();
        super.onFinish();

    }
}
