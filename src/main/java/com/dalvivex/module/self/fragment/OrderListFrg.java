/*
 * Shows one filtered, pull-to-refresh, paged list of orders in an expandable list, with one group
 * per order, using the type, status and order code that getInstance stores in the arguments.
 * getData requests the page at mPageIndex and then replaces or extends mOrderInfos. isEmpty
 * toggles the placeholder, and fillData binds or refreshes the adapter and expands every group.
 * Row buttons call back into clickLeftBtn and clickRightBtn, which open dialogs, start activities
 * or send cancel and confirm requests. A successful change is posted on the default EventBus, and
 * onEvent in every registered instance relabels, removes or inserts the matching order in its own
 * list.
 */
package com.dalvivex.module.self.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.activity.AccountCenterAct;
import com.dalvivex.module.home.activity.SellerShopAct;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.CouponDetailAct;
import com.dalvivex.module.self.activity.LogisticsDetailsAct;
import com.dalvivex.module.self.activity.OrderDetailAct;
import com.dalvivex.module.self.activity.OrderEvaluateAct;
import com.dalvivex.module.self.adapter.OrderListAdapter;
import com.dalvivex.module.self.domain.OrderInfo;
import com.dalvivex.module.self.domain.OrderListRes;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.T;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 订单列表
 */

public class OrderListFrg extends BaseFragment implements OrderListAdapter.IClickListener, KMPullRefreshView.OnFooterRefreshListener, KMPullRefreshView.OnHeaderRefreshListener {

    /**
     * Bundle keys that initBeforeSetContentView reads back. The order code is stored under the
     * literal "order_code" key instead.
     */
    public static final String BUNDLE_TYPE_KEY_TYPE = "bundle_type_key_type";
    public static final String BUNDLE_TYPE_KEY_STATUS = "bundle_type_key_status";

    KMPullRefreshView pull_refresh_view;
    ExpandableListView elv_order_list;
    LinearLayout ll_order_list_empty;
    Button bt_order_go_shopping;
    TextView tv_order_list_empty;

    /**
     * Created lazily by the first fillData call. Later loads and onEvent only call
     * notifyDataSetChanged on it.
     */
    private OrderListAdapter mAdapter;

    /**
     * Null until the first successful load. After that it is the list handed to OrderListAdapter,
     * and later loads and events change it in place instead of replacing it.
     */
    private List<OrderInfo> mOrderInfos;

    /**
     * Zero-based page number, starting at 0. Header refresh resets it, footer refresh increments
     * it, and a failed paging request decrements it again.
     */
    private int mPageIndex;
    private int mOrderType;
    private int mOrderStatus;
    private Dialog receiptDialog;
    private Dialog mCancelDialog;

    private String mOrderNum;

