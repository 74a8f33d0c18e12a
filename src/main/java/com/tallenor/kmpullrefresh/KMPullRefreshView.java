/*
 * A vertical LinearLayout that adds pull-down refresh and pull-up load-more around a single
 * scrollable child: an AdapterView, ScrollView, RecyclerView or WebView. setRefreshViewHolder puts
 * the holder's header above the child and its footer below it. All motion then comes from changing
 * only the header's top margin: -header height is the resting position, 0 shows the header, and
 * -(header + footer) shifts the content up until the footer is fully shown. onInterceptTouchEvent
 * takes a vertical drag once the child sits at its top or bottom edge and records the direction in
 * mPullState. onTouchEvent then moves the margin and updates the header and footer states and the
 * holder's views. On release it either starts a refresh and notifies the listener, or animates
 * back to rest. Callers end a refresh with onRefreshComplete, which slides the margin back and
 * resets the state.
 */
package com.tallenor.kmpullrefresh;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

public class KMPullRefreshView extends LinearLayout {

    private static final String TAG = "KMPullRefreshView";

    private KMPullRefreshVIewHolder mRefreshViewHolder;

    /**
     * Holds the single child. At most one of the four typed fields below points to the same
     * object, and all four stay null when the child is of another type.
     */
    private View mContentView;
    private AdapterView<?> mAdapterView;
    private RecyclerView mRecyclerView;
    private ScrollView mScrollView;
    private WebView mWebView;

    /**
     * 上一次触摸事件的Y坐标
     */
    private int mLastMotionY;

    /**
     * 头部View的状态
     */
    private int mHeaderState;
    /**
     * 底部View状态
     */
    private int mFooterState;

    /**
     * 滑动的方向
     *
     * PULL_UP_STATE 代表上拉
     * PULL_DOWN_STATE 代表下拉
     */
    private int mPullState;

    /**
     * mPullState holds one of these two values. It is set only by the edge checks during
     * interception and keeps its last value until the next check.
     */
    private static final int PULL_UP_STATE = 1;
    private static final int PULL_DOWN_STATE = 2;

    /**
     * 头部View的状态
     *
     * PULL_TO_REFRESH 代表下拉可以刷新状态
     * RELEASE_TO_REFRESH 代表释放可以刷新状态
     * REFRESHING 代表正在刷新状态
     */
    private static final int PULL_TO_REFRESH = 6;
    /**
     * These three values serve both mHeaderState and mFooterState. Both fields start at 0, which
     * matches none of them, until a drag or a refresh sets them.
     */
    private static final int RELEASE_TO_REFRESH = 7;
    private static final int REFRESHING = 8;

    /**
     * Measured once, when the views are added. They set the margin thresholds: the header is fully
     * shown at 0, and the footer at -(header + footer).
     */
    private int mHeaderViewHeight;
    private int mFooterViewHeight;

    /**
     * Pull-down is on by default; pull-up stays off until enableFooterRefresh(true).
     */
    private boolean mEnablePullDownRefresh = true;
    private boolean mEnablePullUpLoadMore = false;

    /** 是否锁定布局 */
    private boolean mLock;

    private View mHeaderView;

    private View mFooterView;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public KMPullRefreshView(Context context) {
        super(context);
        init(context);
    }

