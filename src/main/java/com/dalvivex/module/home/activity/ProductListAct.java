/*
 * Shows the products of one category in a pull-to-refresh RecyclerView, with price and sales sort
 * tabs, a sub-category popup, a list/grid switch, a back-to-top button and a share sheet. Every
 * reload goes through initData, which sends entryId, type, sort field, order and page to
 * HomeDataTool. On success it replaces or appends to the shared products list and passes it to
 * showGridlayout. Sort tabs, popup picks and header pulls reset pageIndex to 0 first, while footer
 * pulls ask for pageIndex + 1, and pageIndex advances only when that page arrives. While the popup
 * is open, isShowPopu makes a tap on a tab or the layout switch only close it. Share taps come
 * back through onClick, get a bitmap and pass it to the matching share helper.
 */
package com.dalvivex.module.home.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.club.domain.SubCategory;
import com.dalvivex.module.home.adapter.ProductListAdapter;
import com.dalvivex.module.home.adapter.SecondCategoryAdapter;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.domain.ProductList;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.BitmapHelper;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.utils.share.qq.QzoneShareUtil;
import com.dalvivex.utils.share.sina.SinaShare;
import com.dalvivex.utils.share.wx.WeChatShare;
import com.dalvivex.views.ActionSheet;
import com.dalvivex.views.HeaderSpanSizeLookup;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品信息
 *
 */
public class ProductListAct extends BaseActivity implements KMPullRefreshView.OnHeaderRefreshListener, KMPullRefreshView.OnFooterRefreshListener {
	@Bind(R.id.tv_product_price)
	TextView tv_product_price;//价格文本

	@Bind(R.id.bt_product_sales_volume)
	Button bt_product_sales_volume;//销量按钮

	/**
	 * These are the sort states for each tab: 0 is default order, 1 ascending, 2 descending.
	 * CLICK_PRICE and CLICK_VOLUME each hold one of them, and both start at default.
	 */
	private int ODER_BY_DEFAULT = 0;
	private int ODER_BY_ASC = 1;
	private int ODER_BY_DESC = 2;
	private int CLICK_PRICE = 0;
	private int CLICK_VOLUME = 0;

	@Bind(R.id.image_product_big_pic)
	ImageView image_product_big_pic;//切换大小图

	@Bind(R.id.rv_product_recycler_view)
	RecyclerView rv_product_recycler_view;// 产品展示
	@Bind(R.id.kr_prod_list_refresh)
	KMPullRefreshView kr_prod_list_refresh;//下拉刷新视图


	@Bind(R.id.ll_all)
	LinearLayout ll_all;//筛选分类
	@Bind(R.id.ll_price)
	LinearLayout ll_price;
	@Bind(R.id.tv_second_category)
	TextView tv_second_category;//当前选择分类
	@Bind(R.id.img_second_category)
	ImageView img_second_category;
	@Bind(R.id.ll_choose_pic)
	LinearLayout ll_choose_pic;//切换图标
	@Bind(R.id.image_return)
	ImageView image_return;
	@Bind(R.id.iv_prod_list_more)
	ImageView iv_prod_list_more;
	@Bind(R.id.image_product_price_default)
	ImageView image_product_price_default;//价格排序图标


	@Bind(R.id.rl_title_shopping_cart)
	RelativeLayout rl_title_shopping_cart;//跳转到购物车
	@Bind(R.id.tv_title_subscript)
	TextView tv_title_subscript;//购物车角标
	@Bind(R.id.iv_title_left)
	ImageView iv_title_left;//返回
	@Bind(R.id.prod_title)
	TextView prod_title;//标题
	@Bind(R.id.ll_selector)
	LinearLayout ll_selector;//筛选容器

