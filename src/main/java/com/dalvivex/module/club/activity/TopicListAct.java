/*
 * Shows the topics of one club group under a header with the group's title, leader, avatar and a
 * follow button. The group's values arrive as Intent extras, and topics are requested page by page
 * through ClubDataTool into one reviews list that the adapter displays. onStart and pull-down
 * restart at page 0 with cursor "0", while pull-up moves to the next page using the last id of the
 * latest response. Row callbacks from TopicListAdapter handle praise and sharing: shareDta stores
 * the chosen row's image, link and text in fields that the share dialog's clicks later read.
 * TCAgent records the page between onResume and onPause.
 */
package com.dalvivex.module.club.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.adapter.TopicListAdapter;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.home.domain.ContentPools;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.BitmapHelper;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.share.qq.QzoneShareUtil;
import com.dalvivex.utils.share.sina.SinaShare;
import com.dalvivex.utils.share.wx.WeChatShare;
import com.dalvivex.views.ActionSheet;
import com.dalvivex.views.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class TopicListAct extends BaseActivity implements TopicListAdapter.TopicListListener, KMPullRefreshView.OnHeaderRefreshListener, KMPullRefreshView.OnFooterRefreshListener {

    @Bind(R.id.bt_focus)
    Button bt_focus;
    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;
    @Bind(R.id.ll_group)
    LinearLayout ll_group;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_group_leader)
    TextView tv_group_leader;
    @Bind(R.id.cv_topic_list_header)
    CircleImageView cv_topic_list_header;
    @Bind(R.id.topic_content_recommend_refresh)
    KMPullRefreshView topic_content_recommend_refresh;
    @Bind(R.id.rv_topic_content_view)
    RecyclerView rv_topic_content_view;
    /**
     * attention is 1 when the group is already followed; any other value shows the unfollowed
     * state.
     */
    private int groupId, attention;
    private String groupTitle, gtoupLeaderName, groupHead;
    private TopicListAdapter topicListAdapter;
    /**
     * Paging state: pageIndex is the page last requested and lastId the cursor sent with it. Both
     * go back to 0 and "0" together whenever the list restarts.
     */
    private int pageIndex = 0;
    private String lastId = "0";
    /**
     * The adapter is built once around this list, so later pages must change it in place rather
     * than assign a new list.
     */
    private List<Reviews> reviews;
    /**
     * Latest response received; a non-null value also serves as the sign that a page has loaded
     * before sharing or praising is allowed.
     */
    private ContentPools contentPool;
    /**
     * Built lazily and set back to null after a share, so the next showShareDialog builds a fresh
     * one.
     */
    private Dialog shareDialog;
    private String shareImg, shareUrl, shareContent;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_topic_list;
    }

    @Override
    protected void initViews() {
        // These keys match the extras passed on to GroupContentAct in onClick. Missing ints read
        // as 0 and missing strings as null, which would show the leader line as "组长:null".
        groupId = getIntent().getIntExtra("club_group_id", 0);
        attention = getIntent().getIntExtra("isAttention", 0);
        groupTitle = getIntent().getStringExtra
                ("group_title");
        gtoupLeaderName = getIntent().getStringExtra("group_leader");
        groupHead = getIntent().getStringExtra("group_leader_head");
        //上拉加载和下拉刷新
        topic_content_recommend_refresh.setOnHeaderRefreshListener(this);
        topic_content_recommend_refresh.setOnFooterRefreshListener(this);
        // Footer loading can be switched off later when a page comes back empty; onStart and
        // onHeaderRefresh switch it on again.
        topic_content_recommend_refresh.enableFooterRefresh(true);
        topic_content_recommend_refresh.enableHeaderRefresh(true);
        topic_content_recommend_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        rv_topic_content_view.setLayoutManager(new LinearLayoutManager(this));
        // The header is filled once from the Intent values; afterwards only beFocus changes the
        // follow button.
        fullText(attention, groupTitle, gtoupLeaderName, groupHead);
        //设置监听
        bt_focus.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
        ll_group.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start shows the topics again from the first page, with paging on.
        pageIndex = 0;
        lastId = "0";
        topic_content_recommend_refresh.enableFooterRefresh(true);
        // Because this runs on every start, returning from another screen reloads page 0 and
        // replaces the list contents.
        initData(this, lastId, pageIndex);
    }

    private void fullText(int attention, String groupTitle, String gtoupLeaderName, String groupHead) {

        // The selected flag set here is what beFocus reads as the current follow state.
        if (attention == 1) {
            bt_focus.setText("取消");
            bt_focus.setSelected(true);
        } else {
            bt_focus.setText("关注");
            bt_focus.setSelected(false);
        }
        tv_title.setText(groupTitle);
        tv_group_leader.setText("组长:" + gtoupLeaderName);
        ImageLoaderUtil.getImageLoader().displayImage(groupHead, cv_topic_list_header);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any id other than the three handled cases reaches default, which is where the four share
        // dialog items arrive.
        switch (v.getId()) {
            case R.id.iv_title_left:
                this.finish();
                break;
            case R.id.bt_focus:
                beFocus();
                break;
            case R.id.ll_group:
                //去往小组详情
                Intent groupContenIntent = new Intent(this, GroupContentAct.class);
                groupContenIntent.putExtra("club_group_id", groupId);
                groupContenIntent.putExtra(
                        "group_title", groupTitle);
                groupContenIntent.putExtra("group_leader", gtoupLeaderName);
                groupContenIntent.putExtra("group_leader_head", groupHead);
                startActivity(groupContenIntent);

                break;
            default:
                // Sharing goes ahead only while the dialog is on screen and a page has loaded;
                // otherwise a toast reports that sharing is unavailable.
                if (shareDialog != null && shareDialog.isShowing()&&contentPool!=null) {
                    shareGetImgBitmap(v, shareImg, shareUrl);
                }else{
                    T.instance.tShort("页面加载出错,暂时无法分享");
                }
                break;
        }


    }

    private void beFocus() {
        // The selected flag is read before the request and captured, so the callback flips from
        // the state the user saw. 1 is sent when the button was selected, otherwise 0. The button
        // changes only on a successful response, and a failure leaves it as it was without a
        // message.
        final boolean isAttention = bt_focus.isSelected();
        ClubDataTool.getInstance().beAttention(null, groupId, isAttention ? 1 : 0, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null && result.isSuccess()) {
                    bt_focus.setText(isAttention ? "关注" : "取消");
                    bt_focus.setSelected(!isAttention);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });

    }

    /**
     * mPageIndex is captured for the callbacks because the pageIndex field may have moved on by
     * the time a response arrives.
     */
    private void initData(Context context, String mLastId, final int mPageIndex) {
        ClubDataTool.getInstance().getTopicContentPools(context, groupId, mPageIndex, mLastId, new VolleyCallBack<ContentPools>() {
            @Override
            public void loadSucceed(ContentPools result) {
                if (result != null) {
                    // The refresh indicator is closed and contentPool updated only when the result
                    // is non-null, whether or not the server reports success.
                    topic_content_recommend_refresh.onRefreshComplete();
                    contentPool = result;
                    if (result.isSuccess()) {

                        // The first successful response's own list becomes reviews. Later, page 0
                        // clears and refills that same instance, and other pages append to it.
                        // Example: page 0 returns 10 items and page 1 returns 10 more, so the list
                        // holds 20; if page 2 returns none, footer loading is switched off.
                        if (reviews == null) {
                            reviews = result.getReviews();
                        } else {
                            if (mPageIndex == 0) {
                                reviews.clear();
                                reviews.addAll(result.getReviews());
                            } else {
                                reviews.addAll(result.getReviews());
                                if (result.getReviews().size() == 0) {
                                    topic_content_recommend_refresh.enableFooterRefresh(false);
                                }
                            }
                        }
                        fullData(reviews);
                    } else {
                        // On a response that reports failure, its data text is shown as the
                        // message and the list stays as it was.
                        T.instance.tShort(result.getData());

                    }

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                topic_content_recommend_refresh.onRefreshComplete();
                // The page counter goes back only if the failed request is still the latest one.
                // Example: pageIndex is 2 and page 2 fails, so pageIndex becomes 1 and the next
                // pull-up asks for page 2 again. A failed page 0 leaves the counter unchanged.
                if (mPageIndex > 0 && pageIndex == mPageIndex) {
                    pageIndex--;
                }
                T.instance.tShort("请求失败,请检查网络");
                L.e(error.toString());
            }
        });
    }

    private void fullData(List<Reviews> reviews) {
        // The first call creates the adapter with this activity as its row listener. Later calls
        // only notify, since the list was changed in place.
        if (topicListAdapter == null) {
            topicListAdapter = new TopicListAdapter(this, reviews, this);
            rv_topic_content_view.setAdapter(topicListAdapter);
        }
        topicListAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isLogged() {
        // When isUnLogged reports no login, the user is sent to LoginAct, and false tells the
        // caller to skip its action.
        if (isUnLogged()) {
            T.instance.tShort("请先登录");
            startActivity(new Intent(this, LoginAct.class));
            return false;
        }
        return true;
    }

    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // A missing or empty list has nothing to page. The 500 ms delay lets the footer animation
        // show before it closes and disables itself.
        if (reviews == null || reviews.size() <= 0) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.enableFooterRefresh(false);
                }
            }, 500);
        } else {
            pageIndex++;
            // The cursor is the id of the last item in the latest response, not in the whole list,
            // and it is sent together with the next page index. A response without items keeps the
            // previous cursor.
            List<Reviews> lastPage = contentPool.getReviews();
            if (lastPage != null && lastPage.size() > 0) {
                // Example: if the latest response ended with an item whose id is "57" and
                // pageIndex has just become 2, page 2 is requested with cursor "57".
                lastId = lastPage.get(lastPage.size() - 1).getId();
            }
            initData(null, lastId, pageIndex);

        }
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // Pull-down turns footer loading back on in case an empty page had turned it off, then
        // restarts from page 0.
        topic_content_recommend_refresh.enableFooterRefresh(true);
        pageIndex = 0;
        lastId = "0";
        initData(null, lastId, pageIndex);


    }

    @Override
    public void shareDta(int position, String shareImg, String shareUrl, String shareContent) {
        // Only stores the row's values. They are read later by shareGetImgBitmap and
        // shareDialogItemClick, so this must run before either.
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        this.shareContent = shareContent;
    }

    @Override
    public void wechatShare(int position, View v) {
        // Shares straight away without the dialog. The clicked row view's id decides in
        // shareDialogItemClick which target receives the share.
        T.instance.tShort("分享" + reviews.get(position).getId());
        shareDta(position, reviews.get(position).getImgList(), reviews.get(position).getShareLinks(), reviews.get(position).getPostName());
        if (contentPool!=null) {
            shareGetImgBitmap(v, shareImg, shareUrl);
        }else{
            T.instance.tShort("页面加载出错,暂时无法分享");
        }
    }

    @Override
    public void shareAll(int position, View v) {
        T.instance.tShort("分享all" + reviews.get(position).getId());
        shareDta(position, reviews.get(position).getImgList(), reviews.get(position).getShareLinks(), reviews.get(position).getPostName());

        // Only opens the dialog; the platform is chosen when one of its items reaches onClick.
        showShareDialog();
    }

    @Override
    public void praise(int position, View v, int likeNum) {
        T.instance.tShort("赞一个" + reviews.get(position).getId());
        // isLogged may open the login screen, in which case nothing is sent.
        if (isLogged()) {
            topicPraise(position, v, likeNum);
        }
    }

    private void topicPraise(int position, View v, final int likeNum) {
        // The praise button is looked up inside the row view. It is disabled during the request to
        // block repeated taps and enabled again on both success and failure. On success the shown
        // count is likeNum plus one (4 becomes "5") and the button is marked selected.
        final Button btn_topic_praise = (Button) v.findViewById(R.id.btn_topic_praise);
        if (contentPool != null) {
            btn_topic_praise.setEnabled(false);
            ClubDataTool.getInstance().praise(null, reviews.get(position).getId(), 0, new VolleyCallBack<BaseResponse>() {
                @Override
                public void loadSucceed(BaseResponse result) {

                    btn_topic_praise.setEnabled(true);
                    if (result != null) {
                        if (result.isSuccess()) {
                            btn_topic_praise.setText(String.valueOf(likeNum + 1));
                            btn_topic_praise.setSelected(true);
                        } else {
                            T.instance.tShort(result.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    btn_topic_praise.setEnabled(true);
                    T.instance.tShort("操作失败，网络不给力哦~");
                    L.e(error.toString());

                }
            });
        }
    }

    private void shareGetImgBitmap(final View v, final String shareImg, final String shareUrl) {
        // Qzone receives the image URL rather than a bitmap, so no image is loaded for it. The
        // other targets first try the cache, falling back to the placeholder drawable. When that
        // yields null, the image is downloaded on a background task.
        if (v.getId() != R.id.tv_share_qzone) {
            //获取分享图片
            final Bitmap bitmap = BitmapHelper.getBitmapFromCache(shareImg, R.drawable.bg_morentu);
            if (bitmap == null) {
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap mbitmap;
                        InputStream in = null;
                        try {
                            in = new URL(shareImg).openStream();
                            mbitmap = BitmapFactory.decodeStream(in);
                            // An undecodable stream and an IO error both fall back to the
                            // placeholder, so the share still goes ahead with some image.
                            if (mbitmap == null) {
                                mbitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
                            }
                        } catch (IOException e) {
                            mbitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
                            e.printStackTrace();
                        } finally {
                            // The stream is closed whatever happened above; an error while closing
                            // is ignored because the bitmap has already been decided.
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        return mbitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap result) {
                        // This runs on the main thread, so the share call and the dialog dismissal
                        // happen there.
                        shareDialogItemClick(v, result, shareUrl);
                        super.onPostExecute(result);
                    }
                }.execute();
            } else {
                shareDialogItemClick(v, bitmap, shareUrl);

            }
        } else {
            shareDialogItemClick(v, null, shareUrl);
        }
    }

    private void shareDialogItemClick(View v, Bitmap bitmap, String url) {
        // The dialog's WeChat item and a row's WeChat button both share to a WeChat chat. Every
        // target uses groupTitle as the title and shareContent as the text. An id with no case
        // shares nothing but still closes the dialog.
        switch (v.getId()) {
            case R.id.tv_share_wechat:
            case R.id.btn_topic_share_wechat:
                WeChatShare.getInstantce(this).shareToWeChat(url, groupTitle, shareContent, bitmap);
                break;
            case R.id.tv_share_wx_friends:

                WeChatShare.getInstantce(this).shareFriendCircle(url, groupTitle, shareContent, bitmap);
                break;
            case R.id.tv_share_qzone:
                QzoneShareUtil.getInstantce(this).share2Qzone(groupTitle, shareContent, url, shareImg
                );
                break;
            case R.id.tv_share_weibo:
                // Weibo gets the title and content joined by four spaces as its text, along with
                // the bitmap and a web page entry built from the same values.
                new SinaShare(this).setTextObj(groupTitle + "    " + shareContent)
                        .setImageObj(bitmap)
                        .setWebpageObj(groupTitle, shareContent, bitmap, url).shareToSinaWibo();

                break;
        }
        // Runs after every share attempt, which closes the dialog and drops it.
        dismissDialog();

    }

    /**
     * 显示dialog
     */
    private void showShareDialog() {
        // The first call, and the first after a share has dropped the dialog, inflates the layout,
        // wires its four items to onClick and builds the dialog. Otherwise the kept dialog is
        // shown again.
        if (shareDialog == null) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.dialog_share, null);
            view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            view.findViewById(R.id.tv_share_wx_friends).setOnClickListener(this);
            view.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
            view.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
            shareDialog = ActionSheet.createTopicShareDialog(this, view);
        } else {
            shareDialog.show();
        }
    }

    private void dismissDialog() {
        // Only a dialog that is showing is dismissed and dropped; one closed another way is kept
        // and reused by showShareDialog.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }


    /*********页面统计****************/
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name in onResume and onPause, so the recorded time
        // covers the span while the screen is in the foreground.
        TCAgent.onPageStart(this, "TopicListAct");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "TopicListAct");
    }

}
