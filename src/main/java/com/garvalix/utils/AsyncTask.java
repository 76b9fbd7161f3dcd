/*
 * A minimal background-task base class. execute calls onPreExecute on the calling thread, runs
 * doInBackground on an executor, and then posts the result to onPostExecute on the main looper.
 */
package com.garvalix.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's background task: doInBackground on a pool thread, then onPostExecute on the main thread. */
public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * A cached pool either reuses an idle thread or starts a new one for each task, so tasks run
     * at the same time rather than one after another.
     */
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();

    protected void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        onPreExecute();
        executor.execute(() -> {
            Result result = doInBackground(params);
            // Posting through a main-looper Handler is what moves onPostExecute off the pool
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute(result));
        });
        return this;
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
