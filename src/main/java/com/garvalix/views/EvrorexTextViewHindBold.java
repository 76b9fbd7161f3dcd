/*
 * A text view in the Hind bold font. The parent applies the font and keeps any text style set in
 * XML.
 */
package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evrorex.sariekos.R;

public class EvrorexTextViewHindBold extends EvrorexTextViewHindRegular {

    public EvrorexTextViewHindBold(Context context, AttributeSet attrs) {
        super(context, attrs, R.font.hind_bold);
    }
}
