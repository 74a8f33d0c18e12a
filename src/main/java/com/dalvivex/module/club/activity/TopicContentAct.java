/*
 * Shows one club topic: it fetches the topic's detail by the id passed in the intent, renders the
 * article HTML and metadata in a header view above a paged comment list, and lets a logged-in user
 * like, collect and reply. getData loads the first page into mContentRes, which fillHeaderData and
 * fillData render; footer pulls call getData again with the last comment's id as a cursor and
 * append the result. A reply target picked from a comment or the intent is kept only while the
 * reply text still starts with "@name". Sharing first resolves an image from the cache, a download
 * or a default, then hands off to a share helper, and an event-bus subscription adds products to
 * the cart with an animation.
 */
package com.dalvivex.module.club.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.BitmapCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.jaldevia.android.lib.view.PullToRefreshView;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.club.adapter.ContentAdapter;
import com.dalvivex.module.club.adapter.ContentProdAdapter;
import com.dalvivex.module.club.domain.ClubDetailRes;
import com.dalvivex.module.club.domain.Comment;
import com.dalvivex.module.club.domain.ReplyRes;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.module.home.domain.PseudoLink;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.BitmapHelper;
import com.dalvivex.utils.DimensUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.ShopCartAnimat;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.utils.Utils;
import com.dalvivex.utils.share.qq.QzoneShareUtil;
import com.dalvivex.utils.share.sina.SinaShare;
import com.dalvivex.utils.share.wx.WeChatShare;
import com.dalvivex.views.ActionSheet;
import com.dalvivex.views.MatchGridView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Serves as its own click handler for the title bar, reply, header and share-dialog views, and as
 * the footer-refresh, pull and cart-animation listener; several of these callbacks are empty.
 */
