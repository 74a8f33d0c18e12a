/*
 * Supplies and drives the header and footer views that KMPullRefreshView slides in and out. The
 * view calls setPullRefreshView first and then inflates both layouts through getRefreshHeaderView
 * and getRefreshFooterView. Those two calls also cache the child widgets that every state method
 * uses, so they must run before any state method. As a drag moves between states, the view calls
 * the matching on... method: the header's progress bar scales with the pull, and the footer swaps
 * its arrow, label and progress bar, flipping the arrow with two 250 ms rotations about its
 * centre.
 */
package com.tallenor.kmpullrefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

public class KMPullRefreshVIewHolder {

    protected KMPullRefreshView mPullRefreshView;
    protected Context mContext;
    private LayoutInflater mInflater;

    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    private ProgressBar mHeaderProgressBar;

    private ImageView mFooterImageView;
    private TextView mFooterTextView;
    private ProgressBar mFooterProgressBar;

    public KMPullRefreshVIewHolder(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // Rotates the footer arrow half a turn about its own centre. Fill-after keeps it at -180
        // degrees once the 250 ms run ends, so it stays attached and onFooterPullUp can detect it.
        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);

        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(250);
        mFlipAnimation.setFillAfter(true);

        // Turns the flipped footer arrow back to upright in 250 ms.
        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(250);
    }

    public void setPullRefreshView(KMPullRefreshView pullRefreshView) {
        mPullRefreshView = pullRefreshView;
    }

    /**
     * 获取顶部view
     */
    public View getRefreshHeaderView() {
        // Inflating against the pull-refresh view without attaching gives the header layout params
        // from that parent, so setPullRefreshView must already have run; the view adds the result
        // itself.
        View headView = mInflater.inflate(R.layout.km_pull_refresh_header, mPullRefreshView, false);
        mHeaderProgressBar = (ProgressBar) headView.findViewById(R.id.pull_to_refresh_progress);
        // Starts the bar at a tenth of its size, so it grows from there while the header is pulled
        // down.
        initHeaderViewState();
        return headView;
    }

    /**
     * 获取底部view
     */
    public View getRefreshFooterView() {
        View footView = mInflater.inflate(R.layout.km_pull_refresh_footer, mPullRefreshView, false);
        mFooterImageView = (ImageView) footView.findViewById(R.id.pull_to_load_image);
        mFooterTextView = (TextView) footView.findViewById(R.id.pull_to_load_text);
        mFooterProgressBar = (ProgressBar) footView.findViewById(R.id.pull_to_load_progress);
        return footView;
    }


    /**
     * 复位头部
     */
    public void initHeaderViewState() {
        // Also runs when the slide-back after a header refresh ends, which shrinks the bar back to
        // its resting scale.
        ViewHelper.setScaleX(mHeaderProgressBar, 0.1f);
        ViewHelper.setScaleY(mHeaderProgressBar, 0.1f);

    }

    /**
     * 复位底部
     */
    public void initFooterViewState() {
        mFooterImageView.setVisibility(View.VISIBLE);
        // Restores the arrow that onFooterRefreshing cleared with a null drawable.
        mFooterImageView.setImageResource(R.drawable.ic_pull_refresh_up);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
        mFooterProgressBar.setVisibility(View.GONE);
    }

    /**
     * 头部刷新中
     */
    public void onHeaderRefreshing() {
        mHeaderProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 底部刷新中
     */
    public void onFooterRefreshing() {
        mFooterImageView.setVisibility(View.GONE);
        // Clearing drops the fill-after flip, so the arrow is upright again when
        // initFooterViewState shows it.
        mFooterImageView.clearAnimation();
        mFooterImageView.setImageDrawable(null);
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
    }

    /**
     * 下拉刷新
     *
     * @param paddingTop 上边距
     * @param scale      缩放比例
     */
    public void onHeaderPullDown(int paddingTop, float scale) {
        // The scale runs from near 0 up to 1 as the header is revealed; with a header 100 px tall
        // and 40 px still hidden, it is 0.6.
        ViewHelper.setScaleX(mHeaderProgressBar, scale);
        ViewHelper.setScaleY(mHeaderProgressBar, scale);
    }

    /**
     * 上托加载
     */
    public void onFooterPullUp() {
        // Turns the arrow back only when it was left flipped by the release state.
        if (mFooterImageView.getAnimation() == mFlipAnimation) {
            mFooterImageView.clearAnimation();
            mFooterImageView.startAnimation(mReverseFlipAnimation);
        }

        // Runs on every move while the footer is not fully shown, so the label is reset each time
        // but the arrow turns back only once per flip.
        mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
    }

    /**
     * 松手刷新
     */
    public void onHeaderReleaseRefresh() {
        ViewHelper.setScaleX(mHeaderProgressBar, 1.0f);
        ViewHelper.setScaleY(mHeaderProgressBar, 1.0f);
    }

    /**
     * 松手刷新
     */
    public void onFooterReleaseRefresh() {
        mFooterTextView.setText(R.string.pull_to_refresh_footer_release_label);
        mFooterImageView.clearAnimation();
        // Clearing first lets the flip restart even while a reverse flip is still running.
        mFooterImageView.startAnimation(mFlipAnimation);
    }

    /**
     * 头部刷新完成
     */
    public void onHeaderRefreshCompleted() {

    }

    /**
     * 底部刷新完成
     */
    public void onFooterRefreshCompleted() {
        // Fixed completion label. It stays until initFooterViewState runs at the end of the
        // slide-back.
        mFooterTextView.setText("刷新完成 ");
    }

    public void setLastUpdated(CharSequence label) {
    }
}
