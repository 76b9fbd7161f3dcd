/*
 * Shows a web payment page in a WebView and turns the URLs it loads into an activity result.
 * Intent extras supply the user, magazine, issue, duration, price and local currency, and init
 * builds the page address from them and loads it. onPageStarted checks each URL: "success" returns
 * 271 for subscription "0" or 273 for "1" and echoes the subscription, "cancel" returns 102, and
 * both finish; "failure" sets -101 while the page stays open. onCreate runs findViews, which sets
 * up the WebView before init uses it.
 */
package com.evrorex.sariekos;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private String magId, issueId, subscription;

    private void findViews() {
        progressBar = findViewById(R.id.payment_progress_bar);
        webView = findViewById(R.id.payment_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("1");
        webView.getSettings().setBuiltInZoomControls(true);
        init();
    }

    private void init() {
        String userId = getIntent().getStringExtra("userId");
        magId = getIntent().getStringExtra("magId");
        issueId = getIntent().getStringExtra("issueId");
        String subscDuration = getIntent().getStringExtra("subscDuration");
        String editionPrice = String.valueOf(getIntent().getStringExtra("editionPrice"));
        // Commas are removed and the split below separates the currency from the price, e.g. "USD
        // 1,299" gives "USD 1299", so prices[0] is "USD" and prices[1] is "1299".
        editionPrice = editionPrice.replace(",", "");
        // expected as "<currency> <price>"
        String[] prices = editionPrice.split("\\s");
        subscription = getIntent().getStringExtra("subscription");
        String countryCode = getIntent().getStringExtra("countryCode");
        String localCurrency = getIntent().getStringExtra("local_cur");
        String localPrice = getIntent().getStringExtra("local_price");
        String reference = getIntent().getStringExtra("reference");
        String deviceName = getIntent().getStringExtra("deviceName");
        String deviceLanguage = getIntent().getStringExtra("deviceLanguage");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The match is a substring test on the whole URL, checked in the order success,
                // failure, cancel, so a URL containing "success" anywhere counts as success.
                if (url.contains("success")) {
                    // A subscription other than "0" or "1" finishes with no result set.
                    if (subscription.equals("0")) {
                        Intent i = new Intent();
                        i.putExtra("subscription", "" + subscription);
                        setResult(271, i);
                    } else if (subscription.equals("1")) {
                        Intent i = new Intent();
                        i.putExtra("subscription", "" + subscription);
                        setResult(273, i);
                    }
                    finish();
                } else if (url.contains("failure")) {
                    setResult(-101);
                } else if (url.contains("cancel")) {
                    setResult(102);
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar reappears when a load reports less than 100 and hides again at 100.
                progressBar.setProgress(newProgress);
                if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                if (newProgress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        // Price and currency come from the split price string; the other values are appended as
        // they are, without URL encoding.
        url = "https://payment.newsstand.example/android/index.php" + "?user_id=" + userId + "&mag_id=" + magId + "&issue_id=" + issueId + "&duration=" + subscDuration + "&price=" + prices[1] + "&is_garvalix=" + "1" + "&currency=" + prices[0] + "&cc_code=" + countryCode + "&local_cur=" + localCurrency + "&local_price=" + localPrice;
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        String orientation = getResources().getString(R.string.screen_type);
        // screen_type "1" locks the screen to portrait, and any other value leaves orientation
        // free.
        if(orientation.equals("1")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViews();
    }
}
