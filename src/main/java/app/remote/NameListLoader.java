/*
 * Fetches a list of id and name pairs over Volley and publishes it in a shared static field for
 * the rest of the app. fetch saves the caller's listener, queues a request whose lambdas restore
 * that listener, and records the URL with parameters for crash reports. onResponse parses the bare
 * JSON array and reports tag PK with text Load, including for an empty reply. onErrorResponse maps
 * HTTP status codes to messages and reports ERROR.
 */
package app.remote;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.AppConstants;
import callback.ResponseListener;
import network.JsonRequest;
import network.NetFactory;
import app.payment.NameItem;
import prefs.AppPreferences;
import state.AppState;

/**
 * Loads the name list into AppState.nameItems; results go to the callback of their own fetch.
 */
public class NameListLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = NameListLoader.class.getSimpleName();
    /**
     * getInstance creates it lazily, and only the first caller's context is kept.
     */
    public static NameListLoader instance = null;
    /**
     * The latest fetch's URL and parameters, attached to every Crashlytics report.
     */
    public String lastRequest = "blank";
    public Context context;
    public static AppPreferences helper;

    public RequestQueue queue;
    public ResponseListener callback;
    /**
     * Replaced with a fresh list on every reply, before the empty check runs.
     */
    public List<NameItem> items;

    public NameListLoader(Context context) {
        this.context = context;
        queue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static NameListLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NameListLoader(context);
            helper = new AppPreferences(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Codes other than 404, 500, 503 and 504, and errors with no response body, get the
            // default message.
            if (error.networkResponse != null && error.networkResponse.data != null) {

                if (error.networkResponse.statusCode == 404) {
                    callback.onResult("ERROR", AppConstants.MSG_NOT_FOUND);
                } else if (error.networkResponse.statusCode == 500) {
                    callback.onResult("ERROR", AppConstants.MSG_SERVER_ERROR);
                } else if (error.networkResponse.statusCode == 503) {
                    callback.onResult("ERROR", AppConstants.MSG_SERVICE_UNAVAILABLE);
                } else if (error.networkResponse.statusCode == 504) {
                    callback.onResult("ERROR", AppConstants.MSG_GATEWAY_TIMEOUT);
                } else {
                    callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
                }


                if (AppConstants.DEBUG) Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
            }
        } catch (Exception ex) {
            // Any exception in the try, including one from the listener, leads to one more generic
            // ERROR call.
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);

        }
        // Every failure is reported here, after the listener has been called.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {

            items = new ArrayList<>();

            // Here an empty reply is not an error: an empty list is published and the same PK/Load
            // result is sent as for a full one.
            if( response.equals("null") || response.equals("")
                    || response.equals("[]")){
                AppState.nameItems = items;
                callback.onResult("PK", "Load");
            }else{
                // Each element needs the string fields id and name; a missing one throws, and
                // AppState.nameItems then keeps its previous list.
                JSONArray data = new JSONArray(response);
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    NameItem item = new NameItem();
                    item.setId(object.getString("id"));
                    item.setName(object.getString("name"));
                    items.add(item);
                }
                // Assigned only after the whole array has parsed.
                AppState.nameItems = items;
                callback.onResult("PK", "Load");
            }
        } catch (Exception ex) {
            // Parse failures and exceptions thrown by the listener both end here.
            callback.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG) Log.e(TAG, ex.toString());
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
        }
        if (AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
    }

    /***
     * Method to fetch from remote server
     */
    public void fetch(ResponseListener callback, String url, Map<String, String> params) {
        this.callback = callback;
        // Each request hands its reply to the callback of its own fetch, even when fetches overlap.
        Request<String> request = new JsonRequest(url, params, response -> { this.callback = callback; onResponse(response); },
                error -> { this.callback = callback; onErrorResponse(error); });

        if (AppConstants.DEBUG) Log.e(TAG, url.toString() + params.toString());
        // Overwritten by each call, so a late error from an earlier request is reported with this
        // newer text.
        lastRequest = url.toString() + params.toString();

        // 300000 ms timeout and one retry with backoff 1.0, which Volley turns into a 600000 ms
        // timeout for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5 * 60 * 1000,
                1,
                1.0f
        ));

        queue.add(request);
    }

}
