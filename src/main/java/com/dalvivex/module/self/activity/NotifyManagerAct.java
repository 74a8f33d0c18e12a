/*
 * Handles a notification tap. It reads a BaiDuPush bean from its intent. If App reports a live
 * MainTabAct, the bean goes to NotificationUtils.dealClickNotify with that activity. If not,
 * SplashAct starts and carries the bean. The activity finishes itself right away in either case.
 */
package com.dalvivex.module.self.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalvivex.R;
import com.dalvivex.SplashAct;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.home.domain.BaiDuPush;
import com.dalvivex.utils.NotificationUtils;

public class NotifyManagerAct extends BaseActivity {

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
        Intent comIntent = getIntent();
        BaiDuPush baiDuPush = (BaiDuPush) comIntent.getSerializableExtra("bai_du_push_bean");
        // Clearing the extra after reading means later reads of this intent find no bean.
        comIntent.removeExtra("bai_du_push_bean");
        Activity act = App.getInstance().containsAct(MainTabAct.class);
        if (act != null) {
            // When the main screen is alive but the bean is null, nothing is dispatched.
            if (baiDuPush != null) {
                NotificationUtils.dealClickNotify(act, baiDuPush);
            }
        } else {
            Intent intent = new Intent(this, SplashAct.class);
            // The bean is forwarded as is, even when null.
            intent.putExtra("bai_du_push_bean", baiDuPush);
            startActivity(intent);
        }
        this.finish();
    }
}
