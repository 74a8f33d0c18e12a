/*
 * Drives a TextView countdown with CountDownTimer. Each tick writes the prefix plus either whole
 * seconds (hasMm) or a TimeUtil-formatted remaining time. On finish it restores the prefix,
 * re-enables the view and notifies the optional listener.
 */
package com.dalvivex.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jaldevia.android.lib.log.L;

public class CountDownHelper {

    private TextView mTextView;
    private CountDownTimer countDownTimer;
    private boolean hasMm;

    public CountDownHelper(final TextView mTextView, final String defaultString, long max, long interval, final boolean hasMm) {
        this.hasMm = hasMm;
        this.mTextView = mTextView;
        // Ticks are requested 10 ms sooner than the interval passed in.
        countDownTimer = new CountDownTimer(max, interval - 10) {

            @Override
            public void onTick(long time) {
                if (hasMm) {
                    // Adding 15 ms before integer division means a tick at 59990 ms shows 60
                    // rather than 59.
                    mTextView.setText(defaultString + (time + 15) / 1000 + "秒");
                    L.d("CountDownHelper = " + CountDownHelper.this + " textView = " + String.valueOf(mTextView) + " time = " + time + " text= " + (time + 15) / 1000);
                } else {
                    mTextView.setText(defaultString + TimeUtil.getFormatRemainTime(time + 15));
                    L.d("CountDownHelper = " + CountDownHelper.this + " textView = " + String.valueOf(mTextView) + " time = " + time + " view text == " + mTextView.getText());
                }
            }

            @Override
            public void onFinish() {
                mTextView.setEnabled(true);
                mTextView.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };

    }

    public void start() {
        // Only the whole-seconds mode disables the view, but onFinish re-enables it in both modes.
        // cancel restores neither the text nor the enabled state.
        if (hasMm) {
            mTextView.setEnabled(false);
        }
        countDownTimer.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setOnFinishListener(CountDownHelper.OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }

    private CountDownHelper.OnFinishListener listener;
}
