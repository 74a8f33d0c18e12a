/*
 * Shows toasts through two enum constants, each lazily building and reusing its own Toast with
 * centred text; customT instead inflates a fresh titled toast on each call.
 */
package com.dalvivex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvivex.R;
import com.dalvivex.base.App;

public enum T {
	instance,
	T;

	private Toast toast;
	private View toastView;
	
	private void init(){
		// The Toast is built once from the application context, so every tShort and tLong call on
		// the same constant reshows that one Toast instead of making a new one.
		if(toastView == null || toast == null){
			toastView = Toast.makeText(App.getContext(), "", Toast.LENGTH_SHORT).getView();
			if(toastView instanceof ViewGroup) {
				// Centring works only if the default toast view is a ViewGroup whose first child
				// is a TextView; otherwise the text keeps its default gravity.
				View v = ((ViewGroup)toastView).getChildAt(0);
				if(v instanceof TextView) {
					((TextView)v).setGravity(Gravity.CENTER);
				}
			}
			toast = new Toast(App.getContext());
			toast.setView(toastView);
		}
	}
	
	/**
	 * 快捷显示，短时间
	 * 
	 * @param content
	 */
	public void tShort(CharSequence content) {
		init();
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(content);
		toast.show();
	}
	
	/**
	 * 快捷显示，短时间
	 * 
	 * @param resId
	 */
	public void tShort(int resId) {
		init();
		toast.setText(resId);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 快捷显示，长时间
	 * 
	 * @param content
	 */
	public void tLong(CharSequence content) {
		init();
		toast.setText(content);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	
	public void tLong(int resId) {
		init();
		toast.setText(resId);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public void customT(Context context,String title,String content){
		  View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		  TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		  TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
		  // An empty or null content hides its line, leaving only the title in the centred toast.
		  if(TextUtils.isEmpty(content)){
			  tvContent.setVisibility(View.GONE);
		  }else{
			  tvContent.setVisibility(View.VISIBLE);
			  tvContent.setText(content);
		  }
		  tvTitle.setText(title);
		  Toast toast = new Toast(context);
		  toast.setGravity(Gravity.CENTER, 0, 0);
		  toast.setDuration(Toast.LENGTH_SHORT);
		  toast.setView(view);
		  toast.show();
	}
	
}
