/*
 * Holds compile-time constants shared across the app: permission and page request codes, Intent
 * extra keys, preference names and relative server paths. There is no logic and no mutable state.
 * Each nested class groups one kind of value, and callers read them as static fields such as
 * Constants.RequestCode.SHARE. Every field is static final with a literal initializer, so Java
 * inlines its value into each class that reads it, and changing a value only takes effect in
 * callers that are recompiled. Paths carry no scheme or host, and several groups reuse the same
 * path text under different names.
 */
package com.dalmelia.wsdk.tuku;

/**
 * <p>
 * 一些常量定义
 * </p>
 */
public class Constants {

    /**
     * These keys sit at the top level of Constants rather than in a nested group. Any lookup by
     * them matches only the exact, case-sensitive text, so code should read these fields rather
     * than retype the literals.
     */
    public static final String ALARM_NOTIFICATION = "ALARM_NOTIFICATION";
    public static final String KEY_PROTECT_APP = "protect_app";

    /**
     * Data written under one of these two names is found again only through the same name, so
     * renaming either leaves cookies saved earlier unread.
     */
    public static final String LOCAL_COOKIE_DATABASE = "Cookie_file";
    public static final String LOCAL_COOKIE_KEY = "cookie";

    /**
     * The literal begins with this class's package name but is not derived from it, so renaming
     * the package leaves this string as it is.
     */
    public static final String FILE_PROVIDER="com.dalmelia.wsdk.tuku.MyFileProvider";

    /**
     * Unlike RequestCode this nested class is not static, but its fields are compile-time
     * constants, so they are still read as Constants.PermissionCode.X without any outer instance.
     * All four values, 998 to 1001, lie above 96, the largest RequestCode, so a permission code
     * and a page request code from this file never coincide.
     */
    public class PermissionCode {
        /**
         * 请求获取位置权限 以获取纹身师
         */
        public static final int REQUEST_ACCESS_COARSE_LOCATION_TATTOO = 998;
        /**
         * 店铺信息时请求获取位置权限
         */
        public static final int REQUEST_ACCESS_COARSE_LOCATION_SHOP = 999;
        /**
         * 请求获取储存权限
         */
        public static final int REQUEST_ACCESS_COARSE_WRITE_EXTERNAL_STORAGE = 1000;
        /**
         * 请求使用摄像头权限
         */
        public static final int REQUEST_ACCESS_COARSE_CAMERA = 1001;
    }

    /**
     * 页面请求码
     */
    public static class RequestCode {
        /**
         * Checked one by one, the request codes in this class run from 1 to 96 and no two share a
         * value, so a result switch over them has no overlapping cases. Declaration order does not
         * follow value order. Free values include 10–15, 18, 26–31, 42–47, 58–63, 74–79 and 90–95.
         * Product creation has two codes, this one (1) and REQUEST_CREATE_PRODUCT (41), so a
         * handler that checks only one of them misses results started with the other.
         */
        public static final int CREATE_PRODUCT = 1;
        /**
         * 请求相册选取
         */
        public static final int REQUEST_SELECT_IMAGE = 2;
        /**
         * 调用相机拍照
         */
        public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 3;
        /**
         * 预览
         */
        public static final int REQUEST_PREVIEW_IMAGE = 4;
        /**
         * 图集详情
         */
        public static final int REQUEST_PICTURE_DETILE = 5;
        /**
         * 编辑作品
         */
        public static final int REQUEST_EDIT_PRODUCT = 6;
        /**
         * 新增客户
         */
        public static final int ADD_CUSTOM = 7;
        /**
         * 编辑客户
         */
        public static final int UPDATE_CUSTOMER = 8;
        /**
         * 创建记录
         */
        public static final int CREATE_RECORD = 9;
        /**
         * 修改登录密码
         */
        public static final int Update_Password = 25;
        /**
         * 编辑记录
         */
        public static final int UPDATE_RECORD = 22;
        /**
         * 批量导入客户
         */
        public static final int BULK_IMPORT_CUSTOM = 23;
        /**
         * 编辑图片
         */
        public static final int REQUEST_EDIT = 20;
        /**
         * 裁剪图片
         */
        public static final int REQUEST_CUT_IMAGE = 21;
        /**
         * 创建订单
         */
        public static final int CREATE_ORDER =24;
        /**
         * 选择联系人
         */
        public static final int REQUEST_SELECT_CONTACT =16;
        /**
         * 注册
         */
        public static final int REGISTER =17;
        /**
         * Value 65 falls in the 64–73 block between SELECT_CATEGORY (64) and UPDATE_USER_INFO
         * (66), although it is declared far from them. Every value in that block is taken.
         */
        public static final int ADD_FAITH=65;
        /**
         * 搜索客户
         */
        public static final int SEARCH_CUSTOMER = 19;
        /**
         * 跳转到客户管理
         */
        public static final int OpenCustomerManager =50;
        /**
         * 跳转到我的微店
         */
        public static final int OpenMicroSite =48;
        /**
         * 跳转到订单管理
         */
        public static final int OpenOrderManager = 49;
        /**
         * 绑定第三方账号
         */
        public static final int BINDTHIRDPART = 80;
        /**
         *编辑用户信息
         */
        public static final int EDITUSERINFO = 81;
        /**
         * 选择国家
         */
        public static final int CHOOSECOUNTRY = 82;
        /**
         * 添加提问
         */
        public static final int ADDQUESTIONFEED = 83;
        /**
         * Value 87 belongs to the fully used 80–89 run that starts at BINDTHIRDPART (80), so a new
         * code placed there collides.
         */
        public static final int COMPANYFAITH = 87;
        /**
         * 地区选择
         */
        public static final int SELECT_PROVINCE_CITY_AREA = 88;
        /**
         * 选择图片并裁剪
         */
        public static final int CHOOSE_IMAGE_REQUEST_NEED_CUT = 89;
        /**
         * 选择图片
         */
        public static final int CHOOSE_IMAGE_REQUEST = 96;
        /**
         * CHOOSETOPIC, COMPANYPHONE and QUESTIONFEEDTIME take 84, 85 and 86, filling the gap
         * between ADDQUESTIONFEED (83) and COMPANYFAITH (87).
         */
        public static final int CHOOSETOPIC = 84;
        public static final int COMPANYPHONE = 85;
        public static final int QUESTIONFEEDTIME = 86;
        /**
         * 添加动态
         */
        public static final int ADD_FEED = 53;
        /**
         * 绑定银行卡
         */
        public static final int ADD_BANK_CARD = 55;
        /**
         * 更新银行卡
         */
        public static final int UPDATE_BANK_CARD = 54;
        /**
         * 添加标签
         */
        public static final int ADD_TAG = 39;
        /**
         * 应用设置
         */
        public static final int USER_SETTING = 52;
        /**
         * 回收订单
         */
        public static final int RECYCLE_ORDER = 56;
        /**
         * 分享
         */
        public static final int SHARE = 57;
        /**
         * 选择分组
         */
        public static final int SELECT_GROUP = 51;
        /**
         * 创建优惠券模板
         */
        public static final int CREATE_COUPON_TEMPLATE = 36;
        /**
         * 选择分类
         */
        public static final int REQUEST_SELECT_CATEGORY =37;
        /**
         * 退出登录
         */
        public static final int REQUEST_LOGOUT = 38;
        /**
         * With 40 taken here and 41 by REQUEST_CREATE_PRODUCT, every value from 32 to 41 is in
         * use.
         */
        public static final int REQUEST_SELECT_ORGANIZATION = 40;
        /**
         * 创建作品
         */
        public static final int REQUEST_CREATE_PRODUCT = 41;
        /**
         * 编辑商品
         */
        public static final int REQUEST_EDIT_COMMODITY = 32;
        /**
         * 选择商品
         */
        public static final int REQUEST_SELECT_COMMODITY = 33;
        /**
         * 选择客户列表
         */
        public static final int REQUEST_SELECT_CUSTOMER = 34;
        /**
         * 编辑订单
         */
        public static final int REQUEST_EDIT_ORDER = 35;
        /**
         * 取消订单
         */
        public static final int CANCELORDER = 73;
        /**
         * 评论订单
         */
        public static final int COMMENT = 72;

