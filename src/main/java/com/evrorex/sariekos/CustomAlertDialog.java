/*
 * Shows one of several purchase-outcome dialogs for an in-app billing flow, picked in onCreateView
 * from the flags and billing data the chosen constructor stored: success, user-cancelled feedback,
 * pending payment countdown, no network, acknowledgement pending, offer, or failure. Each view
 * builder inflates its layout, makes the dialog non-cancelable, logs an engagement event through
 * UtilsKt.sendDHEvent and wires buttons that call back into the hosting activity through
 * ISyncPurchase. The cancel view's reason list is driven by an inner adapter that writes the
 * dialog's prevPosition and prevBtnRadio, which the Continue button then reads. A local database
 * helper opened in onCreateView supplies user details to every event and to the support email.
 */
package com.evrorex.sariekos;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrorex.googleinapp.billing.TextViewClickMovement;
import com.garvalix.EventSections;
import com.garvalix.db.DbHelper;
import com.garvalix.model.DHShareModel;
import com.garvalix.model.UserDetails;
import com.garvalix.tasks.PurchaseFailureSendReasonTask;
import com.garvalix.tasks.SyncUserData;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.Utility;
import com.garvalix.utils.UtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * A DialogFragment whose content is decided once per view creation; the fields below are its only
 * input, so they must be set by a constructor before the fragment is shown.
 */
public class CustomAlertDialog extends DialogFragment {
    private View view;
    /**
     * When true, onCreateView shows the success view regardless of every other flag.
     */
    private boolean isSuccess;
    private boolean isOffer;
    /**
     * Picks the network-check view, but only after the cancel and pending checks in onCreateView
     * have not matched.
     */
    private boolean isNotInternetConnected;
    /**
     * Picks the acknowledgement-pending view only when purchase is also non-null.
     */
    private boolean isPaymentAcknowledgementPending;
    private TextView txtCancel;
    /**
     * The hosting activity, taken from the constructor's Context by a cast, so that Context must
     * implement ISyncPurchase or construction throws ClassCastException; with the no-arg
     * constructor it stays null and the guarded handlers return early.
     */
    private ISyncPurchase iSyncPurchase;
    private BillingResult billingResult;
    private Purchase purchase;
    /**
     * Only its first element is read: its state selects the pending view, and its order ID goes
     * into the pending text and the support email.
     */
    private List<Purchase> purchaseList;
    private RecyclerView recyclerView;
    /**
     * Index of the reason last tapped in the cancel list, or -1 while none is chosen; written by
     * ReasonsListAdapter and read by the Continue button.
     */
    private int prevPosition = -1;
    /**
     * The checkbox of the last tapped reason, kept so the next tap on a different row can uncheck
     * it and keep the list single-choice.
     */
    private CheckBox prevBtnRadio;
    private EditText edtReason;
    /**
     * Created and opened in onCreateView, so any view builder or handler that reads user details
     * depends on onCreateView having run first.
     */
    private DbHelper dbHelper;
    private String currency;
    private TextView txtMagName;
    /**
     * Default empty strings let the success view compare issueName with "" without a null check.
     */
    private String magName = "";
    private String issueName = "";
    private Button btnStartReading;
    /**
     * Offer position passed by the host; 0 reveals the pay-via line in the offer view.
     */
    private int selPosition = -1;
    /**
     * Section label attached to the success, failure and cancel-reason events; the button-click
     * events use EventSections.MG_CUSTOM_ALERT instead.
     */
    private String eventSection = null;
    private String sku;
    private String purchaseType;
    private String identifier;
    private int responseCode;
    /**
     * Kept as a field so onDestroyView can cancel the countdown started by the processing view.
     */
    private CountDownTimer countDownTimer;

    /**
     * Callbacks the host activity implements; the boolean on the sync callbacks is true when fired
     * from a success-view button and false from syncUserPurchase.
     */
    public interface ISyncPurchase {
        void onIssueSyncCompleted(boolean fromStartReading);