	/**
	 * initPop rebuilds this each time the sub-category popup opens. It stays null until a load has
	 * delivered at least one sub-category.
	 */
	private PopupWindow mPopup;
	private String entryId;//传递的分类标识
	private String titleName;//标题名称
	private String shareLink;//分享链接
	private String shortContent;//分享短标题
	private ProductList productList;//产品列表信息
	private List<Product> products = new ArrayList<>();//分类下的所有产品
	private List<SubCategory> subCategoryList;//二级分类列表
	/**
	 * true means one product per row with a LinearLayoutManager, which matches the manager set in
	 * initViews. false means a two-column grid. The scroll listener casts the layout manager
	 * according to this flag, so the flag must change together with the manager.
	 */
	private boolean isBigPic = true;//切换大小图标志位
	private ProductListAdapter prodListAdapter;
	/**
	 * true while the sub-category popup is open. The tab and layout-switch handlers check it and
	 * close the popup instead of acting.
	 */
	private boolean isShowPopu = false;
	private String type;

	private List<View> itemViews = new ArrayList<>();
	/**
	 * Holds the tab that setCurrentItem last marked selected, so it can be unselected when the
	 * other tab is chosen.
	 */
	private View currentItemView;


	/**
	 * The sort field and order are sent with every request, and both empty mean no sort is chosen.
	 * Only chooseSales and choosePrice change them, so popup picks and pulls keep the current
	 * sort.
	 */
	private String sortFile = "";// sales,price
	private String seque = ""; //desc,asc
	/**
	 * The last page that loaded successfully, starting at 0. A footer pull requests the page after
	 * it.
	 */
	private int pageIndex = 0;

	/**
	 * showShareDialog creates this lazily, and dismissDialog sets it back to null after a share,
	 * so the next tap builds a fresh sheet.
	 */
	private Dialog shareDialog;//分享视图

	@Override
	protected boolean isUseDefaultTitleLayout() {
		return false;
	}

	@Override
	protected int getChildInflateLayout() {
		return R.layout.home_product_list_act;
	}