    public KMPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Touches are swallowed without effect until setRefreshViewHolder unlocks, because there
        // is no header to move yet.
        mLock = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is built from XML. The header and footer are not added yet at
        // this point, so the only child is the content.
        initContentAdapterView();
    }

    public void setRefreshViewHolder(KMPullRefreshVIewHolder refreshViewHolder) {
        mLock = false;

        mRefreshViewHolder = refreshViewHolder;

        // The holder needs this view before inflating, because it uses this view as the layout
        // parent.
        mRefreshViewHolder.setPullRefreshView(this);

        // The header goes at index 0 and the footer at the end, so the content from XML sits
        // between them.
        addHeaderView();
        addFooterView();
    }

    private void addHeaderView() {
        mHeaderView = mRefreshViewHolder.getRefreshHeaderView();
        measureView(mHeaderView);
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                mHeaderViewHeight);

        // A top margin of minus the header's height pushes it just above the top edge, out of
        // sight. Every slide-back returns to this resting margin.
        params.topMargin = -(mHeaderViewHeight);
        addView(mHeaderView, 0, params);
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measures the view with no parent size available. The height is exact when the params
        // give a positive value and unconstrained otherwise, so getMeasuredHeight returns the
        // layout's natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    private void addFooterView() {
        mFooterView = mRefreshViewHolder.getRefreshFooterView();
        measureView(mFooterView);
        mFooterViewHeight = mFooterView.getMeasuredHeight();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight);
        // Added with no margin. The footer comes into view only as the header margin goes below
        // -header height and shifts every child up.
        addView(mFooterView, params);
    }

    private void initContentAdapterView() {
        int childCount = getChildCount();
        // Only the content may be present here, since the header and footer are added later.
        if (childCount > 1) {
            throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        View view = getChildAt(0);
        // A child of none of these types, or no child at all, leaves every field null, and
        // isRefreshViewScroll then never allows a pull.
        if (view instanceof AdapterView<?>) {
            mAdapterView = (AdapterView<?>) view;
            mContentView = mAdapterView;
        } else if (view instanceof ScrollView) {
            mScrollView = (ScrollView) view;
            mContentView = mScrollView;
        } else if (view instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) view;
            mContentView = mRecyclerView;
        } else if (view instanceof WebView) {
            mWebView = (WebView) view;
            mContentView = mWebView;
        }
    }

    /**
     * Absolute movement summed on each axis since ACTION_DOWN, in view coordinates. The two sums
     * are only compared, to tell a horizontal drag from a vertical one.
     */
    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        boolean isIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This DOWN position is not updated on MOVE here, so the 3-pixel test below
                // measures total travel since the finger went down.
                mLastMotionY = y;
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                //判断为竖直方向移动，并且允许刷新，则拦截
                if (xDistance > yDistance) {
                    isIntercept = false;
                    break;
                }

                int deltaY = y - mLastMotionY;
                int dis = 3;
                // Travel of 3 px or less either way is ignored: a deltaY of 3 is skipped, while 4
                // goes on to the edge check.
                if (deltaY > dis || deltaY < -dis) {
                    // Besides deciding whether to intercept, this call sets mPullState, which
                    // onTouchEvent reads for the rest of the gesture.
                    if (isRefreshViewScroll(deltaY)) {
                        isIntercept = true;
                        break;
                    }
                }
                break;
        }
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // While locked, events are consumed so the gesture stays here, but nothing moves.
        if (mLock) {
            return true;
        }

        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // mLastMotionY is updated after each move, so deltaY is the step since the
                // previous event. The first step handled here is measured from the position saved
                // on ACTION_DOWN.
                int deltaY = y - mLastMotionY;

                if (mPullState == PULL_DOWN_STATE) {
                    if (mEnablePullDownRefresh) {
                        headerPrepareToRefresh(deltaY);
                    }
                } else if (mPullState == PULL_UP_STATE) {
                    if (mEnablePullUpLoadMore) {
                        footerPrepareToRefresh(deltaY);
                    }
                }
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release outcome depends on the margin alone. With a header of 100 and a
                // footer of 60, a pull-down released at 0 or above refreshes, and one released at
                // -30 slides back to -100. A pull-up released at -160 or below loads, and one
                // released at -130 slides back.
                int topMargin = getHeaderTopMargin();
                if (mPullState == PULL_DOWN_STATE) {
                    if (mEnablePullDownRefresh) {
                        if (topMargin >= 0) {
                            // 开始刷新
                            headerRefreshing();
                        } else {
                            // 还没有执行刷新，重新隐藏
                            setHeaderTopMargin(-mHeaderViewHeight,null);
                        }
                    }
                } else if (mPullState == PULL_UP_STATE) {
                    if (mEnablePullUpLoadMore) {
                        if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
                            // 开始执行footer 刷新
                            footerRefreshing();
                        } else {
                            // 还没有执行刷新，重新隐藏
                            setHeaderTopMargin(-mHeaderViewHeight, null);
                        }
                    }
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 判断是否下拉或上托
     *
     * @param deltaY y轴方向的趋势
     */
    private boolean isRefreshViewScroll(int deltaY) {
        // No new pull can start while either side is refreshing, so the margin stays where the
        // refresh put it.
        if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
            return false;
        }
        // API 14 以下按内容视图类型判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (mAdapterView != null) {
                return handleAdapterViewScroll(deltaY);
            } else if (mScrollView != null) {
                return handleScrollViewScroll(deltaY);
            } else if (mWebView != null) {
                return handleWebViewScroll(deltaY);
            } else if (mRecyclerView != null) {
                return handleRecyclerViewScroll(deltaY);
            }
        } else {
            if (mContentView != null) {
                // 子滚动视图滚动到顶部
                // 下拉
                if (deltaY > 0 && !mContentView.canScrollVertically(-1)) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                } else if (deltaY < 0 && !mContentView.canScrollVertically(1)) { // 滚动到底部
                    // 上拉
                    mPullState = PULL_UP_STATE;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean handleAdapterViewScroll(int deltaY) {
        boolean isScroll = false;
        if (deltaY > 0) {

            // 滚动到第一个可见项
            final View child = mAdapterView.getChildAt(0);
            // An empty list has no child, so a pull in either direction is refused.
            if (child != null) {
                // 在顶部滚动
                if (mAdapterView.getFirstVisiblePosition() == 0
                        && child.getTop() == 0) {
                    mPullState = PULL_DOWN_STATE;
                    isScroll = true;
                } else if (mAdapterView.getFirstVisiblePosition() == 0
                        && Math.abs(child.getTop() - mAdapterView.getPaddingTop()) <= 8) {
                    // 容错性
                    mPullState = PULL_DOWN_STATE;
                    isScroll = true;
                }
            }
        } else if (deltaY < 0) {

            final int count = mAdapterView.getCount();

            // The bottom edge needs the last on-screen child to end within this layout's height
            // and the last visible position to be the adapter's final item.
            View child = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);

            // footer 全部显示可见
            if (child != null && child.getBottom() <= getHeight()) {

                if (mAdapterView.getLastVisiblePosition() == (count - 1)) {
                    mPullState = PULL_UP_STATE;
                    isScroll = true;
                }
            }

        }

        return isScroll;
    }

    private boolean handleWebViewScroll(int deltaY) {
        boolean isScroll = true;
        // The top is scrollY 0. The bottom is where the content height, multiplied by the scale,
        // exactly equals scrollY plus the view's measured height.
        if (deltaY > 0 && mWebView.getScrollY() == 0) {
            mPullState = PULL_DOWN_STATE;
        } else if (deltaY < 0 && (mWebView.getContentHeight() * mWebView.getScale()) == (mWebView.getScrollY() + mWebView.getMeasuredHeight())) {
            mPullState = PULL_UP_STATE;
        } else {
            isScroll = false;
        }
        return isScroll;
    }

    private boolean handleScrollViewScroll(int deltaY) {
        boolean isScroll = true;
        View child = mScrollView.getChildAt(0);
        if (deltaY > 0 && mScrollView.getScrollY() == 0) {
            mPullState = PULL_DOWN_STATE;
        } else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + mScrollView.getScrollY()) {
            mPullState = PULL_UP_STATE;
        } else {
            isScroll = false;
        }
        return isScroll;
    }

    private boolean handleRecyclerViewScroll(int deltaY) {
        if (deltaY > 0) {

            int firstTop = 0;
            if (mRecyclerView.getChildCount() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRecyclerView.getChildAt(0).getLayoutParams();
                // Removing the item's top margin and the list's top padding makes firstTop 0 when
                // the first child sits exactly at the content top.
                firstTop = mRecyclerView.getChildAt(0).getTop() - params.topMargin - mRecyclerView.getPaddingTop();
            }

            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            // With no layout manager or no items, pull-down is always allowed; pull-up is refused
            // in the same cases further down.
            if (layoutManager == null) {
                mPullState = PULL_DOWN_STATE;
                return true;
            }

            int itemCount = layoutManager.getItemCount();
            if (itemCount == 0) {
                mPullState = PULL_DOWN_STATE;
                return true;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstItemPosition == 0 && firstTop == 0) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] firstItemPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                // Only the first span's entry is checked.
                if (firstItemPositions[0] == 0) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                }
            }

        } else if (deltaY < 0) {

            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager == null || layoutManager.getItemCount() == 0) {
                return false;
            }
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int count = mRecyclerView.getAdapter().getItemCount() - 1;
                // Pull-up needs the adapter's last item to be completely visible.
                if (lastPosition == count) {
                    mPullState = PULL_UP_STATE;
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                int count = staggeredGridLayoutManager.getItemCount() - 1;
                // In a staggered grid, any span whose last fully visible item is the final item
                // allows pull-up.
                for (int lastPosition : lastPositions) {
                    if (lastPosition == count) {
                        mPullState = PULL_UP_STATE;
                        return true;
                    }
                }
            }

        }
        return false;
    }


    /**
     * 下拉时准备刷新
     *
     * @param deltaY y轴方向
     */
    private void headerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // The release state is entered once per crossing, so the holder hears of it once. Between
        // hidden and fully shown, the holder gets a scale on every move: with a header of 100 at
        // margin -40, the scale is 1 - 0.4 = 0.6. Margins at or below -height do nothing.
        if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
            mHeaderState = RELEASE_TO_REFRESH;
            mRefreshViewHolder.onHeaderReleaseRefresh();
        } else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight) {
            mHeaderState = PULL_TO_REFRESH;
            // 头部缩放
            float scale = 1 - Math.abs(newTopMargin * 1F / mHeaderViewHeight);
            mRefreshViewHolder.onHeaderPullDown(newTopMargin, scale);
        }
    }

    /**
     * 上托时准备刷新
     *
     * @param deltaY y轴方向
     */
    private void footerPrepareToRefresh(int deltaY) {
        // Reads the header margin as well. With a header of 100 and a footer of 60, reaching -160
        // enters the release state once, while anything above that calls onFooterPullUp on each
        // move and resets the state.
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // 当header view完全显示时 并且footer view 完全显示后 更新ui
        if ((Math.abs(newTopMargin) >= mHeaderViewHeight
                + mFooterViewHeight) && mFooterState != RELEASE_TO_REFRESH) {
            mFooterState = RELEASE_TO_REFRESH;
            mRefreshViewHolder.onFooterReleaseRefresh();
        } else if (Math.abs(newTopMargin) < (mHeaderViewHeight + mFooterViewHeight)) {
            mFooterState = PULL_TO_REFRESH;
            mRefreshViewHolder.onFooterPullUp();
        }
    }

    /**
     * 通过改变 mHeaderView 布局文件的 topMargin 值达到布局 headerView 与 footerView 的显示，刷新回弹效果
     *
     * @param deltaY y轴方向
     * @return int
     */
    private int changingHeaderViewTopMargin(int deltaY) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        // Finger travel is damped to 30%, so 100 px moves the margin 30 px. The int cast truncates
        // toward zero, and an upward step rounds down: from -60, a deltaY of 1 gives -59, while -1
        // gives -61.
        float newTopMargin = params.topMargin + deltaY * 0.3f;
        params.topMargin = deltaY < 0 ? (int) Math.floor(newTopMargin) : (int) newTopMargin;
        mHeaderView.setLayoutParams(params);
        return params.topMargin;
    }

    /**
     * 执行头部刷新
     */
    public void headerRefreshing() {
        // Set before the animation, so isRefreshViewScroll refuses new pulls right away.
        mHeaderState = REFRESHING;

        // A margin of 0 keeps the header fully shown while the refresh runs.
        setHeaderTopMargin(0, null);

        mRefreshViewHolder.onHeaderRefreshing();

        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(KMPullRefreshView.this);
        }

    }

    /**
     * 执行刷新底部布局
     */
    private void footerRefreshing() {
        mFooterState = REFRESHING;

        int top = mHeaderViewHeight + mFooterViewHeight;

        // Holding the margin at -(header + footer) keeps the footer fully shown while loading.
        setHeaderTopMargin(-top, null);

        mRefreshViewHolder.onFooterRefreshing();

        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(KMPullRefreshView.this);
        }

    }

    public void autoHeaderRefresh() {
        // The step is damped like a finger move. With a header of 100 at rest, the margin goes
        // from -100 to -69 (-69.7 truncated) and the holder gets a scale of 0.31. headerRefreshing
        // then animates the margin to 0.
        headerPrepareToRefresh(mHeaderViewHeight + 1);
        headerRefreshing();
    }

    /**
     * 回弹效果
     *
     * @param topMargin 最终的topMargin值
     */
    private void setHeaderTopMargin(final int topMargin, final Animator.AnimatorListener listener) {
        // The evaluator ignores its start and end values and returns offset * fraction in x; the
        // update listener adds the starting margin back. Going from -40 to -100 gives an offset of
        // -60, so halfway through the margin is -70.
        final LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();

        final int currentTopMargin = params.topMargin;
        final int offset = topMargin - currentTopMargin;

        // A start below -header height, which is the footer region, jumps with zero duration; any
        // other start slides linearly over 200 ms.
        int duration = currentTopMargin < -mHeaderViewHeight ? 0 : 200;

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(duration);
        valueAnimator.setObjectValues(new PointF(0, 0));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                PointF pointF = new PointF();
                pointF.x = offset * fraction;
                return pointF;
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                params.topMargin = (int) pointF.x + currentTopMargin;
                mHeaderView.setLayoutParams(params);
            }
        });

        valueAnimator.start();

        if (listener != null) {
            valueAnimator.addListener(listener);
        }
    }


    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        // The current margin shows which side refreshed: below -header height is the footer, above
        // it is the header, and exactly at rest returns without doing anything.
        if (mHeaderView != null) {
            LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
            int paramsTop = params.topMargin;

            final boolean isFooterRefresh;
            int duration = 0;

            if (paramsTop < -mHeaderViewHeight) {
                isFooterRefresh = true;
                duration = 0;
                mRefreshViewHolder.onFooterRefreshCompleted();
            } else if (paramsTop > -mHeaderViewHeight) {
                isFooterRefresh = false;
                // The header stays shown for 500 ms before sliding back. The footer returns at
                // once, because its margin is below -header height and the slide has zero
                // duration.
                duration = 500;
                mRefreshViewHolder.onHeaderRefreshCompleted();
            } else {
                return;
            }

            final boolean finalIsFooterRefresh = isFooterRefresh;
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setHeaderTopMargin(-mHeaderViewHeight, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Resetting only after the slide ends keeps the refreshing visuals
                            // until the content is back in place. The state returns to
                            // PULL_TO_REFRESH, so isRefreshViewScroll allows pulls again.
                            if (finalIsFooterRefresh) {
                                mRefreshViewHolder.initFooterViewState();
                                mFooterState = PULL_TO_REFRESH;
                            } else {
                                mRefreshViewHolder.initHeaderViewState();
                                mHeaderState = PULL_TO_REFRESH;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                }
            }, duration);
        }
    }

    /**
     * 获取header视图的topMargin值
     */
    private int getHeaderTopMargin() {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        return params.topMargin;
    }

    /**
     * 锁定布局
     */
    public void lock() {
        // Only onTouchEvent checks the lock; interception and the edge checks still run.
        mLock = true;
    }

    /**
     * 解锁布局
     */
    public void unlock() {
        mLock = false;
    }

    /**
     * 是否允许上拉刷新
     */
    public void enableFooterRefresh(boolean enable) {
        mEnablePullUpLoadMore = enable;

        if (mFooterView != null) {
            if (enable) {
                mFooterView.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the footer from layout entirely. The header below is only made
                // INVISIBLE, so it keeps its space.
                mFooterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否允许下拉刷新
     *
     * @param enable 是否允许
     */
    public void enableHeaderRefresh(boolean enable) {
        mEnablePullDownRefresh = enable;

        if (mHeaderView != null) {
            if (enable) {
                mHeaderView.setVisibility(View.VISIBLE);
            } else {
                mHeaderView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        this.mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        this.mOnFooterRefreshListener = footerRefreshListener;
    }


    /**
     * 刷新接口
     */
    public interface OnHeaderRefreshListener {
        /**
         * Called once when a header refresh starts. The work should end with onRefreshComplete,
         * which slides the header back.
         */
        void onHeaderRefresh(KMPullRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(KMPullRefreshView view);
    }

}
