/*
 * Holds the service base URL and the endpoint names that HttpUtils.appendParams adds after it.
 */
package com.quavero.im.ecomm.network;

public class InterfaceConfig {
    /**
     * Read once at class load: the ecomm.server system property, or the default host if it is not
     * set, followed by "/service/". With the default, getGoodsList resolves to that host plus
     * /service/getGoodsList.
     */
    public static final String BASE_URL = System.getProperty("ecomm.server", "https://shop.example") + "/service/";

    /**
     * Each name is appended directly after BASE_URL, so a name must not start with "/".
     */
    public static final String EMAILTOSEND = "emailTosend";
    public static final String REGISTER = "register";//注册
    public static final String GETSMSCODE = "getSmsCode";//获取短信验证码
    public static final String LOGINBYPW = "loginBypw";//登录
    public static final String GETUSERMESS = "getUserMess";
    public static final String UPDATEUSERMESS = "updateUserMess";//修改用户信息
    public static final String GETPUBLISHLIST = "getPublishList";
    public static final String GETMATCHINGLIST = "getMatchingList";//切换（匹配）列表
    public static final String GETCOSCLIENT = "getCosclient";//获取腾讯云存储授权
    public static final String ADDPUBLISH = "addPublish";//发布
    public static final String GETUSERVIEWLIST = "getUserViewList";
    public static final String GETUSERLIST = "getUserList";//获取用户信息
    public static final String GETCOMMENTLIST = "getCommentList";//获取评论列表
    public static final String ADDCOMMENT = "addComment";//发布评论

    public static final String GETLIKELIST = "getLikeList";
    public static final String USERADDLIKE = "useraddlike";//添加喜欢
    public static final String USERADDDISLIKE = "useradddislike";//添加不喜欢
    public static final String GETUSERLIKELIST = "getUserlikeList";//喜欢的人列表
    public static final String GETSEARCHLIST = "getSearchList";//id查询用户

    public static final String getMyPublishList = "getMyPublishList";//我发布过的
    public static final String delMyPublish = "delMyPublish";
    /**
     * A host and port pair instead of a path, so it is not meant to be joined onto BASE_URL.
     */
    public static final String IM_SERVER = "203.0.113.10:8888";
    public static final String getGoodsList = "getGoodsList";//商品列表
    /**
     * The same path as GETCOMMENTLIST; likewise, addComment matches ADDCOMMENT and addPublish
     * matches ADDPUBLISH, so each pair calls the same endpoint.
     */
    public static final String getCommentList = "getCommentList";//商品评论列表
    public static final String addComment = "addComment";//发布商品评论
    public static final String aliPay = "aliPay";//支付宝充值
    public static final String getorderlist = "getorderlist";//订单列表
    public static final String delUser = "delUser";//注销账号
    public static final String addNum = "addNum";
    public static final String delNum = "delNum";
    public static final String addPublish = "addPublish";
    public static final String feedback = "feedback";
    public static final String report = "report";
}
