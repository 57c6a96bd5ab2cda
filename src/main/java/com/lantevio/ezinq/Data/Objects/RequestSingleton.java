/*
 * Holds one lazily created Volley RequestQueue for the whole process; callers pass any Context to
 * getInstance and add their requests, which all go through that queue.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app; every server call is added to it. The queue is built on the
 * application context, so it outlives the activity or fragment that first asked for it.
 */
public class RequestSingleton {
    private static RequestSingleton instance;
    private final RequestQueue requestQueue;

    private RequestSingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads asking at the same moment cannot each build a queue; only
     * the first caller's context is used, and later contexts are ignored.
     */
    public static synchronized RequestSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequest(Request<T> request) {
        requestQueue.add(request);
    }
}
