/*
 * Requests the bank list through the shared Volley queue, turns the JSON array reply into
 * BankDetails objects and stores them in AppState.banks before telling the caller. A caller gets
 * the instance with getInstance, then calls fetch with a listener, a URL and form data. The reply
 * comes back through onResponse or onErrorResponse, which report to that listener with a tag of
 * "BANK", "ELSE" or "ERROR". Failures are also recorded in crash reporting, prefixed with
 * lastRequestKey, the URL and data of the latest fetch.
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
import payment.BankDetails;
import prefs.AppPreferences;
import network.JsonRequest;
import network.NetFactory;
import state.AppState;

/**
 * Fetches the bank list and publishes it to AppState.banks. One shared instance serves every
 * caller, and each reply goes to the listener of its own fetch.
 */
public class BankListFetcher implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = BankListFetcher.class.getSimpleName();

    public Context context;
    public RequestQueue requestQueue;
    public static AppPreferences sessionManager;
    public ResponseListener listener;
    public static BankListFetcher instance;
    /**
     * Holds "blank" until the first fetch, then the URL followed by the data map's text; for
     * example, url "u" with data {k=v} gives "u{k=v}".
     */
    public String lastRequestKey = "blank";
    /**
     * Rebuilt on each reply, so after a parse failure it can hold the entries read before the bad
     * one.
     */
    public List<BankDetails> banks;

    public BankListFetcher(Context context){
        this.context = context;
        requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Creates the instance lazily and creates sessionManager at the same moment; the Context of
     * the first call is kept and later Contexts are ignored.
     */
    public static BankListFetcher getInstance(Context context) {
        if (instance == null){
            instance = new BankListFetcher(context);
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
                // Only 404, 500, 503 and 504 get their own messages; any other status that has a
                // body, such as 401, falls to the generic message.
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
            banks = new ArrayList<>();
            // The literal bodies "null", "" and "[]" count as no data and skip parsing, so a reply
            // of "[]" yields ELSE rather than BANK.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jArray = new JSONArray(response);
                for(int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    BankDetails bankDetails = new BankDetails();
                    // getString throws when a key is absent, which aborts the whole list and sends
                    // the reply to the catch below as an ERROR.
                    bankDetails.setId(jObject.getString("id"));
                    bankDetails.setBankName(jObject.getString("bankname"));
                    bankDetails.setAccountName(jObject.getString("accountname"));
                    bankDetails.setAccountNumber(jObject.getString("accountnumber"));
                    bankDetails.setBranchName(jObject.getString("branchname"));
                    bankDetails.setIfsc(jObject.getString("ifsc"));
                    bankDetails.setWalletType(jObject.getString("wallettype"));
                    bankDetails.setIsMain(jObject.getString("ismain"));
                    bankDetails.setIsDmr(jObject.getString("isdmr"));
                    banks.add(bankDetails);
                }
                // Published only after the loop finishes, so a parse failure never puts a
                // half-built list in AppState; an empty reply also leaves the earlier
                // AppState.banks in place.
                AppState.banks = banks;
                listener.onResult("BANK", "Bank Load");
            } else {
                listener.onResult("ELSE", "No Record Found Bank!");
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
        // Sets a 300,000 ms timeout with one retry; the 1.0 multiplier raises the retry's timeout
        // to 600,000 ms, so a stalled request can take up to 900,000 ms (15 minutes) before
        // onErrorResponse runs.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }
}
