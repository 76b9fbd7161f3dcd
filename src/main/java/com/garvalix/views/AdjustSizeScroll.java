/*
 * Caps the scroll view's measured height by rewriting the height spec before ScrollView measures.
 * setMaxHeight requests a new layout so a new cap takes effect at once.
 */
package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView whose height never exceeds the value given to setMaxHeight. */
public class AdjustSizeScroll extends ScrollView {

    private int maxHeight = -1;

    public AdjustSizeScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight >= 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // When the parent leaves height unspecified, the cap itself is used; otherwise the
            // smaller value wins. For example, 800 px available and a cap of 500 gives AT_MOST
            // 500, so short content can stay below it.
            int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
