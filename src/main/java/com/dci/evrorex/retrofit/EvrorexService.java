package com.dci.evrorex.retrofit;

import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's client of the newsstand API; its base URL is the R.string.evrorex_url setting. */
public final class EvrorexService {

    private static String baseUrl;
    private static EvrorexApi api;

    private EvrorexService() {
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        api = null;
    }

    public static synchronized EvrorexApi getApi() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                    .build().create(EvrorexApi.class);
        }
        return api;
    }

    /** The answer of a call whose status is "True"; null when the server refuses or can't be reached. */
    public static JsonObject fetch(Call<JsonObject> call) {
        try {
            Response<JsonObject> response = call.execute();
            JsonObject body = response.body();
            return response.isSuccessful() && body != null && "True".equals(body.get("status").getAsString()) ? body : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