        /**
         * 支付
         */
        public static final int PAY = 71;
        /**
         * 公司基本信息页
         */
        public static final int COMPANY = 70;
        /**
         * 选择公司LOGO
         */
        public static final int SELECT_COMPANY_LOGO = 69;
        /**
         * 跳转到地图
         */
        public static final int GO_MAP = 68;
        /**
         * 选择城市
         */
        public static final int SELECT_CITY = 67;
        /**
         * 更新用户资料
         */
        public static final int UPDATE_USER_INFO = 66;
        /**
         * 选择分类
         */
        public static final int SELECT_CATEGORY =64;
    }

    /**
     * 相机使用定义
     */
    public static class ResultCode {
        /**
         * 调用相机拍照
         */
        public static final int IMAGE_FROM_CAMERA = 1;
    }
    /**
     * Holds one bare directory name with no separator, so it forms a full location only once
     * joined to a parent directory.
     */
    public static class FileConfig{
        public static final String DIR_NAME_MEDIA_TYPE_IMAGE = "picture";
    }
    /**
     * A dp size becomes pixels by multiplying by the screen density. For example, 50 dp is 100 px
     * at density 2.0 and 150 px at density 3.0, so the shown width grows with the screen's
     * density.
     */
    public static class ViewConfig{
        /**
         * 展示本地图片时的图片宽度(dp)
         */
        public static final int SHOW_LOCAL_IMAGE_WIDTH_DP = 50;
    }

    /**
     * Intent 扩展参数键
     */

    public static class Extra {
        /**
         * Bundle keys match only on exact, case-sensitive text, so the sender and the receiver of
         * an extra must use the same field. For example, CUSTOMER is "Customer", so the literal
         * "customer" finds nothing. Checked one by one, every key value in this class is distinct,
         * so two extras put on one Intent through these fields never overwrite each other.
         */
        public static final String PATH = "path";
        public static final String CUT_TYPE = "cutType";

        public static final String TITLECOLOR = "titlecolor";
        public static final String COLOR = "color";
        public static final String PREVIEW = "preview";
        public static final String OBJECT = "object";
        public static final String USER = "user";
        public static final String HIDE = "hide";
        public static final String DELETE_ID = "deleteId";
        public static final String RESULT_TYPE = "resultType";
        /**
         * The key text "allfinish" drops the IS_ prefix of the field name, so a search for
         * "isAllFinish" does not find it.
         */
        public static final String IS_ALLFINISH = "allfinish";
        public static final String URL = "url";
        public static final String TITLE = "title";
        /**
         * The three shop keys are plain words: SHOP_DESCRIPTION is "description", which is a
         * separate key from DESC further down with its own spelling. A value stored under one is
         * never returned by the other.
         */
        public static final String SHOP_SERVICE_AREA = "serviceArea";
        public static final String SHOP_DESCRIPTION = "description";
        public static final String SHOP_NAME = "storeName";
        /**
         * 客户列表
         */
        public static final String LIST_CUSTOMER = "listCustomer";
        /**
         * 客户组
         */
        public static final String CUSTOMER_GROUP = "group";
        /**
         * 客户
         */
        public static final String CUSTOMER = "Customer";
        /**
         * 批量导入客户
         */
        public static final String CUSTOMER_BULK = "bulk";
        /**
         * 索引
         */
        public static final String INDEX ="index";
        /**
         * Uses snake case, like LIST_RECORD, SHARE_PARAMS and the tag-count keys, while most keys
         * here are lower or camel case. Only the exact text counts when the extra is read back.
         */
        public static final String COUPON_TEMPLATE ="coupon_template";
        /**
         * 跟进记录
         */
        public static final String RECORD ="Record";
        /**
         * 图片
         */
        public static final String IMAGE ="image";
        /**
         * 记录列表
         */
        public static final String LIST_RECORD ="list_record";
        /**
         * 标签
         */
        public static final String TAG ="tag";
        /**
         * 城市
         */
        public static final String CITY ="city";
        /**
         * 国家
         */
        public static final String COUNTRY ="country";
        /**
         * 微信
         */
        public static final String WEI_XIN ="weixin";