	@Override
	protected void initViews() {
		getWindow().setBackgroundDrawable(null);
		//设置下拉刷新监听
		kr_prod_list_refresh.setOnHeaderRefreshListener(this);
		kr_prod_list_refresh.setOnFooterRefreshListener(this);
		kr_prod_list_refresh.enableFooterRefresh(true);
		kr_prod_list_refresh.enableHeaderRefresh(true);
		kr_prod_list_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
		//设置布局管理器,需要设置，否则无法显示
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rv_product_recycler_view.setLayoutManager(linearLayoutManager);
		// entry_id and type come from the launching Intent. type is also sent with every request,
		// and showGridlayout uses it to decide whether to set a header.
		entryId = getIntent().getStringExtra("entry_id");
		type = getIntent().getStringExtra("type");

		// The tabs are tagged first, then page 0 is requested with empty sort values, then the
		// click and scroll listeners are attached.
		initItemView();
		initData(this, entryId, sortFile, seque, pageIndex);
		initListener();
		//type为3时，不显示筛选标签
		if (type.equals("3")) {
			ll_all.setClickable(false);
			iv_prod_list_more.setVisibility(View.VISIBLE);
			img_second_category.setVisibility(View.GONE);
			ll_selector.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// When the global count is -1, UIUtil fetches the cart count into the badge; otherwise the
		// stored count is shown directly.
		if (GlobalVariable.shoppingCartNum == -1) {
			UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
		} else {
			UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
		}
	}

	/**
	 * @param context 上下文
	 * @param entryId 分类标识
	 * @param sortFile 排序字段(sales销量排序，price价格排序)
	 * @param seque desc(降序)，asc(升序)
	 * @param mPageIndex 页数
	 */
	protected void initData(Context context, String entryId, String sortFile, String seque, final int mPageIndex) {
		// Without a connection no request is sent. The toast is shown and the refresh indicator is
		// closed so that a pull does not keep spinning.
		if (NetConnectUtil.isNetworkConnected(this)) {
			Map<String, String> params = new HashMap<>();
			params.put("entryId", entryId);
			params.put("type", type);
			params.put("sortFile", sortFile);
			params.put("seque", seque);
			params.put("pageIndex", "" + mPageIndex);
			HomeDataTool.getInstance().getProdacutListData(context, params, new VolleyCallBack<ProductList>() {
				@Override
				public void loadSucceed(ProductList result) {
					// A null result is ignored.
					if (result != null) {
						//缓存当前数据,并刷新
						kr_prod_list_refresh.onRefreshComplete();
						titleName = result.getTitle();
						shareLink = result.getShareLink();
						prod_title.setText(titleName);
						productList = result;
						// Title, share link and productList are taken from every non-null result,
						// even when isSuccess is false. In that case only the message from getData
						// is shown.
						if (result.isSuccess()) {
							//初始判断
							if (products == null) {
								products = result.getProductList();
							} else {
								// Page 0 (first load, header pull, new sort or sub-category)
								// replaces the list. Any other page is appended and becomes the
								// new pageIndex. For example, with pageIndex 2 a footer pull
								// requests 3. If page 3 has no items, pageIndex becomes 3 and
								// footer loading stays off until a reset turns it on again.
								if (mPageIndex == 0) {
									products.clear();
									products.addAll(result.getProductList());
								} else {
									pageIndex = mPageIndex;
									products.addAll(result.getProductList());
									if (result.getProductList().size() == 0) {
										kr_prod_list_refresh.enableFooterRefresh(false);//加载不到更多数据
									}
								}
							}
							//初始化二级分类
							if (pageIndex == 0) {
								subCategoryList = result.getProductCategory();
								//二级分类中,如果选中的分类在二级分类中，则直接按二级分类显示
								List<String> catogoryname = new ArrayList<String>();
								if (subCategoryList != null) {
									for (int i = 0; i < subCategoryList.size(); i++) {
										catogoryname.add(subCategoryList.get(i).getCategoryName());
									}
									boolean isSecond = catogoryname.contains(titleName);
									if (isSecond) {
										tv_second_category.setText(titleName);
									} else {
										tv_second_category.setText("全部");
									}
									//当无二级分类时
									if (subCategoryList.size() > 0) {
										ll_all.setClickable(true);
									} else {
										img_second_category.setVisibility(View.GONE);
										ll_all.setClickable(false);
									}
								}
							}
							//传递产品数据到界面
							showGridlayout(products, productList);
						} else {
							T.instance.tShort(result.getData());
						}
					}
				}

				@Override
				public void loadFailed(VolleyError error) {
					// Only closes the indicator and logs the error. products and pageIndex stay as
					// they were, so the next footer pull requests the same page again.
					kr_prod_list_refresh.onRefreshComplete();
					L.e(error.toString());
				}
			});
		} else {
			T.instance.tShort("请求失败,请检查网络");
			kr_prod_list_refresh.onRefreshComplete();
		}

	}

	private void initListener() {
		// Each of these taps lands in onClick, which dispatches on the view id.
		iv_title_left.setOnClickListener(this);
		rl_title_shopping_cart.setOnClickListener(this);
		iv_prod_list_more.setOnClickListener(this);
		image_return.setOnClickListener(this);
		ll_price.setOnClickListener(this);
		bt_product_sales_volume.setOnClickListener(this);
		ll_choose_pic.setOnClickListener(this);
		ll_all.setOnClickListener(this);
		//回到顶部
		rv_product_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				//获取最后一个可见view的位置
				if (isBigPic) {
					LinearLayoutManager mLayoutManager =
							(LinearLayoutManager) recyclerView.getLayoutManager();
					int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
					if (lastVisibleItemPosition >= 4) {
						image_return.setVisibility(View.VISIBLE);
					} else {
						image_return.setVisibility(View.GONE);
					}
				} else {
					GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
					int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
					if (lastVisibleItemPosition >= 6) {
						image_return.setVisibility(View.VISIBLE);
					} else {
						image_return.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * 初始化标签
	 */
	private void initItemView() {
		// The price tab is tagged 0 and the sales tab 1, and both are kept in itemViews.
		ll_price.setTag(0);
		bt_product_sales_volume.setTag(1);
		itemViews.add(ll_price);
		itemViews.add(bt_product_sales_volume);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onClick(View v) {
		// super.onClick runs first for every tap, then the view id picks the action.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_title_left:
				finish();
				break;
			case R.id.ll_all:
				setSecondCatefory();
				break;
			case R.id.bt_product_sales_volume://销量
				if (isShowPopu) {
					isShowPopu = false;
					img_second_category.setBackgroundResource(R.drawable.icon_down);
					mPopup.dismiss();
				} else {
					setCurrentItem(v);
					chooseSales();
				}
				break;
			case R.id.ll_price:
				if (isShowPopu) {
					isShowPopu = false;
					img_second_category.setBackgroundResource(R.drawable.icon_down);
					mPopup.dismiss();
				} else {
					setCurrentItem(v);
					choosePrice();
				}
				break;

			case R.id.ll_choose_pic:
				if (isShowPopu) {
					isShowPopu = false;
					img_second_category.setBackgroundResource(R.drawable.icon_down);
					mPopup.dismiss();
				} else {
					// Flips the layout flag. The adapter is created here if no load has succeeded
					// yet, so that setIsBigPic has a target.
					isBigPic = !isBigPic ? true : false;
					if (prodListAdapter == null) {
						prodListAdapter = new ProductListAdapter(this);
						rv_product_recycler_view.setAdapter(prodListAdapter);
					}
					prodListAdapter.setIsBigPic(isBigPic);
					if (isBigPic) {
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
						rv_product_recycler_view.setLayoutManager(linearLayoutManager);
						image_product_big_pic.setBackgroundResource(R.drawable.icon_xiaotu);
					} else {
						// Grid mode uses two spans, with a HeaderSpanSizeLookup built from the
						// adapter and the manager. A new manager is installed on each switch, and
						// the current products are then rebound so the items redraw in the new
						// mode.
						GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
						HeaderSpanSizeLookup headerSpanSizeLookup = new HeaderSpanSizeLookup(prodListAdapter, gridLayoutManager);
						gridLayoutManager.setSpanSizeLookup(headerSpanSizeLookup);
						rv_product_recycler_view.setLayoutManager(gridLayoutManager);
						image_product_big_pic.setBackgroundResource(R.drawable.icon_datu);
					}
					showGridlayout(products, productList);
				}
				break;
			case R.id.iv_prod_list_more:
				showShareDialog();
				break;
			case R.id.image_return:
				rv_product_recycler_view.smoothScrollToPosition(0);
				break;
			case R.id.rl_title_shopping_cart://跳转到购物车
				startActivity(new Intent(this, CartAct.class));
				break;
			// The share dialog's items use this activity as their listener, so their taps arrive
			// here. Sharing goes ahead only while that dialog is showing and the list has loaded.
			default://分享
				if (shareDialog != null && shareDialog.isShowing() && productList != null) {
					shareGetImgBitmap(v);
					return;
				}

				// Reached for a share tap before the list has loaded, and for any other id not
				// handled above.
				T.instance.tShort("页面加载出错,暂时无法分享");
				break;
		}
	}

	private void chooseSales() {
		// Every sort change restarts at page 0 and turns footer loading back on, because an
		// earlier empty page may have switched it off.
		pageIndex = 0;
		kr_prod_list_refresh.enableFooterRefresh(true);
		// Choosing sales clears the price arrow and the price colour, since only one sort applies
		// at a time.
		image_product_price_default.clearAnimation();
		image_product_price_default.setVisibility(View.GONE);
		tv_product_price.setTextColor(getResources().getColor(R.color.color_main_text_nor));
		// Sales has two states: default, then descending by sales, then back to default. Each
		// change also resets the price state to default.
		if (CLICK_VOLUME == ODER_BY_DEFAULT) {
			sortFile = "sales";
			seque = "desc";
			bt_product_sales_volume.setTextColor(getResources().getColor(R.color.color_text_red));
			CLICK_VOLUME = ODER_BY_DESC;
			CLICK_PRICE = ODER_BY_DEFAULT;
			initData(null, entryId, sortFile, seque, pageIndex);
		} else if (CLICK_VOLUME == ODER_BY_DESC) {
			sortFile = "";
			seque = "";
			bt_product_sales_volume.setTextColor(getResources().getColor(R.color.color_main_text_nor));
			CLICK_VOLUME = ODER_BY_DEFAULT;
			CLICK_PRICE = ODER_BY_DEFAULT;
			//返回默认
			initData(null, entryId, sortFile, seque, pageIndex);
		}
	}

	// 按价格排序
	private void choosePrice() {
		pageIndex = 0;
		kr_prod_list_refresh.enableFooterRefresh(true);
		// Price cycles through three states. Default goes to ascending, with the arrow shown and
		// turned to -180 at once. Ascending goes to descending, with the arrow turned back to 0
		// over 500 ms. Descending goes back to default, with the arrow cleared and hidden. Each
		// step resets the sales state.
		if (CLICK_PRICE == ODER_BY_DEFAULT) {
			sortFile = "price";
			seque = "asc";
			tv_product_price.setTextColor(getResources().getColor(R.color.color_text_red));
			bt_product_sales_volume.setTextColor(getResources().getColor(R.color.color_main_text_nor));
			CLICK_PRICE = ODER_BY_ASC;
			CLICK_VOLUME = ODER_BY_DEFAULT;
			image_product_price_default.setVisibility(View.VISIBLE);
			startAnima(0, -180, 0);
			initData(null, entryId, sortFile, seque, pageIndex);
		} else if (CLICK_PRICE == ODER_BY_ASC) {
			sortFile = "price";
			seque = "desc";
			tv_product_price.setTextColor(getResources().getColor(R.color.color_text_red));
			bt_product_sales_volume.setTextColor(getResources().getColor(R.color.color_main_text_nor));
			CLICK_PRICE = ODER_BY_DESC;
			CLICK_VOLUME = ODER_BY_DEFAULT;
			startAnima(-180, 0, 500);
			initData(null, entryId, sortFile, seque, pageIndex);
		} else if (CLICK_PRICE == ODER_BY_DESC) {
			sortFile = "";
			seque = "";
			image_product_price_default.clearAnimation();
			image_product_price_default.setVisibility(View.GONE);
			tv_product_price.setTextColor(getResources().getColor(R.color.color_main_text_nor));
			CLICK_PRICE = ODER_BY_DEFAULT;
			CLICK_VOLUME = ODER_BY_DEFAULT;

			initData(null, entryId, sortFile, seque, pageIndex);
		}
	}

	//价格排序图标的旋转动画
	private void startAnima(float formAngel, float toAngel, int duration) {
		// Rotates about the icon's centre (0.5, 0.5 of its own size). fillAfter keeps the end
		// angle after the animation, so a zero duration simply snaps the arrow to toAngel.
		RotateAnimation animation = new RotateAnimation(formAngel, toAngel, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		animation.setDuration(duration);
		animation.setFillAfter(true);
		image_product_price_default.startAnimation(animation);
		animation.start();
	}

	// 设置二级分类
	private void setSecondCatefory() {
		// Tapping the bar while the popup is open closes it. Otherwise initPop rebuilds the popup
		// from the current sub-categories.
		if (isShowPopu) {
			isShowPopu = false;
			img_second_category.setBackgroundResource(R.drawable.icon_down);
			mPopup.dismiss();
		} else {
			isShowPopu = true;
			initPop(this);
			// When there are no sub-categories, initPop builds nothing. The popup is then shown
			// only if an earlier one still exists, and a null mPopup clears the flag again.
			if (mPopup != null) {
				mPopup.showAsDropDown(ll_all, 0, 0);
				isShowPopu = true;
			} else {
				isShowPopu = false;
			}
			img_second_category.setBackgroundResource(R.drawable.icon_up);
		}
	}

	private void initPop(Context context) {
		// Needs a loaded, non-empty subCategoryList; otherwise mPopup is left as it was.
		boolean isShow = subCategoryList != null && subCategoryList.size() > 0;
		if (isShow) {
			SecondCategoryAdapter secondCategoryAdapter = new SecondCategoryAdapter(this, subCategoryList);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View pop = inflater.inflate(R.layout.popu_product, null, false);
			GridView grid = (GridView) pop.findViewById(R.id.gv_show_second_category);
			grid.setAdapter(secondCategoryAdapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A pick switches entryId to that sub-category and reloads from page 0 with
					// the current sort, so later pulls and sorts stay in the chosen sub-category.
					entryId = subCategoryList.get(position).getCategoryId();
					tv_second_category.setText(subCategoryList.get(position).getCategoryName());
					pageIndex = 0;
					kr_prod_list_refresh.enableFooterRefresh(true);
					initData(null, entryId, sortFile, seque, pageIndex);
					mPopup.dismiss();
					img_second_category.setBackgroundResource(R.drawable.icon_down);
					isShowPopu = false;
				}
			});

			int height = ViewGroup.LayoutParams.FILL_PARENT;
			int width = ViewGroup.LayoutParams.FILL_PARENT;
			// The popup fills the parent, and passing true makes it focusable so it receives
			// touches first.
			mPopup = new PopupWindow(pop, width, height, true);
			mPopup.setOutsideTouchable(true);
			// An empty ColorDrawable background is set with outside touches enabled so they can
			// dismiss the popup. onDismiss then clears isShowPopu however the popup was closed.
			ColorDrawable dw = new ColorDrawable();
			mPopup.setBackgroundDrawable(dw);
			mPopup.update();
			mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isShowPopu = false;
				}
			});
		}
	}

