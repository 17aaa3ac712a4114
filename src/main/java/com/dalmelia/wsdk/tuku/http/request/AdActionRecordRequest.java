/*
 * Builds a POST to the ad action record endpoint that reports one ad event as integer form
 * parameters. Each convenience setter fixes the ad network or the ad form, maps an event name to a
 * page enum, and funnels into the six-argument setParam, which appends the values through
 * appendParam. onCreate fills uri, action and method. A setter must run before the request is
 * sent, or the event fields are never added.
 */
package com.dalmelia.wsdk.tuku.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.AsyncHttpHelper;
import com.dalmelia.wsdk.tuku.http.BaseRequest;
import com.dalmelia.wsdk.tuku.utils.MarketUtils;

/**
 * 描述：广告上报
 */
public class AdActionRecordRequest extends BaseRequest<Void> {

    public AdActionRecordRequest(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        this.uri = UrlConfig.Url.Api;
        this.action = Constants.ApiPath.ADACTIONRECORD;
        this.method = AsyncHttpHelper.Method.post;
    }

    /**
     * Maps a view event name to the page the ad sat on by exact, case-sensitive match. Empty, null
     * or unlisted names give null, and setParam then leaves adTypeFrom out.
     */
    private AdTypeFrom getAdTypeFrom(String eventName){
        if(!TextUtils.isEmpty(eventName)){
            if(eventName.equals("feedDetailAdBannerViewChange")){
                return AdTypeFrom.FEEDDETAIL;
            }else if(eventName.equals("searchAdBannerViewChange")){
                return AdTypeFrom.SEARCH;
            }else if(eventName.equals("cateAdBannerViewChange")){
                return AdTypeFrom.CATE;
            }else if(eventName.equals("galleryListNewExpressMarqueeAd")){
                return AdTypeFrom.GALLERY_LIST_NEW;
            }else if(eventName.equals("galleryListHotExpressMarqueeAd")){
                return AdTypeFrom.GALLERY_LIST_HOT;
            }else if(eventName.equals("searchListProductExpressMarqueeAd")){
                return AdTypeFrom.SEARCH_LIST_PRODUCT;
            }else if(eventName.equals("searchListPictureSetExpressMarqueeAd")){
                return AdTypeFrom.SEARCH_LIST_PICTURESET;
            }else if(eventName.equals("pictureSetListNewExpressMarqueeAd")){
                return AdTypeFrom.PICTURESET_LIST_NEW;
            }else if(eventName.equals("pictureSetListHotExpressMarqueeAd")){
                return AdTypeFrom.PICTURESET_LIST_HOT;
            }
        }
        return null;
    }

    /**
     * Counterpart for callers holding an integer code. The values 1, 2, 3, 5, 6 and 7 map to the
     * entry whose type equals that number, and any other number, including 4 and 8 to 13, gives
     * null.
     */
    public static AdTypeFrom getAdTypeFrom(int adType){
        if(adType == 1){
            return AdTypeFrom.SEARCH;
        }else if(adType == 2){
            return AdTypeFrom.FEEDDETAIL;
        }else if(adType == 3){
            return AdTypeFrom.CATE;
        }else if(adType==5){
            return AdTypeFrom.BIGPICTURE_FEEDDETAIL;
        }else if(adType==6){
            return AdTypeFrom.BIGPICTURE_PICTURE;
        }else if(adType==7){
            return AdTypeFrom.BIGPICTURE_PRODUCT;
        }
        return null;
    }

    /**
     * Only "feedDetailAdBannerViewChange" yields BANNER. Every other name, including empty, null
     * or unknown ones, ends as EXPRESS, since the remaining branches return the same value as the
     * fallback.
     */
    private FromType getFromType(String eventName){
        if(!TextUtils.isEmpty(eventName)){
            if(eventName.equals("feedDetailAdBannerViewChange")){
                return FromType.BANNER;
            }else if(eventName.equals("searchAdBannerViewChange")){
                return FromType.EXPRESS;
            }else if(eventName.equals("cateAdBannerViewChange")){
                return FromType.EXPRESS;
            }else if(eventName.equals("galleryListNewExpressMarqueeAd")){
                return FromType.EXPRESS;
            }else if(eventName.equals("galleryListHotExpressMarqueeAd")){
                return FromType.EXPRESS;
            }
        }
        return FromType.EXPRESS;
    }


