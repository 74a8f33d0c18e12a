/*
 * Shows a row of five star ImageViews for displaying or picking a rating. Drawables, spacing and
 * clickability come from the EvaluateStarView styleable attributes, read in the constructor before
 * init adds the stars, since init uses them. With clickable set, tapping a star reports its
 * 1-based position to the callback and then redraws the row to that count.
 */
package com.dalvivex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvivex.R;

public class EvaluateStarView extends LinearLayout implements View.OnClickListener {
    private int mSelectedDrawableId;
    private int mUnselectedDrawableId;
    /**
     * Spacing in pixels between stars: each star gets half of it on both sides, the first star
     * only on its right.
     */
    private float mSpacing;
    private boolean mClickable;

    private OnClickStarCallBack mCallBack;

    public void setOnClickStarCallBack(
            OnClickStarCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface OnClickStarCallBack {
        void onClickStar(int startCount);
    }

    public EvaluateStarView(Context context) {
        this(context, null);
    }

    public EvaluateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.EvaluateStarView);
        mSelectedDrawableId = typeArray.getResourceId(
                R.styleable.EvaluateStarView_evaluate_selected_drawable, 0);
        mUnselectedDrawableId = typeArray.getResourceId(
                R.styleable.EvaluateStarView_evaluate_unselected_drawable, 0);
        mSpacing = typeArray.getDimensionPixelSize(
                R.styleable.EvaluateStarView_evaluate_spacing, 0);
        mClickable = typeArray.getBoolean(
                R.styleable.EvaluateStarView_evaluate_clickable, false);
        typeArray.recycle();

        setGravity(Gravity.CENTER_HORIZONTAL);
        init(context);
    }

    /**
     * Every star starts with the selected drawable and carries its 1-based position as a tag under
     * R.id.tag_public_first, which onClick reads back.
     */
    private void init(Context context) {
        int padding = (int) (mSpacing / 2);
        for (int i = 0; i < 5; i++) {
            ImageView imgView = new ImageView(context);
            imgView.setImageResource(mSelectedDrawableId);
            imgView.setTag(R.id.tag_public_first, i+1);
            if (i == 0) {
                imgView.setPadding(0, 0, padding, 0);
            } else {
                imgView.setPadding(padding, 0, padding, 0);
            }
            if (mClickable) {
                imgView.setOnClickListener(this);
            }
            addView(imgView);
        }
    }

    @Override
    public void onClick(View v) {
        int startcount = (Integer) v.getTag(R.id.tag_public_first);
        if (mCallBack != null) {
            mCallBack.onClickStar(startcount);
        }
        showStar(startcount);
    }

    /**
     * Clamps number to 0..5, then fills the stars, so fractions are dropped. With 3.5 the first
     * loop marks stars 0 to 3 as selected, and the second loop starts at (int) 3.5 = 3 and resets
     * star 3, leaving three selected.
     */
    public void showStar(float number) {
        if (number > 5) {
            number = 5f;
        }
        if (number < 0) {
            number = 0f;
        }

        for (int i = 0; i < number; i++) {
            ImageView imgView = (ImageView) getChildAt(i);
            imgView.setImageResource(mSelectedDrawableId);
        }
        for (int i = (int) number; i < 5; i++) {
            ImageView imgView = (ImageView) getChildAt(i);
            imgView.setImageResource(mUnselectedDrawableId);
        }
    }
}