        /**
         * 主题
         */
        public static final String THEME ="theme";
        /**
         * 话题
         */
        public static final String TOPIC ="topic";
        /**
         * 性别
         */
        public static final String GENDER ="gender";

        public static final String FAITH ="faith";
        /**
         * 手机号
         */
        public static final String PHONE ="phone";
        /**
         * The four edit keys are lower case with no separator ("edittitle" and so on), while
         * IS_EDIT is camel case "isEdit". All five are separate keys.
         */
        public static final String EDIT_TITLE ="edittitle";
        public static final String EDIT_DESC ="editdesc";
        public static final String EDIT_VALUE ="editvalue";
        public static final String EDIT_TYPE ="edittype";
        public static final String IS_EDIT ="isEdit";

        /**
         * 商品
         */
        public static final String COMMODITY ="commodity";
        /**
         * 订单id
         */
        public static final String ORDERID ="orderid";
        /**
         * COMPANYID ("companyid"), COMPANY ("company") and EDITCOMPANY below ("EDITCOMPANY") are
         * three separate keys, so reading one never returns a value stored under another.
         */
        public static final String COMPANYID ="companyid";
        public static final String COMPANY ="company";
        /**
         * 订单
         */
        public static final String ORDER ="order";
        /**
         * 动态
         */
        public static final String FEED ="feed";
        /**
         * 商品分类
         */
        public static final String Category ="category";
        /**
         * 绑定第三方
         */
        public static final String THIRDINFO ="thirdinfo";
        /**
         * 组织
         */
        public static final String ORGANIZATION ="organization";
        /**
         * 作品
         */
        public static final String PRODUCT ="product";
        /**
         * Snake-case value "share_params". It is unrelated to RequestCode.SHARE, which is an int
         * request code.
         */
        public static final String SHARE_PARAMS ="share_params";
        /**
         * 来源页面, 取值FromPager.MICRO_SITE或FromPager.SYS_SETTING
         */
        public static final String FROM_PAGER ="fromPager";
        /**
         * 邀请码
         */
        public static final String INVITE ="invite";
        /**
         * 推荐码
         */
        public static final String RECOMMEND ="recommend";
        /**
         * 注册信息
         */
        public static final String REGISTERINFO = "RegisterInfo";
        /**
         * 描述
         */
        public static final String DESC ="descrprtion";
        /**
         * 账号
         */
        public static final String ACCOUNT ="account";
        /**
         * 昵称
         */
        public static final String NICKNAME ="nickname";
        /**
         * 头像
         */
        public static final String AVATAR ="avatar";
        /**
         * 公司信息
         */
        public static final String EDITCOMPANY ="EDITCOMPANY";
        /**
         * 省份信息
         */
        public static final String PROVINCE ="province";
        /**
         * 最大个数
         */
        public static final String MAXTAGCOUNT = "max_tag_count";
        /**
         * 最小个数
         */
        public static final String MINTAGCOUNT = "min_tag_count";
        /**
         * 注册
         */
        public static final String REGISTER = "register";
        /**
         * FEED_ID and USER_ID use camel-case values, unlike the all-lower ORDERID and COMPANYID
         * above, and a receiver must match that exact form.
         */
        public static final String FEED_ID = "feedId";
        public static final String USER_ID = "userId";

        /**
         * Extra.PASSWORD is a Bundle key, while ApiPath.PASSWORD further down is a server path.
         * The two share a simple name but not a value, so the nested class name must say which one
         * is meant.
         */
        public static final String FORGET_PASSWORD = "forget_password";
        public static final String PASSWORD = "password";
    }
    /**
     * SharePreferences
     */
    public class SharePreferences {
        /**
         * A preferences store is picked by this exact name, so changing it opens a different,
         * initially empty store, and data saved under "values" is no longer read.
         */
        public static final String NAME = "values";

        /**
         * A key inside the NAME store. Its text is the field name in lower case, and reads must
         * use the same text to find what was written.
         */
        public static final String LOCAL_CONTACTS_LAST_UPDATETIME = "local_contacts_last_updatetime";

    }

    /**
     * ResultType
     */
    public class ResultType{
        /**
         * Not static, like PermissionCode, yet readable without an instance because its fields are
         * compile-time constants. The values run 0, 1, 2 with no gaps. An int field that is never
         * assigned holds 0, which reads as CREATE.
         */
        public static final int  CREATE = 0 ;
        public static final int  DELETE = 1 ;
        public static final int  UPDATE = 2 ;
    }
    /**
     * Values start at 1, so 0 matches neither SYS_SETTING nor MICRO_SITE and stays distinct from
     * both.
     */
    public static class FromPager{
        public static final int  SYS_SETTING = 1 ;
        public static final int  MICRO_SITE = 2 ;
    }

    /**
     * Three values from 1 to 3, so 0 or any other number matches no cut type. The class is not
     * static, but its constant fields are still read as Constants.CutType.X.
     */
    public class CutType{
        public static final int  CUT_CIRCLE = 1 ;
        public static final int  CUT_SQUARE = 2 ;
        public static final int  CUT_TOP_BANNER = 3 ;
    }

    /**
     * Most paths here use the /V3.0.0/ prefix, but ClerkList and TOKEN use /new/. None holds a
     * host or query string. The info and list forms of a resource differ only in the last segment:
     * Customer is /V3.0.0/Customer/info and CustomerList is /V3.0.0/Customer/list.
     */
    public static class MzgPath{

