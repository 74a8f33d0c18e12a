/*
 * Past-reviews screen: a pull-to-refresh, paged ListView of reviews, with an optional banner
 * slider and card header above the list and a back-to-top button. initViews only finds the refresh
 * view. Listeners and the first request wait for initViewsFroLazy. getData fetches page pageIndex.
 * On success it clears the list for page 0, appends the results, then fills the banner (page 0
 * only) and the list. On failure it rolls pageIndex back. Pulling down restarts at page 0; pulling
 * up asks for the next page. All pages accumulate in reviewses, which the adapter shares.
 */
package com.dalvivex.module.home.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.home.adapter.PastListAdapter;
import com.dalvivex.module.home.adapter.SliderHeaderAdapter;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.domain.Card;
import com.dalvivex.module.home.domain.PastIndex;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期
 */
public class PastFrg extends BaseFragment implements KMPullRefreshView.OnHeaderRefreshListener,
            KMPullRefreshView.OnFooterRefreshListener{

	// 列表布局
    @Bind(R.id.lv_past_list_view)
    ListView lv_past_list_view;
    /**
     * Shown by the scroll listener only once the list is scrolled a few rows down.
     */
    @Bind(R.id.bt_return)
    Button bt_return;

    /**
     * Found by hand in initViews rather than bound.
     */
    KMPullRefreshView kr_past_refresh;
    private View card_title_view;
    private View v_past_cart_line;
    private ImageView card_image;
    private TextView card_title;

    /**
     * The adapter wraps this same list, so it is changed in place and never replaced.
     */
    List<Reviews> reviewses = new ArrayList<>();
    private PastListAdapter adapter;
    private SliderHeaderAdapter sliderHeaderAdapter;
    List<Advert> bannerList;
    /**
     * Recomputed on each scroll as firstVisibleItem * 10 / totalItemCount; for example, 5 * 10 /
     * 50 = 1.
     */
    private int backSpeed = 1;
    /**
     * The page most recently requested, starting at 0.
     */
    private int pageIndex = 0;

    /**
     * 实例此fragment
     */
    public static PastFrg getInstance() {
        return new PastFrg();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_past;
    }

    @Override
    protected void initViews() {
        kr_past_refresh = (KMPullRefreshView)mView.findViewById(R.id.kr_past_refresh);
    }

    /**
     * The first request uses pageIndex 0 and the activity as context. Later refresh requests pass
     * a null context.
     */
    @Override
    protected void initViewsFroLazy() {
        TCAgent.onEvent(getActivity(), "往期热读");
        L.i("Fragment isVisible = " + isVisible + " isPrepared = " + isPrepared + " mHasLoadedOnce = " + mHasLoadedOnce);
        kr_past_refresh.setOnHeaderRefreshListener(this);
        kr_past_refresh.setOnFooterRefreshListener(this);
        kr_past_refresh.enableFooterRefresh(true);//开启上拉加载更多
        kr_past_refresh.enableHeaderRefresh(true);//开启下拉刷新
        kr_past_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));
        getData(getActivity(), pageIndex);
        initListener();
    }

    private void initListener() {
        bt_return.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                lv_past_list_view.smoothScrollToPosition(0);       //ListView快速返回顶部
            }
        });

        lv_past_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header views (banner and card) take the first list positions. With two headers,
                // position 2 maps to reviewses index 0; a tap on a header gives a negative index
                // and is ignored.
                int location = position - lv_past_list_view.getHeaderViewsCount();
                if(location >= 0) {
                    Intent intent = new Intent(getActivity(), ContentAct.class);
                    intent.putExtra("reviews_id", reviewses.get(location).getId());
                    intent.putExtra("is_topic_content", 0);
                    startActivity(intent);
                }
            }
        });

        lv_past_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button appears once the item at index 2 or beyond is the first one visible.
                if(firstVisibleItem >= 2) {
                    bt_return.setVisibility(View.VISIBLE);
                    backSpeed = firstVisibleItem * 10 /totalItemCount;
                } else {
                    bt_return.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field. It is captured so each callback knows which page
     * its response belongs to.
     */
    private void getData(Context context, final int pageIndex) {
        HomeDataTool.getInstance().getPastListData(context, pageIndex, new VolleyCallBack<PastIndex>() {

            @Override
            public void loadSucceed(PastIndex result) {
                if(result != null) {
                    kr_past_refresh.onRefreshComplete();
                    if(result.isSuccess()) {
                        // 只有pageIndex是0的时候,才清空
                        if(reviewses != null && pageIndex == 0)
                            reviewses.clear();
                        // An empty page turns off load-more; onHeaderRefresh turns it back on.
                        if(result.getReviews().size() == 0) {
                        	kr_past_refresh.enableFooterRefresh(false);
                        }
                        
                        bannerList = result.getBannerList();
                        reviewses.addAll(result.getReviews());
                        Card card = result.getCardBean();
                        // On the first success the banner header is added, then the card header,
                        // both before fillPastList sets the adapter. Older Android versions reject
                        // addHeaderView after setAdapter.
                        fillBanner(bannerList, pageIndex);
                        fillPastList(card, reviewses);
                    } else {
                        // When the server reports failure, its data text is shown as a short
                        // toast.
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                kr_past_refresh.onRefreshComplete();
                // The rollback happens only if the field still equals the failed page, so a newer
                // request is not undone. For example, a failed load of page 3 sets the field back
                // to 2, and the next pull-up asks for 3 again. Page 0 is never decremented.
                if(pageIndex > 0 && PastFrg.this.pageIndex == pageIndex) {
                    PastFrg.this.pageIndex--;
                }
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }

    /**
     * The card header is inflated and added once, then reused. Its separator line shows only when
     * the banner list is non-empty.
     */
    private void fillPastList(Card card, List<Reviews> reviewses) {
        if(card != null) {
            if(card_title_view == null) {
                card_title_view = LayoutInflater.from(getActivity()).inflate(R.layout.item_past_card_title, null);
                lv_past_list_view.addHeaderView(card_title_view);
                v_past_cart_line = card_title_view.findViewById(R.id.v_past_cart_line);
                card_title = (TextView)card_title_view.findViewById(R.id.tv_card_title_name);
                card_image = (ImageView)card_title_view.findViewById(R.id.past_card_title_img);
            }

            if(bannerList != null && bannerList.size() != 0) {
                v_past_cart_line.setVisibility(View.VISIBLE);
            } else {
                v_past_cart_line.setVisibility(View.GONE);
            }

            card_title.setText(card.getCardName());
            ImageLoaderUtil.getImageLoader().displayImage(card.getCardIcon(), card_image);
        }

        // The adapter is created once around the shared list; later calls only notify it of
        // changes.
        if(adapter == null) {
            adapter = new PastListAdapter(getActivity(), reviewses);
            lv_past_list_view.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Only page 0 with a non-null banner list updates the slider. The slider header is added once,
     * and setData replaces its content.
     */
    private void fillBanner(List<Advert> bannerList, int pageIndex) {
        if(bannerList == null || pageIndex != 0) {
            return;
        }

        if(sliderHeaderAdapter == null) {
            sliderHeaderAdapter = new SliderHeaderAdapter(getActivity(), lv_past_list_view);
            lv_past_list_view.addHeaderView(sliderHeaderAdapter.getView());
        }

        sliderHeaderAdapter.setData(bannerList);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics SDK records each visible period of
        // this page.
        TCAgent.onPageStart(getActivity(), "PastFrg");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "PastFrg");
    }

    /*
    * 往下拉刷新
    * @param view
    */
    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
    	// Load-more is turned back on because an empty page may have disabled it. Resetting to
    	// page 0 makes the response clear the list.
    	kr_past_refresh.enableFooterRefresh(true);
    	pageIndex = 0;
    	getData(null,pageIndex);
    }

    /*
     * 往上拉加载更多
     * @param view
     */
    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // With an empty list there is nothing to page after. The page resets to 0 and loading ends
        // after 500 ms with load-more turned off. Otherwise the next page is requested.
        if(reviewses.size() == 0 && reviewses.size() <= 0) {
        	pageIndex = 0;
        	// 延迟0.5秒结束加载
        	view.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					view.onRefreshComplete();
					view.enableFooterRefresh(false);
				}
			}, 500);
        } else {
            pageIndex++;
            getData(null, pageIndex);
        }

    }
}
