/*
 * Builds a dialog with a given theme and content view, sized in dp and centred in its window.
 * Negative width or height values pass straight through as layout constants such as MATCH_PARENT
 * (-1) or WRAP_CONTENT (-2); zero and positive values are converted from dp to pixels.
 */
package com.dalvivex.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalvivex.utils.DimensUtil;

public class CustomDialog extends Dialog {

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @param layout
	 *            布局
	 * @param style
	 *            样式
	 */
	public CustomDialog(Context context, int width, int height, View layout,
			int style) {
		super(context, style);
		// The owner activity is set only when the context is an Activity; other contexts leave it
		// unset.
		Activity activity = context instanceof Activity ? (Activity) context
				: null;
		if (activity != null) {
			setOwnerActivity(activity);
		}

		setContentView(layout);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		// 设置宽度
		if (width < 0) {
			params.width = width;
		} else {
			params.width = DimensUtil.dip2px(context, width);
		}

		// 设置高度
		if (height < 0) {
			params.height = height;
		} else {
			params.height = DimensUtil.dip2px(context, height);
		}

		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

}
