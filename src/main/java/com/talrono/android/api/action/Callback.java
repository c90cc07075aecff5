package com.talrono.android.api.action;

import android.app.Activity;

/**
 * Receives the outcome of an API call on the UI thread of the given activity.
 */
public abstract class Callback<T> {
    private final Activity activity;

    public Callback(final Activity activity) {
        this.activity = activity;
    }

    protected abstract void onSuccess(T result);

    protected abstract void onError(Exception error);

    void deliver(final T result, final Exception error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    onError(error);
                } else {
                    onSuccess(result);
                }
            }
        });
    }
}
