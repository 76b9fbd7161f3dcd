/*
 * Checks that PaymentActivity, started with the extras of a single-issue purchase, loads a payment
 * URL built from those extras into its WebView, then finishes with a distinct result code when its
 * WebView client sees a success page or a cancel page start. start() builds and fully sets up a
 * new activity on each call, so the cancel case runs on a second instance.
 */
package com.evrorex.sariekos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /** The single-issue intent as SpecialIssueActivity builds it. */
    private ActivityController<PaymentActivity> start() {
        // All extras are strings, including subscription "0" and an empty subscDuration; the
        // expected URL passes the empty duration through as a bare duration= parameter.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("userId", "42");
        intent.putExtra("magId", "3417");
        intent.putExtra("issueId", "901");
        intent.putExtra("subscDuration", "");
        // Currency and amount come in one string. The test expects currency=USD and price=1299.5
        // in the URL, so the prefix is split off and the thousands comma is dropped.
        intent.putExtra("editionPrice", "USD 1,299.5");
        intent.putExtra("subscription", "0");
        intent.putExtra("countryCode", "IN");
        intent.putExtra("local_cur", "INR");
        intent.putExtra("local_price", "99");
        // setup() takes the activity through create, start and resume, so the page load has
        // already been issued when this returns.
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup();
    }

    @Test
    public void loadsThePaymentPageAndEndsOnSuccessOrCancel() {
        ActivityController<PaymentActivity> controller = start();
        PaymentActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.payment_webview);
        ShadowWebView shadow = shadowOf(webView);
        // Only the query string is pinned, through contains, so the host part of the URL is free
        // to vary.
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.contains("?user_id=42&mag_id=3417&issue_id=901&duration=&price=1299.5&is_garvalix=1"
                + "&currency=USD&cc_code=IN&local_cur=INR&local_price=99"));

        // The shadow WebView never navigates, so the test calls onPageStarted on the client
        // itself. A success URL must finish the activity with code 271 and send the subscription
        // extra back in the result intent.
        shadow.getWebViewClient().onPageStarted(webView, "https://pay.local/success", null);
        assertTrue(activity.isFinishing());
        assertEquals(271, shadowOf(activity).getResultCode());
        assertEquals("0", shadowOf(activity).getResultIntent().getStringExtra("subscription"));

        // A second instance is built because the first has already finished; a cancel URL must
        // finish it with code 102 instead.
        PaymentActivity cancelled = start().get();
        WebView other = cancelled.findViewById(R.id.payment_webview);
        shadowOf(other).getWebViewClient().onPageStarted(other, "https://pay.local/cancel", null);
        assertTrue(cancelled.isFinishing());
        assertEquals(102, shadowOf(cancelled).getResultCode());
    }
}
