/*
 * Base for screens. onCreate registers the activity with App and runs initBeforeSetContentView. It
 * then builds the content from the shared title layout plus the child layout, or the child layout
 * alone, and binds views with ButterKnife. Last, it either redirects to LoginAct or calls
 * initViews. Subclasses supply the layout id and initViews, and may override the title, login and
 * pre-layout hooks; onDestroy undoes the binding and the App registration.
 */
package com.dalvivex.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.T;

import butterknife.ButterKnife;

/**
 * Activity 基类: 默认标题栏, 视图绑定, 登录判断
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These title views are found only in initTitle, so they stay null, and the title helpers
     * fail, when isUseDefaultTitleLayout returns false.
     */
    protected TextView tv_public_title_right;
    private View public_title_left;
    private View public_title_right;
    private ImageView iv_public_title_right;
    private TextView public_title_middle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        initBeforeSetContentView(savedInstanceState);
        int layoutId = getChildInflateLayout();
        if (isUseDefaultTitleLayout()) {
            setContentView(R.layout.layout_public_with_title);
            initTitle();
            if (layoutId != 0) {
                FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
                // With attachToRoot true, the child layout is added inside fl_content below the
                // title bar.
                LayoutInflater.from(this).inflate(layoutId, fl_content, true);
            }
        } else if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding runs after both layouts are inflated, so bindings can find title views and child
        // views alike.
        ButterKnife.bind(this);
        // 需要登录的界面, 未登录时跳转到登录
        if (isJumpToLogin() && isUnLogged()) {
            // When redirected, the activity finishes and returns before initViews, so initViews
            // never runs without a token. onDestroy still removes the activity from App's list.
            startActivity(new Intent(this, LoginAct.class));
            finish();
            return;
        }
        initViews();
    }

    private void initTitle() {
        public_title_left = findViewById(R.id.public_title_left);
        public_title_right = findViewById(R.id.public_title_right);
        iv_public_title_right = (ImageView) findViewById(R.id.iv_public_title_right);
        tv_public_title_right = (TextView) findViewById(R.id.tv_public_title_right);
        public_title_middle = (TextView) findViewById(R.id.public_title_middle);
        public_title_left.setOnClickListener(this);
        public_title_right.setOnClickListener(this);
    }

    /**
     * 是否使用默认标题栏
     */
    protected boolean isUseDefaultTitleLayout() {
        return true;
    }

    /**
     * 在 setContentView 之前调用
     */
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
    }

    /**
     * @return 内容布局, 0 表示没有
     */
    protected abstract int getChildInflateLayout();

    protected abstract void initViews();

    /**
     * 是否需要登录才能进入
     */
    protected boolean isJumpToLogin() {
        return false;
    }

    /**
     * 已登录返回 true; 未登录则跳转到登录并返回 false
     */
    protected boolean isLogged() {
        // Unlike the check in onCreate, this shows a short message and opens LoginAct but leaves
        // the current activity open.
        if (isUnLogged()) {
            T.instance.tShort("请先登录");
            startActivity(new Intent(this, LoginAct.class));
            return false;
        }
        return true;
    }

    protected boolean isUnLogged() {
        // A missing token_string preference defaults to an empty string, so a missing token and an
        // empty token both count as logged out.
        return TextUtils.isEmpty(PreferenceHelper.getString("token_string", ""));
    }

    protected void showTitleLeftBtn() {
        public_title_left.setVisibility(View.VISIBLE);
    }

    protected void setTitleMiddleText(String text) {
        public_title_middle.setText(text);
    }

    protected void showTitleRightText(String text) {
        public_title_right.setVisibility(View.VISIBLE);
        iv_public_title_right.setVisibility(View.GONE);
        tv_public_title_right.setVisibility(View.VISIBLE);
        tv_public_title_right.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Only the left button is handled here. The right button also gets this listener, so
        // subclasses that handle it should call super to keep the back behaviour.
        if (v.getId() == R.id.public_title_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        App.getInstance().removeActivity(this);
    }
}
