/*
 * Runs a three-page favourites screen: product, article and video fragments in a ViewPager, each
 * matched by a tab whose label and underline show the selection. Tapping a tab and swiping a page
 * both end in setCurrentItem. That method keeps currentItemView and the tab visuals in step with
 * the pager. Each tab's tag, its index in itemViews and its page position are the same number. A
 * right-hand title button asks the current fragment to switch edit mode and shows its result as
 * "取消" or "编辑". The back key reuses that button to leave edit mode before the screen can close.
 */
package com.dalvivex.module.self.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.home.adapter.HomeViewPagerAdapter;
import com.dalvivex.module.self.fragment.GoodArticleFrg;
import com.dalvivex.module.self.fragment.GoodProdFrg;
import com.dalvivex.module.self.fragment.GoodVideoFrg;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled by MyCollectAct$$ViewBinder from the same package, so they
 * cannot be made private.
 */
public class MyCollectAct extends BaseActivity {
    @Bind(R.id.tv_collect_recommend)
    TextView tv_collect_recommend;
    @Bind(R.id.tv_collect_past)
    TextView tv_collect_past;
    @Bind(R.id.vp_collect_container)
    ViewPager vp_collect_container;
    @Bind(R.id.tv_collect_title_right)
    TextView tv_collect_title_right;
    @Bind(R.id.v_collect_recommend_line)
    View v_collect_recommend_line;
    @Bind(R.id.rl_collect_recommend)
    RelativeLayout rl_collect_recommend;
    @Bind(R.id.v_collect_past_line)
    View v_collect_past_line;
    @Bind(R.id.rl_collect_past)
    RelativeLayout rl_collect_past;
    @Bind(R.id.iv_frg_collect_title_left)
    ImageView iv_frg_collect_title_left;
    @Bind(R.id.rl_collect_video)
    RelativeLayout rl_collect_video;
    @Bind(R.id.tv_collect_video)
    TextView tv_collect_video;
    @Bind(R.id.v_collect_past_video)
    View v_collect_past_video;


    /**
     * Tabs in page order: 0 product, 1 article, 2 video. onPageSelected indexes this list with the
     * page position, so it must hold exactly one tab per page.
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * Tab currently drawn as selected. It is null until the first setCurrentItem, so that first
     * call only selects and has nothing to clear.
     */
    private View currentItemView;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected boolean isJumpToLogin() {
        return true;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_mycollect;
    }

    @Override
    protected void initViews() {
        // initItemView must run first, because the last step reads itemViews.get(0). It also hides
        // every underline, so afterwards only the selected tab shows one.
        initItemView();
        initFragment();
        initListener();
        // Marks the product tab, matching the pager's starting page 0. showEditButton is not
        // called here, so the title button keeps its layout state until a page is selected.
        setCurrentItem(itemViews.get(0));
    }

    private void initItemView() {
        // Tags are Integer page indices; onClick casts them back with (Integer) and passes them to
        // the pager.
        rl_collect_recommend.setTag(0);
        rl_collect_past.setTag(1);
        rl_collect_video.setTag(2);
        itemViews.add(rl_collect_recommend);
        itemViews.add(rl_collect_past);
        itemViews.add(rl_collect_video);
        v_collect_recommend_line.setVisibility(View.INVISIBLE);
        v_collect_past_line.setVisibility(View.INVISIBLE);
        v_collect_past_video.setVisibility(View.INVISIBLE);
    }

    private void initListener() {
        // All five views share this activity's onClick, which dispatches on the view id.
        rl_collect_recommend.setOnClickListener(this);
        rl_collect_past.setOnClickListener(this);
        rl_collect_video.setOnClickListener(this);
        tv_collect_title_right.setOnClickListener(this);
        iv_frg_collect_title_left.setOnClickListener(this);
    }

    private void initFragment() {
        // List order fixes page positions. onClick and showEditButton cast the fragment by
        // position, so reordering these adds makes those casts throw ClassCastException.
        List<Fragment> frgList = new ArrayList<Fragment>();
        GoodProdFrg goodProdFrg = GoodProdFrg.getInstance();
        GoodArticleFrg goodArticleFrg = GoodArticleFrg.getInstance();
        GoodVideoFrg goodVideoFrg = GoodVideoFrg.getInstance();
        frgList.add(goodProdFrg);
        frgList.add(goodArticleFrg);
        frgList.add(goodVideoFrg);

        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getSupportFragmentManager(), frgList);
        vp_collect_container.setAdapter(adapter);
        vp_collect_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes. When the page change came from a tab tap,
                // this is the first call and the later one in onClick does nothing.
                setCurrentItem(itemViews.get(position));

