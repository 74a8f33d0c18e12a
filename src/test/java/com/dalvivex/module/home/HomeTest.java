/*
 * Covers the home tab and the screens reached from it, from SplashAct on, against the shop server
 * that each test starts. main builds MainTabAct and waits for the recommend feed's adapter. page
 * looks up a pager fragment by its type. show lays out the RecyclerView so that a given position
 * has a view holder, and first finds a card type's first position. Tests page through lists with
 * pageToTheEnd, follow screens with next and open, and check intent extras, visibility, toasts,
 * dialogs and notifications.
 */
package com.dalvivex.module.home;

import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.pageToTheEnd;
import static com.dalvivex.ServerTestSupport.tapRow;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.SplashAct;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.category.activity.SearchActivity;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.module.home.activity.ContentPoolsAct;
import com.dalvivex.module.home.activity.HomeCaraMoreAct;
import com.dalvivex.module.home.activity.PlayVideoAct;
import com.dalvivex.module.home.activity.VideoInfoAct;
import com.dalvivex.module.home.activity.WebViewAct;
import com.dalvivex.module.home.enums.HomeListType;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.home.fragment.HomeFrg;
import com.dalvivex.module.home.fragment.PastFrg;
import com.dalvivex.module.home.fragment.RecommendsFrg;
import com.dalvivex.module.self.service.UpdateService;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.SystemUtil;
import com.tallenor.kmpullrefresh.KMPullRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home tab's jobs and the screens it leads to, from the app's start, against the stand-in shop
 * server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
    }

    /**
     * Waits for the adapter because the feed loads asynchronously; callers read its item count
     * right after.
     */
    private MainTabAct main() throws Exception {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv_home_recycler_view);
        waitFor(() -> feed.getAdapter() != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainTabAct main, Class<T> type) {
        HomeFrg home = (HomeFrg) main.getSupportFragmentManager().findFragmentByTag("fragment_tag_home");
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return (T) child;
        }
        throw new AssertionError("no " + type);
    }

    /** Scrolls the feed item into view and returns its view. */
    private static View show(RecyclerView feed, int position) {
        // scrollToPosition only takes effect on the next layout, so measuring and laying out at
        // the current size runs that pass before the holder is looked up.
        feed.scrollToPosition(position);
        feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Compares view types with the enum's ordinal, so it relies on the adapter using ordinals as
     * its view types.
     */
    private static int first(RecyclerView feed, HomeListType type) {
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            if (feed.getAdapter().getItemViewType(i) == type.ordinal()) return i;
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void theSplashShowsTheServersAdvertAndOpensMainTabActOnce() throws Exception {
        PreferenceHelper.putString("version_string", SystemUtil.getVersion(context));
        // Runs once tapping the advert and once not; either way MainTabAct must be started exactly
        // once.
        for (boolean tap : new boolean[]{true, false}) {
            SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
            ImageView advert = splash.findViewById(R.id.iv_splash_advert);
            waitFor(() -> advert.getDrawable() != null);
            // Ending the guide video through its completion listener is what brings up the advert.
            shadowOf((VideoView) splash.findViewById(R.id.vv_guide)).getOnCompletionListener().onCompletion(null);
            assertEquals(View.VISIBLE, advert.getVisibility());
            if (tap) advert.performClick();
            // Advances the main looper three seconds so that the delayed start of the main screen
            // fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent main = next(MainTabAct.class);
            assertNull(shadowOf(splash).getNextStartedActivity());
            if (tap) {
                // After a tap, opening the main screen must go on to WebViewAct with the advert's
                // page.
                open(main);
                Intent web = next(WebViewAct.class);
                assertEquals("http://api.shop.example/web/tea.html", web.getStringExtra("web_view_url"));
            }
        }
    }

    @Test
    public void theHomeTabShowsTheUsersCartCountAndOpensSearchAndCart() throws Exception {
        ServerTestSupport.logIn();
        // Adds two of product p3, so the badge should read 2.
        BaseResponse added = ServerTestSupport.call(cb -> HomeDataTool.getInstance().addCartProd(null, "p3", 2, 1, cb));
        assertTrue(added.isSuccess());
        MainTabAct main = main();
        TextView badge = main.findViewById(R.id.tv_title_subscript);
        waitFor(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        View cart = main.findViewById(R.id.rl_title_shopping_cart), recommend = main.findViewById(R.id.tv_home_recommend);
        // Lays out the whole window so that real widths can be compared.
        ServerTestSupport.lay(main.getWindow().getDecorView());
        assertTrue(recommend.getWidth() > 0); // the title keeps its tabs beside the cart
        // The badge's right edge meets the cart's, and the cart is narrower than four badges, so
        // the badge sits at the text's right.
        assertTrue(badge.getRight() == cart.getWidth() && cart.getWidth() < 4 * badge.getWidth()); // the badge at the text's right
        main.findViewById(R.id.iv_frg_home_title_left).performClick();
        next(SearchActivity.class);
        main.findViewById(R.id.rl_title_shopping_cart).performClick();
        next(CartAct.class);
    }

    @Test
    public void theFeedPagesToTheEndShowingEveryCardTypeAndAPullDownStartsAgain() throws Exception {
        MainTabAct main = main();
        RecommendsFrg recommends = page(main, RecommendsFrg.class);
        RecyclerView feed = main.findViewById(R.id.rv_home_recycler_view);
        KMPullRefreshView refresh = main.findViewById(R.id.home_recommend_refresh);
        int firstPage = feed.getAdapter().getItemCount();
        assertEquals(3, pageToTheEnd(recommends, refresh, () -> feed.getAdapter().getItemCount())); // pages 0 and 1, then the empty page 2
        Set<Integer> types = new HashSet<>();
        // Showing every position binds each card; the number of distinct view types must equal the
        // number of HomeListType values.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            show(feed, i);
            types.add(feed.getAdapter().getItemViewType(i));
        }
        assertEquals(HomeListType.values().length, types.size());
        View top = main.findViewById(R.id.home_image_return);
        // The back-to-top button shows once the feed has been scrolled far down.
        assertEquals(View.VISIBLE, top.getVisibility());

        show(feed, first(feed, HomeListType.SHOW_PAST)).findViewById(R.id.ll_one_big_img).performClick();
        assertEquals("101", next(ContentAct.class).getStringExtra("reviews_id"));

        recommends.onHeaderRefresh(refresh);
        // A pull-down reloads only the first page, so the item count returns to firstPage.
        waitFor(() -> feed.getAdapter().getItemCount() == firstPage);
        // The refresh view's last child, presumably its footer, must be visible again after the
        // reset.
        assertEquals(View.VISIBLE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void oneInlineVideoPlaysAtATimeAndItsTextOpensTheDetail() throws Exception {
        MainTabAct main = main();
        RecyclerView feed = main.findViewById(R.id.rv_home_recycler_view);
        int firstPage = feed.getAdapter().getItemCount();
        page(main, RecommendsFrg.class).onFooterRefresh((KMPullRefreshView) main.findViewById(R.id.home_recommend_refresh));
        waitFor(() -> feed.getAdapter().getItemCount() > firstPage);
        int video = first(feed, HomeListType.SHOW_VIDEO);
        View one = show(feed, video);
        View two = show(feed, video + 1);
        one.findViewById(R.id.rl_play).performClick();
        // Playing a card hides its thumbnail. Playing the second card shows the first card's
        // thumbnail again, so only one video plays.
        assertEquals(View.GONE, one.findViewById(R.id.iv_video_img).getVisibility());
        two.findViewById(R.id.rl_play).performClick();
        assertEquals(View.GONE, two.findViewById(R.id.iv_video_img).getVisibility());
        assertEquals(View.VISIBLE, one.findViewById(R.id.iv_video_img).getVisibility());

        two.findViewById(R.id.ll_video_content).performClick();
        assertEquals(2, next(VideoInfoAct.class).getIntExtra("video_id", 0));
    }

    @Test
    public void aCardsMoreButtonListsItsAdvertsPageByPage() throws Exception {
        MainTabAct main = main();
        RecyclerView feed = main.findViewById(R.id.rv_home_recycler_view);
        int firstPage = feed.getAdapter().getItemCount();
        page(main, RecommendsFrg.class).onFooterRefresh((KMPullRefreshView) main.findViewById(R.id.home_recommend_refresh));
        waitFor(() -> feed.getAdapter().getItemCount() > firstPage);
        // Scans from the second page's first item for a visible more button; the loop has no end
        // test of its own.
        for (int i = firstPage; ; i++) {
            View more = show(feed, i).findViewById(R.id.btn_home_more);
            if (more != null && more.getVisibility() == View.VISIBLE) {
                more.performClick();
                break;
            }
        }
        HomeCaraMoreAct list = open(next(HomeCaraMoreAct.class));
        assertEquals("好物专题", ((TextView) list.findViewById(R.id.content_pool_title)).getText().toString());
        ListView rows = list.findViewById(R.id.lv_content_pool);
        // The first page gives three rows. Paging on takes two loads and ends at four rows.
        waitFor(() -> rows.getCount() == 3);
        assertEquals(2, pageToTheEnd(list, (KMPullRefreshView) list.findViewById(R.id.kr_content_pool), rows::getCount));
        assertEquals(4, rows.getCount());
        tapRow(rows, 2);
        assertEquals("103", next(ContentAct.class).getStringExtra("reviews_id"));
    }

    @Test
    public void thePastPageListsArticlesPageByPageAndOpensThem() throws Exception {
        MainTabAct main = main();
        ((ViewPager) main.findViewById(R.id.vp_home_container)).setCurrentItem(1);
        ListView list = main.findViewById(R.id.lv_past_list_view);
        waitFor(() -> list.getCount() > list.getHeaderViewsCount());
        assertEquals(2, list.getHeaderViewsCount()); // the banners and the card title
        // Two headers plus three articles; after paging, two headers plus five.
        assertEquals(2 + 3, list.getCount());
        assertEquals(2, pageToTheEnd(page(main, PastFrg.class), (KMPullRefreshView) main.findViewById(R.id.kr_past_refresh), list::getCount));
        assertEquals(2 + 5, list.getCount());
        tapRow(list, 4);
        assertEquals("105", next(ContentAct.class).getStringExtra("reviews_id"));
    }

    @Test
    public void aContentPoolListsItsArticles() throws Exception {
        // entry_id picks the content pool; its title and three rows come from the server.
        ContentPoolsAct pool = open(new Intent(context, ContentPoolsAct.class).putExtra("entry_id", "1"));
        ListView rows = pool.findViewById(R.id.lv_content_pool);
        waitFor(() -> rows.getCount() == 3);
        assertEquals("春日茶事", ((TextView) pool.findViewById(R.id.content_pool_title)).getText().toString());
        tapRow(rows, 1);
        assertEquals("104", next(ContentAct.class).getStringExtra("reviews_id"));
    }

    @Test
    public void anAddToCartLinkInAWebPageAddsTheProductAndRaisesTheBadge() throws Exception {
        ServerTestSupport.logIn();
        String url = "http://api.shop.example/web/tea.html";
        WebViewAct web = open(new Intent(context, WebViewAct.class).putExtra("web_view_url", url));
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        String page;
        // Reads the page as served to find the exact add-cart link.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("id=\"add-cart\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // Returning true means the app handles the link itself rather than loading it, and the add
        // raises the badge to 1.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1)));
        TextView badge = web.findViewById(R.id.tv_pd_title_subscript);
        waitFor(() -> "1".equals(badge.getText().toString()));
        // A login link is given the token over https alone.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url + "?login=1"));
        // The refused login link leaves the last loaded URL unchanged.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aVideoIsCollectedUncollectedAndPlayed() throws Exception {
        ServerTestSupport.logIn();
        VideoInfoAct info = open(new Intent(context, VideoInfoAct.class).putExtra("video_id", 1));
        TextView name = info.findViewById(R.id.tv_video_info_name);
        waitFor(() -> "茶园直播：采摘明前茶".equals(name.getText().toString()));
        View collect = info.findViewById(R.id.rl_pd_collect);
        ImageView icon = info.findViewById(R.id.iv_pd_collect);
        // The first click collects and the second uncollects. Toasts are reset each time so that
        // the wait sees the new one, and the icon is selected only while the video is collected.
        for (String toast : new String[]{"收藏成功", "已取消收藏"}) {
            ShadowToast.reset();
            collect.performClick();
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(icon.isEnabled());
            assertEquals("收藏成功".equals(toast), icon.isSelected());
        }
        // A video the server doesn't know: the refused collect shows the icon as it was.
        VideoInfoAct unknown = open(new Intent(context, VideoInfoAct.class).putExtra("video_id", 99));
        ImageView unknownIcon = unknown.findViewById(R.id.iv_pd_collect);
        unknown.findViewById(R.id.rl_pd_collect).performClick();
        // The icon is disabled while the request runs, so waiting for it to be enabled again waits
        // for the answer.
        waitFor(unknownIcon::isEnabled);
        assertFalse(unknownIcon.isSelected());
        info.findViewById(R.id.rl_play).performClick();
        // The player is built from the intent that the play button started. It is then taken
        // through pause, stop and destroy once the video URI is checked.
        ActivityController<PlayVideoAct> player = Robolectric.buildActivity(PlayVideoAct.class, next(PlayVideoAct.class)).setup();
        assertEquals("http://api.shop.example/video/1.mp4",
                shadowOf((VideoView) player.get().findViewById(R.id.v_video)).getVideoURIString());
        player.pause().stop().destroy();
    }

    @Test
    public void theUpgradePromptRemembersLaterAndDownloadsOnUpgrade() throws Exception {
        main();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("1. 首页新增说直播\n2. 购物车结算更顺畅\n3. 修复已知问题",
                ((TextView) prompt.findViewById(R.id.tv_upgrade_content)).getText().toString());
        // Later stores the offered version as skipped, and then the next start shows no prompt
        // within one second.
        prompt.findViewById(R.id.bt_upgrade_cancel).performClick();
        assertEquals("1.1.0", PreferenceHelper.getString("skip_upgrade_version", null));
        // Clears the dialog record, so that any later dialog must come from the new start.
        ShadowDialog.reset();
        main();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());

        // Once the skip is removed the prompt returns, and Upgrade starts UpdateService.
        PreferenceHelper.remove("skip_upgrade_version");
        MainTabAct main = main();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_upgrade).performClick();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // The service is run by hand from the captured intent; it posts one notification and,
        // after downloading, starts a view intent for a non-empty file.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }
}
