/*
 * A text view in the Hind semi-bold font. The parent applies the font and keeps any text style set
 * in XML.
 */
package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evrorex.sariekos.R;

public class EvrorexTextViewHindSemiBold extends EvrorexTextViewHindRegular {

    public EvrorexTextViewHindSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs, R.font.hind_semi_bold);
    }
}
