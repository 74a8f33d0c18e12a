/*
 * An activity without the default title layout that calls finish as soon as its views are
 * initialized, so it closes right after opening.
 */
package com.dalvivex.module.self.activity;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;

public class EmptyAct extends BaseActivity {
    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_empty;
    }

    @Override
    protected void initViews() {
        finish();
    }
}