	/**
	 * 展示gridlayout
	 *
	 * @param products 数据源
	 */
	private void showGridlayout(List<Product> products, ProductList productList) {
		// The adapter is created on first use and kept. Later calls only hand it the items and
		// refresh.
		if (prodListAdapter == null) {
			prodListAdapter = new ProductListAdapter(this);
			rv_product_recycler_view.setAdapter(prodListAdapter);
		}
		//只有type为3时设置头部
		if ("3".equals(type)) {
			// The header is taken from the latest ProductList, so a reload also refreshes it.
			prodListAdapter.setHeader(productList);
		}
		prodListAdapter.setItems(products);
		prodListAdapter.notifyDataSetChanged();
	}

	//设置选中状态
	private void setCurrentItem(View view) {
		// Keeps at most one tab selected: the previous tab is unselected before the new one is
		// marked.
		if (currentItemView != null) {
			currentItemView.setSelected(false);
		}
		view.setSelected(true);
		currentItemView = view;
	}


	//下拉刷新接口实现
	@Override
	public void onHeaderRefresh(KMPullRefreshView view) {
		// Footer loading is turned back on and the list restarts at page 0 with the current sort
		// and sub-category.
		kr_prod_list_refresh.enableFooterRefresh(true);
		pageIndex = 0;
		initData(null, entryId, sortFile, seque, pageIndex);
	}