    /**
     * orderCode is stored unchanged, even when null, and is later passed as-is to getOrderList as
     * a filter.
     */
    public static OrderListFrg getInstance(int orderType, int status, String orderCode) {
        OrderListFrg orderListFrg = new OrderListFrg();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE_KEY_TYPE, orderType);
        bundle.putInt(BUNDLE_TYPE_KEY_STATUS, status);
        bundle.putString("order_code", orderCode);
        orderListFrg.setArguments(bundle);
        return orderListFrg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the fragment was built through getInstance or given arguments some other way,
        // because getArguments() is null otherwise.
        mOrderType = arguments.getInt(BUNDLE_TYPE_KEY_TYPE);
        mOrderStatus = arguments.getInt(BUNDLE_TYPE_KEY_STATUS);
        mOrderNum = arguments.getString("order_code");
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_order_list;
    }

    @Override
    protected void initViews() {
        pull_refresh_view = (KMPullRefreshView) mView.findViewById(R.id.pull_refresh_view);
        elv_order_list = (ExpandableListView) mView.findViewById(R.id.elv_order_list);
        ll_order_list_empty = (LinearLayout) mView.findViewById(R.id.ll_order_list_empty);
        bt_order_go_shopping = (Button) mView.findViewById(R.id.bt_order_go_shopping);
        tv_order_list_empty = (TextView) mView.findViewById(R.id.tv_order_list_empty);
        // Registers before any request so that onEvent sees posted order changes. onDestroy
        // balances this on both branches below.
        EventBus.getDefault().register(this);
        // With status 14 no request is sent and no refresh or list listeners are set. mOrderInfos
        // is still null here, so only the empty placeholder appears.
        if (mOrderStatus == 14) {
            isEmpty();
        } else {
            getData(getActivity());
            pull_refresh_view.setBackgroundColor(Color.WHITE);
            pull_refresh_view.enableHeaderRefresh(true);
            pull_refresh_view.setOnHeaderRefreshListener(this);
            pull_refresh_view.enableFooterRefresh(true);
            pull_refresh_view.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));
            pull_refresh_view.setOnFooterRefreshListener(this);

            // Returning true consumes every group click, so groups are never collapsed by tapping
            // and stay expanded as fillData left them. The seller shop opens only when
            // getSupplierLogos() is null.
            elv_order_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    OrderInfo orderInfo = mOrderInfos.get(groupPosition);
                    if (orderInfo.getSupplierLogos() == null) {
                        Intent intent = new Intent(getActivity(), SellerShopAct.class);
                        intent.putExtra("supplier_id", String.valueOf(orderInfo.getSupplierId()));
                        startActivity(intent);
                    }
                    return true;
                }
            });
            // Type 2 opens CouponDetailAct with ExperienceCouponFrg's request code. Every other
            // type opens OrderDetailAct with FoodOrderFrg's. Both receive the order and its group
            // position.
            elv_order_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    OrderInfo orderInfo = mOrderInfos.get(groupPosition);
                    Intent intent;
                    int requestCode;
                    if (mOrderType == 2) {
                        //代金券
                        intent = new Intent(getActivity(), CouponDetailAct.class);
                        requestCode = ExperienceCouponFrg.REQUEST_CODE_DETAIL;
                    } else {
                        intent = new Intent(getActivity(), OrderDetailAct.class);
                        requestCode = FoodOrderFrg.REQUEST_CODE_DETAIL;
                    }
                    intent.putExtra("order_info", orderInfo);
                    intent.putExtra("order_list_position", groupPosition);
                    startActivityForResult(intent, requestCode);
                    return false;
                }
            });
        }
        bt_order_go_shopping.setOnClickListener(this);
    }

    private void getData(Context context) {
        // The refresh handlers and onEvent pass null for context. Only the initial load passes the
        // activity.
        SelfDataTool.getInstance().getOrderList(context, mOrderType, mOrderStatus, mOrderNum, mPageIndex, new VolleyCallBack<OrderListRes>() {

            @Override
            public void loadSucceed(OrderListRes result) {
                if (pull_refresh_view != null)
                    pull_refresh_view.onRefreshComplete();
                if (result != null) {
                    if (result.isSuccess()) {
                        // The first success adopts the returned list directly. A later page 0
                        // clears and refills the same list, and later pages append. Example: page
                        // 0 returns 10 orders, a footer pull asks for page 1 and gets 5, so the
                        // list holds 15. Page 2 then returns 0, which turns footer refresh off.
                        if (mOrderInfos == null)
                            mOrderInfos = result.getOrderList();
                        else if (mPageIndex == 0) {
                            //清空列表
                            mOrderInfos.clear();
                            mOrderInfos.addAll(result.getOrderList());
                        } else {
                            mOrderInfos.addAll(result.getOrderList());
                            // Footer paging stays disabled until onHeaderRefresh enables it again.
                            if (result.getOrderList().size() == 0)//没有数据了
                                pull_refresh_view.enableFooterRefresh(false);
                        }
                        // isEmpty runs on every success for its placeholder side effect. The
                        // adapter is filled only when at least one order exists.
                        if (!isEmpty())
                            fillData();
                    } else {
                        // The response's getData() text is shown as a toast. A null result only
                        // completes the refresh indicator.
                        T.instance.tShort(result.getData());
                        isEmpty();
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // On failure the refresh indicator is always completed. While paging (mPageIndex >
                // 0) the index goes back so the same page is requested again.
                if (pull_refresh_view != null)
                    pull_refresh_view.onRefreshComplete();
                if (mPageIndex > 0) {
                    mPageIndex--;
                }
                L.e(error.toString());
                T.instance.tShort("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc");
                isEmpty();
            }
        });
    }

    /**
     * Returns true when the list is null or has no entries, and sets the placeholder's visibility
     * either way. Only types 1 and 2 get their own message. Other types keep the layout's text.
     */
    private boolean isEmpty() {
        boolean isEmpty = false;
        if (mOrderInfos == null || mOrderInfos.size() == 0) {
            //无订单，显示无订单
            ll_order_list_empty.setVisibility(View.VISIBLE);
            //根据订单类型显示提示文本
            if (mOrderType == 1)
                tv_order_list_empty.setText(R.string.no_order_text);
            else if (mOrderType == 2)
                tv_order_list_empty.setText(R.string.no_experience_coupon_text);
            isEmpty = true;
        } else ll_order_list_empty.setVisibility(View.GONE);
        return isEmpty;
    }

    /**
     * Does nothing once the fragment is detached, because the adapter needs an activity. Every
     * group is expanded after each fill, including newly appended pages.
     */
    private void fillData() {
        if (mOrderInfos != null && getActivity() != null) {
            if (mAdapter == null) {
                mAdapter = new OrderListAdapter(getActivity(), mOrderInfos, mOrderType, this);
                elv_order_list.setAdapter(mAdapter);
            } else mAdapter.notifyDataSetChanged();
            for (int i = 0; i < mOrderInfos.size(); i++) {
                elv_order_list.expandGroup(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The go-shopping button finishes the host activity with the back transition animation
        // instead of opening a new screen.
        switch (v.getId()) {
            case R.id.bt_order_go_shopping:
                if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                }
                break;
        }
    }

    /**
     * position is a group position into mOrderInfos. Statuses 1 and 10 ask for confirmation before
     * cancelOrder, status 3 opens logistics, and any other status does nothing. The dialog is kept
     * in a field so onDestroy can dismiss it.
     */
    @Override
    public void clickLeftBtn(int position) {
        final OrderInfo orderInfo = mOrderInfos.get(position);
        switch (orderInfo.getOrderStatus()) {
            case 1:
            case 10:
                //取消订单
                mCancelDialog = DialogUtil.createSelectedDialog(getActivity(), "\u786e\u5b9a\u53d6\u6d88\u8ba2\u5355?", null, "\u786e\u5b9a", "\u53d6\u6d88", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the request starts, so a slow response
                        // does not leave it on screen.
                        mCancelDialog.dismiss();
                        cancelOrder(orderInfo);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelDialog.dismiss();
                    }
                });
                mCancelDialog.show();
                break;
            case 3:
                viewLogistics(orderInfo);
                break;
            default:
        }
    }

    /**
     * Statuses 1 and 10 go to payment, status 3 asks whether the goods arrived, and status 4 opens
     * the evaluation screen. Other statuses do nothing.
     */
    @Override
    public void clickRightBtn(int position) {
        final OrderInfo orderInfo = mOrderInfos.get(position);
        switch (orderInfo.getOrderStatus()) {
            case 1:
            case 10:
                //去支付
                pay(orderInfo);
                break;
            case 3:
                // Button listeners are in the opposite order to the cancel dialog. Here the first
                // only dismisses, and the second confirms receipt.
                receiptDialog = DialogUtil.createSelectedDialog(getActivity(), "\u5df2\u6536\u5230\u5546\u54c1?", null, "\u53d6\u6d88", "\u786e\u5b9a", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receiptDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receiptDialog.dismiss();
                            confirmReceipt(orderInfo);
                        }
                    });
                receiptDialog.show();
                break;
            case 4:
                //待评价
                Intent eIntent = new Intent(getActivity(), OrderEvaluateAct.class);
                eIntent.putExtra("order_info", orderInfo);
                startActivity(eIntent);
                break;
            default:
        }
    }

    /**
     * On success the shared OrderInfo is changed to status 5 with the cancel label and posted. The
     * list itself changes only when onEvent receives the post.
     */
    private void cancelOrder(final OrderInfo orderInfo) {
        SelfDataTool.getInstance().cancelOrder(getActivity(), orderInfo.getOrderCode(), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        T.instance.tShort("\u53d6\u6d88\u6210\u529f");
                        orderInfo.setOrderStatus(5);
                        orderInfo.setOrderStatusName(getString(R.string.text_cancel));
                        EventBus.getDefault().post(orderInfo);
                    } else
                        T.instance.tShort(result.getData());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("\u53d6\u6d88\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6~");
            }
        });
    }

    /**
     * Fetches settlement data for the order and forwards the whole response and its order code to
     * AccountCenterAct. For type 2 a flag is added so that screen handles the voucher case.
     * Failures are logged at info level, unlike the other requests.
     */
    private void pay(final OrderInfo orderInfo) {
        HomeDataTool.getInstance().accountCenter(getActivity(), orderInfo.getOrderCode(), null, new VolleyCallBack<AccountCenterRes>() {
            @Override
            public void loadSucceed(AccountCenterRes result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        Intent intent = new Intent(getActivity(), AccountCenterAct.class);
                        intent.putExtra("account_center_res", result);
                        intent.putExtra("order_code", result.getOrderCode());
                        if (mOrderType == 2)//表示代金券立即支付、跳转到结算中心
                            intent.putExtra("account_center_volume", true);
                        startActivity(intent);
                    } else
                        T.instance.tShort(result.getData());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc");
                L.i(error.toString());
            }
        });
    }

    /**
     * Only the order code is passed, and LogisticsDetailsAct looks up the shipment from it.
     */
    private void viewLogistics(final OrderInfo orderInfo) {
        Intent intent = new Intent(getActivity(), LogisticsDetailsAct.class);
        intent.putExtra("order_code", orderInfo.getOrderCode());
        startActivity(intent);
    }

    /**
     * On success the order moves to status 4 with the awaiting-evaluation label and is posted.
     * onEvent then moves it between the open lists.
     */
    private void confirmReceipt(final OrderInfo orderInfo) {
        SelfDataTool.getInstance().confirmOrder(getActivity(), orderInfo.getOrderCode(), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        orderInfo.setOrderStatus(4);
                        orderInfo.setOrderStatusName(getString(R.string.text_wait_evaluate));
                        EventBus.getDefault().post(orderInfo);
                    } else
                        T.instance.tShort(result.getData());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("\u786e\u8ba4\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6~");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The cancel and receipt dialogs are dismissed here.
        if (mCancelDialog != null && mCancelDialog.isShowing()) mCancelDialog.dismiss();
        if (receiptDialog != null && receiptDialog.isShowing()) receiptDialog.dismiss();
        // Unregisters the subscriber that initViews registered, so a destroyed fragment stops
        // receiving order events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches by indexOf, so OrderInfo.equals decides which entry is updated. Only statuses 4, 5
     * and 6 are handled. Lists with a nonzero mOrderStatus drop the changed order, and a status-0
     * list keeps it with the new label. Example: confirming receipt in the status-3 list posts
     * status 4. The status-3 list removes the order, the status-0 list relabels it, and the
     * status-4 list, which lacks it, inserts it at the top.
     */
    public void onEvent(OrderInfo order) {
        if (mOrderInfos != null && mOrderInfos.size() > 0) {
            int i = mOrderInfos.indexOf(order);
            if (i != -1) {
                OrderInfo orderInfo = mOrderInfos.get(i);
                switch (order.getOrderStatus()) {
                    case 4:
                        orderInfo.setOrderStatus(4);
                        orderInfo.setOrderStatusName(getString(R.string.text_wait_evaluate));
                        if (mOrderStatus != 0) {
                            mOrderInfos.remove(i);
                            isEmpty();
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        orderInfo.setOrderStatus(5);
                        orderInfo.setOrderStatusName(getString(R.string.text_cancel));
                        if (mOrderStatus != 0) {
                            mOrderInfos.remove(i);
                            isEmpty();
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        orderInfo.setOrderStatus(6);
                        orderInfo.setOrderStatusName(getString(R.string.text_completed));
                        if (mOrderStatus != 0) {
                            mOrderInfos.remove(i);
                            isEmpty();
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            } else {
                // Only the status-4 list accepts an order it does not yet hold. The order is
                // inserted at index 0, and all groups are expanded again because the new group
                // starts collapsed.
                if (mOrderStatus == 4 && order.getOrderStatus() == 4) {
                    order.setOrderStatusName(getString(R.string.text_wait_evaluate));
                    mOrderInfos.add(0, order);
                    //刷新列表、在待评价列表中则放置到列表开头
                    mAdapter.notifyDataSetChanged();
                    for (int k = 0; k < mOrderInfos.size(); k++) {
                        elv_order_list.expandGroup(k);
                    }
                }
            }
        } else {
            // If the status-4 list has nothing loaded, it reloads page 0 from the server instead
            // of inserting the posted order into an empty or null list.
            if (mOrderStatus == 4 && order.getOrderStatus() == 4) {
                //在待评价列表中则刷新列表
                mPageIndex = 0;
                getData(null);
            }
        }
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // Footer paging is re-enabled because the last page may have turned it off. The successful
        // page-0 response then clears the old entries.
        pull_refresh_view.enableFooterRefresh(true);
        mPageIndex = 0;
        getData(null);
    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // With no orders there is nothing to page, so after 500 ms the indicator is completed and
        // footer refresh is turned off. The delay lets the pull animation finish.
        if (mOrderInfos != null && mOrderInfos.size() > 0) {
            mPageIndex++;
            getData(null);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.enableFooterRefresh(false);
                }
            }, 500);
        }
    }
}
