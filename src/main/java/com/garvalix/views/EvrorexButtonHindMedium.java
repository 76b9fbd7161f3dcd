/*
 * A Button drawn in the Hind medium font.
 */
package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.evrorex.sariekos.R;

public class EvrorexButtonHindMedium extends AppCompatButton {

    public EvrorexButtonHindMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor's preview the font is not applied, and the default typeface shows.
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(context, R.font.hind_medium));
        }
    }
}
