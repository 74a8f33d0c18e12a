/*
 * Exercises settling, ordering and paying: from cart to AccountCenterAct, voucher picking in
 * VoucherAct, submitting, and the pay-result screen. The payment SDK classes answer whatever
 * PayTask.answerWith and StandInWXAPI.answerPayWith last set. Screens are chained by taking the
 * next started intent with next and opening it with open. Results are checked on screen and also
 * by settling the order again through HomeDataTool.accountCenter. After every test both payment
 * answers go back to the unpaid ones, so a paid answer set by one test cannot carry into the next.
 */
package com.dalvivex.module.home;

import static com.dalvivex.ServerTestSupport.call;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.text;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.home.activity.AccountCenterAct;
import com.dalvivex.module.home.activity.AccountCenterPayResultAct;
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.MyOrderAct;
import com.dalvivex.module.self.activity.VoucherAct;
import com.dalvivex.module.self.domain.Voucher;
import com.dalvivex.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;

/** Checkout, ordering and paying against the stand-in shop server, with the payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * The application context, used only to build the intents that open screens directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
    }

    @After
    public void unpaidAgain() {
        PayTask.answerWith("6001");
        StandInWXAPI.answerPayWith(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** Logs a fresh user in with one delivery address, the default. */
    private static void logInWithAddress() throws Exception {
        ServerTestSupport.logIn();
        ServerTestSupport.saveAddress("张三", "320102");
    }

    /**
     * Settles an existing order by its code, with no context and no product code. The tests use it
     * to read back the stored order; for an order already paid, getData holds the server's refusal
     * text instead.
     */
    private static AccountCenterRes settleOrder(String orderCode) throws Exception {
        return call(cb -> HomeDataTool.getInstance().accountCenter(null, orderCode, null, cb));
    }

    @Test
    public void submittingPlacesTheOrderOfTheCheckedLinesAndAnUnpaidAnswerShowsTheFailure() throws Exception {
        logInWithAddress();
        // Receiving voucher v10 first is what lets the checkout page show one usable voucher.
        assertTrue(ServerTestSupport.<BaseResponse>call(cb -> HomeDataTool.getInstance().receiveVoucher(null, "v10", cb)).isSuccess());
        Shop.put("p3-5", 2); // 79 each, a free-shipping sale with a gift
        Shop.put("p2-357", 1);
        CartAct cart = open(new Intent(context, CartAct.class));
        ExpandableListView lines = cart.findViewById(R.id.elv_cart);
        waitFor(() -> lines.getExpandableListAdapter() != null);
        // Only the first seller's line is checked, so p2-357 must still be in the cart after the
        // order.
        lines.getExpandableListAdapter().getChildView(0, 0, true, null, lines).findViewById(R.id.cb_item_cart_prod).performClick();
        cart.findViewById(R.id.bt_cart_balance).performClick();

        AccountCenterAct checkout = open(next(AccountCenterAct.class));
        assertEquals("张三", text(checkout, R.id.tv_ac_consignee));
        assertEquals("江苏省 南京市 玄武区中山路1号", text(checkout, R.id.tv_ac_address));
        assertEquals("包邮", text(checkout, R.id.tv_ac_freight_money));
        assertEquals("1张可用", text(checkout, R.id.tv_ac_voucher_use_money));
        ExpandableListView settled = checkout.findViewById(R.id.elv_account_center);
        // The rice and its gift make two children; the remark is typed on child 1, and its text is
        // later found stored on the order.
        assertEquals(2, settled.getExpandableListAdapter().getChildrenCount(0)); // the rice and its gift
        ((EditText) settled.getExpandableListAdapter().getChildView(0, 1, true, null, settled)
                .findViewById(R.id.et_item_ac_remark)).setText("请下午送");

        checkout.findViewById(R.id.ll_ac_voucher_use).performClick();
        Intent pick = next(VoucherAct.class);
        VoucherAct vouchers = open(pick);
        ListView voucherRows = vouchers.findViewById(R.id.lv_voucher);
        // Picks the first voucher row after the headers. The picker's result is handed back to
        // checkout by hand with receiveResult, since the two activities are built separately.
        voucherRows.performItemClick(null, voucherRows.getHeaderViewsCount(), 0);
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, shadowOf(vouchers).getResultIntent());
        // Two at 79 make 158; the 10 voucher brings it to 148, with free shipping.
        assertEquals("￥148.0(已优惠10.0元)", text(checkout, R.id.tv_ac_total));

        checkout.findViewById(R.id.cv_alipay).performClick();
        Shop.put("p3-5", 3); // the cart changed since settling: refused, and the cart stays open
        // Changing the count after settling makes the server refuse the submission.
        checkout.findViewById(R.id.bt_ac_submit).performClick();
        waitFor(() -> "购物篮已变动，请重新结算".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cart.isFinishing());
        // With the count back at 2, the cart matches the settlement, the order goes through and
        // the cart screen finishes.
        Shop.put("p3-5", 2);
        checkout.findViewById(R.id.bt_ac_submit).performClick();
        Intent result = next(AccountCenterPayResultAct.class);
        assertTrue(cart.isFinishing());
        // The Alipay answer is still the unpaid one from the reset, so the result screen shows
        // failure.
        AccountCenterPayResultAct failed = open(result);
        assertEquals(android.view.View.VISIBLE, failed.findViewById(R.id.ll_ac_fail).getVisibility());
        failed.findViewById(R.id.bt_ac_resubmit).performClick();
        // Resubmitting from the failure screen opens the order list without picking a particular
        // order.
        assertNull(next(MyOrderAct.class).getStringExtra("order_code"));

        // The ordered line has left the cart; only the unchecked one remains.
        assertEquals(Arrays.asList("p2-357"), Arrays.asList(Shop.cart().keySet().toArray()));
        AccountCenterRes order = settleOrder(result.getStringExtra("order_code"));
        // getData is passed as the assertion message, so a refusal shows the server's text.
        assertTrue(order.getData(), order.isSuccess());
        assertEquals(148f, order.getOrderPrice(), 0);
        assertEquals(10f, order.getVoucherAmount(), 0);
        assertEquals("请下午送", order.getSupplierList().get(0).getUserRemark());
        assertEquals("张三", order.getAddressInfo().getAddressee());
    }

    @Test
    public void weChatPayAnswersUnpaidThenPayingTheOrderAgainShowsSuccess() throws Exception {
        logInWithAddress();
        Shop.put("p6-5", 1);
        // Settles the single product p6-5 by its code, without going through the cart.
        AccountCenterRes res = call(cb -> HomeDataTool.getInstance().accountCenter(null, null, "p6-5", cb));
        AccountCenterAct checkout = open(new Intent(context, AccountCenterAct.class).putExtra("account_center_res", res));
        checkout.findViewById(R.id.bt_ac_submit).performClick(); // WeChat pay is the default
        // Opening the payment entry activity delivers the canned answer, here the user-cancelled
        // one from the reset.
        open(next(WXPayEntryActivity.class));
        assertTrue(checkout.isFinishing());
        Intent result = next(AccountCenterPayResultAct.class);
        assertEquals(android.view.View.VISIBLE, open(result).findViewById(R.id.ll_ac_fail).getVisibility());

        String orderCode = result.getStringExtra("order_code");
        // From here the payment answer is success. Checkout is reopened with the unpaid order's
        // settlement and its order_code, so that submitting pays that same order.
        StandInWXAPI.answerPayWith(BaseResp.ErrCode.ERR_OK);
        AccountCenterAct again = open(new Intent(context, AccountCenterAct.class)
                .putExtra("account_center_res", settleOrder(orderCode)).putExtra("order_code", orderCode));
        again.findViewById(R.id.bt_ac_submit).performClick();
        open(next(WXPayEntryActivity.class));
        AccountCenterPayResultAct paid = open(next(AccountCenterPayResultAct.class));
        assertEquals(android.view.View.VISIBLE, paid.findViewById(R.id.ll_ac_success).getVisibility());
        paid.findViewById(R.id.bt_ac_look_order).performClick();
        // Look-order opens the order list on the code just paid.
        assertEquals(orderCode, next(MyOrderAct.class).getStringExtra("order_code"));
        assertEquals("该订单无需支付", settleOrder(orderCode).getData()); // paid: now to ship
    }

    @Test
    public void aCouponAsksForAPhoneAndAPaidAlipayAnswerShowsSuccessThenHome() throws Exception {
        ServerTestSupport.logIn();
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        // Main is moved off the home tab, so that go-shopping on the result screen can be seen
        // switching back to it.
        main.findViewById(R.id.ntv_main_tab_category).performClick();
        Shop.put("p4-8", 1);
        AccountCenterRes res = call(cb -> HomeDataTool.getInstance().accountCenter(null, null, "p4-8", cb));
        AccountCenterAct checkout = open(new Intent(context, AccountCenterAct.class)
                .putExtra("account_center_res", res).putExtra("account_center_volume", true));
        EditText phone = checkout.findViewById(R.id.et_ac_volume_phone);
        assertFalse(phone.getText().toString().isEmpty()); // the user's own phone
        // A phone of one space is refused with the input-hint toast, so whitespace counts as
        // empty.
        phone.setText(" ");
        checkout.findViewById(R.id.bt_ac_submit).performClick();
        assertEquals(checkout.getString(R.string.text_input_phone_hint), ShadowToast.getTextOfLatestToast());
        phone.setText("13900000000");
        // The Alipay answer is set to the one this test expects to pay the order.
        PayTask.answerWith("9000");
        checkout.findViewById(R.id.cv_alipay).performClick();
        checkout.findViewById(R.id.bt_ac_submit).performClick();
        Intent result = next(AccountCenterPayResultAct.class);
        // The flag is passed on to the result screen, which then hides the delivery line.
        assertTrue(result.getBooleanExtra("account_center_volume", false));
        AccountCenterPayResultAct paid = open(result);
        assertEquals(android.view.View.VISIBLE, paid.findViewById(R.id.ll_ac_success).getVisibility());
        assertEquals(android.view.View.GONE, paid.findViewById(R.id.tv_ac_delivery).getVisibility());
        assertEquals("该订单无需支付", settleOrder(result.getStringExtra("order_code")).getData());

        paid.findViewById(R.id.bt_ac_go_shopping).performClick();
        assertTrue(paid.isFinishing());
        waitFor(() -> !main.getSupportFragmentManager().findFragmentByTag("fragment_tag_home").isHidden());
    }

    /**
     * Builds a voucher worth 10; useAmount is the least order price it needs, and isPast marks it
     * expired.
     */
    private static Voucher voucher(String id, float useAmount, int isPast) {
        Voucher voucher = new Voucher();
        voucher.setVoucherId(id);
        voucher.setAmount(10);
        voucher.setUseAmount(useAmount);
        voucher.setIsPast(isPast);
        return voucher;
    }

    @Test
    public void onlyAnUnexpiredVoucherThatTheOrderPriceReachesCanBePicked() throws Exception {
        ServerTestSupport.logIn();
        // The order price is 150. "over" needs 199 and "past" is expired, so neither can be
        // picked; "ok" needs exactly 150, which shows that the threshold includes the price
        // itself.
        VoucherAct picker = open(new Intent(context, VoucherAct.class).putExtra("prod_price_key", 150f).putExtra("voucher_list_key",
                (Serializable) Arrays.asList(voucher("over", 199, 0), voucher("past", 99, 1), voucher("ok", 150, 0))));
        ListView rows = picker.findViewById(R.id.lv_voucher);
        // Tapping each of the first two rows must leave the picker open.
        for (int row = 0; row < 2; row++) {
            rows.performItemClick(null, rows.getHeaderViewsCount() + row, row);
            assertFalse(picker.isFinishing());
        }
        rows.performItemClick(null, rows.getHeaderViewsCount() + 2, 2);
        assertTrue(picker.isFinishing());
        // The picked voucher comes back in the result intent under voucher_key.
        assertEquals("ok", ((Voucher) shadowOf(picker).getResultIntent().getSerializableExtra("voucher_key")).getVoucherId());
    }
}
