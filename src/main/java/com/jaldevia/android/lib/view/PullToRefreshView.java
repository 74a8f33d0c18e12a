/*
 * Lets a scrollable first child be pulled past its end to reveal a footer that starts a load. The
 * constructor sets vertical orientation and builds the arrow animations; onFinishInflate takes
 * child 0 as content and appends the measured footer. dispatchTouchEvent reports direction changes
 * for every gesture, while onInterceptTouchEvent takes an upward drag only when canPullUp holds,
 * after which onTouchEvent scrolls the whole layout and moves the footer between pull, release and
 * refreshing states. Release past the footer's height starts refreshing and calls the listener;
 * onHeaderRefreshComplete resets the footer and scrolls back, animated by the Scroller through
 * computeScroll.
 */
package com.jaldevia.android.lib.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.jaldevia.android.lib.R;

/**
 * 上拉加载更多的布局：XML中只放一个可滚动的子控件（如ListView，高度match_parent），
 * 底部视图加在它下面；子控件滚到底后继续上拉即露出底部视图，松手超过其高度时开始加载。
 * 拖动方向通过OnPullListener通知。
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Footer states: pulling but not far enough, far enough that release starts a load, and
     * loading.
     */
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;

    private static final int SCROLL_DURATION = 300;

    private View mContentView;
    private View mFooterView;
    private ImageView mFooterImageView;
    private TextView mFooterTextView;
    private ProgressBar mFooterProgressBar;
    private int mFooterViewHeight;

    /**
     * REFRESHING is left only through onHeaderRefreshComplete; while it holds, canPullUp is false.
     */
    private int mFooterState = PULL_TO_REFRESH;
    private boolean mFooterEnabled = true;
    /**
     * True from the moment an upward drag takes over until that gesture ends; onTouchEvent scrolls
     * the layout only while it is set.
     */
    private boolean mIsPulling;

    /**
     * Y of the last event used for the pull, so each move scrolls by the change since then.
     */
    private int mLastMotionY;
    /**
     * Reference point for direction reports, moved forward each time a change beyond the touch
     * slop is seen.
     */
    private int mDirectionMotionY;
    /**
     * Direction last reported to the pull listener in this gesture: 1 up, -1 down, 0 none yet.
     */
    private int mPullDirection;
    private final int mTouchSlop;
    private final Scroller mScroller;

    /**
     * Turn the footer arrow half a turn and back when crossing the release threshold; fillAfter
     * keeps the arrow in its final angle.
     */
    private final RotateAnimation mFlipAnimation;
    private final RotateAnimation mReverseFlipAnimation;

    private OnFooterRefreshListener mOnFooterRefreshListener;
    private OnPullListener mOnPullListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);

        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(250);
        mFlipAnimation.setFillAfter(true);
        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(250);
        mReverseFlipAnimation.setFillAfter(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child counts as content; it must be present when inflation ends or
        // canPullUp stays false.
        mContentView = getChildAt(0);
        addFooterView();
    }

    private void addFooterView() {
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.km_pull_refresh_footer, this, false);
        mFooterImageView = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
        mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);

        // Measured before it is added, so its height is known for the threshold and the clamp in
        // onTouchEvent.
        mFooterView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mFooterViewHeight = mFooterView.getMeasuredHeight();
        // A fixed height puts the footer just below the full-height content, outside the visible
        // area until this layout is scrolled up.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
        // Sets the footer to its start state, with arrow shown, progress hidden and the pull
        // label.
        resetFooter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every drag is watched here, also those the list scrolls itself, so the pull listener
        // hears each change of direction once.
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDirectionMotionY = y;
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mDirectionMotionY;
                // Direction is measured in steps larger than the touch slop, so small jitter
                // reports nothing.
                if (Math.abs(deltaY) > mTouchSlop) {
                    // A falling Y means the finger moved up, reported as 1; e.g. rawY going from
                    // 800 to 780 with slop 16 gives delta -20 and calls pullUp once.
                    int direction = deltaY < 0 ? 1 : -1;
                    if (direction != mPullDirection && mOnPullListener != null) {
                        if (direction == 1) {
                            mOnPullListener.pullUp();
                        } else {
                            mOnPullListener.pullDown();
                        }
                    }
                    mPullDirection = direction;
                    mDirectionMotionY = y;
                }
                break;
        }
        // Only observes: the event still reaches the children and onTouchEvent as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                mIsPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // An upward move beyond the slop is taken from the child only when the content
                // cannot scroll further down; until then the child keeps the drag.
                if (y - mLastMotionY < -mTouchSlop && canPullUp()) {
                    // The pull starts from this point, so the slop already travelled does not jump
                    // the footer.
                    mLastMotionY = y;
                    mIsPulling = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                mLastMotionY = y;
                // Returning true keeps later events of this gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsPulling) {
                    // A drag that began on empty space becomes a pull the same way as in
                    // onInterceptTouchEvent; until then moves are consumed without scrolling.
                    if (y - mLastMotionY < -mTouchSlop && canPullUp()) {
                        mIsPulling = true;
                        mLastMotionY = y;
                    }
                    return true;
                }
                int deltaY = y - mLastMotionY;
                mLastMotionY = y;
                // The footer follows half of the finger's move, up to twice its own height.
                int scrollY = getScrollY() - deltaY / 2;
                // Clamped to 0..2 footer heights, so a downward drag cannot scroll above the start
                // and the footer cannot be pulled further than 200px here.
                scrollY = Math.max(0, Math.min(scrollY, mFooterViewHeight * 2));
                scrollTo(0, scrollY);
                updateFooterState(scrollY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsPulling) {
                    mIsPulling = false;
                    // A pull released short of the footer's height just scrolls back to 0 without
                    // loading.
                    if (mFooterState == RELEASE_TO_REFRESH) {
                        footerRefreshing();
                    } else {
                        smoothScrollTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The content is at its end, the footer is on and no load is running.
     */
    private boolean canPullUp() {
        // Direction 1 asks whether the content can still scroll toward its end; only when it
        // cannot may the footer be pulled.
        return mFooterEnabled && mFooterState != REFRESHING && mContentView != null
                && !ViewCompat.canScrollVertically(mContentView, 1);
    }

    private void updateFooterState(int scrollY) {
        // Both branches act only on crossing the threshold, so the label and arrow animation are
        // not restarted on every move.
        if (scrollY >= mFooterViewHeight && mFooterState != RELEASE_TO_REFRESH) {
            mFooterState = RELEASE_TO_REFRESH;
            mFooterTextView.setText(R.string.pull_to_refresh_footer_release_label);
            mFooterImageView.clearAnimation();
            mFooterImageView.startAnimation(mFlipAnimation);
        } else if (scrollY < mFooterViewHeight && mFooterState == RELEASE_TO_REFRESH) {
            mFooterState = PULL_TO_REFRESH;
            mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
            mFooterImageView.clearAnimation();
            mFooterImageView.startAnimation(mReverseFlipAnimation);
        }
    }

    private void footerRefreshing() {
        mFooterState = REFRESHING;
        // Scrolls to exactly the footer's height so the whole footer shows during the load,
        // whatever distance the pull reached.
        smoothScrollTo(mFooterViewHeight);
        mFooterImageView.clearAnimation();
        mFooterImageView.setVisibility(View.GONE);
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
        // Called after the footer shows the loading state, so a listener that completes at once
        // leaves a consistent state.
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private void resetFooter() {
        mFooterState = PULL_TO_REFRESH;
        mFooterImageView.clearAnimation();
        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterProgressBar.setVisibility(View.GONE);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
    }

    private void smoothScrollTo(int y) {
        // Stops a running scroll first, so the new one starts from the current position.
        mScroller.forceFinished(true);
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's current value and schedules another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 刷新结束：底部加载也由此结束，布局滚回原位
     */
    public void onHeaderRefreshComplete() {
        // Resetting the state ends REFRESHING, so a new pull is allowed again as the layout
        // scrolls back to 0.
        resetFooter();
        smoothScrollTo(0);
    }

    /**
     * @param disable true时不能再上拉加载（没有更多数据）
     */
    public void disableFooterView(boolean disable) {
        // Only blocks new pulls; the footer stays in the layout and a load already running is not
        // ended.
        mFooterEnabled = !disable;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void setOnPullListener(OnPullListener listener) {
        mOnPullListener = listener;
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * 手指拖动方向改变时回调
     */
    public interface OnPullListener {
        /**
         * 手指向上拖动
         */
        void pullUp();

        /**
         * 手指向下拖动
         */
        void pullDown();
    }
}
