/*
 * Base for fragments that inflate their view once and keep it in mView, returning the same view on
 * later onCreateView calls. isPrepared is set after initViews. initViewsFroLazy runs once, after
 * both the prepared view and a setUserVisibleHint(true) call exist, whichever comes second.
 */
package com.dalvivex.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvivex.R;

import butterknife.ButterKnife;

/**
 * Fragment 基类: 视图只创建一次, 支持懒加载 (initViewsFroLazy 在第一次对用户可见时调用)
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected View mView;

    /**
     * 是否对用户可见
     */
    protected boolean isVisible;

    /**
     * 视图是否已经初始化
     */
    protected boolean isPrepared;

    /**
     * 是否已经懒加载过
     */
    protected boolean mHasLoadedOnce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视图已创建过 (如 ViewPager 中再次显示), 直接复用
        if (mView != null) {
            // A View can have only one parent, so the view is detached from its old container
            // before it is returned for reuse.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        initBeforeSetContentView(savedInstanceState);
        if (isUseDefaultTitleLayout()) {
            mView = inflater.inflate(R.layout.layout_public_frg_with_title, container, false);
            FrameLayout fl_content = (FrameLayout) mView.findViewById(R.id.fl_content);
            // There is no zero check here as there is in BaseActivity, so getChildInflateLayout
            // must return a real layout.
            inflater.inflate(getChildInflateLayout(), fl_content, true);
        } else {
            mView = inflater.inflate(getChildInflateLayout(), container, false);
        }
        ButterKnife.bind(this, mView);
        initViews();
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible starts false and changes only here, so initViewsFroLazy never runs unless
        // setUserVisibleHint(true) is called.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // Example: a ViewPager preloads a page with the hint false, so the call from onCreateView
        // skips the load. A later swipe sends true and the load runs, and mHasLoadedOnce blocks
        // repeats.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            initViewsFroLazy();
            mHasLoadedOnce = true;
        }
    }

    /**
     * 是否使用默认布局
     */
    protected boolean isUseDefaultTitleLayout() {
        return true;
    }

    /**
     * 在创建视图之前调用
     */
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
    }

    protected abstract int getChildInflateLayout();

    protected abstract void initViews();

    /**
     * 懒加载: 第一次对用户可见时调用
     */
    protected void initViewsFroLazy() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits for onDestroy because mView and its bindings are reused across
        // onCreateView calls.
        ButterKnife.unbind(this);
    }
}
