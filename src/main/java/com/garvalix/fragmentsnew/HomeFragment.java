/*
 * Builds the home tab from the issues stored locally for one magazine. The first issue is treated
 * as the latest and the next few fill a small grid, and every user action is forwarded to the
 * hosting activity through IHomeFragment. onCreateView does the setup in order: it reads the
 * arguments, loads issues and purchases, fills the latest-issue card, builds the grid, asks the
 * host for prices, starts the article fetch and hooks the banner preference. The host later pushes
 * prices and purchases back through updatePriceList and notifyUserPurchase, while articles arrive
 * in onArticles. When no issues are stored, only the empty state is shown and latest, purchases
 * and issuesAdapter stay null.
 */
package com.garvalix.fragmentsnew;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.FragmentHomeBinding;
import com.evrorex.sariekos.databinding.HomeArticleListItemBinding;
import com.garvalix.adapternew.HomeSpecialIssuesAdapter;
import com.garvalix.db.DbHelper;
import com.garvalix.model.Articles;
import com.garvalix.model.Banners;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.GetPriceFromIdentifier;
import com.garvalix.model.IssueDetailsHolder;
import com.garvalix.model.Issues;
import com.garvalix.model.PurchaseNotifyModel;
import com.garvalix.model.SingleIssuePrice;
import com.garvalix.tasks.GetAdCampaign;
import com.garvalix.tasks.GetSubscriptionList;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.tasks.GetArticlesTask;
import com.garvalix.views.BannerViewNewCustom;
import com.garvalix.views.EvrorexButtonHindMedium;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The home tab: the latest issue (Read when owned, else its price to buy, Subscribe and Try free), the banners,
 * the recent articles, recent issues, the special issues link, share, rating and readers. Every tap goes to the
 * host as IHomeFragment.
 */
public class HomeFragment extends Fragment implements GetArticlesTask.IArticles {

    /**
     * Callbacks the hosting activity must implement; onAttach casts the context to this type, so
     * attaching to an activity that does not implement it fails with a ClassCastException.
     */
    public interface IHomeFragment {
        void onHomeFragmentInfoTapped(String magIssue, String magName, String menuName, String menuContent);

        void onHomeFragmentDescriptionTapped(String magIssue, String magName, String menuName, String menuContent);

        void onMoreArticlesTapped();

        void startDetailedArticleActivity(int pos, ArrayList<Articles> list);

        void onShareTapped(String data);

        void startReaderActivity(String magazineId, String editionId, String menuName);

        void onIssueMoreTapped();

        void onHomeSingleIssuePayment(boolean isPaymentThroughGoogle, Issues model, String identifier, ForexPrice price,
                                      String andLocalPrice, String andLocalCurrency);

        void onSubscriptionTapped(String editionId, ForexPrice price, String editionName, boolean isFromIssue);

        void onTryFreeTapped(ForexPrice forexPrice);

        void getSingleIssuePrice(GetPriceFromIdentifier data);

        void startSpecialIssueActivity();

        void downloadApplication(String url);

        void isArticleAvailable(String flag);
    }

    /**
     * How many issues after the latest one go into the recent-issues grid.
     */
    private static final int BACK_ISSUES = 2;

