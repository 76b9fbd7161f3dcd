package com.garvalix.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the article reader, one article a page. */
public class ArticleParentViewPager extends ViewPager {

    /**
     * Only the constructor that layout inflation calls exists.
     */
    public ArticleParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
