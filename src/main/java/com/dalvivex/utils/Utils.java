/*
 * Assorted app helpers: phone-number and version checks, a one-time copy of a bundled database
 * from assets, random codes, clearing stored login data and content-URI path lookup. dealWithUrl
 * routes web links and the app's virtual-link scheme to activities, EventBus events or network
 * calls. Several of these paths read the "token_string" preference. spClear removes it, after
 * which every login-gated branch in dealWithUrl sends the user to LoginAct instead.
 */
package com.dalvivex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.home.activity.ContentPoolsAct;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.ProductListAct;
import com.dalvivex.module.home.activity.SellerShopAct;
import com.dalvivex.module.home.activity.WebViewAct;
import com.dalvivex.module.home.domain.PseudoLink;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.net.VolleyCallBack;

import de.greenrobot.event.EventBus;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Utils {

    /**
     * Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5; getChineseCount
     * counts its matches.
     */
    public static final String regEx = "[\\u4e00-\\u9fa5]";

    /**
     * 判断手机号是否正确
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileRight(String mobiles) {
        // matches() requires the whole string to fit: eleven digits, the first being 1 and the
        // second one of 3, 4, 5, 7 or 8. "13800000000" passes, while "12800000000" and any
        // 12-digit number fail.
        String reg = "[1][34578]\\d{9}";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(mobiles);
        return matcher.matches();
    }

    /**
     * 初始化文件（将数据库拷贝到手机系统）..............
     *
     * @param context
     */
    public static void initFile(Context context) {
        copyAssetFile("location.db", context);
    }

    /**
     * 拷贝数据文件到手机系统文件夹
     *
     * @param filename 数据文件名称
     * @param ctx      上下文
     */
    public static void copyAssetFile(final String filename, final Context ctx) {
        File file = new File(ctx.getFilesDir(), filename);

        // An existing non-empty file counts as already copied; an empty or missing one triggers a
        // copy. The copy runs on a new thread, so the method returns before the file is written
        // and callers cannot assume it is ready.
        if (file.exists() && file.length() > 0) {
            L.i("数据文件已经存在,无需拷贝");
        } else {
            // 在这里将耗时的操作放到子线程中去进行

            new Thread() {
                @Override
                public void run() {
                    File file = new File(ctx.getFilesDir(), filename);
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {

                        AssetManager am = ctx.getAssets();
                        is = am.open(filename);
                        fos = new FileOutputStream(file);
                        int len = -1;
                        byte[] buffer = new byte[1024];
                        // Streams the asset in 1 KB chunks until read returns -1.
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        is.close();
                        L.i(filename + "数据文件初始化成功");
                    } catch (Exception e) {
                        // On any failure the partial file is deleted, so the next call's existence
                        // check starts a fresh copy instead of accepting a truncated file. Both
                        // streams are closed again in finally, where closeQuietly swallows any
                        // error from a second close.
                        closeQuietly(fos);
                        file.delete();
                        L.i(filename + "数据文件初始化失败");
                        e.printStackTrace();
                    } finally {
                        closeQuietly(fos);
                        closeQuietly(is);
                    }
                }
            }.start();
        }
    }

    /**
     * Ignores null and swallows any exception thrown by close().
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    public static int getChineseCount(CharSequence str) {

        int count = 0;

        Pattern p = Pattern.compile(regEx);

        Matcher m = p.matcher(str);

        while (m.find()) {

            // The pattern has no groups, so groupCount() is 0 and each match adds exactly 1.
            // Adding length() counts every ideograph twice: "ab中文" gives 2 + 4 = 6.
            for (int i = 0; i <= m.groupCount(); i++) {

                count = count + 1;

            }

        }

        //str.length = getChineseCount(s) + getOtherCount(s)
        return count + str.length();
    }

    /**
     * 获取6位数的混合数字
     *
     * @return
     */
    public static String getStringRandom() {

        String val = "";
        Random random = new Random();

        //生成6位随机字符
        for (int i = 0; i < 6; i++) {

            // Each of the six characters is a digit or a letter with equal odds. A letter is
            // uppercase (base 65, 'A') or lowercase (base 97, 'a') with equal odds, plus an offset
            // of 0 to 25.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";

            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;

                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }

        return val;
    }

    /**
     * Returns true when the URL was handled here: a login redirect, or a virtual link that was
     * acted on or failed to parse. Returns false for empty input, http links and anything
     * unrecognized, even when a WebViewAct was started.
     */
    public static boolean dealWithUrl(Context context, String url, boolean isFromWebViewAct) {
        boolean deal = false;
        L.i("with url = " + url);
        if (!TextUtils.isEmpty(url)) {

            // The one-argument URLDecoder.decode uses the platform default charset.
            String realUrl = URLDecoder.decode(url);
            L.i("decode url = " + realUrl);
            if (realUrl.startsWith("http")) {
                // A token is appended only to links that end in login=1 and point at the shop
                // server. Without a stored token the user is sent to LoginAct and the method
                // returns true without opening the page.
                if (realUrl.endsWith("login=1") && isShopUrl(realUrl)) {
                    String token = PreferenceHelper.getString("token_string", null);
                    if (TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(context, LoginAct.class);
                        context.startActivity(intent);
                        T.instance.tShort("请先登录");
                        return true;
                    }
                    realUrl += "&token=" + token;
                }

                Intent intent = null;
                // When called from WebViewAct nothing is started here and the method returns
                // false.
                if (!isFromWebViewAct) {
                    intent = new Intent(context, WebViewAct.class);
                    intent.putExtra("web_view_url", realUrl);
                    context.startActivity(intent);
                }
            } else if (realUrl.startsWith("yueshiopen://virtual?params=")) {
                // startsWith puts the prefix at index 0, so this takes everything after it as the
                // JSON payload.
                String urlContent = realUrl.substring(realUrl
                        .indexOf("yueshiopen://virtual?params=") + "yueshiopen://virtual?params="
                        .length());
                L.i("urlContent = " + urlContent);

                // Payloads shorter than two characters (the smallest JSON object is "{}") fall
                // through, and the method returns false.
                if (urlContent.length() >= 2) {

                    PseudoLink pseudoLink = null;
                    try {
                        pseudoLink = GsonMapper.getInstance().fromJson
                                (urlContent, PseudoLink.class);
                    } catch (Exception e) {
                        L.i("parse urlContent error: " + e.toString());
                    }
                    // A payload that fails to parse still counts as handled and returns true with
                    // no action.
                    if (pseudoLink == null) {
                        return true;
                    }

                    Intent intent = null;
                    // The first matching flag wins, so a link with several flags set takes the
                    // earliest branch. Add-to-cart needs a token. It tags the link with the
                    // calling context's class and posts it to EventBus subscribers instead of
                    // opening a screen.
                    if (pseudoLink.isAddCartProd()) {

                        String token = PreferenceHelper.getString("token_string", null);
                        if (TextUtils.isEmpty(token)) {
                            intent = new Intent(context, LoginAct.class);
                            context.startActivity(intent);
                            T.instance.tShort("登录后才能添加哦~");
                            return true;
                        }
                        pseudoLink.setClazz(context.getClass());
                        EventBus.getDefault().post(pseudoLink);
                    } else if (pseudoLink.isToBrandPage()) {
                        //品牌页，不做跳转
                    } else if (pseudoLink.isToBusiness()) {
                        //商家页
                        intent = new Intent(context, SellerShopAct.class);
                        intent.putExtra("supplier_id", pseudoLink.getEntityId());
                        // Seller and content pages start as a new task kept out of recents.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    } else if (pseudoLink.isToProdDetails() || pseudoLink.isBuyProd()) {
                        //商品详情
                        intent = new Intent(context, ProductDetailsAct.class);
                        intent.putExtra("product_id", pseudoLink.getEntityId());
                    } else if (pseudoLink.isToContentsPage()) {
                        //内容详情
                        intent = new Intent(context, ContentAct.class);
                        intent.putExtra("reviews_id", pseudoLink.getEntityId());
                        intent.putExtra("is_topic_content", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    } else if (pseudoLink.isToHome() || pseudoLink.isToPastIndex() ||
                            pseudoLink.isToClub() || pseudoLink.isToCategoryPage()) {
                        //首页/潮流侦查/俱乐部/分类页
                        App.getInstance().cleanOtherActivity();
                        EventBus.getDefault().post(pseudoLink);
                    } else if (pseudoLink.isToCategoryProdList()) {
                        //分类下商品列表

                        intent = new Intent(context, ProductListAct.class);
                        intent.putExtra("entry_id", pseudoLink.getEntityId());
                        // The type extra selects the list source: "2" for a category's products,
                        // "3" for a product pool.
                        intent.putExtra("type", "2");
                    } else if (pseudoLink.isToProductPools()) {
                        //商品池
                        intent = new Intent(context, ProductListAct.class);
                        intent.putExtra("entry_id", pseudoLink.getEntityId());
                        intent.putExtra("type", "3");
                    } else if (pseudoLink.isContentList()) {
                        //内容池
                        intent = new Intent(context, ContentPoolsAct.class);
                        intent.putExtra("entry_id", pseudoLink.getEntityId());
                    } else if (pseudoLink.isReceiveVoucher()) {
                        //领取某一张优惠券
                        String token = PreferenceHelper.getString("token_string", null);
                        if (TextUtils.isEmpty(token)) {
                            intent = new Intent(context, LoginAct.class);
                            context.startActivity(intent);
                            T.instance.tShort("请先登录");
                            return true;
                        }
                        // Claiming a voucher is asynchronous: the method returns true at once. A
                        // toast later reports success, the server's message on rejection, or a
                        // network failure.
                        HomeDataTool.getInstance().receiveVoucher(context, pseudoLink
                                .getEntityId(), new VolleyCallBack<BaseResponse>() {
                            @Override
                            public void loadSucceed(BaseResponse baseResponse) {
                                if (baseResponse != null) {
                                    if (baseResponse.isSuccess()) {
                                        T.instance.tLong("领取成功\n请在个人中心查看");
                                    } else {
                                        T.instance.tLong(baseResponse.getData());
                                    }
                                }
                            }

                            @Override
                            public void loadFailed(VolleyError volleyError) {
                                T.instance.tShort("领取失败，请检查网络");
                                L.i(volleyError.toString());
                            }
                        });
                    }

                    // Only branches that built an intent start it here. The brand-page and
                    // event-posting branches leave it null.
                    if (null != intent)
                        context.startActivity(intent);
                    return true;
                }

            }
        }
        return deal;
    }

    /**
     * 是否为商城服务器的 https 链接, 只有它的 login=1 链接才带上 token
     */
    public static boolean isShopUrl(String url) {
        Uri uri = Uri.parse(url);
        // Both checks ignore case: the scheme must be https and the host must equal the shop
        // server host exactly, so subdomains do not match.
        return "https".equalsIgnoreCase(uri.getScheme()) && "api.shop.example".equalsIgnoreCase(uri.getHost());
    }

    public static void clearData() {
        spClear();
    }

    public static void spClear() {
        // -1 makes setShoppingCartNum hide the badge. The eight removed keys include the login
        // token that the token checks in dealWithUrl read.
        GlobalVariable.shoppingCartNum = -1;
        PreferenceHelper.remove("token_string");
        PreferenceHelper.remove("server_secret_key");
        PreferenceHelper.remove("user_id");
        PreferenceHelper.remove("user_nick_name");
        PreferenceHelper.remove("user_head_image");
        PreferenceHelper.remove("user_sex");
        PreferenceHelper.remove("user_phone_code");
        PreferenceHelper.remove("user_level");
    }

    /**
     * 版本号比较
     *
     * @param version1
     * @param version2
     * @return 0代表相等，正数代表version1大于version2，负数代表version1小于version2
     * @throws Exception
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        // Segments are compared by length first, then as strings, so digit segments without
        // leading zeros compare numerically. "1.10" against "1.9" stops at "10" against "9" with
        // diff 1. The assignments in the condition keep the first nonzero diff when the loop
        // stops.
        while (idx < minLength
                && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0
                && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {
            ++idx;
        }
        // When every shared segment matches, the version with more segments is larger: "1.2.0"
        // against "1.2" gives 1. Only the sign of the result is meaningful, not its size.
        return (diff != 0) ? diff : versionArr1.length - versionArr2.length;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // A null cursor or an empty result yields null. Otherwise the first row's DATA column is
        // returned, and the cursor is closed in finally.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return res;
        }
        try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return res;
    }
}
