/*
 * Shows one magazine's issues in a two-column grid, starting with the first page read from the
 * local database and growing a page at a time as the user scrolls to the end. Reaching the bottom
 * asks the host to load the page after the last shown edition id. The host answers through
 * onLoadMoreCompleted, which clears the loading flag, decides whether more pages exist and appends
 * to the adapter. Prices are requested from the host for the first page at creation and pushed
 * back through updatePriceList, and purchases through notifyPurchase. Taps on description, Read or
 * price are forwarded through IIssueFragmentNew.
 */
package com.garvalix.fragmentsnew;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.FragmentIssueNewBinding;
import com.garvalix.adapternew.HomeSpecialIssuesAdapter;
import com.garvalix.db.DbHelper;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.GetPriceFromIdentifier;
import com.garvalix.model.IssueDetailsHolder;
import com.garvalix.model.Issues;
import com.garvalix.model.PurchaseNotifyModel;
import com.garvalix.model.SingleIssuePrice;
import com.garvalix.tasks.GetMagazineIssueTask;
import com.garvalix.tasks.GetSubscriptionList;

import java.util.ArrayList;

/**
 * The issues tab: the magazine's issues a page at a time (the next page loads when the list is scrolled to its
 * end), each with Read when owned or its price to buy, and its description. Taps go to the host as IIssueFragmentNew.
 */
public class IssueFragmentNew extends Fragment {

    /**
     * onAttach casts the context to this type, so the hosting activity must implement it.
     */
    public interface IIssueFragmentNew {
        void loadMore(String sortType, String lastEdtionId);

        void onIssueFragmentDesc(String magIssue, String magName, String menuName, String menuContent);

        void onIssueFragmentRead(String magazineId, String editionId, String menuName);

        void onIssuePriceTapped(boolean isPaymentThroughGoogle, Issues model, String identifier, ForexPrice price,
                                String andLocalPrice, String andLocalCurrency);

        void checkForIssuePriceList(GetPriceFromIdentifier data);
    }

    private FragmentIssueNewBinding binding;
    private IIssueFragmentNew host;
    private String magazineId;
    private ArrayList<Issues> issues;
    private HomeSpecialIssuesAdapter adapter;
    /**
     * loading blocks repeat requests while one page is pending; lastPage stops requests once a
     * short page has come back.
     */
    private boolean loading;
    private boolean lastPage;

    public static IssueFragmentNew newInstance(String magazineId) {
        IssueFragmentNew fragment = new IssueFragmentNew();
        Bundle args = new Bundle();
        args.putString("magazineId", magazineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (IIssueFragmentNew) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIssueNewBinding.inflate(inflater, container, false);
        magazineId = requireArguments().getString("magazineId");
        DbHelper dbHelper = new DbHelper(requireContext());
        ArrayList<Issues> all = dbHelper.getMagazineIssue(magazineId, "0", "");
        // Only the first PAGE_SIZE issues are shown, or all of them when fewer are stored, but
        // purchases are worked out over every stored issue.
        issues = new ArrayList<>(all.subList(0, Math.min(all.size(), GetMagazineIssueTask.PAGE_SIZE)));
        binding.layoutStateEmpty.setVisibility(issues.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new HomeSpecialIssuesAdapter(requireContext(), new IssueDetailsHolder(issues, null,
                GetSubscriptionList.userPurchases(dbHelper, all, magazineId)));
        adapter.setiSpecialIssueAdapter(new HomeSpecialIssuesAdapter.ISpecialIssueAdapter() {
            public void specialIssueDesc(String title, String value) {
                host.onIssueFragmentDesc(title, getString(R.string.app_name), getString(R.string.issuedescription), value);
            }

            public void specialIssueReaderActivity(String editionId) {
                // Finds the tapped edition in the shown list to pass its title along.
                for (Issues issue : issues) {
                    if (issue.getEditionId().equals(editionId)) {
                        host.onIssueFragmentRead(magazineId, editionId, issue.getEditionName());
                    }
                }
            }

            public void specialIssueStartPurchase(boolean isGoogleAvailable, Issues issue, String price, String andLocalPrice, String andLocalCurrency) {
                host.onIssuePriceTapped(isGoogleAvailable, issue, issue.getEditionPriceIdentifier(), null, andLocalPrice, andLocalCurrency);
            }
        });
        binding.issuesFragmentRecyclerViewList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.issuesFragmentRecyclerViewList.setAdapter(adapter);
        binding.issuesFragmentRecyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down; this
                // fires on every scroll event at the bottom, so loadMore relies on its flags to
                // send one request at a time.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        requestPrices(0, issues.size());
        return binding.getRoot();
    }

    private void loadMore() {
        // The empty check also keeps the last-item lookup below from using index -1.
        if (!loading && !lastPage && !issues.isEmpty()) {
            loading = true;
            binding.progress.setVisibility(View.VISIBLE);
            // The last shown edition id acts as the cursor for the next page, with an empty sort
            // type.
            host.loadMore("", issues.get(issues.size() - 1).getEditionId());
        }
    }

    /**
     * Sends the whole issue list with a position range, so the host can price just the given
     * slice.
     */
    private void requestPrices(int start, int end) {
        GetPriceFromIdentifier request = new GetPriceFromIdentifier();
        request.setIssuesArrayList(issues);
        request.setStartPosition(start);
        request.setEndPosition(end);
        request.setMode("IssueFrag");
        host.checkForIssuePriceList(request);
    }

    public void onLoadMoreCompleted(ArrayList<Issues> page, ArrayList<String> subscribedList, ArrayList<SingleIssuePrice> prices) {
        loading = false;
        // A page shorter than PAGE_SIZE ends paging; when the final page is exactly PAGE_SIZE
        // long, one more request returns an empty page, and that request sets lastPage.
        lastPage = page.size() < GetMagazineIssueTask.PAGE_SIZE;
        binding.progress.setVisibility(View.GONE);
        adapter.addIssues(page, subscribedList, prices);
    }

    public void updatePriceList(ArrayList<SingleIssuePrice> data, int continueLoad, int pos) {
        adapter.updatePrice(data, continueLoad, pos);
    }

    public void notifyPurchase(PurchaseNotifyModel model) {
        adapter.notifyUserPurchase(model);
    }
}
