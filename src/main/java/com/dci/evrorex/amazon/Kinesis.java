/*
 * Turns each reading event into a flat map of field names to text and hands it to the backend's
 * stream endpoint. putMagazine and putMagArticleStream only choose the stream name and the field
 * names. put pairs those names with the values by position, puts the stream name first, and posts
 * the map on the shared thread pool. The constructor keeps nothing, so every instance behaves the
 * same.
 */
package com.dci.evrorex.amazon;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.utils.AsyncTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's reading-analytics recorder: each record goes to the backend's stream endpoint off the main thread.
 * A record that can't be sent is dropped; the caller never waits and never fails.
 */
public class Kinesis {

    public Kinesis(Context context) {
    }

    /**
     * Pairs names[i] with values[i], so names fixes how many fields are sent, and a null value is
     * sent as the text "null". The LinkedHashMap keeps "stream" first and the other fields in the
     * order given.
     */
    private static void put(String stream, String[] names, String... values) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("stream", stream);
        for (int i = 0; i < names.length; i++) {
            record.put(names[i], String.valueOf(values[i]));
        }
        // The call runs on a pool thread because fetch executes it synchronously; its result is
        // ignored.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> EvrorexService.fetch(EvrorexService.getApi().putStreamRecord(record)));
    }

    public void putMagazine(String magazineId, String userId, String deviceType, String os, String timeStamp, String countryCode,
                            String issueId, String articleId) {
        put("magazine", new String[]{"magid", "userid", "device", "os", "timestamp", "country", "issid", "artid"},
                magazineId, userId, deviceType, os, timeStamp, countryCode, issueId, articleId);
    }

    public void putMagArticleStream(String articleId, String userId, String magId, String issueId, String storeId, String androidId,
                                    String catId, String readType, String logTime, String numOfPages, String numOfFlips, String device,
                                    String os, String dateTime, String date, String month, String year, String countryCode,
                                    String gender, String age) {
        put("article", new String[]{"artid", "userid", "magid", "issid", "storeid", "udid", "catid", "readtype", "logtime", "numofpages",
                        "numofflips", "device", "os", "datetime", "date", "month", "year", "country", "gender", "age"},
                articleId, userId, magId, issueId, storeId, androidId, catId, readType, logTime, numOfPages, numOfFlips, device, os,
                dateTime, date, month, year, countryCode, gender, age);
    }
}
