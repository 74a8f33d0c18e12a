/*
 * Shows one order's details. The OrderInfo passed in under "order_info" supplies the order code,
 * status, time, product counts, freight and price. A request by order code fetches the supplier
 * list, the address and the freight and voucher figures, which fill an expandable list with a
 * header and a footer. The bottom bar's buttons are chosen by the numeric order status in fillBtn,
 * and onClick dispatches on the same status values, so both switches have to change together. The
 * cancel and confirm-receipt requests update the local OrderInfo and post it on EventBus. The
 * screen itself subscribes between initViews and onDestroy: it closes on OrderToPay and shows
 * completion on an OrderInfo with status 6.
 */
package com.dalvivex.module.self.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.activity.AccountCenterAct;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.SellerShopAct;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.CartSupplier;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.home.domain.Supplier;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.adapter.OrderDetailAdapter;
import com.dalvivex.module.self.domain.OrderDetailRes;
import com.dalvivex.module.self.domain.OrderInfo;
import com.dalvivex.module.self.domain.OrderToPay;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.T;

import de.greenrobot.event.EventBus;

/**
 * 功能:订单详情
 */

public class OrderDetailAct extends BaseActivity {
    /**
     * These header and footer widgets live in layouts inflated by initHeaderAndFooterView, not in
     * the activity layout, so they are looked up by hand and stay null until the first successful
     * load.
     */
    RelativeLayout rl_item_od_address, rl_od_voucher;
    TextView tv_item_od_num, tv_item_od_status, tv_item_od_time,
            tv_item_od_addressee, tv_item_od_phone, tv_item_od_address,
            tv_od_freight_enough, tv_od_freight_money, tv_od_voucher_money,
            tv_od_total_num, tv_od_total_price;

    @Bind(R.id.rl_order_detail) RelativeLayout rl_order_detail;
    @Bind(R.id.bt_order_detail_right) Button bt_order_detail_right;
    @Bind(R.id.bt_order_detail_left) Button bt_order_detail_left;
    @Bind(R.id.elv_order_detail) ExpandableListView elv_order_detail;

    private OrderDetailAdapter mAdapter;
    private OrderDetailRes orderDetailRes;
    /**
     * The order passed in by the caller. Cancel, confirm and the status-6 event mutate this same
     * object, and the button dispatch in onClick reads its status.
     */
    private OrderInfo orderInfo;

