/*
 * Lists the comments on one product, taken from the "product_id" extra, and loads further pages
 * through the pull-up footer. getData asks HomeDataTool for comments after a given comment id,
 * passing null for the first page. Results collect in mProdComments, which fillData gives to an
 * EvaluationListAdapter once and afterwards only notifies. A tap on a comment image comes back
 * through onImageClick, which opens ShowEvaluationImgAct with that comment's images and the index
 * of the tapped one.
 */
package com.dalvivex.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.home.adapter.EvaluationListAdapter;
import com.dalvivex.module.home.domain.ProdComment;
import com.dalvivex.module.home.domain.ProdCommentRes;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAct extends BaseActivity implements EvaluationListAdapter.OnEvaluationImgClickListener, KMPullRefreshView.OnFooterRefreshListener {
    @Bind(R.id.lv_evaluation_list)
    ListView lv_evaluation_list;
    @Bind(R.id.pull_refresh_view)
    KMPullRefreshView pull_refresh_view;

    private EvaluationListAdapter mAdapter;
    /**
     * Null until the first successful reply. The first page's list becomes this field itself, and
     * later pages are appended to it.
     */
    private List<ProdComment> mProdComments;
    private String mProdId;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_evaluation_list;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("评价");
        pull_refresh_view.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        // Only the footer is enabled: the first page loads on entry, and each pull up fetches the
        // page after the last loaded comment.
        pull_refresh_view.enableHeaderRefresh(false);
        pull_refresh_view.enableFooterRefresh(true);
        pull_refresh_view.setOnFooterRefreshListener(this);
        mProdId = getIntent().getStringExtra("product_id");
        getData(this, null);
    }

    private void getData(Context context, final String lastCommentId) {
        HomeDataTool.getInstance().getProdComment(context, mProdId, lastCommentId, new VolleyCallBack<ProdCommentRes>() {
            @Override
            public void loadSucceed(ProdCommentRes result) {
                // A non-empty lastCommentId marks a footer page request, so only those requests
                // stop the footer indicator; the first load was not started by a pull.
                if (!TextUtils.isEmpty(lastCommentId) && pull_refresh_view != null) {
                    pull_refresh_view.onRefreshComplete();
                }
                if (result != null) {
                    if (result.isSuccess()) {
                        // The first page is kept as returned and is not checked for being empty;
                        // onFooterRefresh handles an empty list.
                        if (mProdComments == null) {
                            mProdComments = result.getProdComment();
                        } else {
                            mProdComments.addAll(result.getProdComment());
                            // An empty later page means there is nothing more to fetch, so further
                            // footer pulls are turned off.
                            if (result.getProdComment().size() == 0) {
                                pull_refresh_view.enableFooterRefresh(false);
                            }
                        }
                        fillData();
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                if (!TextUtils.isEmpty(lastCommentId) && pull_refresh_view != null) {
                    pull_refresh_view.onRefreshComplete();
                }
                T.instance.tShort("请求失败,请检查网络");
                L.e(error.toString());
            }
        });
    }

    private void fillData() {
        if (mAdapter == null) {
            // The adapter wraps mProdComments, so appended pages appear after
            // notifyDataSetChanged.
            mAdapter = new EvaluationListAdapter(this, mProdComments, this);
            lv_evaluation_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageClick(int position, int imgPosition) {
        Intent intent = new Intent(this, ShowEvaluationImgAct.class);
        intent.putExtra("img_position", imgPosition);
        // The image list is cast to ArrayList so that it travels as a Serializable extra;
        // imgPosition tells the viewer which image to show first.
        intent.putExtra("evaluation_imgs", (ArrayList) mProdComments.get(position).getCommentImage());
        startActivity(intent);
    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // The id of the last loaded comment is the cursor for the next page; for example, with 20
        // comments loaded, the id of index 19 is sent.
        if (mProdComments != null && mProdComments.size() > 0) {
            getData(null, mProdComments.get(mProdComments.size() - 1).getId());
        } else {
            // With nothing loaded there is no cursor, so after 500 ms the indicator stops and
            // footer refresh is turned off for good.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.enableFooterRefresh(false);
                }
            }, 500);
        }
    }
}