    /**
     * Records a GDT template ad. The form is fixed to EXPRESS whatever the event name, and the
     * name only selects adTypeFrom.
     */
    public AdActionRecordRequest setGDTExpressParam(String adEventName, Action action, String codeId){

        AdTypeFrom adTypeFrom = getAdTypeFrom(adEventName);

        setParam(AdType.GDT, FromType.EXPRESS, adTypeFrom,  action, codeId);
        return this;
    }
    public AdActionRecordRequest setRewardVideoParam(AdType adType, AdTypeFrom adTypeFrom, Action action, String codeId){

        setParam(adType, FromType.REWARDVIDEO, adTypeFrom,  action, codeId);
        return this;
    }
    /**
     * For TT ads both the page and the form come from the event name; for example,
     * "searchAdBannerViewChange" gives adTypeFrom 1 and fromType 4.
     */
    public AdActionRecordRequest setTTEventNameParam(String adEventName, Action action, String codeId){

        AdTypeFrom adTypeFrom = getAdTypeFrom(adEventName);

        FromType fromType = getFromType(adEventName);

        setParam(AdType.TT, fromType, adTypeFrom,  action, codeId);
        return this;
    }


    /**
     * The caller picks the network, the form is BANNER, and the page comes from the event name.
     */
    public AdActionRecordRequest setBannerParam(AdType adType, String adEventName, Action action, String codeId){

        AdTypeFrom adTypeFrom = getAdTypeFrom(adEventName);

        setParam(adType, FromType.BANNER, adTypeFrom, action, codeId);
        return this;
    }

    /**
     * Splash ads have no page, so adTypeFrom is passed as null and omitted from the parameters.
     */
    public AdActionRecordRequest setSplashParam(AdType adType, Action action, String codeId){
        setParam(adType, FromType.SPLASH, null, action, codeId);
        return this;
    }

    /**
     * Looks up the device id through MarketUtils on each call before delegating; callers that
     * already hold the id can use the overload below.
     */
    public AdActionRecordRequest setParam(AdType adType, FromType fromType, AdTypeFrom adTypeTwoFrom, Action action, String codeId){
        String deviceId = MarketUtils.getDeviceId(context);
        return setParam(adType, fromType, adTypeTwoFrom, action, codeId, deviceId);
    }

    /**
     * adType, fromType and adTypeTwoFrom are optional and skipped when null, but action must be
     * non-null because its type is read directly. codeId and deviceId are appended as given.
     * Example: setSplashParam(TT, CLICK, id) sends adType=1, fromType=1, action=2, plus codeId and
     * deviceId.
     */
    public AdActionRecordRequest setParam(AdType adType, FromType fromType, AdTypeFrom adTypeTwoFrom, Action action, String codeId, String deviceId){
        if(adType != null)
            this.appendParam("adType", adType.type);
        if(fromType != null)
            this.appendParam("fromType", fromType.type);
        if(adTypeTwoFrom != null)
            this.appendParam("adTypeFrom", adTypeTwoFrom.type);
        this.appendParam("action", action.type);
        this.appendParam("codeId", codeId);
        this.appendParam("deviceId", deviceId);
        return this;
    }

    /**
     * The type field is the number sent on the wire, so renumbering an entry changes what the
     * server records.
     */
    public enum AdType {
        TT(1),
        GDT(2);
        public int type;
        AdType(int type) {
            this.type = type;
        }
    }
    public enum FromType {
        SPLASH(1),//启动页
        BANNER(2),
        REWARDVIDEO(3),//激励视频
        EXPRESS(4);//模板
        public int type;
        FromType(int type) {
            this.type = type;
        }
    }

    /**
     * No entry uses code 4, and 8 to 13 are reachable only through event names.
     */
    public enum AdTypeFrom {
        SEARCH(1),//搜索页
        FEEDDETAIL(2),//feedDetail页面
        CATE(3),//专题详情页
        BIGPICTURE_FEEDDETAIL(5),//大图模式feedDetail广告
        BIGPICTURE_PICTURE(6),//大图模式单图模式广告
        BIGPICTURE_PRODUCT(7),//大图模式商品广告
        GALLERY_LIST_NEW(8),
        GALLERY_LIST_HOT(9),
        SEARCH_LIST_PRODUCT(10),//搜索页商品列表-press
        SEARCH_LIST_PICTURESET(11),//搜索页图列表-press
        PICTURESET_LIST_NEW(12),//专题详情最新-press
        PICTURESET_LIST_HOT(13);//专题详情热门-press
        public int type;
        AdTypeFrom(int type) {
            this.type = type;
        }
    }

    public enum Action {
        SHOW(1),//展示
        CLICK(2),//点击
        SKIP(3),//跳过
        TIMEOVER(4),//超时
        CLOSE(5);//点关闭
        public int type;
        Action(int type) {
            this.type = type;
        }
    }

}
