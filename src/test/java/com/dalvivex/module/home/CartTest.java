/*
 * Drives the cart screen against a shop server that each test starts fresh, seeding lines with
 * Shop.put and reading the server's cart back with Shop.cart(). Each test logs in, seeds lines,
 * then opens CartAct through openCart, which waits until the expandable list holds the expected
 * number of seller groups. The test then clicks checkboxes, count buttons and dialog buttons, and
 * waits for the total text or the server's cart to change. Line views come fresh from the adapter
 * on each call, so every assertion reads the adapter's current data.
 */
package com.dalvivex.module.home;

import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.home.activity.CartAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The cart against the stand-in shop server: its lines by seller, the total, counts, deleting, stock. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Set by openCart; each test must call it before line or waitForTotal, which both read these
     * fields.
     */
    private CartAct cart;
    private ExpandableListView list;

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
    }

    /**
     * groups is the number of seller groups to wait for; zero skips the wait, as an empty cart may
     * never give the list a matching adapter.
     */
    private void openCart(int groups) throws Exception {
        cart = ServerTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), CartAct.class));
        list = cart.findViewById(R.id.elv_cart);
        // The adapter is null-checked first because the list is filled only after the asynchronous
        // load answers.
        if (groups > 0) waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == groups);
    }

    /**
     * Binds a new child view with no view to reuse, so the view reflects the adapter's data as it
     * is now; clicks on it go through the adapter's listeners.
     */
    private View line(int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /**
     * The total is compared as an exact string, with its currency sign and one decimal place.
     */
    private void waitForTotal(String total) throws Exception {
        waitFor(() -> total.equals(((TextView) cart.findViewById(R.id.tv_cart_total)).getText().toString()));
    }

    @Test
    public void theTotalSumsTheCheckedLinesAtTheirPricesAndCounts() throws Exception {
        ServerTestSupport.logIn();
        Shop.put("p3-5", 2);   // 五谷坊: a sale at 79
        Shop.put("p1-100", 1); // 西湖茶社: a sale at 148
        Shop.put("p5-12", 1);  // 江南食铺: 36
        openCart(3);
        assertEquals(2, list.getHeaderViewsCount()); // the banner and the space under it
        // Checking the first seller's line, two at 79, gives 2 × 79 = 158.
        line(0, 0).findViewById(R.id.cb_item_cart_prod).performClick();
        waitForTotal("￥158.0");
        // Checking the third seller adds its one line at 36: 158 + 36 = 194.
        list.getExpandableListAdapter().getGroupView(2, true, null, list).findViewById(R.id.cb_item_cart_store).performClick();
        waitForTotal("￥194.0");
        // Raising that line to two adds another 36, giving 230, and the new count must also reach
        // the server's cart.
        line(2, 0).findViewById(R.id.iv_calculator_add).performClick();
        waitForTotal("￥230.0");
        assertEquals(Integer.valueOf(2), Shop.cart().get("p5-12"));
        // Check-all adds the one line still unchecked, at 148: 230 + 148 = 378. A second click
        // unchecks everything, back to 0.0.
        cart.findViewById(R.id.tv_cart_check_all).performClick();
        waitForTotal("￥378.0");
        cart.findViewById(R.id.tv_cart_check_all).performClick();
        waitForTotal("￥0.0");

        line(1, 0).findViewById(R.id.iv_calculator_remove).performClick(); // at 1: asks, then deletes
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_enter).performClick();
        // That seller had only this line, so deleting it drops the whole group and the count goes
        // from 3 to 2.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertFalse(Shop.cart().containsKey("p1-100"));
    }

    @Test
    public void checkingASellerAddsOnlyItsUncheckedLinesAndACancelledDeleteKeepsOne() throws Exception {
        ServerTestSupport.logIn();
        Shop.put("p1-100", 1); // 西湖茶社: a sale at 148
        Shop.put("p2-357", 1); // 西湖茶社: 128
        openCart(1);
        // The line at 148 is checked first. The seller's checkbox must then add only the line at
        // 128, giving 276, not count the 148 twice for 424.
        line(0, 0).findViewById(R.id.cb_item_cart_prod).performClick();
        list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.cb_item_cart_store).performClick();
        waitForTotal("￥276.0");

        // The view is kept so that the count can be read from it again after the dialog closes.
        View line = line(0, 1);
        line.findViewById(R.id.iv_calculator_remove).performClick(); // at 1: asks first
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_cancel).performClick();
        // Cancelling leaves the count at 1, both on screen and on the server.
        assertEquals("1", ((TextView) line.findViewById(R.id.et_calculator_sum)).getText().toString());
        assertEquals(Integer.valueOf(1), Shop.cart().get("p2-357"));
    }

    @Test
    public void bannersThatTheFirstLoadLackedShowAfterAPull() throws Exception {
        ServerTestSupport.logIn();
        Shop.put("p2-357", 1);
        // Takes the server's seed object by reflection and removes its cartBanners entry, so the
        // first load comes back without banners.
        Object seed = ServerTestSupport.serverField("ProductApi", "SEED");
        Object banners = seed.getClass().getMethod("remove", String.class).invoke(seed, "cartBanners");
        try {
            openCart(1);
            assertEquals(0, list.getHeaderViewsCount());
        } finally {
            // getMethod needs exact parameter types, so the removed value's superclass is used as
            // the declared type. Putting the entry back lets the pull below find banners.
            seed.getClass().getMethod("add", String.class, banners.getClass().getSuperclass()).invoke(seed, "cartBanners", banners);
        }
        // Calls the pull-refresh handler directly. Its reload adds the two header views that the
        // first load left out.
        cart.onHeaderRefresh(cart.findViewById(R.id.refresh_view_cart));
        waitFor(() -> list.getHeaderViewsCount() == 2); // the banner and the space under it
    }

    @Test
    public void settlingALineBeyondItsStockOffersToDeleteIt() throws Exception {
        ServerTestSupport.logIn();
        Shop.put("p2-357", 1);
        Shop.put("p5-12", 31); // 30 made a day
        openCart(2);
        // Both lines are checked before settling; the server then refuses the count of 31 and a
        // dialog names the line that is short.
        cart.findViewById(R.id.tv_cart_check_all).performClick();
        cart.findViewById(R.id.bt_cart_balance).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("手工桂花糕 十二枚商品缺货\n确定删除？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_s_title)).getText().toString());
        // Confirming deletes the short line, leaving only p2-357 in the server's cart.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_enter).performClick();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(Collections.singletonMap("p2-357", 1), Shop.cart());
    }

    @Test
    public void loggedOutTheCartIsEmptyAndGoShoppingOpensTheHomeTab() throws Exception {
        ServerTestSupport.logIn();
        Shop.put("p2-357", 1);
        com.dalvivex.utils.Utils.clearData(); // logged out
        // The main tab is switched to category first, so that go-shopping can be seen bringing the
        // home fragment back.
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        main.findViewById(R.id.ntv_main_tab_category).performClick();
        // Zero groups, because a logged-out cart shows its empty view and no seller groups to wait
        // for.
        openCart(0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_cart_empty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.rl_cart_bottom).getVisibility());
        cart.findViewById(R.id.bt_cart_go_shopping).performClick();
        assertTrue(cart.isFinishing());
        // The home fragment is shown asynchronously after the cart finishes, hence the wait.
        waitFor(() -> !main.getSupportFragmentManager().findFragmentByTag("fragment_tag_home").isHidden());
    }
}
