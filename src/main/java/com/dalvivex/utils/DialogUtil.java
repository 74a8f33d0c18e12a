/*
 * Builds dialogs from layout resources wrapped in CustomDialog. It offers a loading dialog that
 * ignores touches outside it, a two-button confirm dialog with an optional subtitle, and an
 * upgrade prompt whose text area has a capped height. Each factory only creates and fills the
 * dialog: the caller must show it, and any dismissing on a click is left to the listeners passed
 * in.
 */
package com.dalvivex.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.views.CustomDialog;

public class DialogUtil {

    public static Dialog createLoading(Context context) {
        View view = View.inflate(context, R.layout.layout_loading, null);
        // 88 and 88 fill the argument positions that the other factories fill with WRAP_CONTENT.
        CustomDialog load = new CustomDialog(context, 88, 88, view, R.style.progress_dialog);
        load.setCanceledOnTouchOutside(false);
        return load;
    }

    public static Dialog createSelectedDialog(Context context, String title, String title_sub, String enter, String cancel
            , View.OnClickListener enterlistener, View.OnClickListener cancellistener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_selected, null);
        CustomDialog dialog = new CustomDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.logout_dialog);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_s_title);
        TextView tv_title_sub = (TextView) view.findViewById(R.id.tv_dialog_s_title_sub);
        // A null or empty subtitle hides its row with GONE, so the row takes no space.
        if (TextUtils.isEmpty(title_sub)) {
            tv_title_sub.setVisibility(View.GONE);
        } else {
            tv_title_sub.setVisibility(View.VISIBLE);
            tv_title_sub.setText(title_sub);
        }
        tv_title.setText(title);
        Button bt_enter = (Button) view.findViewById(R.id.bt_dialog_s_enter);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_dialog_s_cancel);
        bt_enter.setText(enter);
        bt_cancel.setText(cancel);
        bt_enter.setOnClickListener(enterlistener);
        bt_cancel.setOnClickListener(cancellistener);
        return dialog;
    }

    public static Dialog createUpgradeDialog(Context context, String tips, View.OnClickListener cancelListener, View.OnClickListener upgradeListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_tips, null);
        CustomDialog dialog = new CustomDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                view, R.style.logout_dialog);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_upgrade_content);
        tvContent.setText(tips);

        // If the measured text is taller than 150 dp, the ScrollView is pinned to that height so
        // the text scrolls. For example, if 150 dp converts to 300 px and the text measures 450
        // px, the ScrollView becomes 300 px high. Shorter text leaves the layout height unchanged.
        int maxViewHeight = DimensUtil.dip2px(context, 150);
        if (DimensUtil.getHeight(tvContent) > maxViewHeight) {
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv_upgrade_content);
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = maxViewHeight;
            scrollView.setLayoutParams(params);
        }

        Button btCancel = (Button) view.findViewById(R.id.bt_upgrade_cancel);
        Button btUpgrade = (Button) view.findViewById(R.id.bt_upgrade);
        // The listeners are passed through unchanged, and a null one leaves its button without a
        // click handler.
        btCancel.setOnClickListener(cancelListener);
        btUpgrade.setOnClickListener(upgradeListener);
        return dialog;
    }
}
