package com.dalvivex.module.self.activity;

import com.dalvivex.base.BaseActivity;

/**
 * Uses layout id 0 and sets up no views.
 */
public class EvaluateAct extends BaseActivity{
    @Override
    protected int getChildInflateLayout() {
        return 0;
    }

    @Override
    protected void initViews() {

    }
}
