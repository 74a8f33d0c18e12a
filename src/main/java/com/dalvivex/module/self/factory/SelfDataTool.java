/*
 * Wraps every personal-center server call (login, registration, addresses, orders, feedback,
 * favorites, vouchers, videos, phone binding) as one method that builds a string map of form
 * fields and hands it to the shared VolleyUtil instance as a POST, with the response parsed into
 * the domain class passed alongside. Callers get results only through the VolleyCallBack they pass
 * in; no method returns data or keeps any of it. The only state is the lazily created singleton.
 * Every request goes through RequestUtil.getParams; its boolean argument is false only for the
 * five calls made before a user has logged in (oauth, both logins, registration, password reset,
 * validation code) and true for all others.
 */
package com.dalvivex.module.self.factory;

import android.content.Context;
import android.text.TextUtils;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.VideoInfo;
import com.dalvivex.module.self.domain.AddressInfo;
import com.dalvivex.module.self.domain.AddressList;
import com.dalvivex.module.self.domain.FeedBack;
import com.dalvivex.module.self.domain.LoginRes;
import com.dalvivex.module.self.domain.LogisticsRes;
import com.dalvivex.module.self.domain.MyCollect;
import com.dalvivex.module.self.domain.MyCollectArticle;
import com.dalvivex.module.self.domain.OrderDetailRes;
import com.dalvivex.module.self.domain.OrderListRes;
import com.dalvivex.module.self.domain.QuestionList;
import com.dalvivex.module.self.domain.RegistRes;
import com.dalvivex.module.self.domain.UpGrade;
import com.dalvivex.module.self.domain.UserInfoData;
import com.dalvivex.module.self.domain.ValidateVoucher;
import com.dalvivex.module.self.domain.VideoList;
import com.dalvivex.module.self.domain.VoucherList;
import com.dalvivex.net.RequestUtil;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.net.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Each endpoint constant repeats the full host prefix, so moving to another server means editing
 * every constant below rather than one shared base.
 */
public class SelfDataTool {
    /**
     * 获取个人中心数据请求地址
     */
    private static final String SELFURL = "https://api.shop.example/api/user/info";
    /**
     * 修改个人信息的请求地址
     */
    private static final String AMENDMYINFOURL = "https://api.shop.example/api"
            + "/user/updateUser";
    /**
     * 添加地址的请求地址
     */
    private static final String ADDADDRESSURL = "https://api.shop.example/api"
            + "/user/addressAdd";
    /**
     * 设置为默认地址的请求地址
     */
    private static final String MODIFYDEFAULTADDRESSURL = "https://api.shop.example/api"
            + "/user/addressDefault";

    /**
     * 删除地址的请求地址
     */
    private static final String DELETEADDRESSURL = "https://api.shop.example/api"
            + "/user/addressDel";

    /**
     * 获取地址信息的接口
     */
    private static final String ADDRESSINFOURL = "https://api.shop.example/api"
            + "/user/getAdresList";

    /**
     * 登陆接口地址
     */
    private static final String LOGINURL = "https://api.shop.example/api/user/login";
    /**
     * 验证码登录
     */
    private static final String OAUTHLOGINURL = "https://api.shop.example/api/user/login2";
    /** 注册地址 */
    private static final String REGISTURL = "https://api.shop.example/api/user/register";
    /** 重置密码地址 */
    private static final String RESTPWDURL = "https://api.shop.example/api"
            + "/user/resetPassword";
    /** 获取验证码请求地址 */
    private static final String GETVALIDATECODE = "https://api.shop.example/api"
            + "/user/registerCode";
    /**
     * 获取订单列表
     */
    private static final String ORDERLISTURL = "https://api.shop.example/api"
            + "/order/list";
    /**
     * 订单详情
     */
    private static final String ORDERDETAILURL = "https://api.shop.example/api/order/detail";
    /**
     * 取消订单
     */
    private static final String CANCELORDERURL = "https://api.shop.example/api/order/cancel";
    /**
     * 检查更新
     */
    private static final String GETUPDATA = "https://api.shop.example/api/app/upgrade";

    /**
     * OAuth 授权
     */
    private static final String USEROAUTH = "https://api.shop.example/api/user/oauth";

    /** 提交反馈 */
    private static final String SETFEEDBACK = "https://api.shop.example/api/user/feedback";

    /** 收藏 */
    private static final String MY_COLLECT = "https://api.shop.example/api/product/mymark";

    /** 收藏文章 */
    private static final String MY_COLLECT_ARTICLE = "https://api.shop.example/api/club/collectList";

