/*
 * Runs view animations through the NineOldAndroids property-animation library. scaleSearchWidth
 * animates a view's right margin between zero and a given value. rotateyView spins a view once
 * around its Y axis. startPraiseAnim floats a "+1" label upward from a view while fading it out.
 * The label lives in a transparent overlay that createAnimLayout adds to the window's decor view,
 * and startPraiseAnim removes that overlay again when its animation ends or is cancelled.
 */
package com.dalvivex.utils;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.dalvivex.R;

/**
 * 描述：动画
 */

public class AnimalUtil {

    /**
     * 缩放控件宽度
     *
     * @param showType     0 ：缩放到左侧隐藏 1 从左侧放出（外部调用时，传入view的宽度值即可）
     * @param rightMargin  右边外边距。传入宽度初始值（从右侧缩放隐藏时该值等于0，从左侧放出时值等于宽度减去右侧距离)）
     * @param view         缩放控件
     * @param showDuration 缩放时长
     */
    public static void scaleSearchWidth(final int showType, final int rightMargin, final View view, long showDuration) {
        // 设置属性动画
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(showDuration);
        animator.setObjectValues(new PointF(0, 0));
        animator.setInterpolator(new LinearInterpolator());
        // The evaluator ignores the start and end values and derives x from the fraction alone.
        // With rightMargin 300 at fraction 0.25, showType 0 gives 75 and any other showType gives
        // 225.
        animator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue,
                                   PointF endValue) {
                PointF point = new PointF();
                if (showType == 0) {
                    point.x = rightMargin * (fraction);// 0-rightMargin之间的值
                } else {
                    point.x = (rightMargin * (1 - fraction));//rightMargin-0之间的值
                }
                return point;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // The cast is unchecked, so the view must sit in a RelativeLayout or a
                // ClassCastException is thrown on the first frame.
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Each frame rewrites all four margins, which resets left, top and bottom to 0.
                mLayoutParams.setMargins(0, 0, (int) point.x, 0);
                view.setLayoutParams(mLayoutParams);
            }
        });
        animator.start();
    }


    /**
     * 控件翻转动画
     */
    public static void rotateyView(View view, long duration) {
        ObjectAnimator
                .ofFloat(view, "rotationY", 0.0F, 360F)
                .setDuration(duration).start();
    }

    /**
     * 点赞动画
     */
    public static void startPraiseAnim(Activity act, View startView) {
        int[] start_location = new int[2];// 一个整型数组，用来存储控件在窗口中的X、Y坐标
        startView.getLocationInWindow(start_location);// 获取起始控件在窗口中的X、Y坐标（这也是动画开始的坐标）
        final int mx = start_location[0];
        final int my = start_location[1];
        final int mwidth = startView.getWidth();
        final int mheight = startView.getHeight();
        final TextView view = new TextView(act);
        view.setText("+1");
        view.setTextColor(act.getResources().getColor(R.color.color_main_text_pre));
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the label over the start view. With x 100, width 60 and a label width of 20 from
        // the helper, the label starts at x 110, and it sits half the start view's height above
        // that view's top.
        ViewHelper.setX(view, mx + (mwidth / 2) - com.jaldevia.android.lib.utils.DimensUtil.getWidth(view) / 2);
        ViewHelper.setY(view, my - mheight / 2);
        view.setLayoutParams(mLayoutParams);
        final ViewGroup createAnimLayout = createAnimLayout(act);
        createAnimLayout.addView(view);
        // Animates translationY from the label's current Y to that value minus twice the start
        // view's height, while alpha fades to 0 over the same 500 ms.
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", ViewHelper.getY(view),
                ViewHelper.getY(view) - mheight * 2);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();
        //组合动画
        set.playTogether(move, alpha);
        //动画时间
        set.setDuration(500);
        //动画监听
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the overlay and detaching it from the decor view keeps each run from
                // leaving an empty full-screen layer behind.
                createAnimLayout.removeAllViews();
                if (createAnimLayout.getParent() != null) {
                    ((ViewGroup) createAnimLayout.getParent()).removeView(createAnimLayout);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                createAnimLayout.removeAllViews();
                if (createAnimLayout.getParent() != null) {
                    ((ViewGroup) createAnimLayout.getParent()).removeView(createAnimLayout);
                }
            }
        });
        set.start();
    }

    /**
     * 在窗口根布局上创建一个透明的动画容器布局
     */
    public static ViewGroup createAnimLayout(Activity act) {
        ViewGroup rootView = (ViewGroup) act.getWindow().getDecorView();
        RelativeLayout animLayout = new RelativeLayout(act);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // Every call adds a new overlay with this same fixed id. The caller must remove it
        // afterwards, as startPraiseAnim does.
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

}
