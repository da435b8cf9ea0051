/*
 * Asks a server for the user's profile and reduces a successful reply to a small JSON object with
 * firstname, lastname, username and outletname. It stores nothing in app state: the profile text
 * itself is the message given to the listener with code "200". Other outcomes pass on the server's
 * own status code and message, "201" when data is missing, "ELSE" for an empty reply and "ERROR"
 * for failures. fetch queues a single try with no retry, and its lambdas point the listener at
 * this request's caller before calling onResponse or onErrorResponse. The instance from
 * getInstance is shared by every caller.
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
import network.JsonRequest;
import network.NetFactory;
import config.AppConstants;

public class UserProfileLoader implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = UserProfileLoader.class.getSimpleName();
    public RequestQueue requestQueue;
    /**
     * Made on the first getInstance call; every later caller shares it and its first Context.
     */
    public static UserProfileLoader instance = null;
    public static AppPreferences prefs = null;
    public Context context;
    /**
     * Assigned by fetch and again by each request's lambdas, since both callbacks read the field.
     */
    public ResponseListener listener;
    /**
     * URL and parameters of the newest fetch, used as a prefix in crash reports.
     */
    public String lastRequest="blank";

    public UserProfileLoader(Context context) {
        this.context = context;
        this.requestQueue = NetFactory.getInstance(context).getRequestQueue();
    }


    public static UserProfileLoader getInstance(Context context) {
        if (instance == null) {
            instance = new UserProfileLoader(context);
            // The preferences object is built only with the first instance.
            prefs = new AppPreferences(context);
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
                // Checked only for errors that have a response body. Example: a 500 gives
                // MSG_SERVER_ERROR; a timeout has no response and gets the generic message from
                // the else below.
                if (error.networkResponse.statusCode==(404)) {
                    listener.onResult("ERROR", AppConstants.MSG_NOT_FOUND);

                }else if (error.networkResponse.statusCode==(500)) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVER_ERROR);

                }else if (error.networkResponse.statusCode==(503)) {
                    listener.onResult("ERROR", AppConstants.MSG_SERVICE_UNAVAILABLE);

                }else if (error.networkResponse.statusCode==(504)) {
                    listener.onResult("ERROR", AppConstants.MSG_GATEWAY_TIMEOUT);

                }else{
                    // Any status besides 404, 500, 503 and 504.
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
            // An exception inside the mapping still ends in the generic message.
            listener.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
        }
        // Sent on every error path, after the listener call.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }


    @Override
    public void onResponse(String response) {
        try {
            // Besides "null", "" and "[]", "{}" also counts as empty here and gives "ELSE".
            if (!response.equals("null") && !response.equals("") && !response.equals("[]") && !response.equals("{}")) {
                JSONObject jsonObject = new JSONObject(response);
                // Both "statuscode" and "status" are required; if either is missing, getString
                // throws and the caller gets "ERROR".
                String statuscode = jsonObject.getString("statuscode");
                String statusMessage = jsonObject.getString("status");
                // Only the exact string "SUCCESS" counts as success. Otherwise both values are
                // passed through, so {"statuscode":"FAILED","status":"Invalid user"} reaches the
                // listener as ("FAILED", "Invalid user").
                if (statuscode.equals("SUCCESS")) {
                    if(jsonObject.has("data")) {
                        // data is read as text and parsed again, so a data value holding JSON text
                        // is accepted. Text that is not a JSON object throws and gives "ERROR".
                        JSONObject jsonObjectdata = new JSONObject(jsonObject.getString("data"));

                        // Each of the four fields is optional and defaults to an empty string, so
                        // a data object with only username still gives all four keys.
                        String username = "";
                        if (jsonObjectdata.has("username"))
                            username = jsonObjectdata.getString("username");
                        String firstname = "";
                        if (jsonObjectdata.has("firstname"))
                            firstname = jsonObjectdata.getString("firstname");
                        String lastname = "";
                        if (jsonObjectdata.has("lastname"))
                            lastname = jsonObjectdata.getString("lastname");
                        String outletname = "";
                        if (jsonObjectdata.has("outletname"))
                            outletname = jsonObjectdata.getString("outletname");

                        // A new object holds only these four keys; any other fields in data are
                        // dropped.
                        JSONObject json = new JSONObject();
                        json.put("firstname", firstname);
                        json.put("lastname", lastname);
                        json.put("username", username);
                        json.put("outletname", outletname);

                        // The message is the profile as JSON text, for example
                        // {"firstname":"","lastname":"","username":"u1","outletname":""} when only
                        // username was sent.
                        listener.onResult("200", json.toString());
                    }else{
                        // A success reply without data is reported with code "201", not as an
                        // error.
                        listener.onResult("201", "Server not Responding!");
                    }
                } else {
                    listener.onResult(statuscode, statusMessage);
                }
            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            // Records the request together with the body that could not be handled.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest+" "+response));
            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
        }
        if (AppConstants.DEBUG) {
            Log.e(TAG, "Response  :: " + response);
        }
    }



    public void fetch(ResponseListener listener, String url, Map<String,String> params) {
        this.listener = listener;
        // Here lastRequest is set before the request is built, so the lambdas and any error report
        // already see it.
        lastRequest=url.toString() + params.toString();
        // Each request hands its reply to the listener of its own fetch, even when fetches overlap.
        Request<String> strReq = new JsonRequest(url, params, response -> { this.listener = listener; onResponse(response); },
                error -> { this.listener = listener; onErrorResponse(error); });

        if (AppConstants.DEBUG) {
            Log.e(TAG, url + params.toString());
        }

        // Zero retries and a zero multiplier: one try of 5 × 60000 = 300000 ms, after which a
        // timeout reaches onErrorResponse with no response and gives the generic message.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5 * 60000, 0, 0f));
        // The reply comes later through the lambdas above; nothing is returned.
        requestQueue.add(strReq);

    }

}
