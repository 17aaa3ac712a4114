/*
 * Receives login data from JavaScript as JSON strings and copies it into static fields of
 * AppRuntime for native code to read. The Login argument is only logged.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.AppRuntime;
import com.dalmelia.wsdk.tuku.model.Account;

public class LoginInfoModule extends ReactContextBaseJavaModule {

    public LoginInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void init(String token,String account,String Login) {
        // The token must be a JSON object string; bigPictureAdType is replaced only when the key
        // is present, so an earlier value stays when a token lacks it.
        JSONObject tokenObj = JSON.parseObject(token);
        if (tokenObj.containsKey("bigPictureAdType")){
            AppRuntime.bigPictureAdType = tokenObj.getJSONObject("bigPictureAdType");
        }
        // fastjson maps the account string onto Account, and the result always overwrites the
        // previous value.
        AppRuntime.account =  JSON.parseObject(account, Account.class);
        Log.i("hsf","Login:"+Login);
    }

    @Override
    public String getName() {
        return "LoginInfoModule";
    }
}
