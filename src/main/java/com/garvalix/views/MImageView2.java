package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The cover image of an issue row. */
public class MImageView2 extends AppCompatImageView {

    /**
     * Only the constructor that layout inflation calls exists.
     */
    public MImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
