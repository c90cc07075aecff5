/*
 * Builds one Volley queue and an image loader on top of it on the first getInstance call, and
 * hands out that same pair afterwards. Requests enter through addToRequestQueue, which tags each
 * one before queueing it. The loader keeps fetched bitmaps in a small in-memory cache keyed by
 * URL.
 */
package com.ralrara.android.bypostframework.common.common.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One request queue and image loader for the whole app. Every request is tagged with this class's
 * simple name, so {@link #cancelPendingRequests(Object)} with that tag cancels them all.
 */
public class VolleySingleton {

    /**
     * Created on the first getInstance call and kept for as long as the class stays loaded.
     */
    private static VolleySingleton mInstance;
    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    private VolleySingleton(Context context) {
        // Uses the application context, so the queue does not keep alive the activity that first
        // asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // Holds at most 20 bitmaps, each counted as one because sizeOf is not overridden;
            // storing a 21st evicts the least recently used.
            private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return mCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                mCache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized, so two threads calling at once cannot build two queues. The context passed on
     * any later call is ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Overwrites any tag the caller set, so a subset of requests cannot be cancelled by its
        // own tag.
        request.setTag(VolleySingleton.class.getSimpleName());
        mRequestQueue.add(request);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void cancelPendingRequests(Object tag) {
        // Cancels only requests whose tag equals the given object; because every tag is replaced
        // on entry, any other tag matches nothing.
        mRequestQueue.cancelAll(tag);
    }
}
