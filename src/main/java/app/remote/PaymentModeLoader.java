/*
 * Fetches payment modes over Volley, publishes them in a shared static field and saves them
 * through the preferences helper. fetch stores the caller's listener, queues a request whose
 * lambdas restore it, and keeps the URL and parameters for crash reports. onResponse parses a bare
 * JSON array of id and payment mode pairs and reports tag MODE. An empty reply reports ELSE and a
 * parse failure reports ERROR. onErrorResponse maps HTTP status codes to messages.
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
import app.payment.PaymentModeItem;
import prefs.AppPreferences;
import state.AppState;

/**
 * Loads payment modes into AppState.paymentModes and the preferences store; results go to the
 * callback of their own fetch.
 */
public class PaymentModeLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = PaymentModeLoader.class.getSimpleName();
    /**
     * Created lazily by getInstance, which also sets helper at that moment.
     */
    public static PaymentModeLoader instance = null;
    public String lastRequest = "blank";
    public Context context;
    /**
     * getInstance sets it only when it creates the shared instance, and onResponse saves each
     * parsed list through it.
     */
    public static AppPreferences helper;

    public RequestQueue queue;
    public ResponseListener callback;
    /**
     * Replaced only when a non-empty reply arrives; an empty reply leaves the previous list in
     * place.
     */
    public List<PaymentModeItem> modes;

    public PaymentModeLoader(Context context) {
        this.context = context;
        queue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static PaymentModeLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentModeLoader(context);
            helper = new AppPreferences(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Unlisted codes, and errors with no response body, get the default message.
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
            ex.printStackTrace();
            // Any exception in the try, including one from the listener, leads to one more generic
            // ERROR call.
            callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);

        }
        // Every failure reaches Crashlytics, after the listener has been called.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {

            // The tag here is ELSE, not ERROR, and neither AppState.paymentModes nor the saved
            // preferences change.
            if( response.equals("null") || response.equals("")
                    || response.equals("[]")){
                callback.onResult("ELSE", "Server not Responding!");
            }else{

                modes = new ArrayList<PaymentModeItem>();
                // Each element needs the string fields id and paymentmode; a missing one throws
                // before anything is published or saved.
                JSONArray data = new JSONArray(response);
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    PaymentModeItem item = new PaymentModeItem();
                    item.setId(object.getString("id"));
                    item.setPaymentMode(object.getString("paymentmode"));
                    modes.add(item);
                }

                // The list is published in memory first and then saved. If saveList throws,
                // AppState already holds the new list, but the listener gets ERROR instead of
                // MODE.
                AppState.paymentModes = modes;
                helper.saveList(modes);
                callback.onResult("MODE", "Load");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
            if (AppConstants.DEBUG) Log.e(TAG, ex.toString());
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
        // Overwritten by each call, so reports for an earlier request still in flight carry this
        // newer text.
        lastRequest = url.toString() + params.toString();

        // 300000 ms timeout with one retry; backoff 1.0 grows the retry's timeout to 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5 * 60 * 1000,
                1,
                1.0f
        ));

        queue.add(request);
    }
}
