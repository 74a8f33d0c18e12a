/*
 * Tests the Me tab and every way to sign in, reading the outcome from the PreferenceHelper keys
 * the app stores the account under. Each test starts the server and clears stored data, so it
 * begins logged out. The phone flow asks for a code, waits for the server's reply toast, then logs
 * in with the code the server issued. The QQ, Weibo and WeChat flows each end on BindPhoneAct. A
 * WeChat share also runs through WXEntryActivity but is checked to store no token.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.freshPhone;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.smsCode;
import static com.dalvivex.ServerTestSupport.toast;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.AboutYueshiAct;
import com.dalvivex.module.self.activity.AddressAct;
import com.dalvivex.module.self.activity.AmendUserInfoAct;
import com.dalvivex.module.self.activity.BindPhoneAct;
import com.dalvivex.module.self.activity.FeedBackAct;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.module.self.activity.MyCollectAct;
import com.dalvivex.module.self.activity.MyOrderAct;
import com.dalvivex.module.self.activity.OnlineCustomerServiceAct;
import com.dalvivex.module.self.activity.VoucherAct;
import com.dalvivex.module.self.domain.LoginRes;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.Utils;
import com.dalvivex.utils.share.wx.WeChatShare;
import com.dalvivex.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.StandInWeiboAccount;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/**
 * The Me tab and the ways in: phone and code, QQ, Weibo and WeChat (through the sign-in
 * stand-ins), against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The keys that hold the account. Logged in means every one is non-empty, and logged out means
     * every one is null.
     */
    static final String[] ACCOUNT_PREFS = {"token_string", "server_secret_key", "user_id", "user_nick_name", "user_head_image"};

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
        // Wipes the stored account from any earlier test so that each test starts logged out.
        Utils.clearData();
    }

    static MainTabAct meTab(ActivityController<MainTabAct> main) {
        // Setup runs the activity to resumed before the Me tab is tapped. Idling the looper then
        // lets that tab's content show.
        main.setup().get().findViewById(R.id.ntv_main_tab_self).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private static ActivityController<LoginAct> sendCode(String phone) throws Exception {
        // Enters the phone, asks for a code, and waits for the server's success toast. The
        // controller is returned so the caller can destroy it.
        ActivityController<LoginAct> login = Robolectric.buildActivity(LoginAct.class).setup();
        ((EditText) login.get().findViewById(R.id.et_login_phone)).setText(phone);
        login.get().findViewById(R.id.btn_login_auth_code).performClick();
        toast("发送成功");
        return login;
    }

    @Test
    public void theMeTabShowsTheLoginEntryOrTheServersProfileAndOpensItsEntries() throws Exception {
        ActivityController<MainTabAct> controller = Robolectric.buildActivity(MainTabAct.class);
        MainTabAct main = meTab(controller);
        // Logged out, the profile row is hidden and tv_login leads to LoginAct.
        assertEquals(View.GONE, main.findViewById(R.id.rl_compile_user).getVisibility());
        main.findViewById(R.id.tv_login).performClick();
        next(LoginAct.class);

        // Logs in only after the tab is built. Pausing and resuming the activity makes the tab
        // fetch the profile again.
        LoginRes user = ServerTestSupport.logIn();
        controller.pause().resume();
        waitFor(() -> PreferenceHelper.getInt("user_level", 0) == 1); // written from /api/user/info only
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(user.getNickName(), ((TextView) main.findViewById(R.id.tv_user_nick)).getText().toString());
        // entries and screens pair by index, so both arrays must keep the same order and length.
        int[] entries = {R.id.rl_compile_user, R.id.ll_order, R.id.ll_voucher, R.id.ll_collect, R.id.rl_Receiving_add,
                R.id.rl_about_yueshi, R.id.rl_u_question, R.id.rl_feedback};
        Class<?>[] screens = {AmendUserInfoAct.class, MyOrderAct.class, VoucherAct.class, MyCollectAct.class, AddressAct.class,
                AboutYueshiAct.class, OnlineCustomerServiceAct.class, FeedBackAct.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            next(screens[i]);
        }
        // Stores 8 bytes under the avatar URL in the image loader's disk cache, so the clear entry
        // has something to remove.
        DiskCache images = ImageLoaderUtil.getImageLoader().getDiskCache();
        images.save(user.getUserImg(), new ByteArrayInputStream(new byte[8]), null);
        main.findViewById(R.id.rl_del).performClick();
        toast("清除成功");
        // After the clear, the cache no longer holds that entry.
        assertNull(images.get(user.getUserImg()));
    }

    @Test
    public void loggingOutClearsTheAccountAndTheCartBadge() throws Exception {
        ServerTestSupport.logIn();
        // Puts p3 in the cart, so the Me tab's title badge has a count to show.
        BaseResponse added = ServerTestSupport.call(cb -> HomeDataTool.getInstance().addCartProd(null, "p3", 1, 1, cb));
        assertTrue(added.isSuccess());
        MainTabAct main = meTab(Robolectric.buildActivity(MainTabAct.class));
        TextView badge = main.findViewById(R.id.tv_title_subscript);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_exit).performClick();
        assertEquals("确定退出?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_s_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_cancel).performClick(); // 确定
        // Logging out removes every account key and resets user_level to 0.
        for (String key : ACCOUNT_PREFS) assertNull(key, PreferenceHelper.getString(key, null));
        assertEquals(0, PreferenceHelper.getInt("user_level", 0));
        // The cart badge is hidden and the login entry shows again.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void aPhoneAndItsCodeLogInAndStoreTheAccount() throws Exception {
        String phone = freshPhone();
        ActivityController<LoginAct> controller = sendCode(phone);
        LoginAct login = controller.get();
        Button send = login.findViewById(R.id.btn_login_auth_code);
        // While the countdown runs, the send button is disabled and its label ends in 秒.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒"));
        ((EditText) login.findViewById(R.id.et_login_password)).setText(smsCode(phone));
        // The code typed in above is the one the server issued for this phone, read back through
        // smsCode.
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Every account key is filled in, and the phone is stored as well.
        for (String key : ACCOUNT_PREFS) assertFalse(key, TextUtils.isEmpty(PreferenceHelper.getString(key, null)));
        assertEquals(phone, PreferenceHelper.getString("user_phone", null));
        controller.destroy();
    }

    @Test
    public void theCodeCanBeAskedForAgainOnlyAfterSixtySeconds() throws Exception {
        LoginAct login = sendCode(freshPhone()).get();
        Button send = login.findViewById(R.id.btn_login_auth_code);
        // At 58 seconds the button is still off. At 61 it is enabled again with its original
        // label, so the countdown ends between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(send.isEnabled());
        assertEquals("发送验证码", send.getText().toString());
    }

    @Test
    public void aPhoneIsCheckedBeforeACodeIsSent() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_phone);
        // An empty field and a number starting 128 are rejected on the device, each with its own
        // toast.
        for (String[] wrong : new String[][]{{"", "手机号码不能为空"}, {"12812345678", "号码格式非法"}}) {
            phone.setText(wrong[0]);
            login.findViewById(R.id.btn_login_auth_code).performClick();
            assertEquals(wrong[1], ShadowToast.getTextOfLatestToast());
        }
        phone.setText(freshPhone());
        login.findViewById(R.id.btn_login_auth_code).performClick();
        toast("发送成功"); // the server answers in turn: a code sent for the wrong number would be there now
        // No code exists for the rejected number, so it never reached the server.
        assertNull(smsCode("12812345678"));
    }

    @Test
    public void aRefusedCodeLeavesTheUserLoggedOutWithTheServersMessage() throws Exception {
        LoginAct login = sendCode(freshPhone()).get();
        ((EditText) login.findViewById(R.id.et_login_password)).setText("0000000");
        login.findViewById(R.id.bt_login).performClick();
        // The server's refusal message is shown as a toast. The screen stays open and no token is
        // stored.
        toast("验证码错误或已过期");
        assertFalse(login.isFinishing());
        assertNull(PreferenceHelper.getString("token_string", null));
    }

    @Test
    public void qqAndWeiboSignInsOpenBindPhoneOnTheFirstSignInWithOneAccountEach() throws Exception {
        // QQ, Weibo, then QQ again. Each sign-in runs on a fresh LoginAct and ends on BindPhoneAct
        // with a token and the provider's nickname stored.
        int[] buttons = {R.id.ib_login_qq, R.id.ib_login_sina, R.id.ib_login_qq};
        String[] ids = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            ActivityController<LoginAct> login = Robolectric.buildActivity(LoginAct.class).setup();
            login.get().findViewById(buttons[i]).performClick();
            next(BindPhoneAct.class);
            ids[i] = PreferenceHelper.getString("user_id", null);
            assertEquals(i == 1 ? StandInWeiboAccount.SCREEN_NAME : Tencent.STAND_IN_NICKNAME, PreferenceHelper.getString("user_nick_name", null));
            assertFalse(TextUtils.isEmpty(PreferenceHelper.getString("token_string", null)));
            login.destroy();
        }
        // The two QQ sign-ins share one user id and Weibo gets another, so each sign-in identity
        // maps to exactly one account.
        assertEquals(ids[0], ids[2]);
        assertNotEquals(ids[0], ids[1]);
    }

    @Test
    public void aWeChatSignInRunsThroughWXEntryActivityToBindPhone() throws Exception {
        ActivityController<LoginAct> login = Robolectric.buildActivity(LoginAct.class).setup();
        login.get().findViewById(R.id.ib_login_wx).performClick();
        // The WeChat button starts an outgoing Intent. That Intent is fed to WXEntryActivity as
        // the reply, and the activity finishes at once.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        next(BindPhoneAct.class);
        // The WeChat sign-in also ends on BindPhoneAct, with its own nickname and a token stored.
        assertEquals("微信体验用户", PreferenceHelper.getString("user_nick_name", null));
        assertFalse(TextUtils.isEmpty(PreferenceHelper.getString("token_string", null)));
        login.destroy();
    }

    @Test
    public void aWeChatShareEndsInWXEntryActivityWithoutASignIn() throws Exception {
        // Shares a page with a 200 by 200 image. The outgoing Intent is then handed to
        // WXEntryActivity as its reply.
        WeChatShare.getInstantce(RuntimeEnvironment.getApplication()).shareToWeChat("http://api.shop.example/web/tea.html",
                "茶", "春茶", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        // The sleep gives any background work time to run, and idling the looper then delivers its
        // results before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The share reply leads to no sign-in, so no WeChat token is stored.
        assertNull(PreferenceHelper.getString("wx_access_token", null));
    }
}
