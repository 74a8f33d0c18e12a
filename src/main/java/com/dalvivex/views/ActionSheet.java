/*
 * Three public factories all end in one private builder and differ only in the theme and
 * window-animation style pair they pass. The sheet variant uses its own pair, the share variant
 * another, and the topic variant reuses the share pair unchanged.
 */
package com.dalvivex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalvivex.R;

/**
 * 底部弹出的对话框
 * 每个方法都会创建并显示对话框，调用者保存返回值，之后再次打开时只需调用show()
 */
public class ActionSheet {

    /**
     * Private constructor, so the class is used only through its static factories.
     */
    private ActionSheet() {
    }

    /**
     * 底部选择对话框（拍照/相册、性别、规格选择）
     */
    public static Dialog showSheet(Context context, View content) {
        return show(context, content, R.style.ActionSheet, R.style.ActionSheetAnimation);
    }

    /**
     * 底部分享对话框
     */
    public static Dialog createDownDialog(Context context, View content) {
        return show(context, content, R.style.ActionDown, R.style.DownAnimation);
    }

    /**
     * 话题列表的分享对话框，与createDownDialog相同
     */
    public static Dialog createTopicShareDialog(Context context, View content) {
        return createDownDialog(context, content);
    }

    private static Dialog show(Context context, View content, int theme, int animation) {
        Dialog dialog = new Dialog(context, theme);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);

        // The edited params take effect only through setAttributes, and show() runs after the
        // window is fully configured. Touching outside the dialog cancels it.
        Window window = dialog.getWindow();
        window.setWindowAnimations(animation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, as tall as the content, flush with the bottom edge.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, x and y are offsets from that edge, so zeros leave no gap.
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);

        dialog.show();
        return dialog;
    }
}
