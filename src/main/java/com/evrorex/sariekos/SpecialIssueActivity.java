/*
 * Lists one magazine's special issues in a grid, fills in their prices, opens owned issues in the
 * reader and runs single-issue purchases. Loading starts in init, and onSpecialIssueCompleted
 * builds the adapter, whose callbacks lead to the description dialog, the reader or
 * startSingleIssuePayment. For Play billing, product details and a server order are requested
 * together; the order reply runs through startBillingFlow, and onPurchaseSuccess/onPurchaseFailure
 * then report to the server through HandleTransactionTask. The card path goes through
 * PaymentActivity and onActivityResult. Both paths end in a user-data sync and GetUserPurchases,
 * which pushes owned issues to the adapter. The fields skuDetailsMap, currentSku,
 * initPlaceOrderRequest/Response, paymentStarted and canRetryPayment carry one purchase across
 * these callbacks.
 */
package com.evrorex.sariekos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.RequestManager;
import com.dci.evrorex.hawk.HawkUtil;
import com.dci.evrorex.pdf.PDFActivity;
import com.google.android.material.snackbar.Snackbar;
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
import com.evrorex.googleinapp.billing.tasks.HandleTransactionTask;
import com.evrorex.googleinapp.billing.tasks.InitPlaceOrderTask;
import com.garvalix.EventSections;
import com.garvalix.adapternew.HomeSpecialIssuesAdapter;
import com.garvalix.db.DbHelper;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.model.Flag;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.GetPriceFromIdentifier;
import com.garvalix.model.IssueDetailsHolder;
import com.garvalix.model.Issues;
import com.garvalix.model.PurchaseData;
import com.garvalix.model.PurchaseNotifyModel;
import com.garvalix.model.SingleIssuePrice;
import com.garvalix.model.UserDetails;
import com.garvalix.tasks.GetMagazineSpecialIssuesTask;
import com.garvalix.tasks.GetPriceFromIdentifierTask;
import com.garvalix.tasks.GetSubscriptionList;
import com.garvalix.tasks.InsertSingleIssuePurchaseTask;
import com.garvalix.tasks.SyncUserData;
import com.garvalix.utils.FireBaseLogEvent;
import com.garvalix.utils.EvrorexLogEvent;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.Utility;
import com.garvalix.utils.UtilsKt;
import com.garvalix.views.AdjustSizeScroll;
import com.garvalix.views.MProgress;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements every callback interface of the tasks and billing helpers it starts, so each of them
 * reports back to this same instance on completion; most UI callbacks first check isFinishing so
 * results that arrive after the screen closes do nothing.
 */
