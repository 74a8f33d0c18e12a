/*
 * Runs a help screen with two tab buttons above a ViewPager of question pages, kept in step in
 * both directions: tapping a button pages the pager, and swiping the pager highlights the matching
 * button. initViews highlights the first button straight away and then requests the question list.
 * When the list arrives, initFragment builds both pages from the same QuestionList and opens the
 * page whose index is stored in the highlighted button's tag. currentItemView is the shared state
 * that records which button is highlighted, and every highlight change goes through
 * setCurrentItem.
 */
package com.dalvivex.module.self.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.self.adapter.QuestionViewPagerAdapter;
import com.dalvivex.module.self.domain.QuestionList;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.module.self.fragment.LogisticsQFrg;
import com.dalvivex.module.self.fragment.ShoppingQFrg;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:联系客服
 */

public class OnlineCustomerServiceAct extends BaseActivity {
    @Bind(R.id.bt_shopping_q) Button bt_shopping_q;
    @Bind(R.id.bt_logistics_q) Button bt_logistics_q;

    @Bind(R.id.vp_question_container) ViewPager vp_question_container;

    private List<View> itemViews = new ArrayList<>();
    /**
     * The button that is currently highlighted, or null until the first setCurrentItem call.
     * initFragment reads its tag to choose the opening page.
     */
    private View currentItemView;
    private QuestionList questionList;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_online_service;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("联系客服");
        // initItemView must run before the setCurrentItem call below, because itemViews is empty
        // until it has run and get(0) would throw.
        initItemView();//初始化项目按键集合
        initData();//获取数据
        initListener();//初始化监听器
        // Highlights the first button before any request result is handled, so currentItemView is
        // not null when initFragment reads its tag.
        setCurrentItem(itemViews.get(0));
    }

    private void initData() {
        SelfDataTool.getInstance().getQuestionList(OnlineCustomerServiceAct.this, new VolleyCallBack<QuestionList>() {
            @Override
            public void loadSucceed(QuestionList result) {
                // A null result is dropped without any message. A result that is not successful
                // shows its data text as a toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        questionList = result;
                        initFragment(questionList);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }

    private void initItemView() {
        // Each tag is a page index. It must match the order of the fragments in initFragment (0
        // shopping, 1 logistics) and the order of itemViews, because onPageSelected looks a button
        // up by position.
        bt_shopping_q.setTag(0);
        bt_logistics_q.setTag(1);

        itemViews.add(bt_shopping_q);
        itemViews.add(bt_logistics_q);
    }

    private void initListener() {
        bt_shopping_q.setOnClickListener(this);
        bt_logistics_q.setOnClickListener(this);
    }

    private void initFragment(QuestionList mQuestionList) {
        List<Fragment> frags = new ArrayList<>();
        frags.add(ShoppingQFrg.getInstance(mQuestionList));
        frags.add(LogisticsQFrg.getInstance(mQuestionList));

        vp_question_container.setAdapter(new QuestionViewPagerAdapter(getSupportFragmentManager(), frags));
        // Opens the page of the button already highlighted, without animation, so a tab chosen
        // before the data arrived is kept.
        vp_question_container.setCurrentItem((Integer) currentItemView.getTag(), false);

        //设置页码改变联动滑动事件
        vp_question_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe to page N highlights itemViews[N], which relies on itemViews and the
                // fragments list sharing one order.
                setCurrentItem(itemViews.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_shopping_q:
            case R.id.bt_logistics_q:
                // Before the question list loads, the pager has no adapter and ignores this page
                // change, so the button is highlighted directly on the next line. After loading,
                // onPageSelected may already have done it, and the identity check in
                // setCurrentItem makes the repeat call do nothing.
                vp_question_container.setCurrentItem((Integer) v.getTag(), false);
                setCurrentItem(v);
                break;

            default:
                break;
        }
    }

    private void setCurrentItem(View view) {
        // Re-selecting the same button changes nothing. On the first call currentItemView is null,
        // so only the new button is marked selected.
        if (view != currentItemView) {
            if (currentItemView != null) {
                setItemState(currentItemView, false);
            }

            setItemState(view, true);
            currentItemView = view;
        }
    }

    /**
     * Only the two tab buttons are recognised. Any other view passed in is ignored.
     */
    private void setItemState(View view, boolean isSelected) {
        if (view == bt_shopping_q) {
            bt_shopping_q.setSelected(isSelected);
        } else if (view == bt_logistics_q) {
            bt_logistics_q.setSelected(isSelected);
        }
    }
}
