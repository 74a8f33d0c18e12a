/*
 * Category tab that lists product categories and banners. initViews registers the cart click and
 * pull-down listeners, starts the category request and gives the RecyclerView a vertical linear
 * layout. A successful response replaces the list's adapter with a new ProductCategoryAdapter, and
 * pulling the header reruns the same request. onStart refreshes the cart badge from
 * GlobalVariable.shoppingCartNum. onResume and onPause bracket the page view for TCAgent.
 */
package com.dalvivex.module.category.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.club.adapter.ProductCategoryAdapter;
import com.dalvivex.module.club.domain.CategoryList;
import com.dalvivex.module.club.domain.ProductCategory;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;

import java.util.List;

/**
 * 描    述: 商品分类主页面
 */
public class CategoryFrg extends BaseFragment implements KMPullRefreshView.OnHeaderRefreshListener {
    @Bind(R.id.rv_product_category_view)
    RecyclerView rv_product_category_view;

    @Bind(R.id.rl_title_shopping_cart)
    RelativeLayout rl_title_shopping_cart;

    @Bind(R.id.tv_normal_title)
    TextView tv_normal_title;

    @Bind(R.id.tv_title_subscript)
    TextView tv_title_subscript;

    @Bind(R.id.kr_category_refresh)
    KMPullRefreshView kr_category_refresh;

    public static CategoryFrg getInstance() {
        return new CategoryFrg();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_category;
    }

    @Override
    protected void initViews() {
        // An analytics event is logged each time the views are initialised.
        TCAgent.onEvent(getActivity(), "都是好货");
        initListener();
        getCategoryData(getActivity());
        tv_normal_title.setText("分类");
        rv_product_category_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps up to 12 off-screen item views ready so scrolling back to them needs no rebinding.
        rv_product_category_view.setItemViewCacheSize(12);
    }

    private void initListener() {
        rl_title_shopping_cart.setOnClickListener(this);
        kr_category_refresh.setOnHeaderRefreshListener(this);
        // Only pull-down refresh is offered; the category list has no paging.
        kr_category_refresh.enableFooterRefresh(false);
        kr_category_refresh.enableHeaderRefresh(true);
        kr_category_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));
    }

    /**
     * 获取商品分类数据
     *
     * @param context
     */
    private void getCategoryData(Context context) {
        // Offline, no request is sent: a toast is shown and the refresh is completed at once so
        // the header indicator stops.
        if (NetConnectUtil.isNetworkConnected(getActivity())) {
            ClubDataTool.getInstance().getProdactCategoryData(context, new VolleyCallBack<ProductCategory>() {
                @Override
                public void loadSucceed(ProductCategory result) {

                    // The callback can arrive after the views are unbound and the fields set to
                    // null, hence the checks before each use.
                    if (kr_category_refresh != null)
                        kr_category_refresh.onRefreshComplete();

                    // A null result does nothing beyond ending the refresh; a non-success result
                    // shows its data text as a toast.
                    if (result != null) {
                        if (result.isSuccess()) {
                            List<CategoryList> productCategoryList = result.getProductCategory();
                            List<Advert> bannerLists = result.getBannerList();
                            // Each success with the view still bound sets a new adapter, so a
                            // refresh rebuilds the whole list from the new categories and banners.
                            if (rv_product_category_view != null)
                                rv_product_category_view.setAdapter(new ProductCategoryAdapter(getActivity(), productCategoryList, bannerLists));
                        } else {
                            T.instance.tShort(result.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {

                    if (kr_category_refresh != null)
                        kr_category_refresh.onRefreshComplete();

                    // A failed request only logs the error; the user sees no message here.
                    L.e(error.toString());

                }
            });
        } else {
            T.instance.tShort("请求失败,请检查网络");
            kr_category_refresh.onRefreshComplete();

        }

    }


    @Override
    public void onStart() {
        super.onStart();
        setShoppingCartNum();
    }

    public void setShoppingCartNum() {
        // -1 marks the cached count as not yet known, so the badge is filled through
        // UIUtil.getShoppingCartSubscript; any other value is applied directly.
        if (GlobalVariable.shoppingCartNum == -1) {
            UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
        } else {
            UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in pairs so TCAgent can time how long the tab is
        // visible.
        TCAgent.onPageStart(getActivity(), "CategoryFrg");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "CategoryFrg");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the cart button is handled here; other ids have already gone through the base
        // class.
        switch (v.getId()) {
            case R.id.rl_title_shopping_cart:
                startActivity(new Intent(getActivity(), CartAct.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // The request gets a null context, while the network check and adapter still use
        // getActivity().
        getCategoryData(null);
    }
}