    /**
     * Both dialogs are built lazily on first use, reused after that, and dismissed in onDestroy if
     * they are still showing.
     */
    private Dialog receiptDialog;
    private Dialog mCancelDialog;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_order_detail;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText(getString(R.string.text_order_detail));
        // The "order_info" extra is required: getData reads its order code immediately.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("order_info");
        // The bottom bar stays hidden until fillBtn has decided from the order status whether it
        // shows at all.
        rl_order_detail.setVisibility(View.GONE);
        getData(this);
        EventBus.getDefault().register(this);
    }

    private void getData(Context context) {
        SelfDataTool.getInstance().getOrderDetail(context, orderInfo.getOrderCode(), new VolleyCallBack<OrderDetailRes>() {
            @Override
            public void loadSucceed(OrderDetailRes result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        orderDetailRes = result;
                        fillData();
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }

    private void fillData() {
        // On the first load the header and footer are added before setAdapter is called, which
        // older ListView versions require.
        initHeaderAndFooterView();
        fillBtn();

        // On the first load this creates the adapter, expands every supplier group and installs
        // the click handlers. Later calls only refresh the adapter.
        if (mAdapter == null) {
            mAdapter = new OrderDetailAdapter(this, orderDetailRes.getSupplierList());
            elv_order_detail.setAdapter(mAdapter);
            int size = orderDetailRes.getSupplierList().size();
            // Expands every group so all products show without tapping. With 3 suppliers, groups
            // 0, 1 and 2 are opened.
            for (int i = 0; i < size; i++) {
                elv_order_detail.expandGroup(i);
            }

            // Tapping a supplier row opens that seller's shop, with a Supplier copied field by
            // field from the CartSupplier. Returning true consumes the click, so the group does
            // not collapse.
            elv_order_detail.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    CartSupplier cartSupplier = orderDetailRes.getSupplierList().get(groupPosition);
                    Supplier supplier = new Supplier();
                    supplier.setSupplierId(cartSupplier.getSupplierId());
                    supplier.setLogo(cartSupplier.getLogo());
                    supplier.setSupplierName(cartSupplier.getSupplierName());
                    Intent intent = new Intent(OrderDetailAct.this, SellerShopAct.class);
                    intent.putExtra("supplier", supplier);
                    startActivity(intent);
                    return true;
                }
            });

            elv_order_detail.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The product is found by group, then child position, in the fetched supplier
                    // list, and only its main id is passed on.
                    ProductC prodC = orderDetailRes.getSupplierList().get(groupPosition).getProdList().get(childPosition);
                    Intent intent = new Intent(OrderDetailAct.this, ProductDetailsAct.class);
                    intent.putExtra("product_id", prodC.getProdMainId());
                    startActivity(intent);
                    // Returning false marks the click as not handled, unlike the group handler.
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initHeaderAndFooterView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_od_order_header, null);

        tv_item_od_num = (TextView) headerView.findViewById(R.id.tv_item_od_num);
        tv_item_od_status = (TextView) headerView.findViewById(R.id.tv_item_od_status);
        tv_item_od_time = (TextView) headerView.findViewById(R.id.tv_item_od_time);
        rl_item_od_address = (RelativeLayout) headerView.findViewById(R.id.rl_item_od_address);
        tv_item_od_addressee = (TextView) headerView.findViewById(R.id.tv_item_od_addressee);
        tv_item_od_phone = (TextView) headerView.findViewById(R.id.tv_item_od_phone);
        tv_item_od_address = (TextView) headerView.findViewById(R.id.tv_item_od_address);

        // Order code, status and time come from the OrderInfo passed in. Addressee, phone and
        // address come from the fetched response.
        tv_item_od_num.setText(orderInfo.getOrderCode());
        tv_item_od_status.setText(orderInfo.getOrderStatusName());
        tv_item_od_time.setText(orderInfo.getOrderCreateTime());
        tv_item_od_addressee.setText(orderDetailRes.getAddressee());
        tv_item_od_phone.setText(orderDetailRes.getPhoneCode());
        tv_item_od_address.setText(orderDetailRes.getDetailAdres());

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_footer_info, null);
        footerView.setBackgroundColor(Color.WHITE);
        tv_od_freight_enough = (TextView) footerView.findViewById(R.id.tv_od_freight_enough);
        tv_od_freight_money = (TextView) footerView.findViewById(R.id.tv_od_freight_money);
        rl_od_voucher = (RelativeLayout) footerView.findViewById(R.id.rl_od_voucher);
        tv_od_voucher_money = (TextView) footerView.findViewById(R.id.tv_od_voucher_money);
        tv_od_total_num = (TextView) footerView.findViewById(R.id.tv_od_total_num);
        tv_od_total_price = (TextView) footerView.findViewById(R.id.tv_od_total_price);

        // The item total sums prodCount over the passed-in order's products, not the fetched list:
        // products with counts 2 and 3 give "共5件商品".
        int totalNum = 0;
        for (ProductC prodC : orderInfo.getProdList()) {
            totalNum += prodC.getProdCount();
        }

        tv_od_freight_enough.setText(String.format(getString(R.string.text_freight_enough), orderDetailRes.getSatisfyFreight()));
        tv_od_freight_money.setText("￥" + orderInfo.getFreight());
        // The voucher row appears only for a positive amount. Zero or a negative value hides it.
        if (orderDetailRes.getVoucherAmount() > 0) {
            rl_od_voucher.setVisibility(View.VISIBLE);
            tv_od_voucher_money.setText("-￥" + orderDetailRes.getVoucherAmount());
        } else {
            rl_od_voucher.setVisibility(View.GONE);
        }
        tv_od_total_num.setText("共" + totalNum + "件商品");
        tv_od_total_price.setText("￥" + orderInfo.getOrderPrice());

        elv_order_detail.addHeaderView(headerView);
        elv_order_detail.addFooterView(footerView);
    }

    /**
     * Configures the bottom bar per status. Status 1 shows cancel and pay, status 3 shows
     * logistics and confirm receipt, and status 4 shows only the evaluate button. For status 4 the
     * left button is INVISIBLE, so it keeps its space. Any other status hides the whole bar. Click
     * listeners are attached only in the cases that show buttons.
     */
    private void fillBtn() {
        switch (orderInfo.getOrderStatus()) {
            case 1://付款
                rl_order_detail.setVisibility(View.VISIBLE);
                bt_order_detail_left.setVisibility(View.VISIBLE);
                bt_order_detail_left.setText("取消");
                bt_order_detail_right.setText("立即支付");
                bt_order_detail_left.setOnClickListener(this);
                bt_order_detail_right.setOnClickListener(this);
                break;
            case 3://待收货
                rl_order_detail.setVisibility(View.VISIBLE);
                bt_order_detail_left.setVisibility(View.VISIBLE);
                bt_order_detail_left.setText("查看物流");
                bt_order_detail_right.setText("确认收货");
                bt_order_detail_left.setOnClickListener(this);
                bt_order_detail_right.setOnClickListener(this);
                break;
            case 4://待评价
                rl_order_detail.setVisibility(View.VISIBLE);
                bt_order_detail_left.setVisibility(View.INVISIBLE);
                bt_order_detail_right.setText(getString(R.string.text_evaluate));
                bt_order_detail_right.setOnClickListener(this);
                break;
            default:
                rl_order_detail.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_order_detail_right:
                // The right button's action must mirror the labels set in fillBtn. Because it
                // reads the status at click time, a status changed by confirmReceipt changes the
                // action without resetting any listener.
                switch (orderInfo.getOrderStatus()) {
                    case 1://付款
                        pay(orderInfo);
                        break;
                    case 3://收货
                        // In this dialog the first text and the first listener are the
                        // dismiss-only "取消", and the second ones are "确定", which confirms receipt.
                        if (receiptDialog == null) {
                            receiptDialog = DialogUtil.createSelectedDialog(
                                    this,
                                    "已收到商品?",
                                    null,
                                    "取消",
                                    "确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            receiptDialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            receiptDialog.dismiss();
                                            confirmReceipt(orderInfo);
                                        }
                                    }
                            );
                        }
                        receiptDialog.show();
                        break;
                    case 4:
                        Intent evaluateIntent = new Intent(this, OrderEvaluateAct.class);
                        evaluateIntent.putExtra("order_info", orderInfo);
                        startActivity(evaluateIntent);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.bt_order_detail_left:
                switch (orderInfo.getOrderStatus()) {
                    case 1://取消
                        if (mCancelDialog == null) {
                            // Compared with the receipt dialog, the order of texts and listeners
                            // is swapped: here the first of each is "确定", which cancels the order.
                            mCancelDialog = DialogUtil.createSelectedDialog(
                                    this,
                                    "确定取消订单?",
                                    null,
                                    "确定",
                                    "取消",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mCancelDialog.dismiss();
                                            cancelOrder(orderInfo);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mCancelDialog.dismiss();
                                        }
                                    }
                            );
                        }
                        mCancelDialog.show();
                        break;
                    case 3://物流
                        viewLogistics(orderInfo);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_item_od_store_logo:
                Intent supplierIntent = new Intent(this, SellerShopAct.class);
                // Opens the shop by a supplier id passed as a string extra, unlike the group
                // click, which passes a whole Supplier object.
                supplierIntent.putExtra("supplier_id", String.valueOf(orderInfo.getSupplierId()));
                startActivity(supplierIntent);
                break;
        }
    }

    /**
     * On success the order is marked status 5, the header status is relabelled, the bar is hidden
     * and the updated order is posted. This activity also receives that post, but its onEvent
     * handles only status 6. A null result is dropped without any message.
     */
    private void cancelOrder(final OrderInfo orderInfo) {
        SelfDataTool.getInstance().cancelOrder(this, orderInfo.getOrderCode(), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        T.instance.tShort("取消成功");
                        orderInfo.setOrderStatusName(getString(R.string.text_cancel));
                        orderInfo.setOrderStatus(5);
                        tv_item_od_status.setText(getString(R.string.text_cancel));
                        rl_order_detail.setVisibility(View.GONE);
                        EventBus.getDefault().post(orderInfo);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("取消失败，网络不给力哦~");
            }
        });
    }

    private void pay(final OrderInfo orderInfo) {
        // Fetches the checkout data for this order code, with null as the second argument, and
        // opens AccountCenterAct with the result and the code. Nothing changes locally until an
        // event arrives.
        HomeDataTool.getInstance().accountCenter(this, orderInfo.getOrderCode(), null, new VolleyCallBack<AccountCenterRes>() {
            @Override
            public void loadSucceed(AccountCenterRes result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        Intent intent = new Intent(OrderDetailAct.this, AccountCenterAct.class);
                        intent.putExtra("account_center_res", result);
                        intent.putExtra("order_code", orderInfo.getOrderCode());
                        startActivity(intent);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("网络不给力哦~");
                L.i(error.toString());
            }
        });
    }

    private void viewLogistics(OrderInfo orderInfo) {
        Intent intent = new Intent(OrderDetailAct.this, LogisticsDetailsAct.class);
        intent.putExtra("order_code", orderInfo.getOrderCode());
        startActivity(intent);
    }

    /**
     * On success the order moves to status 4: the header shows the wait-evaluate label, the left
     * button is hidden while keeping its space, and the right button becomes evaluate. The order
     * is then posted to other subscribers.
     */
    private void confirmReceipt(final OrderInfo orderInfo) {
        SelfDataTool.getInstance().confirmOrder(this, orderInfo.getOrderCode(), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        orderInfo.setOrderStatus(4);
                        orderInfo.setOrderStatusName(getString(R.string.text_wait_evaluate));
                        tv_item_od_status.setText(getString(R.string.text_wait_evaluate));
                        bt_order_detail_right.setVisibility(View.VISIBLE);
                        bt_order_detail_left.setVisibility(View.INVISIBLE);
                        bt_order_detail_right.setText(getString(R.string.text_evaluate));
                        EventBus.getDefault().post(orderInfo);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("确认失败，网络不给力哦~");
            }
        });
    }

    //结算事件
    public void onEvent(OrderToPay event) {
        // Any OrderToPay posted on the bus closes this screen. The event's contents are not read.
        finish();
    }

    public void onEvent(OrderInfo order) {
        // Only status 6 is handled: it marks the local order as completed and hides both buttons,
        // while the bar itself stays visible. The statuses 4 and 5 posted by this screen arrive
        // here too and change nothing.
        switch (order.getOrderStatus()) {
            case 6://完成
                orderInfo.setOrderStatus(6);
                orderInfo.setOrderStatusName(getString(R.string.text_completed));
                tv_item_od_status.setText(getString(R.string.text_completed));
                bt_order_detail_right.setVisibility(View.GONE);
                bt_order_detail_left.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initViews, so a destroyed activity receives
        // no more events.
        EventBus.getDefault().unregister(this);
        // Dismisses dialogs that are still showing, so they are not left attached to the window of
        // a destroyed activity.
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
        }
        if (receiptDialog != null && receiptDialog.isShowing()) {
            receiptDialog.dismiss();
        }
    }
}
