/*
 * Shows a paged list of collected articles with pull-to-refresh, load-more and an edit mode for
 * multi-select deletion. getArticleData fetches one page and merges it into collectList, replacing
 * the list on page 0 and appending on later pages; the header and footer refresh callbacks move
 * pageIndex and trigger it. The host calls edit(), which toggles edit mode through
 * handlerEditOrCancel by setting every item's SelectedStatus and showing the select/delete bar.
 * While editing, item taps toggle selection and keep selectedList and the select-all tag in step
 * with the items. Delete sends the selected ids as one comma-joined string and, on success,
 * removes those items locally.
 */
package com.dalvivex.module.self.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.home.domain.SelectedStatus;
import com.dalvivex.module.self.activity.MyCollectAct;
import com.dalvivex.module.self.adapter.MyCollectArticleAdapter;
import com.dalvivex.module.self.domain.MyCollectArticle;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 精华文章
 */
public class GoodArticleFrg extends BaseFragment implements KMPullRefreshView.OnHeaderRefreshListener,
		KMPullRefreshView.OnFooterRefreshListener {
	@Bind(R.id.lv_collect)
	ListView lv_collect;
	@Bind(R.id.ptr_collect_refresh)
	LinearLayout ptr_collect_refresh;
	@Bind(R.id.ll_select_and_delete)
	LinearLayout ll_select_and_delete;
	@Bind(R.id.tv_select_all)
	TextView tv_select_all;// 全选
	@Bind(R.id.tv_delete)
	TextView tv_delete;// 删除
	@Bind(R.id.collect_nodata)
	TextView collect_nodata;
	@Bind(R.id.kr_collect_refresh)
	KMPullRefreshView kr_collect_refresh;
	/**
	 * Built over the same collectList instance, so the list is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private MyCollectArticleAdapter adapter;
	private List<Reviews> collectList;
	/**
	 * Holds exactly the items whose status is Selected; its size is compared with collectList to
	 * decide the select-all icon.
	 */
	private List<Reviews> selectedList = new ArrayList<Reviews>();
	private TextView collect_title_right;
	/**
	 * Passed unchanged to contentCollect together with the ids being deleted.
	 */
	private int type = 2;
	/**
	 * Zero-based page last requested: header refresh resets it to 0, footer refresh increments it,
	 * and a failed load rolls it back.
	 */
	private int pageIndex = 0;

	public static GoodArticleFrg getInstance() {
		return new GoodArticleFrg();
	}

	@Override
	protected int getChildInflateLayout() {
		return R.layout.act_collect;
	}

	@Override
	protected void initViews() {
		collect_title_right = (TextView) getActivity().findViewById(R.id.tv_collect_title_right);
		tv_delete.setPadding(10, 10, 10, 10);
		// The request is asynchronous, so collectList and the adapter below already exist when the
		// response is handled.
		getArticleData(getActivity(), pageIndex);

		tv_select_all.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		collectList = new ArrayList<Reviews>();
		adapter = new MyCollectArticleAdapter(getActivity(), collectList);
		kr_collect_refresh.setOnHeaderRefreshListener(this);
		kr_collect_refresh.setOnFooterRefreshListener(this);
		kr_collect_refresh.enableFooterRefresh(true);
		kr_collect_refresh.enableHeaderRefresh(true);
		kr_collect_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));
		lv_collect.setAdapter(adapter);
		lv_collect.setDivider(null);
		lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hidden means edit mode is off, so a tap opens the article; any other status
				// means edit mode, so the tap toggles selection instead.
				if (collectList.get(position).getSelectedStatus() == SelectedStatus.Hidden) {
					Intent intent = new Intent(getActivity(), ContentAct.class);
					intent.putExtra("reviews_id", collectList.get(position).getId());
					intent.putExtra("is_topic_content", 0);
					startActivity(intent);
				} else {
					handlerSelected(view, position);
				}

			}
		});
	}

	private void getArticleData(Context context, final int mPageIndex) {
		SelfDataTool.getInstance().getMyCollectArticle(context, mPageIndex, new VolleyCallBack<MyCollectArticle>() {

			@Override
			public void loadSucceed(MyCollectArticle result) {
				if (result != null) {
					kr_collect_refresh.onRefreshComplete();

					if (result.isSuccess()) {
						if (collectList == null) {
							collectList = result.getCollectList();
						} else {
							// Page 0 replaces the list; later pages append, and an empty later
							// page disables load-more, e.g. page 3 returning no items stops
							// further footer loads.
							if (mPageIndex == 0) {
								collectList.clear();
								collectList.addAll(result.getCollectList());
							} else {
								collectList.addAll(result.getCollectList());
								if (result.getCollectList().size() == 0) {
									kr_collect_refresh.enableFooterRefresh(false);
								}
							}
						}
						if (collectList == null || collectList.size() == 0) {
							collect_nodata.setVisibility(View.VISIBLE);
							collect_nodata.setText("您还没有收藏好文哦");
							collect_title_right.setVisibility(View.INVISIBLE);
						} else {
							collect_nodata.setVisibility(View.GONE);
							collect_title_right.setVisibility(View.VISIBLE);

						}
						// The response can arrive after the fragment has left its activity, so the
						// null check avoids a crash; the cast requires the host to be
						// MyCollectAct.
						if (getActivity() != null) {
							((MyCollectAct) getActivity()).showEditButton();
						}
						adapter.notifyDataSetChanged();
					} else {
						T.instance.tShort(result.getData());
					}
				}
			}

			@Override
			public void loadFailed(VolleyError volleyError) {
				L.e(volleyError.toString());
				kr_collect_refresh.onRefreshComplete();
				// Roll back only when no newer request has moved pageIndex: if the footer moved it
				// to 2 and page 2 fails, it returns to 1 so the next footer pull asks for page 2
				// again. A failure on page 0 leaves it at 0.
				if (mPageIndex > 0 && mPageIndex == pageIndex) {
					pageIndex = mPageIndex - 1;
				}
				T.instance.tShort("请求失败,请检查网络");
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_select_all:
				handlerSelectedAll();
				adapter.notifyDataSetChanged();
				break;
			case R.id.tv_delete:
				// With nothing selected the click sends no request.
				if (selectedList.size() > 0) {
					ClubDataTool.getInstance().contentCollect(getActivity(), getDeleteArticleIds(), type, new VolleyCallBack<BaseResponse>() {

						@Override
						public void loadSucceed(BaseResponse result) {
							if (result != null && result.isSuccess()) {
								// Success is reported by an empty data field; any non-empty data
								// is shown as a message and nothing is removed.
								if (TextUtils.isEmpty(result.getData())) {
									deleteListItem();
									// deleteListItem has already cleared selectedList, so this
									// turns the delete button gray; if the list became empty it
									// has also left edit mode.
									changeDelType(selectedList);
									adapter.notifyDataSetChanged();
									T.instance.tShort("删除成功");

									if (collectList == null || collectList.size() == 0) {
										collect_nodata.setVisibility(View.VISIBLE);
										collect_nodata.setText("您还没有收藏好文哦");
										collect_title_right.setVisibility(View.INVISIBLE);
										collect_title_right.setText("编辑");
									}
									adapter.notifyDataSetChanged();
								} else {
									T.instance.tShort(result.getData());
								}
							}
						}

						@Override
						public void loadFailed(VolleyError volleyError) {
							T.instance.tShort("删除失败");
						}
					});
				}
				break;
			default:
				break;
		}
	}

	/** 处理编辑或取消事件 */
	private boolean handlerEditOrCancel() {
		// Returns true only when this call enters edit mode.
		boolean editing = false;
		// The visibility of the select/delete bar is the edit-mode flag.
		if (ll_select_and_delete.isShown()) {
			selectedList.clear();
			changeSelectedStatus(SelectedStatus.Hidden);
			ll_select_and_delete.setVisibility(View.GONE);
			// Refresh and load-more are disabled while editing so that paging cannot change the
			// list during a selection.
			kr_collect_refresh.enableFooterRefresh(true);
			kr_collect_refresh.enableHeaderRefresh(true);

		} else {
			changeSelectedStatus(SelectedStatus.Unselected);
			ll_select_and_delete.setVisibility(View.VISIBLE);
			kr_collect_refresh.enableFooterRefresh(false);
			kr_collect_refresh.enableHeaderRefresh(false);
			// Entering edit mode starts with nothing selected, so the select-all state is cleared.
			tv_select_all.setTag(null);
			changeSelectedAllIcon(R.drawable.btn_choose_normal);
			editing = true;
		}
		return editing;
	}

	/** listview中单项被选择 */
	private void handlerSelected(View view, int position) {
		RadioButton rb_article_selected = (RadioButton) view.findViewById(R.id.rb_article_selected);
		switch (collectList.get(position).getSelectedStatus()) {
			case Selected:
				// Unselecting from a full selection clears the select-all state: with 3 of 3
				// selected, one tap leaves 2 of 3, an empty tag and the normal icon.
				if (selectedList.size() == collectList.size()) {
					tv_select_all.setTag(null);
					changeSelectedAllIcon(R.drawable.btn_choose_normal);
				}
				selectedList.remove(collectList.get(position));
				collectList.get(position).setSelectedStatus(SelectedStatus.Unselected);
				rb_article_selected.setChecked(false);
				break;
			case Unselected:
				selectedList.add(collectList.get(position));
				collectList.get(position).setSelectedStatus(SelectedStatus.Selected);
				rb_article_selected.setChecked(true);
				// Selecting the last unselected item turns select-all on, e.g. reaching 3 of 3.
				if (selectedList.size() == collectList.size()) {
					tv_select_all.setTag(true);
					changeSelectedAllIcon(R.drawable.btn_choose_press);
				}
				break;
		}
		changeDelType(selectedList);
	}

	/** 改变删除按钮的背影和颜色及内间距 大于0--元--红色，反之亦是 */
	private void changeDelType(List<Reviews> selectedList) {
		// Red while at least one item is selected, gray otherwise; padding is set again because a
		// new background can replace the view's padding.
		if (selectedList.size() > 0) {
			tv_delete.setBackgroundResource(R.drawable.shape_round_red_bg);
			tv_delete.setTextColor(getResources().getColor(R.color.color_main_white));
			tv_delete.setPadding(10, 10, 10, 10);
		} else {
			tv_delete.setBackgroundResource(R.drawable.shape_rectangle_round_gray_bg);
			tv_delete.setTextColor(getResources().getColor(R.color.color_dark_line));
			tv_delete.setPadding(10, 10, 10, 10);
		}
	}

	/** 改变全选按钮图标 */
	private void changeSelectedAllIcon(int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so its minimum size
		// is used.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_select_all.setCompoundDrawables(drawable, null, null, null);
	}

	/** 改变选择状态 */
	private void changeSelectedStatus(SelectedStatus status) {
		for (int i = 0; i < collectList.size(); i++) {
			collectList.get(i).setSelectedStatus(status);
		}
	}

	/** 全选或返选 */
	private void handlerSelectedAll() {
		// A null tag means not everything is selected, so the click selects all; otherwise it
		// clears every selection.
		if (tv_select_all.getTag() == null) {
			tv_select_all.setTag(true);
			changeSelectedAllIcon(R.drawable.btn_choose_press);
			changeSelectedStatus(SelectedStatus.Selected);
			selectedList.clear();
			selectedList.addAll(collectList);
		} else {
			tv_select_all.setTag(null);
			changeSelectedAllIcon(R.drawable.btn_choose_normal);
			changeSelectedStatus(SelectedStatus.Unselected);
			selectedList.clear();
		}
		changeDelType(selectedList);
	}

	/** 获取删除的产品ids */
	private String getDeleteArticleIds() {
		StringBuilder sb = new StringBuilder();
		int size = selectedList.size();
		for (int i = 0; i < size; i++) {
			// No comma after the last id: ids 5, 8 and 13 give "5,8,13", and an empty selection
			// gives an empty string.
			if (size - 1 == i) {
				sb.append(selectedList.get(i).getId());
			} else {
				sb.append(selectedList.get(i).getId() + ",");
			}
		}
		return sb.toString();
	}

	/** 删除list中已选的item */
	private void deleteListItem() {
		for (int i = 0; i < selectedList.size(); i++) {
			// Each selected item is removed from collectList by equality, then the selection is
			// cleared.
			collectList.remove(selectedList.get(i));
		}
		selectedList.clear();

		// Nothing left to edit, so edit mode is closed and refresh is enabled again.
		if (collectList.size() == 0) {

			handlerEditOrCancel();
		}
	}

	/**
	 * 编辑按钮
	 */
	public boolean edit() {
		boolean edited = false;
		// Edit mode can only be toggled while items are loaded; the result is true only when this
		// call enters edit mode.
		if (collectList != null && collectList.size() != 0) {
			edited = handlerEditOrCancel();
		} else {
			T.instance.tShort("还没有收藏好文");
		}
		return edited;
	}

	@Override
	public void onHeaderRefresh(KMPullRefreshView view) {
		// Load-more is enabled again because an earlier empty page may have disabled it.
		kr_collect_refresh.enableFooterRefresh(true);
		pageIndex = 0;
		getArticleData(null, pageIndex);
	}

	@Override
	public void onFooterRefresh(final KMPullRefreshView view) {
		// With no items there is nothing to page past: pageIndex returns to 0 and, after 500 ms,
		// the footer is closed and disabled.
		if (collectList.size() == 0 && collectList.size() <= 0) {
			pageIndex = 0;
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.onRefreshComplete();
					view.enableFooterRefresh(false);
				}
			}, 500);
		} else {
			// The page is advanced before the request; loadFailed moves it back if that page
			// fails.
			pageIndex = pageIndex + 1;
			getArticleData(null, pageIndex);

		}
	}

	/**
	 * 编辑按钮是否显示
	 */

	public boolean showEditButton() {
		// True only when a list exists and holds at least one item.
		return (collectList != null && collectList.size() > 0);

	}

	/**
	 * 编辑按钮是否处于编辑状态
	 * 
	 * @return true:正在编辑
	 */

	public boolean isEditing() {
		return ll_select_and_delete.isShown();
	}
}
