/*
 * Shows the user's favourite videos in a paged pull-to-refresh list and lets the user select and
 * remove favourites in an edit mode. initViews wires the views and loads page 0. getData then
 * fills or extends videoList and updates the empty-state text and the host's edit button. Header
 * pulls reload page 0 and footer pulls request the next page. In edit mode, taps toggle each
 * VideoDes's SelectedStatus and mirror it in selectedList, while the select-all view's tag (null
 * or true) records whether everything is selected. Delete sends the selected ids as one
 * comma-joined string and, on success, removes those items locally.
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
import com.dalvivex.module.home.activity.VideoInfoAct;
import com.dalvivex.module.home.domain.SelectedStatus;
import com.dalvivex.module.self.activity.MyCollectAct;
import com.dalvivex.module.self.adapter.MyVideoListAdapter;
import com.dalvivex.module.self.domain.VideoDes;
import com.dalvivex.module.self.domain.VideoList;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏视频Fragment
 *
 */
public class GoodVideoFrg extends BaseFragment implements KMPullRefreshView.OnHeaderRefreshListener, KMPullRefreshView.OnFooterRefreshListener {

	@Bind(R.id.lv_collect)
	ListView lv_collect;
	@Bind(R.id.ll_select_and_delete)
	LinearLayout ll_select_and_delete;
	@Bind(R.id.tv_select_all)
	TextView tv_select_all;
	@Bind(R.id.tv_delete)
	TextView tv_delete;
	@Bind(R.id.collect_nodata)
	TextView collect_nodata;
	@Bind(R.id.kr_collect_refresh)
	KMPullRefreshView kr_collect_refresh;
	/**
	 * Belongs to the host activity's layout, not this fragment's, and is looked up in initViews;
	 * it is hidden whenever the list is empty.
	 */
	private TextView collect_title_right;

	/**
	 * Backing list handed to the adapter; getData replaces its contents with clear and addAll, so
	 * the adapter keeps seeing the same instance.
	 */
	private List<VideoDes> videoList;
	/**
	 * Videos currently marked Selected, kept in step with each item's status. Its size is compared
	 * with videoList's size to decide the select-all icon.
	 */
	private List<VideoDes> selectedList = new ArrayList<>();

	private MyVideoListAdapter adapter;

	/**
	 * Passed as the mark argument of videoCollect when deleting.
	 */
	private int isMark = 2; //删除收藏视频

	/**
	 * Page last requested: header refresh resets it to 0, footer refresh raises it, and a failed
	 * later page steps it back.
	 */
	private int pageIndex = 0;

	/**
	 * 获取Fragment实例
	 */
	public static GoodVideoFrg getInstance() {
		return new GoodVideoFrg();
	}

	@Override
	protected int getChildInflateLayout() {
		return R.layout.act_collect;
	}

