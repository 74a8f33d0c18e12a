/*
 * Shows a countdown in a TextView: each tick writes preText plus the remaining time formatted by
 * TimeUtil, and finishing re-enables the view.
 */
package com.dalvivex.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 倒计时
 * KMCountDownTimerImp.java
 */
public class KMCountDownTimerImp extends KMCountDownTimer {
	private TextView mTextView;
	private String preText;

	private String format;

	public KMCountDownTimerImp(TextView textView, String preText, long millisInFuture, long countdownInterval) {
		// The base timer gets an interval 9 ms shorter than requested, e.g. 1000 becomes 991.
		super(millisInFuture, countdownInterval - 9);
		this.mTextView = textView;
		this.preText = preText;
	}

	public KMCountDownTimerImp(TextView textView, String preText, long millisInFuture, long countdownInterval,
			String format) {
		super(millisInFuture, countdownInterval - 9);
		this.mTextView = textView;
		this.preText = preText;
		this.format = format;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// format acts only as a switch: any non-empty value picks getHomeCardSaleTime, and its
		// text is never read.
		if (TextUtils.isEmpty(format)) {
			//这里都需要加上 15毫秒的偏移
			mTextView.setText(preText + TimeUtil.getFormatRemainTime(millisUntilFinished + 15));
		} else {
			mTextView.setText(preText + TimeUtil.getHomeCardSaleTime(millisUntilFinished + 15));
		}
	}

	@Override
	public void onFinish() {
		mTextView.setEnabled(true);
	}

	public TextView getTextView() {
		return mTextView;
	}

	public String getPreText() {
		return preText;
	}

}
