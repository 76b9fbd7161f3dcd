/*
 * Runs EvrorexService.articles for the given magazine id and delivers the resulting list to the
 * listener the task was built with.
 */
package com.garvalix.tasks;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.model.Articles;
import com.garvalix.utils.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Fetches the magazine's articles for a screen; starts itself. The list is null when the backend can't be reached. */
public class GetArticlesTask extends AsyncTask<String, Void, ArrayList<Articles>> {

    public interface IArticles {
        void onArticles(ArrayList<Articles> articles);
    }

    /**
     * A weak reference, so a screen that goes away before the answer arrives can still be
     * collected; the result is then dropped.
     */
    private final WeakReference<IArticles> listenerRef;

    public GetArticlesTask(IArticles listener, String magazineId) {
        listenerRef = new WeakReference<>(listener);
        execute(magazineId);
    }

    @Override
    protected ArrayList<Articles> doInBackground(String... magazineId) {
        return EvrorexService.articles(magazineId[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<Articles> articles) {
        IArticles listener = listenerRef.get();
        // The listener is null here once it has been collected; onArticles may still receive a
        // null list.
        if (listener != null) {
            listener.onArticles(articles);
        }
    }
}
