/*
 * Declares the backend's HTTP endpoints for Retrofit, one request per method. @Path values are
 * filled into the address, @Query values are appended, and @FieldMap maps are sent as a
 * form-encoded body. Most calls are read as a JsonObject, which EvrorexService's answer, fetch and
 * accepted helpers check for a "status" of true. getEditionFile and download return the raw body
 * for EvrorexService.save to write to disk, and getDetailedArticleShare is converted straight into
 * a GetArticle.
 */
package com.dci.evrorex.retrofit;

import com.garvalix.model.GetArticle;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The newsstand API (served here by the backend stand-in, stubs/server). */
public interface EvrorexApi {

    @GET("api/store")
    Call<JsonObject> getStore(@Query("country") String country);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null afterEditionId or limit
     * is simply not sent.
     */
    @GET("api/magazines/{magId}/issues")
    Call<JsonObject> getIssues(@Path("magId") String magId, @Query("special") String special,
                               @Query("after") String afterEditionId, @Query("limit") String limit);

    @GET("api/users/{userId}/sync")
    Call<JsonObject> getSyncStatus(@Path("userId") String userId, @Query("token") String token);

    @GET("api/users/{userId}/purchases")
    Call<JsonObject> getPurchases(@Path("userId") String userId, @Query("mag_id") String magId, @Query("token") String token);

    @GET("api/users/{userId}/subscriptions")
    Call<JsonObject> getSubscriptions(@Path("userId") String userId, @Query("mag_id") String magId, @Query("token") String token);

    @FormUrlEncoded
    @POST("api/orders")
    Call<JsonObject> placeOrder(@FieldMap Map<String, String> order);

    @FormUrlEncoded
    @POST("api/transactions")
    Call<JsonObject> handleTransaction(@FieldMap Map<String, String> transaction);

    @FormUrlEncoded
    @POST("api/purchase-failures")
    Call<JsonObject> sendPurchaseFailureReason(@FieldMap Map<String, String> reason);

    @FormUrlEncoded
    @POST("api/login")
    Call<JsonObject> login(@FieldMap Map<String, String> credentials);

    @FormUrlEncoded
    @POST("api/register")
    Call<JsonObject> register(@FieldMap Map<String, String> account);

    @FormUrlEncoded
    @POST("api/guest")
    Call<JsonObject> guestLogin(@FieldMap Map<String, String> device);

    /**
     * Returns the raw file body, meant for EvrorexService.save, which writes to a .part file and
     * moves it into place only once the whole body is copied.
     */
    @GET("api/magazines/{magId}/editions/{editionId}/file")
    Call<ResponseBody> getEditionFile(@Path("magId") String magId, @Path("editionId") String editionId,
                                      @Query("user_id") String userId, @Query("token") String token, @Query("device_id") String deviceId);

    @GET("api/forex")
    Call<JsonObject> getForex(@Query("country") String country);

    @GET("api/prices")
    Call<JsonObject> getPrices(@Query("identifiers") String identifiers, @Query("country") String country);

    @FormUrlEncoded
    @POST("api/single-issues")
    Call<JsonObject> insertSingleIssue(@FieldMap Map<String, String> purchase);

    @GET("api/magazines/{magId}/articles")
    Call<JsonObject> getArticles(@Path("magId") String magId);

    @GET("api/magazines/{magId}/banners")
    Call<JsonObject> getBanners(@Path("magId") String magId);

    @GET("api/magazines/{magId}/plans")
    Call<JsonObject> getPlans(@Path("magId") String magId, @Query("user_id") String userId, @Query("token") String token,
                              @Query("country") String country);

    @FormUrlEncoded
    @POST("api/subscriptions")
    Call<JsonObject> insertSubscription(@FieldMap Map<String, String> purchase);

    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * Each map here is one analytics record from Kinesis, with its "stream" field naming the
     * stream.
     */
    @FormUrlEncoded
    @POST("api/streams")
    Call<JsonObject> putStreamRecord(@FieldMap Map<String, String> record);

    @GET("api/magazines/{magId}/issues/{issueId}/articles/{articleId}")
    Call<GetArticle> getDetailedArticleShare(@Path("magId") String magId, @Path("issueId") String issueId, @Path("articleId") String articleId);

    @GET("api/users/{userId}/clippings")
    Call<JsonObject> getClippings(@Path("userId") String userId, @Query("mag_id") String magId, @Query("token") String token);

    /**
     * The user goes into the address, while the clippings to delete travel as form fields.
     */
    @FormUrlEncoded
    @POST("api/users/{userId}/clippings/delete")
    Call<JsonObject> deleteClippings(@Path("userId") String userId, @FieldMap Map<String, String> clippings);
}
