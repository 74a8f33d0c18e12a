/*
 * Runs the checkout screen. It takes a prepared order summary from the launching Intent and shows
 * it in one of two ways: a single-product "volume" page with a phone field, or an expandable
 * supplier list with an address header and a freight, voucher and payment footer.
 * initBeforeSetContentView reads the extras, initViews builds and fills the views for the chosen
 * mode, and clicks open address and voucher pickers whose results come back through
 * onActivityResult. submit sends the order through HomeDataTool; on success it starts Alipay or
 * WeChat payment, and the payment callbacks either open AccountCenterPayResultAct or close this
 * screen. The activity stays registered on EventBus from initViews until onDestroy, so a posted
 * PayStatusRes closes it.
 */
package com.dalvivex.module.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.adapter.AccountCenterAdapter;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.CartSupplier;
import com.dalvivex.module.home.domain.OrderPayInfo;
import com.dalvivex.module.home.domain.PayStatusRes;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.home.domain.UserRemark;
import com.dalvivex.module.home.domain.UserRemarkList;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.AddressAct;
import com.dalvivex.module.self.activity.NewAddAct;
import com.dalvivex.module.self.activity.VoucherAct;
import com.dalvivex.module.self.domain.AddressInfo;
import com.dalvivex.module.self.domain.OrderToPay;
import com.dalvivex.module.self.domain.Voucher;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.GsonMapper;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.utils.alipay.AlipayUtil;
import com.dalvivex.utils.alipay.PayResult;
import com.dalvivex.utils.wxpay.WXPayHelper;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算中心
 */
