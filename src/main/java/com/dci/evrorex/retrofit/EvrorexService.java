package com.dci.evrorex.retrofit;

import com.garvalix.model.Articles;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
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

    /**
     * Dropping the built API makes the next getApi build against the new address.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        api = null;
    }

    /**
     * Synchronised so only one client is built. setBaseUrl must have run first, because Retrofit
     * refuses a null base URL. Retrofit also needs a base URL with a path to end in "/".
     */
    public static synchronized EvrorexApi getApi() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                    .build().create(EvrorexApi.class);
        }
        return api;
    }

    /** The article services (the one API). */
    public static EvrorexApi getDetailedArticleServices() {
        return getApi();
    }

    /** Saves a file the server sends into target; on a refusal or a network error nothing is left behind. */
    public static boolean save(Call<ResponseBody> call, File target) {
        // The bytes go to target.part first and are then moved over target. target therefore never
        // holds half a file, and the reader decides whether to download only by whether target
        // exists.
        File partial = new File(target.getPath() + ".part");
        try {
            // execute blocks, so callers must be off the main thread.
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            target.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(partial.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            // Removes bytes left by a copy that failed partway. If it failed before the copy,
            // there is nothing to delete.
            partial.delete();
            return false;
        }
    }

    /** The magazine's articles; null when the backend can't be reached. */
    public static ArrayList<Articles> articles(String magazineId) {
        JsonObject answer = fetch(getApi().getArticles(magazineId));
        // Also null when the answer has no "articles" field, because Gson returns null for a null
        // tree.
        return answer == null ? null : new Gson().fromJson(answer.get("articles"), new TypeToken<ArrayList<Articles>>() {
        }.getType());
    }

    /** The address of a path of the server, such as a cover image's. */
    public static synchronized String url(String path) {
        return baseUrl + path;
    }

    /** A model as form fields; the fields of a nested object are prefixed with its name and "_". */
    public static Map<String, String> form(Object model) {
        Map<String, String> fields = new HashMap<>();
        // Gson leaves out null fields, so they are not sent. Only one level is flattened:
        // {"user":{"id":7}} gives user_id=7. Numbers and booleans become their text.
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(model).getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> inner : field.getValue().getAsJsonObject().entrySet()) {
                    fields.put(field.getKey() + "_" + inner.getKey(), inner.getValue().getAsString());
                }
            } else {
                fields.put(field.getKey(), field.getValue().getAsString());
            }
        }
        return fields;
    }

    /** The JSON answer of a call, also when the server refuses (it then says why); null when it can't be reached. */
    public static JsonObject answer(Call<JsonObject> call) {
        try {
            Response<JsonObject> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            // An error body that is not JSON throws a parse error, which the catch below turns
            // into null.
            return response.errorBody() == null ? null : new Gson().fromJson(response.errorBody().charStream(), JsonObject.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The answer of a call whose status is "True"; null when the server refuses or can't be reached. */
    public static JsonObject fetch(Call<JsonObject> call) {
        // Blocks like answer, so it must run off the main thread.
        JsonObject body = answer(call);
        return accepted(body) ? body : null;
    }

    /** Whether an answer's status is "True"; an answer without a status is a refusal. */
    public static boolean accepted(JsonObject body) {
        // Compared without case, so "True", "TRUE" and a JSON true all count. A status such as 1
        // does not.
        return body != null && body.has("status") && "true".equalsIgnoreCase(body.get("status").getAsString());
    }
}
