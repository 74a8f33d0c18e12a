/*
 * Lists paged search results for the "keyword" Intent extra, as reviews in a single column when
 * "searchType" is 2 and as products in a two-column grid otherwise. initViews loads page 0. A
 * header pull resets to page 0 and re-enables the footer, and a footer pull requests the next
 * page. The callback merges each response into the products and reviews lists, and showResult
 * creates the adapter once and then only notifies it.
 */
package com.dalvivex.module.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.home.adapter.SearchResultMoreAdapter;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.domain.SearchResult;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMoreAct extends BaseActivity implements KMPullRefreshView.OnHeaderRefreshListener,KMPullRefreshView.OnFooterRefreshListener{


    @Bind(R.id.kr_search_result_refresh)
    KMPullRefreshView kr_search_result_refresh;

    @Bind(R.id.rv_search_result_recycler_view)
    RecyclerView rv_search_result_recycler_view;

    /**
     * A null or empty keyword stops every request in getSearchProdList.
     */
    private String keyWord;
    private SearchResultMoreAdapter  searchResultMoreAdapter;
    /**
     * Both lists start empty and are refilled in place rather than replaced, so the adapter is
     * built over these same list objects.
     */
    private List<Product> products = new ArrayList<>();
    private List<Reviews> reviews = new ArrayList<>();
    /**
     * Zero-based index of the page last requested. It is raised before a footer load and lowered
     * again if that load fails.
     */
    private int pageIndex = 0;
    private int searchType = 0;
    /**
     * Picks product or review layout for the adapter: false only when searchType is 2.
     */
    private boolean isProd = false;


    @Override
    protected int getChildInflateLayout() {
        return R.layout.layout_search_more;
    }

    @Override
    protected void initViews() {
        // An absent extra gives 0, which takes the product grid path below.
        searchType = getIntent().getIntExtra("searchType",0);
        keyWord = getIntent().getStringExtra("keyword");
        initTitle();
        kr_search_result_refresh.setOnHeaderRefreshListener(this);
        kr_search_result_refresh.setOnFooterRefreshListener(this);
        kr_search_result_refresh.enableFooterRefresh(true);
        kr_search_result_refresh.enableHeaderRefresh(true);
        kr_search_result_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        if(searchType==2){
        isProd = false;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_search_result_recycler_view.setLayoutManager(linearLayoutManager);
        }else{
            isProd = true;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        rv_search_result_recycler_view.setLayoutManager(gridLayoutManager);
        }
        // The first load always asks for page 0.
        getSearchProdList(keyWord,searchType,pageIndex);
    }

    private void initTitle(){
        showTitleLeftBtn();
        setTitleMiddleText(keyWord);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void getSearchProdList(String keywords,final int mSearchType,final int mPageIndex){
        // With no keyword nothing is requested, so nothing is shown.
        if(!TextUtils.isEmpty(keywords))
            HomeDataTool.getInstance().getSearchResult(this, keywords,mSearchType,mPageIndex, new VolleyCallBack<SearchResult>() {
                @Override
                public void loadSucceed(SearchResult result) {
                    if (result != null) {
                        // The refresh ends for any non-null result, even a non-success one.
                        kr_search_result_refresh.onRefreshComplete();
                        if (result.isSuccess()) {
                            if (products == null) {
                                products = result.getProductList();
                            }else if(reviews == null){
                                reviews = result.getReviews();
                            }else{
                                // Page 0 replaces both lists, so a header pull discards earlier
                                // pages. Later pages append.
                                if(mPageIndex==0){
                                    products.clear();
                                    reviews.clear();
                                    if(result.getReviews()!=null&&result.getReviews().size()>0){
                                        reviews.addAll(result.getReviews());
                                    }
                                    if (result.getProductList() != null && result.getProductList().size() > 0){
                                        products.addAll(result.getProductList());
                                    }
                                }else{
                                    if (result.getProductList() != null && result.getProductList().size() > 0){
                                        products.addAll(result.getProductList());
                                    }
                                    if(result.getReviews()!=null&&result.getReviews().size()>0){
                                        reviews.addAll(result.getReviews());
                                    }
                                    // On a later page, paging stops when the searched type comes
                                    // back empty: products for type 1, reviews for type 2.
                                    // Example: type 1, page 3 with no products turns the footer
                                    // off. Other types never turn it off here.
                                    if((mSearchType==1&&(result.getProductList()==null||result.getProductList().size()==0))||(mSearchType==2&&(result.getReviews()==null||result.getReviews().size()==0))){
                                        kr_search_result_refresh.enableFooterRefresh(false);
                                    }
                                }
                            }
                        showResult(products,reviews);
                        } else {
                            // A non-success response shows result.getData() as a toast and leaves
                            // the lists unchanged.
                            com.dalvivex.utils.T.instance.tShort(result.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    kr_search_result_refresh.onRefreshComplete();
                    // Rolls back only if this failed request is still the newest page and not page
                    // 0. Example: a footer pull moves pageIndex from 2 to 3 and page 3 fails, so
                    // pageIndex returns to 2 and the next pull retries 3. A late failure for an
                    // older page leaves the counter alone.
                    if(mPageIndex>0&&pageIndex==mPageIndex){
                        pageIndex--;
                    }

                }
            });

    }

    private void showResult(List<Product> products,List<Reviews> reviews){
        // Created on the first successful response using isProd as set in initViews. Later calls
        // only notify, because the lists are refilled in place.
        if(searchResultMoreAdapter==null){
            searchResultMoreAdapter = new SearchResultMoreAdapter(this,products,reviews,isProd);
            rv_search_result_recycler_view.setAdapter(searchResultMoreAdapter);
        }
        searchResultMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView refreshview) {
        // With nothing of the shown type loaded, footer refresh requests nothing. After 500 ms it
        // ends the refresh and turns footer paging off.
        if((isProd ? products : reviews).size()==0){
            refreshview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshview.onRefreshComplete();
                    refreshview.enableFooterRefresh(false);
                }
            }, 500);
        }else{
            // Raised before the request. loadFailed lowers it again if this page fails.
            this.pageIndex++;
            getSearchProdList(keyWord,searchType,pageIndex);
        }
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // Turned back on because a paging run may have turned the footer off when the results ran
        // out.
        kr_search_result_refresh.enableFooterRefresh(true);
        this.pageIndex = 0;
        getSearchProdList(keyWord,searchType,pageIndex);
    }
}
