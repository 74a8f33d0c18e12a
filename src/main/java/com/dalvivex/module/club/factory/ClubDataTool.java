/*
 * Builds and sends the app's club-related HTTP requests through one shared instance. Each method
 * puts its arguments into a string map, lets RequestUtil.getParams wrap it, and posts it with
 * VolleyUtil. It names the response class that the reply is parsed into before the reply reaches
 * the caller's VolleyCallBack. No method returns a result or keeps state between calls, so results
 * arrive only through the callback. The boolean given to getParams is true for most endpoints,
 * false for the product category call, and for the club detail call depends on whether a token is
 * stored.
 */
package com.dalvivex.module.club.factory;

import android.content.Context;
import android.text.TextUtils;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.category.domain.SearchThinkRes;
import com.dalvivex.module.club.domain.AllComment;
import com.dalvivex.module.club.domain.ClubDetailRes;
import com.dalvivex.module.club.domain.ClubHome;
import com.dalvivex.module.club.domain.GroupIntroduce;
import com.dalvivex.module.club.domain.ProductCategory;
import com.dalvivex.module.club.domain.ReplyRes;
import com.dalvivex.module.home.domain.ContentPools;
import com.dalvivex.net.RequestUtil;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.net.VolleyUtil;
import com.dalvivex.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 兴趣小组请求类
 */
public class ClubDataTool {
    /**
     * Single instance, created lazily and shared by all callers once getInstance has run.
     */
    private static ClubDataTool clubDataTool;

    private ClubDataTool() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check, under the
     * class lock, stops two threads that both saw null from each creating one.
     */
    public static ClubDataTool getInstance() {
        if (clubDataTool == null) {
            synchronized (ClubDataTool.class) {
                if (clubDataTool == null) {
                    clubDataTool = new ClubDataTool();
                }
            }
        }

        return clubDataTool;
    }

    /**
     * 获取商品分类
     */
    public void getProdactCategoryData(Context context, VolleyCallBack<ProductCategory> callBack) {
        // Sends no parameters: getParams receives null and false.
        VolleyUtil.getInstance().post(context, "http://api.shop.example/api/product/category", RequestUtil.getParams(null, false), ProductCategory.class, callBack);
    }

    /**
     * 兴趣小组詳情
     */
    public void getClubDetail(Context context, String id, String lastId, VolleyCallBack<ClubDetailRes> callBack) {
        // lastComtId is added only when lastId is neither null nor zero length, so a caller
        // without a last comment id sends just reviewsId.
        HashMap<String, String> params = new HashMap<>();
        params.put("reviewsId", id);
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastComtId", lastId);
        }
        // The stored token is read with null as the default, so getParams gets true only when some
        // token string has been saved.
        String token = PreferenceHelper.getString("token_string", null);
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/app/clubDetail", RequestUtil.getParams(params, token != null),
                ClubDetailRes.class, callBack);
    }

    /**
     * 评论
     */
    public void comment(Context context, String id, String commentContent, String userId, VolleyCallBack<ReplyRes> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reviewsId", id);
        params.put("commentContent", commentContent);
        params.put("targetUserId", userId);
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/club/recomment", RequestUtil.getParams(params, true),
                ReplyRes.class, callBack);
    }

    /**
     * 点赞
     */
    public void praise(Context context, String id, int type, VolleyCallBack<BaseResponse> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reviewsId", id);
        // The int type is sent as its decimal string, and callers choose its value. praise,
        // contentCollect and beAttention all send a type this way.
        params.put("type", String.valueOf(type));
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/club/praise", RequestUtil.getParams(params, true),
                BaseResponse.class, callBack);
    }

    /**
     * 收藏
     */
    public void contentCollect(Context context, String id, int type, VolleyCallBack<BaseResponse> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reviewsId", id);
        params.put("type", String.valueOf(type));
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/club/collect", RequestUtil.getParams(params, true),
                BaseResponse.class, callBack);
    }

    public void getSearchThinKeywords(Context context, String keyword, VolleyCallBack<SearchThinkRes> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The search text goes out under the key keywords, and the reply is parsed into
        // SearchThinkRes.
        params.put("keywords", keyword);
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/product/think", RequestUtil.getParams(params, true),
                SearchThinkRes.class, callBack);
    }

    /**
     * 获取兴趣频道数据
     */
    public void getClubCard(Context context, VolleyCallBack<ClubHome> callBack) {
        // Sends no parameters beyond what getParams adds; the result is the ClubHome list that
        // ClubCardFrg shows.
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/interest/interestGroups", RequestUtil.getParams(null, true),
                ClubHome.class, callBack);
    }

    /**
     * 兴趣小组话题列表
     */
    public void getTopicContentPools(Context context, int id, int pageIndex, String lastId, VolleyCallBack<ContentPools> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(id));
        params.put("pageIndex", String.valueOf(pageIndex));
        // lastId is put without a check, so a null value goes into the map as is (HashMap permits
        // null values). getClubDetail, by contrast, skips an empty id.
        params.put("lastId", lastId);
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/app/contentsPools", RequestUtil.getParams(params, true),
                ContentPools.class, callBack);
    }

    /**
     * 获取兴趣小组詳情
     */
    public void getGroupIntroduce(Context context, int id, VolleyCallBack<GroupIntroduce> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The int group id is sent as a decimal string; for example, 12 becomes "12".
        params.put("groupId", String.valueOf(id));
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/interest/groupDetail", RequestUtil.getParams(params, true),
                GroupIntroduce.class, callBack);
    }

    /**
     * 关注兴趣小组
     */
    public void beAttention(Context context, int groupId, int type, VolleyCallBack<BaseResponse> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("type", String.valueOf(type));
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/interest/attention", RequestUtil.getParams(params, true),
                BaseResponse.class, callBack);
    }

    /**
     * 获取评论信息
     */
    public void getReplayMessage(Context context, int pageIndex, String lastId,VolleyCallBack<AllComment> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        // Only the page index and lastId are sent; no group or review id scopes this request.
        params.put("lastId", lastId);
        VolleyUtil.getInstance().post(context, "https://api.shop.example/api/interest/replayMessage", RequestUtil.getParams(params, true),
                AllComment.class, callBack);
    }
}
