/*
 * Fetches a magazine's subscription plans using the stored user's id and country and the saved
 * auth token, turns each plan into a SubscriptionDetails, and reports them to the context, which
 * must implement ISubscriptionTask. The static loadPlans does all the work and waits for the
 * answer, so it can also be called on its own from a worker thread; doInBackground only calls it.
 * A null answer gives onSubscriptionTaskFailed; otherwise the host gets the free_trial flag and
 * the ordered list.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.garvalix.db.DbHelper;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.SubscriptionDetails;
import com.garvalix.model.UserDetails;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.SharedPreferenceUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.googleinappbilling.util.IabHelper;

import java.util.ArrayList;

/** Fetches the subscription plans; the free trial comes first when the user may still have it. Starts itself. */
public class GetSubscriptionPriceTask extends AsyncTask<Void, Void, GetSubscriptionPriceTask.Plans> {

    public interface ISubscriptionTask {
        void onSubscriptionTaskCompleted(boolean freeTrailAvailable, ArrayList<SubscriptionDetails> subscriptionList);

        void onSubscriptionTaskFailed();
    }

    /** The plans and whether the free trial is among them. */
    public static class Plans {
        public final boolean freeTrial;
        public final ArrayList<SubscriptionDetails> list;

        Plans(boolean freeTrial, ArrayList<SubscriptionDetails> list) {
            this.freeTrial = freeTrial;
            this.list = list;
        }
    }

    private final Context context;
    private final String magazineId;

    /**
     * Building the task starts it.
     */
    public GetSubscriptionPriceTask(Context context, IabHelper helper, ForexPrice forexPrice, String magazineId) {
        this.context = context;
        this.magazineId = magazineId;
        execute();
    }

    /** The plans the backend offers this user, the free trial first; null when it can't be reached. */
    public static Plans loadPlans(Context context, String magazineId) {
        UserDetails user = new DbHelper(context).getUserDetails();
        String token = SharedPreferenceUtility.getInstance(context).getString("auth_token", "");
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getPlans(magazineId, user.getUserID(), token, user.getCountry_Code()));
        if (answer == null) {
            return null;
        }
        ArrayList<SubscriptionDetails> plans = new ArrayList<>();
        for (JsonElement element : answer.getAsJsonArray("plans")) {
            JsonObject p = element.getAsJsonObject();
            // Every field read here must be present in each plan entry, or the getAsString chain
            // fails. The duration becomes display text, and the plan's DefaultPrice holds that
            // text, usdPrice and identifier.
            SubscriptionDetails plan = new SubscriptionDetails(new SubscriptionDetails.DefaultPrice(
                    durationText(context, p.get("duration").getAsString()), p.get("usdPrice").getAsString(), p.get("identifier").getAsString()),
                    p.get("isPaymentThroughGoogle").getAsBoolean(), p.get("currencyCode").getAsString(), p.get("displayPrice").getAsString(),
                    p.get("andLocalPrice").getAsString(), p.get("andLocalCurrency").getAsString(), p.get("issues").getAsString());
            // A plan with duration code "2" goes to the front and the rest keep their order: codes
            // 6, 2, 4 end up as 2, 6, 4. A second "2" plan would go before the first.
            plans.add(p.get("duration").getAsString().equals("2") ? 0 : plans.size(), plan);
        }
        // free_trial must be present in the answer alongside plans.
        return new Plans(answer.get("free_trial").getAsBoolean(), plans);
    }

    /** A plan's duration code as the text the payment screens compare: 6 a year, 5 six months, 4 three months, 2 a month. */
    private static String durationText(Context context, String code) {
        // Any code other than 6, 5 or 4, including 2 and unknown codes, falls through to the
        // one-month text.
        switch (code) {
            case "6":
                return context.getString(R.string.one_year);
            case "5":
                return context.getString(R.string.six_months);
            case "4":
                return context.getString(R.string.three_months);
            default:
                return context.getString(R.string.one_month);
        }
    }

    @Override
    protected Plans doInBackground(Void... voids) {
        return loadPlans(context, magazineId);
    }

    @Override
    protected void onPostExecute(Plans plans) {
        // The cast fails unless the context implements ISubscriptionTask.
        ISubscriptionTask host = (ISubscriptionTask) context;
        if (plans != null) {
            host.onSubscriptionTaskCompleted(plans.freeTrial, plans.list);
        } else {
            host.onSubscriptionTaskFailed();
        }
    }
}
