/*
 * Draws the image as an ordinary ImageView, then strokes an outline around the area the picture
 * actually fills on screen. The outline is an oval or a rectangle, depending on the showCircle
 * attribute. Colour and shape are read once from the styled attributes in the constructor.
 */
package com.dci.evrorex.clipping;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrorex.sariekos.R;

/** The image being cropped, outlined in the highlight colour (R.styleable.CropImageView). */
public class CropImageView extends AppCompatImageView {

    private final Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean showCircle;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.cropImageStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, R.attr.cropImageStyle, 0);
        highlight.setColor(a.getColor(R.styleable.CropImageView_highlightColor, 0xFF33B5E5));
        showCircle = a.getBoolean(R.styleable.CropImageView_showCircle, false);
        a.recycle();
        highlight.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels: at a density of 3 the stroke is 6 pixels wide.
        highlight.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        // The drawable's bounds are in its own coordinates. The image matrix maps them to where
        // the view scales and places the picture, and the padding offset moves them into the
        // canvas's frame.
        RectF bounds = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        if (showCircle) {
            canvas.drawOval(bounds, highlight);
        } else {
            canvas.drawRect(bounds, highlight);
        }
    }
}