public class TopicContentAct extends BaseActivity implements
        PullToRefreshView.OnFooterRefreshListener,
        ShopCartAnimat.ShopCartAnimCallBack,
        PullToRefreshView.OnPullListener {

    @Bind(R.id.iv_pd_back)
    ImageView iv_pd_back;
    //分享
    @Bind(R.id.iv_pd_wechat)
    ImageView iv_pd_wechat;

    @Bind(R.id.iv_pd_more)
    ImageView iv_pd_more;

    @Bind(R.id.iv_pd_title_name)
    TextView iv_pd_title_name;

    @Bind(R.id.rl_pd_title)
    RelativeLayout rl_pd_title;

    //购物车
    @Bind(R.id.rl_pd_collect)
    RelativeLayout rl_shopping_cart;

    @Bind(R.id.iv_pd_collect)
    ImageView iv_pd_shopping_cart;

    @Bind(R.id.tv_pd_title_subscript)
    TextView tv_pd_title_subscript;

    @Bind(R.id.tv_topic_subscript)
    TextView tv_topic_subscript;

    //评论刷新
    @Bind(R.id.refresh_topic_view_content)
    PullToRefreshView refresh_topic_view_content;
    //评论列表
    @Bind(R.id.lv_topic_content)
    ListView lv_topic_content;

    //点赞
    @Bind(R.id.btn_topic_praise)
    Button btn_topic_praise;
    //编辑框
    @Bind(R.id.et_topic_content_reply)
    EditText et_topic_content_reply;
    //发送
    @Bind(R.id.rl_topic_send)
    RelativeLayout rl_topic_send;

    /**
     * These header views are not bound by annotation; initListView finds them in the inflated
     * header layout, so they are null before it runs.
     */
    RelativeLayout rl_content_praise;

    CheckBox cb_content_praise;

    WebView wv_content;

    TextView tv_content_from;

    TextView tv_content_time;

    TextView tv_content_name;

    LinearLayout ll_content_guess_you_like;

    MatchGridView gv_content_like;

    LinearLayout ll_collect;

    View v_content_red_line;

    /**
     * Response of the first-page load; later pages are appended to its comment list, so it holds
     * every comment loaded so far. It stays null until the first load succeeds.
     */
    private ClubDetailRes mContentRes;
    /**
     * Topic id from the "topic_id" intent extra; every detail, like, collect and comment request
     * is keyed by it.
     */
    private String reviewsId;
    private String targetUserId;
    private String targetUserName;
    /**
     * Intent extra, 0 when absent; the value 2 makes fillHeaderData open the keyboard on the reply
     * box after the first load.
     */
    private int isTopicContent;
    private ContentAdapter mCommentAdapter;
    private InputMethodManager mInputMethod;
    /**
     * Built lazily by showShareDialog and dropped by dismissDialog, so a share after a dismissal
     * inflates a fresh dialog.
     */
    private Dialog shareDialog;//分享弹窗

    /**
     * Image reference from the topic's getImgList; used as the download URL for share bitmaps and
     * passed unchanged to the Qzone share.
     */
    private String firstImg;

    private String groupLeader;

    /**
     * Taken from the topic's post name and summary in fillHeaderData; at share time an empty
     * shareTitle falls back to the app name.
     */
    private String shareTitle, shortContent;

    private int nameLengh = 0;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_topic_content;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        reviewsId = getIntent().getStringExtra("topic_id");
        isTopicContent = getIntent().getIntExtra("is_topic_content", 0);
        groupLeader = getIntent().getStringExtra("group_leader");
        targetUserId = getIntent().getStringExtra("target_user_id");
        targetUserName = getIntent().getStringExtra("target_user_name");
        L.d("isTopic", isTopicContent + "___" + targetUserId + "_____" + targetUserName + "____" + reviewsId);
    }

    @Override
    protected void initViews() {
        mInputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitle();
        initReplyLayout();
        initListView();
        // First-page load: a null cursor makes getData replace mContentRes and fill both the
        // header and the list.
        getData(this, null);
        // Registration lets onEventMainThread receive add-to-cart events; onDestroy unregisters so
        // a finished activity gets no more events.
        EventBus.getDefault().register(this);//注册
    }

    private void initTitle() {
        iv_pd_title_name.setVisibility(View.VISIBLE);
        rl_pd_title.setBackgroundColor(getResources().getColor(R.color.color_home_background));
        iv_pd_shopping_cart.setImageResource(R.drawable.ic_shopping_cart_icon);

        // All of these route through onClick, which switches on the view id.
        iv_pd_back.setOnClickListener(this);
        iv_pd_wechat.setOnClickListener(this);
        iv_pd_more.setOnClickListener(this);
        rl_shopping_cart.setOnClickListener(this);
        btn_topic_praise.setOnClickListener(this);
    }


    private void initReplyLayout() {
        rl_topic_send.setOnClickListener(this);
        et_topic_content_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected state only marks the send button as active when the box has text;
                // onClick still fires for an empty box, and reply() rejects empty content.
                rl_topic_send.setSelected(s.length() > 0);
            }
        });
    }

    //初始化listview
    private void initListView() {

        //处理head评论-------------------------------------------------
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_content_header, null);
        // The header is inflated without a parent and searched by id; it carries the article, its
        // metadata, the collect toggle and the product grid.
        v_content_red_line = headerView.findViewById(R.id.v_content_red_line);
        tv_content_name = (TextView) headerView.findViewById(R.id.tv_content_name);
        tv_content_time = (TextView) headerView.findViewById(R.id.tv_content_time);
        tv_content_from = (TextView) headerView.findViewById(R.id.tv_content_from);
        wv_content = (WebView) headerView.findViewById(R.id.wv_content);
        rl_content_praise = (RelativeLayout) headerView.findViewById(R.id.rl_content_praise);
        cb_content_praise = (CheckBox) headerView.findViewById(R.id.cb_content_praise);
        ll_content_guess_you_like = (LinearLayout) headerView.findViewById(R.id.ll_content_guess_you_like);
        gv_content_like = (MatchGridView) headerView.findViewById(R.id.gv_content_like);
        ll_collect = (LinearLayout) headerView.findViewById(R.id.ll_collect);
        headerView.findViewById(R.id.tv_content_write_comment).setVisibility(View.GONE);
        rl_content_praise.setOnClickListener(this);
        // The product block stays hidden until fillHeaderData finds a non-empty product list.
        ll_content_guess_you_like.setVisibility(View.GONE);

        // JavaScript is enabled for the topic HTML; link navigation goes through
        // shouldOverrideUrlLoading below.
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True means the app handled the URL and the WebView does not load it; false lets
                // the WebView load it, so the result of dealWithUrl decides.
                return Utils.dealWithUrl(TopicContentAct.this, url, false);
            }
        });

        //有回复对象时预填@用户名
        if (!TextUtils.isEmpty(targetUserName)) {
            // A target name from the intent prefills "@name " so that reply() keeps the target;
            // the cursor is then moved to the end of the text.
            et_topic_content_reply.setText("@" + targetUserName + " ");
            et_topic_content_reply.setSelection(et_topic_content_reply.getText().toString().length());
        }

        // The header is added here, before fillData calls setAdapter, which ListView requires on
        // older platform versions.
        lv_topic_content.addHeaderView(headerView);
        //刷新相关--------------------------------------------
        refresh_topic_view_content.disableFooterView(false);
        refresh_topic_view_content.setOnFooterRefreshListener(this);
        refresh_topic_view_content.setOnPullListener(this);
        lv_topic_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header return early; the header occupies position 0.
                if (position < lv_topic_content.getHeaderViewsCount()) return;
                // position - 1 turns the list position into a comment index, which holds because
                // exactly one header is added; for example, tapping position 3 makes comment 2 the
                // reply target.
                targetUserName = mContentRes.getAllComment().get(position - 1).getCommentName();
                et_topic_content_reply.setText("@" + mContentRes.getAllComment().get(position - 1).getCommentName() + " ");
                targetUserId = mContentRes.getAllComment().get(position - 1).getCommentUserId();
                et_topic_content_reply.setSelection(et_topic_content_reply.getText().toString().length());
                // Moves focus to the reply box and brings up the keyboard, so the user can type
                // right after picking a target.
                UIUtil.changeToWriteView(et_topic_content_reply, 200, mInputMethod);
            }
        });

        lv_topic_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    case SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Requests the topic detail plus one page of comments. A null or empty lastComtId means the
     * first page: the result replaces mContentRes and both header and list are filled. Any other
     * value is a cursor, either the last comment's id or "0" when no comments are loaded, and the
     * page is appended; an empty page disables the footer to stop further loads.
     */
    private void getData(Context context, final String lastComtId) {
        ClubDataTool.getInstance().getClubDetail(context, reviewsId, lastComtId,
                new VolleyCallBack<ClubDetailRes>() {
                    @Override
                    public void loadSucceed(ClubDetailRes result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                if (TextUtils.isEmpty(lastComtId)) {//head
                                    mContentRes = result;
                                    fillHeaderData();
                                    fillData();
                                } else {//刷新更多
                                    refresh_topic_view_content.onHeaderRefreshComplete();
                                    // A non-empty page is appended to the existing list; if that
                                    // list is null, the first page is loaded again instead.
                                    if (result.getAllComment() != null && result.getAllComment().size() > 0) {
                                        if (mContentRes.getAllComment() == null) {
                                            getData(null, null);
                                        } else {
                                            mContentRes.getAllComment().addAll(result.getAllComment());
                                            fillData();
                                        }
                                    } else {
                                        //到底了
                                        refresh_topic_view_content.disableFooterView(true);
                                    }
                                }
                            } else {//请求失败
                                // On a server-reported failure, the refresh indicator is stopped
                                // and the message carried in data is toasted.
                                refresh_topic_view_content.onHeaderRefreshComplete();
                                T.instance.tShort(result.getData());
                            }
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        refresh_topic_view_content.onHeaderRefreshComplete();
                        T.instance.tShort("请求失败,请检查网络");
                        L.e(error.toString());
                    }
                });
    }

    /**
     * 填充head部分的数据
     */
    private void fillHeaderData() {
        // Runs after a successful first-page load. It fills the title, time, source and HTML body,
        // sets the like button, collect toggle, reply badge and product grid, and stores the share
        // fields.
        Reviews reviews = mContentRes.getReviews();
        firstImg = reviews.getImgList();
        shortContent = reviews.getSummary();
        shareTitle = reviews.getPostName();
        tv_content_name.setText(reviews.getPostName());
        tv_content_time.setText(reviews.getCreateTime());
        tv_content_from.setText(reviews.getResource());
        wv_content.getSettings().setDefaultTextEncodingName("UTF-8");
        // Loads the HTML string as data with a null base URL and UTF-8 encoding, matching the
        // default encoding set just above.
        wv_content.loadDataWithBaseURL(null, reviews.getContent(), "text/html", "utf-8", null);
        // Shows the like count when it is positive and a text label otherwise; for example, 0
        // likes shows the label and 12 likes shows "12".
        btn_topic_praise.setText((mContentRes.getReviews().getLikeNum() > 0) ?
                String.valueOf(mContentRes.getReviews().getLikeNum()) : "点赞");
        cb_content_praise.setChecked(reviews.isPraise());
        cb_content_praise.setText(String.valueOf(reviews.getPraiseNum()));
        // The reply badge is made visible here only when the count is positive; with zero it keeps
        // its layout visibility.
        if (reviews.getReplyNum() > 0) {
            tv_topic_subscript.setVisibility(View.VISIBLE);
            tv_topic_subscript.setText(String.valueOf(reviews.getReplyNum()));
        }
        if (isTopicContent == 2) {//直接弹出键盘
            UIUtil.changeToWriteView(et_topic_content_reply, 200, mInputMethod);
        }

        // A new ContentProdAdapter is set on the grid each time the header is filled.
        if (mContentRes.getProductList() != null && mContentRes.getProductList().size() > 0) {
            ll_content_guess_you_like.setVisibility(View.VISIBLE);
            ContentProdAdapter prodAdapter = new ContentProdAdapter(TopicContentAct.this, mContentRes.getProductList());
            gv_content_like.setAdapter(prodAdapter);
        } else {
            ll_content_guess_you_like.setVisibility(View.GONE);
        }

        // isLike 1 selects the like button, which praise() reads as already liked.
        if (reviews.getIsLike() == 1) {
            btn_topic_praise.setSelected(true);
        } else {
            btn_topic_praise.setSelected(false);
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // The adapter is created once over the comment list and later calls only notify it, so
        // appended or newly added comments must go into that same list object.
        if (mContentRes.getAllComment() != null) {
            if (mCommentAdapter == null) {
                mCommentAdapter = new ContentAdapter(TopicContentAct.this, mContentRes.getAllComment());
                lv_topic_content.setAdapter(mCommentAdapter);
            } else {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获取购物车数量
        if (GlobalVariable.shoppingCartNum == -1) {
            // A cart count of -1 in GlobalVariable means it is not yet known, so the badge count
            // is fetched; otherwise the cached count is shown. This runs on every onStart, so
            // returning from another screen refreshes the badge.
            UIUtil.getShoppingCartSubscript(null, tv_pd_title_subscript);
        } else {
            UIUtil.setShoppingCartNum(tv_pd_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        // Title, reply and header ids are matched explicitly; the share dialog's items have no
        // case of their own and fall into default.
        switch (v.getId()) {
            // Like, collect and reply require isLogged(); when it returns false, nothing else
            // happens here.
            case R.id.btn_topic_praise:
                //点赞
                if (isLogged()) {
                    praise(v);
                }
                break;
            case R.id.rl_content_praise:
                //收藏图标的点击
                if (isLogged()) {
                    collect(v);
                }
                break;
            case R.id.iv_pd_back:
                finish();
                break;
            // The title share button goes straight to the same handler as the dialog's WeChat
            // item, without opening the dialog, once content is loaded.
            case R.id.iv_pd_wechat:
                //分享
                if (mContentRes != null) {
                    shareGetImgBitmap(v);
                } else {
                    T.instance.tShort("页面加载出错,暂时无法分享");
                }
                break;
            case R.id.iv_pd_more:
                //分享
                showShareDialog();
                break;
            case R.id.rl_pd_collect:
                //购物车
                startActivity(new Intent(TopicContentAct.this, CartAct.class));
                break;
            case R.id.rl_topic_send:
                //发送回复
                if (isLogged()) {
                    reply();
                }
                break;
            // Reached by the share dialog's items; they share only while the dialog is showing and
            // content is loaded, and otherwise a load-error toast appears.
            default:
                if (shareDialog != null && shareDialog.isShowing()
                        && mContentRes != null) {//dialog
                    shareGetImgBitmap(v);
                } else {
                    T.instance.tShort("页面加载出错,暂时无法分享");
                }
                break;
        }
    }

    /**
     * 顶
     */
    private void praise(final View v) {
        // A selected button means the topic is already liked, so only a toast appears and no
        // request is sent.
        if (btn_topic_praise.isSelected()) {
            T.instance.tShort("已点赞");
        } else {
            // The button stays disabled until the request returns, on success or failure, so
            // repeated taps cannot send duplicate likes.
            btn_topic_praise.setEnabled(false);
            ClubDataTool.getInstance().praise(null, reviewsId, 0,
                    new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            btn_topic_praise.setEnabled(true);
                            if (result != null) {
                                if (result.isSuccess()) {
                                    // The model count is not updated; the label shows the loaded
                                    // likeNum plus one, so 7 becomes 8.
                                    btn_topic_praise.setText(
                                            String.valueOf(mContentRes.getReviews().getLikeNum() + 1));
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

    /**
     * 收藏
     */
    private void collect(final View view) {
        // The tapped view stays disabled until the request returns, which blocks a second toggle
        // while one is in flight.
        view.setEnabled(false);
        final boolean isChecked = cb_content_praise.isChecked();
        // The state is captured before the request: a checked box sends 2 (cancel collect) and an
        // unchecked box sends 1 (collect).
        ClubDataTool.getInstance().contentCollect(null, reviewsId, isChecked ? 2 : 1,
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        view.setEnabled(true);
                        if (result != null) {
                            if (result.isSuccess()) {
                                T.instance.tShort(isChecked ? "已取消收藏" : "收藏成功");
                                Reviews reviews = mContentRes.getReviews();
                                int praiseNum = reviews.getPraiseNum();
                                // The count moves by one, opposite to the old state: checked with
                                // 5 becomes unchecked with 4, and unchecked with 5 becomes checked
                                // with 6. The model and the checkbox are updated together so that
                                // a later collect() reads the new state.
                                praiseNum = praiseNum + (isChecked ? -1 : 1);
                                reviews.setPraiseNum(praiseNum);
                                reviews.setIsPraise(isChecked ? 0 : 1);
                                cb_content_praise.setText(String.valueOf(praiseNum));
                                cb_content_praise.setChecked(!isChecked);
                            } else {
                                T.instance.tShort(result.getData());
                            }
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        view.setEnabled(true);
                        T.instance.tShort("操作失败，网络不给力哦~");
                        L.e(error.toString());
                    }
                });
    }

    /**
     * 回复
     */
    private void reply() {
        // With target "abc" and text "@abc  nice ", the prefix check passes, nameLengh is 4 and
        // the text sent is "nice". If the user edited the text to "nice", the target is dropped,
        // nameLengh is 0, and the whole text is trimmed and sent.
        String content = et_topic_content_reply.getText().toString();
        // The reply keeps its target only while the box still starts with "@name".
        if (targetUserName != null && !content.startsWith("@" + targetUserName)) {
            targetUserName = null;
            targetUserId = null;
        }
        // nameLengh counts the "@" plus the name, 0 without a target.
        nameLengh = targetUserName != null ? targetUserName.length() + 1 : 0;
        //去掉开头的@用户名，内容比它短时不截取
        final String commentContent = content.length() >= nameLengh
                ? content.substring(nameLengh, content.length()).trim() : content.trim();
        // The keyboard is hidden before validation, so it also closes when the text is empty.
        UIUtil.viewHideKeybord(et_topic_content_reply, mInputMethod);
        if (TextUtils.isEmpty(commentContent)) {
            T.instance.tShort("请输入内容");
        } else {
            // An empty target id is sent as "0", and the field keeps that value afterwards.
            if (TextUtils.isEmpty(targetUserId)) {
                targetUserId = "0";
            }
            ClubDataTool.getInstance().comment(this, reviewsId, commentContent, targetUserId,
                    new VolleyCallBack<ReplyRes>() {
                        @Override
                        public void loadSucceed(ReplyRes result) {
                            if (result != null) {
                                if (result.isSuccess()) {
                                    // The local comment is built from the user's stored avatar and
                                    // nickname, a fixed "just now" time label and the id returned
                                    // by the server, so it appears without a refetch.
                                    String avatar = PreferenceHelper.getString("user_head_image", null);
                                    String nickName = PreferenceHelper.getString("user_nick_name", null);
                                    Comment comment = new Comment(targetUserName, nickName,
                                            commentContent, "刚刚", result.getCommentId(),
                                            avatar);
                                    tv_topic_subscript.setVisibility(View.VISIBLE);
                                    // If the list or the adapter is not ready yet, the first page
                                    // is reloaded instead; otherwise the comment is added to the
                                    // list the adapter holds.
                                    if (mContentRes == null || mContentRes.getAllComment() == null || mCommentAdapter == null) {
                                        getData(null, null);
                                    } else {
                                        mContentRes.getAllComment().add(comment);
                                        mCommentAdapter.notifyDataSetChanged();
                                    }
                                    // The badge shows the reply count returned by the server, not
                                    // a local increment; clearing the box also unselects the send
                                    // button through the text watcher.
                                    tv_topic_subscript.setText(String.valueOf(result.getReplyNum()));
                                    et_topic_content_reply.setText("");
                                } else {
                                    T.instance.tShort(result.getData());
                                }
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError error) {
                            T.instance.tShort("操作失败，网络不给力哦~");
                            L.e(error.toString());
                        }
                    });
        }
    }

    //刷新
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first load there is nothing to page from, so the refresh is ended right away.
        if (mContentRes == null) {
            view.onHeaderRefreshComplete();
            return;
        }
        if (mContentRes.getAllComment() != null && mContentRes.getAllComment().size() > 0) {
            // The last loaded comment's id is the cursor for the next page.
            String commentId = mContentRes.getAllComment()
                    .get(mContentRes.getAllComment().size() - 1).getCommentId();
            getData(null, commentId);
        } else {
            // With no comments loaded, "0" is sent; because it is non-empty, getData still takes
            // the append path.
            getData(null, "0");
        }
    }

    /**
     * 跟随动画
     */
    public void onEventMainThread(PseudoLink event) {
        // Only add-to-cart events addressed to this class are handled, so events meant for other
        // screens on the same bus are ignored.
        if (event.isAddCartProd() && event.getClazz() == TopicContentAct.class) {//添加到购物车的动画
            addToCart(event.getEntityId());
        }
    }

    /**
     * 加入购物车接口调用
     */
    private void addToCart(String prodId) {
        // Adds the product to the cart. On success it plays the fly-to-cart animation from the
        // screen centre to the cart icon and fetches the badge count again; failures are only
        // logged.
        HomeDataTool.getInstance().addCartProd(null, prodId, 1, 1,
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_add_shopping_cart);
                                ShopCartAnimat.excuteAnim(TopicContentAct.this,
                                        DimensUtil.getScreenWidth(TopicContentAct.this) / 2,
                                        DimensUtil.getScreenHeight(TopicContentAct.this) / 2,
                                        iv_pd_shopping_cart,
                                        drawable, TopicContentAct.this);
                                UIUtil.getShoppingCartSubscript(null, tv_pd_title_subscript);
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
     * Animation callbacks required by ShopCartAnimCallBack; they take no action here.
     */
    @Override
    public void animStart() {
    }

    @Override
    public void animFinish() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /*********************************************************************
     *****************弹出分享**************************************
     ********************************************************************/

    /**
     * 弹出分享对话框
     */
    private void showShareDialog() {
        // The first call inflates the dialog, wires its four items to onClick and builds it
        // through ActionSheet.createDownDialog, without calling show() here; later calls show the
        // cached dialog.
        if (shareDialog == null) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            view.findViewById(R.id.tv_share_wx_friends).setOnClickListener(this);
            view.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
            view.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
            shareDialog = ActionSheet.createDownDialog(this, view);
        } else {
            shareDialog.show();
        }
    }

    /**
     * 取消对话框
     */
    private void dismissDialog() {
        // Dismissing also drops the reference, so the next showShareDialog builds the dialog
        // again; when the dialog is not showing, nothing changes.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 分享图片处理
     */
    private void shareGetImgBitmap(final View v) {
        // Resolves the image a share needs, then calls shareDialogItemClick. Qzone gets null
        // because it receives the image URL instead. The other shares use the cached bitmap for
        // firstImg or download it off the main thread, falling back to the default drawable when
        // decoding returns null or the download throws IOException.
        if (v.getId() != R.id.tv_share_qzone) {//除了qq其它的图片就缓存处理
            Bitmap shareImg = BitmapHelper.getBitmapFromCache(firstImg,
                    R.drawable.bg_morentu);
            if (null == shareImg) {
                // The download runs in the background and onPostExecute continues on the main
                // thread, so sharing starts only once the image is ready.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bitmap;
                        try {
                            InputStream in = new URL(firstImg).openStream();
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                // The stream is closed even when decoding throws.
                                in.close();
                            }
                            // decodeStream returns null for data it cannot decode, and the default
                            // image is used in that case.
                            if (bitmap == null) {
                                bitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
                            }
                        } catch (IOException e) {
                            bitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
                            e.printStackTrace();
                        }
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        shareDialogItemClick(v, bitmap);
                        super.onPostExecute(bitmap);
                    }
                    // 执行异步任务
                }.execute();
            } else {
                shareDialogItemClick(v, shareImg);
            }
        } else {
            shareDialogItemClick(v, null);
        }
    }

    /**
     * dialog item 分享点击
     */
    private void shareDialogItemClick(View v, Bitmap shareImg) {
        // Requires mContentRes to be loaded; both paths into shareGetImgBitmap check it first.
        String shareUrl = mContentRes.getReviews().getShareLinks();
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = getResources().getString(R.string.app_name);
        }
        switch (v.getId()) {
            // The title share button and the dialog's WeChat item both perform the friend share.
            case R.id.tv_share_wechat:
            case R.id.iv_pd_wechat:
                //微信好友
                WeChatShare.getInstantce(this).shareToWeChat(shareUrl, shareTitle, shortContent, shareImg);
                break;

            case R.id.tv_share_wx_friends:
                //微信朋友圈
                WeChatShare.getInstantce(this).shareFriendCircle(shareUrl, shareTitle, shortContent, shareImg);
                break;

            case R.id.tv_share_qzone:
                //qq空间
                QzoneShareUtil.getInstantce(this).share2Qzone(shareTitle, shortContent, shareUrl, firstImg);
                break;

            case R.id.tv_share_weibo:
                //新浪微博
                Bitmap thumb = shareImg;
                L.i(firstImg);
                // A bitmap over 1,000,000 bytes gets a half-size thumbnail for the web page
                // object, while the full image still goes as the image object. At 4 bytes per
                // pixel, 1000x800 is 3,200,000 bytes, and its 500x400 thumbnail is 800,000 bytes.
                if (BitmapCompat.getAllocationByteCount(shareImg) > 1000000) {
                    thumb = Bitmap.createScaledBitmap(shareImg, shareImg.getWidth() / 2, shareImg.getHeight() / 2, true);
                }
                new SinaShare(this).setTextObj(shareTitle + "    " + shortContent).setImageObj(shareImg).
                        setWebpageObj(shareTitle, shortContent, thumb, shareUrl).shareToSinaWibo();
                break;
        }
        // Closes the dialog after any share; for direct shares from the title, where the dialog is
        // not showing, this does nothing.
        dismissDialog();
    }


    @Override
    public void pullUp() {
    }

    @Override
    public void pullDown() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is paused and resumed with the activity, so the page's extra processing,
        // such as JavaScript, stops while the screen is hidden.
        wv_content.onResume();
        // Page start and page end are reported in pairs for analytics under this name.
        TCAgent.onPageStart(this, "TopicContentAct");
    }

    @Override
    public void onPause() {
        super.onPause();
        wv_content.onPause();
        TCAgent.onPageEnd(this, "TopicContentAct");
    }
}
