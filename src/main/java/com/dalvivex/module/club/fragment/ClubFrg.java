/*
 * Shows the club feed as a vertical RecyclerView list inside a pull-to-refresh view, with a title
 * bar holding a cart button and badge. Data loads once from initViews and again on each pull-down.
 * getData checks connectivity and asks HomeDataTool.getClubData for a HomeCard, and fillData turns
 * that into CardItem rows via CardItemFactory for a HomeItemAdapter. getData ends the refresh
 * animation on a failure, when offline, and when a non-null response arrives. onStart only
 * refreshes the cart badge.
 */
package com.dalvivex.module.club.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.module.home.adapter.HomeItemAdapter;
import com.dalvivex.module.home.domain.CardItem;
import com.dalvivex.module.home.domain.HomeCard;
import com.dalvivex.module.home.factory.CardItemFactory;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;

import java.util.List;

public class ClubFrg extends BaseFragment implements KMPullRefreshView.OnHeaderRefreshListener{
    public static final String CUURENT_FRG_KEY = "current_frg_key";
    /**
     * Adopted from the factory's list on the first fill, then cleared and refilled in place so
     * that HomeItemAdapter, which is built on it, sees the new rows.
     */
    private List<CardItem> cardItems;
    @Bind(R.id.rv_home_recycler_view)
    RecyclerView rv_home_recycler_view;
    private HomeItemAdapter itemAdapter;
    @Bind(R.id.rl_title_shopping_cart)
    RelativeLayout rl_title_shopping_cart;
    @Bind(R.id.tv_title_subscript)
    TextView tv_title_subscript;
    @Bind(R.id.tv_normal_title)
    TextView tv_normal_title;
    @Bind(R.id.home_recommend_refresh)
    KMPullRefreshView home_recommend_refresh;

    public static ClubFrg getInstance() {
        return new ClubFrg();
    }

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_club;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TCAgent.onEvent(getActivity(), "兴趣小组");
    }

    @Override
    protected void initViews() {
        getActivity().getWindow().setBackgroundDrawable(null);
        initListener();
        // The layout manager is set before getData so the RecyclerView can lay out rows as soon as
        // fillData attaches the adapter.
        rv_home_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        getData(getActivity());
    }

    private void initListener() {
        tv_normal_title.setText(R.string.main_tab_club_text);
        rl_title_shopping_cart.setOnClickListener(this);
        home_recommend_refresh.setOnHeaderRefreshListener(this);
        // Only pull-down refresh is enabled; footer refresh is off, so the list has no load-more.
        home_recommend_refresh.enableFooterRefresh(false);
        home_recommend_refresh.enableHeaderRefresh(true);
        home_recommend_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));
    }

    private void getData(Context context) {
        // When offline, no request is made: a toast is shown and the refresh view is released at
        // once, so a pull does not leave it spinning.
        if (NetConnectUtil.isNetworkConnected(getActivity())) {
            HomeDataTool.getInstance().getClubData(context, new VolleyCallBack<HomeCard>() {
                @Override
                public void loadSucceed(HomeCard homeCard) {
                    if (null != homeCard) {
                        // The bound field is null after the binder's unbind, so a reply that
                        // arrives later skips the refresh call.
                        if (null != home_recommend_refresh) {
                            // The refresh ends before the success check so that an error reply
                            // also stops the animation.
                            home_recommend_refresh.onRefreshComplete();
                        }
                        if (homeCard.isSuccess()) {
                            fillData(homeCard);
                        } else {
                            T.instance.tShort(homeCard.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    if (null != home_recommend_refresh) {
                        home_recommend_refresh.onRefreshComplete();
                    }
                    L.e(error.toString());
                }
            });
        } else {
            T.instance.tShort("请求失败,请检查网络");
            if (null != home_recommend_refresh) {
                home_recommend_refresh.onRefreshComplete();
            }
        }
    }

    private void fillData(HomeCard homeCard) {
        if (null == cardItems) {
            cardItems = CardItemFactory.genCardItemList(homeCard, true);
        } else {
            cardItems.clear();
            cardItems.addAll(CardItemFactory.genCardItemList(homeCard, true));
        }
        // The adapter is attached only on the first fill; later fills notify it of the changed
        // list.
        if (null == itemAdapter) {
            itemAdapter = new HomeItemAdapter(getActivity(), cardItems);
            rv_home_recycler_view.setAdapter(itemAdapter);
        } else {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setShoppingCartNum();
    }

    public void setShoppingCartNum() {
        // A global count of -1 hands the badge to UIUtil.getShoppingCartSubscript; otherwise the
        // stored count is shown directly.
        if (GlobalVariable.shoppingCartNum == -1) {
            UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
        } else {
            UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "ClubFrg");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "ClubFrg");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the cart button registers this listener here, so a single case is handled.
        switch (v.getId()) {
            case R.id.rl_title_shopping_cart:
                startActivity(new Intent(getActivity(), CartAct.class));
                break;
        }
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView kmPullRefreshView) {
        getData(null);
    }
}
