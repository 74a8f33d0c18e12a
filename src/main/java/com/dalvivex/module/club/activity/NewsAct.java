/*
 * Paged list of new replies for the discussion group. initData requests one page by page index and
 * a last-id cursor, and the reply is merged into the shared comments list that a single
 * NewsListAdapter displays. A header pull resets to page 0. A footer pull moves to the next page,
 * using the last reviews id of the most recent response as the cursor. Tapping a row opens
 * TopicContentAct for that review, addressed to the commenter.
 */
package com.dalvivex.module.club.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.club.adapter.NewsListAdapter;
import com.dalvivex.module.club.domain.AllComment;
import com.dalvivex.module.club.domain.Comment;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.util.List;

/**
 * 描    述:讨论组新消息列表
 */
public class NewsAct extends BaseActivity implements KMPullRefreshView.OnHeaderRefreshListener, KMPullRefreshView.OnFooterRefreshListener {

    @Bind(R.id.lv_news_list)
    ListView lv_news_list;  //新消息列表

    @Bind(R.id.news_content_recommend_refresh)
    KMPullRefreshView news_content_recommend_refresh;   //上拉刷新

    /**
     * Shared between the refresh handlers and the request callbacks; pageIndex is rolled back when
     * a page request fails.
     */
    private int pageIndex = 0;
    private int lastId = 0;

    /**
     * The most recent successful response, read by the footer handler to find the next cursor.
     */
    private AllComment allComment;
    /**
     * The list object from the first success is kept and handed to the adapter; later pages change
     * it in place so the adapter sees every change.
     */
    private List<Comment> comments;
    private NewsListAdapter newsListAdapter;

    /**
     * 展示讨论组评论信息列表
     *
     * @return
     */
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_news;
    }

    @Override
    protected void initViews() {
        initTitle();

        news_content_recommend_refresh.setOnHeaderRefreshListener(this);
        news_content_recommend_refresh.setOnFooterRefreshListener(this);
        news_content_recommend_refresh.enableFooterRefresh(true);
        news_content_recommend_refresh.enableHeaderRefresh(true);
        news_content_recommend_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        // The first load always asks for page 0 with cursor 0.
        initData(this, pageIndex, lastId);
        initClick();
    }

    private void initClick() {
        lv_news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.d("isTopic1111",
                        "___" + comments.get(position).getCommentUserId() + "_____"
                                + comments.get(position).getCommentName() + "____"
                                + comments.get(position).getReviewsId());
                Intent intent = new Intent(NewsAct.this, TopicContentAct.class);   //讨论组内容
                // The reviews id is sent as a String extra, while the commenter id and name
                // identify whom the reply targets.
                intent.putExtra("topic_id", String.valueOf(comments.get(position).getReviewsId()));
                intent.putExtra("is_topic_content", 2);   //传入2,从新消息列表进入讨论组内容页
                intent.putExtra("target_user_id", comments.get(position).getCommentUserId());    //目标人id
                intent.putExtra("target_user_name", comments.get(position).getCommentName());     //目标人姓名
                startActivity(intent);

            }
        });
    }

    /**
     * mPageIndex is captured so the callback knows which page it answers even if pageIndex has
     * moved since.
     */
    private void initData(final Context context, final int mPageIndex, int lastId) {
        ClubDataTool.getInstance().getReplayMessage(context, mPageIndex, String.valueOf(lastId), new VolleyCallBack<AllComment>() {
            @Override
            public void loadSucceed(AllComment result) {
                if (result != null) {
                    news_content_recommend_refresh.onRefreshComplete();
                    if (result.isSuccess()) {
                        allComment = result;
                        // The first success adopts the response list. Page 0 clears and refills
                        // the same list rather than replacing it, because the adapter holds that
                        // object. Later pages append, and an empty page turns footer refresh off
                        // since no more data is expected.
                        if (comments == null) {
                            comments = result.getAllComment();
                        } else if (mPageIndex == 0) {
                            comments.clear();
                            comments.addAll(result.getAllComment());
                        } else {
                            comments.addAll(result.getAllComment());
                            if (result.getAllComment().size() == 0) {
                                news_content_recommend_refresh.enableFooterRefresh(false);
                            }
                        }
                        fillData(comments);
                    } else {
                        // Rollback lets the next footer pull retry the failed page: if pageIndex
                        // was raised to 3 and page 3 fails, it returns to 2. The equality check
                        // skips the rollback when a header refresh has since reset pageIndex to 0.
                        if (mPageIndex > 0 && mPageIndex == pageIndex) {
                            pageIndex--;
                        }
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                news_content_recommend_refresh.onRefreshComplete();
                if (mPageIndex > 0 && mPageIndex == pageIndex) {
                    pageIndex--;
                }
                T.instance.tShort("请求失败,请检查网络");
                L.e(error.toString());

            }
        });
    }

    private void fillData(List<Comment> comments) {
        // The adapter is created once around the shared list; later calls only notify it.
        if (newsListAdapter == null) {
            newsListAdapter = new NewsListAdapter(this, comments);
            lv_news_list.setAdapter(newsListAdapter);
        }
        newsListAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        showTitleLeftBtn();
        setTitleMiddleText("消息");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // Footer refresh is re-enabled because an earlier empty page may have switched it off.
        news_content_recommend_refresh.enableFooterRefresh(true);
        pageIndex = 0;
        lastId = 0;
        initData(null, pageIndex, lastId);

    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // With nothing loaded yet, there is no cursor to page from, so the footer is closed after
        // a 500 ms delay and disabled.
        if (comments == null || (comments.size() == 0 && comments.size() <= 0)) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.enableFooterRefresh(false);
                }
            }, 500);
        } else {
            pageIndex++;
            // The cursor is the last item of the latest response, not of the merged list; e.g. a
            // page with reviews ids 40, 35, 31 gives lastId 31.
            lastId = allComment.getAllComment().get(allComment.getAllComment().size() - 1).getReviewsId();
            initData(null, pageIndex, lastId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page start here and page end in onPause are paired for TCAgent visit timing.
        TCAgent.onPageStart(this, "NewsAct");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "NewsAct");
    }
}
