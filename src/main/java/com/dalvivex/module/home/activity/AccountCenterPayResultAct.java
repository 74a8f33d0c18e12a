/*
 * Shows the outcome of a payment. The payment status object and a volume flag are read from the
 * launching intent before the layout is set. initViews then wires three buttons, hides the spinner
 * for some pay modes and calls checkPayStatus. checkPayStatus turns the status string into a code,
 * shows the success or failure panel and records an analytics event. Button clicks open the order
 * list or close other activities and post a PseudoLink event.
 */
package com.dalvivex.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.home.domain.PayStatusRes;
import com.dalvivex.module.home.domain.PseudoLink;
import com.dalvivex.module.self.activity.MyOrderAct;

import de.greenrobot.event.EventBus;

/**
 * 支付结果页面
 */

public class AccountCenterPayResultAct extends BaseActivity {


    @Bind(R.id.pb_ps_loading)
    ProgressBar pb_ps_loading;             //等待
    @Bind(R.id.tv_ac_delivery)
    TextView tv_ac_delivery;                //商品送货
    @Bind(R.id.bt_ac_look_order)
    Button bt_ac_look_order;                //查看订单
    @Bind(R.id.bt_ac_go_shopping)
    Button bt_ac_go_shopping;               //继续购物

    /**
     * Taken from the "account_center_volume" extra and false when that extra is absent; it hides
     * the delivery text on success and is forwarded to the order list.
     */
    private boolean isVolume;

    @Bind(R.id.ll_ac_success)
    LinearLayout ll_ac_success;             //支付结果-成功
    /**
     * Stays null unless the status is 9000 or 8000, so in every other case the look-order button
     * passes null as the order code.
     */
    private String orderCode;
    @Bind(R.id.bt_ac_resubmit)
    Button bt_ac_resubmit;                  //重新支付
    @Bind(R.id.ll_ac_fail)
    LinearLayout ll_ac_fail;               //支付结果-失败
    private PayStatusRes payStatusRes;

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        Intent intent = getIntent();
        // Read here because initViews and checkPayStatus use payStatusRes straight away.
        payStatusRes = (PayStatusRes) intent.getSerializableExtra("PayStatusRes");
        isVolume = intent.getBooleanExtra("account_center_volume", false);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_pay_result;
    }

    @Override
    protected void initViews() {

        showTitleLeftBtn();
        setTitleMiddleText("结算中心");

        bt_ac_look_order.setOnClickListener(this);
        bt_ac_go_shopping.setOnClickListener(this);
        bt_ac_resubmit.setOnClickListener(this);

        /**根据支付方式隐藏加载动画*/
        if (payStatusRes.getPayMode() == 2) {
            // Pay modes 2 and 3 both hide the spinner; any other mode leaves it as the layout
            // defines it.
            pb_ps_loading.setVisibility(View.GONE);

        } else if (payStatusRes.getPayMode() == 3) {
            pb_ps_loading.setVisibility(View.GONE);
        }

        checkPayStatus();

    }

    /**
     * 根据支付状态显示支付成功或支付失败界面
     */
    public void checkPayStatus() {

        // With a null or empty status nothing below runs, so neither result panel is changed.
        if (!TextUtils.isEmpty(payStatusRes.getPayStatus())) {
            switch (Integer.valueOf(payStatusRes.getPayStatus())) {
                case 9000:
                    L.i("支付成功");
                    orderCode = getIntent().getStringExtra("order_code");
                    paySuccess();

                    TCAgent.onEvent(this, "kEventOrderCommitSuccess");
                    break;
                // 8000 takes the same success path as 9000, reading the order code and showing the
                // success panel, but records the event with an extra label.
                case 8000:
                    L.i("正在处理中");
                    orderCode = getIntent().getStringExtra("order_code");
                    paySuccess();

                    TCAgent.onEvent(this, "kEventOrderCommitSuccess", "alipay return 8000");
                    break;
                case 6001:
                    L.i("取消支付");
                    payFail();
                    TCAgent.onEvent(this, "kEventOrderCommitFailure", "用户取消");
                    break;
                case 6002:
                    L.i(" 网络连接出错");
                    payFail();
                    TCAgent.onEvent(this, "kEventOrderCommitFailure", "支付过程中网络出错");
                    break;
                // Every code other than the four listed is treated as a failure.
                default:
                    payFail();
                    TCAgent.onEvent(this, "kEventOrderCommitFailure", "支付失败");
                    L.i("订单支付失败");
                    break;
            }
        }
    }

    private void paySuccess() {
        ll_ac_success.setVisibility(View.VISIBLE);
        ll_ac_fail.setVisibility(View.GONE);

        // The delivery text is hidden when isVolume is true and shown when it is false.
        tv_ac_delivery.setVisibility(isVolume ? View.GONE : View.VISIBLE);
    }

    private void payFail() {
        ll_ac_success.setVisibility(View.GONE);
        ll_ac_fail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_ac_look_order:
            case R.id.bt_ac_resubmit:
                if (v.getId() == R.id.bt_ac_resubmit) {
                    // Resubmitting drops the order code, so MyOrderAct receives null instead of
                    // the paid order's code.
                    orderCode = null;
                }
                intent = new Intent(this, MyOrderAct.class);
                intent.putExtra("account_center_volume", isVolume);
                intent.putExtra("order_code", orderCode);
                startActivity(intent);

            case R.id.bt_ac_go_shopping:
                //继续购物
                //关闭所有Activity，只保留在主Activity
                App.getInstance().cleanOtherActivity();
                // Posts a PseudoLink built with 6 on the default EventBus once the other
                // activities are closed, for whichever subscriber handles it.
                EventBus.getDefault().post(new PseudoLink(6));
                break;

        }

    }
}
