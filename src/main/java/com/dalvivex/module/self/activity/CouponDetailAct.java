/*
 * Shows one coupon order that the list screen passes in the "order_info" extra, fetches its detail
 * from the server, and then builds a ListView header from the cached order plus the fetched
 * voucher amount, with the fetched voucher list as rows. Orders with status 1 or 10 get a bottom
 * bar with cancel and pay buttons. Cancel asks for confirmation, calls the server, marks the order
 * status 5 locally and posts the changed OrderInfo on EventBus. Pay requests the account center
 * data and opens AccountCenterAct. The activity registers on EventBus in initViews and unregisters
 * in onDestroy, and it finishes when an OrderToPay event arrives.
 */
package com.dalvivex.module.self.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.activity.AccountCenterAct;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.adapter.CouponDetailAdapter;
import com.dalvivex.module.self.domain.OrderDetailRes;
import com.dalvivex.module.self.domain.OrderInfo;
import com.dalvivex.module.self.domain.OrderToPay;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;

import de.greenrobot.event.EventBus;

public class CouponDetailAct extends BaseActivity {

    @Bind(R.id.rl_order_detail)
    RelativeLayout rl_order_detail;
    @Bind(R.id.bt_order_detail_right)
    Button bt_order_detail_right;

    @Bind(R.id.bt_order_detail_left)
    Button bt_order_detail_left;
    @Bind(R.id.lv_order_detail)
    ListView lv_order_detail;

    /**
     * Header widgets, assigned in initHeader once detail data arrives. The bottom buttons only
     * become visible after initHeader has run in fillData, so cancelOrder can rely on
     * tv_item_od_status being set.
     */
    TextView tv_item_od_num;
    LinearLayout ll_item_od_remark;
    TextView tv_item_od_status;
    TextView tv_item_od_time;
    ImageView iv_item_od_store_logo;
    TextView tv_item_od_store_name;
    ImageView iv_item_mo_prod_img;
    TextView tv_item_mo_prod_name;
    TextView tv_item_mo_prod_price;
    TextView tv_item_mo_prod_num;
    RelativeLayout rl_item_coupon_voucher;
    TextView tv_item_coupon_voucher_money;
    View v_item_coupon_line;
    TextView tv_item_coupon_price;
    TextView tv_item_coupon_desc;

    /**
     * Order taken from the intent; getData dereferences it at once, so the extra must be present.
     * cancelOrder changes this same object before posting it.
     */
    private OrderInfo orderInfo;
    private OrderDetailRes orderDetailRes;
    /**
     * Holds -1 when the launching intent has no "order_list_position" extra.
     */
    private int position;// 被操作的item的位置