	@Override
	protected void initViews() {
		collect_title_right = (TextView) getActivity().findViewById(R.id.tv_collect_title_right);
		tv_delete.setPadding(10, 10, 10, 10);
		videoList = new ArrayList<>();
		tv_select_all.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		// getData's callback calls adapter.notifyDataSetChanged, so it relies on adapter being
		// assigned just below before the response arrives.
		getData(getActivity(),pageIndex);

		adapter = new MyVideoListAdapter(getActivity(), videoList);

		lv_collect.setAdapter(adapter);
		lv_collect.setDivider(null);

		kr_collect_refresh.setOnHeaderRefreshListener(this);
		kr_collect_refresh.setOnFooterRefreshListener(this);
		kr_collect_refresh.enableFooterRefresh(true);
		kr_collect_refresh.enableHeaderRefresh(true);
		kr_collect_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));

		lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hidden status means edit mode is off, so a tap opens the video's detail screen;
				// in edit mode the tap toggles selection instead.
				if (videoList.get(position).getSelectedStatus() == SelectedStatus.Hidden) {
					Intent intent = new Intent(getActivity(), VideoInfoAct.class);
					intent.putExtra("video_id", videoList.get(position).getAdvertId());
					startActivity(intent);
				} else {
					handlerSelected(view, position);
				}
			}
		});
	}

	/**
	 * 获取收藏视频列表
	 */
	private void getData(Context context,int mPageIndex) {
		// mPageIndex is the page this request was for, while pageIndex may have changed by the
		// time a callback runs. That is why the failure paths compare the two before stepping
		// back.
		SelfDataTool.getInstance().videoList(context,mPageIndex, new VolleyCallBack<VideoList>() {
			@Override
			public void loadSucceed(VideoList result) {
				if (result != null) {
					// Stops the pull animation, header or footer, for any non-null result,
					// successful or not.
					kr_collect_refresh.onRefreshComplete();
					if (result.isSuccess()) {
						if (videoList == null) {
							videoList = result.getAdvertList();
						} else {
							// Page 0 replaces the contents and later pages append. An empty later
							// page turns off footer pulls until the next header refresh turns them
							// on again.
							if (mPageIndex == 0) {
								videoList.clear();
								videoList.addAll(result.getAdvertList());
							} else {
								videoList.addAll(result.getAdvertList());
								if (result.getAdvertList().size() == 0) {
									kr_collect_refresh.enableFooterRefresh(false);
								}
							}
						}
						if (videoList == null || videoList.size() == 0) {
							collect_nodata.setVisibility(View.VISIBLE);
							collect_nodata.setText("您还没有收藏视频哦");
							collect_title_right.setVisibility(View.INVISIBLE);
						} else {
							collect_nodata.setVisibility(View.GONE);
							collect_title_right.setVisibility(View.VISIBLE);
						}
						// The host must be MyCollectAct; this lets it update its edit button from
						// the new list state.
						if (getActivity() != null) ((MyCollectAct) getActivity()).showEditButton();
						adapter.notifyDataSetChanged();
					} else {
						// Example: pageIndex was 1 and a footer pull raised it to 2; if page 2
						// fails, pageIndex goes back to 1, so the next pull asks for page 2 again.
						// If a header refresh has already reset pageIndex to 0, the equality check
						// skips the rollback.
						if (mPageIndex > 0 && pageIndex == mPageIndex) pageIndex--;
						T.instance.tShort(result.getData());
					}
				}
			}

			@Override
			public void loadFailed(VolleyError error) {
				L.e(error.toString());
				if (mPageIndex > 0 && pageIndex == mPageIndex) pageIndex--;
				kr_collect_refresh.onRefreshComplete();
				T.instance.tShort("请求失败,请检查网络");
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_select_all://全选
				handlerSelectedAll();
				adapter.notifyDataSetChanged();
				break;
			case R.id.tv_delete://取消收藏视频
				// Nothing is sent while no video is selected.
				if (selectedList.size() > 0) {
					SelfDataTool.getInstance().videoCollect(getActivity(), getDeleteVideoIds(), isMark,new VolleyCallBack<BaseResponse>() {
						@Override
						public void loadSucceed(BaseResponse result) {
							if (result != null && result.isSuccess()) {
								// A success response with non-empty data is shown as a toast, and
								// the list is left unchanged.
								if (TextUtils.isEmpty(result.getData())) {
									deleteListItem();
									adapter.notifyDataSetChanged();
									T.instance.tShort("删除成功");
									// If every video was removed, deleteListItem has already left
									// edit mode; this block sets the empty-state text and resets
									// the title to its non-editing label.
									if (videoList == null || videoList.size() == 0) {
										collect_nodata.setVisibility(View.VISIBLE);
										collect_nodata.setText("您还没有收藏视频哦");
										collect_title_right.setText("编辑");
										collect_title_right.setVisibility(View.INVISIBLE);
									}
									adapter.notifyDataSetChanged();
								} else {
									T.instance.tShort(result.getData());
								}
							}
						}

						@Override
						public void loadFailed(VolleyError error) {
							T.instance.tShort("删除失败");
						}
					});
				}
				break;
		}
	}

	/**
	 * 切换编辑模式
	 *
	 * @return true返回是编辑模式   false为非编辑模式
	 */
	private boolean handlerEditOrCancel() {
		// Returns true only when this call enters edit mode; leaving edit mode returns false.
		boolean entered = false;
		// The visibility of the select/delete panel serves as the edit-mode flag.
		if (ll_select_and_delete.isShown()) { //如果当前显示编辑和删除部分
			selectedList.clear();
			kr_collect_refresh.enableFooterRefresh(true);
			kr_collect_refresh.enableHeaderRefresh(true);
			// Setting every item Hidden restores tap-to-open in the item click listener.
			changeSelectedStatus(SelectedStatus.Hidden);
			ll_select_and_delete.setVisibility(View.GONE);
		} else {
			changeSelectedStatus(SelectedStatus.Unselected);
			ll_select_and_delete.setVisibility(View.VISIBLE);
			// Both pulls stay off while editing; leaving edit mode turns them back on.
			kr_collect_refresh.enableFooterRefresh(false);
			kr_collect_refresh.enableHeaderRefresh(false);
			//全选按钮: normal
			tv_select_all.setTag(null);
			changeSelectedAllIcon(R.drawable.btn_choose_normal);
			entered = true;
		}
		return entered;
	}

	/**
	 * 处理单选
	 *
	 * @param view 被点击的条目
	 * @param position 条目位置
	 */
	public void handlerSelected(View view, int position) {
		// The row's radio button is updated directly, so the change shows without notifying the
		// adapter.
		RadioButton rb_article_selected = (RadioButton) view.findViewById(R.id.rb_article_selected);
		switch (videoList.get(position).getSelectedStatus()) {
			case Selected: //如果选中
				// Checked before the removal: equal sizes mean every video was selected, so
				// deselecting one clears the select-all state. Example: with 3 of 3 selected,
				// tapping one turns the icon normal and leaves 2 selected.
				if (selectedList.size() == videoList.size()) {//需要从全选变为普通
					tv_select_all.setTag(null);
					changeSelectedAllIcon(R.drawable.btn_choose_normal);
				}
				selectedList.remove(videoList.get(position));
				videoList.get(position).setSelectedStatus(SelectedStatus.Unselected);
				rb_article_selected.setChecked(false);
				break;
			case Unselected: //如果没有选中
				selectedList.add(videoList.get(position));
				videoList.get(position).setSelectedStatus(SelectedStatus.Selected);
				rb_article_selected.setChecked(true);
				// Selecting the last unselected video switches select-all on, so a later
				// select-all tap deselects everything.
				if (selectedList.size() == videoList.size()) { //如果选中数量等于视频数量
					tv_select_all.setTag(true);
					changeSelectedAllIcon(R.drawable.btn_choose_press);
				}
				break;
			case Hidden:
				break;
		}
		changeDelType(selectedList);
	}

	/**
	 * 改变删除按钮状态
	 *
	 * @param selectedList 当前选中的集合
	 */
	private void changeDelType(List<VideoDes> selectedList) {
		// Red style when at least one video is selected, grey otherwise. Padding is set again
		// because setting a background resource can replace the view's padding with the drawable's
		// own.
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

	/**
	 * 改变全选按钮图标
	 *
	 * @param drawableId 当前全选的状态
	 */
	private void changeSelectedAllIcon(int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		// setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
		// size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_select_all.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 改变每个视频选中的状态
	 *
	 * @param status 新的选中状态
	 */
	private void changeSelectedStatus(SelectedStatus status) {
		for (int i = 0; i < videoList.size(); i++) {
			videoList.get(i).setSelectedStatus(status);
		}
	}

	/**
	 * 处理全选功能
	 */
	private void handlerSelectedAll() {
		// A null tag means not everything is selected, so a tap selects all; a true tag makes the
		// tap clear the selection.
		if (tv_select_all.getTag() == null) { //需要全选
			tv_select_all.setTag(true);
			changeSelectedAllIcon(R.drawable.btn_choose_press);
			changeSelectedStatus(SelectedStatus.Selected);
			selectedList.clear();
			// Filling selectedList with every item keeps its size equal to videoList's size, which
			// handlerSelected relies on.
			selectedList.addAll(videoList);
		} else { // 需要全部都不选
			tv_select_all.setTag(null);
			changeSelectedAllIcon(R.drawable.btn_choose_normal);
			changeSelectedStatus(SelectedStatus.Unselected);
			selectedList.clear();
		}
		changeDelType(selectedList);
	}

	/**
	 * 获取要删除的视频的视频ID
	 *
	 * @return id
	 */
	private String getDeleteVideoIds() {
		// Joins the advert ids with commas and no trailing comma, e.g. ids 4, 7 and 9 give
		// "4,7,9"; an empty selection gives an empty string.
		StringBuilder sb = new StringBuilder();
		int size = selectedList.size();
		for (int i = 0; i < size; i++) {
			if (size - 1 == i) {
				sb.append(selectedList.get(i).getAdvertId());
			} else {
				sb.append(selectedList.get(i).getAdvertId()).append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * 删除选中的Item
	 */
	private void deleteListItem() {
		for (int i = 0; i < selectedList.size(); i++) {
			// remove(Object) matches by equals; selectedList holds items taken from videoList.
			videoList.remove(selectedList.get(i));
		}
		selectedList.clear();
		// The panel is still showing here, so handlerEditOrCancel takes its leave-edit branch.
		if (videoList.size() == 0) {
			handlerEditOrCancel();//删除视频后，自动退出编辑模式
		}
	}

	/**
	 * 切换编辑模式，没有收藏视频时给出提示
	 */
	public boolean edit() {
		boolean editable;
		// With an empty or not-yet-loaded list, this shows a toast and stays out of edit mode.
		if (videoList == null || videoList.size() == 0) {
			T.instance.tShort("还没有收藏视频");
			editable = false;
		} else {
			editable = handlerEditOrCancel();
		}
		return editable;
	}

	@Override
	public void onHeaderRefresh(KMPullRefreshView view) {
		// Turns back on footer pulls that an empty last page may have disabled, then reloads from
		// page 0.
		kr_collect_refresh.enableFooterRefresh(true);
		pageIndex = 0;
		getData(null,pageIndex);
	}

	@Override
	public void onFooterRefresh(final KMPullRefreshView view) {
		// With no videos there is nothing to page through: after 500 ms the footer animation stops
		// and footer pulls are turned off.
		if (videoList.size() == 0 && videoList.size() <= 0){
			pageIndex = 0;
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.onRefreshComplete();
					view.enableFooterRefresh(false);
				}
			}, 500);
		} else {
			// pageIndex is raised before the request; getData steps it back if that page fails.
			pageIndex++;
			getData(null,pageIndex);
		}
	}

	public boolean showEditButton() {
		// True once at least one video is loaded.
		return videoList != null && videoList.size() > 0;
	}

	public boolean isEditing() {
		// Edit mode is read from whether the select/delete panel is shown.
		return ll_select_and_delete.isShown();
	}
}