    /** 获取物流 */
    private static final String GET_DELIVERY = "https://api.shop.example/api/order/delivery";

    /** 校验兑换码 */
    private static final String GET_AUTHCODE = "https://api.shop.example/api/user/validateVoucher";

    /** 确认订单 */
    private static final String CONFIRM_ORDER = "https://api.shop.example/api/order/confirm";

    /** 优惠券列表 */
    private static final String VOUCHER_LIST = "https://api.shop.example/api/user/voucherList";

    /** 评价商品 */
    private static final String PROD_RECOMMENT = "https://api.shop.example/api/product/recomment";
    /** 获取收藏视频列表 */
    private static final String VIDEO_COLLECT_LIST = "https://api.shop.example/api/video/markList";
    /** 视频收藏 */
    private static final String VIDEO_COLLECT = "https://api.shop.example/api/video/collect";
    /** 视频详情 */
    private static final String VIDEO_DETAIL = "https://api.shop.example/api/video/detail";

    /** 反馈列表 */
    private static final String FEEDBACKLIST = "https://api.shop.example/api/user/feedbackList";

    /** 自助服务 */
    private static final String SELF_SERVICE = "https://api.shop.example/api/app/selfService";
    /** 绑定手机号 */
    private static final String BIND_PHONE = "https://api.shop.example/api/user/bindingPhone";


    /**
     * Private so that getInstance is the only way to get an object; the class holds no
     * per-instance fields, so one shared instance serves every caller.
     */
    private SelfDataTool() {
    }

    /**
     * Null until the first getInstance call and never reset afterwards.
     */
    private static SelfDataTool selfDataTool ;


    /**
     * Lazy singleton using a check, then a lock on the class object, then a second check.
     */
    public static SelfDataTool getInstance(){
        // Once the instance exists, this outer test lets later callers return it without taking
        // the lock.
        if (selfDataTool==null){
            synchronized (SelfDataTool.class){
                // Re-tested inside the lock because a second thread may have passed the outer test
                // and created the instance while this thread was waiting for the lock.
                if (selfDataTool==null) selfDataTool = new SelfDataTool();
            }
        }
        return selfDataTool;
    }

    /**
     * The caller's map is passed through unchanged, so it must already use the server's field
     * names; the reply is parsed as LoginRes, the same type as both login methods, so a caller can
     * handle all three logins with one callback type.
     */
    public void userOauth(Context context,Map<String,String> map, VolleyCallBack<LoginRes> volleyCallBack){
        VolleyUtil.getInstance().post(context, USEROAUTH,
                RequestUtil.getParams(map, false),
                LoginRes.class, volleyCallBack);
    }

    /**
     * Password login: the phone number travels under the key phoneCode and the password under
     * password.
     */
    public void userLogin(Context context, String phoneCode, String password, VolleyCallBack<LoginRes> volleyCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneCode", phoneCode);
        map.put("password", password);
        VolleyUtil.getInstance().post(context, LOGINURL,
                RequestUtil.getParams(map, false),
                LoginRes.class, volleyCallBack);
    }

    /**
     * Login by phone and code: sends phoneCode and validateCode instead of a password, and still
     * expects LoginRes.
     */
    public void oauthLogin(Context context, String phoneCode, String validateCode, VolleyCallBack<LoginRes> volleyCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneCode", phoneCode);
        map.put("validateCode", validateCode);
        VolleyUtil.getInstance().post(context, OAUTHLOGINURL,
                RequestUtil.getParams(map, false),
                LoginRes.class, volleyCallBack);
    }

    /**
     * 用户注册
     *
     * @param context
     * @param map 需要传入的参数
     */
    public void userRegist(Context context, Map<String, String> map,
                           VolleyCallBack<RegistRes> volleyCallBack) {
        // Like userOauth, the map goes through as given with the flag false; only RegistRes here
        // carries a registration-specific reply type.
        VolleyUtil.getInstance().post(context, REGISTURL,
                RequestUtil.getParams(map, false),
                RegistRes.class, volleyCallBack);
    }

