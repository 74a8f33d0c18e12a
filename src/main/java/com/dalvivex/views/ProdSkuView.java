/*
 * Lays out one RadioButton per ProdSub in wrapped rows and keeps at most one checked through its
 * own listener, since the buttons sit directly in this ViewGroup. setSkuList sorts the list,
 * inflates the buttons, takes padding, height and Paint from the first button, then computes the
 * total height and applies it as LinearLayout params. onMeasure reuses that height, and onLayout
 * places the children with the same wrapping rule. The checked index goes to
 * OnSkuCheckedChangeListener.
 */
package com.dalvivex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.ProdSub;
import com.dalvivex.utils.DimensUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * SKU选择布局，按行排列可选规格
 *
 */
public class ProdSkuView extends ViewGroup {

    private Context context;
    private List<ProdSub> skuList;
    private OnSkuCheckedChangeListener listener;
    private RadioButton currentCheck;
    /**
     * Taken from the first inflated button: every row is childHeight tall, and calculateHeight
     * adds childPaddingLeft on both sides of the text.
     */
    private int childPaddingLeft,childHeight;
    private Paint mPaint;
    private int height;
    private int screenWidth;

    public ProdSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = DimensUtil.getScreenWidth(context);
    }

    /**
     * A row wraps when the next child would pass the screen width minus horizontal padding, unless
     * the row is still empty, so an over-wide child gets a row of its own. The right edge of a
     * child is clipped to the screen width minus right padding.
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int width = getWidth();
        int tempLeft = 0;
        int tempRight = 0;
        int itemMargin = DimensUtil.dip2px(context, 20);
        int rowSpacing = DimensUtil.dip2px(context, 10);
        // The minimum is a quarter of the width left after padding and three margins: width 1080,
        // no padding and a 60 px margin give (1080-180)/4 = 225.
        int minChildWidth = (width-left-right-itemMargin*3)/4;
        int tempScreenWidth = screenWidth - left-right;

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int childWidth = DimensUtil.getWidth(childView);

            // 内容比屏幕宽
            if ((tempRight + childWidth) > tempScreenWidth && tempRight != 0) {
                tempRight = 0;
                top += childHeight + rowSpacing;
            }

            if (childWidth < minChildWidth) {
                childWidth = minChildWidth;
            }
            tempLeft = tempRight + left;
            int l1 = tempLeft, t1 = top;
            int r1 = tempLeft + childWidth, b1 = top + childHeight;
            tempRight += childWidth + itemMargin;

            if(r1 > screenWidth-right){
                r1 = screenWidth-right;
            }
            childView.layout(l1, t1, r1, b1);
        }
    }

    /**
     * Sorts the caller's list in place, so the positions sent to the listener are indices into the
     * sorted order. The buy link is the button text and is also stored under R.layout.item_sku for
     * calculateHeight.
     */
    public void setSkuList(List<ProdSub> skuList){
        this.skuList = skuList;
        Collections.sort(this.skuList, new Comparator<ProdSub>() {
            @Override
            public int compare(ProdSub lhs, ProdSub rhs) {
                // Orders by link length only, shortest first.
                return (lhs.getProdBuyLink().length() == rhs.getProdBuyLink().length()) ? 0 : (lhs.getProdBuyLink().length() < rhs.getProdBuyLink().length()) ? -1 : 1;
            }
        });
        for (int i = 0; i < skuList.size(); i++) {
            ProdSub prodSub = skuList.get(i);
            RadioButton mButton = (RadioButton) View.inflate(context, R.layout.item_sku, null);
            mButton.setTag(i);
            mButton.setText(prodSub.getProdBuyLink());
            mButton.setTag(R.layout.item_sku,prodSub.getProdBuyLink());
            mButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a button unchecks the previous one before recording the new one; an
                    // uncheck, including the one triggered here, does nothing in this listener.
                    if(isChecked){
                        if(currentCheck != null){
                            currentCheck.setChecked(false);
                        }
                        currentCheck = (RadioButton) buttonView;
                        if(listener != null){
                            listener.onSkuCheckedChanged((Integer)currentCheck.getTag());
                        }
                    }
                }
            });

            // Set only while either value is still zero, normally from the first button.
            if(childPaddingLeft == 0 || childHeight == 0){
                childPaddingLeft = mButton.getPaddingLeft();
                childHeight = DimensUtil.getHeight(mButton);
                mPaint = mButton.getPaint();
            }
            if(skuList.get(i).getIsCanBuy() == 0){
                mButton.setEnabled(false);
            }
            addView(mButton);
        }
        // The height is computed after all buttons are added, because calculateHeight walks the
        // children.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,calculateHeight()));
    }

    /**
     * Repeats onLayout's wrapping with widths estimated from the text: padding twice plus the
     * measured text width, raised to the quarter-width minimum. rows counts each wrap plus one for
     * the last child, so five buttons with one wrap give 2 rows and top + 2*childHeight + one
     * rowSpacing + bottom padding.
     */
    private int calculateHeight(){
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int width = screenWidth;
        int tempRight = 0;
        int itemMargin = DimensUtil.dip2px(context, 20);
        int minChildWidth = (width-left-right-itemMargin*3)/4;
        int rows = 0;
        int tempScreenWidth = screenWidth - left-right;
        for (int i = 0; i < getChildCount(); i++) {
            String text = (String) getChildAt(i).getTag(R.layout.item_sku);
            float textWidth = mPaint.measureText(text) ;
            int controlWidth = (int)(childPaddingLeft * 2 + textWidth);

            if(controlWidth + tempRight > tempScreenWidth && tempRight != 0){
                tempRight = 0;
                rows++;
            }

            if(controlWidth < minChildWidth){
                controlWidth = minChildWidth;
            }
            tempRight += controlWidth + itemMargin;
            if(i == getChildCount()-1){
                rows++;
            }
        }
        int rowSpacing = DimensUtil.dip2px(context, 10);
        height = top + childHeight*rows + rowSpacing*(rows-1) + getPaddingBottom();
        return height;
    }

    /**
     * skuList must be set and non-empty; the first sorted SKU is checked only when getIsCanBuy is
     * 1.
     */
    public void setOnceChecked(){
        if(skuList.get(0).getIsCanBuy() == 1){
            RadioButton childAt = (RadioButton)getChildAt(0);
            childAt.setChecked(true);
        }
    }

    /**
     * Reports whether any button is checked. With more than one button it also unchecks the found
     * one and clears currentCheck, so a second call returns false.
     */
    public boolean hasOneChecked(){
        boolean isFound = false;
        for(int i=0;i<getChildCount();i++){
            if(((RadioButton)getChildAt(i)).isChecked()){
                isFound = true;
                if(getChildCount() > 1){
                    ((RadioButton)getChildAt(i)).setChecked(false);
                    currentCheck = null;
                }
                break;
            }
        }
        return isFound;
    }

    public void setOnSkuCheckedChangeListener(OnSkuCheckedChangeListener listener){
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        // Once a non-empty list is set, the view's own size is forced to the screen width and the
        // stored height, keeping the incoming modes.
        if (skuList != null && skuList.size() != 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.getMode(widthMeasureSpec));
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthSpec, heightSpec);

        // 子控件使用父布局传入的原始测量规格
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface OnSkuCheckedChangeListener{
        void onSkuCheckedChanged(int position);
    }
}