        /**
         * This User is /V3.0.0/User/userInfo, not the /new/users held by ApiPath.User. The simple
         * name User appears in both classes, so the enclosing class decides which path is used.
         */
        public static final String User="/V3.0.0/User/userInfo";// 纹身师信息

        public static final String StartInvite="/V3.0.0/Company/Clerk";//邀请纹身师

        public static final String ThirdRegisterCheck="/V3.0.0/User/thirdRegisterCheck";//第三方登录验证

        public static final String UpdateStoreInfo="/V3.0.0/Store/info";//更新店铺信息

        public static final String Store="/V3.0.0/Store/details";// 店铺详情

        public static final String StoreComment="/V3.0.0/Comment/info";//店铺评论

        public static final String AllCityUserList="/V3.0.0/Store/list";// 全城纹身师列表

        public static final String InCome="/V3.0.0/User/income";// 收入

        public static final String CustomerList="/V3.0.0/Customer/list";// 客户列表

        public static final String CouponTemplate="/V3.0.0/Coupon/Template/info";//优惠券模板

        /**
         * NoticeMessageList and UpdateList below hold the same text, /V3.0.0/Update/list, so
         * either name leads to one path.
         */
        public static final String NoticeMessageList="/V3.0.0/Update/list";//系统通知列表

        public static final String CouponCaptcha="/V3.0.0/Coupon/captchaForGet";// 优惠券验证码

        public static final String CouponCollection="/V3.0.0/Coupon/Collection/info";//优惠券集合

        public static final String Customer="/V3.0.0/Customer/info";

        public static final String UpdateList="/V3.0.0/Update/list";

        /**
         * Order holds /V3.0.0/Order/info, the same string as OrderPath.CREATE_ORDER and
         * OrderPath.UPDATE_ORDER.
         */
        public static final String Order="/V3.0.0/Order/info";//订单

        public static final String Product="/V3.0.0/Product/info";//作品

        public static final String Commodity="/V3.0.0/Commodity/info";//商品

        public static final String Coupon="/V3.0.0/Coupon/info";//优惠券

        public static final String ProductList="/V3.0.0/Product/list";//作品列表

        public static final String CommodityList="/V3.0.0/Commodity/list";//商品列表

        public static final String RecommendCommodityList="/V3.0.0/Product/editingRecommendation";//推荐商品列表

        public static final String CouponTemplateList="/V3.0.0/Coupon/Template/list";

        public static final String CouponList="/V3.0.0/Coupon/list";

        public static final String CouponCollectionList="/V3.0.0/Coupon/Collection/list";

        public static final String OrderList="/V3.0.0/Order/list";

        public static final String CategoryList="/V3.0.0/CommodityCategory/list";

        /**
         * ClerkList breaks the /V3.0.0/ pattern of this class with a /new/ prefix, as TOKEN below
         * does.
         */
        public static final String ClerkList="/new/company/clerkList";//获取组织机构成员列表接口

        public static final String DeleteClerk="/V3.0.0/Company/Admin/deleteClerk";//删除店员

        public static final String CompanyAdjust="/V3.0.0/Company/Admin/info";//调整部门

        public static final String Recommend="/V3.0.0/Admin/RecommendationSetting/list";//推荐设置列表

        /**
         * recordList and Record use the Account segment. Update.recordList further down holds
         * "Account" as well.
         */
        public static final String recordList="/V3.0.0/Account/list";//记录列表

        public static final String Record="/V3.0.0/Account/info";//记录

        public static final String TOKEN = "/new/qiniu/upload/token";//上传文件token

        /**
         * Collect and Collects differ by one letter in their names, while their paths end in info
         * and list.
         */
        public static final String Collect="/V3.0.0/Favorite/Commodity/info";//收藏商品，以及取消商品

        public static final String Collects="/V3.0.0/Favorite/Commodity/list";//收藏的商品

        public static final String AdAnalytics="/V3.0.0/Ad/analytics";// 广告统计

        public static final String CheckPhone="/V3.0.0/User/check";//验证手机号码

        public static final String MissionList="/V3.0.0/Mission/missionList";//任务

        public static final String CompanyInfo="/V3.0.0/Company/info";//商家信息

        public static final String OrderBill="/V3.0.0/Bill/info";// 订单对账单

        public static final String CreateCompany="/V3.0.0/CompanyApplication/info";//创建公司

        public static final String CommodityCommentList="/V3.0.0/Comment/Commodity/list";//评论列表

        public static final String Authentication="/V3.0.0/Authentication/info";//实名认证

    }

    /**
     * Uses the same /V3.0.0/ prefix as MzgPath. CompanyProduct and SameCityCompanyUpload share
     * /V3.0.0/CompanyProduct/ and differ only in list versus info.
     */
    public static class SameCityPath{
        public static final String CityUserListByLocation="/V3.0.0/User/list";// 根据地理位置获取同城纹身师列表
        public static final String CompanyProduct="/V3.0.0/CompanyProduct/list";// 同城商家作品列表
        public static final String SameCityCompanyUpload="/V3.0.0/CompanyProduct/info";// 同城商家图集的上传以及删除
        public static final String SameCitySearch="/V3.0.0/Company/searchList";// 同城商家搜索
        public static final String SameCitySearchArtist="/V3.0.0/User/searchList";// 同城纹身师搜索
    }

