/*
 * Loads the notification list and an unread count, builds NotificationDetails objects and
 * publishes the list to AppState.notifications. Each entry's display text joins the stored user
 * and session ids with the entry's opname. Results reach the fetch's listener tagged "ND", and the
 * value is the unread count, "0" for an empty reply, or an error message, so the caller has to
 * tell counts from messages by their value. HTTP failures go through onErrorResponse with the
 * "ERROR" tag instead. Each request is sent once, with no retry.
 */
package app.remote;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ResponseListener;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import notification.NotificationDetails;
import prefs.AppPreferences;
import network.JsonRequest;
import network.NetFactory;
import state.AppState;

public class NotificationFetcher implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = NotificationFetcher.class.getSimpleName();

    public Context context;
    public RequestQueue requestQueue;
    /**
     * Set by the first getInstance call and read in onResponse for the user and session ids, so
     * onResponse depends on getInstance having run at least once.
     */
    public static AppPreferences sessionManager;
    public ResponseListener listener;
    public static NotificationFetcher instance;
    public String lastRequestKey = "blank";
    public List<NotificationDetails> notifications;

    public NotificationFetcher(Context context){
        this.context = context;
        requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }

    public static NotificationFetcher getInstance(Context context) {
        if (instance == null){
            instance = new NotificationFetcher(context);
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
        // Stays empty if the reply has no "unreadcount", so the listener can receive ("ND", "").
        String unreadCount = "";
        try {
            notifications = new ArrayList<>();
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonObj = new JSONObject(response);
                if(jsonObj.has("unreadcount")) {
                    unreadCount = jsonObj.getString("unreadcount");
                }
                // Without a "data" entry the list stays empty
                String content = "[]";
                if(jsonObj.has("data")) {
                    // getString yields the text of "data", which is then parsed as an array; a
                    // value that is not array text throws into the catch.
                    content = jsonObj.getString("data");
                }
                JSONArray jArray = new JSONArray(content);
                for(int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    NotificationDetails details = new NotificationDetails();
                    details.setId(jObject.getString("id"));
                    details.setMessage(jObject.getString("message"));
                    details.setTimestamp(jObject.getString("timestamp"));
                    // Joins the user id, session id, the entry's opname and
                    // AppConstants.OP_NAME_SUFFIX with no separators between them.
                    details.setDisplayText(sessionManager.getUserId() + sessionManager.getSessionId() + jObject.getString("opname") + AppConstants.OP_NAME_SUFFIX );
                    notifications.add(details);
                }
                AppState.notifications = notifications;
                listener.onResult("ND", unreadCount);
            } else {
                // An empty reply still replaces AppState.notifications with an empty list, which
                // clears notifications from any earlier fetch.
                AppState.notifications = notifications;
                listener.onResult("ND", "0");
            }
        }
        catch (Exception e) {
            // A failure keeps the "ND" tag rather than "ERROR", and AppState.notifications keeps
            // its earlier value because it is assigned only after the loop.
            listener.onResult("ND", "Something wrong happening!!");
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
        // Sets a 300,000 ms timeout and zero retries, so there is one attempt before
        // onErrorResponse runs; the 0.0 multiplier has no effect without a retry.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0.0F));
        requestQueue.add(request);
    }
}
