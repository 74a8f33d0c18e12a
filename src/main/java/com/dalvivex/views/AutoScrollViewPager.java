/*
 * Turns pages on its own with a Handler loop bound to the thread that builds the view.
 * startAutoScroll posts one delayed message, each handled message advances one page and posts the
 * next after interval, and stopAutoScroll removes the pending message. Touch, detach and attach
 * pause or resume that loop through isAutoScroll and isStoppedByTouch. A replacement Scroller
 * stretches only the automatic turns by autoScrollFactor, and the factor is put back to 1.0 right
 * after each turn so swipes keep normal speed.
 */
package com.dalvivex.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.jaldevia.android.lib.log.L;

import java.lang.reflect.Field;

/**
 * 自动轮播的ViewPager
 * startAutoScroll后每隔interval毫秒翻到下一页；手指按下时暂停，抬起后继续
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int MSG_SCROLL = 0;
    private static final long DEFAULT_INTERVAL = 3000;

    private long interval = DEFAULT_INTERVAL;
    private double autoScrollFactor = 1.0;
    private boolean isAutoScroll;
    private boolean isStoppedByTouch;
    private DurationScroller scroller;

    /**
     * Each handled message schedules its successor, so the loop runs until isAutoScroll is cleared
     * or the message is removed.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL && isAutoScroll) {
                scrollOnce();
                sendScrollMessage(interval);
            }
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * ViewPager keeps its Scroller private; a Scroller that stretches the duration replaces it so
     * the automatic page turn can be slower than a swipe.
     */
    private void setScroller() {
        try {
            // If either private field cannot be read, the catch leaves scroller null and
            // scrollOnce skips the factor changes, so pages turn at the stock speed.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // The static interpolator is read with get(null) and reused, so only the duration
            // differs from a normal turn.
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * 自动翻页动画时长的倍数
     */
    public void setAutoScrollDurationFactor(double factor) {
        autoScrollFactor = factor;
    }

    /**
     * 翻页间隔，毫秒
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 开始自动轮播，delayTimeInMills毫秒后翻第一页
     */
    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        sendScrollMessage(delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(MSG_SCROLL);
    }

    private void sendScrollMessage(long delayTimeInMills) {
        // Removing first keeps at most one MSG_SCROLL queued, so repeated startAutoScroll calls do
        // not stack into faster turns.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delayTimeInMills);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or a single page there is nothing to rotate, but the loop keeps running,
        // so pages added later start turning.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Wraps from the last page to the first: with 4 pages, item 3 goes to 0.
        if (next >= adapter.getCount()) {
            next = 0;
        }
        if (scroller != null) {
            scroller.setFactor(autoScrollFactor);
        }
        // The factor is set only around this call because user swipes use the same scroller and
        // must keep factor 1.0.
        setCurrentItem(next, true);
        if (scroller != null) {
            scroller.setFactor(1.0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only a down that interrupts a running loop sets isStoppedByTouch, so lifting a finger
        // never restarts a loop the caller had stopped.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
            isStoppedByTouch = false;
            // Resumes with a full interval before the next turn instead of turning at once.
            startAutoScroll((int) interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler would otherwise keep turning pages of a view that is gone.
        handler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed only the message and left isAutoScroll set, so coming back to a window
        // restarts the loop.
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }

    private static class DurationScroller extends Scroller {
        private double factor = 1.0;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setFactor(double factor) {
            this.factor = factor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a 600 ms turn with factor 2.0 runs for 1200 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