    public EvrorexButtonHindMedium buyIssue;
    private FragmentHomeBinding binding;
    private IHomeFragment host;
    private String magazineId;
    private Issues latest;
    private HomeSpecialIssuesAdapter issuesAdapter;
    /**
     * What the signed-in user owns; it decides Read versus Buy on the latest card and is replaced
     * wholesale by notifyUserPurchase.
     */
    private PurchaseNotifyModel purchases;
    /**
     * Kept in a field so the very same instance is unregistered in onDestroyView and stays
     * strongly reachable while registered; only a change to the banners key redraws the banners.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener bannerListener = (prefs, key) -> {
        if (GetAdCampaign.BANNERS.equals(key)) {
            showBanners();
        }
    };

    /**
     * The four arguments are read back in onCreateView and, for bannerflag, again on every
     * showBanners call.
     */
    public static HomeFragment newInstance(String magazineId, boolean bannerflag, String ratings, String count) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("magazineId", magazineId);
        args.putBoolean("bannerflag", bannerflag);
        args.putString("ratings", ratings);
        args.putString("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (IHomeFragment) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        buyIssue = binding.homeFragmentBuy;
        // Must be read before anything below, because the issue query, the reader callbacks and
        // the articles task all use it.
        magazineId = requireArguments().getString("magazineId");
        binding.rating.setText(requireArguments().getString("ratings"));
        binding.usersCount.setText(requireArguments().getString("count"));
        DbHelper dbHelper = new DbHelper(requireContext());
        ArrayList<Issues> issues = dbHelper.getMagazineIssue(magazineId, "0", "");
        // With no stored issues the method returns before any field but binding is set, which is
        // why startSubscription and notifyUserPurchase check latest for null and updatePriceList
        // checks issuesAdapter.
        if (issues.isEmpty()) {
            binding.layoutMain.setVisibility(View.GONE);
            binding.layoutStateEmpty.setVisibility(View.VISIBLE);
            return binding.getRoot();
        }
        purchases = GetSubscriptionList.userPurchases(dbHelper, issues, magazineId);
        // The list is assumed to be ordered newest first, so index 0 is the latest issue.
        latest = issues.get(0);
        showLatestIssue();
        // Takes at most BACK_ISSUES items after the latest; with 5 issues this is subList(1, 3),
        // giving indices 1 and 2, with 2 issues subList(1, 2), giving one, and with 1 issue
        // subList(1, 1), giving none. Copying into a new list detaches it from the backing list
        // view.
        ArrayList<Issues> backIssues = new ArrayList<>(issues.subList(1, Math.min(issues.size(), 1 + BACK_ISSUES)));
        issuesAdapter = new HomeSpecialIssuesAdapter(requireContext(), new IssueDetailsHolder(backIssues, null, purchases));
        issuesAdapter.setiSpecialIssueAdapter(new HomeSpecialIssuesAdapter.ISpecialIssueAdapter() {
            public void specialIssueDesc(String title, String value) {
                host.onHomeFragmentDescriptionTapped(title, getString(R.string.app_name), getString(R.string.issuedescription), value);
            }

            public void specialIssueReaderActivity(String editionId) {
                // Looks the title up in the grid's own list; nameOf gives an empty string if the
                // edition is not there.
                host.startReaderActivity(magazineId, editionId, nameOf(backIssues, editionId));
            }

            public void specialIssueStartPurchase(boolean isGoogleAvailable, Issues issue, String price, String andLocalPrice, String andLocalCurrency) {
                // The price argument is always null here; the identifier is taken from the issue
                // itself.
                host.onHomeSingleIssuePayment(isGoogleAvailable, issue, issue.getEditionPriceIdentifier(), null, andLocalPrice, andLocalCurrency);
            }
        });
        binding.homeFragmentIssuesRecyclerViewList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.homeFragmentIssuesRecyclerViewList.setAdapter(issuesAdapter);
        binding.homeFragmentIssuesLoadMore.setOnClickListener(v -> host.onIssueMoreTapped());
        // Special issues are never listed inline; only their load-more link is live and opens the
        // separate activity.
        binding.homeFragmentSpecialIssueRecyclerViewList.setVisibility(View.GONE);
        binding.homeFragmentSpecialIssueLoadMore.setOnClickListener(v -> host.startSpecialIssueActivity());
        binding.homeFragmentArticleLoadMore.setOnClickListener(v -> host.onMoreArticlesTapped());
        binding.homeFragmentShare.setOnClickListener(v -> host.onShareTapped(latest.getCoverImage()));

        GetPriceFromIdentifier prices = new GetPriceFromIdentifier();
        // Prices are requested for the latest issue plus the grid; with 5 stored issues backIssues
        // has 2 items, so positions 0 to 2 are sent and the end position is 3.
        ArrayList<Issues> priced = new ArrayList<>(issues.subList(0, 1 + backIssues.size()));
        prices.setIssuesArrayList(priced);
        prices.setStartPosition(0);
        prices.setEndPosition(priced.size());
        prices.setMode("HomeFrag");
        host.getSingleIssuePrice(prices);
        // The fragment is passed as the IArticles callback, so the result lands in onArticles.
        new GetArticlesTask(this, magazineId);
        // Registering before the first showBanners means the current value is drawn now and any
        // later write to the banners key redraws it.
        requireContext().getSharedPreferences(SharedPreferenceUtility.PREFS, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(bannerListener);
        showBanners();
        // The extra is removed before acting so that recreating the view, for example after
        // rotation, does not open the subscription plans a second time.
        if (requireActivity().getIntent().getBooleanExtra("showSubscribe", false)) {
            requireActivity().getIntent().removeExtra("showSubscribe");
            startSubscription(false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; on the empty-state path nothing was
        // registered, and unregistering an unknown listener has no effect.
        requireContext().getSharedPreferences(SharedPreferenceUtility.PREFS, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(bannerListener);
    }

    /**
     * Linear search by edition id; returns an empty string when no issue matches rather than null.
     */
    private static String nameOf(ArrayList<Issues> issues, String editionId) {
        for (Issues issue : issues) {
            if (issue.getEditionId().equals(editionId)) {
                return issue.getEditionName();
            }
        }
        return "";
    }

    private void showLatestIssue() {
        binding.homeFragmentLatestIssueViewTitle.setText(latest.getEditionName());
        Glide.with(this).load(EvrorexService.url(latest.getCoverImage())).placeholder(R.drawable.thumb_image)
                .into(binding.homeFragmentLatestIssueViewImage);
        // An issue counts as owned when its price is the literal "Free" or the purchase model
        // lists its edition id; this single flag switches the card between Read and the Buy, Or,
        // Subscribe and Try group.
        boolean owned = "Free".equals(latest.getEditionPrice()) || purchases.owns(latest.getEditionId());
        binding.homeFragmentLatestIssueReadLayout.setVisibility(owned ? View.VISIBLE : View.GONE);
        binding.homeFragmentLatestIssueBuyLayout.setVisibility(owned ? View.GONE : View.VISIBLE);
        binding.homeFragmentLatestIssueOr.setVisibility(owned ? View.GONE : View.VISIBLE);
        binding.homeFragmentLatestIssueSubscribeLayout.setVisibility(owned ? View.GONE : View.VISIBLE);
        binding.homeFragmentLatestIssueTryLayout.setVisibility(owned ? View.GONE : View.VISIBLE);
        // All listeners are set again on every call, so rerunning after a purchase rebinds them to
        // the current latest and purchases.
        binding.homeFragmentLatestReadButton.setOnClickListener(v -> host.startReaderActivity(magazineId, latest.getEditionId(), latest.getEditionName()));
        binding.homeFragmentInfo.setOnClickListener(v -> host.onHomeFragmentInfoTapped(latest.getEditionName(), getString(R.string.app_name),
                getString(R.string.issuedescription), latest.getDescription()));
        binding.homeFragmentLatestIssueViewTitle.setOnClickListener(v -> host.onHomeFragmentDescriptionTapped(latest.getEditionName(),
                getString(R.string.app_name), getString(R.string.issuedescription), latest.getDescription()));
        binding.homeFragmentLatestIssueSubscribeBtn.setOnClickListener(v -> startSubscription(false));
        // Try free is always sent without a price.
        binding.homeFragmentLatestIssueTryNow.setOnClickListener(v -> host.onTryFreeTapped(null));
        binding.homeFragmentBuy.setOnClickListener(v -> {
            // The price comes from the grid adapter by the latest issue's identifier; until one is
            // found the tap does nothing.
            SingleIssuePrice price = issuesAdapter.priceOf(latest.getEditionPriceIdentifier());
            if (price != null) {
                host.onHomeSingleIssuePayment(price.isGoogle(), latest, latest.getEditionPriceIdentifier(), null,
                        price.getAndLocalPrice(), price.getAndLocalCurrency());
            }
        });
    }

    private void showBanners() {
        // A missing key falls back to "[]", so Gson yields an empty list and the banner view is
        // hidden.
        String json = SharedPreferenceUtility.getInstance(requireContext()).getString(GetAdCampaign.BANNERS, "[]");
        ArrayList<Banners> banners = new Gson().fromJson(json, new TypeToken<ArrayList<Banners>>() {
        }.getType());
        // Banners show only when the caller allowed them and at least one banner is stored.
        boolean show = requireArguments().getBoolean("bannerflag") && !banners.isEmpty();
        BannerViewNewCustom bannerView = binding.getRoot().findViewById(R.id.bannerView);
        bannerView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // The hosting activity is cast to the banner click listener, so it must implement that
            // interface as well.
            bannerView.setBanners(banners, (BannerViewNewCustom.OnItemBannerClickListener) requireActivity());
        }
    }

    /** Offers the subscription plans for the latest issue. */
    public void startSubscription(boolean isFromIssue) {
        // latest is null in the empty state, and then the call is ignored.
        if (latest != null) {
            host.onSubscriptionTapped(latest.getEditionId(), null, latest.getEditionName(), isFromIssue);
        }
    }

    /**
     * Refreshes prices over every grid item, from position 0 to the adapter's current count.
     */
    public void updatePriceList(ArrayList<SingleIssuePrice> data, int continueLoad, int pos, boolean isLoadmore) {
        if (issuesAdapter != null) {
            issuesAdapter.updatePrice(data, 0, issuesAdapter.getItemCount());
        }
    }

    public void notifyUserPurchase(PurchaseNotifyModel model) {
        // Both checks are needed because in the empty state latest and issuesAdapter are null; a
        // non-null model replaces purchases before the card is redrawn so the Read or Buy choice
        // uses it.
        if (latest != null && model != null) {
            purchases = model;
            showLatestIssue();
            issuesAdapter.notifyUserPurchase(model);
        }
    }

    @Override
    public void onArticles(ArrayList<Articles> articles) {
        // The task can finish after the fragment has left its activity, when binding and host are
        // no longer usable.
        if (!isAdded()) {
            return;
        }
        // A null list means the fetch failed and shows the failure text, while an empty list means
        // there are no articles and hides the section.
        if (articles == null) {
            binding.articleFailureTextView.setVisibility(View.VISIBLE);
            return;
        }
        // Tells the host "1" when there is at least one article and "0" otherwise.
        host.isArticleAvailable(articles.isEmpty() ? "0" : "1");
        binding.homeFragmentArticlesLayout.setVisibility(articles.isEmpty() ? View.GONE : View.VISIBLE);
        binding.homeFragmentArticleRecyclerViewList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around
                // the inflated row.
                return new RecyclerView.ViewHolder(HomeArticleListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The row binding is rebuilt from the recycled view on every bind instead of being
                // stored in the holder.
                HomeArticleListItemBinding row = HomeArticleListItemBinding.bind(holder.itemView);
                Articles article = articles.get(position);
                row.homeArticleListItemDescription.setText(article.getTitle());
                row.homeArticleListItemIssueTitle.setText(article.getMagcat());
                Glide.with(HomeFragment.this).load(EvrorexService.url(article.getThumb())).placeholder(R.drawable.thumb_image)
                        .into(row.homeArticleListItemImageView);
                // The position is read when tapped, not captured at bind time, so it stays right
                // if rows move; the host gets the full list to page through.
                holder.itemView.setOnClickListener(v -> host.startDetailedArticleActivity(holder.getBindingAdapterPosition(), articles));
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        });
    }
}
