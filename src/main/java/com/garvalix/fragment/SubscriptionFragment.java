/*
 * Shows a dialog of subscription plans for a magazine. onCreateView sets the title from the
 * edition name, falling back to the app name when the name is null or empty. It then starts
 * PlansTask, which loads the plans through GetSubscriptionPriceTask.loadPlans off the main thread
 * and passes them to showPlans if the dialog is still attached. showPlans shows either the failure
 * layout or a PlanAdapter. A tapped plan dismisses the dialog and forwards its prices to the
 * activity through ISubPriceTapped.
 */
package com.garvalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.FragmentSubscriptionPlanBinding;
import com.evrorex.sariekos.databinding.SubscribeItem1Binding;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.SubscriptionDetails;
import com.garvalix.tasks.GetSubscriptionPriceTask;
import com.garvalix.utils.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/** The subscription plans with their prices; a tapped plan goes to the host as ISubPriceTapped. */
public class SubscriptionFragment extends DialogFragment {

    public interface ISubPriceTapped {
        void onSubPriceTapped(boolean isPaymentThroughGoogle, String subDuration, String usdPrice, String identifier,
                              String currencyCode, String localPrice, String andLocalPrice, String andLocalCurrency);
    }

    private FragmentSubscriptionPlanBinding binding;

    /**
     * onCreateView reads magazineId and editionName back from these arguments.
     */
    public static SubscriptionFragment newInstance(String magazineId, String editionId, ForexPrice price, String editionName, boolean isFromIssue) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        args.putString("magazineId", magazineId);
        args.putString("editionId", editionId);
        args.putSerializable("price", price);
        args.putString("editionName", editionName);
        args.putBoolean("isFromIssue", isFromIssue);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSubscriptionPlanBinding.inflate(inflater, container, false);
        String name = requireArguments().getString("editionName");
        binding.subscribeViewMagName.setText(name == null || name.isEmpty() ? getString(R.string.app_name) : name);
        binding.subscribeViewClose.setOnClickListener(v -> dismiss());
        binding.subscribePriceList.setLayoutManager(new LinearLayoutManager(getContext()));
        new PlansTask(this).execute(requireArguments().getString("magazineId"));
        return binding.getRoot();
    }

    private void showPlans(GetSubscriptionPriceTask.Plans plans) {
        binding.subscribePriceListProgress.setVisibility(View.GONE);
        // A null result means loading failed. The progress wheel is hidden first in both cases, so
        // it never stays up.
        if (plans == null) {
            binding.subscribeFailureLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.subscribePriceList.setAdapter(new PlanAdapter(plans.list));
    }

    /**
     * The plan's default price supplies the duration, price and identifier. Currency code, display
     * price and the Android local price and currency come from the plan itself, passed in the
     * order the interface declares.
     */
    private void onPlanTapped(SubscriptionDetails plan) {
        SubscriptionDetails.DefaultPrice price = plan.getDefaultPrice();
        // The dialog is dismissed before the activity is called. The activity must implement
        // ISubPriceTapped, or the cast throws ClassCastException.
        dismiss();
        ((ISubPriceTapped) requireActivity()).onSubPriceTapped(plan.isPaymentThroughGoogle(), price.getSubscriptionDuration(),
                price.getSubscriptionPrice(), price.getSubscriptionIdentifier(), plan.getCurrencyCode(), plan.getDisplayPrice(),
                plan.getAndLocalPrice(), plan.getAndLocalCurrency());
    }

    private class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.Row> {

        class Row extends RecyclerView.ViewHolder {
            final SubscribeItem1Binding row;

            Row(SubscribeItem1Binding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        private final ArrayList<SubscriptionDetails> plans;

        PlanAdapter(ArrayList<SubscriptionDetails> plans) {
            this.plans = plans;
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(SubscribeItem1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            SubscriptionDetails plan = plans.get(position);
            // A plan whose Android local price parses to zero is shown as a free trial. The price
            // must be a number string, or parseDouble throws NumberFormatException.
            boolean trial = Double.parseDouble(plan.getAndLocalPrice()) == 0;
            holder.row.subscribeItemMonths.setText(plan.getDefaultPrice().getSubscriptionDuration());
            holder.row.subscribeItemIssues.setText(plan.getIssues());
            holder.row.subscribeItemPriceButton.setText(trial ? getString(R.string.tryfree_magaznine) : plan.getDisplayPrice());
            // Cost per issue divides the local price by the issue count, so 12.00 over 6 issues
            // gives 2.00 after the currency code. Locale.US keeps the dot as the decimal separator
            // whatever the device locale, and issues must parse as an int.
            holder.row.subscribeItemCostPerIssue.setText(trial ? "" : String.format(Locale.US, "%s %.2f / %s", plan.getAndLocalCurrency(),
                    Double.parseDouble(plan.getAndLocalPrice()) / Integer.parseInt(plan.getIssues()), getString(R.string.issues)));
            holder.row.subscribeOfferBuyButton.setOnClickListener(v -> onPlanTapped(plan));
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }
    }

    private static class PlansTask extends AsyncTask<String, Void, GetSubscriptionPriceTask.Plans> {
        private final WeakReference<SubscriptionFragment> fragmentRef;
        /**
         * Only the application context is kept, so the task does not hold the fragment's activity
         * while loading.
         */
        private final android.content.Context context;

        PlansTask(SubscriptionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            context = fragment.requireContext().getApplicationContext();
        }

        @Override
        protected GetSubscriptionPriceTask.Plans doInBackground(String... magazineId) {
            // The magazine id is the single argument passed to execute in onCreateView.
            return GetSubscriptionPriceTask.loadPlans(context, magazineId[0]);
        }

        @Override
        protected void onPostExecute(GetSubscriptionPriceTask.Plans plans) {
            SubscriptionFragment fragment = fragmentRef.get();
            // Plans arriving after the dialog is closed or collected are dropped instead of
            // touching its views.
            if (fragment != null && fragment.isAdded()) {
                fragment.showPlans(plans);
            }
        }
    }
}
