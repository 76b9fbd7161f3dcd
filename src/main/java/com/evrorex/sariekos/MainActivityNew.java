/*
 * Runs the main screen for one magazine id: the bottom bar swaps home, issues, articles,
 * collection and settings fragments into one container, and those fragments call back through the
 * interfaces implemented here to open the reader, login, downloads and payments. Startup in
 * onCreate and init wires analytics, remote config, both billing helpers and the update check, and
 * shows home once remote config settles. A purchase runs as a callback chain: order request,
 * InitPlaceOrderTask, startBillingFlow, onPurchaseSuccess or onPurchaseFailure,
 * HandleTransactionTask, then onHandleTransactionCompleted or Failed. Fields such as
 * paymentStarted, subscriprionDuration and mEditionName carry state between steps, and
 * GetUserPurchases feeds refreshed purchases to the attached fragment.
 */
package com.evrorex.sariekos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.dailyhunt.huntlytics.sdk.NHAnalyticsAgent;
import com.dci.evrorex.amazon.Kinesis;
import com.dci.evrorex.hawk.HawkUtil;
import com.dci.evrorex.pdf.PDFActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonObject;
import com.googleinappbilling.util.IabHelper;
import com.googleinappbilling.util.IabResult;
import com.googleinappbilling.util.Inventory;
import com.googleinappbilling.util.Purchase;
import com.evrorex.googleinapp.billing.BillingClientLifecycle;
import com.evrorex.googleinapp.billing.BillingClientSetup;
import com.evrorex.googleinapp.billing.BillingInterfaces;
import com.evrorex.googleinapp.billing.QueryPurchaseResult;
import com.evrorex.googleinapp.billing.SkuDetailsFetch;
import com.evrorex.googleinapp.billing.SkuDetailsListInterface;
import com.evrorex.googleinapp.billing.models.HandleTransaction;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderRequest;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderResponseNew;
import com.evrorex.googleinapp.billing.models.Order;
import com.evrorex.googleinapp.billing.tasks.HandleTransactionTask;
import com.evrorex.googleinapp.billing.tasks.InitPlaceOrderTask;
import com.garvalix.EventSections;
import com.garvalix.db.DbHelper;
import com.garvalix.fragment.ArticleListFragment;
import com.garvalix.fragment.AutoLogin;
import com.garvalix.fragment.BookmarkFragment;
import com.garvalix.fragment.ClipsFragment;
import com.garvalix.fragment.SubscriptionFragment;
import com.garvalix.fragmentsnew.HomeFragment;
import com.garvalix.fragmentsnew.IssueFragmentNew;
import com.garvalix.fragmentsnew.MyCollectionFragment;
import com.garvalix.fragmentsnew.SettingsFragment;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.model.Articles;
import com.garvalix.model.Banners;
import com.garvalix.model.CheckSyncResponse;
import com.garvalix.model.Clippings;
import com.garvalix.model.DHShareModel;
import com.garvalix.model.Flag;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.GetPriceFromIdentifier;
import com.garvalix.model.Issues;
import com.garvalix.model.PurchaseData;
import com.garvalix.model.PurchaseNotifyModel;
import com.garvalix.model.SingleIssuePrice;
import com.garvalix.model.SubscriptionDetails;
import com.garvalix.model.UserDetails;
import com.garvalix.tasks.ArticleShareImageTask;
import com.garvalix.tasks.CheckSyncTask;
import com.garvalix.tasks.DeleteClipingsAsyncTask;
import com.garvalix.tasks.GetAdCampaign;
import com.garvalix.tasks.GetMagazineIssueTask;
import com.garvalix.tasks.GetPriceFromIdentifierTask;
import com.garvalix.tasks.GetSubscriptionList;
import com.garvalix.tasks.GetSubscriptionPriceTask;
import com.garvalix.tasks.GetUserDownloadTask;
import com.garvalix.tasks.GuestLoginTask;
import com.garvalix.tasks.InsertSingleIssuePurchaseTask;
import com.garvalix.tasks.InsertSubscriptionTask;
import com.garvalix.tasks.SyncUserData;
import com.garvalix.utils.FireBaseLogEvent;
import com.garvalix.utils.EvrorexLogEvent;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.Utility;
import com.garvalix.utils.UtilsKt;
import com.garvalix.utils.Values;
import com.garvalix.views.AdjustSizeScroll;
import com.garvalix.views.BannerViewNewCustom;
import com.garvalix.views.MProgress;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import twitter4j.conf.ConfigurationBuilder;

/**
 * Implements the callback interfaces of its fragments, dialogs and background tasks so that all of
 * them report back to this one activity. Many callbacks check isFinishing before touching views or
 * fragments, because task results can arrive after the activity has started closing.
 */
