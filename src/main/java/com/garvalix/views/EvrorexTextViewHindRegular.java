/*
 * A text view that applies a Hind font from resources. The public constructor uses the regular
 * weight, and subclasses pass another.
 */
package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.evrorex.sariekos.R;

/** A TextView in the Hind typeface; the other weights pass their own font. */
public class EvrorexTextViewHindRegular extends AppCompatTextView {

    public EvrorexTextViewHindRegular(Context context, AttributeSet attrs) {
        this(context, attrs, R.font.hind_regular);
    }

    protected EvrorexTextViewHindRegular(Context context, AttributeSet attrs, int font) {
        super(context, attrs);
        if (!isInEditMode()) {
            // Keeps the bold or italic style set in XML on the new font. When there is no
            // typeface, style 0 means normal.
            setTypeface(ResourcesCompat.getFont(context, font), getTypeface() == null ? 0 : getTypeface().getStyle());
        }
    }
}
