/*
 * Sends a request over Volley and passes the server's statuscode and status text back to the
 * caller's listener, storing nothing itself. fetch stores the listener, queues a request whose
 * lambdas restore it, and keeps the URL and parameters for crash reports. onResponse reads a JSON
 * object envelope. onErrorResponse maps HTTP status codes to ERROR messages and reports each
 * failure to Crashlytics.
 */
package app.remote;

import android.content.Context;
import android.util.Log;

import java.util.Map;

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
import prefs.AppPreferences;

/**
 * Implements both Volley listener types; fetch routes each request's reply into these methods
 * through lambdas.
 */
public class ResultLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = ResultLoader.class.getSimpleName();
    /**
     * Created lazily by getInstance and shared by all later callers.
     */
    public static ResultLoader instance = null;
    /**
     * URL and parameters of the latest fetch, used as the prefix of Crashlytics reports.
     */
    public String lastRequest = "blank";
    public Context context;
    public static AppPreferences helper;

    public RequestQueue queue;
    /**
     * Overwritten by fetch and again by each request's lambda just before a handler runs.
     */
    public ResponseListener callback;

    public ResultLoader(Context context) {
        this.context = context;
        queue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static ResultLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ResultLoader(context);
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
        // Every failure is reported, after the listener has been called.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {

            if( response.equals("null") || response.equals("")
                    || response.equals("[]")){
                // Empty replies report ELSE rather than an ERROR tag.
                callback.onResult("ELSE", "Server not Responding!");
            }else {
                JSONObject object = new JSONObject(response);
                // Both keys must be present; a missing one throws and the caller gets ERROR.
                String status_code = object.getString("statuscode");
                String status = object.getString("status");
                // SUCCESS and FAILED pass the server's status text through. For example,
                // {"statuscode":"PENDING","status":"x"} reports PENDING with the fixed text
                // instead of "x".
                if (status_code.equals("SUCCESS")) {
                    callback.onResult(status_code, status);
                }else if (status_code.equals("FAILED")) {
                    callback.onResult(status_code, status);
                }else{
                    callback.onResult(status_code, "Server not Responding!");
                }
            }
        } catch (Exception ex) {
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
        // Each request hands its reply to the callback of its own fetch, even when fetches overlap.
        this.callback = callback;
        Request<String> request = new JsonRequest(url, params, response -> { this.callback = callback; onResponse(response); },
                error -> { this.callback = callback; onErrorResponse(error); });

        if (AppConstants.DEBUG) Log.e(TAG, url.toString() + params.toString());
        // Overwritten on each call, so a late failure from an earlier request is reported with
        // this newer text.
        lastRequest = url.toString() + params.toString();

        // 300000 ms timeout and one retry; with backoff 1.0, Volley gives the retry 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5 * 60 * 1000,
                1,
                1.0f
        ));

        queue.add(request);
    }
}
