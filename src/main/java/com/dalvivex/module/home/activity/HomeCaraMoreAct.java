/*
 * Shows a paged list of adverts for the card named by the card_id extra, with pull-down to reload
 * and pull-up to load the next page. getData asks HomeDataTool for one page, and its callback
 * merges the result into advertList, which CardMoreAdapter displays. pageIndex is shared by the
 * refresh handlers and the callback, and it is stepped back when a page request fails. Tapping a
 * row passes the advert URL to Utils.dealWithUrl, and the title bar offers back and a shopping
 * cart with a count badge.
 */
package com.dalvivex.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.adapter.CardMoreAdapter;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.domain.AdvertList;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多界面
 */
public class HomeCaraMoreAct extends BaseActivity implements
        KMPullRefreshView.OnHeaderRefreshListener,KMPullRefreshView.OnFooterRefreshListener {
    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;
    @Bind(R.id.content_pool_title)
    TextView content_pool_title;
    @Bind(R.id.iv_shopping_cart_icon)
    ImageView iv_shopping_cart_icon;
    @Bind(R.id.tv_title_subscript)
    TextView tv_title_subscript;
    @Bind(R.id.lv_content_pool)
    ListView lv_content_pool;
    @Bind(R.id.kr_content_pool)
    KMPullRefreshView kr_content_pool;

    /**
     * The same list instance is given to the adapter, so clear and addAll here change what the
     * list view shows after notifyDataSetChanged.
     */
    List<Advert> advertList = new ArrayList<>();

    private CardMoreAdapter adapter;

    private int cardId;

    private String card_title;

    /**
     * Zero-based page number; page 0 replaces the list and higher pages append to it.
     */
    private int pageIndex = 0;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_content_pool;
    }

    @Override
    protected void initViews() {
        // A missing card_id falls back to 0 and is still requested.
        cardId = getIntent().getIntExtra("card_id",0);
        card_title = getIntent().getStringExtra("card_title");
        content_pool_title.setText(card_title);
        // Loads page 0 before the refresh listeners are attached; the callback calls
        // onRefreshComplete either way.
        getData(this, pageIndex, cardId);
        kr_content_pool.setOnHeaderRefreshListener(this);
        kr_content_pool.setOnFooterRefreshListener(this);
        kr_content_pool.enableFooterRefresh(true);
        kr_content_pool.enableHeaderRefresh(true);
        kr_content_pool.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        initListener();
    }

    private void initListener() {
        lv_content_pool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.dealWithUrl(HomeCaraMoreAct.this,advertList.get(position).getAdvertUrl(),false);
            }
        });
        iv_shopping_cart_icon.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }

    /**
     * 请求数据
     * @param context 上下文参数
     * @param mPageIndex 页数
     */
    private void getData(Context context, final int mPageIndex, int cardId){
        if(NetConnectUtil.isNetworkConnected(this)) {
            HomeDataTool.getInstance().getCardMore(context,String.valueOf(cardId),String.valueOf(mPageIndex), new VolleyCallBack<AdvertList>() {
                @Override
                public void loadSucceed(AdvertList result) {
                    if (result != null) {
                        // The refresh indicator is stopped for any non-null result, whether or not
                        // it succeeded.
                        kr_content_pool.onRefreshComplete();
                        if (result.isSuccess()) {
                            if (advertList == null) {
                                advertList = result.getAdvertList();
                            } else {
                                // Page 0 replaces the contents so a pull-down reload does not
                                // duplicate rows; later pages append, and an empty later page
                                // turns off pull-up.
                                if (mPageIndex == 0) {
                                    advertList.clear();
                                    advertList.addAll(result.getAdvertList());
                                } else {
                                    advertList.addAll(result.getAdvertList());
                                    if (result.getAdvertList().size() == 0) {
                                        kr_content_pool.enableFooterRefresh(false);
                                    }
                                }
                            }
                            fullData(advertList);
                        } else {
                            // On a failed result, the response's data text is shown as the toast.
                            T.instance.tShort(result.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    L.e(error.toString());
                    // Undoes the increment from onFooterRefresh so the next pull-up retries the
                    // same page, e.g. a failed page 3 sets pageIndex back to 2; the equality check
                    // skips this when pageIndex has already moved on.
                    if (mPageIndex > 0 && pageIndex == mPageIndex) pageIndex--;
                    kr_content_pool.onRefreshComplete();
                }
            });
        }else{
            T.instance.tShort("请求失败,请检查网络");
            // Same page rollback as the failure callback, here for the no-network case.
            if (mPageIndex > 0 && pageIndex == mPageIndex) pageIndex--;
            kr_content_pool.onRefreshComplete();
        }
    }

    private void fullData(List<Advert> advertList) {
        // The adapter is created on the first successful load and reused afterwards, since it
        // holds the same list reference.
        if(adapter==null){
            adapter = new CardMoreAdapter(this,advertList);
            lv_content_pool.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A value of -1 means the cart count is not yet known, so it is fetched into the badge;
        // otherwise the stored count is shown. This runs on every onStart.
        if(GlobalVariable.shoppingCartNum == -1)
            //获取购物车数量并显示在购物车角标处
            UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
        else {
            UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_shopping_cart_icon:
                startActivity(new Intent(this,CartAct.class));
                break;
        }
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // A reload re-enables pull-up, which an empty page may have turned off.
        kr_content_pool.enableFooterRefresh(true);
        pageIndex=0;
        getData(null, pageIndex, cardId);
    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // With nothing loaded there is no next page to request, so after 500 ms the spinner is
        // closed and pull-up is disabled.
        if(advertList.size()==0){
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.enableFooterRefresh(false);
                }
            }, 500);
            return;
        }
        // Incremented before the request; getData rolls it back if the request fails.
        pageIndex++;
        getData(null, pageIndex, cardId);
    }
}