                // Each fragment has its own edit state and its own rule for showing the button, so
                // the title button is rebuilt for the newly visible page.
                showEditButton();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_collect_recommend:
            case R.id.rl_collect_past:
            case R.id.rl_collect_video:
                // Example: tapping rl_collect_past sends tag 1, and the pager jumps to page 1
                // without animation. If that changes the page, onPageSelected has already selected
                // this tab, so the next call returns early.
                vp_collect_container.setCurrentItem((Integer) view.getTag(), false);
                setCurrentItem(view);
                break;
            case R.id.tv_collect_title_right:
                // The current page decides which fragment the edit toggle goes to. The cast below
                // relies on the page order set in initFragment.
                int position = vp_collect_container.getCurrentItem();
                HomeViewPagerAdapter adapter = ((HomeViewPagerAdapter) vp_collect_container.getAdapter());
                Fragment fragment = adapter.getItem(position);

                if (position == 0) {
                    GoodProdFrg goodProdFrg = (GoodProdFrg) fragment;
                    // The fragment's boolean result decides the label: true shows "取消" so the next
                    // tap cancels, false restores "编辑".
                    boolean isEdit = goodProdFrg.edit();
                    if (isEdit) {
                        tv_collect_title_right.setText("取消");
                    } else {
                        tv_collect_title_right.setText("编辑");
                    }
                } else if (position == 1) {
                    GoodArticleFrg goodArticleFrg = (GoodArticleFrg) fragment;
                    boolean isEdit = goodArticleFrg.edit();
                    if (isEdit) {
                        tv_collect_title_right.setText("取消");
                    } else {
                        tv_collect_title_right.setText("编辑");
                    }
                } else if (position == 2) {
                    GoodVideoFrg goodVideoFrg = (GoodVideoFrg) fragment;
                    boolean isEdit = goodVideoFrg.edit();
                    if (isEdit) {
                        tv_collect_title_right.setText("取消");
                    } else {
                        tv_collect_title_right.setText("编辑");
                    }
                }
                break;
            case R.id.iv_frg_collect_title_left:
                // Closes the screen; this is the title bar's left icon.
                this.finish();
                break;
        }
    }


    /**
     * The identity check skips the work when a tab tap and the page-selected callback both report
     * the same tab.
     */
    private void setCurrentItem(View curView) {
        if (curView != currentItemView) {
            if (currentItemView != null) {
                setItemState(currentItemView, false);
            }
            setItemState(curView, true);
            currentItemView = curView;
        }
    }

    /**
     * Compares by reference against the three tab layouts; any other view leaves everything
     * unchanged. The label's selected flag and the underline's visibility move together.
     */
    private void setItemState(View itemView, boolean selected) {
        if (itemView == rl_collect_recommend) {
            tv_collect_recommend.setSelected(selected);
            v_collect_recommend_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        } else if (itemView == rl_collect_past) {
            tv_collect_past.setSelected(selected);
            v_collect_past_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        } else if (itemView == rl_collect_video) {
            tv_collect_video.setSelected(selected);
            v_collect_past_video.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //重写onKeyDown事件拦截，判断是否处于“编辑”状态
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only when the visible button reads "取消" does back act as a cancel tap. super is skipped,
        // so this press does not run the default back handling and the screen stays open. isShown
        // keeps a hidden button from trapping the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && "取消".equals(tv_collect_title_right.getText().toString().trim()) && tv_collect_title_right.isShown()) {
            this.onClick(tv_collect_title_right);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示编辑按钮
     */
    public void showEditButton() {
        // Reads the page and fragment the same way as the title-button click, so the same
        // position-to-type order applies.
        int position = vp_collect_container.getCurrentItem();
        HomeViewPagerAdapter adapter = ((HomeViewPagerAdapter) vp_collect_container.getAdapter());
        Fragment fragment = adapter.getItem(position);
        if (position == 0) {//商品
            GoodProdFrg goodProdFrg = (GoodProdFrg) fragment;
            // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does
            // not shift between pages.
            tv_collect_title_right.setVisibility(goodProdFrg.showEditButton() ? View.VISIBLE : View.INVISIBLE);
            if (goodProdFrg.isEditing()) {//编辑模式
                tv_collect_title_right.setText("取消");
            } else {//正常模式
                tv_collect_title_right.setText("编辑");
            }
        } else if (position == 1) {//文章
            GoodArticleFrg goodArticleFrg = (GoodArticleFrg) fragment;
            tv_collect_title_right.setVisibility(goodArticleFrg.showEditButton() ? View.VISIBLE : View.INVISIBLE);
            if (goodArticleFrg.isEditing()) {//编辑模式
                tv_collect_title_right.setText("取消");
            } else {//正常模式
                tv_collect_title_right.setText("编辑");
            }
        } else if (position == 2) {
            GoodVideoFrg goodVideoFrg = (GoodVideoFrg) fragment;
            tv_collect_title_right.setVisibility(goodVideoFrg.showEditButton() ? View.VISIBLE : View.INVISIBLE);
            if (goodVideoFrg.isEditing()) {//编辑模式
                tv_collect_title_right.setText("取消");
            } else {//正常模式
                tv_collect_title_right.setText("编辑");
            }
        }
    }


}
