/*
 * Clips the drawn image to a rounded rectangle with a separate radius per corner, or to an oval
 * filling the padded area, and can stroke a border along that shape. onDraw paints the image into
 * an offscreen layer, outlines the shape with buildPath, and erases everything outside it with a
 * DST_OUT paint. It then rebuilds the same path, inset by half the border width, to stroke the
 * border. Radii, border and the oval flag come only from the XML attributes read in the
 * constructor.
 */
package com.dalvivex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvivex.R;

/**
 * 可分别设置四个角圆角的ImageView，也可画成椭圆（sriv_oval），可带描边
 * 缩放方式沿用android:scaleType
 */
public class SelectableRoundedImageView extends ImageView {

    private float leftTopRadius;
    private float rightTopRadius;
    private float leftBottomRadius;
    private float rightBottomRadius;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    private boolean isOval;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView, defStyle, 0);
        // Radii are read as whole pixels and stored as floats for the path.
        leftTopRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius, 0);
        rightTopRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius, 0);
        leftBottomRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0);
        rightBottomRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_border_width, 0);
        borderColor = a.getColor(R.styleable.SelectableRoundedImageView_sriv_border_color, Color.BLACK);
        // When the oval flag is set, buildPath ignores the four corner radii.
        isOval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        a.recycle();

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // rect is the content area inside the padding, and both the mask and the border are built
        // from it.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        // The image is drawn into a layer and everything outside the rounded shape is cleared.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // The mask uses inset 0, so the image keeps the full shape and the border is drawn over
        // its outer edge. With a 4 px border, the outer 4 px of the image are covered.
        buildPath(0);
        // INVERSE_WINDING makes the path cover everything outside the shape, and the DST_OUT paint
        // erases that from the layer.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, maskPaint);
        canvas.restoreToCount(layer);

        if (borderWidth > 0) {
            // The stroke is centred on its path, so the path is inset by half the width.
            buildPath(borderWidth / 2f);
            // Path.reset keeps the fill type, so the shared path still carries the inverse setting
            // from the mask until this line sets it back.
            path.setFillType(Path.FillType.WINDING);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(path, borderPaint);
        }
    }

    private void buildPath(float inset) {
        path.reset();
        // Example: a 100x60 content area with inset 2 gives a 96x56 rectangle, moved in by 2 on
        // each side.
        RectF r = new RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
        if (isOval) {
            path.addOval(r, Path.Direction.CW);
        } else {
            // addRoundRect takes four x/y radius pairs in clockwise order: top-left, top-right,
            // bottom-right, bottom-left. Each corner uses the same radius on both axes.
            path.addRoundRect(r, new float[]{
                    leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius
            }, Path.Direction.CW);
        }
    }
}
