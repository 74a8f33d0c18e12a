/*
 * Lays out a list of strings as TextViews in rows of at most two, where each child takes at least
 * half of the inner width, so a child wider than half fills its row alone. setProSpeProperty
 * creates and appends the children, and onMeasure sums row heights with the same wrap rule that
 * onLayout uses to place them. Both passes take the inner width as the view width minus twice the
 * left padding.
 */
package com.dalvivex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.utils.DimensUtil;

import java.util.List;

/**
 * 产品规格属性
 * 
 */
public class ProdSpePropertyView extends ViewGroup {

	private Context context;

	public ProdSpePropertyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ProdSpePropertyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ProdSpePropertyView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 视图显示的内容
	 * 
	 * @param prodSpeProperty
	 */
	public void setProSpeProperty(List<String> prodSpeProperty) {
		// Children are appended, and any added by an earlier call stay, so calling this twice
		// shows the list twice.
		for (int i = 0; i < prodSpeProperty.size(); i++) {
			TextView tv = new TextView(context);
			tv.setText(prodSpeProperty.get(i));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.size_product_details_property));
			tv.setLineSpacing(DimensUtil.dip2px(context, 4), 1.0f);
			tv.setTextColor(context.getResources().getColor(
					R.color.color_product_details_title));
			addView(tv);
		}
		// This view's own params become LinearLayout params with an 11dp top margin, replacing any
		// set before.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DimensUtil.dip2px(context, 11), 0, 0);
		setLayoutParams(layoutParams);
	}

	/**
	 * 测量所有的子View
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		/**
		 * 获得此ViewGroup上级容器为其推荐的宽和高，以及计算模式
		 */
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int size = MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		/**
		 * 记录如果是wrap_content是设置的宽和高
		 */
		int width = 0;
		int height = 0;

		int lineWidth = 0; // 记录当前行的宽度.width不断取最大宽度
		int lineHeight = 0; // 每一行的高度，累加至height

		int cCount = getChildCount();

		int paddingLeft = getPaddingLeft();
		int pWidth = sizeWidth - paddingLeft * 2;
		int maxWidth = pWidth / 2;

		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// 获取子view宽高
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			if (childWidth == 0)
				childWidth = width;

			// 是否需要换行
			if (lineWidth + childWidth > pWidth || lineWidth > maxWidth) {// 需要换行
				// 不断取最大的值，并且进行累加
				width = Math.max(lineWidth, childWidth);
				lineWidth = Math.max(childWidth, maxWidth);
				height += lineHeight;
				lineHeight = childHeight;

			} else {
				lineWidth += Math.max(childWidth, maxWidth);
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
			if (i == cCount - 1) {
				width = Math.max(width, lineWidth);
				// Top padding is added once at the end, and bottom padding is not included.
				height += lineHeight + getPaddingTop();
			}
		}

		// Outside EXACTLY mode the computed size is used without being clamped to the spec size.
		boolean widthIsE = modeWidth == MeasureSpec.EXACTLY;
		boolean heightIsE = modeHeight == MeasureSpec.EXACTLY;

		// 比对是否是精确模式
		setMeasuredDimension(widthIsE ? sizeWidth : width, heightIsE ? size
				: height);

	}

	/**
	 * 放置子View
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int cCount = getChildCount();
		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int top = 0;
		int left = 0;
		int bottom = 0;

		int viewWidth = getWidth() - paddingLeft * 2;
		int maxWidth = viewWidth / 2;
		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			int width = childView.getMeasuredWidth();
			int height = childView.getMeasuredHeight();
			if (width == 0)
				width = viewWidth;
			// The second slot's x is left itself, not offset by padding. Take getWidth 640 with
			// 20px padding, so viewWidth is 600. A 200px first child spans 20 to 220 and sets left
			// to 300, so a second child starts at x 300.
			int tempLeft = left == 0 ? paddingLeft : left;
			int tempTop = top + paddingTop;
			int tempRight = tempLeft + width;
			int tempBottom = tempTop + height;
			if (left > 0) {
				// The second slot is refused when the first child was wider than half or when this
				// child would pass viewWidth. The child then opens a new row at the previous
				// bottom and becomes that row's first column.
				if (left > maxWidth || tempRight > viewWidth) {
					top = bottom - paddingTop;
					left = Math.max(width, maxWidth);
					tempLeft = paddingLeft;
					tempTop = top + paddingTop;
					tempRight = tempLeft + width;
					tempBottom = tempTop + height;
				} else {
					// A second child closes its row: the next child starts below the taller of the
					// two, with left reset to 0.
					top = Math.max(tempBottom, bottom) - paddingTop;
					left = 0;
				}
			} else {
				left = Math.max(width, maxWidth);
			}
			bottom = tempBottom;
			childView.layout(tempLeft, tempTop, tempRight, tempBottom);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children inflated from XML get MarginLayoutParams, but onLayout here does not read their
		// margins.
		return new MarginLayoutParams(getContext(), attrs);
	}
}