    /**
     * 重置密码
     *
     * @param context
     * @param map 需要传入的参数
     */
    public void restPwd(Context context, Map<String, String> map,
                        VolleyCallBack<BaseResponse> volleyCallBack) {
        // The reply is only a BaseResponse, so the caller learns success or failure but gets no
        // user data back.
        VolleyUtil.getInstance().post(context, RESTPWDURL,
                RequestUtil.getParams(map, false),
                BaseResponse.class, volleyCallBack);
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param map 需要传入的参数
     */
    public void getValidateCode(Context context, Map<String, String> map,
                                VolleyCallBack<BaseResponse> volleyCallBack) {
        // Requests a code for the number in the map; oauthLogin and bindPhoneNum later send a code
        // under the key validateCode.
        VolleyUtil.getInstance().post(context, GETVALIDATECODE,
                RequestUtil.getParams(map, false),
                BaseResponse.class, volleyCallBack);
    }

    /**
     * 获取地址信息
     */
    public void getAdressInfo(Context context,
                              VolleyCallBack<AddressList> volleyCallBack) {
        // Null map with the flag true, so everything posted comes from getParams alone; the same
        // pattern appears in getSelfData, getUpGrade, getFeedbackList, getVoucherList and
        // getQuestionList.
        VolleyUtil.getInstance().post(context, ADDRESSINFOURL,
                RequestUtil.getParams(null, true),
                AddressList.class, volleyCallBack);
    }

    /**
     * 删除选中地址
     *
     * @param context
     * @param addressId 地址ID
     */
    public void deleteAddress(Context context, String addressId,
                              VolleyCallBack<BaseResponse> volleyCallBack) {
        // The id is sent as a string under addressId, the same key modifyDefaultAddress uses.
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        VolleyUtil.getInstance().post(context, DELETEADDRESSURL,
                RequestUtil.getParams(map, true),
                BaseResponse.class, volleyCallBack);
    }

    /**
     * 添加地址
     */
    public void addressAdd(Context context, Map<String, String> map,
                           VolleyCallBack<AddressInfo> volleyCallBack) {
        // Unlike the other address calls, the reply parses to AddressInfo rather than
        // BaseResponse, so the caller receives the stored address object.
        VolleyUtil.getInstance().post(context, ADDADDRESSURL,
                RequestUtil.getParams(map, true),
                AddressInfo.class, volleyCallBack);
    }

    /**
     * 设置为默认收货地址
     *
     * @param context
     * @param addressId
     */
    public void modifyDefaultAddress(Context context, String addressId,
                                     VolleyCallBack<BaseResponse> volleyCallBack) {
        // Only the id is sent; the server is left to pick which address is no longer the default.
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        VolleyUtil.getInstance().post(context, MODIFYDEFAULTADDRESSURL,
                RequestUtil.getParams(map, true),
                BaseResponse.class, volleyCallBack);
    }

    /**
     * 获取个人信息数据
     *
     * @param context
     * @param volleyCallBack
     */
    public void getSelfData(Context context,
                            VolleyCallBack<UserInfoData> volleyCallBack) {
        // Fetches the profile as UserInfoData; amendUserInfo writes changes through a separate
        // endpoint and gets back only a BaseResponse.
        VolleyUtil.getInstance().post(context, SELFURL,
                RequestUtil.getParams(null, true),
                UserInfoData.class, volleyCallBack);
    }

    /**
     * 获取订单列表
     *
     * @param orderType
     * @param orderStatus
     * @param orderCode
     * @param pageIndex
     */
    public void getOrderList(Context context, int orderType, int orderStatus,
                             String orderCode, int pageIndex,
                             VolleyCallBack<OrderListRes> volleyCallBack) {
        // The map holds only strings, so the int filters are converted first; for example
        // orderType 2 and orderStatus 0 become "2" and "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("orderType", String.valueOf(orderType));
        map.put("orderStatus", String.valueOf(orderStatus));
        // TextUtils.isEmpty is true for both null and "", so in either case the orderCode key is
        // left out entirely rather than sent blank; with orderCode "" the map holds just
        // orderType, orderStatus and pageIndex.
        if (!TextUtils.isEmpty(orderCode)) {
            map.put("orderCode", orderCode);
        }
        // The page number goes through unchanged, so whether paging starts at 0 or 1 is up to the
        // caller and the server.
        map.put("pageIndex",  String.valueOf(pageIndex));
        VolleyUtil.getInstance().post(context, ORDERLISTURL,
                RequestUtil.getParams(map, true),
                OrderListRes.class, volleyCallBack);
    }

    /**
     * 修改个人信息
     *
     * @param context
     * @param map
     */
    public void amendUserInfo(Context context, Map<String, String> map,
                              VolleyCallBack<BaseResponse> volleyCallBack) {
        // The field map comes straight from the caller and is posted with the flag true, like
        // every call made after login.
        VolleyUtil.getInstance().post(context, AMENDMYINFOURL,
                RequestUtil.getParams(map, true),
                BaseResponse.class, volleyCallBack);
    }

    /**
     * 取消订单
     *
     * @param context
     * @param orderCode
     */
    public void cancelOrder(Context context, String orderCode, VolleyCallBack<BaseResponse> volleyCallBack) {
        // Cancelling, confirming, detail, delivery and review all identify the order only by the
        // string sent under orderCode.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        VolleyUtil.getInstance().post(context, CANCELORDERURL,
                RequestUtil.getParams(map, true),
                BaseResponse.class, volleyCallBack);
    }