        void onSubSyncCompleted(boolean fromStartReading);

        void onInternetConnected(Purchase mPurchase);

        void onInternetNotConnected(Purchase mPurchase);

        void showOfferPopup(int position);

        void retryPayment();
    }

    /**
     * The framework uses this constructor when it recreates the fragment, and then every field
     * keeps its default, so onCreateView falls through to the failure view with Retry hidden.
     */
    public CustomAlertDialog() {

    }

    /**
     * Used for billing results that carry purchases; a USER_CANCELED code leads to the cancel view
     * and a pending first purchase to the processing view.
     */
    public CustomAlertDialog(BillingResult billingResult, List<Purchase> purchaseList, boolean isSuccess, Context context, String eventSection) {
        this.billingResult = billingResult;
        this.purchaseList = purchaseList;
        this.isSuccess = isSuccess;
        this.iSyncPurchase = ((ISyncPurchase) context);
        this.eventSection = eventSection;

    }

    /**
     * Stores the SKU and purchase type that submitReason sends with the cancellation feedback.
     */
    public CustomAlertDialog(BillingResult billingResult, String sku, String purchaseType, boolean isSuccess, Context context, String eventSection) {
        this.billingResult = billingResult;
        this.sku = sku;
        this.isSuccess = isSuccess;
        this.purchaseType = purchaseType;
        this.iSyncPurchase = ((ISyncPurchase) context);
        this.eventSection = eventSection;
    }

    /**
     * With isSuccess false and isNotInternetConnected true this leads to the network-check view,
     * which hands purchase back through onInternetConnected.
     */
    public CustomAlertDialog(Purchase purchase, boolean isSuccess, boolean isNotInternetConnected, Context context, String eventSection) {
        this.isSuccess = isSuccess;
        this.purchase=purchase;
        this.isNotInternetConnected=isNotInternetConnected;
        this.iSyncPurchase=(ISyncPurchase) context;
        this.eventSection = eventSection;
    }
    /**
     * Leads to the acknowledgement-pending view when isSuccess is false, the flag is true and
     * purchase is non-null.
     */
    public CustomAlertDialog(boolean isSuccess, Context context,boolean isPaymentAcknowledgementPending,Purchase purchase, String eventSection) {
        this.isSuccess = isSuccess;
        this.purchase=purchase;
        this.isPaymentAcknowledgementPending=isPaymentAcknowledgementPending;
        this.iSyncPurchase=(ISyncPurchase) context;
        this.eventSection = eventSection;
    }

    /**
     * With isSuccess false and no other data set, this reaches the failure view with Retry hidden,
     * because billingResult stays null.
     */
    public CustomAlertDialog(boolean isSuccess, Context context, String eventSection) {
        this.isSuccess = isSuccess;
        this.iSyncPurchase = ((ISyncPurchase) context);
        this.eventSection = eventSection;
    }

    /**
     * For the success view; a non-empty issueName makes the texts and callbacks treat the purchase
     * as a single issue, otherwise as a subscription named magName.
     */
    public CustomAlertDialog(String magName, String issueName, boolean isSuccess, Context context, String eventSection) {
        this.isSuccess = isSuccess;
        this.magName = magName;
        this.issueName = issueName;
        this.iSyncPurchase = ((ISyncPurchase) context);
        this.eventSection = eventSection;
    }

    /**
     * isSuccess is left false here, so onCreateView reaches the offer view only if no earlier
     * branch matches.
     */
    public CustomAlertDialog(String magName, boolean isOffer, int selPosition, Context context, String eventSection) {
        this.isOffer = isOffer;
        this.magName = magName;
        this.selPosition = selPosition;
        this.iSyncPurchase = ((ISyncPurchase) context);
        this.eventSection = eventSection;
    }


