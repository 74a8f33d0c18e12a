/*
 * Shows the shopping cart as an expandable list of suppliers and their products, with an optional
 * banner header, a select-all control and a running total, and sends checkout, quantity and delete
 * requests to the server. initViews wires the listeners and then either shows the empty state,
 * when isUnLogged reports true, or loads the cart through getData. getData fills the shared
 * cartInfo and hands its supplier list to CartAdapter. The checkbox and quantity callbacks then
 * change those same lists in place and update totalPrice step by step instead of recomputing it,
 * so any path that changes checked state or counts must also adjust totalPrice. The EventBus
 * registration in initViews is paired with unregistering in onDestroy.
 */
package com.dalvivex.module.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.jaldevia.android.lib.utils.DimensUtil;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.adapter.CartAdapter;
import com.dalvivex.module.home.adapter.SliderHeaderAdapter;
import com.dalvivex.module.home.dialog.DeleteDialogFrg;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.domain.CartInfo;
import com.dalvivex.module.home.domain.CartSupplier;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.home.domain.PseudoLink;
import com.dalvivex.module.home.domain.Supplier;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.domain.OrderToPay;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.Arith;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;
import com.dalvivex.views.ProductCalculateNumView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车界面
 */
public class CartAct extends BaseActivity implements ProductCalculateNumView.OnNumChangedListener, CartAdapter.CheckBoxCLickListener, DeleteDialogFrg.IDeleteListener, KMPullRefreshView.OnHeaderRefreshListener {