    /**
     * 检查更新
     *
     * @param context
     * @param volleyCallBack
     */
    public void getUpGrade(Context context, VolleyCallBack<UpGrade> volleyCallBack) {
        // Sends no fields of its own; the UpGrade reply is passed to the callback as is, and any
        // version comparison happens elsewhere.
        VolleyUtil.getInstance().post(context, GETUPDATA,
                RequestUtil.getParams(null, true),
                UpGrade.class, volleyCallBack);
    }

    /**
     * 消息反馈
     */
    public void setfeedback(Context context, String content, String model, VolleyCallBack<FeedBack> volleyCallBack) {
        // Both values are stored even when null, since HashMap accepts null values; checking for
        // empty feedback text is left to the caller.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("content", content);
        parmas.put("model", model);
        VolleyUtil.getInstance().post(context, SETFEEDBACK,
                RequestUtil.getParams(parmas, true),
                FeedBack.class, volleyCallBack);
    }

    /**
     * 获取反馈列表
     *
     * @param context
     * @param volleyCallBack
     */
    public void getFeedbackList(Context context, VolleyCallBack<FeedBack> volleyCallBack) {
        // Parses into FeedBack, the same type setfeedback returns, so one callback type can serve
        // both submitting and listing.
        VolleyUtil.getInstance().post(context, FEEDBACKLIST,
                RequestUtil.getParams(null, true),
                FeedBack.class, volleyCallBack);
    }