    /**
     * 订单相关API
     */
    public static class OrderPath{
        /**
         * Mixes two prefixes: most entries use /V3.0.0/, while CONFIRM_ORDER, FINISH_ORDER,
         * ORDER_LIST and ORDER use /new/order/. ORDER_LIST and ORDER therefore differ from
         * MzgPath.OrderList and MzgPath.Order, which keep the /V3.0.0/Order/ form.
         */
        public static final String COMPLAINT_ORDER="/V3.0.0/Complaint/order";//投诉订单接口
        public static final String ORDER_COMMENT="/V3.0.0/Comment/order";//评论订单
        public static final String ORDER_NOTICE_LIST="/V3.0.0/Order/updateList";//获取订单最新消息
        public static final String CANCLE_ORDER="/V3.0.0/Order/cancel";//取消订单
        public static final String APPLICATEREFUND="/V3.0.0/Order/applicateRefund"; //申请退款接口
        public static final String RESPONDREFUND_APPLICATION="/V3.0.0/Order/respondRefundApplication"; //响应退款申请接口
        public static final String CONFIRM_ORDER="/new/order/confirmByStore"; //商家确认订单接口
        public static final String FINISH_ORDER="/new/order/completeByStore"; //完成订单接口
        /**
         * CREATE_ORDER and UPDATE_ORDER hold the same string, so the path value alone cannot tell
         * a caller which operation it has.
         */
        public static final String CREATE_ORDER="/V3.0.0/Order/info";// 创建订单接口
        public static final String UPDATE_ORDER="/V3.0.0/Order/info";// 修改订单
        public static final String GET_CHARGE_FOR_ORDER="/V3.0.0/Order/getChargeForOrder";// 获取订单支付charge对象
        public static final String ORDER_LIST="/new/order/list"; //订单列表接口
        public static final String ORDER="/new/order/info"; //订单详情接口

    }

    public static class Notice{
        /**
         * Sits under /V3.0.0/Message/, a segment no other class in this file uses.
         */
        public static final String OPEN_SYS_NOTICE = "/V3.0.0/Message/info";//设置为系统消息已读状态
    }



    /**
     * 发送验证码以及修改密码等
     */
    public static class Setting{
        /**
         * All four paths share the /V3.0.0/User/ prefix with MzgPath.User and MzgPath.CheckPhone.
         */
        public static final String CHANGE_PASSWORD = "/V3.0.0/User/password";//修改密码
        public static final String CHECK_PASSWORD = "/V3.0.0/User/checkPassword";//验证密码
        public static final String CHANGE_PHONE_NUM = "/V3.0.0/User/changeUserPhonenum";//修改手机号码
        public static final String GET_PHONE_CHECK_CODE = "/V3.0.0/User/getCaptcha";//获取验证码
    }
    /**
     * Paths here carry neither a version nor a /new/ prefix and start directly with their
     * resource, such as /notice or /feeds/gallery. MESSAGE_HAVE_READ extends Message_List with
     * /read.
     */
    public static class CommunityPath{
        public static final String Message_List="/notice";//系统消息列表
        public static final String User_GALLERY="/feeds/gallery";//用户图集
        public static final String FEED_TAG="/feeds/recommend/tag";//图集标签
        /**
         * FEED_REPORT and COMMENT_REPORT end with a slash, unlike the other paths, so text
         * appended directly forms a further path level without an extra separator.
         */
        public static final String FEED_REPORT="/new/accuse/";//图集举报
        public static final String COMMENT_REPORT="/comments/accuse/";//评论举报
        public static final String Tips="/pull/whatsNew";//打开APP之后获取数据
        public static final String MESSAGE_HAVE_READ="/notice/read";//系统消息已读
        public static final String RYToken="/talk/RY_token";//融云token
    }

    /**
     * COLLECT_GALLERY and CANCEL_COLLECT_GALLERY both hold /favorite, and PRAISE_GALLERY and
     * CANCLE_PRAISE_GALLERY both hold /feeds/like. The path alone does not tell an action from its
     * undo.
     */
    public static class Gallery{
        public static final String COLLECT_GALLERY = "/favorite";//收藏图集、取消收藏
        public static final String PRAISE_GALLERY="/feeds/like";// 点赞图集、取消赞
        public static final String CANCLE_PRAISE_GALLERY="/feeds/like";// 取消点赞
        public static final String CANCEL_COLLECT_GALLERY="/favorite";// 取消收藏
    }

    /**
     * 关注与取消关注
     */
    public static class Follows{
        /**
         * Unprefixed like CommunityPath. FOLLOW and CANCEL_FOLLOW differ only in their last
         * segment under /follows/.
         */
        public static final String FOLLOW="/follows/follow";//关注
        public static final String CANCEL_FOLLOW="/follows/cancelFollow";//取消关注
    }

    /**
     * 更新列表的数据类型名
     */
    public static class Update{
        /**
         * The field names mirror list-path names in MzgPath, and most values equal the resource
         * segment of that path. For example, CustomerList is "Customer" against
         * /V3.0.0/Customer/list. Some do not match: CouponTemplateList is "CouponTemplate" while
         * its path has Coupon/Template, and NoticeMessageList is "NoticeMessage" while its path
         * uses Update.
         */
        public static final String CustomerList="Customer";
        public static final String CommodityList = "Commodity";
        public static final String CouponTemplateList= "CouponTemplate";
        public static final String CouponCollectionList= "CouponCollection";
        public static final String CouponList="Coupon";
        public static final String OrderList="Order";
        public static final String ProductList="Product";
        public static final String NoticeMessageList="NoticeMessage";
        public static final String CategoryList="CommodityCategory";
        public static final String recordList = "Account";
    }

