/*
 * Drives a bottom sheet for picking a product variant and quantity, then either adding it to the
 * cart or going straight to checkout. init must run before show: it inflates the sheet, binds its
 * views, fills in the image, name and price, and sets up the variant picker. show keeps the
 * buy-now flag and shows the sheet, creating it once through ActionSheet and reusing it
 * afterwards. Confirm sends the chosen variant and quantity through HomeDataTool.addCartProd. On
 * success the sheet resets and then either opens AccountCenterAct via toAccountCenter or refreshes
 * the cart badge on ProductDetailsAct.
 */
package com.dalvivex.module.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.ProdSub;
import com.dalvivex.module.home.domain.ProductD;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.views.ActionSheet;
import com.dalvivex.views.ProdSkuView;
import com.dalvivex.views.ProductCalculateNumView;

import java.util.List;

/**
 * 购买 dialog辅助类
 */
public class ChooseSizeDialogHelper implements View.OnClickListener,
        ProdSkuView.OnSkuCheckedChangeListener {

    private LinearLayout layout;
    private Activity activity;
    /**
     * Copied from the product in init; the value 1 sends every confirm down the direct checkout
     * path, the same as buy-now.
     */
    private int volume;

    @Bind(R.id.iv_dialog_pd_img)
    ImageView iv_dialog_pd_img;             //商品头像
    @Bind(R.id.ib_dialog_pd_close)
    ImageButton ib_dialog_pd_close;         //关闭按钮
    @Bind(R.id.tv_dialog_pd_name)
    TextView tv_dialog_pd_name;             //商品名字
    @Bind(R.id.tv_dialog_pd_now_price)
    TextView tv_dialog_pd_now_price;       //现在价格
    @Bind(R.id.tv_dialog_pd_old_price)
    TextView tv_dialog_pd_old_price;        //之前价格
    @Bind(R.id.tv_pd_specifications)
    TextView tv_pd_specifications;          //商品规格 text
    @Bind(R.id.sku_view)
    ProdSkuView sku_view;                   //商品规格
    @Bind(R.id.cal_num_view)
    ProductCalculateNumView cal_num_view;  //商品数量
    @Bind(R.id.bt_dialog_pd_confirm)
    Button bt_dialog_pd_confirm;            //立即购买
    private Dialog dialog;
    /**
     * Variants of the product; init reads index 0, so the list must hold at least one entry.
     */
    private List<ProdSub> prodSubs;

    private int selectSkuPosition = -1;//-1表示没有被选中
    private boolean isBuyNow;//是否立即购买

    public ChooseSizeDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void init(ProductD prodD) {

        prodSubs = prodD.getProdSub();
        volume = prodD.getVolume();

        // Inflated without a parent; ButterKnife.bind must follow before any bound field is
        // touched.
        layout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_pd_choose_size, null);
        ButterKnife.bind(this, layout);

        if (prodD.getProdImages() != null && prodD.getProdImages().size() > 0) {
            ImageLoaderUtil.getImageLoader().displayImage(prodD.getProdImages().get(0), iv_dialog_pd_img);
        }
        tv_dialog_pd_name.setText(prodD.getProdName());

        ProdSub prodSub;
        prodSub = prodSubs.get(0);
        // Price precedence is the promotion price, then the first variant's price with its old
        // price, then the product's own new and old prices. String.valueOf never returns an empty
        // string, so the first branch is taken whenever a promotion object exists, and that branch
        // leaves the old-price text as it is.
        if (prodD.getProdPromotion() != null
                && !TextUtils.isEmpty(String.valueOf(prodD.getProdPromotion().getPrice()))) {
            tv_dialog_pd_now_price.setText("￥" + prodD.getProdPromotion().getPrice());
        } else if (prodSub != null
                && !TextUtils.isEmpty(prodSub.getProdSubPrice())) {   //副品的价格
            tv_dialog_pd_now_price.setText("￥" + prodSub.getProdSubPrice());
            tv_dialog_pd_old_price.setText("￥" + prodSub.getProdOldPrice());
        } else {
            tv_dialog_pd_now_price.setText("￥" + prodD.getProdNewPrice());
            tv_dialog_pd_old_price.setText("￥" + prodD.getProdOldPrice());
        }

        ib_dialog_pd_close.setOnClickListener(this);
        bt_dialog_pd_confirm.setOnClickListener(this);

        // With a single variant the picker stays hidden and confirm uses index 0. If getIsCanBuy()
        // is 0, confirm is disabled, and nothing in this class enables it again, because no sku
        // listener is set in this branch.
        if (prodSubs.size() == 1) {
            //只有一个规格时不显示规格选择
            sku_view.setVisibility(View.GONE);
            tv_pd_specifications.setVisibility(View.GONE);
            if(prodSub.getIsCanBuy()==0){
                //不能购买的情况，禁用按钮
                bt_dialog_pd_confirm.setEnabled(false);
            }
        } else {
            tv_pd_specifications.setVisibility(View.VISIBLE);
            sku_view.setVisibility(View.VISIBLE);
            sku_view.setSkuList(prodSubs);
            sku_view.setOnSkuCheckedChangeListener(this);
            if (prodSubs.size() == 1)
                sku_view.setOnceChecked();
        }
    }

    /**
     * 显示Dialog
     */
    public void show(boolean isBuyNow) {
        this.isBuyNow = isBuyNow;
        // Created lazily on the first call; later calls re-show the same dialog, so the layout is
        // attached only once.
        if (null == dialog) {
            dialog = ActionSheet.showSheet(activity, layout);
        } else {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_dialog_pd_close:
                dialog.dismiss();
                break;

            case R.id.bt_dialog_pd_confirm:
                // With several variants and none chosen, a toast asks for a choice and no request
                // is sent; with one variant, -1 falls back to index 0.
                if (selectSkuPosition == -1 && prodSubs.size() > 1) {
                    T.instance.tShort("请选择规格");
                    return;
                }
                if (selectSkuPosition == -1)
                    selectSkuPosition = 0;
                final String prodId = prodSubs.get(selectSkuPosition).getProdSubId();
                int prodCount = cal_num_view.getProductSum();

                // The mode argument is -1 when volume is 1 or this is buy-now, and 1 otherwise.
                // For example, volume 0 with isBuyNow false gives 1, the add-to-cart case. The
                // success branch tests the same condition, so both must change together.
                HomeDataTool.getInstance().addCartProd(activity, prodId, prodCount,
                        volume == 1 || isBuyNow ? -1 : 1, new VolleyCallBack<BaseResponse>() {
                            @Override
                            public void loadSucceed(BaseResponse result) {

                                if (result != null) {
                                    if (result.isSuccess()) {
                                        //清空操作
                                        clearData();

                                        //体积重商品或立即购买时直接去结算
                                        if (volume == 1 || isBuyNow) {
                                            toAccountCenter(prodId, volume);
                                        } else {
                                            //加入购物车
                                            T.instance.tShort("加入成功");
                                            // The cart path casts the host to ProductDetailsAct to
                                            // reach its badge view, so in that case this helper
                                            // must be hosted by that activity.
                                            UIUtil.getShoppingCartSubscript(null
                                                    , ((ProductDetailsAct) activity).tv_pd_subscript);
                                        }
                                        dialog.dismiss();
                                        selectSkuPosition = -1;
                                    } else {
                                        // A rejected request shows the server's message and leaves
                                        // the sheet open with the current choice.
                                        T.instance.tShort(result.getData());
                                    }
                                }
                            }

                            @Override
                            public void loadFailed(VolleyError error) {
                                // Network failure shows a toast and logs; the dialog stays open.
                                T.instance.tShort("网络不给力哦~");
                                L.e(error.toString());
                            }
                        });

                break;
        }
    }

    @Override
    public void onSkuCheckedChanged(int position) {
        // Records the choice and shows that variant's prices. Confirm is enabled with the confirm
        // label, or disabled with the sold-out label when the variant can't be bought.
        selectSkuPosition = position;

        tv_dialog_pd_now_price.setText("￥" + prodSubs.get(position).getProdSubPrice());
        tv_dialog_pd_old_price.setText("￥" + prodSubs.get(position).getProdOldPrice());

        if(prodSubs.get(position).isCanBuy()) {
            bt_dialog_pd_confirm.setEnabled(true);
            bt_dialog_pd_confirm.setText(activity.getResources().getString(R.string.text_confirm));
        }else{
            bt_dialog_pd_confirm.setEnabled(false);
            bt_dialog_pd_confirm.setText(activity.getResources().getString(R.string.text_sold_out));
        }
    }


    /**
     * 提交订单需要的清空操作
     */
    public void clearData() {
        // Called after a successful add and before routing, so the sheet is already reset even if
        // loading checkout data later fails.
        sku_view.hasOneChecked();

        //数量置1
        cal_num_view.setProductSum(1);
    }

    /**
     * 到账单结算页面
     *
     * @param volume 是否为体积重
     */
    private void toAccountCenter(final String prodId, final int volume) {
        // Loads checkout data for the single product id, passing null as the second argument; only
        // a successful response opens AccountCenterAct, carrying it under "account_center_res".
        HomeDataTool.getInstance().accountCenter(activity, null, prodId, new VolleyCallBack<AccountCenterRes>() {
            @Override
            public void loadSucceed(AccountCenterRes result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        Intent intent = new Intent(activity, AccountCenterAct.class);
                        intent.putExtra("account_center_res", result);
                        // Only volume 1 adds the flag; this is the same key that
                        // AccountCenterPayResultAct reads with a default of false.
                        if (volume == 1)
                            intent.putExtra("account_center_volume", true);
                        activity.startActivity(intent);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A network failure only shows a toast and logs the error, so no checkout screen
                // opens.
                T.instance.tShort("网络不给力哦~");
                L.i(error.toString());
            }
        });
    }

}
