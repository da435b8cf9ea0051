/*
 * Loads one summary report into a TransactionSummary object and stores it in AppState.rpmReport,
 * signalling "RPM" with an empty message when it succeeds. It reads the same twelve keys as the
 * RPD report but keeps them in a different type and state field. fetch queues the request on the
 * shared Volley queue, and its lambdas point the listener at this request's caller before calling
 * onResponse or onErrorResponse. Both callbacks end in exactly one listener call under normal
 * flow. The single shared instance means the latest fetch sets listener and lastRequest for
 * everyone.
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
import callback.ResponseListener;
import prefs.AppPreferences;
import app.payment.TransactionSummary;
import network.JsonRequest;
import network.NetFactory;
import config.AppConstants;
import state.AppState;

public class RpmReportLoader implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = RpmReportLoader.class.getSimpleName();
    public RequestQueue requestQueue;
    /**
     * Set on the first getInstance call and reused from then on.
     */
    public static RpmReportLoader instance = null;
    public static AppPreferences prefs = null;
    public Context context;
    /**
     * Read by both callbacks. Each request's lambdas assign it first, so overlapping fetches still
     * reach their own callers.
     */
    public ResponseListener listener;
    /**
     * Reset to an empty TransactionSummary at the start of every reply, and replaced by the parsed
     * object only on success.
     */
    public TransactionSummary report;
    /**
     * "blank" until the first fetch, then the latest URL and parameters.
     */
    public String lastRequest="blank";

    public RpmReportLoader(Context context) {
        this.context = context;
        this.requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }


    public static RpmReportLoader getInstance(Context context) {
        if (instance == null) {
            instance = new RpmReportLoader(context);
            // Built once, together with the instance.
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
                // Reached only when there is a response body. Example: a 404 with a body gives
                // MSG_NOT_FOUND, while a 404 without one gives the generic message.
                if (error.networkResponse.statusCode==(404)) {
                    listener.onResult("ERROR", AppConstants.MSG_NOT_FOUND);

                }else if (error.networkResponse.statusCode==(500)) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVER_ERROR);

                }else if (error.networkResponse.statusCode==(503)) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVICE_UNAVAILABLE);

                }else if (error.networkResponse.statusCode==(504)) {
                    listener.onResult("ERROR", AppConstants.MSG_GATEWAY_TIMEOUT);

                }else{
                    // Every other status with a body gets the generic message.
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
            // Keeps the caller informed even if this block throws.
            listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
        }
        // Every error, whatever its kind, is sent with lastRequest.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }


    @Override
    public void onResponse(String response) {
        try {
            report = new TransactionSummary();
            // "null", "" and "[]" give "ELSE" with "Server not Responding!" and leave
            // AppState.rpmReport unchanged. Any other body must be a JSON object.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // Any other body that is not a JSON object throws here and ends as "ERROR".
                JSONObject jsonObjectData = new JSONObject(response);

                // Filled separately and put in place only once all twelve required keys have been
                // read; a missing key throws and the caller gets "ERROR".
                TransactionSummary data = new TransactionSummary();
                data.setUser(jsonObjectData.getString("user"));
                data.setRoleName(jsonObjectData.getString("Rolename"));
                data.setOpeningBal(jsonObjectData.getString("openingbal"));
                data.setAddBalance(jsonObjectData.getString("addbalance"));
                data.setBalTransfer(jsonObjectData.getString("baltransfer"));
                data.setAddOldRefund(jsonObjectData.getString("addoldrefund"));
                data.setCommission(jsonObjectData.getString("commission"));
                data.setSurcharge(jsonObjectData.getString("surcharge"));
                data.setTotalRecharge(jsonObjectData.getString("totalrecharge"));
                data.setClosingBalance(jsonObjectData.getString("closingbalance"));
                data.setExpectedClosing(jsonObjectData.getString("expectedclosing"));
                // All values stay strings, exactly as the server sent them.
                data.setDiff(jsonObjectData.getString("diff"));

                this.report = data;
                // Stored before the listener is called, so the report is in place when "RPM"
                // arrives.
                AppState.rpmReport = report;
                listener.onResult("RPM", "");

            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            // The failing body is reported together with the request that fetched it.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+response));
            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
        }
        if (AppConstants.DEBUG) {
            // Debug only, after the listener call on every path.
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
        // The crash reports of both callbacks use this text.
        lastRequest=url.toString() + params.toString();
        // 300000 ms for the first try and 600000 ms for the one retry, since Volley grows the
        // timeout by the default multiplier of 1.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5 * 60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The result comes back asynchronously through the listener.
        requestQueue.add(strReq);

    }

}
