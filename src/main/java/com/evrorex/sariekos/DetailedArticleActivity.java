/*
 * Runs a swipeable article reader. It builds the article list from intent extras and decides in
 * the background whether the reader has full access. It then feeds a pager adapter and a
 * horizontal thumbnail strip, which share mArticleList and mPosition. Each page change and each
 * pause turns the start times kept in kinesisDataList into reading-time records for the Kinesis
 * helper and other analytics. Sharing builds an article link and sends it to the share dialog or
 * to ArticleShareImageTask, whose callback picks the target app. A subscription purchase runs in
 * order: fetch product details, place a server order, launch Play Billing, then report the
 * purchase or failure through HandleTransactionTask while hawkUtil keeps a local order record.
 */
package com.evrorex.sariekos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.dci.evrorex.amazon.Kinesis;
import com.dci.evrorex.hawk.HawkUtil;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.googleinappbilling.util.IabHelper;
import com.evrorex.googleinapp.billing.BillingClientLifecycle;
import com.evrorex.googleinapp.billing.BillingClientSetup;
import com.evrorex.googleinapp.billing.BillingInterfaces;
import com.evrorex.googleinapp.billing.QueryPurchaseResult;
import com.evrorex.googleinapp.billing.SkuDetailsFetch;
import com.evrorex.googleinapp.billing.SkuDetailsListInterface;
import com.evrorex.googleinapp.billing.models.HandleTransaction;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderRequest;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderResponseNew;
import com.evrorex.googleinapp.billing.tasks.HandleTransactionTask;
import com.evrorex.googleinapp.billing.tasks.InitPlaceOrderTask;
import com.garvalix.EventSections;
import com.garvalix.adapter.ArticleHomeAdapterNew;
import com.garvalix.db.DbHelper;
import com.garvalix.fragment.SubscriptionFragment;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.model.Articles;
import com.garvalix.model.DHShareModel;
import com.garvalix.model.Flag;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.GetArticle;
import com.garvalix.model.GetDetailedArticles;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.model.Issues;
import com.garvalix.model.KinesisArticleReader;
import com.garvalix.model.PurchaseData;
import com.garvalix.model.UserDetails;
import com.garvalix.tasks.ArticleShareImageTask;
import com.garvalix.tasks.DetailedArticleActivityPurchaseData;
import com.garvalix.tasks.GuestLoginTask;
import com.garvalix.tasks.InsertSubscriptionTask;
import com.garvalix.tasks.IsUserSubscribed;
import com.garvalix.tasks.SyncUserData;
import com.garvalix.utils.FireBaseLogEvent;
import com.garvalix.utils.EvrorexLogEvent;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.Utility;
import com.garvalix.utils.UtilsKt;
import com.garvalix.views.ArticleParentViewPager;
import com.garvalix.views.MProgress;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements many callback interfaces because the adapter, dialogs and background tasks all report
 * back to this one activity. Most flows here end in one of these callbacks rather than returning a
 * value.
 */
