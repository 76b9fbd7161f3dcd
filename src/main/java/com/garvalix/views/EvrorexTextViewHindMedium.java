/*
 * A text view in the Hind medium font. The parent applies the font and keeps any text style set in
 * XML.
 */
package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evrorex.sariekos.R;

public class EvrorexTextViewHindMedium extends EvrorexTextViewHindRegular {

    public EvrorexTextViewHindMedium(Context context, AttributeSet attrs) {
        super(context, attrs, R.font.hind_medium);
    }
}
