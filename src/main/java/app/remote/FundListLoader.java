/*
 * Fetches a list of fund entries and turns the JSON array reply into CardInfo records, which it
 * stores in AppState.fundList. A caller gets the shared instance from getInstance, calls fetch
 * with a listener, URL and parameters, and waits. The Volley queue then calls back into onResponse
 * or onErrorResponse, and each of them ends by calling the listener with a code and a message. The
 * listener, the list of items and the text of the last request live on the single shared instance,
 * so fetches from different screens overwrite one another's fields.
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
import prefs.AppPreferences;
import app.payment.CardInfo;
import network.JsonRequest;
import network.NetFactory;
import config.AppConstants;
import state.AppState;

public class FundListLoader implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = FundListLoader.class.getSimpleName();
    public RequestQueue requestQueue;
    /**
     * Lazily filled by getInstance; the first Context passed in is the one that is kept.
     */
    public static FundListLoader instance = null;
    public static AppPreferences prefs = null;
    public Context context;
    /**
     * The caller to be told about the current reply. The lambdas in fetch set it again, so the
     * right caller hears about each request.
     */
    public ResponseListener listener;
    /**
     * A new list for each reply; AppState.fundList points to the same object once parsing
     * succeeds.
     */
    public List<CardInfo> items;
    /**
     * Holds "blank" until fetch runs, then the URL and parameter map of the most recent fetch.
     */
    public String lastRequest="blank";

    public FundListLoader(Context context) {
        this.context = context;
        this.requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }


    public static FundListLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FundListLoader(context);
            // Made only when the instance is first created.
            prefs = new AppPreferences(context);;
        }
        return instance;
    }


    /**
     * Errors without a response body get the default message, and every error is sent to the
     * crash reporter.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Errors with no response body get the default message
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // The status is checked only when the error has a response with a body; timeouts
                // and connection failures have none and go to the else branch below.
                if (error.networkResponse.statusCode==(404)) {
                    listener.onResult("ERROR", AppConstants.MSG_NOT_FOUND);

                }else if (error.networkResponse.statusCode==(500)) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVER_ERROR);

                }else if (error.networkResponse.statusCode==(503)) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVICE_UNAVAILABLE);

                }else if (error.networkResponse.statusCode==(504)) {
                    listener.onResult("ERROR", AppConstants.MSG_GATEWAY_TIMEOUT);

                }else{
                    // Covers every status not listed above, for example 400 or 502.
                    listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
                }
                if (AppConstants.DEBUG) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Keeps the caller informed with the generic message even when the mapping above
            // throws.
            listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
        }
                // Every error is reported, whichever message the caller got.
                FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));

    }


    @Override
    public void onResponse(String response) {
        try {
            items= new ArrayList<>();
            // Exact matches only: " []" with a space, or "{}", is not caught here and fails in the
            // JSONArray parse below as "ERROR".
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectData = jsonArray.getJSONObject(i);

                    CardInfo data = new CardInfo();
                    // Nine keys, all read with getString, so every one must be present in each
                    // element or the whole reply fails.
                    data.setCredit(jsonObjectData.getString("CREDIT"));
                    data.setDebit(jsonObjectData.getString("DEBIT"));
                    data.setUserId(jsonObjectData.getString("UserId"));
                    data.setBalance(jsonObjectData.getString("Balance"));
                    data.setPaymentInfo(jsonObjectData.getString("paymentinfo"));
                    data.setTranId(jsonObjectData.getString("tranid"));
                    data.setTimestamp(jsonObjectData.getString("timestamp"));
                    data.setPaymentMode(jsonObjectData.getString("PaymentMode"));
                    data.setPaymentBy(jsonObjectData.getString("paymentby"));

                    items.add(data);
                }
                // Stored before the listener runs, so the caller can read AppState.fundList at
                // once when it gets "FUND".
                AppState.fundList = items;
                listener.onResult("FUND", "Load");
            } else {
                // An empty reply still replaces the stored list, which leaves the screen with zero
                // entries rather than stale ones.
                AppState.fundList = items;
                listener.onResult("ELSE", "No Record Found User!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
            // Sends the request and the body that could not be parsed.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+response));
        }
        if (AppConstants.DEBUG) {
            Log.e(TAG, "Response  :: " + response);
        }
    }


    /**
     * The listener is replaced on each call, but a request still in flight reports to the one
     * passed with it.
     */
    public void fetch(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;


        // Each request hands its reply to the listener of its own fetch, even when fetches overlap.
        Request<String> strReq = new JsonRequest(url, params, response -> { this.listener = listener; onResponse(response); },
                error -> { this.listener = listener; onErrorResponse(error); });

        if (AppConstants.DEBUG) {
            Log.e(TAG, url.toString() + params.toString());
        }
        // Recorded whether or not DEBUG logging is on.
        lastRequest=url.toString() + params.toString();
        // 300000 ms per try, one retry at double the timeout (600000 ms), so a reply can take up
        // to 900000 ms before an error arrives.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5 * 60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The reply is delivered later through the lambdas above.
        requestQueue.add(strReq);

    }

}