public class SpecialIssueActivity extends AppCompatActivity
        implements GetMagazineSpecialIssuesTask.IGetMagazineSpecialIssueTask,
        GetPriceFromIdentifierTask.IPriceFromIdentifier,
        InsertSingleIssuePurchaseTask.ISingleIssueInserted,
        SyncUserData.ISyncUserPurchase,
        View.OnClickListener,
        SkuDetailsListInterface,
        BillingInterfaces,
        InitPlaceOrderTask.InitPlaceOrderInterface,
        HandleTransactionTask.HandleTransactionInterface,
        CustomAlertDialog.ISyncPurchase{
    
    /**
     * A branch in onActivityResult is taken only when both the request code and the matching
     * result code agree, e.g. 200 with 201 for a finished login.
     */
    public static final int LOGIN_REQUEST_CODE = 200;
    public static final int LOGIN_RESULT_CODE = 201;
    /**
     * Sent with the PaymentActivity intent; a return of 271 triggers a sync of single-issue
     * purchases.
     */
    public static final int SINGLE_ISSUE_PAYMENT_REQUEST_CODE = 270;
    public static final int SINGLE_ISSUE_PAYMENT_RESULT_CODE = 271;
    
    //Google in App Purchase
    private final int GOOGLE_REQUEST_CODE = 10001;
    /**
     * -1 is the value of Activity.RESULT_OK, so the Google branch in onActivityResult runs on a
     * normal successful return for request 10001.
     */
    private final int GOOGLE_RESULT_CODE = -1;
    
    /**
     * Local record of each billing order, keyed by the server order id: inserted when the order is
     * confirmed, given its product and purchase, moved through numeric statuses, and deleted when
     * the flow cannot start or is cancelled.
     */
    private HawkUtil hawkUtil;
    
    /**
     * Shared application-level billing wrapper; it delivers product details to skuDetailsList and
     * purchase results to this activity, and is torn down in onDestroy.
     */
    private BillingClientLifecycle billingClientLifecycle;
    
    /**
     * Opened once in init and used on the main thread for user details, and also handed to
     * GetUserPurchases, which reads it on a background thread.
     */
    private DbHelper dbHelper;
    
    /**
     * Progress wheel whose fade in and out is driven by displayProgress and closeProgress.
     */
    private MProgress mProgress;
    
    /**
     * magazineId comes from the launching intent; mEditionName is set when a purchase starts and
     * is shown in the success dialog and stored with card-side purchase data.
     */
    private String magazineId,mEditionName;
    
    private RequestManager glide;
    
    /**
     * Exchange data from the loaded issue list; it is null until onSpecialIssueCompleted runs and
     * is needed by the card path to convert the local price.
     */
    private ForexPrice forex;
    
    private HomeSpecialIssuesAdapter mSpecialIssueAdapter;
    
    private RecyclerView mSpecialIssueRecycler;
    
    /**
     * Edition id of the issue being bought, set in startSingleIssuePayment and attached to the
     * purchase data that checkGoogleInAppPurchase sends to the server.
     */
    private String purchaseIssueId;

    /**
     * Older in-app billing helper; besides consuming purchases, a non-null value is one of the two
     * conditions startSingleIssuePayment checks before choosing the Play billing path.
     */
    private IabHelper mHelper;

    /**
     * Product identifier of the issue being bought; every payment event sends it as "sku", so it
     * stays empty until the first Play purchase starts.
     */
    private String currentSku = "";

    /**
     * Stored only by startBillingFlow once product details were found, so retryPayment and the
     * cancel dialog in callPurchaseFailureDialog see the request of the last launched flow.
     */
    private InitPlaceOrderRequest initPlaceOrderRequest;
    
    /**
     * Built in initGoogleInApp; on success it consumes the purchase through mHelper.
     */
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    
    /**
     * Product id to ProductDetails, replaced whenever skuDetailsList delivers a non-null map;
     * startBillingFlow fails the order when the identifier is missing here.
     */
    private Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
    
    /**
     * Turned on by flurryPurchaseStarted; flurryPurchaseCancelled logs nothing while it is false.
     */
    private boolean isFlurryPaymentStarted = false;

    //Google
    private boolean paymentStarted=false;
    //Google
    private boolean canRetryPayment = true;
    //Android Purchase
    private String andLocalPrice, andLocalCurrency;
    
    /**
     * Server order of the launched billing flow; its order id ties failure reports and local order
     * status changes to that order.
     */
    private InitPlaceOrderResponseNew initPlaceOrderResponse;
    
    /**
     * Views and the special-issue load are set up first, then both billing helpers, so the
     * purchase callbacks find mHelper and billingClientLifecycle already built.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        
        setContentView(R.layout.activity_special_issue);
        
        init();
        
        initGoogleInApp();
    
        initInApp();
    }
    
    /**
     * Reads the magazine id, opens the database, wires the back button, picks a grid shape for the
     * device class and starts loading the special issues behind a progress overlay.
     */
    private void init() {
        magazineId = getIntent().getStringExtra( "magazineId" );
        
        dbHelper = new DbHelper( this );
        // The helper must be open before any user or purchase query made later by this activity or
        // GetUserPurchases.
        dbHelper.open();
        hawkUtil = HawkUtil.getInstance( this );
    
        AppCompatImageButton backArrowButton = findViewById( R.id.top_bar_back_arrow_button );
        backArrowButton.setOnClickListener( this );
    
        mProgress = findViewById( R.id.special_issue_activity_progress_wheel );
    
        mSpecialIssueRecycler = findViewById( R.id.activity_special_issue_recycler );
    
        // Tells the RecyclerView that adapter changes do not resize it, letting price and purchase
        // updates skip a full layout pass.
        mSpecialIssueRecycler.setHasFixedSize( true );
    
        // The screen_type resource picks the column count: "1" gives 2 columns, "2" gives 3 in
        // portrait and 4 in landscape, "3" gives 4 or 6; for example type "3" on a landscape
        // tablet yields 6 columns with 15 px padding.
        if(getResources().getString( R.string.screen_type ).equals( "1" )){
            
            GridLayoutManager layoutManager = new GridLayoutManager( this , 2 );
            mSpecialIssueRecycler.setLayoutManager( layoutManager );
            mSpecialIssueRecycler.setPadding(  5, 5, 5, 0 );
            
        }else if(getResources().getString( R.string.screen_type ).equalsIgnoreCase( "2" )){
            
            GridLayoutManager layoutManager = new GridLayoutManager( this , getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT? 3 : 4 );
            mSpecialIssueRecycler.setLayoutManager( layoutManager );
            mSpecialIssueRecycler.setPadding(  10, 10, 10, 0 );
            
        }else if(getResources().getString( R.string.screen_type ).equalsIgnoreCase( "3" )){
            
            GridLayoutManager layoutManager = new GridLayoutManager( this , getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT? 4 : 6 );
            mSpecialIssueRecycler.setLayoutManager( layoutManager );
            mSpecialIssueRecycler.setPadding(  15, 15, 15, 0 );
        }
    
        // The overlay stays until onSpecialIssueCompleted calls closeProgress.
        displayProgress();
    
        // Constructing the task is what starts it; the result comes back through
        // onSpecialIssueCompleted or onSpecialIssueFailed on this activity.
        new GetMagazineSpecialIssuesTask( this , magazineId );
    }
    
    /**
     * Creates the older in-app helper, starts its asynchronous setup and builds the
     * purchase-finished listener that consumes completed purchases.
     */
    private void initGoogleInApp(){
    
        // Listener that's called when we finish querying the items and subscriptions we own
        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        
                // Is it a failure?
                if (result.isFailure()) {
                    Log.e("Error", "Failed to query inventory: " + result);
                    return;
                }
        
                // Do we have the premium upgrade?
                Purchase premiumPurchase = inventory.getPurchase("com.evrorex.tier1");
            
                // Consume the premium upgrade. Otherwise, we will be stuck with it unconsumed.
                if (premiumPurchase != null ) {
                    mHelper.consumeAsync(premiumPurchase,null);
                }
            
            }};
    
    
        // The helper is given this activity and a string resource as its second argument, then
        // setup is started below with a listener.
        mHelper = new IabHelper(this, this.getResources().getString(R.string.edit_text_name));
        IabHelper.OnIabSetupFinishedListener mSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                result.isSuccess();
            }
        };
    
        mHelper.startSetup(mSetupFinishedListener);
    
    
        // Callback for when a purchase is finished
    
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        
                // A failed purchase ends here without further action.
                if (result.isFailure()) {
                    return;
                }
        
                if (purchase != null) {
                    // Consuming the purchase lets the same in-app product be bought again; the
                    // null listener means the outcome of consumption is not observed.
                    mHelper.consumeAsync(purchase,null);
                }
            }};
    }
    
    /**
     * Gets the shared billing client wrapper and creates its client with this activity as
     * listener; the setup-completed callback does nothing, so product queries and purchases depend
     * on the wrapper having finished setup by the time they are made.
     */
    private void initInApp(){
        billingClientLifecycle = BillingClientLifecycle.getInstance(getApplication());
        billingClientLifecycle.createBillingClient(new BillingClientSetup() {
            @Override
            public void onSetupCompleted() {
            
            }
        }, this);
    }
    
    /**
     * Releases the older helper and nulls the field, so repeated calls do nothing and
     * onActivityResult then passes results straight to the superclass.
     */
    private void disposeBillingHelper(){
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;
    }
    
    /**
     * Only the back arrow is registered with this listener in init, so any other id is ignored.
     */
    @Override
    public void onClick( View v ) {
        
        if( v.getId() == R.id.top_bar_back_arrow_button ) {
            finishActivity();
        }
    }
    
    private void finishActivity(){
        finish();
    }
    
    /**
     * Called by GetUserPurchases on the main thread; it hides the overlay and passes the model to
     * the adapter, which receives null when no user is logged in.
     */
    private void notifyPurchases( PurchaseNotifyModel purchaseNotifyModel ) {
    
        closeProgress();
    
        if( mSpecialIssueAdapter != null ){
            mSpecialIssueAdapter.notifyUserPurchase( purchaseNotifyModel );
        }
    }
    
    @Override
    public void skuDetails(SkuDetails skuDetails) {
    
    }
    
    /**
     * The Play map takes priority; the second map is used only when the first is null, and when
     * both are null the previous map is kept, so earlier product details stay usable.
     */
    @Override
    public void skuDetailsList(Map<String,ProductDetails> playSkuDetailsMap, Map<String,ProductDetails> sariSkuDetailsMap) {
        
        if(playSkuDetailsMap!=null){
            skuDetailsMap = playSkuDetailsMap;
        }else if(sariSkuDetailsMap!=null){
            skuDetailsMap = sariSkuDetailsMap;
        }
        
    }

    /**
     * Reuses the stored request and server order instead of placing a new order, and does nothing
     * until a billing flow has been launched at least once.
     */
    @Override
    public void retryPayment() {
        if(initPlaceOrderRequest!=null && initPlaceOrderResponse!=null){
            displayProgress();
            startBillingFlow(initPlaceOrderRequest,initPlaceOrderResponse);
        }
    }

    /**
     * The event is logged on every call, but the offer dialog appears only when the
     * "show_offer_popup" preference is true, and then after a 5000 ms delay on the main looper.
     */
    @Override
    public void showOfferPopup(int offerType) {

        FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(this);
        fireBaseLogEvent.fireBaseEventPurchase1yearOffer(getString(R.string.app_name));

        if(SharedPreferenceUtility.getInstance(this).getBoolean("show_offer_popup",false)){

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(getResources().getString(R.string.app_name), true,offerType,SpecialIssueActivity.this,EventSections.MG_SPECIAL_ISSUE);
                    customAlertDialog.show(getSupportFragmentManager(),"Purchase Offer");
                }
            },5000);
        }


    }

    /**
     * Sends a purchase that was waiting for a connection to the server, like the online branch of
     * onPurchaseSuccess, and marks the local order with status 4 without waiting for the server
     * reply.
     */
    @Override
    public void onInternetConnected(com.android.billingclient.api.Purchase purchase) {
        paymentStarted = false;
        String authToken = SharedPreferenceUtility.getInstance(this).getString("auth_token","");
        HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this,purchase,authToken);
        handleTransactionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        hawkUtil.updateOrderStatus(purchase.getOrderId(),4);
    }

    /**
     * Shows a network dialog that keeps the purchase so it can be resent once the device is
     * online.
     */
    @Override
    public void onInternetNotConnected(com.android.billingclient.api.Purchase purchase) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(purchase,false,true,this,EventSections.MG_SPECIAL_ISSUE);
        customAlertDialog.show(getSupportFragmentManager(),"Check Network");
    }


    /**
     * Builds the set of issues the logged-in user owns for one magazine off the main thread; it is
     * static and holds the activity weakly, so a pending task does not keep a closed activity
     * alive.
     */
    private static class GetUserPurchases extends AsyncTask<String , Void , PurchaseNotifyModel >{
        
        private WeakReference< SpecialIssueActivity > activityRef;
        private DbHelper dbHelper;
        
        public GetUserPurchases(SpecialIssueActivity activity, DbHelper dbHelper ){
            
            this.activityRef = new WeakReference<>( activity );
            this.dbHelper = dbHelper;
        }
        
        /**
         * strings[0] is the magazine id; single-issue purchases and subscription-covered issues
         * are read from the local database and packed into one model with the user details.
         */
        @Override
        protected PurchaseNotifyModel doInBackground( String... strings ) {
    
            UserDetails userDetails = dbHelper.getUserDetails();
    
            // A user counts as logged in only when the id is non-null, non-empty and not "0";
            // otherwise the method returns null.
            if(userDetails != null && userDetails.getUserID() != null && !userDetails.getUserID().isEmpty() && !userDetails.getUserID().equals( "0" )){
        
                ArrayList<String> purchasedIssueId = dbHelper.getPurchasedIssue( strings[0] );
    
                ArrayList<Issues> purchasedSubscriptionId = dbHelper.getMagazineIssue( strings[0] , "0" , "" );
                GetSubscriptionList getSubscriptionList = new GetSubscriptionList();
                // Subscribed issue ids are derived from the magazine's issue rows together with
                // the user's subscriptions in the database.
                ArrayList<String> subscribedIssueId = getSubscriptionList.getSubscribedList( dbHelper , purchasedSubscriptionId , strings[0] );
        
                PurchaseNotifyModel purchaseNotifyModel = new PurchaseNotifyModel();
                purchaseNotifyModel.setSingleIssuePurchase( purchasedIssueId );
                purchaseNotifyModel.setSubscribedIssueList( subscribedIssueId );
                purchaseNotifyModel.setUserDetails( userDetails );
    
                return purchaseNotifyModel;
            }
            return null;
        }
        
        /**
         * Delivers the model only while the activity is still referenced; a collected activity
         * drops the result.
         */
        @Override
        protected void onPostExecute( PurchaseNotifyModel purchaseNotifyModel ) {
            super.onPostExecute( purchaseNotifyModel );
            
            if( activityRef != null && activityRef.get() != null) {
                activityRef.get().notifyPurchases( purchaseNotifyModel );
            }
        }
    }
    
    /*Billing*/
    
    @Override
    public void onInitPlaceOrderCompleted(InitPlaceOrderRequest initPlaceOrderRequest, InitPlaceOrderResponseNew initPlaceOrderResponseNew) {
    
        // Only a status equal to "True", ignoring case, launches billing and records the order id
        // locally; any other status leaves the purchase where it is.
        if (initPlaceOrderResponseNew.getStatus().equalsIgnoreCase("True")) {
            startBillingFlow(initPlaceOrderRequest, initPlaceOrderResponseNew);
            hawkUtil.insertOrder(initPlaceOrderResponseNew.getOrderId());
        }
    
    }
    
    /**
     * The server refused to create an order: the overlay is hidden, the in-progress flag cleared,
     * the failure logged as a payment event and an init-failure dialog shown.
     */
    @Override
    public void onInitPlaceOrderFailed() {

        closeProgress();
    
        paymentStarted = false;
    
        HashMap<String,String> params =new HashMap<>();
        params.put("purchase_type","subscription");
        params.put("sku",currentSku);
        params.put("action","init order failed");

        UserDetails userDetails = dbHelper.getUserDetails();
        String sec = EventSections.MG_SPECIAL_ISSUE;
        UtilsKt.sendDHEvent(this,"payment",userDetails,"",sec,SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params);

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(false,this,sec);
        customAlertDialog.show(getSupportFragmentManager(),"Purchase Init Failure");
    }
    
    /**
     * Handles a purchase returned by Play billing; the local order gets state 1 when PURCHASED and
     * 2 otherwise, and the purchase is sent to the server in both branches, with the UI differing
     * by state and connectivity.
     */
    @Override
    public void onPurchaseSuccess(com.android.billingclient.api.Purchase purchase) {
        if (purchase != null) {
            try {
            
                displayProgress();
            
                // The raw purchase text is kept in preferences under "purchase_success_json".
                SharedPreferenceUtility.getInstance(this).putString("purchase_success_json",purchase.toString());
            
                hawkUtil.insertOrderPurchase(purchase.getOrderId(),purchase,purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED ? 1 : 2);

                if(purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED){
                
                    paymentStarted = false;
                    HashMap<String,String> params =new HashMap<>();
                    params.put("purchase_type","subscription");
                    params.put("sku",currentSku);
                    params.put("action","payment_processing");

                    UserDetails userDetails = dbHelper.getUserDetails();
                    String sec = EventSections.MG_HOME;
                    UtilsKt.sendDHEvent(this,"payment",userDetails,"",sec,SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params);

                    // Closes any "Purchase Processing" dialog left from an earlier pending
                    // purchase before the completed one is handled.
                    DialogFragment dialogFragment =
                            (CustomAlertDialog) getSupportFragmentManager().findFragmentByTag("Purchase Processing");

                    if (dialogFragment != null && dialogFragment.getDialog()!=null && dialogFragment.getDialog().isShowing()) {
                        dialogFragment.dismiss();
                    }

                    // The purchase is sent right away only when the device is both online and has
                    // a working network; otherwise an acknowledgement-pending dialog holding the
                    // purchase is shown and the delay is logged.
                    if(Utility.isOnline(this) && Utility.isActiveNetworkConnectedAndWorking(this)){
                        String authToken = SharedPreferenceUtility.getInstance(this).getString("auth_token","");
                        HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this,purchase,authToken);
                        handleTransactionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        hawkUtil.updateOrderStatus(purchase.getOrderId(),4);

                    }else{
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(false, this, true, purchase,EventSections.MG_SPECIAL_ISSUE);
                        customAlertDialog.show(getSupportFragmentManager(), "Payment Acknowledgement Pending");

                        HashMap<String,String> params1 =new HashMap<>();
                        params1.put("purchase_type","subscription");
                        params1.put("sku",currentSku);
                        params1.put("action","payment_acknowledgement_pending");

                        UserDetails userDetails1 = dbHelper.getUserDetails();
                        String sec1 = EventSections.MG_SPECIAL_ISSUE;
                        UtilsKt.sendDHEvent(this,"payment",userDetails1,"",sec1,SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params1);
                    }

                }else{
                    // Any non-PURCHASED state, such as PENDING: the overlay is removed and a
                    // processing dialog shown in place of any older one, while the purchase is
                    // still reported to the server.
                    paymentStarted = false;
                    closeProgress();
                    List<com.android.billingclient.api.Purchase> purchases = new ArrayList<>();
                    purchases.add(purchase);

                    DialogFragment dialogFragment =
                            (CustomAlertDialog) getSupportFragmentManager().findFragmentByTag("Purchase Processing");

                    if (dialogFragment != null && dialogFragment.getDialog()!=null && dialogFragment.getDialog().isShowing()) {
                        dialogFragment.dismiss();
                    }

                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(null, purchases, false,this,EventSections.MG_SPECIAL_ISSUE);
                    customAlertDialog.show(getSupportFragmentManager(), "Purchase Processing");

                    String authToken = SharedPreferenceUtility.getInstance(this).getString("auth_token","");
                    HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this,purchase,authToken);
                    handleTransactionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }catch (Exception e){
                paymentStarted = false;
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Handles a failed or cancelled Play purchase: the local order is marked 3, a dialog is shown
     * (for ITEM_ALREADY_OWNED only if a purchase query finds nothing owned), and the error with
     * device details is reported to the server against the order.
     */
    @Override
    public void onPurchaseFailure(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {

        closeProgress();

        if (initPlaceOrderResponse != null) hawkUtil.updateOrderStatus(initPlaceOrderResponse.getOrderId(),3);

        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){

            HashMap<String,String> params =new HashMap<>();
            params.put("purchase_type","subscription");
            params.put("sku",currentSku);
            params.put("action","item_already_owned");

            UserDetails userDetails = dbHelper.getUserDetails();
            String sec = EventSections.MG_SPECIAL_ISSUE;
            UtilsKt.sendDHEvent(this,"payment",userDetails,"",sec,SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params);

            // The dialog is shown only when the query says nothing is owned; canRetryPayment is
            // then set from whether the query itself returned OK.
            billingClientLifecycle.queryPurchases(new QueryPurchaseResult() {
                @Override
                public void onQueryPurchased(BillingResult billingResult1, boolean isPurchased) {
                    if(!isPurchased){
                        canRetryPayment = billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK;
                        callPurchaseFailureDialog(billingResult,purchases);
                    }
                }
            });

        }else{
            if(!canRetryPayment || (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)){
                HashMap<String,String> params =new HashMap<>();
                params.put("purchase_type","subscription");
                params.put("sku",currentSku);
                params.put("action","user_cancelled");

                UserDetails userDetails = dbHelper.getUserDetails();
                String sec = EventSections.MG_SPECIAL_ISSUE;
                UtilsKt.sendDHEvent(this,"payment",userDetails,"",sec,SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params);

                if (initPlaceOrderResponse != null) hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
            }
            callPurchaseFailureDialog(billingResult,purchases);
        }

        // After any failure the next non-owned failure is treated as final, as traced above.
        canRetryPayment = false;

        paymentStarted = false;

        // The report has no purchase, only the order id, the response code and debug message, and
        // device data; its reply arrives in onHandleTransactionCompleted as a HandleTransaction
        // object.
        if(initPlaceOrderResponse!=null){
            UserDetails userDetails = dbHelper.getUserDetails();
            // ANDROID_ID identifies the device in the report, as it does in the order request.
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            HandleTransaction transaction = new HandleTransaction();
            transaction.setMagOrderId(initPlaceOrderResponse.getOrderId());
            transaction.setError(new HandleTransaction.Error());
            transaction.getError().setErrorCode(String.valueOf(billingResult.getResponseCode()));
            transaction.getError().setMessage(billingResult.getDebugMessage());
            transaction.setDevice(new HandleTransaction.Device());
            transaction.getDevice().setDeviceId(android_id);
            transaction.getDevice().setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
            transaction.getDevice().setCountry(userDetails.getCountry_Code());
            transaction.getDevice().setOs("Android");
            transaction.getDevice().setOsVersion(Build.VERSION.RELEASE);
            transaction.getDevice().setAppVersion("8.22.0");
            transaction.getDevice().setAppVersionCode(String.valueOf(8220005));

            Log.e("handleTransaction",transaction.toString());

            String authToken = SharedPreferenceUtility.getInstance(this).getString("auth_token","");
            HandleTransactionTask handleTransactionTask = new HandleTransactionTask(this,transaction,authToken);
            handleTransactionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
    
    /**
     * isCancelled is true when a retry is still allowed or the user cancelled, and only then is
     * the billing result passed to the dialog; for example an ERROR after a failed retry passes
     * null. A showing "Purchase Error" dialog is dismissed first so only one is shown.
     */
    public void callPurchaseFailureDialog(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        boolean isCancelled = false;

        if(canRetryPayment || billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            isCancelled = true;
        }

        CustomAlertDialog alertDialog;
    
        DialogFragment dialogFragment =
                (CustomAlertDialog) getSupportFragmentManager()
                        .findFragmentByTag( "Purchase Error" );

        if( dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()  ){
            dialogFragment.dismiss();
        }
        
        // A cancellation opens the dialog with the product id and type of the stored order
        // request; other codes pass the purchase list instead.
        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED){
            alertDialog = new CustomAlertDialog(isCancelled?billingResult:null,purchases,false,this,EventSections.MG_SPECIAL_ISSUE);
        }else{
            alertDialog = new CustomAlertDialog(isCancelled?billingResult:null, initPlaceOrderRequest.getSku(),initPlaceOrderRequest.getType(),false,this,EventSections.MG_SPECIAL_ISSUE);
        }
        alertDialog.show(getSupportFragmentManager(), "Purchase Error");
    
    }
    
    /**
     * Receives the server reply for both purchase submissions and the failure reports from
     * onPurchaseFailure; only a true "status" for a Play Purchase object shows the success dialog
     * and logs the amount, while failure reports just clear the progress.
     */
    @Override
    public void onHandleTransactionCompleted(Object purchaseObject,JsonObject handleTransactionRes) {
    
        //Clear Centralized Progress bar
        closeProgress();
    
        paymentStarted = false;
        
        if(handleTransactionRes.get("status").getAsBoolean()){
            if(purchaseObject instanceof com.android.billingclient.api.Purchase){

                FireBaseLogEvent fireBaseLogEvent = new FireBaseLogEvent(this);
                fireBaseLogEvent.fireBaseEventPurchaseSingleIssue(getString(R.string.app_name),"success");

                String sec = EventSections.MG_SPECIAL_ISSUE;
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(getResources().getString(R.string.app_name),mEditionName, true,this,sec);
                customAlertDialog.show(getSupportFragmentManager(), "Purchase Success");


                HashMap<String,String> params =new HashMap<>();
                params.put("purchase_type","subscription");
                params.put("sku",currentSku);
                params.put("action","payment_success");
                params.put("price", UtilsKt.getAmountFromPurchaseResponse(handleTransactionRes));

                UserDetails userDetails = dbHelper.getUserDetails();
                UtilsKt.sendDHEvent(this,"payment",userDetails,"",sec, SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params);

            }

        }
    
    }
    
    /**
     * When the server could not be reached for a completed purchase, the local order gets status
     * 6, a single-issue sync is started and an acknowledgement-pending dialog is shown unless one
     * is already visible; other objects or states only clear the progress.
     */
    @Override
    public void onHandleTransactionFailed(Object purchaseObject) {
    
        //Clear Centralized Progress bar
        closeProgress();

        if(purchaseObject instanceof com.android.billingclient.api.Purchase){
            com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) purchaseObject;
            if(purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED){

                paymentStarted = false;

                hawkUtil.updateOrderStatus(purchase.getOrderId(),6);
                syncUserSingleIssue();

                DialogFragment dialogFragment =
                        (CustomAlertDialog) getSupportFragmentManager().findFragmentByTag("Payment Acknowledgement Pending");

                if (dialogFragment == null || dialogFragment.getDialog()==null || !dialogFragment.getDialog().isShowing()) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(false,this, true, purchase,EventSections.MG_SPECIAL_ISSUE);
                    customAlertDialog.show(getSupportFragmentManager(), "Payment Acknowledgement Pending");
                }
            }

        }

    }
    
    /**
     * Launches Play billing for a confirmed server order; the product must already be in
     * skuDetailsMap, which skuDetailsList fills in parallel with the order request, so an order
     * answered first is dropped and its local record deleted.
     */
    private void startBillingFlow(InitPlaceOrderRequest initPlaceOrderRequest,InitPlaceOrderResponseNew initPlaceOrderResponse){
        try{
            if(skuDetailsMap!=null && skuDetailsMap.size()>0){
                ProductDetails splProductDetails = skuDetailsMap.get(initPlaceOrderRequest.getSku());
                if(splProductDetails!=null){
                    SharedPreferenceUtility.getInstance(this).putString("order_sku_details",splProductDetails.toString());
                    // The request and response fields are written only on this path, so they
                    // always describe the flow actually launched.
                    this.initPlaceOrderRequest = initPlaceOrderRequest;

                    HashMap<String,String> params = new HashMap<>();
                    params.put("purchase_type","subscription");
                    params.put("sku",splProductDetails.getProductId());
                    params.put("action","billing_initiated");

                    UserDetails userDetails = dbHelper.getUserDetails();
                    String sec = EventSections.MG_SPECIAL_ISSUE;

                    UtilsKt.sendDHEvent(this,"payment",userDetails,"",sec,SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params);

                    this.initPlaceOrderResponse = initPlaceOrderResponse;

                    Log.e("initPlaceOrderResponse",initPlaceOrderResponse.toString());
                    closeProgress();
                    // The progress is hidden before the billing UI opens; the account string joins
                    // device id, user id and unique id with "|", e.g. "d1|42|u9", and the server
                    // order id travels with the flow.
                    billingClientLifecycle.launchBillingFlow(this,splProductDetails,initPlaceOrderRequest.getDeviceId() +"|"+ initPlaceOrderRequest.getUserId() +"|"+ initPlaceOrderRequest.getUserUniqueId(),initPlaceOrderResponse.getOrderId());

                    // The local order record gets the product details only after the flow was
                    // launched.
                    hawkUtil.insertOrderSku(initPlaceOrderResponse.getOrderId(),splProductDetails);

                }else{
                    paymentStarted = false;
                    closeProgress();
                    // Unknown product: the flow is not started and the local order record for this
                    // server order is removed.
                    hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
                }
            }else{
                paymentStarted = false;
                closeProgress();
                hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
            }
        }catch (Exception e){
            // An exception while preparing or launching has the same effect: flag cleared, overlay
            // hidden, order record deleted.
            e.printStackTrace();
            Log.e("Billing_Error",e.getMessage());
            paymentStarted = false;
            closeProgress();
            hawkUtil.deleteOrder(initPlaceOrderResponse.getOrderId());
        }

    }
    
    /*Google In App Purchase Settings*/
    private void checkGoogleInAppPurchase( Intent data ){
        
        // Reads the purchase JSON from the older helper's result intent and combines it with the
        // issue id, prices and edition name remembered when the purchase started; the server
        // insert answers in onSingleIssueInserted.
        String result = data.getStringExtra( "INAPP_PURCHASE_DATA" );
        
        UserDetails userDetails =  dbHelper.getUserDetails();
        
        PurchaseData purchaseData = new PurchaseData();
        purchaseData.setIssueId( purchaseIssueId );
        purchaseData.setUserId( userDetails.getUserID() );
        purchaseData.setPurchaseData( result );
        purchaseData.setAndLocalPrice(andLocalPrice);
        purchaseData.setAndLocalCurrency(andLocalCurrency);
        purchaseData.setEditionName(mEditionName);
        
        flurryPaymentLog( getResources().getString( R.string.flurry_payment_type_single ) , result, getResources().getString( R.string.flurry_payment_mode_google) );
        
        new InsertSingleIssuePurchaseTask( this , purchaseData );
    }
    
    /**
     * Requests Play product details for one identifier; the answer reaches skuDetailsList, which
     * replaces skuDetailsMap.
     */
    private void getSingleIssueIdentifiers( String identifier ) {
    
        List< String > skuList = new ArrayList <> ();
        skuList.add( identifier );
        
        SkuDetailsFetch singleSkuDetails = new SkuDetailsFetch();
        singleSkuDetails.querySkuDetails( billingClientLifecycle.getBillingClient(), identifier,this );
        
    }
    
    /*Activity Result*/
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        
        // Pass on the activity result to the helper for handling
        if (mHelper == null) super.onActivityResult(requestCode, resultCode, data);
        else {
            // The older helper gets the first chance at every result; results it does not take go
            // to the superclass before the screen's own branches run.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        // Every cancelled result stops here, before any branch below is checked.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // After a successful login the owned issues are reloaded, which later hides the overlay
        // through notifyPurchases, and 257 is set as this screen's result for its caller.
        if( LOGIN_REQUEST_CODE == requestCode && LOGIN_RESULT_CODE == resultCode ){
        
            displayProgress();
        
            new GetUserPurchases( this , dbHelper ).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR , magazineId );
        
            setResult( 257 );
        
        }else if( SINGLE_ISSUE_PAYMENT_REQUEST_CODE== requestCode && SINGLE_ISSUE_PAYMENT_RESULT_CODE == resultCode ){

            // After a card payment the single-issue purchases are synced from the server before
            // the grid is refreshed.
            displayProgress();
            syncUserSingleIssue();

            setResult( 257 );

        }else if( GOOGLE_REQUEST_CODE == requestCode && GOOGLE_RESULT_CODE == resultCode ){
        
            displayProgress();
        
            // The returned data is sent to the server as a single-issue purchase.
            checkGoogleInAppPurchase( data );
        
            setResult( 257 );
        
        }else if( requestCode == GOOGLE_REQUEST_CODE && resultCode == RESULT_CANCELED){
        
            flurryPurchaseCancelled(getResources().getString( R.string.flurry_record_user_cancelled ),"");
        
        }
        
    }
    
    /**
     * Fades the grid to 30% opacity and the wheel to full over the platform's long animation time;
     * the wheel becomes VISIBLE only when its fade ends.
     */
    private void displayProgress() {
        
        //Adjusting The Transparency Of Layout
        mSpecialIssueRecycler.animate().alpha( 0.3f ).setDuration( this.getResources().getInteger( android.R.integer.config_longAnimTime ) ).setListener( null );
        
        //To Display the Progress Wheel
        mProgress.animate().alpha( 1.0f ).setDuration( this.getResources().getInteger( android.R.integer.config_longAnimTime ) ).setListener( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd( Animator animation ) {
                mProgress.setVisibility( View.VISIBLE );
            }
        } );
    }
    
    /**
     * Reverses displayProgress unless the activity is finishing; the wheel turns GONE only at the
     * end of its fade, and the null checks cover a call before init found the views.
     */
    private void closeProgress() {
    
        if( !isFinishing() ) {
            
            if( mSpecialIssueRecycler != null ) {
                //Adjusting the Transparency of layout
                mSpecialIssueRecycler.animate()
                                     .alpha( 1.0f )
                                     .setDuration( getResources().getInteger( android.R.integer.config_longAnimTime ) )
                                     .setListener( null );
            }
            
            if( mProgress != null ) {
                //to hide the Progress wheel.
                mProgress.animate()
                         .alpha( 0.0f )
                         .setDuration( getResources().getInteger( android.R.integer.config_longAnimTime ) )
                         .setListener( new AnimatorListenerAdapter() {
                             @Override
                             public void onAnimationEnd( Animator animation ) {
                                 mProgress.setVisibility( View.GONE );
                             }
                         } );
            }
        }
    
    }
    
    /**
     * Releases both billing helpers; mHelper is nulled so late results skip the older helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        disposeBillingHelper();
    
        if( billingClientLifecycle != null ){
            billingClientLifecycle.destroyBillingClient();
        }
        
        glide = null;
        
    }
    
    // ------------------ Special Issue Listener --------------------------//
    
    @Override
    public void onSpecialIssueCompleted( IssueDetailsHolder issueHolder ) {

        // Builds the adapter from the loaded issues, keeps the exchange data and asks for prices
        // before wiring the adapter callbacks. forex must be set first because
        // getGetPriceFromIdentifier copies it into the price request; prices return through
        // onPriceCompleted.
        if( !isFinishing() ){
        
                closeProgress();
                
                mSpecialIssueAdapter = new HomeSpecialIssuesAdapter( this,issueHolder );
                mSpecialIssueRecycler.setAdapter( mSpecialIssueAdapter );

                forex = issueHolder.getForexPrice();

                GetPriceFromIdentifier getPriceFromIdentifier = getGetPriceFromIdentifier( issueHolder );

                //Get Individual Issue Price From Google
                GetPriceFromIdentifierTask getPriceFromIdentifierTask =  new GetPriceFromIdentifierTask( this , mHelper,getPriceFromIdentifier );

                //Adapter Interface
                mSpecialIssueAdapter.setiSpecialIssueAdapter( new HomeSpecialIssuesAdapter.ISpecialIssueAdapter() {
                
                    @Override
                    public void specialIssueDesc( String title , String value ) {
                        showDescription( "" , "" , title , value );
                    }
                
                    @Override
                    public void specialIssueReaderActivity( String editionId ) {
                        startReaderActivity( editionId );
                    }
                
                    @Override
                    public void specialIssueStartPurchase( boolean isGoogleAvailable , Issues issue,String issuePriceWithCurrency,String andLocalPrice,String andLocalCurrency ) {
                        startSingleIssuePayment( isGoogleAvailable , issue,issuePriceWithCurrency,andLocalPrice,andLocalCurrency);
                    }
                } );
        }
    }
    
    @Override
    public void onSpecialIssueFailed() {
    
        if( !isFinishing() ) {
    
        }
    }
    
    /**
     * Builds a price request over all special issues, from 0 to the list size; e.g. 7 issues give
     * 0 to 7, while a null holder or list gives 0 to 0 and no list is attached.
     */
    @NonNull
    private GetPriceFromIdentifier getGetPriceFromIdentifier( IssueDetailsHolder issueHolder ) {
        GetPriceFromIdentifier getPriceFromIdentifier = new GetPriceFromIdentifier();
        getPriceFromIdentifier.setStartPosition( 0 );
        
        ArrayList< Issues > issuesArrayList = null;
        if(issueHolder!=null){
            issuesArrayList =  issueHolder.getSpecialIssueList();
        }
        
        getPriceFromIdentifier.setEndPosition( issuesArrayList != null ? issuesArrayList.size() : 0 );
        getPriceFromIdentifier.setSpecialIssue( true );
        getPriceFromIdentifier.setForexPrice( forex );
        
        if( issuesArrayList!=null && !issuesArrayList.isEmpty() ){
            getPriceFromIdentifier.setIssuesArrayList( issuesArrayList );
        }
        return getPriceFromIdentifier;
    }
    
    /**
     * Starts buying one issue: users who are not logged in are sent to login, otherwise prices and
     * ids are remembered and the Play path (mHelper present and isGoogleAvailable) or the card
     * path is chosen. The Play path fetches product details and places a server order at once;
     * their results meet in startBillingFlow.
     */
    private void startSingleIssuePayment( boolean isGoogleAvailable , Issues issue, String issuePrice, String andLocalPrice, String andLocalCurrency) {
    
        if( !isFinishing() ) {
    
            displayProgress();
            
            mEditionName = issue.getEditionName();
    
            UserDetails userDetails = dbHelper.getUserDetails();
    
            // Same logged-in rule as GetUserPurchases: id non-null, non-empty and not "0".
            if(userDetails != null && userDetails.getUserID() != null && !userDetails.getUserID().isEmpty() && !userDetails.getUserID().equals( "0" )){

                this.andLocalPrice = andLocalPrice;
                this.andLocalCurrency = andLocalCurrency;

                // The payment mode written here is read back by the log helpers below; the card
                // branch overwrites it.
                SharedPreferenceUtility.getInstance(this).putString("purchase_type",getResources().getString( R.string.flurry_payment_mode_google ));
        
                purchaseIssueId = issue.getEditionId();
        
                if( mHelper!=null && isGoogleAvailable ) {

                    String identifier = issue.getEditionPriceIdentifier();
                    currentSku = identifier;

                    HashMap<String,String> params = new HashMap<>();
                    params.put("purchase_type","subscription");
                    params.put("sku",currentSku);
                    params.put("action","initiated");

                    UtilsKt.sendDHEvent(this,"payment",userDetails,"",EventSections.MG_SPECIAL_ISSUE,SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"),params);

                    // Product details are requested before the order task starts, but both run
                    // asynchronously.
                    getSingleIssueIdentifiers( issue.getEditionPriceIdentifier() );

                    String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                    InitPlaceOrderRequest initPlaceOrderRequest = new InitPlaceOrderRequest();
                    initPlaceOrderRequest.setDeviceId(android_id);
                    initPlaceOrderRequest.setSku(identifier);
                    initPlaceOrderRequest.setUserId(userDetails.getUserID());
                    initPlaceOrderRequest.setUserUniqueId(userDetails.getUuID());
                    initPlaceOrderRequest.setMagId(magazineId);
                    initPlaceOrderRequest.setIssueId(issue.getEditionId());
                    initPlaceOrderRequest.setType("magazine_singleissue");
                    initPlaceOrderRequest.setApp("newsstand");
                    initPlaceOrderRequest.setDuration("");
                    initPlaceOrderRequest.setPackageName(getApplicationContext().getPackageName());

                    // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes
                    // "1700000000".
                    Long tsLong = System.currentTimeMillis() / 1000;
                    String ts = tsLong.toString();
                    initPlaceOrderRequest.setTimeStamp(ts);
                    initPlaceOrderRequest.setCurrency(andLocalCurrency);
                    initPlaceOrderRequest.setAmount(String.valueOf(andLocalPrice));
                    initPlaceOrderRequest.setToken(SharedPreferenceUtility.getInstance(this).getString("auth_token",""));

                    InitPlaceOrderTask initPlaceOrderTask = new InitPlaceOrderTask();
                    initPlaceOrderTask.setContext(this);
                    initPlaceOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,initPlaceOrderRequest);
        
                }else{
                    SharedPreferenceUtility.getInstance(this).putString("purchase_type",getResources().getString( R.string.flurry_payment_mode_braintree ));
                    // Converts the local price to USD rounded to cents: price "2.99" with rate
                    // "1.1" gives 3.289, times 100 is 328.9, rounded to 329, divided by 100 gives
                    // "USD 3.29".
                    String price = String.valueOf(Math.round((Float.parseFloat(andLocalPrice) * Float.parseFloat(forex.getForexDcr())) * 100.0) / 100.0);
                    Intent intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra("userId", userDetails.getUserID());
                    intent.putExtra("magId", "" + magazineId);
                    intent.putExtra("issueId", "" + issue.getEditionId());
                    intent.putExtra("subscDuration", "");
                    intent.putExtra("editionPrice", "USD " + price);
                    intent.putExtra("subscription", "0");
                    intent.putExtra("itemId", "1");
                    intent.putExtra("isGarvalix", "1");
                    intent.putExtra("priceIdentifier", "");
                    intent.putExtra("countryCode", "" + userDetails.getCountry_Code());
                    intent.putExtra("local_cur", "" + forex.getCurrencyCodes());
                    // issuePrice is expected as currency then amount separated by whitespace, e.g.
                    // "INR 199" sends "199".
                    intent.putExtra("local_price", "" + issuePrice.split("\\s")[1]);
                    startActivityForResult(intent, SINGLE_ISSUE_PAYMENT_REQUEST_CODE);
                }
                //Flurry
                flurryPurchaseStarted();
            }else {
                goToLoginActivity(true);
            }
        }
    }

    /**
     * Shows a scrolling HTML text dialog; the first block appears only when title is non-empty and
     * the second only when descriptionSn is non-empty, and each block is a bold heading above its
     * text.
     */
    private void showDescription( String title, String description , String titleSn, String descriptionSn ) {
    
        if( !isFinishing() ) {
        
            final Dialog dialog = new Dialog( this );
            dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            dialog.setCanceledOnTouchOutside( true );
            dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
            dialog.setContentView( R.layout.issue_description );
        
            int height = getResources().getDisplayMetrics().heightPixels;
        
            AdjustSizeScroll sv = dialog.findViewById( R.id.mag_description_scroll_view );
            sv.setVerticalScrollBarEnabled( false );
            sv.setHorizontalScrollBarEnabled( false );
            // Caps the scroll view at three quarters of the screen height, e.g. 2000 px gives 1500
            // px.
            sv.setMaxHeight( ( int ) ( height * ( 0.75 ) ) );
        
            TextView descValue = dialog.findViewById( R.id.mag_description_value );
            sv.scrollTo( 0, 0 );
            String str = "";
            if( !title.equalsIgnoreCase( "" ) ) {
                str = "<b>" + title + "</b> <br /> <br />";
                str += description + "<br /> <br />";
            }
            if( !descriptionSn.equalsIgnoreCase( "" ) ) {
                str += "<b>" + titleSn + "</b> <br /> <br />";
                str += descriptionSn;
            }
        
            descValue.setText( Html.fromHtml( str ) );
        
            // Tapping this layout closes the dialog; a tap outside does the same.
            LinearLayout dummyBtnLayout = dialog.findViewById( R.id.dummyBtnLayout );
            dummyBtnLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    dialog.dismiss();
                }
            } );
            dialog.show();
        }
    
    }
    
    /**
     * Builds the intent for the PDF reader; bookmark extras are added only for a non-empty page,
     * and CLEAR_TOP reuses a reader already in the back stack.
     */
    private Intent getReaderIntent( String magId, String editionId, String magazineName, String page ) {
    
        Intent intent = new Intent( this , PDFActivity.class );
        intent.putExtra( "magazineName" , magazineName );
        intent.putExtra( "magazineId" , magId );
        intent.putExtra( "editionId" , "" + editionId );
        
        //Open the reader at a bookmarked page when one is given
        if( page != null && !page.isEmpty() ) {
            intent.putExtra( "user_selected" , "bookmark" );
            intent.putExtra( "page" , page );
        }
        intent.setAction( Intent.ACTION_VIEW );
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        return intent;
    }
    
    private void startReaderActivity( String editionId ) {
    
        if( !isFinishing() ) {
        
            // An empty page means the reader opens without a bookmark.
            Intent intent = getReaderIntent( magazineId , editionId , this.getResources().getString( R.string.app_name ) , "" );
        
            startActivity( intent );
        
        }
    }
    
    /**
     * Updates prices only for positions startPosition to endPosition of the adapter, and only
     * after the adapter exists.
     */
    @Override
    public void onPriceCompleted( ArrayList< SingleIssuePrice > priceList , boolean isSnFetched,int startPosition, int endPosition, String flag ) {
    
        if( !isFinishing() ) {
            if( mSpecialIssueAdapter != null ){
                mSpecialIssueAdapter.updatePrice( priceList,startPosition,endPosition);
            }
        }
    }
    
    /**
     * Flag "1" means the server stored the purchase and a single-issue sync follows; any other
     * flag counts as a server failure and a null flag as a network failure, both shown in a
     * snackbar.
     */
    @Override
    public void onSingleIssueInserted( Flag flag, String purchaseData ) {
        
        if( !isFinishing() ) {
            
            if(flag!=null){

                if( flag.getFlag().equalsIgnoreCase( "1" ) ) {
                    syncUserSingleIssue();
                    flurryPurchaseSuccess( purchaseData );

                } else {
                    closeProgress();
                    displayFailureMessage( getResources().getString( R.string.is_purchased_failed ) );
                    flurryPurchaseCancelled("Server Failure", "Flag: " + flag.getFlag() + ", Purchase Data: " + purchaseData);
                }
            }else{
                closeProgress();
                displayFailureMessage( getResources().getString( R.string.is_purchased_failed ) );
                flurryPurchaseCancelled("Internet Failure", purchaseData);
            }
        }
    }
    
    /**
     * The insert task failed outright; the overlay is hidden and the failure shown and logged as a
     * network failure.
     */
    @Override
    public void onSingleIssueInsertionFailed( String data ) {
        
        if( !isFinishing() ) {
            
            closeProgress();
            
            displayFailureMessage( getResources().getString( R.string.is_purchased_failed ) );

            flurryPurchaseCancelled("Internet Failure", data);
            
        }
    }
    
    /**
     * Reloads owned issues; the overlay is hidden when they reach notifyPurchases.
     */
    @Override
    public void onSingleIssueSyncSuccess() {
        
        if( !isFinishing() ) {
        
            new SpecialIssueActivity.GetUserPurchases( this , dbHelper ).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR , magazineId );
            
        }
        
    }
    
    @Override
    public void onSubscriptionSyncSuccess() {
    
    }
    
    /**
     * When the sync reports a deleted file, single issues are synced again through
     * syncUserPurchase; otherwise owned issues are reloaded.
     */
    @Override
    public void onIssueSyncCompleted( boolean isFileDeleted ) {
        
        displayProgress();
        if( isFileDeleted ){
            
            syncUserPurchase( false );
        }else{
    
            onSingleIssueSyncSuccess();
        }
    }
    
    /**
     * Same rule for subscriptions; without a deleted file onSubscriptionSyncSuccess runs, which
     * does nothing in this class.
     */
    @Override
    public void onSubSyncCompleted( boolean isFileDeleted ) {
        
        displayProgress();
        if( isFileDeleted ){
            
            syncUserPurchase( true );
        }else{
    
            onSubscriptionSyncSuccess();
        }
        
    }
    
    /**
     * Syncs single-issue purchases for this magazine with this activity as the listener, so
     * results return through its sync callbacks.
     */
    private void syncUserSingleIssue() {
    
        SyncUserData syncUserData = new SyncUserData( this , null , dbHelper, magazineId , false );
        syncUserData.starSyncingSingleIssue();
    
    }
    
    /**
     * Runs a sync with its own listener, which only reloads owned issues after a single-issue
     * sync; the flag picks whether subscriptions or single issues are synced.
     */
    private void syncUserPurchase( boolean isSyncSubscription ) {
    
        SyncUserData syncUserData = new SyncUserData( this, new SyncUserData.ISyncUserPurchase() {
            
            @Override
            public void onSingleIssueSyncSuccess() {
    
                if( !isFinishing() ) {
    
                    new SpecialIssueActivity.GetUserPurchases( SpecialIssueActivity.this , dbHelper ).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR , magazineId );
                    
                }
            }
            
            @Override
            public void onSubscriptionSyncSuccess() {}
            
        } , dbHelper, "3417", isSyncSubscription );
        
        if( isSyncSubscription ) {
            
            syncUserData.starSyncingSubscriptions();
        } else {
            
            syncUserData.starSyncingSingleIssue();
        }
    }
    
    /*Display Failure Message*/
    private void displayFailureMessage( String message ) {
        //Snack bar Failure message
        Snackbar snackBar = Snackbar.make( findViewById( R.id.activity_special_issue_parent ) , message , Snackbar.LENGTH_LONG );
        // Centres the snackbar text and makes it white; the snackbar is attached to the screen's
        // parent layout and lasts LENGTH_LONG.
        TextView tv = ( TextView ) snackBar.getView().findViewById( com.google.android.material.R.id.snackbar_text );
        tv.setGravity( Gravity.CENTER );
        tv.setTextColor( Color.WHITE );
        snackBar.show();
    }
    
    /*This Method Is Used To Connect The Login Activity When User Need To Login*/
    private void goToLoginActivity( boolean isNave ) {
    
        // The result returns with LOGIN_REQUEST_CODE, and only a LOGIN_RESULT_CODE reply reloads
        // purchases in onActivityResult.
        Intent intent = new Intent( this , LoginActivity.class );
        intent.putExtra( "isRegister" , isNave );
        startActivityForResult( intent , LOGIN_REQUEST_CODE );
    
    }
    
    /*Flurry Payment Log*/
    private void flurryPaymentLog( String paymentType , String purchaseData , String paymentMode ){
        
        // Logs a payment event tagged with this class's simple name, payment type, purchase data
        // and mode.
        EvrorexLogEvent evrorexLogEvent = new EvrorexLogEvent( this );
        evrorexLogEvent.evrorexLogPaymentGoogleInapp( SpecialIssueActivity.class.getSimpleName() , paymentType ,  purchaseData , paymentMode );
    }

    /**
     * Marks a purchase as started so later failures are logged, then logs the start with the mode
     * read from the "purchase_type" preference.
     */
    private void flurryPurchaseStarted(){

        isFlurryPaymentStarted = true;

        String paymentMode = SharedPreferenceUtility.getInstance(this).getString("purchase_type","");

        EvrorexLogEvent evrorexLogEvent = null;
        try {
            evrorexLogEvent = new EvrorexLogEvent( this );
            evrorexLogEvent.evrorexLogPurchasingItem(SpecialIssueActivity.class.getSimpleName(),paymentMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the success with the stored payment mode; exceptions from the log helper are printed
     * and ignored.
     */
    private void flurryPurchaseSuccess( String purchaseData ){

        String paymentMode = SharedPreferenceUtility.getInstance(this).getString("purchase_type","");

        EvrorexLogEvent evrorexLogEvent = null;
        try {
            evrorexLogEvent = new EvrorexLogEvent( this );
            evrorexLogEvent.evrorexLogPurchasingSuccesfull(SpecialIssueActivity.class.getSimpleName(),paymentMode,purchaseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a failure with reason, user id and purchase data only after a purchase was started in
     * this activity instance.
     */
    private void flurryPurchaseCancelled(String reason , String purchaseData ){
        if(isFlurryPaymentStarted){

            UserDetails userDetails =  dbHelper.getUserDetails();
            String userId = userDetails.getUserID();

            String paymentMode = SharedPreferenceUtility.getInstance(this).getString("purchase_type","");

            EvrorexLogEvent evrorexLogEvent = null;
            try {
                evrorexLogEvent = new EvrorexLogEvent( this );
                evrorexLogEvent.evrorexLogPurchasingFailed(SpecialIssueActivity.class.getSimpleName(),paymentMode,reason,userId,purchaseData);
            } catch (Exception e) {e.printStackTrace();}

        }
    }

}
