/*
 * Asks for the state of a transaction and reports it to the listener of that fetch. Only the
 * statuscode values "SUCCESS" and "FAILED" pass the server's status text on; any other code keeps
 * its code as the tag but has its text replaced by a fixed message. Empty, malformed and
 * HTTP-failed replies produce "ELSE" or "ERROR" results. Failures are also recorded in crash
 * reporting under lastRequestKey.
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

public class TransactionStatusFetcher implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = TransactionStatusFetcher.class.getSimpleName();

    public Context context;
    public RequestQueue requestQueue;
    public static AppPreferences sessionManager;
    public ResponseListener listener;
    public static TransactionStatusFetcher instance;
    public String lastRequestKey = "blank";

    public TransactionStatusFetcher(Context context){
        this.context = context;
        requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static TransactionStatusFetcher getInstance(Context context) {
        if (instance == null){
            instance = new TransactionStatusFetcher(context);
            sessionManager = new AppPreferences(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try
        {
            // Errors without a network response body, such as a timeout, get the default message.
            if (error.networkResponse != null && error.networkResponse.data != null)
            {
                int statusCode = error.networkResponse.statusCode;
                // Only 404, 500, 503 and 504 have dedicated messages; any other status with a body
                // gets the generic one.
                if (statusCode == 404)
                {
                    listener.onResult("ERROR", AppConstants.MSG_NOT_FOUND);
                }
                else if (statusCode == 500)
                {
                    listener.onResult("ERROR", AppConstants.MSG_SERVER_ERROR);
                }
                else if (statusCode == 503)
                {
                    listener.onResult("ERROR", AppConstants.MSG_SERVICE_UNAVAILABLE);
                }
                else if (statusCode == 504)
                {
                    listener.onResult("ERROR", AppConstants.MSG_GATEWAY_TIMEOUT);
                }
                else
                {
                    listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
                }
                if (AppConstants.DEBUG) Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            }
            else
            {
                listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
            }
        }    catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
        }
        // Sent for every error.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestKey + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            String status = "";
            // The literal bodies "null", "" and "[]" skip parsing and report ("ELSE", "Server not
            // Responding!").
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonObj = new JSONObject(response);
                // Both "statuscode" and "status" are read before branching, so a missing status
                // throws even for a code whose text would later be replaced.
                String statuscode = jsonObj.getString("statuscode");
                status = jsonObj.getString("status");
                if(statuscode.equals("SUCCESS")) {
                    listener.onResult(statuscode, status);
                } else if(statuscode.equals("FAILED")) {
                    listener.onResult(statuscode, status);
                } else {
                    // For example, statuscode "PENDING" with status "queued" reports ("PENDING",
                    // "Server not Responding!"); the comparison is case-sensitive, so "success"
                    // also lands here.
                    listener.onResult(statuscode, "Server not Responding!");
                }
            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestKey + " " + response));
            if (AppConstants.DEBUG) Log.e(TAG, e.toString());
        }
        if (AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
    }

    public void fetch(ResponseListener listener, String url, Map<String,String> data) {
        this.listener = listener;
        // Each request hands its reply to the listener of its own fetch, even when fetches overlap.
        Request<String> request = new JsonRequest(url, data, response -> { this.listener = listener; onResponse(response); },
                error -> { this.listener = listener; onErrorResponse(error); });
        if (AppConstants.DEBUG) Log.e(TAG, url + data.toString());
        lastRequestKey = url + data.toString();
        // Sets a 300,000 ms timeout with one retry; the 1.0 multiplier raises the retry's timeout
        // to 600,000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }
}
