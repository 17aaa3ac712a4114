package com.dalmelia.wsdk.tuku.http;

/**
 * The API's reply envelope, as JSONHandler parses a body: {"code":..,"msg":..,"data":..}.
 * data is what fastjson made of it: a JSONObject for an object, a JSONArray for an array.
 */
public class ResponseProtocol {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
