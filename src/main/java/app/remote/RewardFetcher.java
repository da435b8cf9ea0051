/*
 * Downloads the reward history as a JSON array, turns each entry into a RewardDetails and stores
 * the list in AppState.rewards. It then reports to the listener of that fetch with "WIN", "ELSE"
 * or "ERROR". An empty reply publishes an empty list, so rewards from an earlier fetch are
 * cleared, while a parse failure keeps the earlier list. onErrorResponse maps HTTP failures to
 * message constants, and failures go to crash reporting under lastRequestKey.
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
import payment.RewardDetails;
import prefs.AppPreferences;
import network.JsonRequest;
import network.NetFactory;
import state.AppState;

public class RewardFetcher implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = RewardFetcher.class.getSimpleName();

    public Context context;
    public RequestQueue requestQueue;
    public static AppPreferences sessionManager;
    public ResponseListener listener;
    public static RewardFetcher instance;
    public String lastRequestKey = "blank";
    /**
     * Rebuilt per reply; after a parse failure it can hold the entries read before the bad one.
     */
    public List<RewardDetails> rewards;

    public RewardFetcher(Context context){
        this.context = context;
        requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Creates the instance lazily; the Context of the first call is the one kept.
     */
    public static RewardFetcher getInstance(Context context) {
        if (instance == null){
            instance = new RewardFetcher(context);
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
                // Only 404, 500, 503 and 504 have their own messages; other statuses with a body,
                // such as 403, get the generic one.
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
        // Runs after the listener is told, whichever branch ran above.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestKey + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            rewards = new ArrayList<>();
            // The exact texts "null", "" and "[]" are treated as no rewards and skip JSON parsing.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jArray = new JSONArray(response);
                for(int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    RewardDetails details = new RewardDetails();
                    // All six keys are required; a missing one throws, and the whole reply becomes
                    // an ERROR.
                    details.setUser(jObject.getString("user"));
                    details.setAwardedAmount(jObject.getString("awardedamount"));
                    details.setDescription(jObject.getString("description"));
                    details.setSchemeName(jObject.getString("schemename"));
                    details.setTimestamp(jObject.getString("timestamp"));
                    details.setParent(jObject.getString("parent"));
                    rewards.add(details);
                }
                AppState.rewards = rewards;
                listener.onResult("WIN", "Load");
            } else {
                // Publishes the empty list too, so readers of AppState.rewards see no rewards
                // rather than an older list.
                AppState.rewards = rewards;
                listener.onResult("ELSE", "No Record Found!");
            }
        }
        catch (Exception e) {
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
        // Sets a 300,000 ms first timeout and one retry at 600,000 ms because of the 1.0
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }
}