    /**
     * Builds the feedback form shown when the user cancels the purchase: a fixed list of five
     * reasons, a free-text box for the last one, and a Continue button that submits the choice.
     */
    public View getCancelView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.purchase_cancel_lay, container);

        recyclerView = view.findViewById(R.id.recyclerview_reasons);
        edtReason = view.findViewById(R.id.edit_text_reason);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        txtCancel = view.findViewById(R.id.txt_close);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_popup), PorterDuff.Mode.SRC_IN);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        Button btnContinue = view.findViewById(R.id.btn_continue);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Back presses cannot close this view; only the close text or a submitted reason dismisses
        // it.
        getDialog().setCancelable(false);
        // The order matters: index 0 is the one that sets the offer flag below, and the last index
        // is treated as the free-text option.
        final List<String> reasons = new ArrayList<>();
        reasons.add("Preferred payment mode unavailable");
        reasons.add("Technical issues");
        reasons.add("Too expensive");
        reasons.add("Switching to another app");
        reasons.add("Other");
        recyclerView.setAdapter(new ReasonsListAdapter(reasons));
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = "";
                // The last reason ("Other", index 4) needs typed text; for example, choosing it
                // with an empty box only shows a toast and submits nothing.
                if (prevPosition == reasons.size() - 1) {
                    if (!edtReason.getText().toString().isEmpty()) {
                        // Hiding the button while the progress bar shows prevents a second
                        // submission during the one-second delay in submitReason.
                        btnContinue.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        reason = edtReason.getText().toString();
                        submitReason(prevPosition, edtReason.getText().toString());

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.enter_feedback), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // -1 means nothing has been tapped yet, so a toast asks for a choice instead
                    // of submitting.
                    if (prevPosition != -1) {
                        btnContinue.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        // Stores true only for index 0; any other listed reason stores false, so
                        // choosing "Technical issues" (index 1) clears a flag left by an earlier
                        // choice.
                        SharedPreferenceUtility.getInstance(getActivity()).setBoolean("show_offer_popup", prevPosition == 0);
                        reason = reasons.get(prevPosition);
                        submitReason(prevPosition, reasons.get(prevPosition));
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.select_reason), Toast.LENGTH_SHORT).show();
                    }
                }
                // This event is sent on every Continue tap, including taps that only showed a
                // validation toast; reason is then still "".
                HashMap<String,String>map = new HashMap<>();
                map.put("Action","Cancelled Selection");
                map.put("Reason",reason);
                map.put("Page","Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(),"Engagement",dbHelper.getUserDetails(),null,EventSections.MG_CUSTOM_ALERT,SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"),map);
            }
        });
        return view;
    }

    /**
     * Builds the no-network view, whose Retry button tests connectivity and closes the dialog only
     * once the network works.
     */
    public View getCheckNetworkView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.purchase_check_internet_layout, container);
        getDialog().setCancelable(false);
        Button btnRetry = view.findViewById(R.id.btnRetry);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_popup), PorterDuff.Mode.SRC_IN);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Action", "Check Network View Retry");
                map.put("Page", "Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_CUSTOM_ALERT, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);
                // The event above is sent even when this guard returns; without a host or dialog
                // nothing else can happen.
                if (iSyncPurchase == null || getDialog() == null)
                    return;
                progressBar.setVisibility(View.VISIBLE);
                btnRetry.setClickable(false);
                // The check runs synchronously on the click, so the progress bar and disabled
                // button only hold for as long as this call takes; on failure the dialog stays
                // open for another try.
                if (Utility.isActiveNetworkConnectedAndWorking(getContext())) {
                    progressBar.setVisibility(View.GONE);
                    btnRetry.setClickable(true);
                    iSyncPurchase.onInternetConnected(purchase);
                    getDialog().dismiss();

                } else {
                    progressBar.setVisibility(View.GONE);
                    btnRetry.setClickable(true);
                }
            }
        });
        return view;
    }

    /**
     * Builds the payment-failure view; the message and whether Retry appears depend only on
     * whether a BillingResult was stored.
     */
    public View getFailureView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.purchase_failure_layout, container);
        getDialog().setCancelable(false);
        txtCancel = view.findViewById(R.id.close);
        Button btnRetry = view.findViewById(R.id.btnRetry);
        TextView failureText = view.findViewById(R.id.failureText);
        // A stored BillingResult means the billing library reported a non-cancel failure, so a
        // retry is offered; without one the view shows the try-again text and hides Retry.
        if (billingResult != null) {
            btnRetry.setVisibility(View.VISIBLE);
            failureText.setText(R.string.payment_failure);
        } else {
            btnRetry.setVisibility(View.GONE);
            failureText.setText(R.string.payment_tryagain);
        }

        // Logs that the failure dialog was shown, using the same keys as the success and
        // cancel-reason events so they can be compared.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("purchase_type", purchaseType);
        map1.put("sku", identifier);
        map1.put("action", "failure dialog");
        UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), "", eventSection, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map1);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before the guard, so if the guard returns it stays
                // unclickable for the life of the view.
                view.setClickable(false);
                if (iSyncPurchase == null || getDialog() == null)
                    return;
                HashMap<String, String> map = new HashMap<>();
                map.put("Action", "Failure Retry payment");
                map.put("Page", "Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_CUSTOM_ALERT, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);


                // Hands control back to the host to start a new purchase; the dialog is dismissed
                // right after.
                iSyncPurchase.retryPayment();
                getDialog().dismiss();
            }
        });


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Action", "Failure Cancel");
                map.put("Page", "Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_CUSTOM_ALERT, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);
                getDialog().dismiss();

            }
        });

        return view;
    }

    /**
     * Builds the discounted-subscription offer view showing the latest issue's cover, with fixed
     * old and new price texts.
     */
    public View getOfferView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.purchase_offer, container);
        getDialog().setCancelable(false);
        txtCancel = view.findViewById(R.id.txtClose);
        ImageView imgMagzLogo = view.findViewById(R.id.imgMagzLogo);
        TextView txtPayVia = view.findViewById(R.id.txtPayVia);
        TextView txtOffer = view.findViewById(R.id.txtOffer);
        TextView txtOldPrice = view.findViewById(R.id.txtOldPrice);
        TextView txtNewPrice = view.findViewById(R.id.txtNewPrice);
        // Only offer position 0 shows the pay-via line; other positions leave it as the layout
        // defines it.
        if (selPosition == 0)
            txtPayVia.setVisibility(View.VISIBLE);

        txtOffer.setText(String.format("Get a 1-year %s Subscription", getString(R.string.app_name)));
        txtOldPrice.setText(String.format("\u20b9%s", "3900"));
        txtNewPrice.setText(String.format("\u20b9%s", "3000"));

        // Showing the offer resets the flag the cancel view sets for reason index 0.
        SharedPreferenceUtility.getInstance(getActivity()).setBoolean("show_offer_popup", false);

        // Falls back to "" when no thumbnail has been stored; the placeholder drawable is shown
        // while the image is missing or loading.
        String imgURL = SharedPreferenceUtility.getInstance(getActivity()).getString("latest_issue_thumb", "");
        RequestOptions myOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.thumb_image)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // Both listener methods return false so Glide still applies its own placeholder and
        // resource handling; the listener only logs load failures.
        Glide.with(this).load(imgURL).apply(myOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.e("TAG", "Error loading image", e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Image loading succeeded
                return false;
            }
        }).into(imgMagzLogo);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Action", "Offer Close");
                map.put("Page", "Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_CUSTOM_ALERT, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);
                getDialog().dismiss();
            }
        });
        return view;
    }
    /**
     * Builds the view shown when a payment was received but not yet acknowledged; both buttons
     * test the network and close the dialog either way, reporting the result to the host.
     */
    public View getPaymentAcknowledgementPendingView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.purchase_payment_received_layout, container);
        getDialog().setCancelable(false);
        TextView text = view.findViewById(R.id.close);
        Button btnRetry = view.findViewById(R.id.btnRetry);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_popup), PorterDuff.Mode.SRC_IN);
        // Unlike the no-network view, a failed check here does not keep the dialog open: the host
        // gets onInternetNotConnected and the dialog dismisses.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iSyncPurchase == null || getDialog() == null)
                    return;
                HashMap<String, String> map = new HashMap<>();
                map.put("Action", "Payment Acknowledgement Pending Retry");
                map.put("Page", "Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_CUSTOM_ALERT, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);

                progressBar.setVisibility(View.VISIBLE);
                btnRetry.setClickable(false);
                if (Utility.isActiveNetworkConnectedAndWorking(getContext())) {
                    progressBar.setVisibility(View.GONE);
                    btnRetry.setClickable(true);
                    iSyncPurchase.onInternetConnected(purchase);
                    getDialog().dismiss();

                } else {
                    progressBar.setVisibility(View.GONE);
                    btnRetry.setClickable(true);
                    iSyncPurchase.onInternetNotConnected(purchase);
                    getDialog().dismiss();

                }
            }
        });
        // The close text runs the same network test and callbacks as Retry, so closing also
        // reports the purchase to the host.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Action", "Check Network View Cancel");
                map.put("Page", "Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_CUSTOM_ALERT, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);
                if (iSyncPurchase == null || getDialog() == null)
                    return;
                progressBar.setVisibility(View.VISIBLE);
                text.setClickable(false);
                if (Utility.isActiveNetworkConnectedAndWorking(getContext())) {
                    progressBar.setVisibility(View.GONE);
                    text.setClickable(true);
                    iSyncPurchase.onInternetConnected(purchase);
                    getDialog().dismiss();

                } else {
                    progressBar.setVisibility(View.GONE);
                    text.setClickable(true);
                    iSyncPurchase.onInternetNotConnected(purchase);
                    getDialog().dismiss();

                }
            }
        });
        return view;
    }

    /**
     * Builds the pending-payment view: a 30-second countdown, and when it ends, a pending message
     * with the order ID and a support email link.
     */
    public View getProcessingView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.purchase_pending_layout, container);
        getDialog().setCancelable(false);
        TextView countdownText = view.findViewById(R.id.countdownText);
        TextView txtPaymentState = view.findViewById(R.id.txtPaymentState);
        TextView txtDesc = view.findViewById(R.id.txtDesc);
        TextView txtPendingDesc = view.findViewById(R.id.txtPendingDesc);
        TextView txtPendingMail = view.findViewById(R.id.txtPendingMail);
        TextView close = view.findViewById(R.id.close);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        FrameLayout frameTimer = view.findViewById(R.id.timerLayout);
        ImageView imgPending = view.findViewById(R.id.imgPending);
        // Ticks every 1000 ms over 30000 ms; the timer runs on the thread that created it, which
        // here is the main thread, so its callbacks can touch views.
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The modulo keeps the value under 60; for example 29400 ms left gives 29, shown
                // as "0:29" and used as the progress value.
                int seconds = ((int) (millisUntilFinished / 1000) % 60);
                @SuppressLint("DefaultLocale") String countdown = String.format("0:%02d", seconds);
                countdownText.setText(countdown);
                progressBar.setProgress(seconds);

            }

            // When the countdown ends, the timer and description are swapped for the pending
            // image, message, email link and close button.
            public void onFinish() {
                frameTimer.setVisibility(View.GONE);
                txtDesc.setVisibility(View.GONE);
                imgPending.setVisibility(View.VISIBLE);
                txtPendingDesc.setVisibility(View.VISIBLE);
                txtPendingMail.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                // The email text becomes clickable through TextViewClickMovement; a non-empty link
                // text is used as the recipient address in sentMail.
                txtPendingMail.setMovementMethod(new TextViewClickMovement(new TextViewClickMovement.OnTextViewClickMovementListener() {
                    @Override
                    public void onLinkClicked(final String linkText, final TextViewClickMovement.LinkType linkType) {
                        if (!linkText.isEmpty()) {
                            HashMap<String,String>map = new HashMap<>();
                            map.put("Action","Processing email click");
                            map.put("Page","Custom Alert Dialog");
                            UtilsKt.sendDHEvent(requireContext(),"Engagement",dbHelper.getUserDetails(),null,EventSections.MG_CUSTOM_ALERT,SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"),map);
                            sentMail(linkText);
                        }
                    }

                    @Override
                    public void onLongClick(final String text) {

                    }
                }, getContext()));
                // Safe only because this view is chosen when purchaseList has at least one
                // element; the order ID is bolded through Html.fromHtml.
                txtPendingDesc.setText(Html.fromHtml("Your payment for Order ID-<b>" + purchaseList.get(0).getOrderId() + "</b> is pending." + getString(R.string.payment_pending_dec)));

                txtPaymentState.setText(getString(R.string.payment_pending));

            }
        };
        countDownTimer.start();


        // Uses the fragment's dismiss rather than the dialog's, so the fragment is removed too.
        close.setOnClickListener(view -> {
            HashMap<String,String>map = new HashMap<>();
            map.put("Action","Processing Close");
            map.put("Page","Custom Alert Dialog");
            UtilsKt.sendDHEvent(requireContext(),"Engagement",dbHelper.getUserDetails(),null,EventSections.MG_CUSTOM_ALERT,SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"),map);
                dismiss();
        });
        return view;
    }

    /**
     * Builds the purchase-success view; both the close text and Start Reading tell the host the
     * sync is done and dismiss.
     */
    public View getSuccessView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.purchase_success_layout, container);
        getDialog().setCancelable(false);
        txtCancel = view.findViewById(R.id.close);
        btnStartReading = view.findViewById(R.id.btnStartReading);
        txtMagName = view.findViewById(R.id.txtMagName);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        // A non-empty issueName yields issue wording; otherwise magName is used as a subscription,
        // e.g. issueName "" and magName "Weekly" gives "for purchasing the Weekly subscription".
        String html = !(issueName.equals("")) ? ("for purchasing the <b> <font color='#1253B5'>" + issueName + "</font> </b> issue") : ("for purchasing the <b> <font color='#1253B5'>" + magName + "</font> </b> subscription");

        txtMagName.setText(Html.fromHtml(html));

        HashMap<String, String> map = new HashMap<>();
        map.put("purchase_type", purchaseType);
        map.put("sku", identifier);
        map.put("action", "success dialog");
        UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), "", eventSection, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);

        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_popup), PorterDuff.Mode.SRC_IN);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Action", "Success Cancel");
                map.put("Page", "Custom Alert Dialog");
                UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), null, EventSections.MG_CUSTOM_ALERT, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);

                // The issue-or-subscription choice must match the wording chosen above; the dialog
                // is dismissed only when a host exists.
                if (iSyncPurchase != null) {
                    if (issueName != null && !(issueName.isEmpty()))
                        iSyncPurchase.onIssueSyncCompleted(true);
                    else
                        iSyncPurchase.onSubSyncCompleted(true);

                    dismiss();

                }
            }
        });


        btnStartReading.setOnClickListener(v -> {
            HashMap<String,String>params = new HashMap<>();
            params.put("Action","Success - Start Reading");
            params.put("Page","Custom Alert Dialog");
            UtilsKt.sendDHEvent(requireContext(),"Engagement",dbHelper.getUserDetails(),null,EventSections.MG_CUSTOM_ALERT,SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"),params);
            // The button is swapped for a progress bar before the host callback so it cannot be
            // tapped twice.
            btnStartReading.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (iSyncPurchase != null) {
                if (issueName != null && !(issueName.isEmpty()))
                    iSyncPurchase.onIssueSyncCompleted(true);
                else
                    iSyncPurchase.onSubSyncCompleted(true);

                dismiss();

            }
        });
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Opened before any view builder runs because each one reads user details from it.
        dbHelper = new DbHelper(getActivity());
        dbHelper.open();
        if (isSuccess) {
            view = getSuccessView(inflater, container);
        } else {
            // A USER_CANCELED result wins over the purchase list, so a cancel never shows the
            // pending countdown.
            if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                view = getCancelView(inflater, container);
            } else if (purchaseList != null && purchaseList.size() > 0 && purchaseList.get(0).getPurchaseState() == Purchase.PurchaseState.PENDING) {
                view = getProcessingView(inflater, container);
            } else if (isNotInternetConnected) {
                view = getCheckNetworkView(inflater, container);

            }
            else if (isPaymentAcknowledgementPending && purchase!=null){
                view = getPaymentAcknowledgementPendingView(inflater, container);
            }
            else if (isOffer){
                view = getOfferView(inflater,container);
            }
            else{
                view = getFailureView(inflater, container);
            }
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Widens the dialog window to the screen width with height fitted to content, and
            // blocks closing by tapping outside, matching the non-cancelable views.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its onFinish cannot run after the views it updates are gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroyView();
    }


    /**
     * Opens an email chooser to the link text's address with a body of order and device details;
     * every exception is caught and printed, so a failure leaves the dialog open without a
     * chooser.
     */
    public void sentMail(final String linkText) {
        try {

            final StringBuffer body = new StringBuffer();
            final UserDetails usrDetails = dbHelper.getUserDetails();
            // Assumes purchaseList has an element, which holds because only the processing view's
            // link reaches this method.
            body.append("OrderId:" + purchaseList.get(0).getOrderId() + "\n");
            // A null or empty user ID is reported as a guest instead of showing the stored email.
            if (usrDetails.getUserID() != null && !usrDetails.getUserID().equals(""))
                body.append("Email: " + usrDetails.getUsrEmail() + " - " + usrDetails.getUserID() + "\n");
            else
                body.append("Email: Guest" + "\n");
            body.append("Store:" + usrDetails.getStoreID() + "\n");
            try {
                body.append("Version: " + "8.22.0(8220005)" + "\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
            body.append("Build: " + Build.MANUFACTURER + " " + Build.MODEL + "\n");
            body.append("OS version: " + Build.VERSION.RELEASE + "\n");
            // Adds the device's Settings.Secure.ANDROID_ID so support can match the report to the
            // device.
            body.append("Device id: " + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID) + "\n");
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
            // recipient comes from EXTRA_EMAIL.
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{linkText});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Android application");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "<Enter your message here>" + "\n\n\n" + body.toString());
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The PendingIntent's IntentSender is passed to createChooser, which notifies it of
            // the component the user picks.
            DHShareModel dhShareModel = new DHShareModel(dbHelper.getUserDetails(),"","","","");
            PendingIntent pendingIntent = UtilsKt.getPendingIntent(requireContext(),dhShareModel);
            // A null PendingIntent throws here, is caught below, and the chooser is never shown.
            Objects.requireNonNull(pendingIntent);
            startActivity(Intent.createChooser(emailIntent, "Send Email...",pendingIntent.getIntentSender()));
            // Dismisses only after the chooser starts, since any earlier exception skips this
            // line.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull final FragmentManager manager, final String tag) {
        try {
            // Adds the fragment through its own transaction so commitAllowingStateLoss can be
            // used; unlike the default show, this does not throw when the activity state has
            // already been saved.
            final FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static so its click handler can read and write the dialog's prevPosition, prevBtnRadio
     * and edtReason, making the checkbox list behave as single-choice.
     */
    public class ReasonsListAdapter extends RecyclerView.Adapter<ReasonsListAdapter.MyViewHolder> {

        private List<String> reasonsList;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            private CheckBox txtReason;

            public MyViewHolder(View view) {
                super(view);
                txtReason = view.findViewById(R.id.checked_text_single_choice);
            }
        }

        public ReasonsListAdapter(List<String> reasonsList) {
            this.reasonsList = reasonsList;
        }

        @Override
        public int getItemCount() {
            return reasonsList.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.txtReason.setText(reasonsList.get(position));
            holder.txtReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles itself before this listener runs, so tapping a different
                    // row unchecks the old one, and tapping the same row again forces it back to
                    // checked instead of leaving it cleared.
                    if (prevPosition != -1 && prevPosition != position) {
                        prevBtnRadio.setChecked(false);
                    } else if (prevPosition == position) {
                        prevBtnRadio.setChecked(true);
                    }
                    // Any switch of reason clears the text box; e.g. tapping "Too expensive" (2)
                    // then "Other" (4) shows an empty box, and going back to 2 hides and clears
                    // it.
                    if (position == reasonsList.size() - 1) {
                        edtReason.setVisibility(View.VISIBLE);
                        edtReason.setText("");
                    } else if (position != reasonsList.size() - 1) {
                        edtReason.setVisibility(View.GONE);
                        edtReason.setText("");
                    }
                    // Stored after the checks above so they compare against the previous tap, not
                    // the current one.
                    prevPosition = position;
                    prevBtnRadio = holder.txtReason;
                }
            });
        }

        @NonNull
        @Override
        public ReasonsListAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purchase_cancel_item, viewGroup, false);
            return new ReasonsListAdapter.MyViewHolder(itemView);
        }
    }


    /**
     * Builds the cancellation-reason task, logs the reason with the purchase type, and after one
     * second confirms, dismisses and passes the chosen index to the host's offer callback.
     */
    private void submitReason(int position, String reason) {
        String androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        new PurchaseFailureSendReasonTask(reason, purchaseType, sku, androidId, dbHelper.getUserDetails());

        // Posting to the main looper lets the delayed toast and dismiss touch the UI from the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        HashMap<String, String> map = new HashMap<>();
        map.put("purchase_type", purchaseType);
        map.put("sku", identifier);
        map.put("action", "user cancelled dialog");
        map.put("reason", reason);
        UtilsKt.sendDHEvent(requireContext(), "Engagement", dbHelper.getUserDetails(), "", eventSection, SharedPreferenceUtility.getInstance(requireContext()).getBooleanSettings("dark_theme_enabled"), map);
        // After the one-second delay the dialog closes first and only then is showOfferPopup
        // called, so the host can open a new dialog without this one still on screen.
        handler.postDelayed(new Runnable() {
            public void run() {
                Toast.makeText(getActivity(), getResources().getString(R.string.feedback_submitted), Toast.LENGTH_SHORT).show();
                dismiss();
                if (iSyncPurchase != null) iSyncPurchase.showOfferPopup(position);
            }
        }, 1000);

    }


    /**
     * Syncs the user's purchases from the server, starting one second after the call, then tells
     * the host with fromStartReading false and closes the dialog a second later.
     */
    private void syncUserPurchase(boolean isSubscription) {
        SyncUserData syncUserData = new SyncUserData(getContext(), new SyncUserData.ISyncUserPurchase() {
            @Override
            public void onSingleIssueSyncSuccess() {
                if (iSyncPurchase != null && getDialog() != null) {
                    iSyncPurchase.onIssueSyncCompleted(false);
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The dialog is closed one second after the host callback, giving the host
                    // time to react while the dialog is still up.
                    handler.postDelayed(() -> getDialog().dismiss(), 1000);

                }
            }

            @Override
            public void onSubscriptionSyncSuccess() {
                if (iSyncPurchase != null && getDialog() != null) {
                    iSyncPurchase.onSubSyncCompleted(false);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> getDialog().dismiss(), 1000);

                }
            }
        }, dbHelper, "3417", isSubscription);
        // The subscription flag passed to the constructor also picks which sync method starts once
        // the one-second delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isSubscription) {
                syncUserData.starSyncingSubscriptions();
            } else {
                syncUserData.starSyncingSingleIssue();
            }
        }, 1000);
    }


}