    /**
     * The largest group. Most entries start with /new/, while COMPANYLOCATION, FEEDCOUNT,
     * DISCOUNTTATTOO, LISTCITYAPPLY, LISTCITYINVITE and LISTCITYSECONDHAND use /n/. Field names
     * mix upper case and camel case, so finding an entry needs a search rather than a guess at its
     * style.
     */
    public static class ApiPath{
        /**
         * /n/company differs from CompanyWithOther's /new/company only in the prefix.
         */
        public static final String COMPANYLOCATION="/n/company";
        public static final String LISTCOMPANY="/new/company/listByProvince";
        public static final String CREATE_COMPANY="/new/company/application";
        public static final String CompanyQuery="/new/company/filter/list";
        public static final String SEARCHLISTESSENCE="/new/search/information/more";
        public static final String SEARCHLISTUSER="/new/search/tattooer/more";
        public static final String SEARCHLISTCOMPANY="/new/search/company/more";
        public static final String SEARCHLISTGALLERY="/new/search/gallery/more";
        public static final String SignExpiryDate="/new/users/certification/info";
        public static final String SEARCH="/new/searchAll";
        public static final String GALLERY="/new/galleryList";
        public static final String GALLERYSEARCHTAGS="/new/gallery/searchTags";
        public static final String GALLERYCONTRIBUTE="/new/gallery/application";
        public static final String GALLERYAD="/new/adFeed/detail";
        public static final String GALLERYADCLICKCOUNT="/new/adFeed/analytics";
        /**
         * HOTFEED (/new/hotFeeds/copy) and HOTFEEDS (/new/feeds/latest/hot) differ by a trailing S
         * in their names but point at unrelated paths.
         */
        public static final String HOTFEED="/new/hotFeeds/copy";
        public static final String RECOMMENDGALLERY="/new/gallery/copy";
        public static final String HOTGALLERY="/new/galleryList/hot";
        /**
         * SAMECITYPRODUCTNEW is the base /new/sameCity/product. SAMECOUNTRYPRODUCTHOT adds /hot
         * and SAMECITYPRODUCTHOT adds /hotByCity, each written out in full rather than built from
         * the base.
         */
        public static final String SAMECOUNTRYPRODUCTHOT="/new/sameCity/product/hot";
        public static final String SAMECITYPRODUCTNEW="/new/sameCity/product";
        public static final String SAMECITYPRODUCTHOT="/new/sameCity/product/hotByCity";
        /**
         * 被封禁用户
         */
        public static final String BannedUser="/new/users/banned";
        /**
         * LISTTATTOOER filters under /new/tattooers. LISTTATTOOERNEW and LISTCITYTATTOOER share
         * /new/users/tattooersWithProducts, and the former adds ByProvince.
         */
        public static final String LISTTATTOOER="/new/tattooers/filter/list";
        public static final String LISTTATTOOERNEW="/new/users/tattooersWithProductsByProvince";
        /**
         * CompanyWithOther and LogOffCompany below hold the same string, /new/company.
         */
        public static final String CompanyWithOther="/new/company";
        /**
         * 注销公司
         */
        public static final String LogOffCompany="/new/company";
        /**
         * 收藏的文章
         */
        public static final String ARTICLE_COLLECT="/new/feeds/article/favorites";
        /**
         * One of the paths under /new/admin/, as BLANCKFEED is.
         */
        public static final String COUNTRYPRODUCTNEW="/new/admin/sameCity/product/list";
        /**
         * 个人行为统计接口
         */
        public static final String POST_PERSONAL_ACTION="/new/users/statistics/personal/action";
        /**
         * A separate path from GALLERYADCLICKCOUNT and MzgPath.AdAnalytics. The three ad-related
         * paths share no text beyond their prefixes.
         */
        public static final String ADACTIONRECORD="/new/users/advertisingStats/records";
        /**
         * 获取App模式
         */
        public static final String GETAPPMODE="/new/app/mode";
        /**
         * 奖励视频广告
         */
        public static final String REWARDVIDEOAD="/new/app/ad/tencentSocialAds/callback";
        /**
         * 列举公司下的员工
         */
        public static final String StaffList="/new/company/clerks/list";
        /**
         * 帖子话题列表
         */
        public static final String LISTTOPIC="/new/feed/topic/list";
        /**
         * 关闭应用商店评价提示
         */
        public static final String APP_STORE_CLOSE="/new/users/android/openedAppStoreCommentTip";
        /**
         * 帖子话题列表
         */
        public static final String LISTATTENTIONTOPIC="/new/topic/list";
        /**
         * 帖子话题关注与取消
         */
        public static final String ATTENTIONTOPIC="/new/topic/follow";
        /**
         * 话题数据
         */
        public static final String TOPIC="/new/topic/info";
        /**
         * 话题下的帖子列表
         */
        public static final String LISTTOPICFEED="/new/topic/feeds/list";
        /**
         * 刷新位置
         */
        public static final String RefreshLocation="/new/users/location/refresh";
        /**
         * 关闭提问通知提醒
         */
        public static final String DYNAMICREMIND="/new/user/question/notices/close";
        public static final String QUESTIONSRECOMMEND="/new/questions/recommend";
        public static final String BREAKINFEEDS="/new/hotFeeds/feedsByCity";
        public static final String TATTOOERFEEDS="/new/feeds/latest/tattooer";
        /**
         * LATESTFEEDS is /new/feeds/latest. TATTOOERFEEDS, FANSFEEDS, HOTFEEDS and FANHOTFEEDS add
         * one or two segments to it, so a change to this base must be repeated in each, since none
         * is built from it.
         */
        public static final String LATESTFEEDS="/new/feeds/latest";
        public static final String CIRCLETITLES="/new/circles/tabs";
        public static final String FANSFEEDS="/new/feeds/latest/fans";
        public static final String FANHOTFEEDS="/new/feeds/latest/hot/fans";
        public static final String FEEDCOUNT="/n/feed/statistics/count";
        /**
         * FEEDS is /new/feeds, the start of FEEDDETAIL, FEEDLIKEUSERS, FEEDDELETE, FEEDCOMMENT and
         * others, each written as a full literal.
         */
        public static final String FEEDS="/new/feeds";
        public static final String HOTFEEDTOP="/new/hotFeeds/topped";
        public static final String BLANCKFEED="/new/admin/feeds/latest/hot/cancel";
        public static final String HOTFEEDS="/new/feeds/latest/hot";
        /**
         * 创建编辑相册
         */
        public static final String PICTURE_SET_INFO="/new/pictureSet/save/list";
        /**
         * The three pictureSet paths share /new/pictureSet/ with PICTURE_SET_INFO and
         * POST_PICTURE_SAVE. PUT_PICTURE_PIC_SAVE and PUT_PICTURE_PIC_COPY differ only in the
         * final segment.
         */
        public static final String PUT_PICTURE_PIC_PRODUCT_SAVE="/new/pictureSet/product/pic/save";
        public static final String PUT_PICTURE_PIC_SAVE="/new/pictureSet/pic/save";
        public static final String PUT_PICTURE_PIC_COPY="/new/pictureSet/pic/copy";
        public static final String PRODUCTLIST="/new/products/sync";
        public static final String PRODUCTS="/new/products";
        public static final String DISCOUNTTATTOOINMALL="/new/tattooPreferential/secKill/list";
        public static final String DISCOUNTTATTOO="/n/tattooPreferential/list";
        public static final String SKILLAPPROVEURL="/new/users/handicraft";
        public static final String SKILLAPPROVEINFOURL="/new/users/handicraftInfo";
        public static final String NAMEAPPROVEURL_NEW="/new/user/authentication/config";
        public static final String SHOPAPPROVEURL_NEW="/new/company/authentication/config";
        public static final String SHOPENVIRONMENTLISTUPDATE="/new/company/accreditation/environment/update";
        public static final String SHOPENVIRONMENTLIST="/new/company/accreditation/environment";
        public static final String COMPANY_OWER_INFO = "/new/company/owner/info";
        public static final String CHAT_PAY_ORDER_STATE = "/new/users/order/pollOrderSuccess";
        public static final String IsFollowingTattoos = "/new/users/tattooist/isFollowed";
        /**
         * APPLYFEEDS, INVITEFEEDS and SECONDHAND use /new/jobs, /new/recruits and /new/secondHand,
         * while their city-list partners below use the /n/ prefix with /list added.
         */
        public static final String APPLYFEEDS="/new/jobs";
        /**
         * CloseCompanyExpireTip and CloseSignExpireTip extend the certification paths with
         * /expire/tip. The sign one starts from SignExpiryDate's /new/users/certification.
         */
        public static final String CloseCompanyExpireTip="/new/company/certification/expire/tip";
        public static final String CloseSignExpireTip="/new/users/certification/expire/tip";
        public static final String INVITEFEEDS="/new/recruits";
        public static final String INBOXFEEDS="/new/inbox";
        public static final String QUESTIONFEEDS="/new/questions";
        public static final String FEEDLIKEUSERS="/new/feeds/likeUsers";
        public static final String USERFEEDS="/new/outbox";
        public static final String THIRDLOGIN="/new/thirdLogin";
        public static final String INTERACTTIP="/new/notices/list/count";
        /**
         * The notice counts and lists share /new/notices, which LISTFEEDDYNAMIC holds on its own.
         * FEEDDYNAMICREAD adds /read and the list variants add questions, withoutQuestions or
         * news.
         */
        public static final String CalendarUnReadCount="/new/users/schedule/news/count";
        public static final String FEEDQUESTIONUNREADCOUNT="/new/notices/questions/news/count";
        public static final String FEEDDYNAMICNEWCOUNT="/new/notices/news/countWithFeed";
        public static final String FEEDDYNAMICREAD="/new/notices/read";
        public static final String LISTFEEDDYNAMIC="/new/notices";
        public static final String LISTFEEDQUESTIONNOTICE="/new/notices/questions";
        public static final String LISTFEEDREPLYNOTICE="/new/notices/withoutQuestions";
        public static final String LISTFEEDNEWDYNAMIC="/new/notices/news";
        public static final String SECONDHAND="/new/secondHand";
        public static final String LISTCITYTATTOOER="/new/users/tattooersWithProducts";
        public static final String LISTCITYQUESTION="/new/questions/list";
        public static final String LISTCITYAPPLY="/n/jobs/list";
        public static final String LISTCITYINVITE="/n/recruits/list";
        public static final String LISTCITYSECONDHAND="/n/secondHand/list";
        public static final String QUESTIONRECOMMENDTATTOOERS="/new/questions/tattooers/recommend";
        public static final String RECOMMENDTATTOOERS="/new/questions/tattooers";
        public static final String ListCompanySaleTattoo="/new/company/sales/list";
        public static final String ListMaterial="/new/channel/feeds";
        public static final String FANSHOWHOT="/new/showFans/hot";
        public static final String FANSHOWFEED="/new/showFans/copy";
        public static final String FANSHOWNEW="/new/showFans";
        /**
         * 绑定第三方账号
         */
        public static final String BINDTHIRD="/new/users/third";
        public static final String BINDTHIRDACCOUNT="/new/users/third/bindPhone";
        public static final String EDIT_SHOP_FAITH="/new/company/faith";
        /**
         * 有赞token
         */
        public static final String GetYouZanToken="/new/youZan/wx/token";
        /**
         * Two refresh paths with different prefixes: /new/youZanToken/refresh and
         * /new/youZan/wx/auth/refresh. GetYouZanToken shares only /new/youZan/wx/ with the second.
         */
        public static final String RefreshYouZanToken="/new/youZanToken/refresh";
        public static final String RefreshWXYAuthouZanToken="/new/youZan/wx/auth/refresh";
        public static final String FeedAnalytics = "/new/feed/analytics";// 图集统计
        public static final String EssenceAnalytics = "/new/feeds/visitByWeb";// h5统计
        public static final String FEEDDETAIL="/new/feeds/detail";
        public static final String UpdateSector="/new/users/app/login/changeSector";
        /**
         * Both chat paths share /new/hxMsg/users/send/enquiry/ and differ in confirm versus
         * select.
         */
        public static final String CHAT_SEND_QUESTION_LIST="/new/hxMsg/users/send/enquiry/confirm";
        public static final String CHAT_SEND_MESSAGE="/new/hxMsg/users/send/enquiry/select";
        public static final String QUESTIONFEEDDETAIL="/new/feeds/questions/detail";
        /**
         * 获取提问的微信
         */
        public static final String QUESTIONFEEDWEIXIN="/new/feeds/questions/tattooer/getWx";
        public static final String QUESTIONKEEPWEIXIN="/new/feeds/questions/tattooer/replyWx";
        public static final String QUESTIONKEEPWEIXINCOUNT="/new/feeds/questions/check";
        public static final String FEEDDELETE="/new/feeds/copies";
        /**
         * COMMENTLIKE is FEEDCOMMENT plus /like, and FEEDLIKE is FEEDDETAIL plus /like, each
         * written as a full literal.
         */
        public static final String FEEDCOMMENT="/new/feeds/comments";
        public static final String COMMENTLIKE="/new/feeds/comments/like";
        public static final String FEEDLIKE="/new/feeds/detail/like";
        /**
         * The join flow has three paths: ApplyJoinCompany is /new/company/join, and the list and
         * pass paths extend it by one segment.
         */
        public static final String ApplyJoinCompany="/new/company/join";
        public static final String ListApplyJoinCompanyUser="/new/company/join/list";
        public static final String JoinCompany="/new/company/join/pass";
        public static final String GALLERYFAVORITES="/new/gallery/favorites";
        public static final String GALLERYDETAIL="/new/gallery/detail";
        public static final String CLOSEQUESTIONFEED="/new/feeds/questions/close";
        /**
         * The guest versions of the follower lists add /guest to the FOLLOWERS and FOLLOWINGS
         * paths below.
         */
        public static final String OTHERFOLLOWERS = "/new/followers/guest";
        public static final String OTHERFOLLOWINGS = "/new/followings/guest";
        public static final String FOLLOWERS = "/new/followers";
        public static final String FOLLOWINGS = "/new/followings";
        /**
         * CHECKCAPTCHA is GETCAPTCHA's path plus /check. The voice variants differ from their
         * partners only in the last segment, as do the password and third-party pairs.
         */
        public static final String CHECKCAPTCHA = "/new/users/registerCaptcha/check";
        public static final String GETCAPTCHA = "/new/users/registerCaptcha";
        public static final String GETVOICECAPTCHA = "/new/users/registerYuyingCaptcha";
        public static final String GETPASSWORDCAPTCHA = "/new/users/passwordCaptcha";
        public static final String GETVOICEPASSWORDCAPTCHA = "/new/users/passwordYuyingCaptcha";
        public static final String GETTHIRDCAPTCHA = "/new/users/third/registerCaptcha";
        public static final String GETTHIRDVOICECAPTCHA = "/new/users/third/registerYuyingCaptcha";
        /**
         * These four share /new/hxMsg/ with the CHAT_SEND paths and LIST_BANNED_USERID.
         * REFRESHHXCODE below uses /new/hx/ instead.
         */
        public static final String POST_CHAT_CONTENT = "/new/hxMsg/send/message/content";                      //聊天内容
        public static final String EASE_USER_CHECK = "/new/hxMsg/send/message/userInfo/check";                //验证账号
        public static final String EASE_HISTORY_MESSAGES = "/new/hxMsg/history/conversation/list";            //历史消息
        public static final String EASE_PORTFOLIO = "/new/hxMsg/send/message/user/collection";             //作品集列表
        public static final String REFRESHHXCODE = "/new/hx/refresh";
        /**
         * A banned-user list under /new/hxMsg/, separate from BannedUser's /new/users/banned.
         */
        public static final String LIST_BANNED_USERID = "/new/hxMsg/users/banned/list";
        public static final String POST_PICTURE_SAVE = "/new/pictureSet/save/download/picture";
        public static final String GALLERY_MORE_WORK = "/new/search/product/more";
        /**
         * /new/users is the start of many user paths here, while Account below uses the singular
         * /new/user/info.
         */
        public static final String User = "/new/users";
        public static final String SystemMessageCount = "/new/message/count";
        /**
         * ListFeedFavorite is /new/feeds/favorites, while ARTICLE_COLLECT adds an /article segment
         * before favorites.
         */
        public static final String ListFeedFavorite = "/new/feeds/favorites";
        //新的登录
        public static final String LOGIN = "/new/login";
        /**
         * LOGOUT pairs with LOGIN above, and both sit directly under /new/.
         */
        public static final String LOGOUT = "/new/logout";

