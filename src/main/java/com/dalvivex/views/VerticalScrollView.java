/*
 * A ScrollView that shares vertical drags with its parent and reports scroll positions through two
 * listeners. dispatchTouchEvent stops the parent from intercepting while the content is not at the
 * bottom, and at the bottom lets it intercept on small moves. OnScroll is called from every
 * onScrollChanged. OnScrollListener instead gets the position on each touch event and, after a
 * finger lift, from a handler that polls every 5 ms until the position stops changing.
 */
package com.dalvivex.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.utils.DimensUtil;

/**
 * Description:记录上次滑动的位置
 */
public class VerticalScrollView extends ScrollView {

	private OnScroll onScroll;

	public interface OnScroll {
		public void onScrollChanged(VerticalScrollView scrollView, int l, int t, int oldl, int oldt);
	}

	public VerticalScrollView(Context context) {
		super(context);
		init();
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		mMaxScrollY = DimensUtil.dip2px(getContext(), 66);
	}

	/**
	 * init sets this to 66dp in pixels; it is public and can be changed after construction.
	 */
	public int mMaxScrollY; // 滑动到底部后,移动距离小于该值时允许父容器拦截触摸事件

	private OnScrollListener onScrollListener;

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public void setOnScroll(OnScroll onScroll) {
		this.onScroll = onScroll;
	}

	/**
	 * 上次滑动的位置
	 */
	private int lastScrollY;

	float mLastMotionY = 0.0f;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);

			break;

		case MotionEvent.ACTION_MOVE:
			// At the bottom, a move shorter than mMaxScrollY since the last recorded y hands
			// interception back to the parent and moves the reference point, while a longer move
			// changes nothing. This check needs a first child.
			if (getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()) {

				if (Math.abs(y - mLastMotionY) < mMaxScrollY) {
					mLastMotionY = y;
					getParent().requestDisallowInterceptTouchEvent(false);
				}

				break;
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		boolean isDispatched = false;
		try {
			// Exceptions from the normal dispatch are logged, and the event is then reported as
			// not handled.
			isDispatched = super.dispatchTouchEvent(event);
		} catch (Exception e) {
			L.e(e.getLocalizedMessage());
		}
		return isDispatched;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScroll != null) {
			onScroll.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (null != onScrollListener) {
			lastScrollY = getScrollY(); // 获取上次Y轴的滑动距离
			// 传入当前Y轴滑动距离,触发回调方法
			onScrollListener.onScroll(lastScrollY);
		}
		// On a lift the content may still be moving, so polling starts 5 ms later and tracks the
		// position until it settles.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// 发送消息
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
		}
		return super.onTouchEvent(ev);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			int scrollY = VerticalScrollView.this.getScrollY();
			// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (null != onScrollListener) {
				// 传入当前Y轴滑动距离,触发回调方法
				onScrollListener.onScroll(scrollY);
			}
		}
	};

	public interface OnScrollListener {
		/**
		 * 滑动
		 * @param scrollY 滑动距屏幕顶部的距离
		 */
		public void onScroll(int scrollY);
	}
}
