/*
 * Binds the issue list taken from IssueDetailsHolder and looks up each issue's price and ownership
 * at bind time. Prices come from a map keyed by price identifier, filled by addIssues and
 * updatePrice. Ownership comes from the PurchaseNotifyModel, which notifyUserPurchase replaces.
 * Taps go to the ISpecialIssueAdapter listener, which may be unset, and each click handler checks
 * for it first.
 */
package com.garvalix.adapternew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.IssueListItemBinding;
import com.garvalix.model.IssueDetailsHolder;
import com.garvalix.model.Issues;
import com.garvalix.model.PurchaseNotifyModel;
import com.garvalix.model.SingleIssuePrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A grid of issues (the special issues, the issue list): cover and name (a tap shows the description), and Read when owned, else the price to buy. */
public class HomeSpecialIssuesAdapter extends RecyclerView.Adapter<HomeSpecialIssuesAdapter.ViewHolder> {

    public interface ISpecialIssueAdapter {
        void specialIssueDesc(String title, String value);

        void specialIssueReaderActivity(String editionId);

        void specialIssueStartPurchase(boolean isGoogleAvailable, Issues issue, String issuePriceWithCurrency,
                                       String andLocalPrice, String andLocalCurrency);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final IssueListItemBinding binding;

        ViewHolder(IssueListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Context context;
    private final ArrayList<Issues> issues;
    /**
     * Keyed by price identifier, so issues that share an identifier share a price; a later entry
     * for the same key replaces the earlier one.
     */
    private final Map<String, SingleIssuePrice> prices = new HashMap<>();
    private PurchaseNotifyModel purchases;
    private ISpecialIssueAdapter listener;

    public HomeSpecialIssuesAdapter(Context context, IssueDetailsHolder holder) {
        this.context = context;
        this.issues = holder.getSpecialIssueList();
        this.purchases = holder.getPurchases();
    }

    public void setiSpecialIssueAdapter(ISpecialIssueAdapter listener) {
        this.listener = listener;
    }

    /** What the user owns now; null for a guest. */
    public void notifyUserPurchase(PurchaseNotifyModel purchases) {
        this.purchases = purchases;
        notifyDataSetChanged();
    }

    /** Appends a page of issues, with the ones of them the subscriptions cover and their prices. */
    public void addIssues(ArrayList<Issues> page, ArrayList<String> subscribed, ArrayList<SingleIssuePrice> pagePrices) {
        int start = issues.size();
        issues.addAll(page);
        // The subscribed ids are kept only when a purchases model exists; for a guest (null) they
        // are dropped.
        if (purchases != null) {
            purchases.addSubscribedIssues(subscribed);
        }
        for (SingleIssuePrice price : pagePrices) {
            prices.put(price.getIdentifier(), price);
        }
        // Only the new rows are announced, starting at the old size; e.g. 20 rows plus a page of
        // 10 inserts positions 20 to 29.
        notifyItemRangeInserted(start, page.size());
    }

    /** The price of an issue's identifier, once known. */
    public SingleIssuePrice priceOf(String identifier) {
        return prices.get(identifier);
    }

    public void updatePrice(ArrayList<SingleIssuePrice> list, int start, int end) {
        for (SingleIssuePrice price : list) {
            prices.put(price.getIdentifier(), price);
        }
        // The range runs from start up to, but not including, end: start 20 and end 30 refresh ten
        // rows. The prices themselves go into the map whatever rows they belong to.
        notifyItemRangeChanged(start, end - start);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(IssueListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Issues issue = issues.get(position);
        IssueListItemBinding b = holder.binding;
        b.issueListItemTitle.setText(issue.getEditionName());
        Glide.with(context).load(EvrorexService.url(issue.getCoverImage())).placeholder(R.drawable.thumb_image).into(b.issueListItemImageView);
        View.OnClickListener describe = v -> {
            if (listener != null) {
                listener.specialIssueDesc(issue.getEditionName(), issue.getDescription());
            }
        };
        b.issueListItemImageView.setOnClickListener(describe);
        b.issueListItemTitle.setOnClickListener(describe);
        // Null while the price for this identifier has not arrived.
        SingleIssuePrice price = prices.get(issue.getEditionPriceIdentifier());
        // An issue priced "Free" always counts as owned; any other issue needs the purchases model
        // to report it as owned.
        boolean owned = "Free".equals(issue.getEditionPrice()) || (purchases != null && purchases.owns(issue.getEditionId()));
        b.issueListItemReadButton.setVisibility(owned ? View.VISIBLE : View.GONE);
        b.issueListItemBuy.setVisibility(owned ? View.GONE : View.VISIBLE);
        // Until the price arrives the button shows the generic buy label and stays disabled.
        b.issueListItemBuy.setText(price != null ? price.getPrice() : context.getString(R.string.buy));
        b.issueListItemBuy.setEnabled(price != null);
        b.issueListItemReadButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.specialIssueReaderActivity(issue.getEditionId());
            }
        });
        b.issueListItemBuy.setOnClickListener(v -> {
            // The price is captured when the row is bound; a later price takes effect only once
            // the row is rebound, which updatePrice and addIssues trigger.
            if (listener != null && price != null) {
                listener.specialIssueStartPurchase(price.isGoogle(), issue, price.getPrice(), price.getAndLocalPrice(), price.getAndLocalCurrency());
            }
        });
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }
}