public class DetailedArticleActivity extends AppCompatActivity implements IArticleListner,
        GuestLoginTask.IGuestLoginCompleted,
        SubscriptionFragment.ISubPriceTapped,
        DetailedArticleActivityPurchaseData.IDetailedArticlePurchaseData,
        ArticleShareImageTask.IArticleShareImageReady,
        SyncUserData.ISyncUserPurchase,
        InsertSubscriptionTask.IInsertSubscription,
        OnViewObserver,
        SkuDetailsListInterface, BillingInterfaces,
        InitPlaceOrderTask.InitPlaceOrderInterface,
        HandleTransactionTask.HandleTransactionInterface,
        CustomAlertDialog.ISyncPurchase{

    /**
     * Request and result codes work in pairs in onActivityResult. Only LOGIN_REQUEST_CODE
     * returning LOGIN_RESULT_CODE, or SUBSCRIPTION_REQUEST_CODE returning
     * SUBSCRIPTION_RESULT_CODE, triggers the matching branch; any other pairing is ignored there.
     */
    public static final int LOGIN_REQUEST_CODE = 200;
    public static final int LOGIN_RESULT_CODE = 201;
    public static final int SUBSCRIPTION_REQUEST_CODE = 272;
    public static final int SUBSCRIPTION_RESULT_CODE = 273;

    private ArticleHomeAdapterNew mArticleAdapter;
    private LinearLayout layout_state, coordinateLayout;
    private ArticleParentViewPager mViewPager;
    private DbHelper db;
    private UserDetails userDetails;
    private IabHelper mHelper;
    /**
     * subscriprionDuration holds the duration code chosen in startSubscriptionPayment (2, 4, 5, 6
     * or -1). onActivityResult and onHandleTransactionCompleted read it later, so it has to be set
     * before those callbacks arrive. The two local-price fields are copied only on the signed-in
     * path.
     */
    private String subscriprionDuration, andLocalCurrency,
            andLocalPrice;
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    private RecyclerView mArticlePagination;
    private String ITEM_SKU;
    /**
     * GOOGLE_RESULT_CODE is -1, the same value as Activity.RESULT_OK, so the legacy in-app branch
     * runs only for a successful result to request 10001.
     */
    private final int GOOGLE_REQUEST_CODE = 10001, GOOGLE_RESULT_CODE = -1;
    /**
     * Filled asynchronously by skuDetailsList after getSubIdentifiers. startBillingFlow looks the
     * chosen SKU up here, and an empty map makes it drop the order instead of launching billing.
     */
    private Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
    /**
     * Set directly only when a single GetArticle arrives in the intent; the page listener and
     * onPause also overwrite it with adapter entries.
     */
    private GetArticle article;
    private ImageView swipeImg;
    private View transparentView;
    /**
     * Share codes travel as a string through ArticleShareImageTask and are parsed back in
     * onArticleShareImageReady. FACEBOOK_SHARE never reaches that callback because onSharingTapped
     * handles it directly, and SHOW_MORE falls to the generic chooser.
     */
    private final int FACEBOOK_SHARE = 1, TWITTER_SHARE = 2,
            WHATSAPP_SHARE = 3, EMAIL_SHARE = 4, SHOW_MORE = 5;

    /**
     * The child position from the intent is handed to the adapter once and then reset to 0 in
     * setPagerAdapter, so any later adapter starts at the first child.
     */
    private int mChildPosition = 0;
    private ArrayList<Articles> mArticleList = new ArrayList<>();
    /**
     * Index into mArticleList of the article to open first. getUserType recomputes it after
     * filtering the list.
     */
    private int mPosition = 0;
    /**
     * Set to 1 when the access check or the single-article path grants full access, otherwise 0.
     * It selects readtype "4" or "1" for every reading record.
     */
    private int userType = 0;
    private MProgress mProgress;
    private Articles mCurrentArticle;
    private Menu menu;


    public DetailedArticleActivity() {

    }


    //Analytics
    private String countryCode = "US";
    private String androidId;
    private Kinesis kinesisData;

    private String device;
    private String storeId;
    private String userId;
    private String gender = "0";
    private String age = "0";
    private ProgressDialog mProgressDialog;
    /**
     * SKU of the subscription being bought. It is set only on the signed-in path and included in
     * every payment analytics event.
     */
    private String currentSku = "";

    /**
     * Holds reading-time records. Each entry keeps its start time in the duration field until
     * onPageSelected or onPause flushes it and turns that value into an elapsed time. Normally it
     * holds a single entry, for the page currently shown.
     */
    private final ArrayList<KinesisArticleReader> kinesisDataList = new ArrayList<>();
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (kinesisDataList != null && !kinesisDataList.isEmpty()) {
                for (int i = 0; i < kinesisDataList.size(); i++) {
                    KinesisArticleReader kinesisArticleReader = kinesisDataList.get(i);
                    article = mArticleAdapter.getArticles(kinesisArticleReader.getArticlePosition());
                    kinesisArticleReader.setNumofflips("" + SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).getInt(kinesisArticleReader.getArticleid()));
                    // Datetime is the start time in whole seconds since the epoch. It must be
                    // taken before duration is overwritten below.
                    kinesisArticleReader.setDatetime("" + kinesisArticleReader.getDuration() / 1000);

                    // Elapsed time is in hundredths of a second: up to the next record's start, or
                    // up to now for the last record. Example: a start of 1,700,000,000,000 ms
                    // flushed 12,340 ms later gives 12,340 / 10 = 1234.
                    if (i != kinesisDataList.size() - 1) {
                        kinesisArticleReader.setDuration((kinesisDataList.get(i + 1).getDuration() - kinesisArticleReader.getDuration()) / 10);
                    } else {
                        kinesisArticleReader.setDuration(((System.currentTimeMillis() - kinesisArticleReader.getDuration()) / 10));
                    }

                    String logTime = "" + kinesisArticleReader.getDuration();

                    // Sends one stream record per flushed article. It combines the record's own
                    // fields with the device, store, user and demographic values set up in init.
                    kinesisData.putMagArticleStream(kinesisArticleReader.getArticleid(), userId, kinesisArticleReader.getMid(), kinesisArticleReader.getIssid(), storeId,
                            androidId, kinesisArticleReader.getCatid(), kinesisArticleReader.getReadtype(), logTime, kinesisArticleReader.getNumofpages(),
                            kinesisArticleReader.getNumofflips(), device, "Android", kinesisArticleReader.getDatetime(), kinesisArticleReader.getDate(), kinesisArticleReader.getMonth(), kinesisArticleReader.getYear(), countryCode, gender, age);

                    if (kinesisArticleReader.getDuration() > 1000) {
                        logTime = "" + kinesisArticleReader.getDuration();
                        if (logTime.length() > 2) {
                            String formatTime = logTime.substring(0, logTime.length() - 2) + "."
                                    + logTime.substring(logTime.length() - 2, logTime.length());
                        }
                    }
                }
                // Clearing after the loop means each record is sent once. Without it, the next
                // page change would resend records whose durations were already converted.
                kinesisDataList.clear();
            }

            // Starts a new record whose duration temporarily holds the start time in milliseconds.
            // A null card leaves nothing to time for this page.
            if (mArticleList != null && mArticleList.size() > 0) {
                KinesisArticleReader kinesisArticleReader = new KinesisArticleReader();
                Articles card = mArticleList.get(position);
                if (card != null) {
                    kinesisArticleReader.setArticleid(card.getArtid());
                    kinesisArticleReader.setArticlePosition(position);
                    kinesisArticleReader.setMid(card.getMagid());
                    kinesisArticleReader.setIssid(card.getIssueid());
                    kinesisArticleReader.setCatid(card.getMagcat());
                    kinesisArticleReader.setDuration(System.currentTimeMillis());
                    kinesisArticleReader.setArticleTitle(card.getTitle());
                    kinesisArticleReader.setMagazineName(card.getMagname());

                    // Read type "4" marks a reader with full access; "1" covers anyone else.
                    if (userType == 1)
                        kinesisArticleReader.setReadtype("4");
                    else
                        kinesisArticleReader.setReadtype("1");

                    kinesisArticleReader.setNumofpages(card.getPgno());

                    // Calendar months are zero-based, hence the +1: March gives 2 + 1 = 3.
                    Date d = new Date();
                    Calendar calBooking = Calendar.getInstance();
                    calBooking.setTime(d);
                    int day = calBooking.get(Calendar.DAY_OF_MONTH);
                    int month = calBooking.get(Calendar.MONTH) + 1;
                    int year = calBooking.get(Calendar.YEAR);

                    kinesisArticleReader.setDate(day + "");
                    kinesisArticleReader.setMonth(month + "");
                    kinesisArticleReader.setYear(year + "");
                    kinesisDataList.add(kinesisArticleReader);
                }
            }
            // Keeps the thumbnail strip in step with the pager, including swipes made while the
            // strip is hidden.
            mArticlePagination.scrollToPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };
    /**
     * True when articles may be read in full. The access check sets it, and the isFullRead or
     * notification extras in setPagerAdapter can force it on.
     */
    private boolean isFullRead;
    /**
     * Set once a purchase starts here. flurryPurchaseCancelled logs only while this is true, so a
     * cancellation without a started purchase is not reported.
     */
    private boolean isFlurryPaymentStarted = false;

    private BillingClientLifecycle billingClientLifecycle;

    /**
     * Source screen from the "from" extra. The value "pdf" makes the adapter label articles with a
     * generic magazine name.
     */
    private String from = "articles";
    /**
     * Whether a billing failure is still treated as retryable. startSubscriptionPayment sets it
     * true and onPurchaseFailure sets it false after handling. The already-owned purchase query
     * can set it again from its own result.
     */
    private boolean canRetryPayment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while reading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Local order store used by the billing callbacks further down.
        hawkUtil = HawkUtil.getInstance(this);

        // Phone builds (screen_type "1") are locked to portrait. The same resource picks "Mobile"
        // or "Tablet" in init.
        if (getResources().getString(R.string.screen_type).equalsIgnoreCase("1"))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_detailed_article);

        // Wrapped because getExtras() returns null when the intent carries no extras; the field
        // defaults then stay in place.
        try {
            if (getIntent().hasExtra("from"))
                from = getIntent().getExtras().getString("from", "articles");

            mPosition = getIntent().getExtras().getInt("position", 0);
            mChildPosition = getIntent().getExtras().getInt("mChildPosition", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the saved-article-changed flag only on a fresh start, so a recreated activity
        // keeps any change recorded earlier.
        if (savedInstanceState == null)
            SharedPreferenceUtility.getInstance(this).putInt("is_saved_article_changed", 0);

        // Order matters here. init opens the database and reads the user, and findViews binds the
        // pager and strip. Only then can getUserType build the adapter, which it may do
        // synchronously.
        init();
        findViews();
        getUserType();

        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar replaces the action bar, with its title hidden and an up arrow shown.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        // Empty until getUserType fills the list; onSharingTapped refreshes the current article
        // from the pager anyway.
        if (mArticleList != null && mArticleList.size() > 0) {
            mCurrentArticle = mArticleList.get(mPosition);
        }

        // The toolbar arrow logs a back event and then takes the same path as the hardware back
        // button.
        toolbar.setNavigationOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("Action", "Article Reader Back");
            params.put("Page", "Article Page");

            UtilsKt.sendDHEvent(DetailedArticleActivity.this, "Engagement", userDetails, null, EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).getBooleanSettings("dark_theme_enabled"), params);

            onBackPressed();
        });

        // Shows the offline state view when there is no network at creation time.
        if (!Utility.isOnline(DetailedArticleActivity.this)) {
            layout_state.setVisibility(View.VISIBLE);
        } else {
            layout_state.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so other code can reach the menu. Every item selection goes to the share chooser in
        // onOptionsItemSelected.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_detail_article, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {


        // Sets RESULT_OK before the default key handling. If onBackPressed runs afterwards, its
        // setResult(601) replaces this result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
              setResult(RESULT_OK, new Intent());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as the share action: it logs the tap and opens the generic
        // share chooser through SHOW_MORE.
        HashMap<String, String> params = new HashMap<>();
        params.put("Action", "Share Menu");
        params.put("Page", "Article Page");

        UtilsKt.sendDHEvent(this, "Engagement", userDetails, null, EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"), params);
        onSharingTapped(SHOW_MORE);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Results without an Intent are ignored entirely, including a cancelled purchase screen
        // that returns no data.
        if (data != null) {
            // The legacy IabHelper gets the first look. If it handles the result, super is
            // skipped, but the branches below still run.
            if ((mHelper == null)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }

            // Read fresh from the database, since a login in LoginActivity may have changed the
            // stored user.
            UserDetails userDetails = db.getUserDetails();

            if (resultCode != 0) {
                // After a login, the caller gets result 232 with the current list and page, so it
                // can reopen the reader in the new session.
                if (requestCode == LOGIN_REQUEST_CODE && resultCode == LOGIN_RESULT_CODE) {
                    setResult(232, getLoginIntent());
                    finish();
                } else if (requestCode == SUBSCRIPTION_REQUEST_CODE && resultCode == SUBSCRIPTION_RESULT_CODE) {
                    showProgress();
                    syncUserSubscription();
                    flurryPaymentLog(getResources().getString(R.string.flurry_payment_type_subscription), "", getResources().getString(R.string.flurry_payment_mode_braintree));
                } else if (GOOGLE_REQUEST_CODE == requestCode && GOOGLE_RESULT_CODE == resultCode) {

                    showProgress();
                    // A duration of "0" skips the server insert. Otherwise the magazine id,
                    // duration, user and local price go to InsertSubscriptionTask with the raw
                    // purchase JSON.
                    if (!subscriprionDuration.equals("0")) {
                        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                        PurchaseData pData = new PurchaseData();
                        pData.setMagId("3417");
                        pData.setSubscriptionDuration(subscriprionDuration);
                        pData.setUserId(userDetails.getUserID());
                        pData.setPurchaseData(purchaseData);
                        pData.setAndLocalPrice(andLocalPrice);
                        pData.setAndLocalCurrency(andLocalCurrency);

                        flurryPaymentLog(getResources().getString(R.string.flurry_payment_type_subscription), purchaseData, getResources().getString(R.string.flurry_payment_mode_google));
                        new InsertSubscriptionTask(this, pData);
                    }
                }
            } else if (requestCode == GOOGLE_REQUEST_CODE && resultCode == 0) {
                flurryPurchaseCancelled(getResources().getString(R.string.flurry_record_user_cancelled), "");

                if (SharedPreferenceUtility.getInstance(this).getString("isNewUser", "0").equals("1")) {
                    SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).putString("uid", "");
                    SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).putString("uuid", "");
                    SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).putString("email", "");
                    SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).putString("isNewUser", "0");

                    ContentValues values = new ContentValues();
                    values.put("user_id", "");
                    values.put("uuid", "");
                    db.insertUserDetails(values);
                }
            }
        }
    }

    private void onSharingTapped(int shareType) {
        // Logged on every share tap, before it is known whether an article is available.
        new FireBaseLogEvent(DetailedArticleActivity.this).fireBaseShareEvent(getString(R.string.app_name), "stories", "");

        // Uses the page currently shown. The bounds check keeps the previous article if the pager
        // index is beyond the list.
        if (mViewPager != null && mArticleList != null && mArticleList.size() > mViewPager.getCurrentItem()) {
            mCurrentArticle = mArticleList.get(mViewPager.getCurrentItem());
        }

        if (mCurrentArticle != null) {
            // The link is built from the magazine, issue and article ids. Spaces become %20 and
            // single quotes are backslash-escaped.
            String mHttpUrl = "http://www.pagehouse.example/articles/" + mCurrentArticle.getMagid() + "/" + mCurrentArticle.getIssueid() + "/" + mCurrentArticle.getArtid() + "?mg_pf=android_pagehouse";
            mHttpUrl = mHttpUrl.replace(" ", "%20").replace("'", "\\'").trim();

            // Only a real signed-in id (not empty and not "0") is appended as the utm_ID
            // parameter.
            if (userDetails != null && userDetails.getUserID() != null && !userDetails.getUserID().isEmpty() && !userDetails.getUserID().equalsIgnoreCase("0")) {
                mHttpUrl = mHttpUrl + "&utm_ID=" + userDetails.getUserID();
            }

            String title = mCurrentArticle.getTitle().replace("&amp;", "&").replace("'", "'");

            // A link share needs no image, so the share dialog opens at once. Every other type
            // first goes through ArticleShareImageTask, which calls back onArticleShareImageReady
            // or onArticleShareFailed.
            if (shareType == FACEBOOK_SHARE) {
                ShareDialog shareDialog = new ShareDialog(this);
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(mHttpUrl))
                        .build();
                shareDialog.show(linkContent);
            } else {
                // Email shares get an intro line before the description. The description itself is
                // stripped of HTML with Html.fromHtml.
                String shortDescription = shareType == EMAIL_SHARE ? "A premium magazine stories from Pagehouse has been shared with you! \n\n" + Html.fromHtml(mCurrentArticle.getShort_desc()).toString() : Html.fromHtml(mCurrentArticle.getShort_desc()).toString();
                // The array order (thumb, title, description, link, type) is how the callback
                // receives these values back as separate arguments.
                new ArticleShareImageTask(DetailedArticleActivity.this, new String[]{mCurrentArticle.getThumb(), title, shortDescription, mHttpUrl, shareType + ""});
            }
        }
    }

    private boolean isMenuVisible() {
        // The thumbnail strip's visibility doubles as the menu's open state.
        return mArticlePagination.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMenuClicked() {
        // Toggles the strip and the transparent overlay together. The overlay's click listener
        // calls this method again, so tapping outside the strip closes the menu.
        if (isMenuVisible()) {
            transparentView.setVisibility(View.GONE);
            mArticlePagination.setVisibility(View.GONE);
        } else {
            transparentView.setVisibility(View.VISIBLE);
            mArticlePagination.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goNextPage() {
        // Skipped while finishing. ViewPager clamps an index past the last page, so this has no
        // effect on the final article.
        if (!isFinishing()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void share(int type) {

    }

    @Override
    public void imageClick(int position) {

    }

    @Override
    public void childPoition(int position, int childPoition) {

    }


    @Override
    public void onShareTapped(int type) {
        onSharingTapped(type);
    }


    /**
     * Resumes a payment interrupted by a guest login, using the eight values packed into the
     * bundle. Ignored if the activity is finishing.
     */
    @Override
    public void onGuestLoginCompleted(Bundle bundle) {

        if (!isFinishing()) {
            boolean isPaymentThroughGoogle = bundle.getBoolean("isPaymentThroughGoogle");
            String subDuration = bundle.getString("subDuration");
            String usdPrice = bundle.getString("usdPrice");
            String identifier = bundle.getString("identifier");
            String currencyCode = bundle.getString("currencyCode");
            String localPrice = bundle.getString("localPrice");
            String andLocalPrice = bundle.getString("andLocalPrice");
            String andLocalCurrency = bundle.getString("andLocalCur");

            dismissProgress();

            startSubscriptionPayment(isPaymentThroughGoogle, subDuration, usdPrice, identifier, currencyCode, localPrice, andLocalPrice, andLocalCurrency);
        }
    }

    @Override
    public void onGuestLoginFailed() {

    }

    @Override
    public void onSubPriceTapped(boolean isPaymentThroughGoogle, String subDuration, String usdPrice, String identifier, String currencyCode, String localPrice, String andLocalPrice, String andLocalCurrency) {
        startSubscriptionPayment(isPaymentThroughGoogle, subDuration, usdPrice, identifier, currencyCode, localPrice, andLocalPrice, andLocalCurrency);
    }

    /**
     * Loads pricing in the background; onPurchaseDataReady then shows the subscription dialog.
     */
    @Override
    public void onPaymentClicked(String isPaymentThroughGoogle) {
        showProgress();
        new DetailedArticleActivityPurchaseData(DetailedArticleActivity.this, db, mHelper, "3417",
                isPaymentThroughGoogle);

    }

    /**
     * The dialog is shown and the spinner hidden only while the activity is not finishing.
     */
    @Override
    public void onPurchaseDataReady(ForexPrice forexPrice, String isPaymentThroughGoogle) {

        if (!isFinishing()) {
            showSubscriptionDialog(getResources().getString(R.string.app_name), forexPrice, isPaymentThroughGoogle);
            dismissProgress();
        }
    }

    /**
     * type carries the share code back as a string. bmpUri may be null when no image was prepared.
     */
    @Override
    public void onArticleShareImageReady(String title, String desc, String httpUrl, String type, Uri bmpUri) {


        int shareType = Integer.parseInt(type);

        Intent shareIntent;

        // Share details for UtilsKt.getPendingIntent. Its IntentSender goes to createChooser,
        // which the platform fires with the chosen target.
        DHShareModel dhShareModel = new DHShareModel(userDetails, mCurrentArticle.getArtid(),
                mCurrentArticle.getMagid(), "articles", String.valueOf(mCurrentArticle.getPgno()));

        switch (shareType) {
            case WHATSAPP_SHARE:
                // The WhatsApp share runs only if that package is installed. Starting it can still
                // throw, which shows the generic error message.
                if (Utility.isPackageExisted(this, "com.whatsapp")) {
                    try {
                        shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + desc + "\n\nRead more on -   " + httpUrl);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        shareIntent.setType("image/*");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateToast(getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else {
                    updateToast(getResources().getString(R.string.whatsapp_not_found));
                }
                break;

            case EMAIL_SHARE:

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                // The body is the HTML from getEmialBody rendered to styled text, not raw markup.
                shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getEmialBody(title, desc, httpUrl)));
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                // createChooser with an IntentSender lets the platform report which mail app was
                // picked.
                shareIntent = Intent.createChooser(shareIntent, "Send mail using...", UtilsKt.getPendingIntent(DetailedArticleActivity.this, dhShareModel).getIntentSender());
                startActivity(shareIntent);
                break;
            case TWITTER_SHARE:

                String TWEET_PACKAGE_NAME = "com.twitter.android";
                if (Utility.isPackageExisted(this, TWEET_PACKAGE_NAME)) {

                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");


                    if (bmpUri != null)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                    shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + httpUrl);

                    // Targets the first resolved activity whose class name contains "twitter". If
                    // none matches, nothing is launched and no message is shown.
                    List<ResolveInfo> matches = getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);

                    for (final ResolveInfo info : matches) {

                        if (info.activityInfo.name.contains("twitter")) {

                            final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                            shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            shareIntent.setComponent(name);

                            // Started from the application context, so the platform requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            shareIntent = Intent.createChooser(shareIntent, "Share with", UtilsKt.getPendingIntent(DetailedArticleActivity.this, dhShareModel).getIntentSender())
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            getApplicationContext().startActivity(shareIntent);

                            break;
                        }
                    }
                } else {
                    updateToast(getResources().getString(R.string.twiiter_not_found));
                }


                break;
            default:
                // Generic share: image plus text when an image Uri exists, otherwise plain text.
                shareIntent = new Intent(Intent.ACTION_SEND);
                if (bmpUri != null) {
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                } else {
                    shareIntent.setType("text/plain");
                }
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + httpUrl);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                shareIntent = Intent.createChooser(shareIntent, "Share with...", UtilsKt.getPendingIntent(DetailedArticleActivity.this, dhShareModel).getIntentSender());

                startActivity(shareIntent);

                break;
        }
    }

    /**
     * Builds a fixed HTML email template by string concatenation, inserting the title, description
     * and link.
     */
    private String getEmialBody(String title, String desc, String url) {
        try {
            return "\ufeff<!doctype html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n\t<meta name=\"viewport\" content=\"width=device-width\" />\n <!--[if mso]>\n <style> body,table tr,table td,a, span,table.MsoNormalTable { font-family:Arial, Helvetica, sans-serif !important !important; }</style>\n <!--<![endif]-->\n <link href='https://fonts.googleapis.com/css?family=Hind:400,700' rel='stylesheet' type='text/css'>\n</head>\n\n<body style=\"font-family: 'Hind', Arial , sans-serif;\">\n<center>\n <table width=\"100%\" border=\"0\" style=\"max-width:600px;border:0px solid #999999;text-align:center\" cellpadding=\"0\" cellspacing=\"0\">\n \t<tr>\n \t<td>\n \t<p style=\"color:#f36814;font-size:16px;padding:15px;margin:0;text-align:left\">I\u2019m sharing a premium magazine article from Pagehouse with you because I think you\u2019ll really like it!</p>\n </td>\n </tr>\n <tr>\n <td style=\"background:#fff;padding:0px;border-bottom: 1px solid #ececec;\" align=\"left\">\n \n <a href=\"#\" style=\"text-decoration:none;\"><h3 style=\"padding:10px 15px;color:#4c4b4b;font-size:23px;font-weight:400;margin:10px 0px 0px 0px;line-height:26px;\">"
                    + title + "</h3></a>\n <p style=\"color:#4C4B4B;font-size:16px;padding:0 15px;margin-top:5px;\">" + desc
                    + " &nbsp; </p>\n<p><a href=" + url
                    + " style=\"color:#1595de;text-decoration:none;\">Read More</a></p> </td>\n </tr>\n </table>\n<br><br> <table width=\"100%\" align=\"center\" border=\"0\" style=\"max-width:596px;text-align:left;background:#262626;color:#fff;\" cellpadding=\"0\" cellspacing=\"0\">\n \t<tr valign=\"middle\" align=\"center\">\n \t<td align=\"center\" valign=\"middle\">\n <p style=\"margin:10px;\">Read unlimited Articles & Magazines with <b>Pagehouse GOLD</b></p>\n <a href=\"www.pagehouse.example/pagehousegold/\" style=\"text-decoration:none;display:block;width:200px;padding:8px 10px;color:#232013;background:#ffd700;margin:10px auto 15px auto;border-radius:5px;\">Try for FREE Now</a>\n </td>\n </tr>\n </table> \n</center>\n</body>\n</html>";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onArticleShareFailed() {
        updateToast(getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Shows a long Snackbar on the root layout. The OK action has an empty handler because tapping
     * a Snackbar action already dismisses it.
     */
    private void updateToast(String message) {
        final Snackbar snackbar = Snackbar.make(coordinateLayout, message, Snackbar.LENGTH_LONG)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        // Restyles the Snackbar's built-in text view, found through the Material library's id.
        textView.setGravity(Gravity.FILL);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    private void init() {

        // The database stays open for the activity's life; the async tasks and callbacks below
        // reuse this same helper.
        db = new DbHelper(this);
        db.open();

        userDetails = db.getUserDetails();
        coordinateLayout = findViewById(R.id.coordinateLayout);

        // Analytics identity: country falls back to "US", store to "4" and user to "0", so every
        // stream record has a value.
        kinesisData = new Kinesis(this);
        if (getResources().getString(R.string.screen_type).equalsIgnoreCase("1"))
            device = "Mobile";
        else
            device = "Tablet";

        if (userDetails.getCountry_Code() != null && !userDetails.getCountry_Code().isEmpty())
            countryCode = userDetails.getCountry_Code();

        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        if (userDetails.getStoreID() != null && !userDetails.getStoreID().isEmpty()) {
            storeId = userDetails.getStoreID();
        } else {
            storeId = "4";
        }

        // Empty and "0" ids both count as a guest and are normalised to "0".
        if (userDetails.getUserID() != null && !userDetails.getUserID().isEmpty() && !userDetails.getUserID().equals("0")) {
            userId = userDetails.getUserID();
        } else {
            userId = "0";
        }

        if (userDetails != null) {
            gender = userDetails.getGender();
            age = userDetails.getYear();
        }

        // Starts both billing paths: the legacy IabHelper and the BillingClientLifecycle used by
        // the current purchase flow.
        googleInApp();
        initInApp();
    }

    private void findViews() {

        layout_state = findViewById(R.id.layout_state);
        mViewPager = findViewById(R.id.viewPager);
        transparentView = findViewById(R.id.transparentView);
        mArticlePagination = findViewById(R.id.paginationRecyclerView);
        mProgress = findViewById(R.id.progress);

        // The strip is 170dp high and pinned to the bottom of its FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Utility.convertDpToPixel(170, this));
        params.gravity = Gravity.BOTTOM;
        mArticlePagination.setLayoutParams(params);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mArticlePagination.setLayoutManager(layoutManager);
        mArticlePagination.addItemDecoration(new ItemSpace());

        // Tapping the dimmed overlay closes the menu.
        transparentView.setOnClickListener(v -> onMenuClicked());
        // Hides the swipe hint after logging the tap; the stored false flag records that the hint
        // was seen.
        findViewById(R.id.swipeParent).setOnClickListener(view -> {
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("Action", "Article Reader Swipe");
            params1.put("Page", "Article Page");

            UtilsKt.sendDHEvent(DetailedArticleActivity.this, "Engagement", userDetails, null, EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).getBooleanSettings("dark_theme_enabled"), params1);
            SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).setBoolean("ARTICLE_FIRST_TIME_NEW", false);
            view.setVisibility(View.GONE);
        });
    }

    /**
     * Adds 3dp on both sides of every thumbnail, so adjacent items sit 6dp apart.
     */
    private class ItemSpace extends RecyclerView.ItemDecoration {
        private final int spacing = (int) Utility.convertDpToPixel(3, DetailedArticleActivity.this);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = outRect.right = spacing;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // Reapplied on every resume. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // setStatusBarColor to take effect.
        setStatusBarColor();
        super.onResume();
    }

    private void getUserType() {

        // Two entry modes. A single GetArticle is treated as fully readable without any check. A
        // serialized list with a position needs the background access check.
        if (getIntent().hasExtra("article")) {
            Bundle b = getIntent().getExtras();
            article = (GetArticle) b.getSerializable("article");

            if (article != null) {
                if (mArticleList == null) {
                    mArticleList = new ArrayList<>();
                }

                mArticleList.add(getArticleModel(article));
                onUserTypeCompleted(true);
            }
        } else {
            // A missing list becomes an empty one. An empty list or an out-of-range position skips
            // the check and opens without access.
            mArticleList = (ArrayList<Articles>) getIntent().getSerializableExtra("articlemodel");

            if (mArticleList == null) {
                mArticleList = new ArrayList<>();
            }

            Bundle b = getIntent().getExtras();
            mPosition = (b != null) ? b.getInt("position", 0) : 0;

            if (mArticleList.isEmpty() || mPosition >= mArticleList.size()) {
                onUserTypeCompleted(false);
            } else {
                String artId = mArticleList.get(mPosition).getArtid();
                // Drops every aType "1" entry except the chosen one, then finds the chosen
                // article's new index. Example: [A(1), B(0), C(1)] with position 2 (C) becomes [B,
                // C], and mPosition becomes 1.
                mArticleList.removeIf(a -> "1".equals(a.getaType()) && !a.getArtid().equals(artId));
                for (int position = 0; position < mArticleList.size(); position++) {
                    String artId1 = mArticleList.get(position).getArtid();
                    if (artId1.equals(artId)) {
                        mPosition = position;
                    }
                }

                showProgress();
                // Checks access for the chosen article's issue. The result reaches
                // onUserTypeCompleted through handleUserTypeCompleted.
                new CheckUserReadType(this, db, "3417", mArticleList.get(mPosition)
                        .getIssueid());
            }
        }
    }

    /**
     * Copies only the identity, text and image fields. Each value is concatenated with "", so a
     * null getter becomes the text "null" rather than null.
     */
    private Articles getArticleModel(GetArticle article) {
        GetDetailedArticles getDetailedArticles = new GetDetailedArticles();
        Articles articles = new Articles();
        articles.setArtid("" + article.getArticleID());
        articles.setMagid("" + article.getMagazineID());
        articles.setIssueid("" + article.getIssueID());
        articles.setMagname("" + article.getMagazineName());
        articles.setIssuename("" + article.getIssueName());
        articles.setThumb("" + article.getPrefimg());
        articles.setShort_desc("" + article.getShortDesc());
        articles.setTitle("" + article.getTitle());
        articles.setUrl("" + article.getArtUrl());

        return articles;
    }

    /**
     * Guarded because it can run from an async task's completion. One flag sets both the analytics
     * user type and full reading.
     */
    private void onUserTypeCompleted(boolean isPurchased) {
        if (!isFinishing()) {
            userType = isPurchased ? 1 : 0;
            isFullRead = isPurchased;
            setPagerAdapter();
        }
    }

    private void setPagerAdapter() {

        // Either extra forces full reading and sets the shareArticle flag, regardless of the
        // access check.
        if (getIntent().hasExtra("isFullRead")) {
            isFullRead = true;
            SharedPreferenceUtility.getInstance(this).putShare("shareArticle", true);
        }

        if (getIntent().hasExtra("isFromNotification") && getIntent().getIntExtra("isFromNotification", 0) == 1) {
            isFullRead = true;
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_message", article.getArticleID());
            SharedPreferenceUtility.getInstance(this).putShare("shareArticle", true);
        }

        // The adapter receives the current child position once; resetting it afterwards means
        // later adapters open at the first child.
        mArticleAdapter = new ArticleHomeAdapterNew(this, getSupportFragmentManager(), mViewPager, mChildPosition, isFullRead);
        mArticleAdapter.setUserType(userType);
        mChildPosition = 0;
        mArticleAdapter.setItems(mArticleList);

        if (from.equals("pdf")) {
            mArticleAdapter.setMagazineName("Magazine");
        }
        mArticleAdapter.setUserDetails(userDetails);

        // In single-article mode, the original GetArticle is also added to the adapter at index 0.
        if (article != null) {
            mArticleAdapter.addArticles(article, 0);
        }
        mViewPager.setAdapter(mArticleAdapter);
        mArticlePagination.setAdapter(new ArticlePaingationAdapter());
        // The listener is added after jumping to mPosition, so the jump produces no selection
        // event. The direct onPageSelected call starts timing the opening page.
        mViewPager.setCurrentItem(mPosition);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(mPosition);
        dismissProgress();
    }


    @Override
    public void onBackPressed() {
        // Clears the shareArticle flag set in setPagerAdapter before leaving.
        SharedPreferenceUtility.getInstance(this).putShare("shareArticle", false);
        // When opened from a notification, the splash screen is started instead of returning a
        // result. Otherwise callers receive result 601.
        if (getIntent().hasExtra("isFromNotification") && getIntent().getIntExtra("isFromNotification", 0) == 1) {
            Intent intent = new Intent(DetailedArticleActivity.this, SplashActivity.class);
            startActivity(intent);
        } else {
            setResult(601, new Intent());
        }

        finish();
    }

    private void setStatusBarColor() {
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.articleStatusColor));
    }


    @Override
    protected void onPause() {

        // Readers opened from a notification skip this flush. Otherwise each open record is
        // converted as in onPageSelected and sent both as an article_read event and as a stream
        // record.
        if (!getIntent().hasExtra("isFromNotification") || getIntent().getIntExtra("isFromNotification", 0) != 1) {
            if (kinesisDataList != null && kinesisDataList.size() > 0) {
                for (int i = 0; i < kinesisDataList.size(); i++) {
                    KinesisArticleReader kinesisArticleReader = kinesisDataList.get(i);

                    article = mArticleAdapter.getArticles(kinesisArticleReader.getArticlePosition());
                    kinesisArticleReader.setNumofflips("" + SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).getInt(kinesisArticleReader.getArticleid()));
                    kinesisArticleReader.setDatetime("" + kinesisArticleReader.getDuration() / 1000);

                    if (i != kinesisDataList.size() - 1) {
                        kinesisArticleReader.setDuration((kinesisDataList.get(i + 1).getDuration() - kinesisArticleReader.getDuration()) / 10);
                    } else {
                        kinesisArticleReader.setDuration(((System.currentTimeMillis() - kinesisArticleReader.getDuration()) / 10));
                    }

                    String logTime = "" + kinesisArticleReader.getDuration();
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("articleid", kinesisArticleReader.getArticleid());
                    params1.put("magid", kinesisArticleReader.getMid());
                    params1.put("navigated_from", "bookmarks");
                    params1.put("issid", kinesisArticleReader.getIssid());
                    params1.put("readtype", UtilsKt.magReadType(kinesisArticleReader.getReadtype()));
                    params1.put("duration", logTime);

                    UtilsKt.sendDHEvent(this, "article_read", userDetails, "", EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"), params1);
                    kinesisData.putMagArticleStream(kinesisArticleReader.getArticleid(), userId, kinesisArticleReader.getMid(), kinesisArticleReader.getIssid(), storeId,
                            androidId, kinesisArticleReader.getCatid(), kinesisArticleReader.getReadtype(), logTime, kinesisArticleReader.getNumofpages(),
                            kinesisArticleReader.getNumofflips(), device, "Android", kinesisArticleReader.getDatetime(), kinesisArticleReader.getDate(), kinesisArticleReader.getMonth(), kinesisArticleReader.getYear(), countryCode, gender, age);

                    if (kinesisArticleReader.getDuration() < 30) {
                        logTime = "" + kinesisArticleReader.getDuration();
                        if (logTime.length() > 2) {
                            String formatTime = logTime.substring(0, logTime.length() - 2) + "."
                                    + logTime.substring(logTime.length() - 2, logTime.length());
                        }
                    }
                    kinesisDataList.clear();
                }
            }
        }

        super.onPause();
    }

    /**
     * Carries the current list and the visible page back to the caller for result 232.
     */
    private Intent getLoginIntent() {
        Intent intent = new Intent();
        intent.putExtra("articlemodel", mArticleList);
        intent.putExtra("position", mViewPager.getCurrentItem());
        return intent;
    }

    /**
     * Static with a weak reference, so the background check does not keep a finished activity
     * alive. The params are the magazine id and the issue id.
     */
    private static class CheckUserReadType extends com.garvalix.utils.AsyncTask<String, Void, Boolean> {

        private WeakReference<DetailedArticleActivity> detailedArticleActivityWeakReference;
        private DbHelper dbHelper;

        public CheckUserReadType(DetailedArticleActivity activity, DbHelper db, String... params) {
            this.detailedArticleActivityWeakReference = new WeakReference<>(activity);
            this.dbHelper = db;
            executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR, params);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isUserSubscribed = false;

            // The issues list and subscription dates come from the local database for the given
            // magazine.
            ArrayList<Issues> arrayList = dbHelper.getMagazineIssue(params[0], "0", "");

            ArrayList<GetSubscriptionDates> arrayListSubscription = dbHelper
                    .getSubscriptionDates(params[0]);

            UserDetails userDetails = dbHelper.getUserDetails();

            boolean isFreeIssue = false;

            // Stops at the first issue whose edition id matches. A price of "Free" (any case)
            // grants access without a subscription.
            for (Issues issues : arrayList) {
                if (issues.getEditionId().equalsIgnoreCase(params[1])) {
                    isFreeIssue = issues.getEditionPrice().equalsIgnoreCase("Free");
                    break;
                }
            }

            isUserSubscribed = new IsUserSubscribed().isUserSubscribed(userDetails.getUserID(), arrayList, arrayListSubscription);

            // Access is granted when the user is subscribed or the issue is free.
            if (isUserSubscribed || isFreeIssue) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Delivers the result only while the activity is still referenced.
            if (detailedArticleActivityWeakReference != null && detailedArticleActivityWeakReference.get() != null) {
                handleUserTypeCompleted(detailedArticleActivityWeakReference.get(), result);
            }
        }
    }

    private static void handleUserTypeCompleted(DetailedArticleActivity detailedArticleActivity, boolean isSubscribed) {
        detailedArticleActivity.onUserTypeCompleted(isSubscribed);
    }


    /**
     * Marks that a purchase started and logs the purchase type stored in preferences. Logging
     * errors are swallowed, so the payment continues.
     */
    private void flurryPurchaseStarted() {

        isFlurryPaymentStarted = true;
        String purchaseType = SharedPreferenceUtility.getInstance(this).getString("purchase_type", "");

        try {
            new EvrorexLogEvent(this).evrorexLogPurchasingItem(DetailedArticleActivity.class.getSimpleName(), purchaseType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a completed payment with its item and mode strings from resources. Logging errors
     * are swallowed.
     */
    private void flurryPaymentLog(String purchaseItem, String purchaseData, String paymentSuccessMode) {
        try {
            new EvrorexLogEvent(this).evrorexLogPaymentGoogleInapp(DetailedArticleActivity.class.getSimpleName(), purchaseItem, purchaseData, paymentSuccessMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a failed purchase only if one was started here, reading the user id fresh from the
     * database.
     */
    private void flurryPurchaseCancelled(String error, String purchaseData) {

        if (isFlurryPaymentStarted) {
            String userId = db.getUserDetails().getUserID();

            String purchaseType = SharedPreferenceUtility.getInstance(this).getString("purchase_type", "");

            try {
                new EvrorexLogEvent(this).evrorexLogPurchasingFailed(DetailedArticleActivity.class.getSimpleName(), purchaseType, error, userId, purchaseData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Logs success with the order ids returned by the server insert.
     */
    private void flurryPurchaseSuccess(String purchaseData) {

        String purchaseType = SharedPreferenceUtility.getInstance(this).getString("purchase_type", "");
        try {
            new EvrorexLogEvent(this).evrorexLogPurchasingSuccesfull(DetailedArticleActivity.class.getSimpleName(), purchaseType, purchaseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the legacy helper with a key from resources. Successful purchases delivered to
     * mPurchaseFinishedListener are consumed at once; failures are ignored.
     */
    private void googleInApp() {

        String data = getResources().getString(R.string.edit_text_name);
        mHelper = new IabHelper(DetailedArticleActivity.this, data);
        mHelper.startSetup(iabResult -> { });

        mPurchaseFinishedListener = (result, info) -> {
            if (result.isFailure()) {

            } else {

                if (info != null) {
                    mHelper.consumeAsync(info, null);
                }
            }
        };
    }

    /**
     * Opens the subscription picker for magazine "3417". A tapped price comes back through
     * onSubPriceTapped.
     */
    private void showSubscriptionDialog(String title, ForexPrice forexPrice, String isPaymentThroughGoogle) {

        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            SubscriptionFragment dialogFragment = SubscriptionFragment
                    .newInstance("3417", title, forexPrice, isPaymentThroughGoogle, false);
            dialogFragment.show(fm, "SubscriptionFragment");
        }
    }

    /**
     * Dims the pager to 30% and fades the spinner in over the platform's long animation time. Both
     * views must be bound, so calls made before findViews do nothing.
     */
    private void showProgress() {

        if (!isFinishing()) {
            if (mViewPager != null && mProgress != null) {
                mViewPager.animate()
                        .alpha(0.3f)
                        .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                        .setListener(null);
                mProgress.setVisibility(View.VISIBLE);
                mProgress.animate()
                        .alpha(1)
                        .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mProgress.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
    }

    /**
     * Reverses showProgress. The spinner is set GONE only when its fade-out ends, so it stays laid
     * out until then.
     */
    private void dismissProgress() {
        if (!isFinishing()) {
            if (mViewPager != null && mProgress != null) {
                mViewPager.animate()
                        .alpha(1)
                        .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                        .setListener(null);
                mProgress.animate()
                        .alpha(0)
                        .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mProgress.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    //----------------------------
    private void startSubscriptionPayment(boolean isPaymentThroughGoogle,
                                          String subDuration, String usdPrice, String identifier, String currencyCode, String localPrice,
                                          String andLocalPrice, String andLocalCurrency) {

        // Each new purchase attempt restores the retry allowance used by onPurchaseFailure.
        canRetryPayment = true;

        /*
          Subscription duration codes:
          -1 unknown
          2 1 month
          4 3 months
          5 6 months
          6 12 months
         */


        showProgress();
        // Read fresh because a login may have just completed.
        UserDetails userDetails = db.getUserDetails();
        String sku = null;
        // Maps the chosen label to a duration code; for example, the six-months label gives "5". A
        // label that matches none logs a failure, stores "-1" and stops before any order is
        // placed.
        if (subDuration.equalsIgnoreCase(getResources().getString(R.string.one_year))) {
            subscriprionDuration = "6";
            new FireBaseLogEvent(this).fireBaseEventPaySubTry1year(getString(R.string.app_name));
        } else if (subDuration.equalsIgnoreCase(getResources().getString(R.string.six_months))) {
            subscriprionDuration = "5";
            new FireBaseLogEvent(this).fireBaseEventPaySubTry6months(getString(R.string.app_name));
        } else if (subDuration.equalsIgnoreCase(getResources().getString(R.string.three_months))) {
            subscriprionDuration = "4";
            new FireBaseLogEvent(this).fireBaseEventPaySubTry3months(getString(R.string.app_name));
        } else if (subDuration.equalsIgnoreCase(getResources().getString(R.string.one_month))) {
            subscriprionDuration = "2";
            new FireBaseLogEvent(this).fireBaseEventPaySubTryFree1month(getString(R.string.app_name));
        } else {
            new FireBaseLogEvent(this).fireBaseEventSubscribeFailure(getString(R.string.app_name));
            subscriprionDuration = "-1";
            dismissProgress();
            return;
        }

        // The identifier from the price dialog is used as the product id for the lookup and the
        // order.
        sku = identifier;

        SharedPreferenceUtility.getInstance(this).putString("purchase_type", getResources().getString(R.string.flurry_payment_mode_google));

        // Product details are fetched now, in parallel with the order request, so startBillingFlow
        // can find them later. If they have not arrived by then, no billing flow starts.
        getSubIdentifiers(sku);
        // Marks a payment as in progress until a success, failure or cancellation callback clears
        // it.
        paymentStarted = true;

        // Signed-in users go straight to a server order; guests are sent to login instead.
        if (userDetails != null && userDetails.getUserID() != null && !userDetails.getUserID().isEmpty() && !userDetails.getUserID().equals("0")) {

            this.andLocalCurrency = andLocalCurrency;
            this.andLocalPrice = andLocalPrice;

            currentSku = sku;

            HashMap<String, String> params = new HashMap<>();
            params.put("purchase_type", "subscription");
            params.put("sku", sku);
            params.put("action", "initiated");

            UtilsKt.sendDHEvent(this, "payment", userDetails, "", EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"), params);

            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            // The order request carries the user, device, magazine, duration and price. The amount
            // is the USD price string.
            InitPlaceOrderRequest initPlaceOrderRequest = new InitPlaceOrderRequest();
            initPlaceOrderRequest.setDeviceId(deviceId);
            initPlaceOrderRequest.setSku(sku);
            initPlaceOrderRequest.setUserId(userDetails.getUserID());
            initPlaceOrderRequest.setUserUniqueId(userDetails.getUuID());
            initPlaceOrderRequest.setMagId("3417");
            initPlaceOrderRequest.setType("magazine_subscription");
            initPlaceOrderRequest.setApp("newsstand");
            initPlaceOrderRequest.setDuration(subscriprionDuration);
            initPlaceOrderRequest.setPackageName(getApplicationContext().getPackageName());
            // Timestamp in whole seconds: 1,700,000,123,456 ms becomes "1700000123".
            initPlaceOrderRequest.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000));
            initPlaceOrderRequest.setCurrency(currencyCode);
            initPlaceOrderRequest.setAmount(String.valueOf(usdPrice));

            InitPlaceOrderRequest.Device deviceInfo = new InitPlaceOrderRequest.Device();
            deviceInfo.setDeviceId(deviceId);
            deviceInfo.setDeviceName(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
            deviceInfo.setCountry(userDetails.getCountry_Code());
            deviceInfo.setOs("Android");
            deviceInfo.setOsVersion(android.os.Build.VERSION.RELEASE);
            deviceInfo.setAppVersion("8.22.0");
            deviceInfo.setAppVersionCode(String.valueOf(8220005));
            initPlaceOrderRequest.setDevice(deviceInfo);

            // Auth token from preferences; an empty string is sent when none is stored.
            String token = SharedPreferenceUtility.getInstance(this).getString("auth_token", "");
            initPlaceOrderRequest.setToken(token);

            InitPlaceOrderTask initPlaceOrderTask = new InitPlaceOrderTask();
            initPlaceOrderTask.setContext(this);
            // Runs on the thread pool. onInitPlaceOrderCompleted or onInitPlaceOrderFailed
            // receives the outcome.
            initPlaceOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, initPlaceOrderRequest);

            // Logged only after the order task is started. The return keeps the guest path below
            // from running.
            flurryPurchaseStarted();
            return;
        }

        showProgress();
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String fcmToken = SharedPreferenceUtility.getInstance(this).getString("fcm_token", "");
        String country = userDetails.getCountry_Code();
        String version = Utility.getAppVersion(this) + "";

        Bundle bundle = new Bundle();
        bundle.putBoolean("isPaymentThroughGoogle", isPaymentThroughGoogle);
        bundle.putString("subDuration", subDuration);
        bundle.putString("usdPrice", usdPrice);
        bundle.putString("identifier", identifier);
        bundle.putString("currencyCode", currencyCode);
        bundle.putString("localPrice", localPrice);
        bundle.putString("andLocalPrice", andLocalPrice);
        bundle.putString("andLocalCur", andLocalCurrency);

        // Guest path: login opens for LOGIN_REQUEST_CODE, and a successful login returns through
        // onActivityResult.
        startLoginActivity();
    }

    /**
     * Syncs either subscriptions or single issues. After a subscription sync succeeds, the inner
     * callback starts syncUserSubscription.
     */
    private void syncUserPurchase(boolean isSubscription) {
        SyncUserData syncUserData = new SyncUserData(this, new SyncUserData.ISyncUserPurchase() {
            @Override
            public void onSubscriptionSyncSuccess() {
                syncUserSubscription();
            }

            @Override
            public void onSingleIssueSyncSuccess() {

            }
        }, db, "3417",
                isSubscription);

        if (isSubscription)
            syncUserData.starSyncingSubscriptions();
        else
            syncUserData.starSyncingSingleIssue();
    }

    /**
     * Shows the spinner. A subscription completion starts a purchase sync; otherwise only
     * syncUserSubscription runs.
     */
    @Override
    public void onSubSyncCompleted(boolean isSubscription) {
        showProgress();
        if (isSubscription)
            syncUserPurchase(true);
        else
            syncUserSubscription();
    }

    /**
     * Shows the spinner, and starts a single-issue purchase sync only when isSubscription is true.
     */
    @Override
    public void onIssueSyncCompleted(boolean isSubscription) {
        showProgress();
        if (isSubscription)
            syncUserPurchase(false);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }


    @Override
    public void onSingleIssueSyncSuccess() {

    }

    /**
     * Final step after a purchase sync: returns result 232 with the current list and page, then
     * closes.
     */
    @Override
    public void onSubscriptionSyncSuccess() {
        if (!isFinishing()) {
            dismissProgress();
            setResult(232, getLoginIntent());
            finish();
        }
    }

    /**
     * Flag "1" means the server stored the subscription, so a sync follows. Any other flag, or a
     * null flag, ends with an error message and a failure log carrying the order ids.
     */
    @Override
    public void onSubscriptionInserted(Flag flag, String orderIds) {

        if (!isFinishing()) {

            if (flag != null) {
                if (flag.getFlag().equals("1")) {
                    syncUserSubscription();
                    flurryPurchaseSuccess(orderIds);
                } else {
                    dismissProgress();
                    updateToast(getResources().getString(R.string.is_purchased_failed));
                    flurryPurchaseCancelled("Server Failure", "Flag: " + flag.getFlag() + ", Purchase Data: " + orderIds);
                }
            } else {
                dismissProgress();
                updateToast(getResources().getString(R.string.is_purchased_failed));
                flurryPurchaseCancelled("Internet Failure", orderIds);
            }
        }
    }

    /**
     * A failed insert shows the error message and logs an internet failure with the order ids.
     */
    @Override
    public void onSubscriptionFailed(String orderIds) {
        if (!isFinishing()) {
            dismissProgress();
            updateToast(getResources().getString(R.string.is_purchased_failed));
            flurryPurchaseCancelled("Internet Failure", orderIds);
        }
    }

    /**
     * Syncs subscriptions for magazine "3417" without a separate callback object.
     */
    private void syncUserSubscription() {
        SyncUserData syncUserData = new SyncUserData(this, null, db, "3417", true);
        syncUserData.starSyncingSubscriptions();

    }


    /**
     * Queries one subscription product; the result arrives in skuDetailsList.
     */
    private void getSubIdentifiers(String sku) {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);

        SkuDetailsFetch skuDetailsFetch = new SkuDetailsFetch();
        skuDetailsFetch.querySkuDetailsListSub(billingClientLifecycle.getBillingClient(), skuList, this);
    }

    @Override
    public void skuDetailsList(Map<String, ProductDetails> productDetailsMap, Map<String, ProductDetails> fallbackProductDetailsMap) {
        // Primary results win. The fallback map is used only when the primary is null, and if both
        // are null the previous map is kept.
        if (productDetailsMap != null)
            skuDetailsMap = productDetailsMap;
        else if (fallbackProductDetailsMap != null)
            skuDetailsMap = fallbackProductDetailsMap;
    }

    @Override
    public void skuDetails(SkuDetails skuDetails) {

    }


    /**
     * Called by the network dialog once online. The pending purchase is reported to the server and
     * the local order status is updated.
     */
    @Override
    public void onInternetConnected(Purchase purchase) {
        paymentStarted = false;
        String token = SharedPreferenceUtility.getInstance(this).getString("auth_token", "");

        HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this, purchase, token);
        handleTransactionTask.executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR);
        hawkUtil.updateOrderStatus(purchase.getOrderId(), 4);
    }

    /**
     * Still offline: shows a network dialog that holds the purchase for a later report.
     */
    @Override
    public void onInternetNotConnected(Purchase purchase) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(purchase, false, true, this, EventSections.MG_ARTICLE_READER);
        customAlertDialog.show(getSupportFragmentManager(), "Check Network");
    }


    /**
     * Exposes the legacy helper, which is null after onDestroy.
     */
    public IabHelper getIabHelper() {
        return mHelper;
    }

    /**
     * The local order status is updated first, so the record reflects the failure even if a later
     * step throws.
     */
    @Override
    public void onPurchaseFailure(BillingResult billingResult, List<Purchase> purchases) {
        dismissProgress();
        if (initPlaceOrderResponse != null) hawkUtil.updateOrderStatus(initPlaceOrderResponse.getOrderId(), 3);

        // Response code 7 is ITEM_ALREADY_OWNED, so owned purchases are queried. The error dialog
        // appears only if no purchase completed, and retry is allowed only when the query itself
        // returned OK (0).
        if(billingResult.getResponseCode() == 7) {
            HashMap<String, String> params = new HashMap<>();
            params.put("purchase_type", "subscription");
            params.put("sku", currentSku);
            params.put("action", "item_already_owned");

            UtilsKt.sendDHEvent(this, "payment", userDetails, "",
                    EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this)
                            .getBooleanSettings("dark_theme_enabled"), params);


            billingClientLifecycle.queryPurchases(new QueryPurchaseResult() {
                @Override
                public void onQueryPurchased(BillingResult billingResult1, boolean purchaseCompleted) {
                    if(!purchaseCompleted) {
                        setCanRetryPayment(billingResult1.getResponseCode() == 0);
                        callPurchaseFailureDialog(billingResult, purchases);
                    }
                }
            });
        }else {
            // Code 1 is USER_CANCELED. A cancel, or any failure after the retry allowance is
            // spent, is logged as a cancellation and the local order is deleted. Example: a first
            // failure with code 6 keeps the order and shows the error details; the next failure
            // deletes the order and passes no details.
            if(!canRetryPayment || billingResult.getResponseCode() == 1) {
                HashMap<String, String> params = new HashMap<>();
                params.put("purchase_type", "subscription");
                params.put("sku", currentSku);
                params.put("action", "user_cancelled");

                UtilsKt.sendDHEvent(this, "payment", userDetails, "",
                        EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this)
                                .getBooleanSettings("dark_theme_enabled"), params);

                if (initPlaceOrderResponse != null) hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
            }

            callPurchaseFailureDialog(billingResult, purchases);
        }

        // Cleared after the dialog, so the dialog still sees the allowance. The already-owned
        // query callback may set it again later.
        canRetryPayment = false;
        paymentStarted = false;

        // With an order placed, the failure code and debug message are reported to the server
        // under that order id.
        if (initPlaceOrderResponse != null) {
            UserDetails userDetails = db.getUserDetails();
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            HandleTransaction handleTransaction = new HandleTransaction();
            handleTransaction.setMagOrderId(initPlaceOrderResponse.getOrderId());

            HandleTransaction.Error error = new HandleTransaction.Error();
            error.setErrorCode(String.valueOf(billingResult.getResponseCode()));
            error.setMessage(billingResult.getDebugMessage());

            handleTransaction.setError(error);

            HandleTransaction.Device deviceInfo = new HandleTransaction.Device();
            deviceInfo.setDeviceId(deviceId);
            deviceInfo.setDeviceName(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
            deviceInfo.setCountry(userDetails.getCountry_Code());
            deviceInfo.setOs("Android");
            deviceInfo.setOsVersion(android.os.Build.VERSION.RELEASE);
            deviceInfo.setAppVersion("8.22.0");
            deviceInfo.setAppVersionCode(String.valueOf(8220005));

            handleTransaction.setDevice(deviceInfo);

            Log.e("handleTransaction", handleTransaction.toString());

            String token = SharedPreferenceUtility.getInstance(this).getString("auth_token", "");
            HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this, handleTransaction, token);
            handleTransactionTask.executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Used from the anonymous query callback in onPurchaseFailure.
     */
    private void setCanRetryPayment(boolean retryPayment) {
        canRetryPayment = retryPayment;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {

        // A null purchase is ignored without feedback.
        if (purchase == null) {
            return;
        }

        try {
            showProgress();
            SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).putString("purchase_success_json", purchase.toString());

            // The local record stores the purchase with status 1 when purchased and 2 otherwise.
            hawkUtil.insertOrderPurchase(purchase.getOrderId(), purchase, purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ?
                    1 : 2);

            // Purchased: any open processing dialog is closed. The purchase is reported to the
            // server when the network is up and working; when offline, a pending-acknowledgement
            // dialog is shown instead.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                paymentStarted = false;
                HashMap<String, String> params = new HashMap<>();
                params.put("purchase_type", "subscription");
                params.put("sku", currentSku);
                params.put("action", "payment_processing");

                UtilsKt.sendDHEvent(this, "payment", userDetails, "",
                        EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this)
                                .getBooleanSettings("dark_theme_enabled"), params);
                DialogFragment dialogFragment = (CustomAlertDialog)getSupportFragmentManager().findFragmentByTag("Purchase Processing");
                if(dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                    dialogFragment.dismiss();
                }

                if(Utility.isOnline(this) && Utility.isActiveNetworkConnectedAndWorking(this)) {
                    String token = SharedPreferenceUtility.getInstance(this).getString("auth_token", "");
                    HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this, purchase, token);
                    handleTransactionTask.executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR);
                    hawkUtil.updateOrderStatus(purchase.getOrderId(), 4);
                } else {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(false, this, true, purchase, EventSections.MG_ARTICLE_READER);
                    customAlertDialog.show(getSupportFragmentManager(), "Payment Acknowledgement Pending");

                    HashMap<String, String> parameters = new HashMap<>();
                    parameters.put("purchase_type", "subscription");
                    parameters.put("sku", currentSku);
                    parameters.put("action", "payment_acknowledgement_pending");

                    UtilsKt.sendDHEvent(this, "payment", userDetails, "",
                            EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this)
                                    .getBooleanSettings("dark_theme_enabled"), parameters);
                }
            } else {
                // Any other state, such as pending, replaces the processing dialog and still sends
                // the purchase to the server.
                paymentStarted = false;
                dismissProgress();
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);

                DialogFragment dialogFragment = (CustomAlertDialog)getSupportFragmentManager().findFragmentByTag("Purchase Processing");
                if(dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                    dialogFragment.dismiss();
                }

                CustomAlertDialog customAlertDialog = new CustomAlertDialog(null, purchases, false, this, EventSections.MG_ARTICLE_READER);
                customAlertDialog.show(getSupportFragmentManager(), "Purchase Processing");

                String token = SharedPreferenceUtility.getInstance(this).getString("auth_token", "");
                HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this, purchase, token);
                handleTransactionTask.executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } catch (Exception e) {
            // Any exception while handling clears the payment-in-progress flag.
            paymentStarted = false;
            e.printStackTrace();
        }
    }

    /**
     * Success needs both a true status in the JSON and a Purchase response. A failure report (a
     * HandleTransaction) with a true status shows nothing.
     */
    @Override
    public void onHandleTransactionCompleted(Object response, JsonObject jsonObject) {
        dismissProgress();
        paymentStarted = false;

        if (jsonObject.get("status").getAsBoolean() && response instanceof Purchase) {
            if (subscriprionDuration != null) {
                // Fires the purchase event for the duration code. An unknown code logs a failure
                // and returns before the success dialog, while a null duration skips the switch
                // and still shows success.
                switch (subscriprionDuration) {
                    case "2":
                        new FireBaseLogEvent(this).fireBaseEventPurchase1month(getString(R.string.app_name));
                        break;
                    case "4":
                        new FireBaseLogEvent(this).fireBaseEventPurchase3months(getString(R.string.app_name));
                        break;
                    case "5":
                        new FireBaseLogEvent(this).fireBaseEventPurchase6months(getString(R.string.app_name));
                        break;
                    case "6":
                        new FireBaseLogEvent(this).fireBaseEventPurchase1year(getString(R.string.app_name));
                        break;
                    default:
                        new FireBaseLogEvent(this).fireBaseEventPurchaseFailure(getString(R.string.app_name), "", "", "");
                        return;
                }
            }

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getResources().getString(R.string.app_name), "", true,
                    this, EventSections.MG_ARTICLE_READER);
            customAlertDialog.show(getSupportFragmentManager(), "Purchase Success");

            HashMap<String, String> params = new HashMap<>();
            params.put("purchase_type", "subscription");
            params.put("sku", currentSku);
            params.put("action", "payment_success");
            // The price is extracted from the server's JSON response.
            params.put("price", UtilsKt.getAmountFromPurchaseResponse(jsonObject));

            UtilsKt.sendDHEvent(this, "payment", userDetails, "",
                    EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this)
                            .getBooleanSettings("dark_theme_enabled"), params);
        }
    }

    /**
     * A purchased order the server could not confirm is marked locally and synced anyway. The
     * pending-acknowledgement dialog is shown unless it is already visible.
     */
    @Override
    public void onHandleTransactionFailed(Object response) {
        dismissProgress();

        if (response instanceof Purchase) {
            Purchase purchase = (Purchase) response;
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                paymentStarted = false;
                hawkUtil.updateOrderStatus(purchase.getOrderId(), 6);
                syncUserSubscription();

                DialogFragment dialogFragment = (CustomAlertDialog)getSupportFragmentManager().findFragmentByTag("Payment Acknowledgement Pending");
                if(dialogFragment == null || dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(false, this, true, purchase, EventSections.MG_ARTICLE_READER);
                    customAlertDialog.show(getSupportFragmentManager(), "Payment Acknowledgement Pending");
                }
            }
        }
    }


    /**
     * Billing starts only when the status is "True" (any case); other statuses do nothing here.
     */
    @Override
    public void onInitPlaceOrderCompleted(InitPlaceOrderRequest initPlaceOrderRequest, InitPlaceOrderResponseNew initPlaceOrderResponse) {

        if (initPlaceOrderResponse.getStatus().equalsIgnoreCase("True")) {
            startBillingFlow(initPlaceOrderRequest, initPlaceOrderResponse);
            hawkUtil.insertOrder(initPlaceOrderResponse.getOrderId());
        }
    }

    /**
     * True from the start of a payment until a success, failure or cancellation callback clears
     * it.
     */
    private boolean paymentStarted = false;

    @Override
    public void onInitPlaceOrderFailed() {

        dismissProgress();
        paymentStarted = false;

        HashMap<String, String> params = new HashMap<>();
        params.put("purchase_type", "subscription");
        params.put("sku", currentSku);
        params.put("action", "init order failed");

        UtilsKt.sendDHEvent(this, "payment", userDetails, "",
                EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this)
                        .getBooleanSettings("dark_theme_enabled"), params);

        // An order-init failure shows an error dialog, and no billing flow starts.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(false, this, EventSections.MG_ARTICLE_READER);
        customAlertDialog.show(getSupportFragmentManager(), "Purchase Init Failure");
    }

    /**
     * Precondition: skuDetailsMap must already hold the product for the requested SKU. Otherwise,
     * or on any exception, the local order is deleted and the spinner hidden.
     */
    private void startBillingFlow(InitPlaceOrderRequest initPlaceOrderRequest, InitPlaceOrderResponseNew initPlaceOrderResponse) {

        try {
            if (skuDetailsMap != null && skuDetailsMap.size() > 0) {

                ProductDetails productDetails = skuDetailsMap.get(initPlaceOrderRequest.getSku());

                if (productDetails != null) {
                    SharedPreferenceUtility.getInstance(this).putString("order_sku_details", productDetails.toString());
                    // The request and response are kept so retryPayment and the failure handling
                    // can reuse them.
                    this.initPlaceOrderRequest = initPlaceOrderRequest;

                    HashMap<String, String> params = new HashMap<>();
                    params.put("purchase_type", "subscription");
                    params.put("sku", productDetails.getProductId());
                    params.put("action", "billing_initiated");

                    UtilsKt.sendDHEvent(this, "payment", userDetails, "",
                            EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(this)
                                    .getBooleanSettings("dark_theme_enabled"), params);

                    this.initPlaceOrderResponse = initPlaceOrderResponse;

                    dismissProgress();
                    // The spinner hides before the billing sheet opens. The account string joins
                    // the device id, user id and unique user id with pipes, e.g. "d1|42|u7", and
                    // the order id is passed with it.
                    billingClientLifecycle.launchBillingFlow(this, productDetails, initPlaceOrderRequest.getDeviceId() + "|" +
                            initPlaceOrderRequest.getUserId() + "|" + initPlaceOrderRequest.getUserUniqueId(), initPlaceOrderResponse.getOrderId());

                    hawkUtil.insertOrderSku(initPlaceOrderResponse.getOrderId(), productDetails);

                } else {
                    paymentStarted = false;
                    dismissProgress();
                    hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
                }

            } else {
                paymentStarted = false;
                dismissProgress();
                hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Billing_Error", e.getMessage());
            paymentStarted = false;
            dismissProgress();
            hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
        }
    }

    /**
     * Reuses the stored order, and does nothing if no billing flow has been started yet.
     */
    @Override
    public void retryPayment() {
        if (initPlaceOrderRequest != null && initPlaceOrderResponse != null) {
            showProgress();
            startBillingFlow(initPlaceOrderRequest, initPlaceOrderResponse);
        }
    }


    private InitPlaceOrderResponseNew initPlaceOrderResponse;
    private InitPlaceOrderRequest initPlaceOrderRequest;

    private HawkUtil hawkUtil;


    /**
     * Shared billing client from the application. This activity receives purchase results through
     * BillingInterfaces.
     */
    private void initInApp() {
        billingClientLifecycle = BillingClientLifecycle.getInstance(getApplication());
        billingClientLifecycle.createBillingClient(new BillingClientSetup() {
            @Override
            public void onSetupCompleted() {

            }
        }, this);
    }

    /**
     * Nulling the helper after disposal makes onActivityResult fall back to super.
     */
    private void disposeBillingHelper() {
        if (mHelper != null)
            mHelper.dispose();

        mHelper = null;
    }

    /**
     * Releases both billing clients before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        disposeBillingHelper();
        if (billingClientLifecycle != null)
            billingClientLifecycle.destroyBillingClient();
        super.onDestroy();
    }

    @Override
    public void showOfferPopup(int offerType) {

        // The offer event is logged even when the popup is disabled.
        new FireBaseLogEvent(this).fireBaseEventPurchase1yearOffer(getString(R.string.app_name));
        if (SharedPreferenceUtility.getInstance(this).getBoolean("show_offer_popup", false)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(getResources().getString(R.string.app_name), true,
                            offerType, DetailedArticleActivity.this, EventSections.MG_ARTICLE_READER);
                    customAlertDialog.show(getSupportFragmentManager(), "Purchase Offer");
                }
            };
            // Shown 5000 ms later on the main thread, and only when show_offer_popup is true.
            mainHandler.postDelayed(myRunnable, 5000);
        }
    }

    /**
     * Toggles the stored text size between 1sp and 5sp in pixels. An unset (0) value is first
     * stored as 1sp. Example at a scale of 2: 2 px becomes 10 px, and 10 px becomes 2 px.
     */
    public void showTextSizeDialog(){

        int textSize = SharedPreferenceUtility.getInstance(this).getInt("textSize");

        if (textSize == 0) {
            textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
            SharedPreferenceUtility.getInstance(this).putInt("textSize",textSize);
        }
        int increment = 5;
        int oneSp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        if(textSize == oneSp){
            increment = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, getResources().getDisplayMetrics());
        }else {
            increment = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        }
        textSize = increment;
        SharedPreferenceUtility.getInstance(this).putInt("textSize",textSize);
    }

    @Override
    public void onShowProgress(boolean show) {

    }

    @Override
    public void onLoadCompleted() {

    }

    /**
     * Any visible Purchase Error dialog is dismissed first, so only one is shown. Error details
     * are passed only while retry is allowed or on a user cancel.
     */
    public void callPurchaseFailureDialog(BillingResult billingResult, List<Purchase> purchases) {
        boolean showContactAlert = canRetryPayment || billingResult.getResponseCode() == 1;

        DialogFragment customAlertDialog = (CustomAlertDialog)getSupportFragmentManager().findFragmentByTag("Purchase Error");
        if(customAlertDialog != null && customAlertDialog.getDialog() != null && customAlertDialog.getDialog().isShowing()){
            customAlertDialog.dismiss();
        }

        // A cancel (code 1) gets the SKU-and-type dialog, which needs initPlaceOrderRequest to be
        // set; other codes get the purchases dialog.
        customAlertDialog = billingResult.getResponseCode() == 1 ?
                new CustomAlertDialog(showContactAlert ? billingResult : null, initPlaceOrderRequest.getSku(),
                        initPlaceOrderRequest.getType(), false, this, EventSections.MG_ARTICLE_READER) :
                new CustomAlertDialog(showContactAlert ? billingResult : null, purchases, false, this, EventSections.MG_ARTICLE_READER);

        customAlertDialog.show(getSupportFragmentManager(), "Purchase Error");
    }

    /**
     * Thumbnail strip over the same mArticleList as the pager, so positions match one to one.
     */
    private class ArticlePaingationAdapter extends RecyclerView.Adapter<ArticlePaingationAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_paginate_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Titles and thumbnails come from the list entry; Glide shows a placeholder while the
            // image loads.
            holder.articleName.setText(mArticleList.get(position).getTitle());
            Glide.with(DetailedArticleActivity.this)
                    .load(mArticleList.get(position).getThumb())
                    .placeholder(R.drawable.thumb_image_lite)
                    .into(holder.articleImg);

            // Tapping a thumbnail closes the menu and moves both the pager and the strip to that
            // article.
            holder.articleParent.setOnClickListener(view -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("Action", "Article Clicked");
                params.put("Page", "Article Page");

                UtilsKt.sendDHEvent(DetailedArticleActivity.this, "Engagement", userDetails, null, EventSections.MG_ARTICLE_READER, SharedPreferenceUtility.getInstance(DetailedArticleActivity.this).getBooleanSettings("dark_theme_enabled"), params);

                onMenuClicked();
                mViewPager.setCurrentItem(position);
                mArticlePagination.scrollToPosition(position);
            });
        }

        @Override
        public int getItemCount() {
            // The count follows mArticleList directly, so any change to the list must be reported
            // to this adapter.
            return mArticleList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView articleImg;
            final TextView articleAuthor;
            final TextView articleName;
            final FrameLayout articleParent;

            /**
             * Each card is 220 x 150 dp, centred vertically, with 8dp margins except 4dp on the
             * right.
             */
            public ViewHolder(View view) {
                super(view);
                articleImg = view.findViewById(R.id.articleImg);
                articleAuthor = view.findViewById(R.id.articleAuthor);
                articleName = view.findViewById(R.id.articleName);
                articleParent = view.findViewById(R.id.articleParent);

                ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams((int) Utility.convertDpToPixel(220, DetailedArticleActivity.this),
                        (int) Utility.convertDpToPixel(150, DetailedArticleActivity.this), Gravity.CENTER_VERTICAL);
                int margin = (int) Utility.convertDpToPixel(8, DetailedArticleActivity.this);
                params.setMargins(margin, margin, margin / 2, margin);
                articleParent.setLayoutParams(params);
            }
        }
    }

}
