/*
 * An edit text that stops input at the pin length set by the PinView itemCount attribute, read
 * through the pinViewStyle theme attribute.
 */
package com.garvalix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evrorex.sariekos.R;

/** The pin entry field: holds at most the R.styleable.PinView itemCount characters. */
public class OTPView extends AppCompatEditText {

    public OTPView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.pinViewStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView, R.attr.pinViewStyle, 0);
        // Without itemCount the limit is 4 characters, and longer pastes are cut to that length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(R.styleable.PinView_itemCount, 4))});
        a.recycle();
    }
}
