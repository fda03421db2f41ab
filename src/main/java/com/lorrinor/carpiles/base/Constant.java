/*
 * Holds app-wide constants: base server addresses, relative endpoint paths that are joined onto
 * those bases, preference keys, and integer request codes. Some paths end in "/" and expect an id
 * appended after them. Others come in FIRST/LAST pairs that wrap an id: joining
 * START_CHARGE_FIRST, an id such as "P1" and START_CHARGE_LAST gives "charge/P1/start". The class
 * holds only static final values and no methods.
 */
package com.lorrinor.carpiles.base;

import com.amap.api.maps.model.LatLng;

public class Constant {
    /**
     * The relative paths below, such as LOGIN, have no leading slash, so appending one to this
     * base, which ends in "/", gives exactly one separator.
     */
    public static final String BASE_URL = "https://api-server.example/api/";
    public static final String BASE_VIDEO_URL = "http://files.example/promo.mp4";
    public static final String BASE_IMG_URL = "http://files.example/";
    public static final String BASE_SHARE_URL = "http://share.example/newsDetail?id=";

    /**
     * This base and V3_URL differ only in their final segment, "user/" versus "public/".
     */
    public static final String V3_URL_USER = "http://electric.example/electric/app/user/";
    public static final String V3_URL = "http://electric.example/electric/app/public/";

    public static final String REGISTER = "auth/register";
    public static final String LOGIN = "auth/user/login";
    /**
     * This is the key name "token", not a token value.
     */
    public static final String STR_TOKEN = "token";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Kept as a String, not a number, so it can be placed straight into text parameters; callers
     * that need arithmetic must parse it.
     */
    public static final String DISTANCE = "50000";
    /**
     * AMap's LatLng takes latitude first and longitude second, in that order.
     */
    public static final LatLng BEIJING = new LatLng(39.904030, 116.407525);
    public static final LatLng LUOYANG = new LatLng(34.61933, 112.457405);
    /**
     * Both this and LATITUDE are key names for stored coordinates, not coordinate values.
     */
    public static final String LONGITUDE = "last_longitude";
    public static final String LATITUDE = "last_latitude";
    public static final String LAST_PILEID = "last_pileid";
    public static final String MY_FEEDBACK = "userFeedbackInfo/userForSelf";
    public static final String FEEDBACK = "userFeedbackInfo/userForApp";
    /**
     * CODE_LOGIN, SCANNIN_GREQUEST_CODE and CODE_PERSONAL are 1, 2 and 3, so a result handler can
     * tell them apart; a new code must not reuse these values.
     */
    public static final int CODE_LOGIN = 1;
    public static final int CODE_PERSONAL = 3;
    public static final int SCANNIN_GREQUEST_CODE = 2;

    /**
     * 充电桩操作部分
     */
    public static final String GUN_REALTIME_INFO_Fisrt = "charge/";
    /**
     * Pairs with GUN_REALTIME_INFO_Fisrt: "charge/" + gun id + "/realTime".
     */
    public static final String GUN_REALTIME_INFO_Last = "/realTime";
    public static final String STATION_LIST = "station/app";
    /**
     * Unlike STATION_LIST, this ends in "/" and needs a station id appended.
     */
    public static final String STATION_INFO= "station/app/";
    /**
     * START_CHARGE_FIRST and END_CHARGE_FIRST are both "charge/"; only the suffix, "/start" or
     * "/end", tells the two requests apart.
     */
    public static final String START_CHARGE_FIRST = "charge/";
    public static final String START_CHARGE_LAST = "/start";
    public static final String START_CHARGE_RESULT = "charge/start/result";
    public static final String END_CHARGE_FIRST = "charge/";
    public static final String END_CHARGE_LAST = "/end";
    public static final String FINISH_ORDER = "charge/finished";
    public static final String CHARGE_STATE = "charge/state";
    public static final String CHARGE_ORDER = "charge/order";

    /**
     * 用户相关
     * 验证码、找回密码、修改密码、用户信息
     */
    public static final String VERIFY_CODE = "user/message";
    public static final String FIND_PWD = "user/findPwd";
    public static final String MODIFY_PWD = "user/changePwd";
    public static final String UPDATE_USER = "user/updateUser";
    public static final String USERINFO = "user/userInfo";

    /**
     * 充值与提现
     * 充值流水、消费流水、提现记录、充值退款、退款信息
     * 身份认证、提取现金
     */
    public static final String RECHARGE_LIST = "user/recharge";
    public static final String CONSUMPTION_LIST = "user/consumption";
    public static final String DRAW_LIST = "user/refundList";
    public static final String RECHARGE_REFUND = "recharge/refund";
    /**
     * The trailing slash means an id must be appended.
     */
    public static final String REFUND_INFO = "recharge/refund/info/";
    public static final String IDENTIFY = "user/realName";
    public static final String RECHARGE_CASH = "recharge/cash";
    public static final String ACCOUNT = "user/account";
    /**
     * The trailing slash means a record id must be appended.
     */
    public static final String CONSUMPION_DETAIL = "consumption/";
    public static final String DRAW_CASH_LIST = "recharge/cash/list";

    /**
     * 新闻
     */
    public static final String NEWS_ARTICLE_HOME_LIST ="news/article";
    public static final String NEWS_ARTICLE_PAGELIST ="news/article/pageList";

    public static final String NEWS_ITEM_LIST = "news/item/list";
    /**
     * Takes an article id appended after the slash, while NEWS_ARTICLE_PAGELIST has none.
     */
    public static final String NEWS_DETAIL = "news/article/";

    /**
     * 判断点赞是否
     */
    public static final String NEWS_LIKE_OR_NOT = "news/likeOrNot";
    /**
     * 获取评论列表
     */
    public static final String COMMENT ="comment";

    /**
     * 判断评论点赞
     */
    public static final String COMMENT_LIKE_OR_NOT = "comment/likeOrNot";

    /**
     * 判断发帖点赞
     */
    public static final String COMMUNITY_LIKE_OR_NOT = "comment/likeOrNot";

    /**
     * 社区相关
     */
    public static final String COMMUNITY_LIST = "comment/listForApp/";
    public static final String MY_COMMUNITY_LIST = "comment/listForAppForMyself";

    public static final String UPDATE_USER_CAR = "user/updateUserCar";

    /**
     * Needs a post id appended after the trailing slash.
     */
    public static final String COMMUNITY_DETAIL = "comment/content/";


    /**
     * Needs a station id appended after the trailing slash.
     */
    public static final String COOPERATIVECOMPANYSTATION_INFO = "cooperativeCompanyStation/app/";
    /**
     * 启动广告
     */
    public static final String BANNER_AD = "setting/";//启动广告接口
    /**
     * This is the parameter name sent with BANNER_AD, not a channel value.
     */
    public static final String CHANNEL_ID = "channelId";//启动广告参数名称
    public static final String CHANNEL_TITLE = "channelTitle";
    public static final String USERFEED_BACK_INFO = "userFeedbackInfo/user";

    /**
     * 微信认证
     * 支付宝订单、微信订单
     */
    public static final String WX_AUTH = "recharge/wx/cash/auth";
    /**
     * CREATE_ALI_ORDER and CREATE_WX_ORDER share the "recharge/" prefix and differ only in their
     * last two segments.
     */
    public static final String CREATE_ALI_ORDER = "recharge/aliPay/order";
    public static final String CREATE_WX_ORDER = "recharge/weChat/order";
}
