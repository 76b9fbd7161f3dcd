/*
 * A text view in the Hind light font. The parent applies the font and keeps any text style set in
 * XML.
 */
package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evrorex.sariekos.R;

public class EvrorexTextViewHindLight extends EvrorexTextViewHindRegular {

    public EvrorexTextViewHindLight(Context context, AttributeSet attrs) {
        super(context, attrs, R.font.hind_light);
    }
}
