/*
 * Each test starts the test shop server, logs in first when a test needs it, and builds a fresh
 * MainTabAct. It then sends links through Utils.dealWithUrl and checks the screen started, the
 * extras it carries, the selected tab, the pager page or the latest toast.
 */
package com.dalvivex.utils;

import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.home.activity.ContentPoolsAct;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.ProductListAct;
import com.dalvivex.module.home.activity.SellerShopAct;
import com.dalvivex.module.home.activity.WebViewAct;
import com.dalvivex.module.self.activity.LoginAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * The link router, Utils.dealWithUrl: the screen of each link type, the login it asks for, and the
 * voucher link against the stand-in shop server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {

    /**
     * Every link is routed from this activity and the tab checks read its views; each test builds
     * it after logging in.
     */
    private MainTabAct main;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the server is up before any login or link that calls it.
        ServerTestSupport.startServer();
    }

    private static String link(int linkType, String entityId) throws Exception {
        return "yueshiopen://virtual?params=" + URLEncoder.encode(
                "{\"linkType\":" + linkType + ",\"entityId\":\"" + entityId + "\"}", "UTF-8");
    }

    /** Routes the link from the main screen and returns the screen it starts. */
    private Intent route(String url) {
        Utils.dealWithUrl(main, url, false);
        // Runs the work posted to the main looper, so that any screen the link starts is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the started intent out of the record, so each call sees only its own start; it is
        // null when the link started no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachLinkTypeOpensItsScreen() throws Exception {
        // Logs in before the activity is built; the returned token is the one the member web link
        // must carry.
        String token = ServerTestSupport.logIn().getToken();
        main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        // Each row holds the link type, the entity id, the expected screen and the extra that
        // carries the id, plus, for some rows, the "type" extra. Types 21 and 9 both open
        // ProductListAct and differ only by type "2" or "3".
        Object[][] screens = {
                {1, "p1", ProductDetailsAct.class, "product_id"},
                {13, "p2", ProductDetailsAct.class, "product_id"},
                {8, "s1", SellerShopAct.class, "supplier_id"},
                {10, "101", ContentAct.class, "reviews_id"},
                {14, "1", ContentPoolsAct.class, "entry_id"},
                {21, "c11", ProductListAct.class, "entry_id", "2"},
                {9, "1", ProductListAct.class, "entry_id", "3"},
        };
        for (Object[] screen : screens) {
            Intent intent = route(link((Integer) screen[0], (String) screen[1]));
            assertEquals(((Class<?>) screen[2]).getName(), intent.getComponent().getClassName());
            assertEquals(screen[1], intent.getStringExtra((String) screen[3]));
            if (screen.length > 4) assertEquals(screen[4], intent.getStringExtra("type"));
        }

        Intent web = route("https://api.shop.example/web/member.html?login=1");
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
        // An https link to the shop's host with login=1 gets "&token=" and the session token
        // appended.
        assertEquals("https://api.shop.example/web/member.html?login=1&token=" + token, web.getStringExtra("web_view_url"));
        // The token goes to the shop's server over https alone.
        for (String url : new String[]{"https://elsewhere.example/page?login=1", "http://api.shop.example/web/member.html?login=1"}) {
            assertEquals(url, route(url).getStringExtra("web_view_url"));
        }

        // Each row holds a link type and the tab it must select. These links start no screen, so
        // route gives null.
        int[][] tabs = {{11, R.id.ntv_main_tab_club}, {2, R.id.ntv_main_tab_category}, {7, R.id.ntv_main_tab_home}};
        for (int[] tab : tabs) {
            assertNull(route(link(tab[0], "")));
            assertTrue(main.findViewById(tab[1]).isSelected());
        }
        ViewPager pages = main.findViewById(R.id.vp_home_container);
        // After the tab links the home container is on page 1; link type 6 must bring it back to
        // page 0.
        assertEquals(1, pages.getCurrentItem());
        route(link(6, ""));
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void linksThatNeedALoginOpenLoginActForALoggedOutUser() throws Exception {
        // No login comes first, so every link below finds a logged-out user.
        main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        for (String url : new String[]{"https://api.shop.example/web/member.html?login=1", link(12, "p1"), link(15, "v10")}) {
            // dealWithUrl reports these links as handled even though it sends the user to LoginAct
            // instead.
            assertTrue(Utils.dealWithUrl(main, url, false));
            assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aVoucherIsClaimedOnce() throws Exception {
        ServerTestSupport.logIn();
        main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        // The first claim of voucher v10 must toast "claimed, see the personal centre" and the
        // second "you have already claimed this voucher", so the server keeps the claim between
        // calls.
        for (String toast : new String[]{"领取成功\n请在个人中心查看", "您已经领取过该优惠券"}) {
            Utils.dealWithUrl(main, link(15, "v10"), false);
            // The toast is awaited rather than read at once, because it follows the server's
            // reply.
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