    /**
     * Built lazily on the first cancel click and reused for later clicks.
     */
    private Dialog mCancelDialog;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_coupon_detail;
    }

    @Override
    protected void initViews() {

        showTitleLeftBtn();
        setTitleMiddleText(getString(R.string.text_order_detail));

        // 这个是父界面传过来的列表item的信息的缓存
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("order_info");
        position = getIntent().getIntExtra("order_list_position", -1);

        // 默认隐藏这个底部两个按钮，异步获取请求之后根据实际情况再确定要不要显示
        rl_order_detail.setVisibility(View.GONE);

        // The bottom bar stays hidden until this asynchronous request succeeds and fillBtn decides
        // on it.
        getData(this);

        // Paired with unregister in onDestroy; while registered, onEvent(OrderToPay) closes this
        // screen.
        EventBus.getDefault().register(this);
    }

    private void getData(Context context) {
        // On success the response is stored and fillData renders it. A server-side failure toasts
        // the message in getData, and a null result is ignored. A network failure is logged and
        // toasted.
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

    /**
     * Created on the first fillData call; later calls only notify it, so it keeps the list it was
     * given first.
     */
    private CouponDetailAdapter mAdapter;

    /**
     * Order matters: initHeader adds the header before the adapter is first set, and fillBtn reads
     * the status that the header also uses.
     */
    private void fillData() {

        initHeader();

        // 根据订单状态确定底部的两个按钮是否显示，显示什么文字
        fillBtn();

        if (mAdapter == null) {
            mAdapter = new CouponDetailAdapter(this, orderDetailRes.getVolumeList());
            lv_order_detail.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initHeader() {
        // A new header is inflated on every call with no parent, and each call adds one more
        // header view. In the shown code this runs once, because getData is only called from
        // initViews.
        View header = LayoutInflater.from(this).inflate(R.layout.item_od_coupon_header, null);

        ll_item_od_remark = (LinearLayout) header.findViewById(R.id.ll_item_od_remark);  // 订单备注,这里不用显示
        ll_item_od_remark.setVisibility(View.GONE);
        tv_item_od_num = (TextView) header.findViewById(R.id.tv_item_od_num);
        tv_item_od_status = (TextView) header.findViewById(R.id.tv_item_od_status);

        tv_item_od_time = (TextView) header.findViewById(R.id.tv_item_od_time);

        iv_item_od_store_logo = (ImageView) header.findViewById(R.id.iv_item_od_store_logo);

        tv_item_od_store_name = (TextView) header.findViewById(R.id.tv_item_od_store_name);

        iv_item_mo_prod_img = (ImageView) header.findViewById(R.id.iv_item_mo_prod_img);

        tv_item_mo_prod_name = (TextView) header.findViewById(R.id.tv_item_mo_prod_name);

        tv_item_mo_prod_price = (TextView) header.findViewById(R.id.tv_item_mo_prod_price);

        tv_item_mo_prod_num = (TextView) header.findViewById(R.id.tv_item_mo_prod_num);

        rl_item_coupon_voucher = (RelativeLayout) header.findViewById(R.id.rl_item_coupon_voucher);
        tv_item_coupon_voucher_money = (TextView) header.findViewById(R.id.tv_item_coupon_voucher_money);
        v_item_coupon_line = header.findViewById(R.id.v_item_coupon_line);

        tv_item_coupon_price = (TextView) header.findViewById(R.id.tv_item_coupon_price);

        tv_item_coupon_desc = (TextView) header.findViewById(R.id.tv_item_coupon_desc);

        // 订单状态为10或5时不显示文字提示
        if (orderInfo.getOrderStatus() == 10 || orderInfo.getOrderStatus() == 5) {
            tv_item_coupon_desc.setVisibility(View.GONE);
        } else {
            tv_item_coupon_desc.setVisibility(View.VISIBLE);
        }

        // 填充数据
        // 这里从点击的列表item的对象中取，订单的号码时间取全
        tv_item_od_num.setText(orderInfo.getOrderCode());
        tv_item_od_status.setText(orderInfo.getOrderStatusName());
        tv_item_od_time.setText(orderInfo.getOrderCreateTime());

        ImageLoaderUtil.getImageLoader().displayImage(orderInfo.getLogo(), iv_item_od_store_logo);

        tv_item_od_store_name.setText(orderInfo.getSupplierName());

        // 取第一个商品的信息
        ProductC productC = orderInfo.getProdList().get(0);
        ImageLoaderUtil.getImageLoader().displayImage(productC.getProdImageUrl(), iv_item_mo_prod_img);

        tv_item_mo_prod_name.setText(productC.getProdName());

        tv_item_mo_prod_price.setText("￥" + productC.getProdNewPrice());

        tv_item_mo_prod_num.setText("x " + productC.getProdCount());
        // 抵用券
        if (orderDetailRes.getVoucherAmount() > 0) {
            rl_item_coupon_voucher.setVisibility(View.VISIBLE);
            v_item_coupon_line.setVisibility(View.VISIBLE);
            tv_item_coupon_voucher_money.setText("-￥" + orderDetailRes.getVoucherAmount());
        } else {
            rl_item_coupon_voucher.setVisibility(View.GONE);
            v_item_coupon_line.setVisibility(View.GONE);
        }

        // The total comes from the cached list item, not from the detail response.
        tv_item_coupon_price.setText("合计：￥" + orderInfo.getOrderPrice());

        // This runs before setAdapter on the first fill. On Android versions before 4.4, ListView
        // only accepts header views added before an adapter is set.
        lv_order_detail.addHeaderView(header);
    }

    /**
     * 根据订单状态确定底部按钮是否显示，其他状态下隐藏整个底部按钮区域
     */
    private void fillBtn() {
        // Statuses 1 and 10 show both buttons, with the activity as click listener (routed through
        // onClick). Every other status hides the whole bar.
        switch (orderInfo.getOrderStatus()) {
            case 1:
            case 10:
                rl_order_detail.setVisibility(View.VISIBLE);
                bt_order_detail_left.setVisibility(View.VISIBLE);
                bt_order_detail_left.setText("取消");
                bt_order_detail_right.setText("立即支付");
                bt_order_detail_left.setOnClickListener(this);
                bt_order_detail_right.setOnClickListener(this);
                break;
            default:
                rl_order_detail.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; the ids below are then handled here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bt_order_detail_right:// 立即支付
                // The status is checked again because a cancel may have changed it to 5 since the
                // buttons were set up.
                switch (orderInfo.getOrderStatus()) {
                    case 1:
                    case 10:
                        pay(orderInfo);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.bt_order_detail_left:// 取消订单

                switch (orderInfo.getOrderStatus()) {
                    case 1:
                    case 10:
                        // The confirm button dismisses the dialog and then cancels the order; the
                        // other button only dismisses it.
                        if (mCancelDialog == null) {
                            mCancelDialog = DialogUtil.createSelectedDialog(this, "确定取消订单?",
                                    null, "确定", "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mCancelDialog.dismiss();
                                            cancelOrder(orderInfo);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mCancelDialog.dismiss();
                                        }
                                    });
                        }
                        mCancelDialog.show();
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }

    }

    /**
     * 取消订单
     */
    private void cancelOrder(final OrderInfo orderInfo) {

        // On success the order is marked cancelled in three places: the shared OrderInfo, the
        // header status text and the hidden button bar. The object is then posted for other
        // subscribers.
        SelfDataTool.getInstance().cancelOrder(this, orderInfo.getOrderCode(), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        T.instance.tShort("取消成功");
                        orderInfo.setOrderStatusName(getString(R.string.text_cancel));
                        // Status 5 is the cancelled state; initHeader treats it like 10 and
                        // fillBtn hides the buttons for it.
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

    /**
     * 请求订单的支付中心接口，成功则显示页面
     */
    private void pay(OrderInfo orderInfo) {
        // On success this opens AccountCenterAct with the whole response, the order code taken
        // from the response, and a true "account_center_volume" flag marking a voucher order. A
        // null result does nothing.
        HomeDataTool.getInstance().accountCenter(this, orderInfo.getOrderCode(), null, new VolleyCallBack<AccountCenterRes>() {
            @Override
            public void loadSucceed(AccountCenterRes result) {
                if (result != null) {
                    if (result.isSuccess()) {

                        Intent intent = new Intent(CouponDetailAct.this,
                                AccountCenterAct.class);

                        intent.putExtra("account_center_res", result);
                        intent.putExtra("order_code", result.getOrderCode());
                        // 是否是抵用券
                        intent.putExtra("account_center_volume", true);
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


    /**
     * EventBus calls this for any OrderToPay posted to the default bus while this activity is
     * registered; the event content is ignored.
     */
    public void onEvent(OrderToPay orderToPay) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing a dialog that is still showing keeps it from outliving its activity window.
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
        }
    }
}
