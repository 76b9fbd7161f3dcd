/*
 * Delivers a background task's yes-or-no outcome to a callback. The Handler is bound to the main
 * looper, so send posts onReceiveResult to the main thread, which then calls exactly one of the
 * callback's two methods.
 */
package com.garvalix.tasks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/** Hands UpdateMagazineTask's outcome to its callback on the main thread. */
public class UpdateMagazineResultReceiver extends ResultReceiver {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 0;

    public interface ResultReceiverCallBack {
        void onError();

        void onSuccess();
    }

    private final ResultReceiverCallBack callBack;

    public UpdateMagazineResultReceiver(ResultReceiverCallBack callBack) {
        super(new Handler(Looper.getMainLooper()));
        this.callBack = callBack;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Any code other than RESULT_SUCCESS counts as a failure, not just RESULT_ERROR.
        if (resultCode == RESULT_SUCCESS) {
            callBack.onSuccess();
        } else {
            callBack.onError();
        }
    }
}
