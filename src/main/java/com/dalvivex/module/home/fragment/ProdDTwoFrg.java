/*
 * Second page of the product details screen: a WebView showing a URL passed in through the
 * fragment's arguments. newInstance stores the URL and initBeforeSetContentView reads it back.
 * Lazy initialisation then finds the WebView, sets its clients and loads the page. When loading
 * reaches 100 percent, the hosting ProductDetailsAct is told to dismiss its loading indicator. The
 * return icon scrolls the first page to the top and switches the vertical pager back to it. Both
 * paths cast the host activity to ProductDetailsAct, so this fragment only works inside that
 * activity.
 */
package com.dalvivex.module.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.adapter.ProductDetailAdapter;
import com.dalvivex.views.VerticalViewPager;

public class ProdDTwoFrg extends BaseFragment{

    /**
     * Argument key shared by newInstance and initBeforeSetContentView.
     */
    private static final String FRG_PROD_DETAIL_URL = "frg_prod_detail_url";
    private WebView webView;
    private String prodDUrl;


    public static ProdDTwoFrg newInstance(String produDetailUrl) {

        ProdDTwoFrg fragment = new ProdDTwoFrg();
        Bundle args = new Bundle();
        args.putString(FRG_PROD_DETAIL_URL, produDetailUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        prodDUrl = getArguments().getString(FRG_PROD_DETAIL_URL);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.item_pd_vp_two;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViewsFroLazy() {
        initView(mView);
    }

    private void initView(View view) {
        webView = (WebView)view.findViewById(R.id.wv_pd_content);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());

        ImageView iv_pd_return = (ImageView)view.findViewById(R.id.iv_pd_return);
        iv_pd_return.setOnClickListener(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // getActivity can be null once the fragment is detached, so the dismiss call is
                // skipped then.
                if(newProgress == 100 && getActivity() != null) {
                    ((ProductDetailsAct)getActivity()).dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        initData();
    }

    protected void initData() {
        // A null or empty URL from the arguments falls back to a fixed storefront address.
        if(TextUtils.isEmpty(prodDUrl)) {
            webView.loadUrl("http://www.storefront.example");
        } else {
            webView.loadUrl(prodDUrl);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pd_return:
                // The adapter's item 0 must be a ProdDOneFrg, otherwise this cast fails. The first
                // page is scrolled to its top before the pager moves to it.
                VerticalViewPager vvp_content = ((ProductDetailsAct)getActivity()).vvp_content;
                ProdDOneFrg mainFragment = (ProdDOneFrg)((ProductDetailAdapter)vvp_content.getAdapter()).getItem(0);
                mainFragment.toTop();
                vvp_content.setCurrentItem(0);
                break;
        }
    }
}
