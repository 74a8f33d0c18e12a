/*
 * Shows the home recommendation feed as a vertical list of cards that loads page by page from
 * HomeDataTool, with pull-down to reload and pull-up to load the next page. pageIndex is shared
 * between the refresh callbacks and the request callbacks, and fillData rebuilds or extends one
 * card list that the adapter shares. At most one video card plays at a time: the adapter reports
 * playing holders through prePlay, and that holder is reset when it scrolls off screen or the
 * fragment stops. Separately, an upgrade check runs once at view setup and may show a dialog whose
 * buttons either remember a skipped version or start UpdateService.
 */
package com.dalvivex.module.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.module.home.adapter.HomeItemAdapter;
import com.dalvivex.module.home.domain.CardItem;
import com.dalvivex.module.home.domain.HomeCard;
import com.dalvivex.module.home.domain.TitleAnimationEvent;
import com.dalvivex.module.home.factory.CardItemFactory;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.home.viewholder.ShowVideoViewHolder;
import com.dalvivex.module.self.domain.UpGrade;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.module.self.service.UpdateService;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.SystemUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecommendsFrg extends BaseFragment implements KMPullRefreshView.OnHeaderRefreshListener, ShowVideoViewHolder.OnVideoViewHolderListener, KMPullRefreshView.OnFooterRefreshListener {


    @Bind(R.id.rv_home_recycler_view)
    RecyclerView rv_home_recycler_view;//RecyclerView控件
    @Bind(R.id.home_recommend_refresh)
    KMPullRefreshView home_recommend_refresh;//刷新控件
    @Bind(R.id.home_image_return)
    ImageView home_image_return;//返回第一条按钮
    private HomeItemAdapter itemAdapter;//卡片适配器
    private List<CardItem> cardItems;//卡片数据加载
    /**
     * -1 stands for the first page; header refresh resets it to -1, and footer refresh moves it
     * forward before each request, so -1 becomes 0, then 1, and so on.
     */
    private int pageIndex = -1; //接口数据加载页索引
    /**
     * Holds the upgrade dialog so the click handlers and onDestroy can dismiss it.
     */
    private Dialog upgrade;

    /**
     * 创建实例
     *
     * @return 返回当前创建fragment实例
     */
    public static RecommendsFrg getInstance() {
        return new RecommendsFrg();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_recommend;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TCAgent.onEvent(getActivity(), "悦食市集");
    }

    @Override
    protected void initViews() {
        // Clears the window background drawable, so the layout's own background is the only one
        // drawn.
        getActivity().getWindow().setBackgroundDrawable(null);
        rv_home_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        //RefreshView
        home_image_return.setOnClickListener(this);
        home_recommend_refresh.setOnHeaderRefreshListener(this);
        home_recommend_refresh.setOnFooterRefreshListener(this);
        home_recommend_refresh.enableFooterRefresh(true);
        home_recommend_refresh.enableHeaderRefresh(true);
        // Both refresh listeners and the header holder are installed before the first request, so
        // its callback can already call onRefreshComplete.
        home_recommend_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));
        //加载网络数据
        getData(getActivity(), pageIndex);
        // Runs alongside the first page request, so the upgrade dialog may appear while cards are
        // still loading.
        getVersion();
        // A RecyclerView recycles item views, so a video holder whose root view is detached is
        // reset here; otherwise playback would keep its state on a view that is off screen.
        rv_home_recycler_view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //视频条目移出列表时停止播放
                if (mVideoViewHolder != null && mVideoViewHolder.getRootView() == view) {
                    mVideoViewHolder.reset();
                    mVideoViewHolder = null;
                }
            }
        });
        rv_home_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // Shows the back-to-top button once the last visible position reaches 6: at
                // position 6 it is visible, at 5 it is gone again.
                int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                if (lastPosition >= 6) {
                    home_image_return.setVisibility(View.VISIBLE);
                } else {
                    home_image_return.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 获取app版本更新的方法
     */
    private void getVersion() {
        // The result is checked in order: null is ignored, a success flag leads to the version
        // check, and a failure flag shows the server's data text as a toast.
        SelfDataTool.getInstance().getUpGrade(getActivity(), new VolleyCallBack<UpGrade>() {

            @Override
            public void loadSucceed(UpGrade result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        String appVersion = result.getAppVersion();//服务器版本
                        String dLocalAppVersion = SystemUtil.getVersion(getActivity());//应用就本地版本
                        //对版本号进行比较 然后决定是否更新以及弹框
                        try {
                            // Any exception thrown while comparing or reading the skipped version
                            // is caught and printed, and then no dialog is shown.
                            int versionResult = Utils.compareVersion(appVersion, dLocalAppVersion);
                            String preVersion = PreferenceHelper.getString("skip_upgrade_version", null);
                            // A dialog needs both a positive comparison result and a server
                            // version that differs from the one stored when the user last
                            // cancelled; a null stored value never equals the server version.
                            if (versionResult > 0 && !appVersion.equals(preVersion)) {
                                checkVersion(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
            }
        });
    }

    /**
     * 获取卡片类型数据方法
     *
     * @param context    上下文参数
     * @param mPageIndex 页索引
     */
    private void getData(Context context, final int mPageIndex) {
        // Offline, no request is sent: a toast is shown, the page index is rolled back and the
        // refresh view is finished at once.
        if (NetConnectUtil.isNetworkConnected(getActivity()))
            HomeDataTool.getInstance().getHomeData(context, mPageIndex, new VolleyCallBack<HomeCard>() {

                @Override
                public void loadSucceed(HomeCard result) {
                    if (result != null) {
                        // The refresh indicator is stopped for any non-null result, whether or not
                        // it reports success.
                        if (home_recommend_refresh != null) {
                            home_recommend_refresh.onRefreshComplete();
                        }
                        if (result.isSuccess()) {
                            //加载数据
                            fillData(result, mPageIndex);
                        } else {
                            T.instance.tShort(result.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    if (home_recommend_refresh != null) {
                        home_recommend_refresh.onRefreshComplete();
                    }
                    // Rolls the shared index back only if no later refresh has changed it since
                    // this request started; for example, a failed page 2 sets pageIndex back to 1
                    // so the next pull asks for page 2 again.
                    if (mPageIndex > 0 && pageIndex == mPageIndex) {
                        pageIndex--;
                    }
                    if (error != null)
                        L.e(error.toString());
                }
            });
        else {
            T.instance.tShort("请求失败,请检查网络");
            if (mPageIndex > 0 && pageIndex == mPageIndex) {
                pageIndex--;
            }
            home_recommend_refresh.onRefreshComplete();
        }
    }

    /**
     * 加载页面数据的方法
     *
     * @param result     加载完成的数据
     * @param mPageIndex 页索引
     */
    private void fillData(HomeCard result, int mPageIndex) {
        // The response may come back after the fragment has detached or its views were unbound, so
        // the update is dropped in that case.
        if (getActivity() == null || rv_home_recycler_view == null) return;
        if (result.getCardList() != null) {
            if (cardItems == null) {
                // The first filled response creates the list whatever page index it carries, and
                // only this first load posts TitleAnimationEvent.
                cardItems = CardItemFactory.genCardItemList(result, false);
                EventBus.getDefault().post(new TitleAnimationEvent());
            } else {
                //如果是第一页就先清除以前数据
                if (mPageIndex == -1) {
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // keeps a reference to this same list object.
                    cardItems.clear();
                    cardItems.addAll(CardItemFactory.genCardItemList(result, false));
                } else {
                    cardItems.addAll(CardItemFactory.genCardItemList(result, false));
                    //如果当前数据加载完毕了就不加载分页了
                    if (result.getCardList().size() == 0 && home_recommend_refresh != null) {
                        // An empty page during paging means there is no more data, so pull-up
                        // stays off until a header refresh turns it back on.
                        home_recommend_refresh.enableFooterRefresh(false);
                    }
                }
            }
            // The adapter is created once with the shared list; later loads only mutate that list
            // and call notifyDataSetChanged.
            if (itemAdapter == null) {
                itemAdapter = new HomeItemAdapter(getActivity(), cardItems);
                itemAdapter.setOnVideoViewHolderListener(RecommendsFrg.this);
                rv_home_recycler_view.setAdapter(itemAdapter);
            } else {
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "RecommendsFrg");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "RecommendsFrg");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment resets and forgets the playing video holder.
        stopPlay();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_image_return:
                // Scrolls back smoothly to the first card; the button hides itself again through
                // the scroll listener.
                rv_home_recycler_view.smoothScrollToPosition(0);
                break;
        }
    }


    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // A header refresh turns pull-up back on, since an earlier empty page may have turned it
        // off, and restarts paging from the first page.
        home_recommend_refresh.enableFooterRefresh(true);
        pageIndex = -1;
        getData(null, pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed when the fragment is destroyed, and the reference is dropped
        // afterwards.
        if (upgrade != null && upgrade.isShowing()) {
            upgrade.dismiss();
            upgrade = null;
        }
    }

    /**
     * The one video holder that is currently playing, or null; it is set in prePlay and cleared by
     * stopPlay or by the detach listener.
     */
    private ShowVideoViewHolder mVideoViewHolder;

    @Override
    public void prePlay(ShowVideoViewHolder viewHolder) {
        // Starting a different video resets the previous one; the same holder reporting twice is
        // kept without a reset.
        if (mVideoViewHolder != null && mVideoViewHolder != viewHolder) {
            mVideoViewHolder.reset();
        }
        mVideoViewHolder = viewHolder;
    }

    public void stopPlay() {
        if (mVideoViewHolder != null) {
            mVideoViewHolder.reset();
            mVideoViewHolder = null;
        }
    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // With no cards loaded there is nothing to page after, so the footer is finished after 500
        // ms and turned off instead of sending a request.
        if (cardItems == null || cardItems.size() == 0 && (cardItems.size()) <= 0) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.enableFooterRefresh(false);
                }
            }, 500);

        } else {
            // The index moves forward before the request and goes back if the request fails.
            pageIndex++;
            getData(null, pageIndex);
        }

    }

    private void checkVersion(final UpGrade upGrade) {
        if (getActivity() == null) return;
        // The first listener handles the cancel choice and the second handles the upgrade choice;
        // both dismiss the dialog first.
        upgrade = DialogUtil.createUpgradeDialog(getActivity(), upGrade.getAppContent(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upgrade.dismiss();
                        // Remembering this version makes getVersion skip the dialog until the
                        // server reports a different version.
                        PreferenceHelper.putString("skip_upgrade_version", upGrade.getAppVersion());
                        TCAgent.onEvent(getActivity(), "HomeUpgradeCancel");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upgrade.dismiss();
                        // A new download is started only when App does not report the update
                        // service as already running; otherwise a toast says it is already
                        // downloading.
                        if (App.getInstance().isUpdateServiceRunning()) {
                            T.instance.tShort("后台下载中……");
                        } else {
                            Intent intent = new Intent(getActivity(), UpdateService.class);
                            intent.putExtra("app_url", upGrade.getAppUrl());
                            getActivity().startService(intent);
                        }
                        TCAgent.onEvent(getActivity(), "HomeUpgradeYes");
                    }
                });
        // The dialog is shown right away; onDestroy dismisses it if it is still showing when the
        // fragment goes away.
        upgrade.show();
    }
}
