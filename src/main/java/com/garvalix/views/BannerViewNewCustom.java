/*
 * Builds, in code, a horizontally scrolling row of banners, each as wide as the screen. The
 * constructor nests a LinearLayout in a HorizontalScrollView, and setBanners fills that row with
 * one FrameLayout per banner. Each FrameLayout holds a Glide-loaded image with a translucent title
 * strip across its bottom. A click on a banner passes the whole list and that banner's index to
 * the listener.
 */
package com.garvalix.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.garvalix.model.Banners;

import java.util.ArrayList;

/** The banner carousel of the home screen: a row of banner pictures, each titled; a tap reports the banner. */
public class BannerViewNewCustom extends FrameLayout {

    public interface OnItemBannerClickListener {
        void onSingleTapListener(ArrayList<Banners> data, int pos);
    }

    private final LinearLayout row;

    public BannerViewNewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBanners(ArrayList<Banners> banners, OnItemBannerClickListener listener) {
        // Clearing first makes each call replace the banners instead of adding to them.
        row.removeAllViews();
        // Each banner is as wide as the screen, so when the carousel spans the screen, one banner
        // fills the view.
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < banners.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(banners.get(i).getTitle());
            Glide.with(this).load(EvrorexService.url(banners.get(i).getImage())).placeholder(R.drawable.thumb_image).into(image);
            TextView title = new TextView(getContext());
            title.setText(banners.get(i).getTitle());
            title.setTextColor(Color.WHITE);
            // ARGB with alpha 0x99, about 60 percent opaque black, so the picture shows through
            // behind the title.
            title.setBackgroundColor(0x99000000);
            // Converts 8 dp to pixels: density 1.5 gives 12.
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            FrameLayout banner = new FrameLayout(getContext());
            banner.addView(image);
            banner.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // A final copy of i for the lambda, which cannot capture the changing loop variable.
            int position = i;
            banner.setOnClickListener(v -> listener.onSingleTapListener(banners, position));
            row.addView(banner, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
    }
}
