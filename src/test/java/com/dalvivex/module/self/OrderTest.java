/*
 * Drives the order screens of MyOrderAct under Robolectric, with the server started before each
 * test and a login before each screen opens. The checks cover which state and buttons each order
 * status shows, how the status tabs filter the all-orders list, and how paying, cancelling,
 * confirming receipt and evaluating move orders between tabs. orders() clicks an order-type tab,
 * then a status tab, and digs the ExpandableListView out of two nested ViewPagers. row() and
 * offers() turn a list row and an order's page into the same "STATE LEFT|RIGHT" text, so the two
 * can be compared directly. The main looper is idled after tab clicks so fragment switches land
 * before views are read.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.call;
import static com.dalvivex.ServerTestSupport.waitFor;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.activity.AccountCenterAct;
import com.dalvivex.module.home.activity.GalleryListAct;
import com.dalvivex.module.home.activity.GalleryShowAct;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.OrderPayInfo;
import com.dalvivex.module.home.domain.ProdComment;
import com.dalvivex.module.home.domain.ProdCommentRes;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.CouponDetailAct;
import com.dalvivex.module.self.activity.LogisticsDetailsAct;
import com.dalvivex.module.self.activity.MyOrderAct;
import com.dalvivex.module.self.activity.OrderDetailAct;
import com.dalvivex.module.self.activity.OrderEvaluateAct;
import com.dalvivex.module.self.domain.OrderInfo;
import com.dalvivex.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The user's orders, their actions and the evaluation, against the stand-in shop server's seed account and checkout. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** The account of stubs/server/seed/orders.json, with orders in every state. */
    private static final String SEED_ACCOUNT = "18800000001";
    /**
     * Read twice: the Photos provider offers this path as the phone's only image, and the last
     * test compares the uploaded comment image byte for byte with this file.
     */
    private static final String PHOTO = "src/main/res/drawable/ic_login_wx.png";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Every test talks to this server, so it is started afresh before each one.
        ServerTestSupport.startServer();
    }

    /** The loaded order list of a status tab (tv_mo_*) under an order-type tab (rl_mo_*) of MyOrderAct. */
    private static ExpandableListView orders(MyOrderAct screen, int typeTab, int statusTab) throws Exception {
        screen.findViewById(typeTab).performClick();
        // Idling lets the tab click switch the pager before its current fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager types = screen.findViewById(R.id.vp_mo_container);
        // Reads the view of the fragment at the pager's current item, which the tab click just
        // selected.
        View type = ((FragmentPagerAdapter) types.getAdapter()).getItem(types.getCurrentItem()).getView();
        type.findViewById(statusTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only two type tabs are used; any tab other than the food-order one is treated as the
        // coupon tab and its inner pager.
        ViewPager statuses = type.findViewById(typeTab == R.id.rl_mo_food_order ? R.id.vp_mo_food_order : R.id.vp_mo_experience_coupon);
        ExpandableListView list = ((FragmentPagerAdapter) statuses.getAdapter()).getItem(statuses.getCurrentItem()).getView().findViewById(R.id.elv_order_list);
        // A null adapter counts as not loaded yet; the list is returned only once one is set.
        waitFor(() -> list.getExpandableListAdapter() != null);
        return list;
    }

    private static OrderInfo order(ExpandableListView list, int group) {
        return (OrderInfo) list.getExpandableListAdapter().getGroup(group);
    }

    private static List<String> codes(ExpandableListView list) {
        List<String> codes = new ArrayList<>();
        // Codes come in group order, so lists compared with these are compared order and all.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) codes.add(order(list, g).getOrderCode());
        return codes;
    }

    private static String label(View root, int button) {
        // A hidden button yields "", so "待评价 |评价" reads as left button hidden, right button
        // showing 评价.
        return root.findViewById(button).getVisibility() == View.VISIBLE ? text(root, button) : "";
    }

    /** " LEFT|RIGHT" for a shown button bar ("" for a hidden button), "" for a hidden bar. */
    private static String buttons(View root, int bar, int left, int right) {
        // Example: bar shown, left hidden, right "评价" gives " |评价"; a hidden bar gives "", so the
        // row is just its state, as in "待发货".
        return root.findViewById(bar).getVisibility() == View.VISIBLE ? " " + label(root, left) + "|" + label(root, right) : "";
    }

    /** The row's last product, where the order's buttons are. */
    private static View last(ExpandableListView list, int group) {
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        // Builds the last child fresh with no recycled view; for an order with one product this is
        // child 0.
        return rows.getChildView(group, rows.getChildrenCount(group) - 1, true, null, list);
    }

    /** What an order's row offers: its state and its buttons. */
    private static String row(ExpandableListView list, int group) {
        // The state comes from the group header, the buttons from the last child, joined in the
        // same form offers() uses for a page.
        return text(list.getExpandableListAdapter().getGroupView(group, true, null, list), R.id.tv_item_mo_state)
                + buttons(last(list, group), R.id.ll_item_mo_bottom_btn, R.id.bt_item_mo_left_btn, R.id.bt_item_mo_right_btn);
    }

    /** Taps the order's product row and opens the order's page, once loaded (its list's first header shows the state). */
    private static Activity page(MyOrderAct screen, ExpandableListView list, int group, Class<?> type) throws Exception {
        // Packs (group, child 0) into a flat list position, so the click lands on the order's
        // first product row rather than its header.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        Activity page = open(next(type));
        // An OrderDetailAct shows its products in elv_order_detail; any other page type is looked
        // up by lv_order_detail.
        ListView products = page.findViewById(type == OrderDetailAct.class ? R.id.elv_order_detail : R.id.lv_order_detail);
        waitFor(() -> products.getAdapter() != null);
        return page;
    }

    /** The state the order's page shows in its header. */
    private static String state(Activity page) {
        ListView products = page.findViewById(page instanceof OrderDetailAct ? R.id.elv_order_detail : R.id.lv_order_detail);
        // Position 0 of the product list is the header holding the order's status.
        return text(products.getAdapter().getView(0, null, products), R.id.tv_item_od_status);
    }

    /** What the order's page offers, as {@link #row}. */
    private static String offers(Activity page) {
        // The page's bottom bar and its two buttons go through the same buttons() format as a list
        // row, so page and row can be compared with assertEquals.
        return state(page) + buttons(page.getWindow().getDecorView(), R.id.rl_order_detail, R.id.bt_order_detail_left, R.id.bt_order_detail_right);
    }

    /** Taps the dialog's 确定. */
    private static void sure() {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The 确定 label may sit on either button, so both are checked and only the one reading 确定
        // is clicked.
        for (int id : new int[]{R.id.bt_dialog_s_enter, R.id.bt_dialog_s_cancel}) {
            if ("确定".equals(text(dialog, id))) dialog.findViewById(id).performClick();
        }
    }

    @Test
    public void eachStateOffersItsActionsInTheListsAndOnTheOrdersPage() throws Exception {
        ServerTestSupport.logIn(SEED_ACCOUNT);
        MyOrderAct screen = open(new Intent(context, MyOrderAct.class));
        Map<Integer, String> offers = new HashMap<>();
        // Keys are order statuses; values are the exact text row() and offers() must produce for
        // an order in that status.
        offers.put(1, "待付款 取消|立即支付");
        offers.put(2, "待发货");
        offers.put(3, "待收货 查看物流|确认收货");
        offers.put(4, "待评价 |评价");
        offers.put(5, "已取消");
        offers.put(6, "已完成");
        offers.put(10, "待付款 取消|立即支付");
        offers.put(11, "待消费");
        // Collects the statuses actually met, so the check after both loops catches a status
        // without a seed order as well as an unexpected one.
        Set<Integer> seen = new HashSet<>();
        for (int type : new int[]{R.id.rl_mo_food_order, R.id.rl_mo_experience_coupon}) {
            ExpandableListView all = orders(screen, type, R.id.tv_mo_all);
            for (int g = 0; g < all.getExpandableListAdapter().getGroupCount(); g++) {
                OrderInfo order = order(all, g);
                seen.add(order.getOrderStatus());
                // An unknown status gives a null expectation, which no row text can equal, so it
                // fails here.
                assertEquals(offers.get(order.getOrderStatus()), row(all, g));
                Activity page = page(screen, all, g, type == R.id.rl_mo_food_order ? OrderDetailAct.class : CouponDetailAct.class);
                // The order's page must offer exactly what its list row offered.
                assertEquals(row(all, g), offers(page));
                if (page instanceof CouponDetailAct) { // a coupon's codes come with its payment
                    ListView codes = page.findViewById(R.id.lv_order_detail);
                    // Header rows are subtracted; only a status-11 coupon order is expected to
                    // list one code per product, any other shows none.
                    assertEquals(order.getOrderStatus() == 11 ? order.getProdCount() : 0, codes.getCount() - codes.getHeaderViewsCount());
                }
            }
        }
        assertEquals(offers.keySet(), seen);

        // Each status tab must show exactly the all-list orders of that status, in the same order;
        // tabs[status - 1] pairs statuses 1 to 4 with their tabs.
        ExpandableListView all = orders(screen, R.id.rl_mo_food_order, R.id.tv_mo_all);
        int[] tabs = {R.id.tv_mo_wait_pay, R.id.tv_mo_wait_delivery, R.id.tv_mo_wait_receiving, R.id.tv_mo_wait_evaluate};
        for (int status = 1; status <= 4; status++) {
            List<String> expected = new ArrayList<>();
            for (int g = 0; g < all.getExpandableListAdapter().getGroupCount(); g++) {
                if (order(all, g).getOrderStatus() == status) expected.add(order(all, g).getOrderCode());
            }
            assertEquals(expected, codes(orders(screen, R.id.rl_mo_food_order, tabs[status - 1])));
        }
    }

    @Test
    public void aSeedOrderToPayIsPaidToTheAddressItNames() throws Exception {
        ServerTestSupport.logIn(SEED_ACCOUNT);
        MyOrderAct screen = open(new Intent(context, MyOrderAct.class));
        ExpandableListView toPay = orders(screen, R.id.rl_mo_food_order, R.id.tv_mo_wait_pay);
        // The right button of a to-pay order is 立即支付, per the first test's expectations.
        last(toPay, 0).findViewById(R.id.bt_item_mo_right_btn).performClick();
        AccountCenterAct checkout = open(next(AccountCenterAct.class));
        // Consignee and address must come from the seed order itself, not from any other saved
        // address.
        assertEquals("王五", text(checkout, R.id.tv_ac_consignee));
        assertEquals("浙江省 杭州市 西湖区龙井路18号", text(checkout, R.id.tv_ac_address));
        checkout.findViewById(R.id.bt_ac_submit).performClick(); // WeChat pay is the default
        // The submit must start WXPayEntryActivity next.
        next(WXPayEntryActivity.class);
    }

    @Test
    public void aCouponOrderFromTheCheckoutIsFoundByItsCodePaidOrCancelledOnItsPage() throws Exception {
        // Logs in without the seed account, so the coupon list holds only the order placed below.
        ServerTestSupport.logIn();
        // Fills the cart, opens the checkout for it and places the order through HomeDataTool
        // directly, keeping the order code the server returns.
        assertTrue(ServerTestSupport.<BaseResponse>call(cb -> HomeDataTool.getInstance().addCartProd(null, "p4-8", 1, -1, cb)).isSuccess());
        ServerTestSupport.<AccountCenterRes>call(cb -> HomeDataTool.getInstance().accountCenter(null, null, "p4-8", cb));
        String code = ServerTestSupport.<OrderPayInfo>call(cb -> HomeDataTool.getInstance().addOrder(null, null, 1, null, null, "13900000000", null, cb)).getOrderNum();
        MyOrderAct screen = open(new Intent(context, MyOrderAct.class).putExtra("account_center_volume", true).putExtra("order_code", code));
        ExpandableListView all = orders(screen, R.id.rl_mo_experience_coupon, R.id.tv_mo_all);
        assertEquals(Arrays.asList(code), codes(all));

        // Paying from the list must hand the checkout this order's code and the volume flag the
        // screen was opened with.
        last(all, 0).findViewById(R.id.bt_item_mo_right_btn).performClick();
        Intent pay = next(AccountCenterAct.class);
        assertEquals(code, pay.getStringExtra("order_code"));
        assertTrue(pay.getBooleanExtra("account_center_volume", false));

        ExpandableListView toPay = orders(screen, R.id.rl_mo_experience_coupon, R.id.tv_mo_wait_pay);
        Activity page = page(screen, toPay, 0, CouponDetailAct.class);
        // The left button on a to-pay page is 取消; the dialog's 确定 then confirms it.
        page.findViewById(R.id.bt_order_detail_left).performClick();
        sure();
        // Afterwards the page shows 已取消 with no buttons, the all-list row follows without
        // reopening, and the to-pay tab is empty.
        waitFor(() -> "已取消".equals(offers(page)));
        assertEquals("已取消", row(all, 0));
        assertEquals(0, toPay.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theLogisticsShowAndEachConfirmedReceiptMovesItsOwnOrderToBeEvaluated() throws Exception {
        ServerTestSupport.logIn(SEED_ACCOUNT);
        MyOrderAct screen = open(new Intent(context, MyOrderAct.class));
        ExpandableListView toReceive = orders(screen, R.id.rl_mo_food_order, R.id.tv_mo_wait_receiving);
        // The first order to receive is kept for the waybill check below.
        String shipped = order(toReceive, 0).getOrderCode();
        // The left button here is 查看物流, which opens LogisticsDetailsAct.
        last(toReceive, 0).findViewById(R.id.bt_item_mo_left_btn).performClick();
        ListView traces = open(next(LogisticsDetailsAct.class)).findViewById(R.id.lv_logistics_details);
        waitFor(() -> traces.getAdapter() != null);
        // The waybill number is "SF" plus the order code from its fifth character on; a code such
        // as "abcd0001" would show "SF0001".
        assertEquals("SF" + shipped.substring(4), text(traces.getAdapter().getView(0, null, traces), R.id.tv_ld_waybill_num));
        assertEquals("快件已到达收件城市，正在派送", text(traces.getAdapter().getView(1, null, traces), R.id.tv_ld_info));

        ExpandableListView toEvaluate = orders(screen, R.id.rl_mo_food_order, R.id.tv_mo_wait_evaluate);
        List<String> confirmed = new ArrayList<>();
        // Row 0 is taken each time because a confirmed order leaves the to-receive list, so the
        // next one moves up.
        for (int i = 0; i < 2; i++) {
            String code = order(toReceive, 0).getOrderCode();
            // Inserting at the front reverses the order, matching the to-evaluate list, which must
            // show the last confirmed order first.
            confirmed.add(0, code);
            last(toReceive, 0).findViewById(R.id.bt_item_mo_right_btn).performClick();
            sure();
            // Each confirmation must reach the to-evaluate tab before the next tap.
            waitFor(() -> codes(toEvaluate).contains(code));
        }
        assertEquals(confirmed, codes(toEvaluate).subList(0, 2));
        // Neither confirmed order may remain in the to-receive list.
        assertFalse(codes(toReceive).contains(confirmed.get(0)) || codes(toReceive).contains(confirmed.get(1)));
    }

    /** Android's media provider with one photo on the phone. */
    public static class Photos extends AccountTest.MediaProvider {
        /**
         * Ignores the uri, projection, selection and sort, so every query sees the same single row
         * whose only column, DATA, holds PHOTO.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            photos.addRow(new Object[]{PHOTO});
            return photos;
        }
    }

    @Test
    public void evaluatingWithAPhotoCompletesTheOrderAndTheCommentJoinsTheProducts() throws Exception {
        ServerTestSupport.logIn(SEED_ACCOUNT);
        // Registers Photos under the media authority, so the gallery's image queries reach it.
        Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
        MyOrderAct screen = open(new Intent(context, MyOrderAct.class));
        ExpandableListView all = orders(screen, R.id.rl_mo_food_order, R.id.tv_mo_all);
        ExpandableListView toEvaluate = orders(screen, R.id.rl_mo_food_order, R.id.tv_mo_wait_evaluate);
        int withGift = 0; // the rice with its gift, and the cake
        while (order(toEvaluate, withGift).getProdList().stream().noneMatch(ProductC::isPresent)) withGift++;
        // The chosen order has a gift among its products; it has two products, so the evaluation
        // screen should show two rows.
        OrderInfo order = order(toEvaluate, withGift);
        Activity page = page(screen, toEvaluate, withGift, OrderDetailAct.class);
        // On a to-evaluate page the right button is 评价.
        page.findViewById(R.id.bt_order_detail_right).performClick();
        OrderEvaluateAct evaluate = open(next(OrderEvaluateAct.class));
        RecyclerView products = evaluate.findViewById(R.id.rv_oe_recycler_view);
        waitFor(() -> products.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, products.getAdapter().getItemCount()); // no row for the gift
        // Child 3 of the star bar is the fourth star, giving the score of 4 checked at the end.
        View product = products.findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) product.findViewById(R.id.esv_oe_star_count)).getChildAt(3).performClick();
        ((EditText) product.findViewById(R.id.et_oe_content)).setText("香气很足");

        product.findViewById(R.id.rl_oe_camera).performClick();
        Intent toGallery = next(GalleryListAct.class);
        GalleryListAct gallery = open(toGallery);
        ListView albums = gallery.findViewById(R.id.lv_gallery_list);
        // The single photo row from Photos should yield a single album.
        waitFor(() -> albums.getAdapter().getCount() == 1);
        albums.performItemClick(null, 0, 0);
        Intent toAlbum = next(GalleryShowAct.class);
        GalleryShowAct album = open(toAlbum);
        GridView photos = album.findViewById(R.id.gv_gallery_show);
        // Selects the first photo; the title's right button then confirms the choice.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        album.findViewById(R.id.public_title_right).performClick();
        // Results are handed back by hand, innermost first: the album's result to the gallery,
        // then the gallery's result, read only after it got the album's, to the evaluation screen.
        shadowOf(gallery).receiveResult(toAlbum, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        shadowOf(evaluate).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());

        evaluate.findViewById(R.id.bt_oe_evaluate).performClick();
        // The evaluation screen finishes once the comment has been accepted.
        waitFor(evaluate::isFinishing);
        assertEquals("已完成", state(page));
        // The row is found by code because the order's position in the all-list is not fixed.
        assertEquals("已完成", row(all, codes(all).indexOf(order.getOrderCode())));
        assertFalse(codes(toEvaluate).contains(order.getOrderCode()));
        // Reads the comments of the order's first product back from the server; the first one
        // returned is taken as the comment just posted.
        ProdCommentRes comments = call(cb -> HomeDataTool.getInstance().getProdComment(null, order.getProdList().get(0).getProdMainId(), null, cb));
        ProdComment comment = comments.getProdComment().get(0);
        assertEquals("香气很足", comment.getComment());
        assertEquals(4f, comment.getScore(), 0);
        // The comment's image URL must serve exactly the bytes of PHOTO.
        try (InputStream in = new URL(comment.getCommentImage().get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get(PHOTO)), in.readAllBytes());
        }
    }
}