    /**
     * Assigned by CartAct$$ViewBinder during binding and set back to null by its unbind.
     */
    @Bind(R.id.refresh_view_cart)
    KMPullRefreshView refresh_view_cart;
    @Bind(R.id.bt_cart_balance)
    Button bt_cart_balance;
    @Bind(R.id.tv_cart_check_all)
    TextView tv_cart_check_all;
    @Bind(R.id.tv_cart_total)
    TextView tv_cart_total;
    @Bind(R.id.elv_cart)
    ExpandableListView elv_cart;
    @Bind(R.id.bt_cart_go_shopping)
    Button bt_cart_go_shopping;
    @Bind(R.id.ll_cart_empty)
    LinearLayout ll_cart_empty;
    @Bind(R.id.rl_cart_bottom)
    RelativeLayout rl_cart_bottom;
    /**
     * Slider header used when the banner list has two or more entries; fillData creates it when
     * first needed and sets it back to null when the banners disappear.
     */
    private SliderHeaderAdapter mHeaderAdapter;
    /**
     * Ten-dp spacer added once as a list header. When there are no banners it is hidden, not
     * removed.
     */
    View grayView;
    /**
     * Image header for a single banner. It is inflated and added once, and after that only shown
     * or hidden.
     */
    ImageView iv_cart_header_img;
    /**
     * Sum of price times count over the checked products. The checkbox and quantity callbacks keep
     * it up to date, and each fill resets it to zero.
     */
    private float totalPrice = 0;
    /**
     * Cart response shared with the adapter and the click listeners. Once the adapter exists, its
     * lists are refilled in place rather than replaced.
     */
    private CartInfo cartInfo;
    private CartAdapter cartAdapter;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private Dialog removeProdDialog;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_cart;
    }

    @Override
    protected void initViews() {
        // Removes the window background drawable, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        showTitleLeftBtn();
        setTitleMiddleText("购物篮");
        // The empty panel and the bottom bar both start hidden; isEmpty later shows exactly one of
        // them.
        ll_cart_empty.setVisibility(View.GONE);
        rl_cart_bottom.setVisibility(View.GONE);
        refresh_view_cart.setOnHeaderRefreshListener(this);
        refresh_view_cart.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        tv_cart_check_all.setOnClickListener(this);
        bt_cart_balance.setOnClickListener(this);
        bt_cart_go_shopping.setOnClickListener(this);
        // Without a login no request is made, and isEmpty sees a null cartInfo and shows the empty
        // panel.
        if (isUnLogged()) {
            isEmpty();
        } else {
            getData(this);
        }
        // This registration is what lets onEvent(OrderToPay) close the screen; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * The context argument is only forwarded to getCartList, and the pull-to-refresh path passes
     * null. The connectivity check always uses the activity itself. Every path ends in
     * onRefreshComplete, which releases the pull header, including a null result, a failed load
     * and no network.
     */
    private void getData(final Context context) {
        if (NetConnectUtil.isNetworkConnected(this)) {
            HomeDataTool.getInstance().getCartList(context, null, new VolleyCallBack<CartInfo>() {
                @Override
                public void loadSucceed(CartInfo result) {
                    if (result != null) {
                        if (result.isSuccess()) {
                            // Until the adapter exists, the response is adopted. Later loads clear
                            // and refill the existing lists rather than replacing cartInfo, because
                            // the adapter and the click listeners read those lists; a banner list
                            // the first load lacked is taken from the response.
                            if (cartInfo == null || cartAdapter == null) {
                                cartInfo = result;
                            } else {
                                if (cartInfo.getBannerList() != null) {
                                    cartInfo.getBannerList().clear();
                                    if (result.getBannerList() != null) {
                                        cartInfo.getBannerList().addAll(result.getBannerList());
                                    }
                                } else {
                                    cartInfo.setBannerList(result.getBannerList());
                                }
                                if (cartInfo.getSupplierList() != null) {
                                    cartInfo.getSupplierList().clear();
                                    if (result.getSupplierList() != null) {
                                        cartInfo.getSupplierList().addAll(result.getSupplierList());
                                    }
                                }
                            }
                            // When a refreshed cart has become empty, an existing adapter is still
                            // notified and the total cleared, so stale rows and prices go away.
                            // With no adapter there is nothing to clear.
                            if (!isEmpty()) {
                                fillData();
                            } else if (cartAdapter != null) {
                                totalPrice = 0;
                                setTotalPrice(totalPrice);
                                cartAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // On a server-side failure the text from getData is shown, and the
                            // panels are synced to whatever cartInfo already holds.
                            T.instance.tShort(result.getData());
                            isEmpty();
                        }
                    }
                    refresh_view_cart.onRefreshComplete();
                }

                @Override
                public void loadFailed(VolleyError error) {
                    refresh_view_cart.onRefreshComplete();
                    L.e(error.toString());
                    // A failed load keeps the previous cartInfo, so the empty panel appears only
                    // if nothing was loaded before.
                    isEmpty();
                }
            });
        } else {
            T.instance.tShort("请求失败,请检查网络");
            refresh_view_cart.onRefreshComplete();
        }
    }

    /**
     * Picks either the empty panel or the bottom bar from the current supplier list. Returns true
     * when there are no suppliers, including when nothing has been loaded yet. Callers rely on the
     * visibility change even when they ignore the result.
     */
    private boolean isEmpty() {
        boolean isTure = false;
        if (cartInfo == null || cartInfo.getSupplierList() == null || cartInfo.getSupplierList().size() == 0) {
            ll_cart_empty.setVisibility(View.VISIBLE);
            rl_cart_bottom.setVisibility(View.GONE);
            isTure = true;
        } else {
            ll_cart_empty.setVisibility(View.GONE);
            rl_cart_bottom.setVisibility(View.VISIBLE);
        }
        return isTure;
    }

    /**
     * Rebuilds the header area and the list from cartInfo. No banners removes the slider and hides
     * the single image and the spacer; one banner uses the image header; two or more use the
     * slider. Header views are created at most once and reused across refreshes. Afterwards the
     * select-all button and the total are reset to unchecked and zero.
     */
    private void fillData() {
        // 头部
        if (cartInfo.getBannerList() == null || cartInfo.getBannerList().size() == 0) {
            if (iv_cart_header_img != null) {
                iv_cart_header_img.setVisibility(View.GONE);
            }
            if (grayView != null) {
                grayView.setVisibility(View.GONE);
            }
            if (mHeaderAdapter != null) {
                // Removing the slider's view and dropping the reference lets a later fill with
                // several banners create a new slider.
                elv_cart.removeHeaderView(mHeaderAdapter.getView());
                mHeaderAdapter = null;
            }
        } else {
            if (cartInfo.getBannerList().size() == 1) {
                if (iv_cart_header_img == null && cartInfo.getBannerList().size() == 1) {
                    View headerView = View.inflate(this, R.layout.item_cart_header, null);
                    iv_cart_header_img = (ImageView) headerView.findViewById(R.id.iv_cart_header_img);
                    elv_cart.addHeaderView(headerView);
                }
                iv_cart_header_img.setVisibility(View.VISIBLE);
                // The image click goes to onClick, which opens the first banner's URL.
                iv_cart_header_img.setOnClickListener(this);
                ImageLoaderUtil.getImageLoader().displayImage(cartInfo.getBannerList().get(0).getAdvertImg(), iv_cart_header_img);
            } else {
                if (mHeaderAdapter == null) {
                    mHeaderAdapter = new SliderHeaderAdapter(this, elv_cart, 0.097222224f);
                    elv_cart.addHeaderView(mHeaderAdapter.getView());
                }
                // Called on every fill so the slider shows the latest banner list.
                mHeaderAdapter.setData(cartInfo.getBannerList());
            }
            if (grayView == null) {
                // Height is 10 dp converted to pixels for the screen density; width fills the
                // list.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensUtil.dip2px(this, 10));
                grayView = new View(this);
                grayView.setLayoutParams(params);
                grayView.setBackgroundColor(getResources().getColor(R.color.color_home_background));
                elv_cart.addHeaderView(grayView);
            }
            grayView.setVisibility(View.VISIBLE);
        }

        totalPrice = 0;
        setTotalPrice(totalPrice);
        setCheckAllBtnState(false);
        // Turned back on here because deleting the last product turns it off.
        tv_cart_check_all.setEnabled(true);
        if (cartAdapter == null) {
            // The adapter is given the supplier list object itself, which is why getData refills
            // that list instead of replacing cartInfo later.
            cartAdapter = new CartAdapter(this, cartInfo.getSupplierList(), this, this);
            elv_cart.setAdapter(cartAdapter);
            // Groups are expanded here, and again on every later fill.
            for (int i = 0; i < cartInfo.getSupplierList().size(); i++) {
                elv_cart.expandGroup(i);
            }
            // A group click opens the supplier's shop with a Supplier built from the cart row.
            // Returning true stops the default expand or collapse, so groups stay expanded.
            elv_cart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    CartSupplier cartSupplier = cartInfo.getSupplierList().get(groupPosition);
                    Supplier supplier = new Supplier();
                    supplier.setSupplierId(cartSupplier.getSupplierId());
                    supplier.setLogo(cartSupplier.getLogo());
                    supplier.setSupplierName(cartSupplier.getSupplierName());
                    Intent intent = new Intent(CartAct.this, SellerShopAct.class);
                    intent.putExtra("supplier", supplier);
                    startActivity(intent);
                    return true;
                }
            });
            elv_cart.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The positions index straight into cartInfo's lists, so those lists must
                    // still match what the adapter shows.
                    ProductC prodC = cartInfo.getSupplierList().get(groupPosition).getProdList().get(childPosition);
                    Intent intent = new Intent(CartAct.this, ProductDetailsAct.class);
                    intent.putExtra("product_id", prodC.getProdMainId());
                    startActivity(intent);
                    return false;
                }
            });
        } else {
            // Expanding again matters because groups that a refresh adds would otherwise start
            // collapsed.
            cartAdapter.notifyDataSetChanged();
            for (int i = 0; i < cartInfo.getSupplierList().size(); i++) {
                elv_cart.expandGroup(i);
            }
        }
    }

    /**
     * Shows the amount after a yuan sign in Java's float-to-string form: 12.5f gives ￥12.5 and 10f
     * gives ￥10.0.
     */
    private void setTotalPrice(float totalPrice) {
        tv_cart_total.setText("￥" + totalPrice);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the ids this screen registered in initViews and
        // fillData.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_cart_balance:
                TCAgent.onEvent(this, "kEventCartToAccountCenter");
                balance();
                break;
            case R.id.tv_cart_check_all:
                checkAll(v);
                break;
            case R.id.iv_cart_header_img:/*头部的*/
                // The image header appears only for a one-entry banner list, so the first entry is
                // the one it displays.
                Utils.dealWithUrl(this, cartInfo.getBannerList().get(0).getAdvertUrl(), false);
                break;
            case R.id.bt_cart_go_shopping://去购物
                // Closes the other activities, then posts PseudoLink(6) on EventBus for its
                // subscribers.
                App.getInstance().cleanOtherActivity();
                EventBus.getDefault().post(new PseudoLink(6));
                break;
        }
    }

    /**
     * Switches the left compound drawable between the pressed and normal choose icons. setBounds
     * is required because setCompoundDrawables draws with whatever bounds the drawable already
     * has. The view's selected flag doubles as the select-all state that checkAll and balance
     * read.
     */
    private void setCheckAllBtnState(boolean isSelect) {
        Drawable drawable = getResources().getDrawable(isSelect
                ? R.drawable.btn_choose_press : R.drawable.btn_choose_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_cart_check_all.setCompoundDrawables(drawable, null, null, null);
        tv_cart_check_all.setSelected(isSelect);
    }

    /**
     * Sums unit price times count over every product, whatever its checked flag; a positive
     * promotion price replaces the new price. Example: new price 20, promotion 15 and count 3 give
     * 45.
     */
    private float calculateTotalPrice() {
        float totalPrice = 0f;
        for (CartSupplier cSupplier : cartInfo.getSupplierList()) {
            for (ProductC prodC : cSupplier.getProdList()) {
                float price = prodC.getProdNewPrice();
                if (prodC.getProdPromotion() != null && prodC.getProdPromotion().getPrice() > 0) {
                    price = prodC.getProdPromotion().getPrice();
                }
                float mulPrice = price * prodC.getProdCount();
                totalPrice += mulPrice;
            }
        }
        return totalPrice;
    }

    /**
     * Flips the button first and then reads the view's new selected state, so every supplier and
     * product takes the toggled value. Selecting recomputes the total from scratch; clearing sets
     * it to zero. Nothing happens when there is no cart or isEmptySupplierList reports true.
     */
    private void checkAll(View view) {
        if (cartInfo != null && !cartInfo.isEmptySupplierList()) {
            setCheckAllBtnState(!view.isSelected());
            for (CartSupplier cSupplier : cartInfo.getSupplierList()) {
                cSupplier.setChecked(view.isSelected());
                for (ProductC prodC : cSupplier.getProdList()) {
                    prodC.setChecked(view.isSelected());
                }
            }

            if (view.isSelected()) {
                totalPrice = calculateTotalPrice();
            } else {
                totalPrice = 0;
            }
            setTotalPrice(totalPrice);
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The button stays disabled for the whole request and is re-enabled on every exit: empty
     * selection, success, null result and failure. With select-all on, prodIds stays null;
     * otherwise it holds the checked product ids joined with commas.
     */
    private void balance() {
        bt_cart_balance.setEnabled(false);
        String prodIds = null;
        // 如果没有全选，则需要拼接字符串
        if (!tv_cart_check_all.isSelected()) {
            StringBuilder sb = new StringBuilder();
            for (CartSupplier cSupplier : cartInfo.getSupplierList()) {
                for (ProductC prodC : cSupplier.getProdList()) {
                    if (prodC.isChecked()) {
                        sb.append(prodC.getProdId()).append(",");
                    }
                }
            }
            // 如果一个都没有选中，则提示
            if (sb.length() <= 0) {
                T.instance.tShort("没有选中的商品");
                bt_cart_balance.setEnabled(true);
                return;
            }
            // Drops the trailing comma: ids 11 and 12 build "11,12," and become "11,12".
            prodIds = sb.substring(0, sb.length() - 1);
        }

        HomeDataTool.getInstance().accountCenter(CartAct.this, null, prodIds, new VolleyCallBack<AccountCenterRes>() {
            @Override
            public void loadSucceed(AccountCenterRes result) {
                bt_cart_balance.setEnabled(true);
                if (result != null) {
                    if (result.isSuccess()) {
                        Intent intent = new Intent(CartAct.this, AccountCenterAct.class);
                        intent.putExtra("account_center_res", result);
                        startActivity(intent);
                    } else {
                        // Only the first out-of-stock id is matched, so it can be named in the
                        // prompt; the count covers the rest. Example: three ids whose first
                        // matches a product named Milk give "Milk等3个商品缺货". The dialog receives the
                        // whole id list.
                        if (result.isOutofStock()) {
                            ArrayList<String> outStocks = result.getOutStockList();
                            loop:
                            for (CartSupplier cSupplier : cartInfo.getSupplierList()) {
                                Iterator<ProductC> prodIterator = cSupplier.getProdList().iterator();
                                while (prodIterator.hasNext()) {
                                    ProductC prodC = prodIterator.next();
                                    if (outStocks.get(0).equals(prodC.getProdId())) {
                                        String message = prodC.getProdName();
                                        if (outStocks.size() > 1) {
                                            message += "等" + outStocks.size() + "个商品缺货";
                                        } else {
                                            message += "商品缺货";
                                        }
                                        DeleteDialogFrg dialogFrg = DeleteDialogFrg.getInstance(message + "\n确定删除？", outStocks);
                                        dialogFrg.show(getSupportFragmentManager(), "deleteDialog");
                                        // The labelled break leaves both loops at the first match,
                                        // so at most one dialog is shown. If no cart product
                                        // matches, no dialog appears.
                                        break loop;
                                    }
                                }
                            }
                        } else {
                            T.instance.tShort(result.getData());
                        }
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                bt_cart_balance.setEnabled(true);
                T.instance.tShort("网络不给力哦~");
                L.i(error.toString());
            }
        });
    }

    /**
     * Runs after the user confirms removing a product whose count reached zero. On success the
     * product is removed from cartInfo, or its whole supplier if it was that supplier's last
     * product, and the list is refreshed. On a server error or network failure the stepper returns
     * to 1 and the product stays.
     */
    private void deleteSingleProd(final int groupPosition, final int childPosition, final ProductCalculateNumView view, String prodId) {
        HomeDataTool.getInstance().deleteCartProd(this, prodId, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                view.setEnableClick(true);
                if (result != null) {
                    if (result.isSuccess()) {
                        // 更新UI
                        CartSupplier cartSupplier = cartInfo.getSupplierList().get(groupPosition);
                        // 删除的商品
                        ProductC prodC = cartSupplier.getProdList().get(childPosition);
                        // 如果删除的商品是选中的，则更新总价
                        if (prodC.isChecked()) {
                            float price = prodC.getProdNewPrice();
                            if (prodC.getProdPromotion() != null && prodC.getProdPromotion().getPrice() > 0) {
                                price = prodC.getProdPromotion().getPrice();
                            }
                            // A checked product lowers the total by its unit price, the promotion
                            // price when that is positive.
                            totalPrice = Arith.sub(totalPrice, price);
                        }
                        // 如果供应商的商品数就一个的话，则删除供应商
                        if (cartSupplier.getProdList().size() <= 1) {
                            // Removing the supplier also drops its single product. With no
                            // suppliers left, select-all is cleared and disabled until the next
                            // fill.
                            cartInfo.getSupplierList().remove(groupPosition);
                            if (cartInfo.getSupplierList().size() == 0) {
                                setCheckAllBtnState(false);
                                tv_cart_check_all.setEnabled(false);
                            }
                        } else {
                            cartSupplier.getProdList().remove(childPosition);
                        }
                        // 通知更新
                        setTotalPrice(totalPrice);
                        cartAdapter.notifyDataSetChanged();
                        // Switches to the empty panel when that was the last supplier.
                        isEmpty();
                    } else {
                        T.instance.tShort(result.getData());
                        view.setProductSum(1);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("网络不给力哦~");
                L.e(error.toString());
                view.setProductSum(1);
                view.setEnableClick(true);
            }
        });
    }

    @Override
    public void numChange(final int oldNum, int newNum, final int groupPosition, final int childPosition, final ProductCalculateNumView view) {
        L.i("numChange  oldNum = " + oldNum + " newNum = " + newNum + " groupPosition = " + groupPosition + " childPosition = " + childPosition);
        if (newNum == 0) {
            removeProdDialog = DialogUtil.createSelectedDialog(this, "确认删除商品？", null, "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductC prodC = cartInfo.getSupplierList().get(groupPosition).getProdList().get(childPosition);
                    deleteSingleProd(groupPosition, childPosition, view, prodC.getProdId());
                    removeProdDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductC prodC = cartInfo.getSupplierList().get(groupPosition).getProdList().get(childPosition);
                    prodC.setProdCount(1);
                    view.setProductSum(1);
                    removeProdDialog.dismiss();
                    view.setEnableClick(true);
                }
            });
            // Back or a touch outside cancels without the cancel button, so only the stepper is
            // reset here.
            removeProdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    view.setProductSum(1);
                }
            });
            removeProdDialog.show();
            // Set after show(), which still works because it runs at dismissal. It re-enables the
            // stepper however the dialog closes.
            removeProdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    view.setEnableClick(true);
                }
            });
        } else {
            if (newNum != oldNum) {
                ProductC prodC = cartInfo.getSupplierList().get(groupPosition).getProdList().get(childPosition);
                // The last argument is -1 when the number fell and +1 when it rose, whatever the
                // size of the change.
                changProdNumber(groupPosition, childPosition, view, prodC.getProdId(), newNum, newNum <= oldNum ? -1 : 1);
            } else {
                view.setEnableClick(true);
            }
        }
    }

    /**
     * Sends the new absolute count through addCartProd. On success the cached count moves by
     * difference, and for a checked product the total moves by difference times the unit price:
     * unit 8.5 and difference -1 lower it by 8.5. On a server error or network failure the stepper
     * goes back to newNum - difference.
     */
    private void changProdNumber(final int groupPosition, final int childPosition, final ProductCalculateNumView view, String prodId, final int newNum, final int difference) {
        HomeDataTool.getInstance().addCartProd(null, prodId, newNum, -1, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ProductC prodC = cartInfo.getSupplierList().get(groupPosition).getProdList().get(childPosition);
                        prodC.setProdCount(prodC.getProdCount() + difference);
                        if (prodC.isChecked()) {
                            float price = prodC.getProdNewPrice();
                            if (prodC.getProdPromotion() != null && prodC.getProdPromotion().getPrice() > 0) {
                                price = prodC.getProdPromotion().getPrice();
                            }
                            float mulPrice = Arith.mul(price, difference);
                            totalPrice = Arith.add(totalPrice, mulPrice);
                            setTotalPrice(totalPrice);
                        }
                    } else {
                        T.instance.tShort(result.getData());
                        view.setProductSum(newNum - difference);
                    }
                }
                // Re-enabled after success, after a server error and after a null result.
                view.setEnableClick(true);
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("网络不给力哦~");
                L.e(error.toString());
                view.setProductSum(newNum - difference);
                view.setEnableClick(true);
            }
        });

    }

    /**
     * Toggles the supplier and forces all its products to the new state. Each product whose state
     * changes has its subtotal (price times count) added when the supplier becomes checked and
     * subtracted when it becomes unchecked.
     */
    @Override
    public void onGroupCheckBoxClick(int groupPosition) {
        CartSupplier cartSupplier = cartInfo.getSupplierList().get(groupPosition);
        cartSupplier.setChecked(!cartSupplier.isChecked());
        // 更改子选项的状态
        for (ProductC prod : cartSupplier.getProdList()) {
            // Products already in the new state are skipped, so their subtotal is not counted
            // twice.
            if (prod.isChecked() == cartSupplier.isChecked()) {
                continue;
            }
            prod.setChecked(cartSupplier.isChecked());
            // 更改总价
            float prodPrice = prod.getProdNewPrice();
            if (prod.getProdPromotion() != null && prod.getProdPromotion().getPrice() > 0) {
                prodPrice = prod.getProdPromotion().getPrice();
            }
            float mulPrice = Arith.mul(prodPrice, prod.getProdCount());
            if (cartSupplier.isChecked()) {
                totalPrice = Arith.add(totalPrice, mulPrice);
            } else {
                totalPrice = Arith.sub(totalPrice, mulPrice);
            }
        }
        // 更改全选状态
        boolean isChecked = true;
        // Select-all ends up checked only when every supplier is checked.
        for (CartSupplier cSupplier : cartInfo.getSupplierList()) {
            isChecked &= cSupplier.isChecked();
        }
        setCheckAllBtnState(isChecked);

        cartAdapter.notifyDataSetChanged();
        setTotalPrice(totalPrice);

    }

    /**
     * Toggles one product and adds or subtracts its subtotal: price 10 and count 2 add 20 when
     * checking. Unchecking always unchecks its supplier. Checking rechecks the supplier only when
     * every product in it is now checked. Select-all is then recomputed over all suppliers.
     */
    @Override
    public void onChildCheckBoxClick(int groupPosition, int childPosition) {
        CartSupplier cartSupplier = cartInfo.getSupplierList().get(groupPosition);
        ProductC prod = cartSupplier.getProdList().get(childPosition);
        // 更改子选项的状态
        float prodPrice = prod.getProdNewPrice();
        if (prod.getProdPromotion() != null && prod.getProdPromotion().getPrice() > 0) {
            prodPrice = prod.getProdPromotion().getPrice();
        }
        float mulPrice = Arith.mul(prodPrice, prod.getProdCount());
        if (prod.isChecked()) {
            prod.setChecked(false);
            cartSupplier.setChecked(false);
            totalPrice = Arith.sub(totalPrice, mulPrice);
        } else {
            prod.setChecked(true);
            totalPrice = Arith.add(totalPrice, mulPrice);
            // 更改组选项的状态
            boolean isChecked = true;
            for (ProductC prodC : cartSupplier.getProdList()) {
                isChecked &= prodC.isChecked();
            }
            cartSupplier.setChecked(isChecked);
        }
        // 更改全选状态
        boolean isChecked = true;
        for (CartSupplier cSupplier : cartInfo.getSupplierList()) {
            isChecked &= cSupplier.isChecked();
        }
        setCheckAllBtnState(isChecked);

        cartAdapter.notifyDataSetChanged();
        setTotalPrice(totalPrice);
    }


    @Override
    public void delete(List<String> outStocks) {
        // A successful deletion reloads the whole cart through getData, which refills the lists in
        // place. A server error shows its message and leaves the cart as it is.
        HomeDataTool.getInstance().deleteCartExpired(CartAct.this, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        getData(CartAct.this);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("删除失败,网络不给力哦~");
            }
        });
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // Passes null as the request context; getData still checks connectivity with the activity.
        getData(null);
    }

    /**
     * 事件订阅者
     *
     * @param orderToPay
     */
    public void onEvent(OrderToPay orderToPay) {
        // 关闭界面
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Set on every close that goes through finish, including the one triggered by the
        // OrderToPay event.
        GlobalVariable.shoppingCartNum = -1;
        super.finish();
    }
}
