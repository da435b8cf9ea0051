/*
 * Fetches parent user records, wrapped in a status envelope, over Volley and publishes them in a
 * shared static field. fetch stores the caller's listener, queues a request whose lambdas restore
 * it, and keeps the URL and parameters for crash reports. onResponse reads the envelope's
 * statuscode and status and fills records only when statuscode is SUCCESS. Whenever the envelope
 * parses, it publishes the list and reports tag PARENTS with the server's status text; any parse
 * failure reports ERROR. onErrorResponse turns HTTP status codes into messages.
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
import app.payment.ParentItem;
import prefs.AppPreferences;
import state.AppState;

/**
 * Loads parent users into AppState.parents; results go to the callback of their own fetch.
 */
public class ParentsLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = ParentsLoader.class.getSimpleName();
    /**
     * getInstance creates it lazily; later calls ignore the context they pass.
     */
    public static ParentsLoader instance = null;
    /**
     * URL and parameters of the latest fetch, attached to Crashlytics reports.
     */
    public String lastRequest = "blank";
    public Context context;
    public static AppPreferences helper;

    public RequestQueue queue;
    public ResponseListener callback;
    /**
     * Rebuilt on every reply and published even when it stays empty.
     */
    public List<ParentItem> parents;

    public ParentsLoader(Context context) {
        this.context = context;
        queue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static ParentsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ParentsLoader(context);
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
            // Any exception in the try, including one from the listener, gives one more generic
            // ERROR call.
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);

        }
        // Runs for every failure, after the listener has been told.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {

            parents = new ArrayList<>();
            // Parsed before the empty check, so "", "null" and "[]" all throw here and reach the
            // catch. That path sends the same ERROR message as the branch below and also files a
            // Crashlytics report. Only a JSON object gets past this point.
            JSONObject jsonobject = new JSONObject(response);



            if( response.equals("null") || response.equals("")
                    || response.equals("[]")){
                callback.onResult("ERROR", "Something wrong happening!!");
            }else{

                // Both keys must exist. statuscode decides whether data is read, and status goes
                // to the listener unchanged.
                String statuscode = jsonobject.getString("statuscode");


                String status = jsonobject.getString("status");


                // Any other statuscode skips the loop, so an empty list is published together with
                // the server's status text.
                if(statuscode.equals("SUCCESS")){
                    // data is fetched as text and then parsed into an array, so that text must be
                    // a JSON array or the parse throws.
                    JSONArray datajson = new JSONArray(jsonobject.getString("data"));
                    for(int i = 0; i < datajson.length(); i++){
                        JSONObject object = datajson.getJSONObject(i);
                        ParentItem item = new ParentItem();
                        // Every record needs all eleven keys; if one is missing, the parse throws
                        // and AppState.parents stays unchanged.
                        item.setUserId(object.getString("userid"));
                        item.setCreatedBy(object.getString("createdby"));
                        item.setFirstName(object.getString("firstName"));
                        item.setLvl(object.getString("lvl"));
                        item.setUsername(object.getString("username"));
                        item.setRoleName(object.getString("roleName"));
                        item.setOutletName(object.getString("outletname"));
                        item.setUname(object.getString("uname"));
                        item.setGstin(object.getString("gstin"));
                        item.setAddress(object.getString("address"));
                        item.setRoleDisplayName(object.getString("roleDisplayName"));

                        parents.add(item);
                    }

                }

                // Reached for SUCCESS and for any other statuscode alike.
                AppState.parents = parents;
                callback.onResult("PARENTS", status);
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            // The raw reply is recorded together with the latest fetch's URL and parameters.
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
        // Overwritten on each call, so reports from an earlier request still in flight use this
        // newer text.
        lastRequest = url.toString() + params.toString();

        // 300000 ms timeout with one retry; backoff 1.0 makes Volley give the retry 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5 * 60 * 1000,
                1,
                1.0f
        ));

        queue.add(request);
    }
}
