/*
 * Fetches offer settings and saves the enable flag, title and content into AppPreferences through
 * setOfferDetails. The listener passed to fetch is never called, so callers see the outcome only
 * through the stored offer details. Failures are only recorded in crash reporting under
 * lastRequestKey. Each request makes one attempt with a 300,000 ms timeout.
 */
package app.remote;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import callback.ResponseListener;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import prefs.AppPreferences;
import network.JsonRequest;
import network.NetFactory;

public class OfferFetcher implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = OfferFetcher.class.getSimpleName();

    public Context context;
    public RequestQueue requestQueue;
    public static AppPreferences sessionManager;
    public ResponseListener listener;
    public static OfferFetcher instance;
    public String lastRequestKey = "blank";

    public OfferFetcher(Context context){
        this.context = context;
        requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static OfferFetcher getInstance(Context context) {
        if (instance == null){
            instance = new OfferFetcher(context);
            sessionManager = new AppPreferences(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network errors are only recorded, never passed to a listener; the try guards the report
        // call itself.
        try {
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestKey + " " + error.toString()));
        }    catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            // The reply is parsed before the empty-body check, so "", "null" or "[]" throw here
            // and end in the catch instead of being skipped.
            JSONObject jsonObj = new JSONObject(response);
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                 // "enableoffer", "title" and "content" must all be present; if one is missing,
                 // nothing is saved and the earlier offer details stay.
                 String isEnable = jsonObj.getString("enableoffer");
                 String offerTitle = jsonObj.getString("title");
                 String offerContent = jsonObj.getString("content");
                 sessionManager.setOfferDetails(isEnable,offerTitle,offerContent);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestKey + " " + response));
            if (AppConstants.DEBUG) Log.e(TAG, e.toString());
        }
        if (AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
    }

    public void fetch(ResponseListener listener, String url, Map<String,String> data) {
        this.listener = listener;
        // Passes this instance as both reply handlers, so a reply runs onResponse and
        // onErrorResponse directly with no per-fetch binding.
        Request<String> request = new JsonRequest(url, data, this, this);
        if (AppConstants.DEBUG) Log.e(TAG, url + data.toString());
        lastRequestKey = url + data.toString();
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        requestQueue.add(request);
    }
}