public class AccountCenterAct extends BaseActivity implements View.OnTouchListener,
        AlipayUtil.AlipayCallback, WXPayHelper.IWXPayListener {

    /**
     * 结算选择地址请求码
     */
    public static final int REQUEST_CODE_ACCOUNT_CENTER_ADDRESS = 34;

    /**
     * 优惠券请求码
     */
    private static final int REQUEST_VOUCHER = 35;

    /**
     * Order summary passed in under "account_center_res". Every fill method reads it without a
     * null check, and onActivityResult writes the chosen address back into it, so it must be
     * non-null by the time initViews runs.
     */
    private AccountCenterRes accountCenterRes;

    /**
     * Created on the first list-mode fillData call; a later call only notifies the existing
     * adapter of changes.
     */
    private AccountCenterAdapter acAdapter;

    /**
     * Disabled on each click and re-enabled on every path out of submit and its network callbacks,
     * so repeated taps can't post a second order while one is pending.
     */
    @Bind(R.id.bt_ac_submit)
    Button bt_ac_submit;

    /**
     * 底部栏总计价格控件
     */
    @Bind(R.id.tv_ac_total)
    TextView tv_ac_total;

    /**
     * 地址信息布局
     */
    RelativeLayout rl_ac_address_info;

    /**
     * 添加地址提示
     */
    TextView tv_ac_add_address;

    /**
     * volume 模式下填写手机号的输入框
     */
    @Bind(R.id.et_ac_volume_phone)
    EditText et_ac_volume_phone;

    /**
     * 运费布局
     */
    LinearLayout ll_ac_freight;

    /**
     * 运费金额文本控件
     */
    TextView tv_ac_freight_money;

    /**
     * 免运费条件文本控件
     */
    TextView tv_ac_freight_enough;

    /**
     * 店铺商品列表
     */
    @Bind(R.id.elv_account_center)
    ExpandableListView elv_account_center;

    /**
     * volume 模式下的店铺图标
     */
    @Bind(R.id.iv_ac_volume_store_icon)
    ImageView iv_ac_volume_store_icon;

    /**
     * volume 模式下的店铺名称
     */
    @Bind(R.id.tv_ac_volume_store_name)
    TextView tv_ac_volume_store_name;

    /**
     * volume 模式下展示总金额控件
     */
    @Bind(R.id.tv_item_coupon_price)
    TextView tv_item_coupon_price;

    /**
     * volume 模式下的商品图标
     */
    @Bind(R.id.iv_item_ac_prod_img)
    ImageView iv_item_ac_prod_img;

    /**
     * volume 模式下的商品名称
     */
    @Bind(R.id.tv_item_ac_prod_name)
    TextView tv_item_ac_prod_name;

    /**
     * volume 模式下的商品型号
     */
    @Bind(R.id.tv_item_ac_prod_size)
    TextView tv_item_ac_prod_size;

    /**
     * volume 模式下的商品单价
     */
    @Bind(R.id.tv_item_ac_prod_now_price)
    TextView tv_item_ac_prod_now_price;

    /**
     * volume 模式下的商品数量
     */
    @Bind(R.id.tv_item_ac_prod_num)
    TextView tv_item_ac_prod_num;

    /**
     * volume 模式下隐藏的商品底部栏
     */
    @Bind(R.id.rl_item_ac_bottom)
    RelativeLayout rl_item_ac_bottom;

    /**
     * volume 模式的滚动容器
     */
    @Bind(R.id.sv_ac_volume)
    ScrollView sv_ac_volume;

    /**
     * volume 模式下添加底部栏的布局
     */
    @Bind(R.id.ll_ac_volume)
    LinearLayout ll_ac_volume;

    /**
     * 优惠券布局
     */
    LinearLayout ll_ac_voucher_use;

    /**
     * 优惠券金额
     */
    TextView tv_ac_voucher_use_money;

    /**
     * 优惠券使用状态
     */
    TextView tv_ac_voucher_use_state;

    /**
     * 微信支付控件
     */
    CheckBox cv_wx_pay;

    /**
     * 支付宝支付
     */
    CheckBox cv_alipay;

    /**
     * 是否是 volume 模式
     */
    private boolean isVolume;

    /**
     * Arrives as the "order_code" extra and is sent with addOrder. After a successful order the
     * server's order number replaces it, and toPayResult passes that number on to the result
     * screen.
     */
    private String orderCode;

    /**
     * 当前选择的优惠券ID
     */
    private String voucherId;

    /**
     * 总体价格
     */
    private float mTotalPrice;

    /**
     * Comes from the summary and is handed to VoucherAct. It is counted in setVoucherData and
     * refreshed from VoucherAct's result, and it stays null when the summary is missing.
     */
    private List<Voucher> vouchers;

    /**
     * 等待微信返回弹出框
     */
    Dialog payLoading = null;

    /**
     * 支付方式（2：支付宝，3：微信）
     */
    private int payMode = 3;

    @Override
    protected boolean isJumpToLogin() {
        return true;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        Intent intent = getIntent();
        // Read before the layout is set so that initViews can fill from it. A missing extra leaves
        // it null, and vouchers then stays null as well.
        accountCenterRes = (AccountCenterRes) intent.getSerializableExtra("account_center_res");
        orderCode = intent.getStringExtra("order_code");
        // Defaults to false, which selects the list layout.
        isVolume = intent.getBooleanExtra("account_center_volume", false);
        if (accountCenterRes != null) {
            vouchers = accountCenterRes.getVoucherList();
        }
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_account_center;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("结算中心");
        elv_account_center.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // initData must run before fillData, because fillData and setVoucherData write into footer
        // views that initData looks up. Registration comes last, so onEvent can only arrive on a
        // screen that is already built.
        initData();
        fillData();
        EventBus.getDefault().register(this);
    }

    /**
     * In volume mode the address header is never inflated, so rl_ac_address_info,
     * tv_ac_add_address and the freight text views stay null; only list-mode code paths touch
     * them.
     */
    private void initData() {
        bt_ac_submit.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (isVolume) {
            elv_account_center.setVisibility(View.GONE);
            sv_ac_volume.setVisibility(View.VISIBLE);
            // Inflated without a parent, so the root's XML layout params are dropped and
            // ll_ac_volume gives it default ones when addView runs.
            View footerView = inflater.inflate(R.layout.item_account_center_footer, null);

            ll_ac_freight = (LinearLayout) footerView.findViewById(R.id.ll_ac_freight);
            ll_ac_freight.setVisibility(View.GONE);

            ll_ac_voucher_use = (LinearLayout) footerView.findViewById(R.id.ll_ac_voucher_use);
            tv_ac_voucher_use_money = (TextView) footerView.findViewById(R.id.tv_ac_voucher_use_money);
            tv_ac_voucher_use_state = (TextView) footerView.findViewById(R.id.tv_ac_voucher_use_state);
            cv_wx_pay = (CheckBox) footerView.findViewById(R.id.cv_wx_pay);
            cv_alipay = (CheckBox) footerView.findViewById(R.id.cv_alipay);
            // Checked to match the initial payMode of 3. setChecked does not fire the
            // OnClickListener, so payMode is not changed here.
            cv_wx_pay.setChecked(true);
            ll_ac_volume.addView(footerView);
            ll_ac_voucher_use.setOnClickListener(this);
            cv_wx_pay.setOnClickListener(this);
            cv_alipay.setOnClickListener(this);
        } else {
            elv_account_center.setVisibility(View.VISIBLE);
            sv_ac_volume.setVisibility(View.GONE);
            initHeaderAndFooter(inflater);
            // Touches on the list hide the soft keyboard through onTouch; volume mode sets no such
            // listener.
            elv_account_center.setOnTouchListener(this);
        }
    }

    /**
     * Builds the list-mode header (address) and footer (freight, voucher, payment). Both are added
     * to the list before fillData calls setAdapter.
     */
    private void initHeaderAndFooter(LayoutInflater inflater) {
        View headerView = inflater.inflate(R.layout.item_account_center_header, null);
        rl_ac_address_info = (RelativeLayout) headerView.findViewById(R.id.rl_ac_address_info);
        tv_ac_add_address = (TextView) headerView.findViewById(R.id.tv_ac_add_address);
        tv_ac_consignee = (TextView) headerView.findViewById(R.id.tv_ac_consignee);
        tv_ac_phone = (TextView) headerView.findViewById(R.id.tv_ac_phone);
        tv_ac_address = (TextView) headerView.findViewById(R.id.tv_ac_address);
        // Must follow the lookups above, because fillHeaderData writes into tv_ac_consignee,
        // tv_ac_phone and tv_ac_address.
        fillHeaderData();
        elv_account_center.addHeaderView(headerView);

        View footerView = inflater.inflate(R.layout.item_account_center_footer, null);
        footerView.setBackgroundColor(Color.WHITE);

        ll_ac_freight = (LinearLayout) footerView.findViewById(R.id.ll_ac_freight);
        ll_ac_freight.setVisibility(View.VISIBLE);
        tv_ac_freight_enough = (TextView) footerView.findViewById(R.id.tv_ac_freight_enough);
        tv_ac_freight_money = (TextView) footerView.findViewById(R.id.tv_ac_freight_money);

        ll_ac_voucher_use = (LinearLayout) footerView.findViewById(R.id.ll_ac_voucher_use);
        tv_ac_voucher_use_money = (TextView) footerView.findViewById(R.id.tv_ac_voucher_use_money);
        tv_ac_voucher_use_state = (TextView) footerView.findViewById(R.id.tv_ac_voucher_use_state);

        cv_wx_pay = (CheckBox) footerView.findViewById(R.id.cv_wx_pay);
        cv_alipay = (CheckBox) footerView.findViewById(R.id.cv_alipay);
        elv_account_center.addFooterView(footerView);

        rl_ac_address_info.setOnClickListener(this);
        ll_ac_voucher_use.setOnClickListener(this);
        cv_wx_pay.setOnClickListener(this);
        cv_alipay.setOnClickListener(this);
        cv_wx_pay.setChecked(true);
    }

    /**
     * 收货人
     */
    TextView tv_ac_consignee;

    /**
     * 收货人手机号
     */
    TextView tv_ac_phone;

    /**
     * 收货地址
     */
    TextView tv_ac_address;

    /**
     * Shows either the address block or the add-address prompt, depending on whether the summary
     * carries an address. It runs at setup and again when the address picker returns, so it sets
     * both visibilities every time instead of relying on the previous state.
     */
    private void fillHeaderData() {
        AddressInfo addressInfo = accountCenterRes.getAddressInfo();
        if (addressInfo == null) {
            rl_ac_address_info.setVisibility(View.GONE);
            tv_ac_add_address.setVisibility(View.VISIBLE);
            tv_ac_add_address.setOnClickListener(this);
        } else {
            rl_ac_address_info.setVisibility(View.VISIBLE);
            tv_ac_add_address.setVisibility(View.GONE);
            tv_ac_consignee.setText(addressInfo.getAddressee());
            tv_ac_phone.setText(addressInfo.getPhoneCode());
            tv_ac_address.setText(addressInfo.getDetailAdres());
        }
    }

    /**
     * The total and voucher line are set in both modes before the mode-specific content. Volume
     * mode shows only the first supplier's first product, so the summary must hold at least one
     * supplier with at least one product, or get(0) throws.
     */
    private void fillData() {
        setTotalPrice();
        setVoucherData(null);
        if (isVolume) {
            CartSupplier cartSupplier = accountCenterRes.getSupplierList().get(0);
            tv_ac_volume_store_name.setText(cartSupplier.getSupplierName());
            ImageLoaderUtil.getImageLoader().displayImage(cartSupplier.getLogo(), iv_ac_volume_store_icon);

            ProductC prodC = cartSupplier.getProdList().get(0);
            ImageLoaderUtil.getImageLoader().displayImage(prodC.getProdImageUrl(), iv_item_ac_prod_img);
            tv_item_ac_prod_name.setText(prodC.getProdName());
            tv_item_ac_prod_now_price.setText("￥" + prodC.getProdNewPrice());
            tv_item_ac_prod_num.setText("x " + prodC.getProdCount());

            tv_item_ac_prod_size.setVisibility(View.GONE);
            rl_item_ac_bottom.setVisibility(View.GONE);

            // The * binds before the string +, so the 合计 value is count × price. For example, 2
            // items at 15 give 30, placed after the item count and four tabs. This figure is
            // separate from the order price shown in tv_ac_total.
            tv_item_coupon_price
                    .setText("共" + prodC.getProdCount() + "件" + "商品"
                            + "\t\t\t\t" + "合计：" + prodC.getProdCount()
                            * prodC.getProdNewPrice());

            et_ac_volume_phone.setText(accountCenterRes.getVolumePhone());
            // Puts the cursor after the prefilled phone number.
            et_ac_volume_phone.setSelection(et_ac_volume_phone.getText().length());
        } else {
            setFreight();
            if (acAdapter == null) {
                acAdapter = new AccountCenterAdapter(this, accountCenterRes.getSupplierList());
                elv_account_center.setAdapter(acAdapter);
                // 展开所有分组，并屏蔽分组点击收起
                for (int i = 0, len = accountCenterRes.getSupplierList().size(); i < len; i++) {
                    elv_account_center.expandGroup(i);
                }

                elv_account_center.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
            } else {
                acAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置当前订单的总体价格
     */
    private void setTotalPrice() {
        // Only this method assigns mTotalPrice, and later voucher choices subtract from this
        // value. A positive voucherAmount adds only a note: an order price of 90 with
        // voucherAmount 10 shows ￥90.0 followed by the 已优惠 note with 10.
        mTotalPrice = accountCenterRes.getOrderPrice();
        if (accountCenterRes.getVoucherAmount() > 0) {
            tv_ac_total.setText(UIUtil.getSpanStr( "￥" + mTotalPrice,
                    "(已优惠" + accountCenterRes.getVoucherAmount() + "元)"));
        } else {
            tv_ac_total.setText("￥" + mTotalPrice);
        }
    }

    private void setFreight() {
        String freight = "";
        int lineFreight = accountCenterRes.getLineFreight();
        // A lineFreight of 8 shows "￥8"; zero or less shows the free-shipping string instead.
        if (lineFreight > 0) {
            freight = "￥" + lineFreight;
        } else {
            freight = getString(R.string.text_free_shipping);
        }
        tv_ac_freight_money.setText(freight);

        tv_ac_freight_enough.setText(String.format(getString(R.string.text_freight_enough), accountCenterRes.getSatisfyFreight()));
    }

    /**
     * 设置使用的优惠卷数据展示
     */
    private void setVoucherData(Voucher voucher) {
        // Three cases. A picked voucher sets voucherId and shows mTotalPrice minus its amount,
        // e.g. 100 − 20 shows ￥80.0 with 已优惠20. With no pick but a positive server voucherAmount,
        // the row is locked: its drawables and click listener are removed. Otherwise voucherId is
        // cleared and the row shows how many vouchers apply.
        if (voucher != null) {
            voucherId = voucher.getVoucherId();
            tv_ac_voucher_use_money.setText(voucher.getAmount() + "元");
            tv_ac_voucher_use_money.setTextColor(getResources().getColor(R.color.color_main_text_pre));

            tv_ac_voucher_use_state.setText(R.string.text_voucher_used);

            tv_ac_total.setText(UIUtil.getSpanStr( "￥" +
                    (mTotalPrice - voucher.getAmount()),
                    "(已优惠" + voucher.getAmount() + "元)"));
        } else {
            if (accountCenterRes.getVoucherAmount() > 0) {
                tv_ac_voucher_use_state.setText(R.string.text_voucher_used);
                tv_ac_voucher_use_money.setText(accountCenterRes.getVoucherAmount() + "元");
                tv_ac_voucher_use_money.setTextColor(getResources().getColor(R.color.color_main_text_pre));
                tv_ac_voucher_use_state.setCompoundDrawables(null, null, null, null);
                ll_ac_voucher_use.setOnClickListener(null);
            } else {
                voucherId = null;
                tv_ac_voucher_use_money.setTextColor(getResources().getColor(R.color.color_main_text_nor));

                tv_ac_voucher_use_state.setText(R.string.text_voucher_not_used);

                if (vouchers != null) {
                    int usableCount = 0;
                    for (Voucher vo : vouchers) {
                        // A voucher counts when it is valid and its use threshold is at most the
                        // total. With a total of 100, valid vouchers with thresholds 50, 100 and
                        // 150 give a count of 2.
                        if (vo.isValid() && vo.getUseAmount() <= mTotalPrice) {
                            usableCount += 1;
                        }
                    }

                    if (usableCount > 0) {
                        tv_ac_voucher_use_money.setText(String.format(getString(R.string.text_voucher_available_number), usableCount));
                    } else {
                        tv_ac_voucher_use_money.setText(R.string.text_voucher_no_available);
                    }
                } else {
                    tv_ac_voucher_use_money.setText(R.string.text_voucher_no_available);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_ac_submit:
                // Every path through submit and its callbacks turns the button back on.
                v.setEnabled(false);
                TCAgent.onEvent(this, "kEventOrderCommit");
                submit();
                break;
            case R.id.cv_wx_pay:
                // Both boxes are set explicitly so they behave as a radio pair. Clicking the box
                // that is already checked toggles it off before onClick runs, and these lines
                // check it again.
                cv_alipay.setChecked(false);
                cv_wx_pay.setChecked(true);
                payMode = 3;
                break;
            case R.id.cv_alipay:
                cv_alipay.setChecked(true);
                cv_wx_pay.setChecked(false);
                payMode = 2;
                break;
            case R.id.tv_ac_add_address:
                //去添加新的收货地址
                Intent intentAdd = new Intent(this, NewAddAct.class);
                intentAdd.putExtra("address_flag_is_from_other", true);
                // Both address paths share one request code, so onActivityResult treats an added
                // address and a picked address the same way.
                startActivityForResult(intentAdd, REQUEST_CODE_ACCOUNT_CENTER_ADDRESS);
                break;
            case R.id.rl_ac_address_info:
                //去查看地址列表，选择地址或者编辑已添加的地址内容
                Intent intentAddress = new Intent(this, AddressAct.class);
                intentAddress.putExtra("address_flag_is_from_other", true);
                startActivityForResult(intentAddress, REQUEST_CODE_ACCOUNT_CENTER_ADDRESS);
                break;
            case R.id.ll_ac_voucher_use:
                //去查看优惠券使用列表
                Intent toCashIntent = new Intent(this, VoucherAct.class);
                // The cast selects the Serializable overload of putExtra; mTotalPrice goes along
                // as the undiscounted total.
                toCashIntent.putExtra("voucher_list_key", (Serializable) vouchers);
                toCashIntent.putExtra("prod_price_key", mTotalPrice);
                startActivityForResult(toCashIntent, REQUEST_VOUCHER);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard for whichever view holds focus. Returning false lets the list still
        // scroll and handle the touch as usual.
        View view = this.getCurrentFocus();
        if (view != null) {
            IBinder token = view.getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result that carries data is applied.
        switch (requestCode) {
            case REQUEST_CODE_ACCOUNT_CENTER_ADDRESS:
                if (data != null) {
                    // If the extra is absent, the address becomes null and fillHeaderData switches
                    // back to the add-address prompt.
                    accountCenterRes.setAddressInfo((AddressInfo) data.getSerializableExtra("address_detail_bean"));
                    fillHeaderData();
                }
                break;
            case REQUEST_VOUCHER:
                if (data != null) {
                    Voucher mVoucher = (Voucher) data.getSerializableExtra("voucher_key");
                    List<Voucher> _vouchers = (List<Voucher>) data.getSerializableExtra("voucher_list_key");
                    if (vouchers == null) {
                        vouchers = _vouchers;
                    } else {
                        // The existing list is refilled in place only when the returned list is a
                        // different object of a different size. A list of equal size is kept as
                        // is.
                        if (_vouchers != null && _vouchers != vouchers) {
                            if (vouchers.size() != _vouchers.size()) {
                                vouchers.clear();
                                vouchers.addAll(_vouchers);
                            }
                        }
                    }

                    // A null pick resets the voucher line only when the line does not currently
                    // read as used. For example, after picking a 20 voucher, coming back with none
                    // keeps the 20 discount on screen.
                    if (mVoucher == null) {
                        if (!getString(R.string.text_voucher_used).equals(tv_ac_voucher_use_state.getText())) {
                            setVoucherData(mVoucher);
                        }
                    } else {
                        setVoucherData(mVoucher);
                    }
                }
                break;
        }
    }

    /**
     * Volume mode sends a trimmed phone number with a null address and remark. List mode sends the
     * address id and, when any supplier has a remark, a JSON UserRemarkList of supplier id and
     * remark pairs. voucherId is set only by a voucher pick in setVoucherData.
     */
    private void submit() {
        String phone = null;
        String addressId = null;
        String userRemark = null;

        if (isVolume) {
            phone = et_ac_volume_phone.getText().toString().trim();
            // An empty or blank phone number stops here with a toast and re-enables the button.
            if (TextUtils.isEmpty(phone)) {
                T.instance.tShort(R.string.text_input_phone_hint);
                bt_ac_submit.setEnabled(true);
                return;
            }
        } else {
            AddressInfo addressInfo = accountCenterRes.getAddressInfo();
            if (addressInfo == null) {
                T.instance.tShort("请选择地址");
                bt_ac_submit.setEnabled(true);
                return;
            }
            addressId = addressInfo.getAddressId();

            ArrayList<UserRemark> userRemarks = new ArrayList<>();
            for (CartSupplier supplier : accountCenterRes.getSupplierList()) {
                if (!TextUtils.isEmpty(supplier.getUserRemark())) {
                    userRemarks.add(new UserRemark(supplier.getSupplierId(),
                            supplier.getUserRemark()));
                }
            }
            // With no remarks, userRemark stays null instead of becoming JSON for an empty list.
            if (userRemarks.size() > 0) {
                UserRemarkList userRemarkList = new UserRemarkList(userRemarks);
                userRemark = GsonMapper.getInstance().toJson(userRemarkList);
            }
        }
        HomeDataTool.getInstance().addOrder(this, addressId, payMode, orderCode, userRemark, phone, voucherId,
                new VolleyCallBack<OrderPayInfo>() {

                    @Override
                    public void loadSucceed(OrderPayInfo result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // The order exists now: the cart and order screens behind close.
                                EventBus.getDefault().post(new OrderToPay());
                                // Updated before payment starts so that toPayResult passes on the
                                // server's order number.
                                orderCode = result.getOrderNum();
                                if (payMode == 2) {
                                    AlipayUtil payUtil = new AlipayUtil(AccountCenterAct.this, AccountCenterAct.this);
                                    payUtil.pay(result.getOrderNum(), result.getProdName(),
                                            result.getProdDetail(), result.getMoney(), result
                                                    .getNotifyUrl(), result.getShowProdUrl());
                                } else if (payMode == 3) {
                                    // Stored globally so the values outlive this activity, which
                                    // waitWXPay finishes two seconds later.
                                    GlobalVariable.isVolume = isVolume;
                                    GlobalVariable.orderNum = result.getOrderNum();
                                    WXPayHelper wxPayHelper = new WXPayHelper(AccountCenterAct.this,
                                            AccountCenterAct.this);
                                    wxPayHelper.pay(result.getOrderNum(),
                                            result.getProdName(),
                                            result.getMoney(),
                                            result.getNotifyUrl());
                                }
                            } else {
                                // 下单失败，提示服务端返回的信息
                                T.instance.tShort(result.getData());
                                TCAgent.onEvent(AccountCenterAct.this, "kEventOrderCommitFailure", "服务端的提示：" + result.getData());
                            }
                        }
                        // Also reached when the result is null or unsuccessful, so the button
                        // never stays disabled after a response.
                        bt_ac_submit.setEnabled(true);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        bt_ac_submit.setEnabled(true);
                        T.instance.tShort("提交失败，请检查网络");
                        L.e(error.toString());
                        TCAgent.onEvent(AccountCenterAct.this, "kEventOrderCommitFailure", "网络问题");
                    }
                });
    }

    /**
     * 支付结果返回的回调方法
     */
    @Override
    public void payCallback(PayResult result) {
        L.i(" alipay result = " + result);
        String resultStatus = result.getResultStatus();
        // Alipay results always go to the result screen with mode 2.
        toPayResult(resultStatus, 2);
    }

    /**
     * The payMode parameter shadows the field, and callers pass 2 or 3 explicitly. finish follows
     * startActivity, so going back from the result screen skips checkout.
     */
    private void toPayResult(String resultStatus, int payMode) {
        Intent intent = new Intent(this, AccountCenterPayResultAct.class);
        intent.putExtra("PayStatusRes", new PayStatusRes(resultStatus, payMode));
        intent.putExtra("account_center_volume", isVolume);
        intent.putExtra("order_code", orderCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void waitWXPay() {
        L.i("等待调起微信支付");
        // Kept in a field so that onDestroy can dismiss it: the delayed finish destroys the
        // activity while the dialog is still showing.
        payLoading = DialogUtil.createLoading(this);
        payLoading.show();
        // 延迟关闭本界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000L);
    }

    @Override
    public void wxPayConnectFail() {
        T.instance.tShort("网络连接异常");
        // Sends the result screen a status of "4000" with WeChat mode 3 after the toast.
        toPayResult("4000", 3);
    }

    /**
     * EventBus calls this for any PayStatusRes posted while the activity is registered, and the
     * screen closes.
     */
    public void onEvent(PayStatusRes payStatusRes) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews. Dismissing a dialog that is still showing keeps
        // it from outliving its window.
        EventBus.getDefault().unregister(this);
        if (payLoading != null && payLoading.isShowing()) {
            payLoading.dismiss();
        }
    }
}
