/*
 * Shows one club article, identified by the "reviews_id" intent extra, together with its comments
 * in a pull-to-refresh list. The article header is a list header view holding a WebView, a like
 * toggle and a product grid. The comments are paged by sending the id of the last loaded comment
 * to getData, and each page is appended to the list that the adapter already shows. Clicks from
 * the title bar, the header, the reply bar and the share dialog all arrive at one onClick. Sharing
 * first resolves a bitmap, from the cache or by downloading it in the background, before passing
 * it to the WeChat, Qzone or Weibo helpers. Add-to-cart requests arrive as EventBus events while
 * the activity is registered between initViews and onDestroy.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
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
 * 文章详情页面
 */
public class ContentAct extends BaseActivity  implements View.OnTouchListener, PullToRefreshView.OnFooterRefreshListener,
		ShopCartAnimat.ShopCartAnimCallBack, PullToRefreshView.OnPullListener {
	
	@Bind(R.id.iv_pd_back)
	ImageView iv_pd_back;
	@Bind(R.id.iv_pd_wechat)
	ImageView iv_pd_wechat;
	@Bind(R.id.iv_pd_more)
	ImageView iv_pd_more;
	@Bind(R.id.iv_pd_title_name)
	TextView iv_pd_title_name;
	@Bind(R.id.rl_pd_title)
	RelativeLayout rl_pd_title;
	@Bind(R.id.rl_pd_collect)
	RelativeLayout rl_shopping_cart;
	@Bind(R.id.iv_pd_collect)
	ImageView iv_pd_shopping_cart;
	@Bind(R.id.tv_pd_title_subscript)
	TextView tv_pd_title_subscript;
	@Bind(R.id.refresh_view_content)
	PullToRefreshView refresh_view_content;
	@Bind(R.id.lv_content)
	ListView lv_content;
	@Bind(R.id.bt_content_reply)
	Button bt_content_reply;
	@Bind(R.id.et_content_reply)
	EditText et_content_reply;
	@Bind(R.id.rl_content_reply)
	RelativeLayout rl_content_reply;

	/**
	 * These header views live in layout_content_header, not in the activity layout, so
	 * initListView looks them up by hand from the inflated header.
	 */
	TextView tv_content_name;
	TextView tv_content_time;
	TextView tv_content_from;
	WebView wv_content;
	RelativeLayout rl_content_praise;
	CheckBox cb_content_praise;
	LinearLayout ll_content_guess_you_like;
	MatchGridView gv_content_like;
	TextView tv_content_write_comment;
	View v_content_red_line;

	/**
	 * Set once from the intent and sent with every detail, like and comment request; a missing
	 * extra leaves it null.
	 */
	private String reviewsId;
	/**
	 * Holds the last full detail response; its comment list is the same list object the adapter
	 * displays, so pages and new replies are added to it in place and then shown with
	 * notifyDataSetChanged.
	 */
	private ClubDetailRes mContentRes;
	// 评论Adapter
	private ContentAdapter mCommentAdapter;

	/**
	 * Used to show and hide the soft keyboard for the reply box.
	 */
	private InputMethodManager mInputMethod;

	//分享相关参数
	private String firstImg;
	/**
	 * Created on first use in showShareDialog and set back to null after a share completes, so the
	 * next showShareDialog builds a fresh dialog.
	 */
	private Dialog shareDialog;
	private String shareTitle;
	private String shortContent;

	@Override
	protected boolean isUseDefaultTitleLayout() {
		return false;
	}
	
	@Override
	protected int getChildInflateLayout() {
		return R.layout.act_content;
	}
	
	@Override
	protected void initBeforeSetContentView(Bundle bundle) {
		super.initBeforeSetContentView(bundle);
		// Read before the layout is set so that reviewsId is ready when initViews starts the first
		// load.
		reviewsId = getIntent().getStringExtra("reviews_id");

	}

	@Override
	protected void initViews() {
		// The keyboard service must be fetched before the header and reply setup and before any
		// touch handling, all of which pass it to UIUtil.
		mInputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 页面加载
		initTitle();
		initReplyLayout();
		initListView();
		
		//加载数据
		getData(this, null);
		
		// Registering here and unregistering in onDestroy keeps onEventMainThread active only
		// during the activity's lifetime.
		EventBus.getDefault().register(this);
	}

	private void initTitle() {
		iv_pd_title_name.setVisibility(View.VISIBLE);
		rl_pd_title.setBackgroundColor(getResources().getColor(R.color.color_home_background));
		iv_pd_shopping_cart.setImageResource(R.drawable.ic_shopping_cart_icon);

		// All title-bar clicks go to this activity's onClick, which dispatches on the view id.
		iv_pd_back.setOnClickListener(this);
		iv_pd_wechat.setOnClickListener(this);
		iv_pd_more.setOnClickListener(this);
		rl_shopping_cart.setOnClickListener(this);
	}

	private void initReplyLayout () {
		bt_content_reply.setOnClickListener(this);

		// The reply bar starts hidden; it is shown by the write-comment link or by pullUp.
		rl_content_reply.setVisibility(View.GONE);
		et_content_reply.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Marks the send button as selected only while the box holds at least one
				// character, for example "a" gives selected and an empty box does not; reply still
				// rejects text that is blank after trimming.
				if (s.length() > 0) {
					bt_content_reply.setSelected(true);
				} else {
					bt_content_reply.setSelected(false);
				}
			}
		});
	}
	
	private void initListView() {
		// The header is inflated with no parent and then added to the list, so it scrolls together
		// with the comments.
		View headerView = LayoutInflater.from(this).inflate(R.layout.layout_content_header, null);
		v_content_red_line = headerView.findViewById(R.id.v_content_red_line);
		tv_content_name = (TextView) headerView.findViewById(R.id.tv_content_name);
		tv_content_time = (TextView) headerView.findViewById(R.id.tv_content_time);
		tv_content_from = (TextView) headerView.findViewById(R.id.tv_content_from);
		wv_content = (WebView) headerView.findViewById(R.id.wv_content);
		rl_content_praise = (RelativeLayout) headerView.findViewById(R.id.rl_content_praise);
		cb_content_praise = (CheckBox) headerView.findViewById(R.id.cb_content_praise);
		ll_content_guess_you_like = (LinearLayout) headerView.findViewById(R.id.ll_content_guess_you_like);
		gv_content_like = (MatchGridView) headerView.findViewById(R.id.gv_content_like);
		tv_content_write_comment = (TextView) headerView.findViewById(R.id.tv_content_write_comment);

		tv_content_write_comment.setOnClickListener(this);
		rl_content_praise.setOnClickListener(this);
		
		// Stays hidden until fillHeaderData finds a non-empty product list.
		ll_content_guess_you_like.setVisibility(View.GONE);
		
		wv_content.getSettings().setJavaScriptEnabled(true);
		wv_content.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returns true only when it has reloaded the page itself. For a shop URL ending in
				// "login=1" that Utils.dealWithUrl did not handle, it loads "...login=1&token="
				// followed by the stored token. Every other URL returns false and loads in the
				// WebView as usual.
				boolean dealFlag = false;
				if (!Utils.dealWithUrl(ContentAct.this, url, false)) {
					if(url.endsWith("login=1") && Utils.isShopUrl(url)){
						String token = PreferenceHelper.getString("token_string", null);
						view.loadUrl(url + "&token=" + token);
						dealFlag = true;
					}
				}
				return dealFlag;
			}
		});
		
		// Must be added before lv_content.setAdapter, which fillData calls later.
		lv_content.addHeaderView(headerView);
		// The touch listener hides the keyboard whenever the list is touched.
		lv_content.setOnTouchListener(this);
		
		// Passing false keeps the footer, and with it load-more, enabled; getData passes true once
		// a page comes back empty.
		refresh_view_content.disableFooterView(false);
		refresh_view_content.setOnFooterRefreshListener(this);
		refresh_view_content.setOnPullListener(this);
		
		lv_content.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case SCROLL_STATE_IDLE:
						break;
					case SCROLL_STATE_FLING:
						break;
					case SCROLL_STATE_TOUCH_SCROLL:
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
	}
	
	/**
	 * 加载数据
	 */
	private void getData(Context context, final String lastComtId) {
		// An empty lastComtId means a full load that replaces mContentRes and fills the header;
		// any other value, including "0", requests the next page of comments. The callback ends
		// the refresh indicator on the page and failure paths, and on failure shows a short toast.
		ClubDataTool.getInstance().getClubDetail(context, reviewsId, lastComtId, new VolleyCallBack<ClubDetailRes>() {

			@Override
			public void loadSucceed(ClubDetailRes result) {
				if (result != null) {
					if (result.isSuccess()) {
						// Only the full-load path rebuilds the header, so paging never reloads the
						// WebView.
						if (TextUtils.isEmpty(lastComtId)) {
							mContentRes = result;
							fillHeaderData();
							fillData();
						} else {
							refresh_view_content.onHeaderRefreshComplete();
							// A non-empty page is appended to the existing list; if no list was
							// kept yet, the whole article is loaded again instead. An empty page
							// turns the footer off, so no further pages are requested.
							if(result.getAllComment() != null && result.getAllComment().size() > 0){
								if(mContentRes.getAllComment() == null){
									getData(null, null);
								}else{
									mContentRes.getAllComment().addAll(result.getAllComment());
									fillData();
								}
							}else{
								//暂无更多数据
								refresh_view_content.disableFooterView(true);
							}
						}
				
					} else {
						// A response whose isSuccess is false is shown to the user through its
						// data text.
						refresh_view_content.onHeaderRefreshComplete();
						T.instance.tShort(result.getData());
					}
				}
			}

			@Override
			public void loadFailed(VolleyError error) {
				refresh_view_content.onHeaderRefreshComplete();
				T.instance.tShort("请求失败,请检查网络");
				L.e(error.toString());
			}

		});
	}
	
	/**
	 * Stores the article's first image URL, summary and title for later sharing, then fills the
	 * header. The product grid is shown only when the product list has at least one entry.
	 */
	private void fillHeaderData(){
		final Reviews reviews = mContentRes.getReviews();
		firstImg = reviews.getImgList();
		shortContent = reviews.getSummary();
		shareTitle = reviews.getPostName();
		
		tv_content_name.setText(reviews.getPostName());
		tv_content_time.setText(reviews.getCreateTime());
		tv_content_from.setText(reviews.getResource());
		wv_content.getSettings().setDefaultTextEncodingName("UTF-8");
		// With a null base URL the HTML is loaded as a string, and relative links inside it have
		// no base to resolve against.
		wv_content.loadDataWithBaseURL(null, reviews.getContent(), "text/html", "utf-8", null);
		cb_content_praise.setChecked(reviews.isPraise());
		cb_content_praise.setText(String.valueOf(reviews.getPraiseNum()));
		L.d("getPraiseNum", reviews.getPraiseNum());
		
		//填充猜你喜欢
		if(mContentRes.getProductList() != null && mContentRes.getProductList().size() > 0){
			ll_content_guess_you_like.setVisibility(View.VISIBLE);
			ContentProdAdapter prodAdapter = new ContentProdAdapter(this, mContentRes.getProductList());
			gv_content_like.setAdapter(prodAdapter);
		}else{
			ll_content_guess_you_like.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the adapter once, on the first non-null comment list; later calls only notify it,
	 * because the list is changed in place.
	 */
	private void fillData(){
		if(mContentRes.getAllComment() != null){
			if(mCommentAdapter == null){
				mCommentAdapter = new ContentAdapter(this, mContentRes.getAllComment());
				lv_content.setAdapter(mCommentAdapter);
			}else{
				mCommentAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A count of -1 makes UIUtil look the cart count up for the badge; any other value is
		// shown directly.
		if(GlobalVariable.shoppingCartNum == -1){
			UIUtil.getShoppingCartSubscript(null, tv_pd_title_subscript);
		}else{
			UIUtil.setShoppingCartNum(tv_pd_title_subscript, GlobalVariable.shoppingCartNum);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the lifecycle to the WebView so that it pauses and resumes together with the
		// activity.
		wv_content.onPause();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResume() {
		super.onResume();
		wv_content.onResume();
	}
	
	@Override
	public void onClick(View v) {
		// Liking and replying need isLogged to pass first. Sharing needs mContentRes to be loaded,
		// because shareDialogItemClick reads the share link from it.
		switch (v.getId()) {
		case R.id.rl_content_praise:
			if (isLogged()) 
				praise(v);
			break;
		case R.id.tv_content_write_comment:
			// Shows the reply bar and hands the box and keyboard service to UIUtil with a value of
			// 200.
			rl_content_reply.setVisibility(View.VISIBLE);
			UIUtil.changeToWriteView(et_content_reply, 200, mInputMethod);
			break;
		case R.id.bt_content_reply: //发表评论
			if (isLogged()) {
				reply();
			}
			break;
		case R.id.iv_pd_back:
			finish();
			break;
		case R.id.iv_pd_wechat:
			if (mContentRes != null) {
				shareGetImgBitmap(v);
			} else {
				T.instance.tShort("页面加载出错,暂时无法分享");
			}
			break;
		case R.id.iv_pd_more://打开分享对话框
			showShareDialog();
			break;
		case R.id.rl_pd_collect:
			startActivity(new Intent (this, CartAct.class));
			break;
			// The four share-dialog items have no case of their own and land here; they share only
			// while the dialog is showing and the article has loaded.
			default:
				if (shareDialog!=null&&shareDialog.isShowing() && mContentRes != null) {
					shareGetImgBitmap(v);
				} else {
					T.instance.tShort("页面加载出错,暂时无法分享");
				}
				break;
		}
	}

	/**
	 * 赞
	 */
	private void praise (final View view) {
		// The view is disabled until the request answers, so double taps cannot send two toggles.
		view.setEnabled(false);
		final boolean isChecked = cb_content_praise.isChecked();
		// The code sent depends on the current state: 2 when already checked and 1 otherwise, and
		// the outcome toast follows the same choice.
		ClubDataTool.getInstance().contentCollect(null, reviewsId, isChecked ? 2: 1, new VolleyCallBack<BaseResponse>() {

			@Override
			public void loadSucceed(BaseResponse result) {
				view.setEnabled(true);
				if (result != null) {
					if (result.isSuccess()) {
						T.instance.tShort(isChecked ? "已取消收藏" : "收藏成功");
						Reviews reviews = mContentRes.getReviews();
						int praiseNum = reviews.getPraiseNum();
						// For example, a count of 5 while checked becomes 4, with isPraise set to
						// 0 and the box unchecked; while unchecked it becomes 6 and the box is
						// checked.
						praiseNum += isChecked ? -1 : 1;
						reviews.setPraiseNum(praiseNum);
						reviews.setIsPraise(isChecked? 0 : 1);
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
	 * 回复评论
	 */
	private void reply(){
		// A comment made only of spaces trims to empty and is rejected before any request is sent.
		final String commentContent = et_content_reply.getText().toString().trim();
		if (TextUtils.isEmpty(commentContent)) {
			T.instance.tShort("请输入内容");
			return;
		}else{			
			UIUtil.viewHideKeybord(et_content_reply, mInputMethod);

			ClubDataTool.getInstance().comment(this, reviewsId, commentContent, "0", new VolleyCallBack<ReplyRes>() {

				@Override
				public void loadSucceed(ReplyRes result) {
					if (result != null) {
						if (result.isSuccess()) {
							String avatar = PreferenceHelper.getString("user_head_image", null);
							String nickName = PreferenceHelper.getString("user_nick_name", null);
							// The new comment is built locally from the stored nickname and
							// avatar, the "刚刚" time text and the returned id, so it appears
							// without reloading the list.
							Comment comment = new Comment (nickName, commentContent, "刚刚", result.getCommentId(), avatar);
							// If no comment list or adapter exists yet, the article is reloaded
							// instead, so the new comment arrives from the server.
							if(mContentRes == null || mContentRes.getAllComment() == null || mCommentAdapter == null){
								getData(null, null);
							}else{
								mContentRes.getAllComment().add(comment);
								mCommentAdapter.notifyDataSetChanged();
							}

							rl_content_reply.setVisibility(View.GONE);
						} else {
							T.instance.tShort(result.getData());
						}
					}
				}

				@Override
				public void loadFailed(VolleyError error) {
					T.instance.tShort("评论失败，网络不给力哦~");
					L.e(error.toString());
				}
			});
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the list still scrolls after the
		// keyboard is hidden.
		UIUtil.viewHideKeybord(et_content_reply, mInputMethod);
		return false;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Load-more needs a loaded article; without one it only ends the refresh.
		if(mContentRes == null){
			refresh_view_content.onHeaderRefreshComplete();
			return;
		}
		if(mContentRes.getAllComment() != null && mContentRes.getAllComment().size() > 0){
			// Pages are keyed by the id of the last comment held; for example, with comments whose
			// ids run up to "42", the request asks for comments after "42". With no comments, "0"
			// is sent.
			String lastComtId = mContentRes.getAllComment().get(mContentRes.getAllComment().size() - 1).getCommentId();
			getData(null, lastComtId);
		}else{
			//评论数为0，不需要上次翻新
			getData(null, "0");
		}
	}
	
	//处理添加购物车事件
	public void onEventMainThread(PseudoLink event){
		// PseudoLink events are received by every registered screen, so only add-to-cart events
		// targeting ContentAct are handled here.
		if(event.isAddCartProd() && event.getClazz() == ContentAct.class){
			addToCart(event.getEntityId());
		}
	}

	/**
	 * 添加到购物车
	 * @param productId
	 */
	private void addToCart (String productId) {
		// On success it animates the add-to-cart icon from the screen centre toward the cart icon
		// and refreshes the badge count. A network failure is only logged.
		HomeDataTool.getInstance().addCartProd(null, productId, 1, 1, new VolleyCallBack<BaseResponse>() {

			@Override
			public void loadSucceed(BaseResponse result) {
				if (result != null) {
					if (result.isSuccess()) {
						Drawable drawable = getResources().getDrawable(R.drawable.ic_add_shopping_cart);
						ShopCartAnimat.excuteAnim(ContentAct.this, DimensUtil.getScreenWidth(ContentAct.this)/2, DimensUtil.getScreenHeight(ContentAct.this)/2,
								iv_pd_shopping_cart, drawable, ContentAct.this);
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

	@Override
	public void animStart() {
	}

	@Override
	public void animFinish() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, EventBus would keep a reference to the destroyed activity and keep
		// delivering events to it.
		EventBus.getDefault().unregister(this);
	}

	private void showShareDialog(){
		// On first use it wires the four share items to onClick and builds the dialog through
		// ActionSheet.createDownDialog; later calls show the dialog already built.
		if(shareDialog == null){
			LinearLayout shareLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

			//微信好友
			shareLayout.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
			//朋友圈
			shareLayout.findViewById(R.id.tv_share_wx_friends).setOnClickListener(this);
			//QQ空间
			shareLayout.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
			//微博
			shareLayout.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
			shareDialog = ActionSheet.createDownDialog(this, shareLayout);
		}else{
			shareDialog.show();
		}
	}

	private void dismissDialog(){
		// Dropping the reference after dismissing makes the next showShareDialog build the dialog
		// again.
		if(shareDialog != null && shareDialog.isShowing()){
			shareDialog.dismiss();
			shareDialog = null;
		}
	}

	private void shareGetImgBitmap(final View v){
		// Qzone takes the image URL, so it gets no bitmap. The other targets use the cached image
		// if there is one. Otherwise they download firstImg in the background and fall back to the
		// bg_morentu drawable when decoding returns null or the stream fails.
		if(v.getId() != R.id.tv_share_qzone){
			Bitmap bmp = BitmapHelper.getBitmapFromCache(firstImg, R.drawable.bg_morentu);
			if(bmp == null){
				new AsyncTask<Void, Void, Bitmap>() {

					@Override
					protected Bitmap doInBackground(Void... params) {
						// Runs off the main thread because it opens a network stream.
						Bitmap bitmap = null;
						InputStream in = null;
						try {
							in = new URL(firstImg).openStream();
							bitmap = BitmapFactory.decodeStream(in);
							if(bitmap == null){
								bitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
							}
						} catch (IOException e) {
							bitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
							e.printStackTrace();
						} finally {
							// The stream is closed whether decoding worked or not, and an error on
							// close is ignored.
							if (in != null) {
								try {
									in.close();
								} catch (IOException ignored) {
								}
							}
						}
						return bitmap;
					}

					@Override
					protected void onPostExecute(Bitmap result) {
						// Runs on the main thread, so the share helpers and the dialog are used
						// from the UI thread.
						shareDialogItemClick(v, result);
						super.onPostExecute(result);
					}
				}.execute();
			}else{
				shareDialogItemClick(v, bmp);
			}
		}else{
			shareDialogItemClick(v, null);
		}
	}

	private void shareDialogItemClick(View v, Bitmap bmp){
		// Reads the share link from mContentRes, so it must only be reached after a load. An empty
		// title is replaced by the app name before any target uses it.
		String shareUrl = mContentRes.getReviews().getShareLinks();
		if(TextUtils.isEmpty(shareTitle)){
			shareTitle = getResources().getString(R.string.app_name);
		}
		switch (v.getId()) {
			// The title-bar WeChat icon and the dialog's WeChat item send the same share to a
			// WeChat friend.
			case R.id.iv_pd_wechat:
			case R.id.tv_share_wechat: // 分享给微信好友
				WeChatShare.getInstantce(this).shareToWeChat(shareUrl, shareTitle, shortContent, bmp);
				break;
			case R.id.tv_share_wx_friends: // 分享到朋友圈
				WeChatShare.getInstantce(this).shareFriendCircle(shareUrl, shareTitle, shortContent, bmp);
				break;
			case R.id.tv_share_qzone: // 分享到QQ空间
				QzoneShareUtil.getInstantce(this).share2Qzone(shareTitle, shortContent, shareUrl, firstImg);
				break;
			case R.id.tv_share_weibo: // 微博
				L.i(firstImg);
				Bitmap thumbBmp = bmp;
				// Images above 1,000,000 bytes are halved in each side. For example, a 1000×800
				// ARGB_8888 bitmap uses 3,200,000 bytes and becomes 500×400, which is 800,000
				// bytes.
				if(BitmapCompat.getAllocationByteCount(bmp) > 1000000){
					thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
				}
				
				// The image object gets the full bitmap, while the webpage object gets the
				// possibly shrunk thumbnail.
				SinaShare shareObj = new SinaShare(this)
				.setTextObj(shareTitle + "    " + shortContent)
				.setImageObj(bmp)
				.setWebpageObj(shareTitle, shortContent, thumbBmp, shareUrl);
				shareObj.shareToSinaWibo();
				break;
			default:
				break;
		}
		// Every share path, including the title-bar one, ends by dismissing and dropping the
		// dialog.
		dismissDialog();
	}

	@Override
	public void pullUp() {
		// Pulling up shows the reply bar and pulling down hides it; each checks isShown first, so
		// the visibility is only changed when needed.
		if(!rl_content_reply.isShown()) rl_content_reply.setVisibility(View.VISIBLE);
	}

	@Override
	public void pullDown() {
		if(rl_content_reply.isShown()) rl_content_reply.setVisibility(View.GONE);
	}
}
