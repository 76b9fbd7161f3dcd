/*
 * Resolves a share picture's address, downloads the picture to one fixed file under the share
 * folder and turns that file into a content Uri the host can pass to other apps. The constructor
 * starts the task. doInBackground returns the Uri, or null when saving fails. onPostExecute then
 * casts the context to IArticleShareImageReady and calls either the ready method or the failed
 * method.
 */
package com.garvalix.tasks;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.EvrorexApp;

import java.io.File;


/**
 * Downloads the picture of a share into the app's folder and hands it back as a content Uri (the manifest's
 * FileProvider). params: image address, title, message, link, share type. Starts itself.
 */
public class ArticleShareImageTask extends AsyncTask<Void, Void, Uri> {

    public interface IArticleShareImageReady {
        void onArticleShareImageReady(String title, String message, String url, String imgUrl, Uri bitmapUrl);

        void onArticleShareFailed();
    }

    private final Context context;
    private final String[] params;

    public ArticleShareImageTask(Context context, String[] params) {
        this.context = context;
        this.params = params;
        execute();
    }

    @Override
    protected Uri doInBackground(Void... voids) {
        // An address that does not start with "http" is treated as relative and completed by
        // EvrorexService.url; "https" addresses also pass this prefix test.
        String address = params[0].startsWith("http") ? params[0] : EvrorexService.url(params[0]);
        // The same file name is reused, so each share overwrites the previous picture.
        File image = new File(new File(EvrorexApp.ROOT_DIRECTORY, "share"), "share_image");
        return EvrorexService.save(EvrorexService.getApi().download(address), image)
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", image) : null;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        IArticleShareImageReady host = (IArticleShareImageReady) context;
        if (uri != null) {
            host.onArticleShareImageReady(params[1], params[2], params[3], params[4], uri);
        } else {
            host.onArticleShareFailed();
        }
    }
}
