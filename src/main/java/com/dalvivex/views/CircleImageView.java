/*
 * Draws the image clipped to the largest circle that fits inside the padding, with an optional
 * ring border just inside that circle. The constructor reads the border attributes and fixes the
 * scale type. onDraw paints the image into an offscreen layer, erases everything outside the inner
 * circle with a DST_OUT mask, and then strokes the ring on top of the result.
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
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvivex.R;

/**
 * 圆形头像，可带描边（border_width、border_color）
 * 图片按CENTER_CROP填满圆形
 */
public class CircleImageView extends ImageView {

    private int borderWidth;
    private int borderColor = Color.BLACK;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        a.recycle();

        super.setScaleType(ScaleType.CENTER_CROP);
        // DST_OUT clears destination pixels wherever this paint draws, so filling the area outside
        // the circle removes the image there.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The radius follows the shorter side: a 100x80 content area gives radius 40, centred in
        // that area.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // The image is drawn into a layer and everything outside the circle is cleared from it.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        maskPath.reset();
        // The mask circle is shrunk by the full border width, so the image ends where the ring
        // begins. INVERSE_WINDING makes the path fill everything outside it.
        maskPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(layer);

        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so radius minus half the width keeps the ring
            // between radius - borderWidth and radius. With radius 40 and border 4, the ring spans
            // 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
