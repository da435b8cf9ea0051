/*
 * Requests bills, parses the JSON object reply into BillDetails and BillAddInfo lists, and
 * publishes both to AppState before reporting to the caller with the tag "BILL". fetch first
 * clears AppState.bills to null, so readers see null until a reply for that fetch is parsed; an
 * empty reply or a parse failure leaves it null. The reply's "success" text is passed on as the
 * result value, so the caller decides what "true" or "false" means. HTTP failures go through
 * onErrorResponse as "ERROR" messages, and all failures are recorded in crash reporting under
 * lastRequestKey.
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
import payment.BillAddInfo;
import app.payment.BillDetails;
import prefs.AppPreferences;
import network.JsonRequest;
import network.NetFactory;
import state.AppState;

public class BillFetcher implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = BillFetcher.class.getSimpleName();

    public Context context;
    public RequestQueue requestQueue;
    public static AppPreferences sessionManager;
    public ResponseListener listener;
    public static BillFetcher instance;
    public String lastRequestKey = "blank";
    /**
     * Bills of the latest reply, rebuilt at the start of each onResponse.
     */
    public List<BillDetails> bills;
    /**
     * A flat list of name/value pairs taken from every bill of a "true" reply; it keeps no link
     * back to the bill each pair came from.
     */
    public List<BillAddInfo> addInfos;

    public BillFetcher(Context context){
        this.context = context;
        requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Creates the one instance lazily; later calls return it whatever Context they pass.
     */
    public static BillFetcher getInstance(Context context) {
        if (instance == null){
            instance = new BillFetcher(context);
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
                // Statuses 404, 500, 503 and 504 each map to a fixed message constant; anything
                // else that has a body, such as 400, gets the generic message.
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
            // If the mapping itself throws, the caller still gets a generic error, and the crash
            // report below is still sent.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
        }
        // Sent for every error.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestKey + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            bills = new ArrayList<>();
            addInfos = new ArrayList<>();
            // Bodies "null", "" and "[]" skip parsing and report ("BILL", "null"), which leaves
            // AppState.bills at the null that fetch set.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonObj = new JSONObject(response);
                // getString throws if "success" is absent, which sends the whole reply to the
                // catch as an ERROR.
                String success = jsonObj.getString("success");
                if(success.equals("true")) {
                    JSONArray jArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        BillDetails billDetails = new BillDetails();
                        billDetails.setDueDate(jObject.getString("dueDate"));
                        billDetails.setBillAmount(jObject.getString("billAmount"));
                        billDetails.setStatusMessage(jObject.getString("statusMessage"));
                        billDetails.setAcceptPayment(jObject.getString("acceptPayment"));
                        billDetails.setAcceptPartPay(jObject.getString("acceptPartPay"));
                        billDetails.setMaxBillAmount(jObject.getString("maxBillAmount"));
                        billDetails.setCustomerName(jObject.getString("customername"));
                        billDetails.setBillNumber(jObject.getString("billnumber"));
                        billDetails.setBillDate(jObject.getString("billdate"));
                        billDetails.setBillPeriod(jObject.getString("billperiod"));
                        // Additional info of all bills goes into one shared list
                        JSONArray jInfo = jObject.getJSONArray("AddInfo");
                        // An empty AddInfo array adds nothing, but a bill with no AddInfo key
                        // makes getJSONArray throw and aborts the whole parse.
                        if(jInfo.length() > 0) {
                            for (int j = 0; j < jInfo.length(); j++) {
                                JSONObject jObj = jInfo.getJSONObject(j);
                                BillAddInfo info = new BillAddInfo();
                                info.setName(jObj.getString("name"));
                                info.setValue(jObj.getString("value"));
                                addInfos.add(info);
                            }
                        }
                        bills.add(billDetails);
                    }
                } else  if(success.equals("false")) {
                    JSONArray jArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        BillDetails billDetails = new BillDetails();
                        billDetails.setDueDate(jObject.getString("dueDate"));
                        billDetails.setBillAmount(jObject.getString("billAmount"));
                        billDetails.setStatusMessage(jObject.getString("statusMessage"));
                        billDetails.setAcceptPayment(jObject.getString("acceptPayment"));
                        billDetails.setAcceptPartPay(jObject.getString("acceptPartPay"));
                        billDetails.setMaxBillAmount(jObject.getString("maxBillAmount"));
                        billDetails.setCustomerName(jObject.getString("customername"));
                        billDetails.setBillNumber(jObject.getString("billnumber"));
                        billDetails.setBillDate(jObject.getString("billdate"));
                        billDetails.setBillPeriod(jObject.getString("billperiod"));
                        bills.add(billDetails);
                    }
                }
                // Any other success value, for example "pending", skips both branches, so empty
                // lists are published and the listener receives ("BILL", "pending").
                AppState.bills = bills;
                AppState.addInfos = addInfos;
                listener.onResult("BILL", success);
            } else {
                listener.onResult("BILL", "null");
            }
        }
        catch (Exception e) {
            // A parse failure leaves AppState.bills at the null set by fetch and AppState.addInfos
            // at its earlier value; the raw reply goes to crash reporting.
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG) Log.e(TAG, e.toString());
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestKey + " " + response));
        }
        if (AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
    }

    public void fetch(ResponseListener listener, String url, Map<String,String> data) {
        // Cleared before the request goes out, so AppState.bills stays null until a reply to this
        // fetch is parsed.
        AppState.bills = null;
        this.listener = listener;
        // Each request hands its reply to the listener of its own fetch, even when fetches overlap.
        Request<String> request = new JsonRequest(url, data, response -> { this.listener = listener; onResponse(response); },
                error -> { this.listener = listener; onErrorResponse(error); });
        if (AppConstants.DEBUG) Log.e(TAG, url + data.toString());
        lastRequestKey = url + data.toString();
        // Sets a 300,000 ms timeout with one retry; the 1.0 multiplier raises the retry's timeout
        // to 600,000 ms, up to 15 minutes in total.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }
}
