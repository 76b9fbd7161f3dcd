/*
 * Fetches the banners for one magazine and stores the raw JSON text of the answer's "banners"
 * element under BANNERS, for the home screen to read later; nothing is called back.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.SharedPreferenceUtility;
import com.google.gson.JsonObject;

/** Fetches the magazine's banners and keeps them (preference "banners") for the home screen; starts itself. */
public class GetAdCampaign extends AsyncTask<String, Void, Void> {

    public static final String BANNERS = "banners";
    private final Context context;

    public GetAdCampaign(Context context, DbHelper dbHelper, String magazineId) {
        this.context = context.getApplicationContext();
        execute(magazineId);
    }

    @Override
    protected Void doInBackground(String... magazineId) {
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getBanners(magazineId[0]));
        // When the fetch yields null, the stored value is left as it was, so the last saved
        // banners remain in the preference.
        if (answer != null) {
            SharedPreferenceUtility.getInstance(context).putString(BANNERS, answer.get("banners").toString());
        }
        return null;
    }
}
