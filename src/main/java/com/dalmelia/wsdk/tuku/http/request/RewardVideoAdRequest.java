/*
 * Sends a POST to the reward video callback endpoint with an id, an extra string and a token
 * derived from that id, so the server can check that _id was signed by the client.
 */
package com.dalmelia.wsdk.tuku.http.request;

import android.content.Context;

import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.AsyncHttpHelper;
import com.dalmelia.wsdk.tuku.http.BaseRequest;
import com.dalmelia.wsdk.tuku.utils.StringUtils;

/**
 * 描述：激励视频广告回调
 */
public class RewardVideoAdRequest extends BaseRequest<Void> {

    public RewardVideoAdRequest(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        this.uri = UrlConfig.Url.Api;
        this.action = Constants.ApiPath.REWARDVIDEOAD;
        this.method = AsyncHttpHelper.Method.post;
    }


    /**
     * The token is computed from the same _id that is appended, so the pair always matches; extra
     * is sent as given and is not part of the signature.
     */
    public RewardVideoAdRequest setParam(String _id, String extra){
        this.appendParam("_id", _id);
        this.appendParam("extra", extra);
        this.appendParam("token", getToken(_id));
        return this;
    }

    // 双重 md5 签名
    private String getToken(String _id){

        // The inner hash covers _id plus a fixed suffix, and the outer hash covers that digest,
        // _id again and a second suffix; for _id "42" it is md5(md5("42" + first suffix) + "42" +
        // second suffix).
        return StringUtils.md5(StringUtils.md5(_id + "wmkj") + _id + "dalmelia");

    }
}
