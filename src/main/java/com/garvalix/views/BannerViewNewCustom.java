package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garvalix.model.Banners;

import java.util.ArrayList;

/** The banner carousel of the home screen. */
public class BannerViewNewCustom extends FrameLayout {

    public interface OnItemBannerClickListener {
        void onSingleTapListener(ArrayList<Banners> data, int pos);
    }

    public BannerViewNewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
