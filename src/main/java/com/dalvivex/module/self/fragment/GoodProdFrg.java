/*
 * Shows the user's collected products in a pull-to-refresh list, paging them in through
 * SelfDataTool.getMyCollect and letting the user pick items and remove them through
 * HomeDataTool.collectProd. initViews wires listeners and asks for page 0; header refresh reloads
 * page 0, footer refresh advances pageIndex, and a failed load rolls pageIndex back. The host
 * activity, which must be a MyCollectAct, toggles edit mode through edit(). Entering edit mode
 * sets every product's SelectedStatus to Unselected, shows the select-all/delete bar and blocks
 * both refresh directions; leaving it sets Hidden again. productList and selectedList hold the
 * same Product objects, and the select-all view's tag, null or true, records whether every item is
 * selected.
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
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.domain.SelectedStatus;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.MyCollectAct;
import com.dalvivex.module.self.adapter.MyCollectAdapter;
import com.dalvivex.module.self.domain.MyCollect;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 我的收藏界面中的商品收藏碎片
 */
public class GoodProdFrg extends BaseFragment implements KMPullRefreshView.OnHeaderRefreshListener,
        KMPullRefreshView.OnFooterRefreshListener {

    @Bind(R.id.lv_collect)
    ListView lv_collect;


    /**
     * This is the list handed to the adapter; loads and deletes change it in place so that
     * notifyDataSetChanged picks up the result.
     */
    private List<Product> productList;
    private MyCollectAdapter adapter;

    //全选 & 删除的布局
    @Bind(R.id.ll_select_and_delete)
    LinearLayout ll_select_and_delete;
    @Bind(R.id.tv_select_all)
    TextView tv_select_all;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.kr_collect_refresh)
    KMPullRefreshView kr_collect_refresh;
    @Bind(R.id.collect_nodata)
    TextView collect_nodata;

    private TextView collect_title_right;
    /**
     * Holds references to the Product objects picked in edit mode, so deleting them from
     * productList by remove() matches the same entries.
     */
    private List<Product> selectedList = new ArrayList<>();
    /**
     * Sent unchanged as the third argument of every delete request; nothing in this class alters
     * it.
     */
    private int isMark = 0;//表示用户取消的收藏

    public static GoodProdFrg getInstance() {
        return new GoodProdFrg();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_collect;
    }

    @Override
    protected void initViews() {
        // The title's right-hand view lives in the host activity's layout, not this fragment's, so
        // initViews needs the fragment to be attached.
        collect_title_right = (TextView) getActivity().findViewById(R.id.tv_collect_title_right);
        tv_delete.setPadding(10, 10, 10, 10);
        this.productList = new ArrayList<>();
        tv_select_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // The request is issued before adapter is assigned below; the success callback calls
        // adapter, which relies on Volley delivering the response later on the main thread.
        getData(getActivity(), pageIndex);
        adapter = new MyCollectAdapter(getActivity(), productList);
        lv_collect.setAdapter(adapter);
        lv_collect.setDivider(null);
        kr_collect_refresh.setOnHeaderRefreshListener(this);
        kr_collect_refresh.setOnFooterRefreshListener(this);
        kr_collect_refresh.enableFooterRefresh(true);
        kr_collect_refresh.enableHeaderRefresh(true);
        kr_collect_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(getActivity()));
        lv_collect.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode every item is Unselected or Selected, so a tap toggles its
                // selection instead of opening the detail screen.
                if (productList.get(position).getSelectedStatus() == SelectedStatus.Hidden) {//非编辑状态时跳转到商品详情
                    Intent intent = new Intent(getActivity(), ProductDetailsAct.class);
                    intent.putExtra("product_id", productList.get(position).getProdId());
                    startActivity(intent);
                } else {
                    handlerSelected(view, position);
                }
            }
        });
    }

    /**
     * @param context
     * @param mPageIndex Function: 获取产品列表数据
     */
    private void getData(Context context, final int mPageIndex) {
        SelfDataTool.getInstance().getMyCollect(context, mPageIndex, new VolleyCallBack<MyCollect>() {
            @Override
            public void loadSucceed(MyCollect result) {
                if (result != null) {
                    kr_collect_refresh.onRefreshComplete();
                    if (result.isSuccess()) {
                        if (productList == null) {
                            productList = result.getProductList();
                        } else {
                            // Page 0 replaces the whole list, while later pages append. An empty
                            // later page turns footer loading off, e.g. page 3 returning 0 items,
                            // until onHeaderRefresh turns it back on.
                            if (mPageIndex == 0) {
                                productList.clear();
                                productList.addAll(result.getProductList());
                            } else {
                                productList.addAll(result.getProductList());
                                if (result.getProductList().size() == 0) {
                                    kr_collect_refresh.enableFooterRefresh(false);
                                }
                            }
                        }
                        //如果productList为空，则给一些提示
                        if (null == productList || productList.size() == 0) {
                            collect_nodata.setVisibility(View.VISIBLE);
                            collect_title_right.setVisibility(View.INVISIBLE);
                        } else {
                            collect_nodata.setVisibility(View.GONE);
                            collect_title_right.setVisibility(View.VISIBLE);
                        }
                        // Lets the activity update its edit button from the new list size; the
                        // null check covers a response that arrives after the fragment has been
                        // detached.
                        if (getActivity() != null) ((MyCollectAct) getActivity()).showEditButton();
                        adapter.notifyDataSetChanged();
                    } else {
                        // When the server reports failure, its data field is shown to the user as
                        // the message.
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                // Rolls back only if the failed page is still the current one. For example, with
                // pageIndex 3 a failed request sets it to 2, so the next pull retries page 3; page
                // 0 is never decremented.
                if (mPageIndex > 0 && pageIndex == mPageIndex) {
                    pageIndex--;
                }
                kr_collect_refresh.onRefreshComplete();
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }

    /**
     * 点击事件的方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select_all:
                handlerSelectedAll();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                //选择的商品数目>0才进行删除操作
                if (selectedList.size() > 0) {
                    // The selected ids are sent comma-joined; success requires both isSuccess and
                    // an empty data field, and non-empty data is shown as an error message
                    // instead.
                    HomeDataTool.getInstance().collectProd(getActivity(), getDeleteProductIds(), isMark, new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            if (null != result && result.isSuccess()) {
                                if (TextUtils.isEmpty(result.getData())) {
                                    // deleteListItem also leaves edit mode when the list has just
                                    // become empty.
                                    deleteListItem();//删除Item
                                    adapter.notifyDataSetChanged();
                                    T.instance.tShort("删除成功");
                                    //如果productList为0时，则显示“暂无收藏商品”；并且显示状态改为“编辑”，并隐藏控件
                                    if (productList == null || productList.size() == 0) {
                                        collect_nodata.setVisibility(View.VISIBLE);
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
     * 处理编辑和取消的逻辑
     */
    private boolean handlerEditOrCancel() {
        // Visibility of the select-all/delete bar is the only record of edit mode, so the branch
        // taken depends on whether that bar is currently shown.
        boolean isEditClick = true;//是否进入了编辑状态（退出编辑时返回false）
        if (ll_select_and_delete.isShown()) {//当前是显示状态,这时改为隐藏
            isEditClick = false;
            selectedList.clear();//清空选中列表
            //解除刷新头布局禁止刷新的限制
            kr_collect_refresh.enableFooterRefresh(true);
            kr_collect_refresh.enableHeaderRefresh(true);
            changeSelectedStatus(SelectedStatus.Hidden); //全体隐藏
            ll_select_and_delete.setVisibility(View.GONE);
        } else {//当前是隐藏状态,这时改为显示状态
            changeSelectedStatus(SelectedStatus.Unselected); //全体未选中
            ll_select_and_delete.setVisibility(View.VISIBLE);
            //禁止刷新状态
            kr_collect_refresh.enableFooterRefresh(false);
            kr_collect_refresh.enableHeaderRefresh(false);

            //初始的是否全选的逻辑
            tv_select_all.setTag(null);
            changeSelectedAllIcon(R.drawable.btn_choose_normal);
        }
        return isEditClick;
    }

    /**
     * 处理选择列表的选择
     */
    public void handlerSelected(View view, int position) {
        // The radio button of the tapped row is updated directly, so this path needs no adapter
        // refresh.
        RadioButton rb_posts_selected = (RadioButton) view.findViewById(R.id.rb_posts_selected);
        switch (productList.get(position).getSelectedStatus()) { //判断当前Item处于哪种状态
            case Selected: //如果已经选中,那么就改为未选中状态
                // Checked before removing: if every item was selected (for example 5 of 5),
                // unselecting one must reset the select-all tag and icon.
                if (selectedList.size() == productList.size()) {
                    tv_select_all.setTag(null);
                    changeSelectedAllIcon(R.drawable.btn_choose_normal);
                }
                selectedList.remove(productList.get(position));
                productList.get(position).setSelectedStatus(SelectedStatus.Unselected);
                rb_posts_selected.setChecked(false);
                break;
            case Unselected:  //未选中状态, 改为选中状态
                selectedList.add(productList.get(position));
                productList.get(position).setSelectedStatus(SelectedStatus.Selected);
                rb_posts_selected.setChecked(true);
                // Checked after adding: selecting the last remaining item, for example going from
                // 4 to 5 of 5, marks select-all as on.
                if (selectedList.size() == productList.size()) {
                    tv_select_all.setTag(true);
                    changeSelectedAllIcon(R.drawable.btn_choose_press);
                }
                break;
        }
        changeDelType(selectedList);
    }

    /**
     * @param selectedList 改变删除按钮的样式
     */
    private void changeDelType(List<Product> selectedList) {
        // The delete button turns red with white text when anything is selected and grey
        // otherwise. Padding is reapplied in both branches because setting a background resource
        // can replace the view's padding.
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
     * @param drawableId 动态改变底部全选icon
     */
    private void changeSelectedAllIcon(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_select_all.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * @param status 批量修改选中状态
     */
    private void changeSelectedStatus(SelectedStatus status) {
        for (int i = 0; i < productList.size(); i++) {
            productList.get(i).setSelectedStatus(status);
        }
    }

    /**
     * 处理全选的操作
     */
    private void handlerSelectedAll() {
        // A null tag means not everything is selected yet, so this tap selects all items; a
        // non-null tag clears the selection.
        if (tv_select_all.getTag() == null) {//null = 设置成全部选中
            tv_select_all.setTag(true);
            changeSelectedAllIcon(R.drawable.btn_choose_press);
            changeSelectedStatus(SelectedStatus.Selected);
            selectedList.clear();
            // selectedList becomes a full copy of productList, keeping the two sizes equal, which
            // the checks in handlerSelected rely on.
            selectedList.addAll(productList);
        } else { //未选中全部
            tv_select_all.setTag(null);
            changeSelectedAllIcon(R.drawable.btn_choose_normal);
            changeSelectedStatus(SelectedStatus.Unselected);
            selectedList.clear();
        }
        changeDelType(selectedList);
    }

    /**
     * @return
     * Function: 得到被删除的商品的id，并且以“productId1,productId2,……”的形式返回
     */
    private String getDeleteProductIds() {
        // Joins ids with commas and no trailing comma: ids 12, 7 and 30 give "12,7,30". An empty
        // selection would give "", but the delete handler only calls this when something is
        // selected.
        StringBuilder sb = new StringBuilder();
        int size = selectedList.size();
        for (int i = 0; i < size; i++) {
            if (size - 1 == i) {
                sb.append(selectedList.get(i).getProdId());
            } else {
                sb.append(selectedList.get(i).getProdId()).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 删除选中状态的item
     */
    private void deleteListItem() {
        // Each selected Product is removed from productList by remove(); the selection is then
        // cleared and the delete button styled as disabled.
        for (int i = 0; i < selectedList.size(); i++) {
            productList.remove(selectedList.get(i));
        }
        selectedList.clear();
        changeDelType(selectedList);
        //在列表为空的情况下返回初始的状态
        if (productList.size() == 0) {
            handlerEditOrCancel();
        }
    }

    /**
     * Called by the host activity. It returns true when edit mode is entered, and false when edit
     * mode is left or when there are no products to edit.
     */
    public boolean edit() {
        if (null != productList && productList.size() != 0) {
            return handlerEditOrCancel();
        } else {
            T.instance.tShort("还没有收藏商品");
            return false;
        }
    }

    /**
     * Zero-based page number of the last requested page: header refresh resets it, footer refresh
     * increments it, and loadFailed may step it back.
     */
    private int pageIndex = 0;

    /**
     * 下拉刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // Re-enables footer loading in case an earlier empty page turned it off.
        kr_collect_refresh.enableFooterRefresh(true);
        pageIndex = 0;
        getData(null, pageIndex);
    }

    /**
     * 上拉加载
     *
     * @param view
     */
    @Override
    public void onFooterRefresh(final KMPullRefreshView view) {
        // With no products there is nothing to page from, so no request is made; the footer
        // indicator is ended after 500 ms and footer loading is switched off.
        if (productList.size() == 0 || productList.size() <= 0) {
            pageIndex = 0;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.enableFooterRefresh(false); //禁止上拉加载
                }
            }, 500);
        } else {
            // Increments before requesting; if that request fails, loadFailed decrements it again
            // so the same page is retried.
            pageIndex++;
            getData(null, pageIndex);
        }
    }

    /**
     * @return Function: 返回“编辑”是否显示
     */
    public boolean showEditButton() {
        // True only when at least one product is loaded.
        if (productList != null && productList.size() > 0)
            return true;
        return false;
    }

    /**
     * @return Function: 返回是否处于“取消状态”
     */
    public boolean isEditing() {
        // Uses the same bar-visibility test that handlerEditOrCancel uses to decide between
        // entering and leaving edit mode.
        if (ll_select_and_delete.isShown()) {
            return true;
        }
        return false;
    }
}
