/*
 * Checks VoucherAct's list of claimed vouchers and redeeming a voucher code, with the server
 * started before each test. shown() reads voucher ids from the list adapter, giving an empty list
 * while no adapter is set. redeem() types a code, taps verify and waits for the custom toast whose
 * title carries the server's answer. One test checks ordering, clearing of the field and repeat
 * and unknown codes; the other checks that a redeem fills the list even after an earlier list load
 * was refused.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.call;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.module.self.activity.VoucherAct;
import com.dalvivex.module.self.domain.LoginRes;
import com.dalvivex.module.self.domain.Voucher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's vouchers and redeeming a voucher code, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
    }

    private static VoucherAct open() {
        // Builds VoucherAct through its whole setup, so its list request has been sent when this
        // returns.
        return Robolectric.buildActivity(VoucherAct.class, new Intent(RuntimeEnvironment.getApplication(), VoucherAct.class)).setup().get();
    }

    private static List<String> ids(List<?> vouchers) {
        List<String> ids = new ArrayList<>();
        for (Object voucher : vouchers) ids.add(((Voucher) voucher).getVoucherId());
        return ids;
    }

    private static List<String> shown(VoucherAct screen) {
        ListView list = screen.findViewById(R.id.lv_voucher);
        List<Object> rows = new ArrayList<>();
        // Stops at once while the adapter is null, so an unloaded list reads as empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i));
        return ids(rows);
    }

    /** Redeems the code and waits for the custom toast's title. */
    private static void redeem(VoucherAct screen, String code, String answer) throws Exception {
        ((EditText) screen.findViewById(R.id.et_auth_code)).setText(code);
        screen.findViewById(R.id.bt_verify).performClick();
        waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            // Plain toasts have no custom view, so they are skipped until a toast with a tv_title
            // view appears.
            TextView title = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_title);
            return title != null && answer.equals(title.getText().toString());
        });
    }

    @Test
    public void aRedeemedCodeJoinsTheTopOfTheClaimedVouchers() throws Exception {
        ServerTestSupport.logIn();
        // Claims v10 directly first, so the list starts with one voucher.
        assertTrue(ServerTestSupport.<BaseResponse>call(cb -> HomeDataTool.getInstance().receiveVoucher(null, "v10", cb)).isSuccess());
        VoucherAct screen = open();
        waitFor(() -> shown(screen).size() == 1);
        redeem(screen, "QUAN0005", "验证成功");
        // The redeemed voucher goes above the one claimed before it.
        assertEquals(Arrays.asList("v5", "v10"), shown(screen));
        // A successful redeem clears the code field.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_auth_code)).getText().toString());
        // Redeeming the same code again is refused with its own message, and an unknown code with
        // another.
        redeem(screen, "QUAN0005", "您已经领取过该优惠券");
        redeem(screen, "QUAN9999", "未找到");
    }

    @Test
    public void aCodeRedeemedWhileTheListIsMissingIsListed() throws Exception {
        LoginRes stale = ServerTestSupport.logIn();
        // Logging in again with the same phone gives the current login, and the server no longer
        // accepts the first login's token.
        LoginRes now = ServerTestSupport.logIn(stale.getPhoneCode());
        new LoginAct().saveBasePrams(stale); // the list is asked for with a token the server has let go
        VoucherAct screen = open();
        // The list request signed with the old token is refused with 签名错误, so the list is never
        // filled.
        waitFor(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
        // Puts the current login back before redeeming.
        new LoginAct().saveBasePrams(now);
        redeem(screen, "QUAN0030", "验证成功");
        // The voucher shows although the first list load failed, so a successful redeem fills the
        // list by itself.
        assertEquals(Arrays.asList("v30"), shown(screen));
    }
}