	@Override
	public void onFooterRefresh(final KMPullRefreshView view) {
		// With at least one product, the next page is requested. With none, the indicator is
		// closed and footer loading switched off after a 500 ms delay posted on the view.
		if (products.size() != 0 || products.size() > 0) {
			initData(null, entryId, sortFile, seque, pageIndex + 1);
		} else {
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.onRefreshComplete();
					view.enableFooterRefresh(false);
				}
			}, 500);
		}
	}


	/**
	 * 显示底部分享的dialog
	 */
	private void showShareDialog() {
		// The first call builds the sheet, with this activity as the listener for its four share
		// items. Later calls show the existing sheet until dismissDialog clears it.
		if (shareDialog == null) {
			LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.dialog_share, null);
			dialogLayout.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
			dialogLayout.findViewById(R.id.tv_share_wx_friends).setOnClickListener(this);
			dialogLayout.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
			dialogLayout.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
			shareDialog = ActionSheet.createDownDialog(this, dialogLayout);
		} else {
			shareDialog.show();
		}
	}

	/**
	 * 获取分享的图片或者Logo
	 *
	 * @param v
	 */
	private void shareGetImgBitmap(final View v) {
		// Every target except tv_share_qzone needs a bitmap. The cached top image is used if
		// present; otherwise it is downloaded off the main thread, falling back to bg_morentu when
		// decoding returns null or the stream throws. The qzone path passes null because
		// share2Qzone takes the image URL instead.
		if (v.getId() != R.id.tv_share_qzone) {
			Bitmap bitmap = BitmapHelper.getBitmapFromCache(
					productList.getTopImage(), R.drawable.bg_morentu);
			if (bitmap == null) {
				//异步加载图片
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected Bitmap doInBackground(Void... params) {
						Bitmap bitmap;
						InputStream in = null;
						try {
							in = new URL(productList.getTopImage()).openStream();
							bitmap = BitmapFactory.decodeStream(in);
							if (bitmap == null) {
								bitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
							}
						} catch (IOException e) {
							bitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
							e.printStackTrace();
						} finally {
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
					protected void onPostExecute(Bitmap bitmap) {
						// onPostExecute runs on the main thread, so the share helper is called
						// there with the downloaded or fallback bitmap.
						shareDialogItemClick(v, bitmap);
						super.onPostExecute(bitmap);
					}
				}.execute();
			} else {
				shareDialogItemClick(v, bitmap);
			}
		} else {
			shareDialogItemClick(v, null);
		}
	}

	/**
	 * @param v
	 * @param bitmap 分享的图片或者Logo
	 */
	private void shareDialogItemClick(View v, Bitmap bitmap) {
		// shortContent is built once from getTopInfo and cut to its first 30 chars: a 45-char text
		// keeps characters 0 to 29, and a 20-char text stays whole. Once it is non-empty it is
		// reused for every later share.
		if (TextUtils.isEmpty(shortContent)) {
			String text = productList.getTopInfo();
			if (text.length() > 30) {
				shortContent = text.substring(0, 30);
			} else {
				shortContent = text;
			}
		}
		//分享内容
		switch (v.getId()) {
			case R.id.tv_share_wechat:
			case R.id.iv_pd_wechat:
				WeChatShare.getInstantce(this).shareToWeChat(shareLink, titleName, shortContent, bitmap);
				break;
			case R.id.tv_share_wx_friends:
				WeChatShare.getInstantce(this).shareFriendCircle(shareLink, titleName, shortContent, bitmap);
				break;
			case R.id.tv_share_qzone:
				QzoneShareUtil.getInstantce(this).share2Qzone(titleName, shortContent, shareLink, productList.getTopImage());
				break;
			case R.id.tv_share_weibo:
				new SinaShare(this)
						.setTextObj(titleName + "    " + shortContent)
						.setImageObj(bitmap)
						.setWebpageObj(titleName, shortContent, bitmap, shareLink).shareToSinaWibo();
			default:
				break;
		}
		// Every share path ends by closing the sheet and dropping the reference to it.
		dismissDialog();
	}

	/**
	 * 隐藏
	 */
	private void dismissDialog() {
		// The field is cleared only while the dialog is showing, so a sheet the user has already
		// closed keeps its reference and is shown again by showShareDialog.
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
			shareDialog = null;
		}
	}
}
