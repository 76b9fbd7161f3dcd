/*
 * Measures AdjustSizeScroll from the issue description layout around a text 2000 pixels high, at a
 * fixed width of 400. With no limit set, it grows to fit its content. A max height of 300 caps an
 * unbounded measure. A parent bound of 200 that is smaller than the max wins over it.
 */
package com.garvalix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrorex.sariekos.databinding.IssueDescriptionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustSizeScrollTest {

    @Test
    public void capsItsHeightAtTheMaximumGiven() {
        IssueDescriptionBinding binding = IssueDescriptionBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        TextView text = binding.magDescriptionValue;
        // A 2000-pixel child makes the content taller than either limit used below.
        text.setHeight(2000);
        AdjustSizeScroll scroll = binding.magDescriptionScrollView;
        int width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);

        scroll.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With no max height and an UNSPECIFIED height spec, the view takes the content's full
        // height.
        assertTrue(scroll.getMeasuredHeight() >= 2000);

        scroll.setMaxHeight(300);
        scroll.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, scroll.getMeasuredHeight());
        // With the max still 300, an AT_MOST 200 spec gives 200: the result is the smaller of the
        // two limits.
        scroll.measure(width, View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(200, scroll.getMeasuredHeight());
    }
}
