/*
 * Posts form requests through the shared Volley queue and turns each reply into a result code and
 * a message for a ResponseListener. sendRequest records the request in lastRequest and queues it;
 * the reply then reaches onResponse or onErrorResponse, which share the callback field and report
 * failures to Crashlytics together with lastRequest. A JSON array reply is parsed into
 * ResponseFields and published through AppState.USER_LIST, while a JSON object is read for its
 * statuscode and status.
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

import callback.ResponseListener;
import config.AppConstants;
import network.JsonRequest;
import network.NetFactory;
import app.payment.ResponseFields;
import prefs.AppPreferences;
import state.AppState;

/**
 * Sends user-list requests: a page of users goes to AppState.USER_LIST ("USER"), a statuscode
 * reply is reported as "SEND", "FAILED" or "ERROR", and an empty reply as "ELSE".
 */
public class RequestManager implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = RequestManager.class.getSimpleName();
    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    public static RequestManager instance = null;
    /**
     * Overwritten by each send with its url and params, and "blank" before any; crash reports
     * quote it.
     */
    public String lastRequest = "blank";
    public Context context;
    public static AppPreferences helper;

    public RequestQueue queue;
    /**
     * Replaced by each sendRequest and again by each reply's lambda just before it delegates, so
     * onResponse and onErrorResponse speak to the listener of the request being answered.
     */
    public ResponseListener callback;
    /**
     * Replaced by a new list on each array reply.
     */
    public List<ResponseFields> users;

    public RequestManager(Context context) {
        this.context = context;
        queue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
            // helper is set only together with the first instance, so it reads preferences through
            // that first context.
            helper = new AppPreferences(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Volley leaves networkResponse null when no HTTP reply arrived, such as on a timeout
            // or lost connection; those cases get the generic message.
            if (error.networkResponse != null && error.networkResponse.data != null) {

                // Only 404, 500, 503 and 504 get their own texts; any other status, such as 401,
                // falls to the generic message.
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
            // A failure inside the status mapping still ends in one generic ERROR result.
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
        }
        // Runs after the branches, so each error is recorded with the current lastRequest.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Matched exactly and untrimmed: "[]" reports ELSE, but "[ ]" passes the trim check
            // below, parses to zero users and reports USER with an empty AppState.USER_LIST.
            if (response.equals("null") || response.equals("")
                    || response.equals("[]")) {
                callback.onResult("ELSE", "No Record Found User!");
            } else if (response.trim().startsWith("[")) {
                // The field is replaced before parsing, so a failure part way leaves it holding
                // the users read so far.
                users = new ArrayList<>();
                JSONArray data = new JSONArray(response);
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    ResponseFields user = new ResponseFields();
                    // getString throws when a key is missing, which jumps to the catch;
                    // AppState.USER_LIST keeps its old value because it is only assigned after the
                    // loop.
                    user.setUserName(object.getString("username"));
                    user.setName(object.getString("name"));
                    user.setBalance(object.getString("balance"));
                    user.setDmrBalance(object.getString("dmrbalance"));
                    users.add(user);
                }
                AppState.USER_LIST = users;
                callback.onResult("USER", "Load");
            } else {
                JSONObject object = new JSONObject(response);
                // A reply object lacking statuscode or status throws here and ends in the catch's
                // ERROR.
                String statuscode = object.getString("statuscode");
                String status = object.getString("status");
                // SUCCESS is reported as SEND; any other value besides FAILED, including a
                // different letter case, becomes ERROR with the server's status text as message.
                if (statuscode.equals("SUCCESS")) {
                    callback.onResult("SEND", status);
                } else if (statuscode.equals("FAILED")) {
                    callback.onResult("FAILED", status);
                } else {
                    callback.onResult("ERROR", status);
                }
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
            if (AppConstants.DEBUG) Log.e(TAG, ex.toString());
        }
        // Runs after either outcome, but only when DEBUG is on.
        if (AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
    }

    public void sendRequest(ResponseListener callback, String url, Map<String, String> params) {
        this.callback = callback;
        // Each request hands its reply to the callback of its own fetch, even when fetches overlap.
        Request<String> request = new JsonRequest(url, params, response -> { this.callback = callback; onResponse(response); },
                error -> { this.callback = callback; onErrorResponse(error); });

        if (AppConstants.DEBUG) Log.e(TAG, url + params.toString());
        // The url and the map's toString output are joined with no separator.
        lastRequest = url + params.toString();

        // The first try waits 300000 ms; with one retry and multiplier 1.0, Volley adds the
        // timeout times the multiplier, so the retry waits 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5 * 60 * 1000,
                1,
                1.0f
        ));

        // Volley does the network work off the main thread and hands the reply to the lambdas
        // above on the main thread.
        queue.add(request);
    }
}
