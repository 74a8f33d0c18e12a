/*
 * Shows one supplier's shop as a two-column grid, with the supplier as header and its products as
 * items. The supplier comes either as a Serializable "supplier" extra or as a "supplier_id"
 * string. initViews prefers the object's id, sets up the grid and requests the business data, and
 * a successful response fills the adapter and, when no supplier extra came in, the title. onStart
 * refreshes tv_title_subscript each time the screen starts, and onClick handles the back icon and
 * the cart button.
 */
package com.dalvivex.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.adapter.SellerShopAdapter;
import com.dalvivex.module.home.domain.Business;
import com.dalvivex.module.home.domain.Supplier;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.views.HeaderSpanSizeLookup;

/**
 * 卖家商家商店
 */
public class SellerShopAct extends BaseActivity {
    @Bind(R.id.rv_seller_shop)
    RecyclerView rv_seller_shop;
    @Bind(R.id.rl_title_shopping_cart)
    RelativeLayout rl_title_shopping_cart;
    @Bind(R.id.tv_title_subscript)
    TextView tv_title_subscript;
    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;
    @Bind(R.id.prod_title)
    TextView prod_title;

    private SellerShopAdapter adapter;

    /**
     * Either extra may be absent. Without supplier, the title is filled from the response.
     */
    private Supplier supplier;
    private String supplierId;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        supplier = (Supplier) getIntent().getSerializableExtra("supplier");
        supplierId = getIntent().getStringExtra("supplier_id");
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_seller_shop;
    }

    @Override
    protected void initViews() {
        // A supplier extra overrides supplier_id, so the request uses the object's id when both
        // are given.
        if(supplier!=null){
            prod_title.setText(supplier.getSupplierName());
            supplierId = supplier.getSupplierId();
        }
        initRecyclerView();
        getData(this);
        rl_title_shopping_cart.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A cart count of -1 is fetched through UIUtil. Any other value is shown directly.
        if (GlobalVariable.shoppingCartNum == -1) {
            UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
        } else {
            UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    private void initRecyclerView() {
        adapter = new SellerShopAdapter(this);
        rv_seller_shop.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Span sizes per position come from HeaderSpanSizeLookup, built on this adapter and the
        // two-span manager, so the adapter must exist first.
        HeaderSpanSizeLookup headerSpanSizeLookup = new HeaderSpanSizeLookup(adapter, layoutManager);
        layoutManager.setSpanSizeLookup(headerSpanSizeLookup);
        rv_seller_shop.setLayoutManager(layoutManager);
        rv_seller_shop.setAdapter(adapter);
    }

    private void getData(Context context) {
        HomeDataTool.getInstance().getProductBusiness(context, supplierId, -1, new VolleyCallBack<Business>() {
            @Override
            public void loadSucceed(Business result) {
                // A null result is dropped silently. A non-success result shows its data text as a
                // toast.
                if (result != null) {
                    if(result.isSuccess()){
                        fillData(result);
                    }else{
                        com.dalvivex.utils.T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A failed request only shows a toast, and the grid stays empty.
                com.dalvivex.utils.T.instance.tShort("请求失败,请检查网络");
            }
        });


    }

    private void fillData(Business result) {
        // adapter is set in initRecyclerView, which initViews runs before getData.
        if (adapter != null) {
            adapter.setHeader(result.getSupplier());
            adapter.setItems(result.getProductList());
            adapter.notifyDataSetChanged();
            // The title is set only when no supplier extra was given, and the first supplier
            // received is kept.
            if(supplier == null){
                supplier = result.getSupplier();
                prod_title.setText(supplier.getSupplierName());
            } 
        }
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first. Then the back icon finishes the screen and the cart layout
        // opens CartAct.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_title_shopping_cart:// 打开购物车
                Intent intent = new Intent(this, CartAct.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
