/*
 * A lazily created singleton gives each backend endpoint its own method. Each method turns its
 * arguments into a map of string parameters, passes the map through RequestUtil.getParams with a
 * boolean flag, and posts it with VolleyUtil to a fixed URL. The response class is passed along so
 * the result reaches the given callback. Optional arguments are left out of the map when they are
 * empty or a sentinel value. The flag is true for the cart, order, favourite, subscription,
 * content, voucher and search calls, and false for the upgrade, index, club, listing, business,
 * past and comment calls. For product detail it depends on whether a token is stored.
 */
package com.dalvivex.module.home.factory;

import android.content.Context;
import android.text.TextUtils;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.AdvertList;
import com.dalvivex.module.home.domain.AppInfo;
import com.dalvivex.module.home.domain.Business;
import com.dalvivex.module.home.domain.CartInfo;
import com.dalvivex.module.home.domain.ContentPools;
import com.dalvivex.module.home.domain.HomeCard;
import com.dalvivex.module.home.domain.OrderPayInfo;
import com.dalvivex.module.home.domain.PastIndex;
import com.dalvivex.module.home.domain.ProdCommentRes;
import com.dalvivex.module.home.domain.ProductD;
import com.dalvivex.module.home.domain.ProductList;
import com.dalvivex.module.home.domain.SearchResult;
import com.dalvivex.module.home.domain.SubscriptBean;
import com.dalvivex.net.RequestUtil;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.net.VolleyUtil;
import com.dalvivex.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class HomeDataTool {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static HomeDataTool homeTool = null;

    private HomeDataTool() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static HomeDataTool getInstance() {
        if (homeTool == null) {
            synchronized (HomeDataTool.class) {
                if (homeTool == null) {
                    homeTool = new HomeDataTool();
                }
            }
        }

        return homeTool;
    }

    public void getSplashInfo(Context context, VolleyCallBack<AppInfo> callBack) {
        // Sends no parameters of its own; getParams gets a null map with the flag false.
        VolleyUtil.getInstance().post(context,
                "http://api.shop.example/api/app/upgrade",
                RequestUtil.getParams(null, false),
                AppInfo.class,
                callBack);
    }

    /**
     * 获取首页数据
     *
     * @param context
     * @param callBack
     */
    public void getHomeData(Context context, int page, VolleyCallBack<HomeCard> callBack) {

        // The page number goes out as a decimal string under pageIndex.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        VolleyUtil.getInstance().post(context,
                "http://api.shop.example/api/app/index",
                RequestUtil.getParams(map, false),
                HomeCard.class,
                callBack);

    }

    /**
     * 乐说会列表数据
     * @param context
     * @param callBack
     */
    public void getClubData(Context context, VolleyCallBack<HomeCard> callBack) {
        VolleyUtil.getInstance().post(context,
                "http://api.shop.example/api/app/clubIndex",
                RequestUtil.getParams(null, false),
                HomeCard.class,
                callBack);
    }

    /**
     * 获取商品列表
     *
     * @param context
     * @param map
     * @param callBack
     */
    public void getProdacutListData(Context context, Map<String, String> map, VolleyCallBack<ProductList> callBack) {
        VolleyUtil.getInstance().post(context,
                "http://api.shop.example/api/product/productList",
                RequestUtil.getParams(map, false),
                ProductList.class,
                callBack);
    }

    /**
     * 获取商品详情详细数据
     *
     * @param context
     * @param callBack
     */
    public void getProductDetail(Context context, String prodId, VolleyCallBack<ProductD> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("prodId", prodId);
        // The flag given to getParams is true only when a string is stored under token_string. The
        // detail request is sent whether or not one exists.
        String token = PreferenceHelper.getString("token_string", null);
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/product/detail",
                RequestUtil.getParams(map, token != null),
                ProductD.class,
                callBack);

    }

    /**
     * 商家信息
     *
     * @param context
     * @param currentPage
     * @param callBack
     */
    public void getProductBusiness(Context context, String supplierId, int currentPage, VolleyCallBack<Business> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("supplierId", supplierId);
        // pageIndex is sent only for positive pages. A value of 0 or less leaves it out and sends
        // supplierId alone.
        if (currentPage > 0) {
            map.put("pageIndex", String.valueOf(currentPage));
        }

        VolleyUtil.getInstance().post(context,
                "http://api.shop.example/api/product/business",
                RequestUtil.getParams(map, false),
                Business.class,
                callBack);
    }

    /**
     * 获取往期列表数据
     *
     * @param context
     * @param page
     * @param callBack
     */
    public void getPastListData(Context context, int page, VolleyCallBack<PastIndex> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        VolleyUtil.getInstance().post(context,
                "http://api.shop.example/api/app/pastIndex",
                RequestUtil.getParams(map, false),
                PastIndex.class,
                callBack);

    }

    /**
     * 购物车列表
     *
     * @param context
     * @param callBack
     */
    public void getCartList(Context context, String prodIds, VolleyCallBack<CartInfo> callBack) {

        // When prodIds is null the map stays null, the same way the no-argument calls pass null to
        // getParams.
        Map<String, String> map = null;
        if (prodIds != null) {
            map = new HashMap<>();
            map.put("prodIds", prodIds);
        }

        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/cart/buyCart",
                RequestUtil.getParams(map, true),
                CartInfo.class,
                callBack);

    }


    /**
     * 购物车添加
     *
     * @param context
     * @param prodId
     * @param prodCount
     * @param callBack
     */
    public void addCartProd(Context context, String prodId, int prodCount, int type, VolleyCallBack<BaseResponse> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("prodId", prodId);
        map.put("prodCount", String.valueOf(prodCount));
        // A type of -1 acts as "not given" and leaves the key out.
        if (type != -1) {
            map.put("type", String.valueOf(type));
        }
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/cart/add",
                RequestUtil.getParams(map, true),
                BaseResponse.class,
                callBack);

    }

    /**
     * 购物车删除商品
     *
     * @param context
     * @param prodIds
     * @param callBack
     */
    public void deleteCartProd(Context context, String prodIds, VolleyCallBack<BaseResponse> callBack) {
        Map<String, String> map = new HashMap<>();
        // The prodIds argument is sent under the singular key prodId.
        map.put("prodId", prodIds);
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/cart/delete",
                RequestUtil.getParams(map, true),
                BaseResponse.class,
                callBack);

    }

    /**
     * 购物车删除过期商品
     *
     * @param context
     * @param callBack
     */
    public void deleteCartExpired(Context context, VolleyCallBack<BaseResponse> callBack) {
        // Takes no arguments beyond the callback and sends a null map with the flag true.
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/cart/expired",
                RequestUtil.getParams(null, true),
                BaseResponse.class,
                callBack);
    }

    /**
     * 获取结算相关数据
     *
     * @param context
     * @param orderCode
     * @param prodIds
     * @param callBack
     */
    public void accountCenter(Context context, String orderCode, String prodIds, VolleyCallBack<AccountCenterRes> callBack) {
        Map<String, String> map = new HashMap<>();
        // A null or empty orderCode or prodIds is left out. If both are missing, an empty map is
        // sent.
        if (!TextUtils.isEmpty(orderCode)) {
            map.put("orderCode", orderCode);
        }
        if (!TextUtils.isEmpty(prodIds)) {
            map.put("prodIds", prodIds);
        }


        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/cart/accountCenter",
                RequestUtil.getParams(map, true),
                AccountCenterRes.class,
                callBack);

    }

    /**
     * 提交订单
     *
     * @param context
     * @param addressId
     * @param payMode
     * @param orderCode
     * @param volumePhone
     * @param voucherId
     * @param callBack
     */
    public void addOrder(Context context, String addressId, int payMode, String orderCode,
                         String userRemark, String volumePhone, String voucherId, VolleyCallBack<OrderPayInfo> callBack) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(addressId)) {
            map.put("addressId", addressId);
        }
        // payMode is always sent. The other fields are added only when non-empty.
        map.put("payMode", String.valueOf(payMode));
        if (!TextUtils.isEmpty(orderCode)) {
            map.put("orderCode", orderCode);
        }
        if (!TextUtils.isEmpty(userRemark)) {
            map.put("userRemark", userRemark);
        }
        if (!TextUtils.isEmpty(volumePhone)) {
            map.put("volumePhone", volumePhone);
        }
        if (!TextUtils.isEmpty(voucherId)) {
            map.put("voucherId", voucherId);
        }
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/order/add",
                RequestUtil.getParams(map, true),
                OrderPayInfo.class,
                callBack);
    }

    /**
     * 收藏
     *
     * @param context
     * @param prodId
     * @param callBack
     */
    public void collectProd(Context context, String prodId, int isMark, VolleyCallBack<BaseResponse> callBack) {
        Map<String, String> map = new HashMap<>();
        // Logs the product id before the request is built.
        L.d("delcollect" + prodId);

        map.put("prodId", prodId);
        // isMark is sent exactly as given; this method does not check its value.
        map.put("isMark", String.valueOf(isMark));
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/product/mark",
                RequestUtil.getParams(map, true),
                BaseResponse.class,
                callBack);
    }

    /**
     * 话题订阅
     *
     * @param context
     * @param type
     * @param callBack
     */
    public void getSubscript(Context context, int type, VolleyCallBack<SubscriptBean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));

        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/app/subscript",
                RequestUtil.getParams(map, true),
                SubscriptBean.class,
                callBack);
    }

    public void getContentPools(Context context, String entryId, VolleyCallBack<ContentPools> callBack) {
        Map<String, String> map = new HashMap<>();
        // entryId is always put in the map, even when it is null.
        map.put("entryId", entryId);
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/app/contentsPools",
                RequestUtil.getParams(map, true),
                ContentPools.class,
                callBack);
    }

    public void getCardMore(Context context, String cardId, String pageIndex, VolleyCallBack<AdvertList> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("cardId", cardId);
        // pageIndex is already a string here and is passed through unchanged.
        map.put("pageIndex", pageIndex);
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/app/clubMore",
                RequestUtil.getParams(map, true),
                AdvertList.class,
                callBack);
    }

    public void getProdComment(Context context, String prodId, String lastcomtId, VolleyCallBack<ProdCommentRes> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("prodId", prodId);
        // The comment cursor is sent only when non-empty, and its key is spelled lastComtId.
        if (!TextUtils.isEmpty(lastcomtId)) {
            map.put("lastComtId", lastcomtId);
        }
        VolleyUtil.getInstance().post(context,
                "http://api.shop.example/api/product/comment",
                RequestUtil.getParams(map, false),
                ProdCommentRes.class,
                callBack);

    }

    public void receiveVoucher(Context context, String entityId, VolleyCallBack<BaseResponse> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("entityId", entityId);
        VolleyUtil.getInstance().post(context,
                "https://api.shop.example/api/user/receiveVoucher",
                RequestUtil.getParams(map, true),
                BaseResponse.class,
                callBack);


    }

    public void getSearchResult(Context context, String keword,int searchType,int pageIndex,VolleyCallBack<SearchResult> callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("keywords",keword);
        params.put("searchType", String.valueOf(searchType));
        params.put("pageIndex",String.valueOf(pageIndex));
        // All three parameters are always sent. The numbers are converted to decimal strings, and
        // the keyword goes under the key keywords.
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/appIndex/search", RequestUtil.getParams(params, true), SearchResult.class, callBack);
    }
}
