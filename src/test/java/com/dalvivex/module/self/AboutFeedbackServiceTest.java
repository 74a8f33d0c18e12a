/*
 * Checks the about screen with its upgrade offer, the feedback thread, and the customer-service
 * question pages under Robolectric, each against the server started before every test. The about
 * helper writes the installed versionName into Robolectric's package manager before building the
 * activity, so each test steers how the screen compares itself with the server's version. The
 * question helper reaches into the pager's fragments for their lists. Tests click views, then read
 * what Robolectric recorded: the latest dialog and toast, and the next started service or
 * activity.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.lay;
import static com.dalvivex.ServerTestSupport.text;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.App;
import com.dalvivex.module.self.activity.AboutYueshiAct;
import com.dalvivex.module.self.activity.AnswerAct;
import com.dalvivex.module.self.activity.FeedBackAct;
import com.dalvivex.module.self.activity.OnlineCustomerServiceAct;
import com.dalvivex.module.self.service.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * About and update, feedback and customer service, against the stand-in shop server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackServiceTest {

    @Before
    public void startServer() throws Exception {
        // Starts the server before each test, before any screen asks it for data.
        ServerTestSupport.startServer();
    }

    /** The question list of the pager's page, once the page is made. */
    private static ListView question(ViewPager pager, int page) {
        // getView is null until the fragment's view is made, and returning null lets waitFor keep
        // polling rather than throw.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view == null ? null : (ListView) view.findViewById(R.id.lv_question_list);
    }

    /** The about screen once the server's upgrade answer is shown, with the app installed as this version. */
    private static AboutYueshiAct about(String installed) throws Exception {
        // Must be set before the activity is built, as the screen reads its own version from the
        // package manager when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.dalvivex").versionName = installed;
        AboutYueshiAct about = Robolectric.buildActivity(AboutYueshiAct.class).setup().get();
        // Non-empty about text is taken as the sign that the server's answer has been shown.
        waitFor(() -> text(about, R.id.tv_about_us).length() > 0);
        return about;
    }

    @Test
    public void aboutShowsTheServersTextAndUpgradesToTheNewerVersion() throws Exception {
        // 1.0.0 is older than the 1.1.0 named in the download path, so the newer-version dot and
        // the offer are expected.
        AboutYueshiAct about = about("1.0.0");
        assertEquals("好食材，一站购。", text(about, R.id.tv_about_us));
        assertEquals("当前版本V1.0.0", text(about, R.id.tv_version));
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_circle_count).getVisibility());
        about.findViewById(R.id.rl_new_version).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1. 首页新增说直播\n2. 购物车结算更顺畅\n3. 修复已知问题",
                ((TextView) offer.findViewById(R.id.tv_dialog_s_title)).getText().toString());
        offer.findViewById(R.id.bt_dialog_s_enter).performClick(); // 升级
        // getNextStartedService returns the startService intent, whose extra carries the download
        // address to UpdateService.
        Intent start = shadowOf(about).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals("http://api.shop.example/download/dalvivex-1.1.0.apk", start.getStringExtra("app_url"));
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerServerVersionAndStartedOnce() throws Exception {
        // 1.1.0 equals the server's version and 1.2 is newer than it, though it has fewer parts;
        // both must give the already-latest toast and no dialog.
        for (String installed : new String[]{"1.1.0", "1.2"}) {
            // Clears the recorded dialog so one left from an earlier round cannot make assertNull
            // fail.
            ShadowDialog.reset();
            AboutYueshiAct about = about(installed);
            assertEquals(View.GONE, about.findViewById(R.id.tv_circle_count).getVisibility());
            about.findViewById(R.id.rl_new_version).performClick();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        }
        AboutYueshiAct about = about("1.0.9");
        // With the app's running flag set, confirming the offer must start no second UpdateService
        // and only show the downloading toast.
        App.getInstance().setUpdateServiceRunning(true);
        about.findViewById(R.id.rl_new_version).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_enter).performClick();
        assertNull(shadowOf(about).getNextStartedService());
        assertEquals("后台下载中……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndKeptPerUserAndOnlyTheHistoryHoldsReplies() throws Exception {
        ServerTestSupport.logIn();
        FeedBackAct feedback = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        RecyclerView list = feedback.findViewById(R.id.rv_feedback);
        waitFor(() -> list.getAdapter() != null);
        // The account that logIn gives has no feedback yet, so the list starts empty.
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望多上些时令水果");
        feedback.findViewById(R.id.tv_feed).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1); // kept, and no reply made up
        // The input box is cleared once the message is sent.
        assertEquals("", text(feedback, R.id.et_content));

        // A new activity loads the thread again from the server, showing that the message was kept
        // there and not only on screen.
        FeedBackAct again = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_feedback);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // lay lays out the list so getChildAt returns real row views.
        lay(rows);
        // rl_me visible marks a row as the user's own message; rl_re, checked below, marks a
        // reply.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.rl_me).getVisibility());
        assertEquals("希望多上些时令水果", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        ServerTestSupport.logIn("18800000001"); // the seed account's history: a message and its reply
        FeedBackAct seeded = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        RecyclerView history = seeded.findViewById(R.id.rv_feedback);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        lay(history);
        assertEquals(View.VISIBLE, history.getChildAt(0).findViewById(R.id.rl_me).getVisibility());
        assertEquals(View.VISIBLE, history.getChildAt(1).findViewById(R.id.rl_re).getVisibility());
    }

    @Test
    public void customerServiceListsBothKindsOfQuestionsAnswersThemAndCallsTheHotline() throws Exception {
        OnlineCustomerServiceAct service = Robolectric.buildActivity(OnlineCustomerServiceAct.class).setup().get();
        ViewPager pager = service.findViewById(R.id.vp_question_container);
        service.findViewById(R.id.bt_logistics_q).performClick(); // before the questions arrive
        // The pager's adapter and the second page's list appear only after the questions load, so
        // the test waits for both.
        waitFor(() -> pager.getAdapter() != null && question(pager, 1) != null);
        // The tab tapped before loading still takes effect, leaving the second page current.
        assertEquals(1, pager.getCurrentItem());
        service.findViewById(R.id.bt_shopping_q).performClick();
        ListView shop = question(pager, 0);
        assertEquals(3 + 1, shop.getCount()); // the questions and the hotline footer
        // Position 1 is the second shopping question; the click starts AnswerAct, which is then
        // built from that intent.
        shop.performItemClick(null, 1, 1);
        Intent answer = shadowOf(service).getNextStartedActivity();
        AnswerAct act = Robolectric.buildActivity(AnswerAct.class, answer).setup().get();
        // The answer screen puts a Q: prefix before the question text.
        assertEquals("Q:优惠券怎么使用？", text(act, R.id.tv_quesiton));
        assertEquals("结算时在“优惠券”一栏选择可用的优惠券，满足使用条件即可抵扣。", text(act, R.id.tv_answer));

        // The footer is the list's last child view.
        View footer = shop.getChildAt(shop.getChildCount() - 1);
        assertEquals("电话客服：400-000-0000", ((TextView) footer.findViewById(R.id.tv_call)).getText().toString());
        footer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_cancel).performClick(); // 确定
        Intent call = shadowOf(service).getNextStartedActivity();
        // The hotline dials with ACTION_CALL and a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // Tapping the logistics tab again keeps page 1 and marks the button selected.
        service.findViewById(R.id.bt_logistics_q).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(service.findViewById(R.id.bt_logistics_q).isSelected());
        ListView logistics = question(pager, 1);
        logistics.performItemClick(null, 0, 0);
        // The question text travels to the answer screen in the question extra.
        assertEquals("下单后多久发货？", shadowOf(service).getNextStartedActivity().getStringExtra("question"));
        logistics.getChildAt(logistics.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_cancel).performClick(); // 确定
        // The logistics page's footer dials the same hotline.
        assertEquals("tel:400-000-0000", shadowOf(service).getNextStartedActivity().getDataString());
    }
}