public class MainActivityNew extends AppCompatActivity implements BannerViewNewCustom.OnItemBannerClickListener,
        HomeFragment.IHomeFragment, ArticleListFragment.IArticleListFragment, IssueFragmentNew.IIssueFragmentNew,
        SettingsFragment.ISettings,
        SubscriptionFragment.ISubPriceTapped, BookmarkFragment.IBookMark,
        GetPriceFromIdentifierTask.IPriceFromIdentifier,
        GuestLoginTask.IGuestLoginCompleted, ClipsFragment.IClippingFragment,
        InsertSubscriptionTask.IInsertSubscription,
        InsertSingleIssuePurchaseTask.ISingleIssueInserted, SyncUserData.ISyncUserPurchase, DeleteClipingsAsyncTask.IDeleteClip,
        GetMagazineIssueTask.IMagazineIssueTask, AutoLogin.IAutoLogin, GetSubscriptionPriceTask.ISubscriptionTask, ArticleShareImageTask.IArticleShareImageReady
        , SkuDetailsListInterface, BillingInterfaces, InitPlaceOrderTask.InitPlaceOrderInterface, HandleTransactionTask.HandleTransactionInterface
        , CustomAlertDialog.ISyncPurchase, CheckSyncTask.ICheckSyncTask, SyncUserData.ISyncUserDataCompleted {

    /**
     * Each request code is paired with a result code in onActivityResult, and a branch runs only
     * when both match. For example, request 230 returning result 231 or 232 refreshes purchases
     * and can reopen the article, while 230 with any other result does nothing there.
     */
    public static final int LOGIN_REQUEST_CODE = 200, LOGIN_RESULT_CODE = 201;
    public static final int CLIP_REQUEST_CODE = 210;
    public static final int DETAILED_ARTICLE_REQUEST_CODE = 230, DETAILED_ARTICLE_RESULT_CODE = 231, DETAILED_ARTICLE_LOGIN_CODE = 232;
    public static final int SPECIAL_ISSUE_ACTIVITY_REQUEST_CODE = 256, SPECIAL_ISSUE_ACTIVITY_RESULT_CODE = 257;
    public static final int READER_REQUEST_CODE = 250, READER_RESULT_CODE = 251, ON_MY_DEVICE_READER_REQUEST_CODE = 252, READER_LOGIN_RESULT_CODE = 253;
    public static final int SINGLE_ISSUE_PAYMENT_REQUEST_CODE = 270, SINGLE_ISSUE_PAYMENT_RESULT_CODE = 271;
    public static final int SUBSCRIPTION_REQUEST_CODE = 272, SUBSCRIPTION_RESULT_CODE = 273;

    /**
     * Magazine id passed to the fragment factories, the background tasks, the order requests and
     * the database queries in this activity, so all of them read and write data for the same
     * magazine.
     */
    public static final String magazine_id = "3417";
    /**
     * Request code for the immediate in-app update flow started by startUpdate; onActivityResult
     * matches it to show a toast with the outcome.
     */
    private static final int REQUEST_IN_APP_UPDATE_CODE = 2123;
    /**
     * Local store price and currency of the purchase in progress, saved when a signed-in user
     * starts a payment and read later by checkGoogleInAppPurchase when it builds PurchaseData.
     */
    private String andLocalPrice, andLocalCurrency;
    private DbHelper dbHelper;
    private MProgress mProgress;
    private RelativeLayout mParentLayout;
    /**
     * purchaseIssueId is the edition id of the single issue being bought; startSingleIssuePayment
     * sets it and checkGoogleInAppPurchase sends it with the single-issue PurchaseData.
     */
    private String userId, purchaseIssueId;
    private PackageInfo pInfo;
    /**
     * Duration code of the current purchase: startSubscriptionPayment maps the chosen period to
     * "6", "5", "4" or "2" ("-1" for an unknown label) and startSingleIssuePayment sets "0".
     * onActivityResult, checkGoogleInAppPurchase and onHandleTransactionCompleted branch on it, so
     * it must be set before the billing result comes back.
     */
    private String subscriprionDuration;
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseRemoteConfigSettings configSettings;

    /**
     * Play Billing wrapper created in initInApp; its client is handed to SkuDetailsFetch for
     * product queries and it launches and queries purchases, so initInApp must have run before
     * getSubIdentifiers or getSingleIssueIdentifiers.
     */
    private BillingClientLifecycle billingClientLifecycle;
    /**
     * Product details keyed by product id, rebuilt by skuDetailsList. startBillingFlow launches a
     * purchase only for a sku found here, so the product query fired by the start methods has to
     * finish before the server's order response arrives.
     */
    private Map<String, ProductDetails> skuDetailsMap = new HashMap<>();

    /**
     * Holds the user id string, not a UserDetails object; onHandleTransactionCompleted refreshes
     * it and puts it into the purchase analytics events.
     */
    private String userDetails;

    /**
     * Local order store keyed by order id: an order is inserted when the server accepts it, given
     * its product, purchase and numeric status as the flow advances, deleted when an attempt is
     * abandoned, and read back as pending after the billing client connects.
     */
    private HawkUtil hawkUtil;

    /**
     * Reference to the fragment in the container. Load methods set their own reference and null
     * most of the others, and callers also check isAdded, so notifyPurchases and onPriceCompleted
     * reach the visible screen.
     */
    private HomeFragment mHomeFragment;
    private IssueFragmentNew mIssueFragmentNew;
    private SettingsFragment mSettingsFragment;
    private MyCollectionFragment myCollectionFragment;

    public int currentNightMode;
    /**
     * Set true once a purchase start has been logged; flurryPurchaseCancelled and
     * fireBaseSingleIssuePurchaseFailure log nothing until then, and nothing in this class sets it
     * back to false.
     */
    private boolean isFlurryPaymentStarted = false;
    private boolean freeTrailAvailable = false;
    /**
     * Guard against placing a second order while one is in flight: the start methods skip the
     * order request while it is true. It is cleared on order completion, init failure, login
     * redirects and most purchase outcomes so the next tap can start again.
     */
    private boolean paymentStarted = false;
    /**
     * Set true at the start of each payment and false at the end of onPurchaseFailure, so the
     * first failure hands the billing result to the error dialog, and a later failure of the same
     * order, unless it is a user cancel, passes null instead.
     */
    private boolean canRetryPayment = true;
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    private BottomNavigationView bottomNavigationView;
    /**
     * Arguments for the home fragment, together with ratings and count below. These defaults apply
     * when the remote config fetch fails; on success init replaces them with the "banner",
     * "rating" and "userscount" values before home is loaded.
     */
    private boolean bannerflag = true;
    private String ratings = "4.3", count = "(39.3k)";
    /**
     * Legacy billing helper built in initGoogleInApp and set to null by disposeBillingHelper in
     * onDestroy; onActivityResult reads it through getIabHelper and checks for null first.
     */
    private IabHelper mHelper;
    /**
     * The last order that reached the billing launch, kept for retryPayment, the cancel dialog and
     * failure reporting. The start methods build their own local request objects, so these two
     * fields change only inside startBillingFlow.
     */
    private InitPlaceOrderRequest initPlaceOrderRequest;
    private InitPlaceOrderResponseNew initPlaceOrderResponse;
    private Values valuesObj;
    /**
     * mEditionName is empty for a subscription and holds the edition name for a single issue;
     * onHandleTransactionCompleted uses that to choose subscription or single-issue analytics and
     * shows it in the success dialog. currentSku is set by the subscription path and used only as
     * the "sku" analytics attribute.
     */
    private String mEditionName = "", currentSku = "";
    private AppUpdateManager appUpdateManager;

    /**
     * Sets the screen up in a fixed order: the database is opened before userId is read and before
     * init, because init and the tasks it starts query dbHelper. The home fragment is not loaded
     * here but by the remote config listener inside init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.gray);
        setContentView(R.layout.activity_main_new);
        hawkUtil = HawkUtil.getInstance(this);

        // A screen_type resource of "1" locks the screen to portrait; writeKinesis reports the
        // same resource as "Mobile" for "1" and "Tablet" otherwise.
        if (this.getResources().getString(R.string.screen_type).equalsIgnoreCase("1")) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("app_name", getResources().getString(R.string.app_name));

        valuesObj = Values.getInstance();

        //init views
        mParentLayout = findViewById(R.id.activity_main_parent);
        mProgress = findViewById(R.id.progress_wheel);

        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        bottomNavigationView = findViewById(R.id.bottom_navigation);

        bottomNavigationListener();

        dbHelper = new DbHelper(this);
        dbHelper.open();

        // The id is copied only when both the user row and its id exist; for a signed-out user
        // userId stays null.
        if(dbHelper.getUserDetails() !=null && dbHelper.getUserDetails().getUserID() != null) {
            userId = dbHelper.getUserDetails().getUserID();
        }

        FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
        logEvent.firebasePageVisitEvent("HomeFragment", getResources().getString(R.string.app_name));

        // Check if it's the first time the app is launched
        SharedPreferences preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        boolean isFirstLaunch = preferences.getBoolean("isFirstLaunch", true);

        if (isFirstLaunch) {
            // Perform the desired action for the first time installation
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            if(userId!=null && !userId.equals("")) {
                mFirebaseAnalytics.setUserProperty("app_name", getResources().getString(R.string.app_name));
            } else {
                mFirebaseAnalytics.setUserProperty("app_name", getResources().getString(R.string.app_name));
            }
            // Log install event
            FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(this);
            fireBaseLogEvent.fireBaseUserInstallEvent();

            // Update the flag to indicate that the app has been launched before
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstLaunch", false);
            editor.apply();
        }

        init();

        // savedInstanceState is null only on a fresh start, so a rotation or process restore does
        // not open the web page a second time; the "url" extra is forwarded unchanged.
        if (savedInstanceState == null && getIntent().getBooleanExtra("openInternalBrowser", false)) {
            Intent i = new Intent(this, WebPageActivity.class);
            i.putExtra("url", getIntent().getStringExtra("url"));
            startActivity(i);
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect; colorRes
     * is a color resource id and is resolved here.
     */
    private void setStatusBarColor(int colorRes) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(colorRes));
    }

    /**
     * Every tab switch passes through this listener, including the performClick calls made
     * elsewhere, so the stored event section, the fragment swap and the Engagement event stay in
     * step.
     */
    private void bottomNavigationListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Reselecting the tab already shown returns true without replacing the
                        // fragment, so its loaded data stays on screen.
                        if (bottomNavigationView.getSelectedItemId() == item.getItemId()) {
                            return true;
                        }
                        HashMap<String, String> attributes = new HashMap<>();
                        // Each branch records which section later events belong to, then swaps the
                        // fragment. The settings branch does not write a section, so events sent
                        // from settings keep the section of the previously selected tab.
                        if(item.getItemId() == R.id.navigation_home) {
                            attributes.put("Landing Page", "Home Page");
                            attributes.put("Action", "HP - Footer - Home");
                            SharedPreferenceUtility.getInstance(MainActivityNew.this.getApplicationContext()).setPrefEventSection(EventSections.MG_HOME);
                            loadHomeFragment();
                        } else if (item.getItemId() == R.id.navigation_issues) {
                            SharedPreferenceUtility.getInstance(MainActivityNew.this.getApplicationContext()).setPrefEventSection(EventSections.MG_ISSUES);
                            attributes.put("Landing Page", "Issue Page");
                            attributes.put("Action", "IP - Footer - Issues");
                            loadIssueFragment();
                        } else if (item.getItemId() == R.id.navigation_articles) {
                            SharedPreferenceUtility.getInstance(MainActivityNew.this.getApplicationContext()).setPrefEventSection(EventSections.MG_STORIES);
                            attributes.put("Landing Page", "Articles Page");
                            attributes.put("Action", "AP - Footer - Articles");
                            loadArticleFragment();
                        } else if (item.getItemId() == R.id.navigation_my_collection) {
                            SharedPreferenceUtility.getInstance(MainActivityNew.this.getApplicationContext()).setPrefEventSection(EventSections.MG_COLLECTION);
                            attributes.put("Landing Page", "MY Collections Page");
                            attributes.put("Action", "MC - Footer - My Collections");
                            loadMyCollectionFragment();
                        } else if (item.getItemId() == R.id.navigation_settings) {
                            attributes.put("Landing Page", "Settings Page");
                            attributes.put("Action", "Footer - Settings");
                            loadSettingsFragment();
                        } else {
                            loadHomeFragment();
                            attributes.put("Landing Page", "Home Page");
                            attributes.put("Action", "HP - Footer - Home");
                            SharedPreferenceUtility.getInstance(MainActivityNew.this.getApplicationContext()).setPrefEventSection(EventSections.MG_HOME);

                        }
                        // The dark theme setting and the current user row are read on each tap and
                        // sent with the attributes built above.
                        boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
                        UtilsKt.sendDHEvent(MainActivityNew.this, "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_MAIN_ACTIVITY, isDarkThemeEnable, attributes);
                        return true;
                    }
                });
    }

    /**
     * Replaces the container with a fresh article list; no field keeps this fragment, so all four
     * stored references are cleared and no purchase or price callback targets it.
     */
    private void loadArticleFragment() {
        if (!isFinishing()) {
            ArticleListFragment fragment = ArticleListFragment.newInstance(magazine_id);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_main_new_layout, fragment);
            // commitAllowingStateLoss lets the swap go through even when it runs after state was
            // saved, as can happen from asynchronous callbacks; the trade-off is that such a swap
            // may be missing after a state restore.
            transaction.commitAllowingStateLoss();
            mIssueFragmentNew = null;
            mSettingsFragment = null;
            mHomeFragment = null;
            myCollectionFragment = null;
        }
    }

    /**
     * Builds home with bannerflag, ratings and count as they stand at the call, which is why init
     * loads home only after remote config has had its chance to update them.
     */
    private void loadHomeFragment() {
        if (!isFinishing()) {
            mHomeFragment = HomeFragment.newInstance(magazine_id, bannerflag, ratings, count);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_main_new_layout, mHomeFragment);
            transaction.commitAllowingStateLoss();
            mIssueFragmentNew = null;
            mSettingsFragment = null;
            myCollectionFragment = null;
        }
    }

    private void loadIssueFragment() {
        if (!isFinishing()) {
            mIssueFragmentNew = IssueFragmentNew.newInstance(magazine_id);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_main_new_layout, mIssueFragmentNew);
            transaction.commitAllowingStateLoss();
            mSettingsFragment = null;
            mHomeFragment = null;
            myCollectionFragment = null;
        }
    }

    private void loadMyCollectionFragment() {
        if (!isFinishing()) {
            myCollectionFragment = MyCollectionFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_main_new_layout, myCollectionFragment);
            transaction.commitAllowingStateLoss();
            mIssueFragmentNew = null;
            mSettingsFragment = null;
            mHomeFragment = null;
        }
    }

    /**
     * Keeps mSettingsFragment so onLogoutCompleted and notifyPurchases can ask settings to refresh
     * after logout or login.
     */
    private void loadSettingsFragment() {
        mSettingsFragment = SettingsFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_main_new_layout, mSettingsFragment);
        transaction.commitAllowingStateLoss();
        mIssueFragmentNew = null;
        mHomeFragment = null;
    }

    /**
     * Asks Play for update info and, when an update is available, starts an immediate update flow;
     * failures are ignored, so the app carries on when the check cannot complete. It also creates
     * appUpdateManager, which onResume uses; init calls this from onCreate, so the manager exists
     * before the first onResume.
     */
    private void checkForUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Request the update.
                    startUpdate(appUpdateInfo);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    /**
     * Starts the update under REQUEST_IN_APP_UPDATE_CODE so the result reaches onActivityResult; a
     * SendIntentException is only printed.
     */
    private void startUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQUEST_IN_APP_UPDATE_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the signed-in user off the main thread. It holds the activity through a WeakReference
     * so a running task does not keep a destroyed activity in memory, and each callback checks the
     * reference before use.
     */
    private static class LogoutTask extends AsyncTask<Void, Intent, Void> {

        private WeakReference<MainActivityNew> mainActivityWeakReference;
        private DbHelper dbHelper;

        public LogoutTask(MainActivityNew activityNew, DbHelper dbHelper) {
            mainActivityWeakReference = new WeakReference<>(activityNew);
            this.dbHelper = dbHelper;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dbHelper.open();
            UserDetails details = dbHelper.getUserDetails();
            try {
                // is_fb_usr "1" is a Facebook session, signed out through LoginManager, and "2" a
                // Twitter one, whose web session cookies are removed; any other value goes
                // straight to the local reset. An exception anywhere is caught and skips the rest
                // of the block.
                if (details.getIsFBUser().equals("1")) {//facebook login
                    LoginManager.getInstance().logOut();
                } else if (details.getIsFBUser().equals("2")) {//twitter login
                    ConfigurationBuilder builder = new ConfigurationBuilder();
                    CookieSyncManager.createInstance(mainActivityWeakReference.get());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeSessionCookie();
                }
                // The user row is overwritten rather than removed: ids and profile fields become
                // empty strings and the five last-added date fields are reset to "0".
                ContentValues values = new ContentValues();
                values.put("uuid", "");
                values.put("user_id", "");
                values.put("is_publisher", "");
                values.put("lib_usr_id", "");
                values.put("is_fb_usr", "");
                values.put("usr_f_name", "");
                values.put("usr_email", "");
                values.put("usr_img", "");
                values.put("bookmark_lst_ad_dt", "0");
                values.put("fav_lst_ad_dt", "0");
                values.put("pur_lst_ad_dt", "0");
                values.put("sub_lst_ad_dt", "0");
                values.put("mag_gold_lst_ad_dt", "0");

                // The analytics agent's user id is cleared as well so later events are not tied to
                // the old account, and the purchase table is emptied so the next user starts
                // without the previous user's purchases.
                NHAnalyticsAgent.setUserId("");
                dbHelper.insertUserDetails(values);
                dbHelper.deleteUserPurchaseTable();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Intent... values) {
            super.onProgressUpdate(values);
            Intent intent = values[0];
            if (mainActivityWeakReference != null && mainActivityWeakReference.get() != null && intent != null) {
                mainActivityWeakReference.get().startService(intent);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mainActivityWeakReference != null && mainActivityWeakReference.get() != null) {
                mainActivityWeakReference.get().onLogoutCompleted();
            }
        }
    }

    /**
     * Builds the legacy IabHelper with the string from the edit_text_name resource and starts its
     * setup. The helper stays in mHelper because onActivityResult routes results through it and
     * the price tasks receive it.
     */
    private void initGoogleInApp() {
        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                // Is it a failure?
                if (result.isFailure()) {
                    Log.e("Error", "Failed to query inventory: " + result);
                    return;
                }


                Purchase firstPurchased = inventory.getPurchase("com.evrorex.tier1");

                if (firstPurchased != null) {
                    mHelper.consumeAsync(firstPurchased, null);
                }

            }
        };

        mHelper = new IabHelper(this, getResources().getString(R.string.edit_text_name));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                result.isSuccess();
            }
        });

        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                // Only a successful, non-null purchase is consumed, which lets the same product be
                // bought again; the null listener means no callback follows the consumption.
                if (!result.isFailure() && purchase != null) {
                    mHelper.consumeAsync(purchase, null);
                }
            }

        };

    }

    /**
     * Gets the billing lifecycle bound to the application object and creates the client, passing
     * this activity along with the setup callback; once the connection completes, saved orders are
     * replayed through processPendingPurchase.
     */
    private void initInApp() {
        billingClientLifecycle = BillingClientLifecycle.getInstance(getApplication());
        billingClientLifecycle.createBillingClient(new BillingClientSetup() {
            @Override
            public void onSetupCompleted() {
                // initialization services after  the connection to Play Billing is complete.
                processPendingPurchase();

            }
        }, MainActivityNew.this);
    }

    /**
     * Sends the purchase of each saved order to HandleTransactionTask with the stored auth token,
     * empty when none was saved; this activity implements the task's callback interface, so the
     * results arrive in onHandleTransactionCompleted or onHandleTransactionFailed like a fresh
     * purchase. A null or empty list does nothing.
     */
    private void processPendingPurchase() {
        ArrayList<Order> pendingPurchase = hawkUtil.getPendingPurchase();
        if (pendingPurchase != null && pendingPurchase.size() > 0) {
            for (int i = 0; i < pendingPurchase.size(); i++) {
                Order order = pendingPurchase.get(i);
                String token = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("auth_token", "");
                HandleTransactionTask task = new HandleTransactionTask(MainActivityNew.this, order.getPurchase(), token);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Startup order matters: the IabHelper is built first because onActivityResult and the price
     * tasks read mHelper; remote config then fetches, reusing cached values for up to 86400
     * seconds (24 hours), and its listener loads home whether or not the fetch succeeded; the
     * billing client connects next; a signed-in user triggers CheckSyncTask, answered in
     * onCheckSyncCompleted; the update check runs last.
     */
    private void init() {
        initGoogleInApp();
        new GetAdCampaign(MainActivityNew.this, dbHelper, magazine_id);
        writeKinesis();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(86400L)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The listener is registered with this activity, so the Tasks API drops it when the
        // activity stops; a failed fetch leaves the defaults in bannerflag, ratings and count, and
        // home is loaded either way.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {

                    if (task.isSuccessful()) {
                        bannerflag = mFirebaseRemoteConfig.getBoolean("banner");
                        ratings = mFirebaseRemoteConfig.getString("rating");
                        count = mFirebaseRemoteConfig.getString("userscount");
                    }

                    loadHomeFragment();
                });
        initInApp();

        UserDetails details = dbHelper.getUserDetails();
        // CheckSyncTask runs only when the user row has a non-empty id.
        if (details != null && details.getUserID() != null && !details.getUserID().equals("")) {
            new CheckSyncTask(this, this)
                    .executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR);

        }

        checkForUpdate();
    }

    /**
     * Reports one magazine-open record. A missing user id is sent as "0", the device type follows
     * the screen_type resource, and the timestamp is whole seconds, for example 1700000000123 ms
     * becomes "1700000000". A user row must exist, since details is dereferenced directly; errors
     * from the put call are printed and startup continues.
     */
    private void writeKinesis() {
        Kinesis kinesis = new Kinesis(this);
        UserDetails details = dbHelper.getUserDetails();
        String userId = details.getUserID();
        if (userId == null || userId.isEmpty()) {
            userId = "0";
        }
        String countryCode = details.getCountry_Code();
        String deviceType = getResources().getString(R.string.screen_type).equals("1") ? "Mobile" : "Tablet";
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
        try {
            kinesis.putMagazine(magazine_id, userId, deviceType, "Android", timeStamp, countryCode, "0", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the database and checks the login again, since the user may have logged out while
     * CheckSyncTask ran, then starts a fresh-login sync with the message the check returned.
     */
    @Override
    public void onCheckSyncCompleted(CheckSyncResponse data, String lipUpdatedDate) {
        dbHelper.open();
        UserDetails details = dbHelper.getUserDetails();
        if (details != null && details.getUserID() != null && !details.getUserID().equals("")) {
            new SyncUserData(MainActivityNew.this, dbHelper, magazine_id, data.getMsg()).startFreshLoginTask();

        }
    }

    @Override
    public void onSyncCompleted() {
        System.out.println("onSyncCompleted");
    }

    /**
     * Clicks the home tab's view instead of calling loadHomeFragment, so the tab highlight, event
     * section and analytics update exactly as for a user tap.
     */
    public void gotoHomeFragment() {
        if (!isFinishing()) {
            View navigationView = bottomNavigationView.findViewById(R.id.navigation_home);
            navigationView.performClick();
        }
    }

    /**
     * Mirrors the online branch of onPurchaseSuccess: clears the payment guard, sends the purchase
     * to the server with the stored token and sets the saved order's status to 4.
     */
    @Override
    public void onInternetConnected(com.android.billingclient.api.Purchase purchase) {
        this.paymentStarted = false;
        String token = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("auth_token", "");
        HandleTransactionTask task = new HandleTransactionTask(MainActivityNew.this, purchase, token);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        hawkUtil.updateOrderStatus(purchase.getOrderId(), 4);
    }

    /**
     * Shows the network check dialog again for the same purchase, so the user can keep retrying
     * until a connection is available.
     */
    @Override
    public void onInternetNotConnected(com.android.billingclient.api.Purchase purchase) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(purchase, false, true, MainActivityNew.this, EventSections.MG_HOME);
        customAlertDialog.show(getSupportFragmentManager(), "Check Network");
    }

    /**
     * retry holds while canRetryPayment is true or when the user cancelled; without it the dialog
     * gets null instead of the billing result. A "Purchase Error" dialog already showing is
     * dismissed first so failures do not stack. The cancel branch reads the stored order's sku and
     * type, so initPlaceOrderRequest must have been set by startBillingFlow.
     */
    public void callPurchaseFailureDialog(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases){
        boolean retry = (canRetryPayment || billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED);
        CustomAlertDialog failureDialog = (CustomAlertDialog) getSupportFragmentManager().findFragmentByTag("Purchase Error");
        if (failureDialog != null && failureDialog.getDialog() != null
                && failureDialog.getDialog().isShowing()) {
            failureDialog.dismiss();
        }
        CustomAlertDialog customAlertDialog;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            customAlertDialog = new CustomAlertDialog(retry ? billingResult : null, initPlaceOrderRequest.getSku(),
                    initPlaceOrderRequest.getType(), false, MainActivityNew.this, EventSections.MG_HOME);
        } else {
            customAlertDialog = new CustomAlertDialog(retry ? billingResult : null, purchases, false, MainActivityNew.this, EventSections.MG_HOME);

        }
        customAlertDialog.show(getSupportFragmentManager(), "Purchase Error");
    }

    /**
     * A flag of "0" removes the articles tab; afterwards onMoreArticlesTapped finds no view for it
     * and only logs a warning.
     */
    @Override
    public void isArticleAvailable(String flag) {
        if (!isFinishing() && flag != null && !flag.isEmpty()) {
            if (flag.equalsIgnoreCase("0")) {
                bottomNavigationView.getMenu().removeItem(R.id.navigation_articles);
            }
        }
    }

    @Override
    public void onArticleShareFailed() {
        if (!isFinishing()) {
            closeProgress();
            displayFailureMessage(getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Shares plain text only, the title, message and url separated by blank lines, through a
     * chooser whose IntentSender comes from UtilsKt.getPendingIntent; requireNonNull throws if
     * that pending intent is null.
     */
    @Override
    public void onArticleShareImageReady(String title, String message, String url, String imgUrl,
                                         Uri bitmapUrl) {
        if (!isFinishing()) {
            closeProgress();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = title + "\n\n" + message + "\n\n" + url;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pi = UtilsKt.getPendingIntent(this, new DHShareModel(dbHelper.getUserDetails(), "", "", "", ""));
            startActivity(Intent.createChooser(sharingIntent, "Share with...", Objects.requireNonNull(pi).getIntentSender()));

        }
    }

    @Override
    public void onArticleTapped(int pos, ArrayList<Articles> list) {
        gotoDetailedArticleActivity(list, pos);
    }

    /**
     * Second half of the guest path in startSubscriptionPayment: the bundle written there carries
     * the original arguments back. paymentStarted is cleared first because
     * startSubscriptionPayment set it before the guest login, and the repeated call would
     * otherwise skip the order request.
     */
    @Override
    public void onGuestLoginCompleted(Bundle data) {
        if (!isFinishing()) {
            boolean isFromIssue = data.getBoolean("isPaymentThroughGoogle");
            String subDuration = data.getString("subDuration");
            String usdPrice = data.getString("usdPrice");
            String identifier = data.getString("identifier");
            String currencyCode = data.getString("currencyCode");
            String localPrice = data.getString("localPrice");
            String andLocalPrice = data.getString("andLocalPrice");
            String andLocalCur = data.getString("andLocalCur");
            closeProgress();
            paymentStarted = false;
            startSubscriptionPayment(isFromIssue, subDuration, usdPrice, identifier, currencyCode, localPrice, andLocalPrice, andLocalCur);
        }
    }

    @Override
    public void onGuestLoginFailed() {
        if (!isFinishing()) {
            closeProgress();
            displayFailureMessage(getResources().getString(R.string.is_purchased_failed));
        }
    }

    /**
     * Launches the Play purchase for the order the server just accepted. When the request's sku is
     * in skuDetailsMap, the request and response are stored for retryPayment and the failure
     * dialog, the payload joins device id, user id and unique id with "|" (for example
     * "abc|12|u9"), and the product is recorded against the order id. A missing sku or any
     * exception resets the guard, closes progress and deletes the order.
     */
    private void startBillingFlow(InitPlaceOrderRequest request, InitPlaceOrderResponseNew response) {
        try {
            Log.v("START_BILLING_FLOW", "Entered startBillingFlow()");
            Log.v("START_BILLING_FLOW", "Request SKU: " + request.getSku());
            Log.v("START_BILLING_FLOW", "Response OrderId: " + response.getOrderId());

            if (skuDetailsMap != null) {
                Log.v("START_BILLING_FLOW", "skuDetailsMap contains " + skuDetailsMap.size() + " items");
                ProductDetails productDetails = skuDetailsMap.get(request.getSku());

                if (productDetails != null) {
                    Log.v("START_BILLING_FLOW", "Found ProductDetails for SKU: " + productDetails.getProductId());
                    // The product details text is saved under "order_sku_details" so it can be
                    // read after the purchase sheet closes.
                    SharedPreferenceUtility.getInstance(this).putString("order_sku_details", productDetails.toString());

                    initPlaceOrderRequest = request;
                    initPlaceOrderResponse = response;

                    HashMap<String, String> attributes = new HashMap<>();
                    attributes.put("purchase_type", "subscription");
                    attributes.put("sku", productDetails.getProductId());
                    attributes.put("action", "billing_initiated");
                    boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
                    UtilsKt.sendDHEvent(MainActivityNew.this, "payment", dbHelper.getUserDetails(), "", EventSections.MG_HOME, isDarkThemeEnable, attributes);
                    Log.e("initPlaceOrderResponse", response.toString());
                    // Progress is closed before launching because the purchase sheet takes over
                    // the screen from here.
                    closeProgress();
                    String payload = request.getDeviceId() + "|" + request.getUserId() + "|" + request.getUserUniqueId();
                    Log.v("START_BILLING_FLOW", "Launching billing flow with payload: " + payload);

                    billingClientLifecycle.launchBillingFlow(MainActivityNew.this, productDetails, payload, response.getOrderId());
                    Log.v("START_BILLING_FLOW", "Inserting order into Hawk: " + response.getOrderId());

                    // The product is recorded against the order only after the launch call has
                    // returned.
                    hawkUtil.insertOrderSku(response.getOrderId(), productDetails);
                } else {
                    Log.w("START_BILLING_FLOW", "SKU not found in skuDetailsMap for: " + request.getSku());
                    paymentStarted = false;
                    closeProgress();
                    hawkUtil.deleteOrder(response.getOrderId());
                }
            } else {
                Log.w("START_BILLING_FLOW", "skuDetailsMap is null or empty.");
                paymentStarted = false;
                closeProgress();
                hawkUtil.deleteOrder(response.getOrderId());
            }
        } catch (Exception e) {
            Log.e("Billing_Error", "Exception in startBillingFlow: " + e.getMessage(), e);
            paymentStarted = false;
            closeProgress();
            hawkUtil.deleteOrder(response.getOrderId());
        }
    }


    /**
     * Handles a billing failure. The saved order is marked 3. For ITEM_ALREADY_OWNED, purchases
     * are queried and the error dialog appears only if nothing is owned. Otherwise a user cancel,
     * or any failure after the retry allowance is spent, deletes the order and logs user_cancelled
     * before the dialog. Finally the allowance and guard are cleared, and the error code and debug
     * message go to the server with device details through HandleTransactionTask.
     */
    @Override
    public void onPurchaseFailure(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases){
        closeProgress();
        if (initPlaceOrderResponse != null) hawkUtil.updateOrderStatus(initPlaceOrderResponse.getOrderId(), 3);
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            HashMap<String, String> attributes = new HashMap<>();

            attributes.put("purchase_type", "subscription");
            attributes.put("sku", currentSku);
            attributes.put("action", "item_already_owned");
            boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
            UtilsKt.sendDHEvent(MainActivityNew.this, "payment", dbHelper.getUserDetails(), "", EventSections.MG_HOME, isDarkThemeEnable, attributes);
            billingClientLifecycle.queryPurchases(new QueryPurchaseResult() {
                @Override
                public void onQueryPurchased(@NonNull BillingResult queryResult, boolean isPurchased) {
                    // An owned purchase means nothing needs to be bought, so no error dialog is
                    // shown; otherwise the retry allowance follows whether the query itself
                    // returned OK.
                    if(!isPurchased){
                        canRetryPayment = queryResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                        callPurchaseFailureDialog(billingResult, purchases);
                    }

                }
            });
        }else{
            if((!canRetryPayment) || billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                HashMap<String, String> attributes = new HashMap<>();

                attributes.put("purchase_type", "subscription");
                attributes.put("sku", currentSku);
                attributes.put("action", "user_cancelled");
                boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
                UtilsKt.sendDHEvent(MainActivityNew.this, "payment", dbHelper.getUserDetails(), "", EventSections.MG_HOME, isDarkThemeEnable, attributes);
                if (initPlaceOrderResponse != null) hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
            }
            callPurchaseFailureDialog(billingResult, purchases);
        }
        canRetryPayment = false;
        paymentStarted = false;
        if (initPlaceOrderResponse != null) {
            UserDetails details = dbHelper.getUserDetails();
            // ANDROID_ID identifies the device in the failure report, and the name joins
            // manufacturer and model with a space, e.g. manufacturer "M" and model "X1" give "M
            // X1".
            String deviceId =
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            HandleTransaction handleTransaction = new HandleTransaction();
            handleTransaction.setMagOrderId(initPlaceOrderResponse.getOrderId());

            HandleTransaction.Error error = new HandleTransaction.Error();
            error.setErrorCode(String.valueOf(billingResult.getResponseCode()));
            error.setMessage(billingResult.getDebugMessage());

            handleTransaction.setError(error);

            HandleTransaction.Device device = new HandleTransaction.Device();
            device.setDeviceId(deviceId);
            device.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
            device.setCountry(details.getCountry_Code());
            device.setOs("Android");
            device.setOsVersion(Build.VERSION.RELEASE);
            // The app version fields are the literals written here, not values read from the
            // installed package.
            device.setAppVersion("8.22.0");
            device.setAppVersionCode(String.valueOf(8220005));

            handleTransaction.setDevice(device);

            Log.e("handleTransaction", handleTransaction.toString());

            String token = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("auth_token", "");
            HandleTransactionTask task = new HandleTransactionTask(MainActivityNew.this, handleTransaction, token);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Receives a purchase from the billing lifecycle. It is stored first, as JSON in preferences
     * and in the order store with state 1 when PURCHASED and 2 otherwise. A PURCHASED purchase is
     * sent to the server at once when the network works, with order status 4, or else the
     * acknowledgement-pending dialog holds it. Any other state, such as pending, shows the
     * processing dialog and is still sent. An exception only resets paymentStarted.
     */
    @Override
    public void onPurchaseSuccess(com.android.billingclient.api.Purchase purchase){
        try{
            if(purchase !=null) {
                displayProgress();
                SharedPreferenceUtility.getInstance(MainActivityNew.this).putString("purchase_success_json", purchase.toString());
                hawkUtil.insertOrderPurchase(purchase.getOrderId(), purchase,  purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED ? 1 : 2);
                if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                    paymentStarted = false;
                    HashMap<String, String> attributes = new HashMap<>();

                    attributes.put("purchase_type", "subscription");
                    attributes.put("sku", currentSku);
                    attributes.put("action", "payment_processing");

                    boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
                    UtilsKt.sendDHEvent(MainActivityNew.this, "payment", dbHelper.getUserDetails(), "", EventSections.MG_HOME, isDarkThemeEnable, attributes);

                    // A processing dialog left from an earlier pending state is closed before the
                    // completed purchase is handled.
                    CustomAlertDialog processingDialog = (CustomAlertDialog) getSupportFragmentManager().findFragmentByTag("Purchase Processing");
                    if (processingDialog != null && processingDialog.getDialog() != null
                                && processingDialog.getDialog().isShowing()) {
                            processingDialog.dismiss();
                        }
                    if (Utility.isOnline(MainActivityNew.this) && Utility.isActiveNetworkConnectedAndWorking(MainActivityNew.this)) {
                        String token = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("auth_token", "");
                        HandleTransactionTask task = new HandleTransactionTask(MainActivityNew.this, purchase, token);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        hawkUtil.updateOrderStatus(purchase.getOrderId(), 4);
                    } else {
                        HashMap<String, String> attributes1 = new HashMap<>();

                        attributes1.put("purchase_type", "subscription");
                        attributes1.put("sku", currentSku);
                        attributes1.put("action", "payment_acknowledgement_pending");

                        UtilsKt.sendDHEvent(MainActivityNew.this, "payment", dbHelper.getUserDetails(), "", EventSections.MG_HOME, isDarkThemeEnable, attributes1);
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(false, MainActivityNew.this, true, purchase, EventSections.MG_HOME);
                        customAlertDialog.show(getSupportFragmentManager(), "Payment Acknowledgement Pending");
                    }
                } else {
                    paymentStarted = false;
                    closeProgress();
                    List<com.android.billingclient.api.Purchase> purchases = new ArrayList<>();
                    purchases.add(purchase);
                    CustomAlertDialog processingDialog = (CustomAlertDialog) getSupportFragmentManager().findFragmentByTag("Purchase Processing");
                    if (processingDialog != null && processingDialog.getDialog() != null
                            && processingDialog.getDialog().isShowing()) {
                        processingDialog.dismiss();
                    }
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(null, purchases, false, MainActivityNew.this, EventSections.MG_HOME);
                    customAlertDialog.show(getSupportFragmentManager(), "Purchase Processing");
                    String token = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("auth_token", "");
                    HandleTransactionTask task = new HandleTransactionTask(MainActivityNew.this, purchase, token);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }catch (Exception e){
            paymentStarted = false;
               e.printStackTrace();
        }
    }

    /**
     * Starts a single-issue order: duration "0" and a non-empty mEditionName mark the purchase as
     * single-issue for the later callbacks. Progress and the two start-tracking calls run even
     * when paymentStarted blocks a second order. A signed-out user, or user id "0", goes to
     * registration instead. The product query in getSingleIssueIdentifiers is fired before the
     * order request so skuDetailsMap can be filled by the time startBillingFlow looks the sku up.
     */
    private void startSingleIssuePayment(boolean isPaymentThroughGoogle, Issues model, String identifier,
                                         ForexPrice price, String andLocalPrice, String andLocalCurrency) {
        canRetryPayment = true;
        subscriprionDuration = "0";

        FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
        logEvent.fireBaseEventPaySingleIssueBuy(getString(R.string.app_name));
        displayProgress();
        mEditionName = model.getEditionName();
        UserDetails details = dbHelper.getUserDetails();
        if (!paymentStarted) {
            paymentStarted = true;

            if (details != null && details.getUserID() != null && !details.getUserID().isEmpty() && !details.getUserID().equals("0")) {
                this.andLocalPrice = andLocalPrice;
                this.andLocalCurrency = andLocalCurrency;
                SharedPreferenceUtility.getInstance(MainActivityNew.this).putString("purchase_type", getResources().getString(R.string.flurry_payment_mode_google));
                purchaseIssueId = model.getEditionId();
                getSingleIssueIdentifiers(model.getEditionPriceIdentifier());
                String productId = model.getEditionPriceIdentifier();
                String deviceId =
                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                InitPlaceOrderRequest initPlaceOrderRequest = new InitPlaceOrderRequest();
                initPlaceOrderRequest.setDeviceId(deviceId);
                initPlaceOrderRequest.setSku(productId);
                initPlaceOrderRequest.setUserId(details.getUserID());
                initPlaceOrderRequest.setUserUniqueId(details.getUuID());
                initPlaceOrderRequest.setMagId(magazine_id);
                initPlaceOrderRequest.setIssueId(model.getEditionId());
                initPlaceOrderRequest.setType("magazine_singleissue");
                initPlaceOrderRequest.setApp("newsstand");
                initPlaceOrderRequest.setDuration(subscriprionDuration);
                initPlaceOrderRequest.setPackageName(getApplicationContext().getPackageName());
                // Timestamp is whole Unix seconds. This single-issue order sends the local store
                // price and currency, whereas the subscription order sends currencyCode and
                // usdPrice.
                long timeStamp = System.currentTimeMillis() / 1000L;
                initPlaceOrderRequest.setTimeStamp(String.valueOf(timeStamp));
                initPlaceOrderRequest.setCurrency(andLocalCurrency);
                initPlaceOrderRequest.setAmount(String.valueOf(andLocalPrice));
                initPlaceOrderRequest.setToken(SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("auth_token", ""));
                InitPlaceOrderRequest.Device device = new InitPlaceOrderRequest.Device();
                device.setDeviceId(deviceId);
                device.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
                device.setCountry(details.getCountry_Code());
                device.setOs("Android");
                device.setOsVersion(Build.VERSION.RELEASE);
                device.setAppVersion("8.22.0");
                device.setAppVersionCode(String.valueOf(8220005));
                initPlaceOrderRequest.setDevice(device);

                InitPlaceOrderTask initPlaceOrderTask = new InitPlaceOrderTask();
                initPlaceOrderTask.setContext(this);
                initPlaceOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, initPlaceOrderRequest);

            } else {
                paymentStarted = false;
                goToLoginActivity(true);
            }
        }
        flurryPurchaseStarted();
        fireBasePurchaseStarted();
    }

    /**
     * Sets the same start flag as flurryPurchaseStarted, which enables the failure logging
     * methods.
     */
    private void fireBasePurchaseStarted() {
        isFlurryPaymentStarted = true;
        String type = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
    }

    /**
     * Logs only when a purchase type was stored. data must be purchase JSON with an "orderId"
     * field, e.g. {"orderId":"A1"} logs order A1 with item name "<app name> - singleissue"; data
     * that fails to parse is caught and nothing is logged.
     */
    private void fireBaseSingleIssuePurchaseSuccess(String data) {
        String type = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
        if (type != null && !type.isEmpty()) {
            try {
                JSONObject object = new JSONObject(data);
                String orderId = object.getString("orderId");

                FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                logEvent.fireBaseEventPurchaseSuccess(getResources().getString(R.string.app_name),
                        orderId, getResources().getString(R.string.app_name) + " - " + "singleissue");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs a single-issue failure with the given reason, but only after a purchase start was
     * recorded and a purchase type is stored; the order id comes from the JSON in data.
     */
    private void fireBaseSingleIssuePurchaseFailure(String message, String data) {
        if (isFlurryPaymentStarted) {
            String userId = dbHelper.getUserDetails().getUserID();
            String type = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
            if (type != null && !type.isEmpty()) {
                try {
                    JSONObject object = new JSONObject(data);
                    String orderId = object.getString("orderId");


                    FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                    logEvent.fireBaseEventPurchaseFailure(getResources().getString(R.string.app_name),
                            orderId, getResources().getString(R.string.app_name) + " - " + "singleissue",
                            message);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as the single-issue success event, but the item name ends with the duration code, e.g.
     * "<app name> - 6" after a one-year purchase.
     */
    private void fireBaseSubscribeFinished(String data) {
        String type = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
        if (type != null && !type.isEmpty()) {
            try {
                JSONObject object = new JSONObject(data);
                String orderId = object.getString("orderId");

                FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                logEvent.fireBaseEventPurchaseSuccess(getResources().getString(R.string.app_name),
                        orderId, getResources().getString(R.string.app_name) + " - " + subscriprionDuration);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fireBasePaymentLog(String type, String data, String method) {
    }

    /**
     * Failure counterpart of fireBaseSubscribeFinished carrying the reason text; data that is not
     * JSON with an "orderId" field skips the event.
     */
    private void fireBaseSubscribeFailed(String data, String message) {
        String type = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
        if (type != null && !type.isEmpty()) {
            try {
                JSONObject object = new JSONObject(data);
                String orderId = object.getString("orderId");

                FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                logEvent.fireBaseEventPurchaseFailure(getResources().getString(R.string.app_name),
                        orderId, getResources().getString(R.string.app_name) + " - " + subscriprionDuration,
                        message);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the displayed period label to a duration code by case-insensitive match against the
     * one_year ("6"), six_months ("5"), three_months ("4") and one_month ("2") strings; any other
     * label logs a failure and stops. A signed-in user gets an order request sent to
     * InitPlaceOrderTask; a signed-out user goes through GuestLoginTask, whose completion calls
     * this method again with the same arguments.
     */
    private void startSubscriptionPayment(boolean isFromIssue, String subDuration, String usdPrice, String identifier,
                                          String currencyCode, String localPrice, String andLocalPrice, String andLocalCurrency) {

        Log.v("START_SUBSCRIPTION_PAYMENT", "startSubscriptionPayment() called");
        Log.v("START_SUBSCRIPTION_PAYMENT", "Params -> subDuration: " + subDuration + ", usdPrice: " + usdPrice + ", identifier: " + identifier + ", currencyCode: " + currencyCode);

        mEditionName = "";
        canRetryPayment = true;
        UserDetails details = dbHelper.getUserDetails();
        // Display Progress
        displayProgress();

        if (subDuration.equalsIgnoreCase(getResources().getString(R.string.one_year))) {
            Log.v("START_SUBSCRIPTION_PAYMENT", "Subscription Duration: One Year");
            subscriprionDuration = "6";
            FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
            logEvent.fireBaseEventPaySubTry1year(getString(R.string.app_name));

        } else if (subDuration.equalsIgnoreCase(getResources().getString(R.string.six_months))) {
            Log.v("START_SUBSCRIPTION_PAYMENT", "Subscription Duration: Six Months");
            subscriprionDuration = "5";
            FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
            logEvent.fireBaseEventPaySubTry6months(getString(R.string.app_name));
        } else if (subDuration.equalsIgnoreCase(getResources().getString(R.string.three_months))) {
            Log.v("START_SUBSCRIPTION_PAYMENT", "Subscription Duration: Three Months");
            subscriprionDuration = "4";
            FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
            logEvent.fireBaseEventPaySubTry3months(getString(R.string.app_name));
        } else if (subDuration.equalsIgnoreCase(getResources().getString(R.string.one_month))) {
            Log.v("START_SUBSCRIPTION_PAYMENT", "Subscription Duration: One Month (Free)");
            subscriprionDuration = "2";
            FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
            logEvent.fireBaseEventPaySubTryFree1month(getString(R.string.app_name));
        } else {
            Log.e("START_SUBSCRIPTION_PAYMENT", "Unknown subscription duration: " + subDuration);
            FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
            logEvent.fireBaseEventSubscribeFailure(getString(R.string.app_name));
            subscriprionDuration = "-1";
            closeProgress();
            return;
        }

        // getSubIdentifiers runs before the guard is set and before the login check, so
        // subscription product details are requested on the guest path as well.
        if (!paymentStarted) {
            Log.v("START_SUBSCRIPTION_PAYMENT", "Payment not started before. Starting now...");
            getSubIdentifiers(identifier);
            paymentStarted = true;

            // User id "0" counts as signed out, the same as a missing row, a null id or an empty
            // id.
            if (details == null || details.getUserID() == null || details.getUserID().isEmpty() || details.getUserID().equals("0")) {
                Log.w("START_SUBSCRIPTION_PAYMENT", "User is not logged in. Proceeding with GuestLoginTask");
                displayProgress();
                String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                String fcmToken = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("fcm_token", "");
                String locale = details.getCountry_Code();
                // Guest login arguments, in order: device id, push token, language "en", country
                // code, platform, app version and magazine id.
                String[] params = {deviceID, fcmToken, "en", locale,
                        "android", Utility.getAppVersion(MainActivityNew.this) + "",
                        magazine_id};
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPaymentThroughGoogle", isFromIssue);
                bundle.putString("subDuration", subDuration);
                bundle.putString("usdPrice", usdPrice);
                bundle.putString("identifier", identifier);
                bundle.putString("currencyCode", currencyCode);
                bundle.putString("localPrice", localPrice);
                bundle.putString("andLocalPrice", andLocalPrice);
                bundle.putString("andLocalCur", andLocalCurrency);
                // The outcome of the guest login arrives in onGuestLoginCompleted or
                // onGuestLoginFailed, both implemented by this activity.
                GuestLoginTask task = new GuestLoginTask(MainActivityNew.this, dbHelper, bundle, params);
            } else {
                Log.v("START_SUBSCRIPTION_PAYMENT", "User is logged in: " + details.getUserID());
                this.andLocalPrice = andLocalPrice;
                this.andLocalCurrency = andLocalCurrency;
                this.currentSku = identifier;
                HashMap<String, String> attributes = new HashMap<>();

                attributes.put("purchase_type", "subscription");
                attributes.put("sku", currentSku);
                attributes.put("action", "initiated");

                boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
                UtilsKt.sendDHEvent(MainActivityNew.this, "payment", details, "", EventSections.MG_HOME, isDarkThemeEnable, attributes);

                String deviceId =
                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.v("START_SUBSCRIPTION_PAYMENT", "Device ID: " + deviceId);

                InitPlaceOrderRequest initPlaceOrderRequest = new InitPlaceOrderRequest();
                initPlaceOrderRequest.setDeviceId(deviceId);
                initPlaceOrderRequest.setSku(identifier);
                initPlaceOrderRequest.setUserId(details.getUserID());
                initPlaceOrderRequest.setUserUniqueId(details.getUuID());
                initPlaceOrderRequest.setMagId(magazine_id);
                initPlaceOrderRequest.setType("magazine_subscription");
                initPlaceOrderRequest.setApp("newsstand");
                initPlaceOrderRequest.setDuration(subscriprionDuration);
                initPlaceOrderRequest.setPackageName(getApplicationContext().getPackageName());
                long timeStamp = System.currentTimeMillis() / 1000L;
                initPlaceOrderRequest.setTimeStamp(String.valueOf(timeStamp));
                initPlaceOrderRequest.setCurrency(currencyCode);
                initPlaceOrderRequest.setAmount(String.valueOf(usdPrice));
                InitPlaceOrderRequest.Device device = new InitPlaceOrderRequest.Device();
                device.setDeviceId(deviceId);
                device.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
                device.setCountry(details.getCountry_Code());
                device.setOs("Android");
                device.setOsVersion(Build.VERSION.RELEASE);
                device.setAppVersion("8.22.0");
                device.setAppVersionCode(String.valueOf(8220005));

                initPlaceOrderRequest.setDevice(device);
                initPlaceOrderRequest.setToken(SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("auth_token", ""));

                Log.v("START_SUBSCRIPTION_PAYMENT", "InitPlaceOrderRequest built. Starting InitPlaceOrderTask...");
                InitPlaceOrderTask initPlaceOrderTask = new InitPlaceOrderTask();
                initPlaceOrderTask.setContext(this);
                initPlaceOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, initPlaceOrderRequest);
            }
        } else {
            Log.w("START_SUBSCRIPTION_PAYMENT", "Payment already started previously. Skipping new request.");
        }

        Log.v("START_SUBSCRIPTION_PAYMENT", "Invoking Flurry & Firebase tracking for purchase start");
        flurryPurchaseStarted();
        fireBasePurchaseStarted();
    }

    /**
     * Queries details for this one-time product identifier through the billing client; results
     * return through this activity's SkuDetailsListInterface callbacks.
     */
    private void getSingleIssueIdentifiers(String identifier) {
        List<String> identifiers = new ArrayList<>();
        identifiers.add(identifier);
        SkuDetailsFetch skuDetailsFetch = new SkuDetailsFetch();
        skuDetailsFetch.querySkuDetails(billingClientLifecycle.getBillingClient(), identifier, MainActivityNew.this);

    }

    @Override
    public void skuDetails(SkuDetails details) {

    }

    /**
     * Queries subscription details for a single identifier; the skuDetailsList callback rebuilds
     * skuDetailsMap from whatever comes back.
     */
    private void getSubIdentifiers(String identifier) {
        List<String> identifiers = new ArrayList<>();
        identifiers.add(identifier);
        SkuDetailsFetch skuDetailsFetch = new SkuDetailsFetch();
        skuDetailsFetch.querySkuDetailsListSub(billingClientLifecycle.getBillingClient(), identifiers, MainActivityNew.this);

    }


    /**
     * Logs a payment with its type, the raw purchase data and the payment method string taken from
     * resources.
     */
    private void flurryPaymentLog(String type, String data, String method)  {
        EvrorexLogEvent mEvent = new EvrorexLogEvent(MainActivityNew.this);
        mEvent.evrorexLogPaymentGoogleInapp("MainActivityNew", type, data, method);

    }

    /**
     * Marks a purchase as started so later cancel and failure logs are allowed, then logs the
     * stored purchase type; logging errors are caught and printed.
     */
    private void flurryPurchaseStarted() {
        isFlurryPaymentStarted = true;
        String method = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
        try {
            EvrorexLogEvent mEvent = new EvrorexLogEvent(MainActivityNew.this);
            mEvent.evrorexLogPurchasingItem("MainActivityNew", method);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a cancel or failure with reason, user id and data, but only after flurryPurchaseStarted
     * or fireBasePurchaseStarted has run in this activity instance.
     */
    private void flurryPurchaseCancelled(String message, String data) {
        if (isFlurryPaymentStarted) {
            String userId = dbHelper.getUserDetails().getUserID();
            String method = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
            try {
                EvrorexLogEvent mEvent = new EvrorexLogEvent(MainActivityNew.this);
                mEvent.evrorexLogPurchasingFailed("MainActivityNew", method, message, userId, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void flurryPurchaseSuccess(String data) {
        String method = SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("purchase_type", "");
        try {
            EvrorexLogEvent mEvent = new EvrorexLogEvent(MainActivityNew.this);
            mEvent.evrorexLogPurchasingSuccesfull("MainActivityNew", method, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeFragmentInfoTapped(String magIssue, String magName, String menuName, String menuContent) {
        displayMagDescription(magIssue, magName, menuName, menuContent);
    }

    @Override
    public void onHomeFragmentDescriptionTapped(String magIssue, String magName, String menuName, String menuContent) {
        displayMagDescription(magIssue, magName, menuName, menuContent);
    }

    /**
     * Clicks the articles tab so navigation and analytics match a user tap; when that tab was
     * removed by isArticleAvailable the view is null and only a warning is logged.
     */
    @Override
    public void onMoreArticlesTapped() {
        if (!isFinishing() && bottomNavigationView != null) {
            View navigationView = bottomNavigationView.findViewById(R.id.navigation_articles);
            if (navigationView != null) {
                navigationView.performClick();
            } else {
                Log.w("MainActivityNew", "Navigation_articles view is null, cannot perform click.");
            }
        }
    }

    @Override
    public void startDetailedArticleActivity(int pos, ArrayList<Articles> list) {
        gotoDetailedArticleActivity(list, pos);
    }

    /**
     * Shows progress and hands the text, app name, invitation title and a store link built from
     * getPackageName() to ArticleShareImageTask; progress closes in onArticleShareImageReady or
     * onArticleShareFailed.
     */
    @Override
    public void onShareTapped(String data) {
        if (!isFinishing()) {
            displayProgress();
            String appName = getResources().getString(R.string.app_name);
            String title = "Download the " + appName + " app and get 7 days of free access to the magazine";
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            ArticleShareImageTask task = new ArticleShareImageTask(MainActivityNew.this, new String[]{data, appName, title, url, ""});
        }
    }

    /**
     * Runs LogoutTask on the thread pool with the helper the caller supplies; completion comes
     * back through onLogoutCompleted.
     */
    @Override
    public void onLogout(DbHelper helper) {
        LogoutTask logoutTask = new LogoutTask(MainActivityNew.this, helper);
        logoutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Clears the stored auth token and the from-login flag, then asks settings to refresh; this
     * relies on mSettingsFragment being set, as it is while the settings tab is shown.
     */
    private void onLogoutCompleted() {
        SharedPreferenceUtility.getInstance(MainActivityNew.this).putString("auth_token", "");
        SharedPreferenceUtility.getInstance(MainActivityNew.this).storeIsFromLogin(false);
        mSettingsFragment.onLoginSuccessRefreshData();
    }

    @Override
    public void onSettingsLogin(boolean isRegister) {
        goToLoginActivity(isRegister);
    }

    @Override
    public void startReaderActivity(String magazineId, String editionId, String menuName) {
        gotoReaderActivity(magazineId, editionId, menuName);
    }

    /**
     * Opens the reader under ON_MY_DEVICE_READER_REQUEST_CODE, so returning with
     * READER_RESULT_CODE switches to the My Collection tab.
     */
    public void onMyDeviceReadTapped(String editionId, String menuName) {
        startActivityForResult(getReaderIntent(magazine_id, editionId, menuName, ""), MainActivityNew.ON_MY_DEVICE_READER_REQUEST_CODE);
    }

    /**
     * name is passed on as the magId argument of startIssueDownload, and isFromAddToDownload is
     * false, so a partly downloaded issue is not recorded in the device list from here.
     */
    public void onDownloadTapped(Issues model, String identifier,
                                 String name) {
        startIssueDownload(model, identifier, name, false, false);
    }

    /**
     * Requests the next page of issues after lastEdtionId in the given sort order; results arrive
     * in onIssueTaskCompleted, which forwards them only to an attached issues fragment.
     */
    @Override
    public void loadMore(String sortType, String lastEdtionId) {
        if (!isFinishing()) {
            new GetMagazineIssueTask(MainActivityNew.this, dbHelper, magazine_id, lastEdtionId,
                    sortType, false);
        }
    }

    @Override
    public void onIssueTaskCompleted(GetMagazineIssueTask.IssueTaskResult data) {
        if (!isFinishing()) {
            closeProgress();
            if (mIssueFragmentNew != null && mIssueFragmentNew.isAdded()) {
                mIssueFragmentNew.onLoadMoreCompleted(data.getIssues(), data.getSubscribedList(), data.getSingleIssuePrices());
            }
        }
    }

    @Override
    public void onIssueTaskFailed() {
        closeProgress();
    }

    @Override
    public void onIssueFragmentDesc(String magIssue, String magName, String menuName, String menuContent) {
        displayMagDescription(magIssue, magName, menuName, menuContent);
    }

    /**
     * true runs the single-issue sync before refreshing purchases, false refreshes at once; in
     * both cases progress stays up until notifyPurchases closes it.
     */
    @Override
    public void onIssueSyncCompleted(boolean flag) {
        displayProgress();
        if (flag) {
            syncUserPurchase(false);
        } else {
            onSingleIssueSyncSuccess();
        }
    }

    @Override
    public void onIssueMoreTapped() {
        if (!isFinishing()) {
            View navigationView = bottomNavigationView.findViewById(R.id.navigation_issues);
            navigationView.performClick();
        }
    }

    @Override
    public void onIssueFragmentRead(String magazineId, String editionId, String menuName) {
        gotoReaderActivity(magazineId, editionId, menuName);
    }

    /**
     * A stored "isNewUser" of "1" shows the registration dialog instead of buying; the same check
     * guards the home payment, downloads, the reader and the article screen.
     */
    @Override
    public void onIssuePriceTapped(boolean isPaymentThroughGoogle, Issues model, String identifier, ForexPrice price, String andLocalPrice, String andLocalCurrency) {
        if (!isFinishing()) {

            if (SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("isNewUser", "0").equals("1")) {
                showRegisterDialog();
                return;
            }
            startSingleIssuePayment(isPaymentThroughGoogle, model, identifier, price, andLocalPrice, andLocalCurrency);
        }
    }

    /**
     * Passes the clippings as a parcelable list together with the tapped position.
     */
    @Override
    public void onClipTapped(ArrayList<Clippings> items, int pos) {
        Intent intent = new Intent(MainActivityNew.this, ClippingActivity.class);
        intent.putExtra("position", pos);
        intent.putParcelableArrayListExtra("clipList", items);
        startActivityForResult(intent, CLIP_REQUEST_CODE);
    }

    @Override
    public void onClipLoginTapped() {
        goToLoginActivity(false);
    }

    /**
     * isRegister is forwarded as an extra; a return with LOGIN_RESULT_CODE under
     * LOGIN_REQUEST_CODE refreshes purchases in onActivityResult.
     */
    private void goToLoginActivity(boolean isRegister) {
        Intent intent = new Intent(MainActivityNew.this, LoginActivity.class);
        intent.putExtra("isRegister", isRegister);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Checks connectivity before deleting; onClipDeleted later closes progress and tells the
     * collection fragment if it is still held.
     */
    @Override
    public void onClipDeletion(String[] clipIdArr) {
        if (Utility.isOnline(MainActivityNew.this)) {
            displayProgress();
            new DeleteClipingsAsyncTask(MainActivityNew.this, clipIdArr, magazine_id);
        } else {
            displayFailureMessage(getResources().getString(R.string.please_check_your_internet));
        }
    }

    @Override
    public void onClipDeleted() {
        if (!isFinishing()) {
            closeProgress();
            if (myCollectionFragment != null) {
                myCollectionFragment.notifyOnClipDeleted();
            }
        }
    }

    @Override
    public void onBookMarkLogin() {
        goToLoginActivity(false);
    }

    /**
     * Opens the reader at the bookmarked page; a non-empty page makes getReaderIntent add the
     * bookmark extras.
     */
    @Override
    public void onBookMarkTapped(String editionName, String menuName, String editionId, String page) {
        Intent intent = getReaderIntent(magazine_id, editionId, editionName, page);
        startActivityForResult(intent, MainActivityNew.READER_REQUEST_CODE);
    }


    /**
     * Outcome of recording a legacy subscription purchase: flag "1" syncs subscriptions and logs
     * success; any other flag is logged as a server failure; a null flag object is logged as an
     * internet failure. Both failure branches close progress and show the purchase-failed message;
     * the success branch does not close progress here.
     */
    @Override
    public void onSubscriptionInserted(Flag data, String purchaseData) {
        if (!isFinishing()) {
            if (data != null) {
                if (data.getFlag().equalsIgnoreCase("1")) {
                    syncUserSubscription();
                    flurryPurchaseSuccess(purchaseData);
                    fireBaseSubscribeFinished(purchaseData);
                } else {
                    closeProgress();
                    displayFailureMessage(getResources().getString(R.string.is_purchased_failed));
                    flurryPurchaseCancelled("Server Failure", "Flag: " + data.getFlag() + ", Purchase Data: " + purchaseData);
                    fireBaseSubscribeFailed(purchaseData, "Server Failure");
                }
            } else {
                closeProgress();
                displayFailureMessage(getResources().getString(R.string.is_purchased_failed));
                flurryPurchaseCancelled("Internet Failure", purchaseData);
                fireBaseSubscribeFailed(purchaseData, "Internet Failure");
            }
        }
    }

    @Override
    public void onSubscriptionFailed(String data) {
        if (!isFinishing()) {
            closeProgress();
            displayFailureMessage(getResources().getString(R.string.is_purchased_failed));
            flurryPurchaseCancelled("Internet Failure", data);
            fireBaseSubscribeFailed(data, "Internet Failure");
        }
    }

    /**
     * Single-issue counterpart of onSubscriptionInserted with the same flag rules, syncing single
     * issues on success.
     */
    @Override
    public void onSingleIssueInserted(Flag data, String purchaseData) {
        if (!isFinishing()) {
            if (data != null) {
                if (data.getFlag().equalsIgnoreCase("1")) {
                    syncUserSingleIssue();
                    flurryPurchaseSuccess(purchaseData);
                    fireBaseSingleIssuePurchaseSuccess(purchaseData);
                } else {
                    closeProgress();
                    displayFailureMessage(getResources().getString(R.string.is_purchased_failed));
                    flurryPurchaseCancelled("Server Failure", "Flag: " + data.getFlag() + ", Purchase Data: " + purchaseData);
                    fireBaseSingleIssuePurchaseFailure("Server Failure", "Flag: " + data.getFlag() + ", Purchase Data: " + purchaseData);
                }
            } else {
                closeProgress();
                displayFailureMessage(getResources().getString(R.string.is_purchased_failed));
                flurryPurchaseCancelled("Internet Failure", purchaseData);
                fireBaseSingleIssuePurchaseFailure("Internet Failure", purchaseData);
            }
        }
    }

    @Override
    public void onSingleIssueInsertionFailed(String data) {
        if (!isFinishing()) {
            closeProgress();
            displayFailureMessage(getResources().getString(R.string.is_purchased_failed));
            flurryPurchaseCancelled("Internet Failure", data);
            fireBaseSingleIssuePurchaseFailure("Internet Failure", data);
        }
    }

    /**
     * Dispatches a banner tap by its type string: "1" starts a subscription from home when that
     * fragment is attached, "4" opens the reader with unit_id as the edition id, "5" opens unit_id
     * as a link, and other types do nothing. A pos at or past the list size is ignored.
     */
    @Override
    public void onSingleTapListener(ArrayList<Banners> data, final int pos) {
        if (pos < data.size()) {
            Banners banner = data.get(pos);
            String banner_type = banner.getType();
            String unit_id = banner.getUnit_id();

            if (banner_type.equals("1")) {
                if (mHomeFragment != null) {
                    if (mHomeFragment.isAdded()) {
                        mHomeFragment.startSubscription(false);
                    }
                }
            } else if (banner_type.equals("2")) {

            } else if (banner_type.equals("3")) {
            } else if (banner_type.equals("4")) {
                startReaderActivity(magazine_id, unit_id, getResources().getString(R.string.app_name));
            } else if (banner_type.equals("5")) {
                // A store address opens in an external viewer, any other link in WebPageActivity;
                // the test is a plain substring match, so any url containing "play.google.co"
                // takes the first branch.
                if(unit_id.contains("play.google.co")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(unit_id));
                    startActivity(intent);
                }else {
                    Intent i = new Intent(this, WebPageActivity.class);
                    i.putExtra("url", unit_id);
                    startActivity(i);
                }
            } else if (banner_type.equals("0")) {
            }
        }
    }

    /**
     * Shows the AutoLogin dialog; choosing to register comes back through onAutoRegisterTapped.
     */
    private void showRegisterDialog() {
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            AutoLogin autoLogin = AutoLogin.newInstance();
            autoLogin.show(fragmentManager, "Autologin Fragment");

        }
    }


    @Override
    public void onAutoRegisterTapped() {
        if (!isFinishing()) {
            goToLoginActivity(true);
        }
    }

    @Override
    public void onHomeSingleIssuePayment(boolean isPaymentThroughGoogle, Issues model, String identifier, ForexPrice price, String andLocalPrice, String andLocalCurrency) {
        if (!isFinishing()) {
            if (SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("isNewUser", "0").equals("1")) {
                showRegisterDialog();
                return;
            }
            startSingleIssuePayment(isPaymentThroughGoogle, model, identifier, price, andLocalPrice, andLocalCurrency);
        }
    }

    /**
     * Signed-in users get the subscription price sheet, whose price taps return through
     * onSubPriceTapped; others are sent to registration.
     */
    @Override
    public void onSubscriptionTapped(String editionId, ForexPrice price, String editionName, boolean isFromIssue) {
        if (!isFinishing()) {
            UserDetails details = dbHelper.getUserDetails();
            if (details != null && details.getUserID() != null && !details.getUserID().isEmpty() && !details.getUserID().equals("0")) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SubscriptionFragment.newInstance(magazine_id, editionId, price, editionName, isFromIssue)
                        .show(fragmentManager, "SubscriptionFragment");
            } else {
                goToLoginActivity(true);
            }
        }
    }

    @Override
    public void onSubPriceTapped(boolean isPaymentThroughGoogle, String subDuration, String usdPrice, String identifier,
                                 String currencyCode, String localPrice, String andLocalPrice, String andLocalCurrency) {
        startSubscriptionPayment(isPaymentThroughGoogle, subDuration, usdPrice, identifier, currencyCode, localPrice, andLocalPrice, andLocalCurrency);
    }

    /**
     * Fetches subscription prices with the legacy helper; the answer arrives in
     * onSubscriptionTaskCompleted, which starts a trial payment if one is available.
     */
    @Override
    public void onTryFreeTapped(ForexPrice forexPrice) {
        if (!isFinishing()) {
            UserDetails details = dbHelper.getUserDetails();
            if (details != null && details.getUserID() != null && !details.getUserID().isEmpty() && !details.getUserID().equals("0")) {
                displayProgress();
                GetSubscriptionPriceTask task = new GetSubscriptionPriceTask(MainActivityNew.this,
                        mHelper, forexPrice, magazine_id);


            } else {
                goToLoginActivity(true);
            }
        }
    }

    /**
     * With a trial available, every argument of startSubscriptionPayment comes from the first
     * subscription entry and its default price, so the list must not be empty; otherwise a generic
     * error is shown.
     */
    @Override
    public void onSubscriptionTaskCompleted(boolean freeTrailAvailable, ArrayList<SubscriptionDetails> subscriptionList) {
        if (!isFinishing()) {
            this.freeTrailAvailable = freeTrailAvailable;
            closeProgress();
            if (freeTrailAvailable) {
                SubscriptionDetails details = subscriptionList.get(0);
                startSubscriptionPayment(details.isPaymentThroughGoogle(),
                        details.getDefaultPrice().getSubscriptionDuration(),
                        details.getDefaultPrice().getSubscriptionPrice(),
                        details.getDefaultPrice().getSubscriptionIdentifier(), details.getCurrencyCode(),
                        details.getDisplayPrice(), details.getAndLocalPrice(), details.getAndLocalCurrency());
            } else {
                displayFailureMessage(getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onSubscriptionTaskFailed() {
        if (!isFinishing()) {
            displayFailureMessage(getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Hands the price request to GetPriceFromIdentifierTask with the legacy helper; prices come
     * back through onPriceCompleted.
     */
    @Override
    public void checkForIssuePriceList(GetPriceFromIdentifier data) {
        System.out.println("SkuDetails-- 12 --- ");
        GetPriceFromIdentifierTask task = new GetPriceFromIdentifierTask(MainActivityNew.this,
                mHelper, data);
    }

    @Override
    public void getSingleIssuePrice(GetPriceFromIdentifier data) {
        if (!isFinishing()) {
            System.out.println("SkuDetails-- 11 --- ");
            GetPriceFromIdentifierTask task = new GetPriceFromIdentifierTask(MainActivityNew.this,
                    mHelper, data);
        }
    }


    /**
     * Routes prices by mode: "HomeFrag" puts the first price on home's buy button and updates its
     * list, "IssueFrag" updates the issues list, and "Reader" turns the first price into a
     * purchase. Other modes and a finishing activity do nothing.
     */
    @Override
    public void onPriceCompleted(ArrayList<SingleIssuePrice> data,
                                 boolean isLoadmore, int continueLoad, int pos, String mode) {
        if (!isFinishing()) {
            switch (mode) {

                case "HomeFrag":
                    if (mHomeFragment != null) {
                        if (mHomeFragment.isAdded()) {
                            // An empty price list leaves the home buy button and list as they
                            // were.
                            if (!data.isEmpty()) {
                                mHomeFragment.buyIssue.setText(data.get(0).getPrice());
                                mHomeFragment.updatePriceList(data, continueLoad, pos, isLoadmore);
                            }
                        }
                    }
                break;

                case "IssueFrag":
                    if (mIssueFragmentNew != null) {
                        if (mIssueFragmentNew.isAdded()) {
                                mIssueFragmentNew.updatePriceList(data, continueLoad, pos);
                        }
                    }
                    break;

                // Reader mode starts from a buy request in the reader: each stored issue whose
                // price identifier equals the first price's identifier goes through
                // onIssuePriceTapped, with a null ForexPrice.
                case "Reader":
                    if (!data.isEmpty()) {
                        SingleIssuePrice price = data.get(0);
                        for (Issues issue : dbHelper.getMagazineIssue(magazine_id, "0", "")) {
                            if (issue.getEditionPriceIdentifier().equals(price.getIdentifier())) {
                                onIssuePriceTapped(price.isGoogle(), issue, price.getIdentifier(), null,
                                        price.getAndLocalPrice(), price.getAndLocalCurrency());
                            }
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Logs the offer event on each call, but shows the offer dialog only when the
     * "show_offer_popup" preference is true, posted to the main thread with a 5000 ms (5 second)
     * delay.
     */
    @Override
    public void showOfferPopup(int duration) {
        FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
        logEvent.fireBaseEventPurchase1yearOffer(getString(R.string.app_name));
        if (SharedPreferenceUtility.getInstance(this).getBoolean("show_offer_popup", false)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomAlertDialog offerDialog = new CustomAlertDialog(getResources().getString(R.string.app_name),
                            true, duration, MainActivityNew.this, EventSections.MG_HOME);
                    offerDialog.show(getSupportFragmentManager(), "Purchase Offer");
                }
            }, 5000);
        }
    }

    /**
     * Does nothing for new users (registration dialog instead) or for issues already in the
     * downloads list. Otherwise the download percentage picks the step: "" or "0" calls
     * getUserDownload, a partial value such as "45" calls startDownload, and "100" does nothing.
     */
    public void startIssueDownload(Issues model, String editionId, String magId, boolean addToDownload, boolean isFromAddToDownload) {
        if (SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("isNewUser", "0").equals("1")) {
            showRegisterDialog();
            return;
        }
        ArrayList<String> downloadList = dbHelper.getDownloadForMagazine(magazine_id);
        boolean isAvailable = downloadList.contains(model.getEditionId());
        if (!isAvailable) {
            if (model.getDownloadPercentage().isEmpty() || model.getDownloadPercentage().equalsIgnoreCase("0")) {
                getUserDownload(model, editionId, magId, isFromAddToDownload);
            } else if (!model.getDownloadPercentage().equalsIgnoreCase("100")) {
                startDownload(model, editionId, isFromAddToDownload);
            }
        }
    }

    /**
     * Sends eleven positional parameters to GetUserDownloadTask: download count "1", the
     * magazineId argument, the magazine id, the edition id, an empty field, air play flag "0",
     * device id, "android" twice, editionId and the push token. Without a connection a no-internet
     * message is shown instead.
     */
    private void getUserDownload(Issues magModel,
                                 final String editionId,
                                 final String magazineId, boolean isFromAddToDownload) {
        if (Utility.isOnline(this)) {

            displayProgress();
            String numberOfDownloads = "1";
            String isAirPlayUser = "0";
            String deviceID =
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            String[] params = {numberOfDownloads, magazineId, magazine_id, magModel.getEditionId(), "", isAirPlayUser,
                    deviceID, "android", "android", editionId, SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("fcm_token", "")};
            GetUserDownloadTask downloadTask = new GetUserDownloadTask(MainActivityNew.this, magModel, isFromAddToDownload, editionId,
                    magazine_id, dbHelper);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            displayFailureMessage(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * With a connection, only records the issue in the device list, and only when the call came
     * from add-to-download.
     */
    private void startDownload(Issues magModel, String editionId, boolean isFromAddToDownload) {
        if (Utility.isOnline(this)) {
            if(isFromAddToDownload) {
                insertOnMyDevice(magModel, editionId);
            }
        } else {
            displayFailureMessage(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Stores the download with a day-month-year date string, the current time in milliseconds as
     * text and the first format type of the issue, so the issue needs at least one format.
     */
    private void insertOnMyDevice(Issues magModel, String userDownloadId) {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String date = df.format(new Date());
        long downloadedTime = System.currentTimeMillis();
        String downloadTime = downloadedTime + "";
        dbHelper.insertOnMyDev(magazine_id, magModel.getEditionId(), "1", date, magModel.getEditionName(),
                getResources().getString(R.string.app_name), magModel.getFormats().get(0).getFormat_type()
                , downloadTime, "", userDownloadId);
    }


    /**
     * Runs one kind of purchase sync with a listener that, on either success, refreshes purchases
     * through GetUserPurchases with no intent, so no screen is reopened afterwards.
     */
    private void syncUserPurchase(boolean isSub) {
        SyncUserData mSyncUserData = new SyncUserData(this, new SyncUserData.ISyncUserPurchase() {
            @Override
            public void onSingleIssueSyncSuccess() {
                if (!isFinishing()) {
                    new GetUserPurchases(MainActivityNew.this, dbHelper, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, magazine_id);
                }

            }

            @Override
            public void onSubscriptionSyncSuccess() {
                if (!isFinishing()) {
                    new GetUserPurchases(MainActivityNew.this, dbHelper, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, magazine_id);
                }

            }

        }, dbHelper, magazine_id, isSub);
        if (isSub) {
            mSyncUserData.starSyncingSubscriptions();
        } else {
            mSyncUserData.starSyncingSingleIssue();
        }
    }

    /**
     * Starts a single-issue sync without a separate listener object.
     */
    private void syncUserSingleIssue() {
        SyncUserData mSyncUserData = new SyncUserData(this, null, dbHelper, magazine_id, false);
        mSyncUserData.starSyncingSingleIssue();
    }

    /**
     * Starts a subscription sync without a separate listener object.
     */
    private void syncUserSubscription() {
        SyncUserData mSyncUserData = new SyncUserData(this, null, dbHelper, magazine_id, true);
        mSyncUserData.starSyncingSubscriptions();
    }

    /**
     * Refreshes purchase state after a subscription sync unless the activity is finishing.
     */
    @Override
    public void onSubscriptionSyncSuccess() {
        if (!isFinishing()) {
            System.out.println("onSubscriptionSyncSuccess");
            new GetUserPurchases(MainActivityNew.this, dbHelper, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, magazine_id);
        }

    }

    @Override
    public void onSingleIssueSyncSuccess() {
        if (!isFinishing()) {
            System.out.println("onSubscriptionSyncSuccess");
            new GetUserPurchases(MainActivityNew.this, dbHelper, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, magazine_id);
        }

    }

    /**
     * true runs the subscription sync before refreshing purchases, false refreshes at once;
     * progress is shown until notifyPurchases closes it.
     */
    @Override
    public void onSubSyncCompleted(boolean flag) {
        displayProgress();
        if (flag) {
            syncUserPurchase(true);
        } else {
            onSubscriptionSyncSuccess();
        }
    }

    /**
     * Builds HTML for the description dialog: a bold issue line and the magazine name when
     * magIssue is not empty, then a bold menu name and its content when menuContent is not empty.
     * The scroll view is capped at 75% of the screen height, e.g. 2400 px gives 1800 px. Tapping
     * dummyBtnLayout or outside the dialog closes it.
     */
    public void displayMagDescription(String magIssue, String magName, String menuName, String menuContent) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.issue_description);
        int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        AdjustSizeScroll scrollView = dialog.findViewById(R.id.mag_description_scroll_view);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setMaxHeight((int) (heightPixels * 0.75));
        TextView magDesc = dialog.findViewById(R.id.mag_description_value);
        scrollView.scrollTo(0, 0);
        String issueDesc = "";
        if (!magIssue.equalsIgnoreCase("")) {
            issueDesc = "<b>" + magIssue + "</b> <br /> <br />";
            issueDesc += magName + "<br /> <br />";
        }
        if (!menuContent.equalsIgnoreCase("")) {
            issueDesc += "<b>" + menuName + "</b> <br /> <br />";
            issueDesc += menuContent;
        }
        magDesc.setText(Html.fromHtml(issueDesc));


        LinearLayout dummyBtnLayout = dialog.findViewById(R.id.dummyBtnLayout);
        dummyBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * A return with SPECIAL_ISSUE_ACTIVITY_RESULT_CODE refreshes purchases and passes the returned
     * intent on to notifyPurchases.
     */
    @Override
    public void startSpecialIssueActivity() {
        if (!isFinishing()) {
            Intent intent = new Intent(MainActivityNew.this, SpecialIssueActivity.class);
            intent.putExtra("magazineId", magazine_id);
            startActivityForResult(intent, SPECIAL_ISSUE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Opens the url with ACTION_VIEW; if no app can handle it, the exception is caught and a short
     * error toast is shown.
     */
    @Override
    public void downloadApplication(String url) {
        if (!isFinishing() && url != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Fades the content back to full opacity and the spinner to transparent over the platform's
     * long animation time, hiding the spinner when its fade ends; skipped while finishing. A new
     * animate() call on a view replaces any running one, so overlapping show and close calls end
     * in the state of the last call.
     */
    private void closeProgress() {
        if (!isFinishing()) {
            if (mParentLayout != null) {
                mParentLayout.animate().alpha(1.0f)
                        .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                        .setListener(null);
            }
            if (mProgress != null) {
                mProgress.animate().alpha(0.0f)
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

    /**
     * Dims the content to 30% opacity and fades the spinner in; the spinner is set VISIBLE only
     * when its fade ends. Unlike closeProgress it runs even while the activity is finishing.
     */
    private void displayProgress() {

        mParentLayout.animate().alpha(0.3f)
                .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                .setListener(null);
        mProgress.animate().alpha(1.0f)
                .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgress.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Shows a long Snackbar on the root layout with its text centered and white.
     */
    private void displayFailureMessage(String data) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_main_parent), data, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onSettingsBackPressed() {
        View navigationView = bottomNavigationView.findViewById(R.id.navigation_home);
        navigationView.performClick();
    }

    /**
     * Releases the legacy helper and the billing client created in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) disposeBillingHelper();
        if (billingClientLifecycle != null)
            billingClientLifecycle.destroyBillingClient();


    }

    private void disposeBillingHelper() {
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    /**
     * Back on the home tab closes the activity; on any other tab it clicks home, so back returns
     * to home before leaving.
     */
    @Override
    public void onBackPressed() {

        int fragId = bottomNavigationView.getSelectedItemId();
        if (fragId == R.id.navigation_home) {
            finish();
        } else {
            View navigationView = bottomNavigationView.findViewById(R.id.navigation_home);
            navigationView.performClick();
        }
    }

    /**
     * Rebuilds purchase state off the main thread. For a signed-in user it collects purchased
     * single issues, issues covered by subscriptions and the user row; a signed-out user (null,
     * empty or "0" id) yields null. The optional intent is carried through so notifyPurchases can
     * reopen the screen that asked for the refresh.
     */
    private static class GetUserPurchases extends AsyncTask<String, Void, PurchaseNotifyModel> {

        private WeakReference<MainActivityNew> mainActivityRef;
        private DbHelper dbHelper;
        private Intent data;

        public GetUserPurchases(MainActivityNew mainActivityRef,
                                DbHelper dbHelper, Intent data) {
            this.data = data;
            this.mainActivityRef = new WeakReference<>(mainActivityRef);
            this.dbHelper = dbHelper;
        }

        @Override
        protected PurchaseNotifyModel doInBackground(String... strings) {
            String magazineId = strings[0];
            PurchaseNotifyModel model = null;
            UserDetails details = dbHelper.getUserDetails();
            if (details != null && details.getUserID() != null && !details.getUserID().isEmpty() && !details.getUserID().equals("0")) {
                ArrayList<String> singleIssuePurchase = dbHelper.getPurchasedIssue(magazineId);

                GetSubscriptionList subscriptionList = new GetSubscriptionList();
                ArrayList<String> subIssueList = subscriptionList.getSubscribedList(dbHelper, dbHelper.getMagazineIssue(magazineId, "0", ""), magazineId);

                model = new PurchaseNotifyModel();

                model.setSingleIssuePurchase(singleIssuePurchase);
                model.setSubscribedIssueList(subIssueList);
                model.setUserDetails(details);

            }
            return model;
        }


        @Override
        protected void onPostExecute(PurchaseNotifyModel model) {
            super.onPostExecute(model);
            if (mainActivityRef != null && mainActivityRef.get() != null) {
                mainActivityRef.get().notifyPurchases(model, data);
            }
        }
    }

    /**
     * Closes progress and reopens the article or reader named in the returned intent, then
     * refreshes the first attached fragment in the order home, issues, settings, collection. With
     * a null model only the reopen step runs.
     */
    public void notifyPurchases(PurchaseNotifyModel model, Intent data) {
        if (!isFinishing()) {
            closeProgress();
            if (data != null) {

                // An "articlemodel" extra reopens that article list at its "position" (default 0);
                // otherwise a non-empty editionId reopens the reader for that edition.
                if (data.hasExtra("articlemodel")) {
                    onArticleTapped(data.getIntExtra("position", 0), (ArrayList<Articles>) data.getSerializableExtra("articlemodel"));
                } else {
                    String editionId = data.getStringExtra("editionId");
                    String magName = data.getStringExtra("magName");
                    if (editionId != null && !editionId.isEmpty()) {
                        startReaderActivity(magazine_id, editionId, magName);
                    }
                }
            }

            if (model != null) {
                // Each refresh is followed by return, so at most one fragment is notified per
                // call.
                if (mHomeFragment != null) {
                    if (mHomeFragment.isAdded()) {
                        mHomeFragment.notifyUserPurchase(model);
                        return;
                    }
                }

                if (mIssueFragmentNew != null) {
                    if (mIssueFragmentNew.isAdded()) {
                        mIssueFragmentNew.notifyPurchase(model);
                        return;
                    }
                }

               if (mSettingsFragment != null) {
                    if (mSettingsFragment.isAdded()) {
                        mSettingsFragment.onLoginSuccessRefreshData();
                        return;
                    }
                }

                if (myCollectionFragment != null) {
                    if (myCollectionFragment.isAdded()) {
                        myCollectionFragment.setAdapter();
                        return;
                    }
                }

            }
        }
    }


    /**
     * New users get the registration dialog instead; others open the reader under
     * READER_REQUEST_CODE so a login or buy request from it returns to onActivityResult.
     */
    private void gotoReaderActivity(String magazineId, String currentIssue, String editionName) {
        if (SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("isNewUser", "0").equals("1")) {
            showRegisterDialog();
            return;
        }
        Intent intent = getReaderIntent(magazineId, currentIssue, editionName, "");
        startActivityForResult(intent, READER_REQUEST_CODE);
    }

    /**
     * The page extras are added only for a non-empty pos, marking the open as coming from a
     * bookmark. The edition id is joined with "" so a null id becomes the text "null", and
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing reader in this task.
     */
    private Intent getReaderIntent(String magazineId, String currentIssue, String editionName, String pos) {
        Intent intent = new Intent(this, PDFActivity.class);
        intent.putExtra("magazineName", editionName);
        intent.putExtra("magazineId", magazineId);
        intent.putExtra("editionId", "" + currentIssue);
        if (pos != null && !pos.isEmpty()) {
            intent.putExtra("user_selected", "bookmark");
            intent.putExtra("page", pos);
        }
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * New users get the registration dialog; others open the detail screen with the whole list and
     * position, and a return with DETAILED_ARTICLE_RESULT_CODE or DETAILED_ARTICLE_LOGIN_CODE
     * refreshes purchases.
     */
    private void gotoDetailedArticleActivity(ArrayList<Articles> articleList, int pos) {
        if (!isFinishing()) {
            if (SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("isNewUser", "0").equals("1")) {
                showRegisterDialog();
                return;
            }
            Intent intent1 = new Intent(this, DetailedArticleActivity.class);
            intent1.putExtra("articlemodel", articleList);
            intent1.putExtra("position", pos);
            intent1.putExtra("from", "articles");
            startActivityForResult(intent1, DETAILED_ARTICLE_REQUEST_CODE);
        }
    }

    /**
     * The legacy IabHelper gets the first look at each result, and only results it does not handle
     * reach the superclass, which forwards them to fragments. After that, the update result, the
     * legacy purchase result under request code 10001 and each screen's request and result pair
     * are checked one after another.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (this.getIabHelper() == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (!this.getIabHelper().handleActivityResult(requestCode,
                    resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }


        if (REQUEST_IN_APP_UPDATE_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                Toast.makeText(this, "App updated successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "App update failed", Toast.LENGTH_SHORT).show();
            }
        }

        // A successful legacy purchase logs the period event chosen by subscriprionDuration ("6"
        // one year, "5" six months, "4" three months, "2" one month, "0" single issue), then shows
        // progress and records the purchase with the server through checkGoogleInAppPurchase.
        if (Activity.RESULT_OK == resultCode && data != null && requestCode == 10001) {
            if (subscriprionDuration != null) {
                if (subscriprionDuration.equals("6")) {
                    FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
                    logEvent.fireBaseEventPurchase1year(getString(R.string.app_name));
                } else if (subscriprionDuration.equals("5")) {
                    FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
                    logEvent.fireBaseEventPurchase6months(getString(R.string.app_name));
                } else if (subscriprionDuration.equals("4")) {
                    FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
                    logEvent.fireBaseEventPurchase3months(getString(R.string.app_name));
                } else if (subscriprionDuration.equals("2")) {
                    FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
                    logEvent.fireBaseEventPurchase1month(getString(R.string.app_name));
                } else if (subscriprionDuration.equals("0")) {
                    FireBaseLogEvent logEvent = new FireBaseLogEvent(this);
                    logEvent.fireBaseEventPurchaseSingleIssue(getString(R.string.app_name), "success");
                }
            }
            displayProgress();
            checkGoogleInAppPurchase(data);
        }
        // The branches below need a result other than cancelled; the final else handles only a
        // cancelled result under request code 10001.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == LOGIN_REQUEST_CODE && resultCode == LOGIN_RESULT_CODE) {
                startFetchUserPurchaseTask(null);
            } else if (requestCode == SINGLE_ISSUE_PAYMENT_REQUEST_CODE && resultCode == SINGLE_ISSUE_PAYMENT_RESULT_CODE) {
                displayProgress();
                syncUserSingleIssue();
                flurryPaymentLog(getResources().getString(R.string.flurry_payment_type_single), "", getResources().getString(R.string.flurry_payment_mode_braintree));
                fireBasePaymentLog(getResources().getString(R.string.flurry_payment_type_single), "", getResources().getString(R.string.flurry_payment_mode_braintree));

            } else if (requestCode == SUBSCRIPTION_REQUEST_CODE && resultCode == SUBSCRIPTION_RESULT_CODE) {
                displayProgress();
                syncUserSubscription();
                flurryPaymentLog(getResources().getString(R.string.flurry_payment_type_subscription), "", getResources().getString(R.string.flurry_payment_mode_braintree));
                fireBasePaymentLog(getResources().getString(R.string.flurry_payment_type_subscription), "", getResources().getString(R.string.flurry_payment_mode_braintree));

            } else if (requestCode == DETAILED_ARTICLE_REQUEST_CODE && (resultCode == DETAILED_ARTICLE_RESULT_CODE || resultCode == DETAILED_ARTICLE_LOGIN_CODE)) {
                startFetchUserPurchaseTask(data);
            } else if (requestCode == READER_REQUEST_CODE && resultCode == READER_LOGIN_RESULT_CODE) {
                startFetchUserPurchaseTask(data);
            } else if (requestCode == READER_REQUEST_CODE && resultCode == PDFActivity.READER_BUY_RESULT_CODE) {
                GetPriceFromIdentifier prices = new GetPriceFromIdentifier();
                prices.setIssuesArrayList(dbHelper.getMagazineIssue(magazine_id, "0", data.getStringExtra("editionId")));
                prices.setEndPosition(1);
                prices.setMode("Reader");
                getSingleIssuePrice(prices);
            } else if (requestCode == SPECIAL_ISSUE_ACTIVITY_REQUEST_CODE && resultCode == SPECIAL_ISSUE_ACTIVITY_RESULT_CODE) {
                startFetchUserPurchaseTask(data);
            } else if (requestCode == ON_MY_DEVICE_READER_REQUEST_CODE && resultCode == READER_RESULT_CODE) {
                gotoMyCollection();
            }
        } else if (requestCode == 10001 && resultCode == RESULT_CANCELED) {

            flurryPurchaseCancelled(getResources().getString(R.string.flurry_record_user_cancelled), "");
            if (SharedPreferenceUtility.getInstance(MainActivityNew.this).getString("isNewUser", "0").equals("1")) {
                SharedPreferenceUtility.getInstance(MainActivityNew.this).putString("uid", "");
                SharedPreferenceUtility.getInstance(MainActivityNew.this).putString("uuid", "");
                SharedPreferenceUtility.getInstance(MainActivityNew.this).putString("email", "");
                SharedPreferenceUtility.getInstance(MainActivityNew.this).putString("isNewUser", "0");

                ContentValues values = new ContentValues();
                values.put("user_id", "");
                values.put("uuid", "");
                dbHelper.insertUserDetails(values);

            }
        }

    }

    private void gotoMyCollection() {
        View navigationView = bottomNavigationView.findViewById(R.id.navigation_my_collection);
        navigationView.performClick();
    }

    /**
     * Turns the legacy INAPP_PURCHASE_DATA extra into a server record: duration "0" builds a
     * single-issue PurchaseData for InsertSingleIssuePurchaseTask, anything else a subscription
     * PurchaseData for InsertSubscriptionTask; results come back in onSingleIssueInserted or
     * onSubscriptionInserted. A user row must exist.
     */
    private void checkGoogleInAppPurchase(Intent data) {
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

        UserDetails details = dbHelper.getUserDetails();
        if (subscriprionDuration != null && subscriprionDuration.equals("0")) {
            PurchaseData obj = new PurchaseData();
            obj.setIssueId(purchaseIssueId);
            obj.setUserId(details.getUserID());
            obj.setPurchaseData(purchaseData);
            obj.setAndLocalPrice(andLocalPrice);
            obj.setAndLocalCurrency(andLocalCurrency);
            obj.setEditionName(mEditionName);
            flurryPaymentLog(getResources().getString(R.string.flurry_payment_type_single), purchaseData, getResources().getString(R.string.flurry_payment_mode_google));
            InsertSingleIssuePurchaseTask task = new InsertSingleIssuePurchaseTask(MainActivityNew.this, obj);
            fireBasePaymentLog(getResources().getString(R.string.flurry_payment_type_single), purchaseData, getResources().getString(R.string.flurry_payment_mode_google));
        } else {
            PurchaseData obj = new PurchaseData();
            obj.setMagId(magazine_id);
            obj.setSubscriptionDuration(subscriprionDuration);
            obj.setUserId(details.getUserID());
            obj.setPurchaseData(purchaseData);
            obj.setAndLocalPrice(andLocalPrice);
            obj.setAndLocalCurrency(andLocalCurrency);
            flurryPaymentLog(getResources().getString(R.string.flurry_payment_type_subscription), purchaseData, getResources().getString(R.string.flurry_payment_mode_google));
            InsertSubscriptionTask task = new InsertSubscriptionTask(MainActivityNew.this, obj);
            fireBasePaymentLog(getResources().getString(R.string.flurry_payment_type_subscription), purchaseData, getResources().getString(R.string.flurry_payment_mode_google));
        }
    }


    /**
     * Shows progress and refreshes purchase state; the given intent, possibly null, is passed
     * through to notifyPurchases.
     */
    private void startFetchUserPurchaseTask(Intent intent) {
        displayProgress();
        new GetUserPurchases(MainActivityNew.this, dbHelper, intent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, magazine_id);
    }

    /**
     * Resumes an immediate update left part-way: when Play reports
     * DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS the flow is started again. appUpdateManager is
     * created by checkForUpdate during onCreate, before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                            ) {
                                startUpdate(appUpdateInfo);
                            }
                        });
    }

    /**
     * A response status of "True", in any letter case, means the server accepted the order: the
     * guard is cleared, billing starts and the order id is saved in the order store. Any other
     * status is only logged.
     */
    @Override
    public void onInitPlaceOrderCompleted(InitPlaceOrderRequest request, InitPlaceOrderResponseNew response) {
        Log.w("START_SUBSCRIPTION_PAYMENT", "onInitPlaceOrderCompleted");
        Log.v("START_SUBSCRIPTION_PAYMENT", "InitPlaceOrderRequest: sku=" + request.getSku() + ", type=" + request.getType());
        Log.v("START_SUBSCRIPTION_PAYMENT", "InitPlaceOrderResponseNew: status=" + response.getStatus() + ", orderId=" + response.getOrderId());

        if(response.getStatus().equalsIgnoreCase("True")){
            Log.v("START_SUBSCRIPTION_PAYMENT", "Response status is True. Starting billing flow...");
            paymentStarted = false;
            startBillingFlow(request,response);
            hawkUtil.insertOrder(response.getOrderId());

        } else {
            Log.v("START_SUBSCRIPTION_PAYMENT", "Response status is not True. Skipping billing flow.");
        }
    }

    /**
     * Ends the attempt: progress closed, guard cleared, an "init order failed" event sent and the
     * init failure dialog shown.
     */
    @Override
    public void onInitPlaceOrderFailed() {
        Log.w("START_SUBSCRIPTION_PAYMENT", "onInitPlaceOrderFailed");
        closeProgress();
        paymentStarted = false;
        HashMap<String, String> attributes = new HashMap<>();

        attributes.put("purchase_type", "subscription");
        attributes.put("sku", currentSku);
        attributes.put("action", "init order failed");

        boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
        UtilsKt.sendDHEvent(MainActivityNew.this, "payment", dbHelper.getUserDetails(), "", EventSections.MG_HOME, isDarkThemeEnable, attributes);
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(false, MainActivityNew.this, EventSections.MG_HOME);
        customAlertDialog.show(getSupportFragmentManager(), "Purchase Init Failure");
    }

    public IabHelper getIabHelper() {
        return mHelper;
    }

    /**
     * Relaunches billing for the order stored by the last startBillingFlow that found its product,
     * without asking the server for a new order; nothing happens if none was stored.
     */
    @Override
    public void retryPayment() {
            if(this.initPlaceOrderRequest != null && this.initPlaceOrderResponse != null){
                displayProgress();
                startBillingFlow(initPlaceOrderRequest, initPlaceOrderResponse);
            }
    }

    /**
     * Replaces skuDetailsMap with a new map, so products from an earlier query are dropped.
     * One-time products go in first, then subscriptions, so a product id present in both keeps the
     * subscription entry. Null or empty maps are skipped; two one-time entries and one
     * subscription give size 3.
     */
    @Override
    public void skuDetailsList(Map<String, ProductDetails> inappDetails, Map<String, ProductDetails> subsDetails) {
        Log.v("START_BILLING_FLOW", "skuDetailsList callback triggered");
        skuDetailsMap = new HashMap<>();

        if (inappDetails != null && !inappDetails.isEmpty()) {
            Log.v("START_BILLING_FLOW", "Adding INAPP SKUs: " + inappDetails.keySet());
            skuDetailsMap.putAll(inappDetails);
        }

        if (subsDetails != null && !subsDetails.isEmpty()) {
            Log.v("START_BILLING_FLOW", "Adding SUBS SKUs: " + subsDetails.keySet());
            skuDetailsMap.putAll(subsDetails);
        }

        Log.v("START_BILLING_FLOW", "Merged skuDetailsMap size: " + skuDetailsMap.size());
    }

    /**
     * Server reply to a purchase or a failure report. A new DbHelper replaces the field to read
     * the user id. Only a true "status" for a Play purchase goes further: an empty mEditionName
     * means a subscription, and a non-empty one single-issue events. The success dialog and a
     * payment_success event with the amount from the reply follow.
     */
    @Override
    public void onHandleTransactionCompleted(Object purchaseObj, JsonObject result) {
        closeProgress();
        paymentStarted = false;
        int subType = 0;

        dbHelper = new DbHelper(MainActivityNew.this);
        dbHelper.open();
        // userDetails now holds the id string used in the purchase events below.
        userDetails = dbHelper.getUserDetails().getUserID();

        boolean isSuccess = result.get("status").getAsBoolean();

        if(isSuccess && purchaseObj instanceof com.android.billingclient.api.Purchase){
            if (mEditionName.isEmpty()) {
                if (subscriprionDuration != null) {
                    // The duration code is turned into an ordinal first, e.g. "5" becomes 2 for
                    // the six-month events; an unknown code logs a failure and returns before the
                    // success dialog, while a null code skips the events and still shows it.
                    switch (subscriprionDuration) {
                        case "6":
                            subType = 3;
                            break;
                        case "5":
                            subType = 2;
                            break;
                        case "4":
                            subType = 1;
                            break;
                        case "2":
                            subType = 0;
                            break;
                        default:
                            subType = -1;
                            break;
                    }
                    switch (subType) {
                        case 0: {
                            FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                            logEvent.fireBaseEventPurchase1month(getString(R.string.app_name));

                            FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(MainActivityNew.this);
                            fireBaseLogEvent.firebasePurchaseClickEvent(getString(R.string.app_name),
                                    getPackageName(), String.valueOf(userDetails),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getOrderId(),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getProducts().toString(),
                                    String.valueOf(((com.android.billingclient.api.Purchase) purchaseObj).getPurchaseState()),
                                    "1months");
                            break;
                        }
                        case 1: {
                            FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                            logEvent.fireBaseEventPurchase3months(getString(R.string.app_name));

                            FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(MainActivityNew.this);
                            fireBaseLogEvent.firebasePurchaseClickEvent(getString(R.string.app_name),
                                    getPackageName(), String.valueOf(userDetails),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getOrderId(),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getProducts().toString(),
                                    String.valueOf(((com.android.billingclient.api.Purchase) purchaseObj).getPurchaseState()),
                                    "3months");
                            break;
                        }
                        case 2: {
                            FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                            logEvent.fireBaseEventPurchase6months(getString(R.string.app_name));

                            FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(MainActivityNew.this);
                            fireBaseLogEvent.firebasePurchaseClickEvent(getString(R.string.app_name),
                                    getPackageName(), String.valueOf(userDetails),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getOrderId(),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getProducts().toString(),
                                    String.valueOf(((com.android.billingclient.api.Purchase) purchaseObj).getPurchaseState()),
                                    "6months");
                            break;
                        }
                        case 3: {
                            FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                            logEvent.fireBaseEventPurchase1year(getString(R.string.app_name));

                            FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(MainActivityNew.this);
                            fireBaseLogEvent.firebasePurchaseClickEvent(getString(R.string.app_name),
                                    getPackageName(), String.valueOf(userDetails),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getOrderId(),
                                    ((com.android.billingclient.api.Purchase) purchaseObj).getProducts().toString(),
                                    String.valueOf(((com.android.billingclient.api.Purchase) purchaseObj).getPurchaseState()),
                                    "1year");
                            break;
                        }
                        default:
                            FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                            logEvent.fireBaseEventPurchaseFailure(getString(R.string.app_name),
                                    "", "", "");
                            return;
                    }
                }
            } else {
                FireBaseLogEvent logEvent = new FireBaseLogEvent(MainActivityNew.this);
                logEvent.fireBaseEventPurchaseSingleIssue(getString(R.string.app_name), "success");

                FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(MainActivityNew.this);
                fireBaseLogEvent.firebasePurchaseClickEvent(getString(R.string.app_name),
                        getPackageName(), String.valueOf(userDetails),
                        ((com.android.billingclient.api.Purchase) purchaseObj).getOrderId(),
                        ((com.android.billingclient.api.Purchase) purchaseObj).getProducts().toString(),
                        String.valueOf(((com.android.billingclient.api.Purchase) purchaseObj).getPurchaseState()),
                        "singleissue");
            }

            // The dialog message is the edition name, which is empty for a subscription.
            String message = mEditionName;

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getResources().getString(R.string.app_name), message, true, MainActivityNew.this, EventSections.MG_HOME);
            customAlertDialog.show(getSupportFragmentManager(), "Purchase Success");
            HashMap<String, String> attributes = new HashMap<>();

            attributes.put("purchase_type", "subscription");
            attributes.put("sku", currentSku);
            attributes.put("action", "payment_success");
            attributes.put("price", UtilsKt.getAmountFromPurchaseResponse(result));

            boolean isDarkThemeEnable = SharedPreferenceUtility.getInstance(MainActivityNew.this).getBooleanSettings("dark_theme_enabled");
            UtilsKt.sendDHEvent(MainActivityNew.this, "payment", dbHelper.getUserDetails(), "", EventSections.MG_HOME, isDarkThemeEnable, attributes);
        }
    }

    /**
     * Only a completed Play purchase is handled: its order is marked 6, both kinds of purchases
     * are synced, and the acknowledgement-pending dialog is shown unless one is already showing.
     * Failure reports and purchases in other states only close progress.
     */
    @Override
    public void onHandleTransactionFailed(Object inputObj) {
        closeProgress();
        if(inputObj instanceof com.android.billingclient.api.Purchase){
            com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) inputObj;
            if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                paymentStarted = false;
                hawkUtil.updateOrderStatus(purchase.getOrderId(), 6);
                syncUserSubscription();
                syncUserSingleIssue();
                CustomAlertDialog processingDialog = (CustomAlertDialog) getSupportFragmentManager().findFragmentByTag("Payment Acknowledgement Pending");
                if (processingDialog == null || processingDialog.getDialog() == null
                        || !processingDialog.getDialog().isShowing()) {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(false,
                            MainActivityNew.this,
                            true,
                            purchase,
                            EventSections.MG_HOME);
                    alertDialog.show(getSupportFragmentManager(), "Payment Acknowledgement Pending");
                }

            }

        }
    }

}