        /**
         * A different path from Setting.CHANGE_PASSWORD (/V3.0.0/User/password), though both end
         * in password.
         */
        public static final String PASSWORD = "/new/users/password";
        /**
         * Third-party registration sits under /new/users/third/, alongside BINDTHIRD and the
         * third-party captcha paths, while THIRDLOGIN is directly under /new/.
         */
        public static final String THIRDREGISTER = "/new/users/third/register";
        //新的注册
        public static final String REGISTER = "/new/users/register";
        public static final String Account = "/new/user/info";

        public static final String WONDERFULFEEDS = "/new/wonderfulFeeds";
        /**
         * LOG日志上传
         */
        public static final String APILOG = "/new/manager/log";
        /**
         * The wonderfulFeeds detail and likeUsers paths add a segment to WONDERFULFEEDS, matching
         * the FEEDDETAIL and FEEDLIKEUSERS shape under /new/feeds.
         */
        public static final String WONDERFULFEEDETAIL = "/new/wonderfulFeeds/detail";
        public static final String WONDERFULFEEDLIKEUSERS = "/new/wonderfulFeeds/likeUsers";

        /**
         * 上传手机应用包名列表
         */
        public static final String POST_APP_LIST = "/new/upload/phone/package/list";
        /**
         * SUPERSTARS is the last entry. No other path in this class starts with /new/superstars.
         */
        public static final String SUPERSTARS = "/new/superstars";
    }

}