    /**
     * 订单详情
     *
     * @param context
     * @param orderCode
     * @param volleyCallBack
     */
    public void getOrderDetail(Context context, String orderCode, VolleyCallBack<OrderDetailRes> volleyCallBack) {

        // One-key map, same shape as cancelOrder and confirmOrder; only the endpoint and the reply
        // type OrderDetailRes differ.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        VolleyUtil.getInstance().post(context, ORDERDETAILURL,
                RequestUtil.getParams(map, true),
                OrderDetailRes.class, volleyCallBack);

    }

    /**
     * 确认订单
     *
     * @param context
     * @param orderCode
     * @param volleyCallBack
     */
    public void confirmOrder(Context context, String orderCode, VolleyCallBack<BaseResponse> volleyCallBack) {

        // Reply is a plain BaseResponse; any refreshed order state has to be fetched again, for
        // example through getOrderDetail.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        VolleyUtil.getInstance().post(context, CONFIRM_ORDER,
                RequestUtil.getParams(map, true),
                BaseResponse.class, volleyCallBack);

    }

    /**
     * 获取收藏数据
     *
     * @param context
     * @param pageIndex
     * @param volleyCallBack
     */
    public void getMyCollect(Context context, int pageIndex, VolleyCallBack<MyCollect> volleyCallBack) {

        // Concatenating with an empty string gives the same text as String.valueOf; pageIndex 3
        // becomes "3".
        HashMap<String, String> map = new HashMap<>();
        String page = pageIndex + "";
        map.put("pageIndex", page);
        VolleyUtil.getInstance().post(context, MY_COLLECT,
                RequestUtil.getParams(map, true),
                MyCollect.class, volleyCallBack);

    }

    /**
     * 获取物流信息
     *
     * @param context
     * @param orderCode
     * @param volleyCallBack
     */
    public void getDelivery(Context context, String orderCode, VolleyCallBack<LogisticsRes> volleyCallBack) {
        // Delivery tracking for one order, parsed into LogisticsRes.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        VolleyUtil.getInstance().post(context, GET_DELIVERY,
                RequestUtil.getParams(map, true),
                LogisticsRes.class, volleyCallBack);
    }

    /**
     * 获取我的收藏文章
     *
     * @param context
     * @param volleyCallBack
     */
    public void getMyCollectArticle(Context context, int pageIndex, VolleyCallBack<MyCollectArticle> volleyCallBack) {
        // Same paging shape as getMyCollect but for collected articles, parsed into
        // MyCollectArticle.
        HashMap<String, String> map = new HashMap<>();
        String page = pageIndex + "";
        map.put("pageIndex", page);
        VolleyUtil.getInstance().post(context, MY_COLLECT_ARTICLE,
                RequestUtil.getParams(map, true),
                MyCollectArticle.class, volleyCallBack);
    }

    /**
     * 校验兑换码
     *
     * @param context
     * @param code
     */
    public void getAuthcode(Context context, String code, VolleyCallBack<ValidateVoucher> volleyCallBack) {
        // The parameter is named code but goes to the server under the key voucherCode; the reply
        // is a ValidateVoucher rather than a BaseResponse.
        HashMap<String, String> map = new HashMap<>();
        map.put("voucherCode", code);
        VolleyUtil.getInstance().post(context, GET_AUTHCODE,
                RequestUtil.getParams(map, true),
                ValidateVoucher.class, volleyCallBack);
    }

    /**
     * 获取优惠券列表
     *
     * @param context
     */
    public void getVoucherList(Context context, VolleyCallBack<VoucherList> volleyCallBack) {
        // Takes no paging argument, unlike the collection lists, so the server decides how many
        // vouchers come back.
        VolleyUtil.getInstance().post(context, VOUCHER_LIST,
                RequestUtil.getParams(null, true),
                VoucherList.class, volleyCallBack);

    }

    /**
     * 评价商品
     *
     * @param context
     * @param commentContent
     * @param orderCode
     */
    public void prodRecomment(Context context, String commentContent, String orderCode,
                              VolleyCallBack<BaseResponse> volleyCallBack) {
        // The review text and the order it belongs to are the only fields; no product id or rating
        // is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("commentContent", commentContent);
        map.put("orderCode", orderCode);
        VolleyUtil.getInstance().post(context, PROD_RECOMMENT,
                RequestUtil.getParams(map, true),
                BaseResponse.class, volleyCallBack);
    }

    /**
     * 获取视频收藏列表
     *
     * @param context
     * @param pageIndex 索引
     */
    public void videoList(Context context, int pageIndex, VolleyCallBack<VideoList> volleyCallBack) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf here and pageIndex + "" in getMyCollect give identical text, so the
        // paging lists behave the same.
        map.put("pageIndex", String.valueOf(pageIndex));
        VolleyUtil.getInstance().post(context, VIDEO_COLLECT_LIST,
                RequestUtil.getParams(map, true),
                VideoList.class, volleyCallBack);
    }

    /**
     * 视频收藏
     *
     * @param context
     * @param videoID  视频的id
     * @param type     收藏类型
     * @param callBack
     */
    public void videoCollect(Context context, String videoID, int type, VolleyCallBack<BaseResponse> callBack) {
        // type is not range-checked here; whatever int the caller passes, for example 1, is sent
        // as "1", and its meaning rests with the server.
        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", videoID);
        map.put("type", String.valueOf(type));
        VolleyUtil.getInstance().post(context, VIDEO_COLLECT,
                RequestUtil.getParams(map, true),
                BaseResponse.class, callBack);
    }

    /**
     * 获取视频详情
     *
     * @param context
     * @param advertId advertId 广告id
     */
    public void getVideoDetail(Context context, int advertId, VolleyCallBack<VideoInfo> volleyCallBack) {
        // advertId is sent as a decimal string, e.g. 42 becomes "42", and the reply uses the home
        // module's VideoInfo type.
        HashMap<String, String> map = new HashMap<>();
        map.put("advertId", String.valueOf(advertId));
        VolleyUtil.getInstance().post(context, VIDEO_DETAIL,
                RequestUtil.getParams(map, true),
                VideoInfo.class, volleyCallBack);
    }

    /**
     * 获取自助服务内容
     *
     * @param context
     * @param volleyCallBack 回调函数
     */
    public void getQuestionList(Context context, VolleyCallBack<QuestionList> volleyCallBack) {
        // Calls the self-service endpoint with no fields and parses the reply as QuestionList.
        VolleyUtil.getInstance().post(context, SELF_SERVICE,
                RequestUtil.getParams(null, true),
                QuestionList.class, volleyCallBack);
    }

    /**
     * 绑定手机号
     *
     * @param context
     * @param phoneCode 手机号
     * @param validateCode 验证码
     * @param callback
     */
    public void bindPhoneNum(Context context, String phoneCode, String validateCode, VolleyCallBack<BaseResponse> callback){
        // Sends the same keys as oauthLogin, phoneCode and validateCode, but with the flag true,
        // so it is meant for an already logged-in session rather than for logging in.
        HashMap<String,String> map = new HashMap<>();
        map.put("phoneCode",phoneCode);
        map.put("validateCode",validateCode);
        VolleyUtil.getInstance().post(context, BIND_PHONE,
                RequestUtil.getParams(map, true),
                BaseResponse.class, callback);
    }
}
