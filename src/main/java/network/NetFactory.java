/*
 * Creates one Volley request queue lazily and returns that same queue to every caller.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Hands out the app's one request queue.
 */
public class NetFactory {

    public static NetFactory instance;
    public RequestQueue requestQueue;

    public NetFactory(Context context) {
        // The application context keeps the queue from holding on to an activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized, so two first calls at once still create one queue; the contexts of later calls
     * are ignored.
     */
    public static synchronized NetFactory getInstance(Context context) {
        if (instance == null) {
            instance = new NetFactory(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
