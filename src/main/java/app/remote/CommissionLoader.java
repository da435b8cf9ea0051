/*
 * Fetches a provider commission list over Volley, parses it into groups of providers, each with
 * optional slab tiers, and publishes the result in a shared static field. fetch stores the
 * caller's listener and queues a request whose success and error lambdas restore that listener
 * before calling onResponse or onErrorResponse. It also records the URL and parameters for crash
 * reports and sets a long timeout. onResponse reports through the listener with tag COMM on
 * success and ERROR otherwise. onErrorResponse turns HTTP status codes into error messages and
 * reports every failure to Crashlytics.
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
import app.payment.ProviderGroup;
import app.payment.ProviderItem;
import app.payment.ResultHolder;
import prefs.AppPreferences;
import state.AppState;

/**
 * Loads provider groups with their commission rates into AppState.commissions; results go to the
 * callback of their own fetch.
 */
public class CommissionLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = CommissionLoader.class.getSimpleName();
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    public static CommissionLoader instance = null;
    /**
     * Holds the URL and parameter text of the latest fetch and is prefixed to every Crashlytics
     * report; it stays "blank" until the first fetch.
     */
    public String lastRequest = "blank";
    public Context context;
    /**
     * getInstance assigns it only when it creates the shared instance.
     */
    public static AppPreferences helper;

    public RequestQueue queue;
    /**
     * The listener that onResponse and onErrorResponse report to; fetch and the request lambdas
     * overwrite it just before a handler runs.
     */
    public ResponseListener callback;
    /**
     * Rebuilt on every reply. After a full parse, groups is the published list, while items and
     * slabs point at the last lists built inside the loops.
     */
    public List<ProviderGroup> groups;
    public List<ProviderItem> items;
    public List<ResultHolder> slabs;

    public CommissionLoader(Context context) {
        this.context = context;
        queue = NetFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Only the first call's context is kept; later calls return the existing object whatever
     * context they pass.
     */
    public static CommissionLoader getInstance(Context context) {
        if (instance == null) {
            instance = new CommissionLoader(context);
            helper = new AppPreferences(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Unlisted status codes, and errors with no response body, get the default message.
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


                // Logged only in debug builds, and only on the path that had a response body.
                if (AppConstants.DEBUG) Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);
            }
        } catch (Exception ex) {
            // Reached when anything in the try throws, including the listener itself, which then
            // receives a second, generic ERROR result.
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.MSG_GENERIC_ERROR);

        }
        // Runs for every error, after the listener has been told; the report carries whatever text
        // the latest fetch left in lastRequest.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {

            // These are reset before the empty check, so even an empty reply leaves these fields
            // as fresh empty lists.
            groups = new ArrayList<>();
            items = new ArrayList<>();
            slabs = new ArrayList<>();



            // Only these three exact strings count as empty; in that case AppState.commissions
            // keeps its previous value.
            if( response.equals("null") || response.equals("")
                    || response.equals("[]")){
                callback.onResult("ERROR", "Server not Responding!");
            }else{
                // the response is a bare array, wrap it so it can be read as a named field
                String jsonData = "{\"listview\":" + response + "}";

                // For example, [{...}] becomes {"listview":[{...}]}. A reply that is a JSON object
                // instead of an array makes getJSONArray throw, and the parse ends in the catch.
                JSONObject holder = new JSONObject(jsonData);
                JSONArray listview = holder.getJSONArray("listview");

                for(int i = 0; i < listview.length(); i++){
                    JSONObject object = listview.getJSONObject(i);

                    ProviderGroup group = new ProviderGroup();
                    // A fresh list per group, so no two groups share a provider list.
                    items = new ArrayList<>();
                    group.setProviderType(object.getString("providertype"));
                    group.setIcon(object.getString("icon"));
                    group.setProvidersCount(object.getInt("providerscount"));
                    JSONArray data = object.getJSONArray("data");
                    for(int j = 0; j < data.length(); j++){
                        JSONObject provider = data.getJSONObject(j);
                        ProviderItem item = new ProviderItem();
                        // A fresh list per provider. setSlabs is never called for a provider whose
                        // isslab is false, nor for one whose slab array is empty.
                        slabs = new ArrayList<>();
                        item.setProviderName(provider.getString("providername"));
                        item.setProviderCode(provider.getString("providercode"));
                        item.setPercent(provider.getBoolean("ispercent"));
                        item.setCommission(provider.getString("commission"));
                        item.setSlab(provider.getBoolean("isslab"));
                        item.setSlabCount(provider.getInt("slabcount"));

                        // The slab array is read only when isslab is true; a slab provider without
                        // that array throws and aborts the whole parse.
                        if(provider.getBoolean("isslab")){
                            JSONArray slab = provider.getJSONArray("slab");
                            for(int k = 0; k < slab.length(); k++){
                                JSONObject slabObject = slab.getJSONObject(k);
                                ResultHolder slabItem = new ResultHolder();
                                slabItem.setMin(slabObject.getInt("min"));
                                slabItem.setMax(slabObject.getInt("max"));
                                slabItem.setPercent(slabObject.getBoolean("ispercent"));
                                slabItem.setCommission(slabObject.getString("commission"));
                                slabs.add(slabItem);
                                // Called on every pass with the same list, so the item holds the
                                // complete list once the loop ends.
                                item.setSlabs(slabs);
                            }
                        }
                        items.add(item);
                        // Also repeated once per provider; a group with an empty data array never
                        // has setItems called.
                        group.setItems(items);
                    }
                    groups.add(group);
                }

                // Published only after every group has parsed; a missing key or wrong type throws
                // before this point and leaves the old value in place.
                AppState.commissions = groups;
                // The second argument is the literal text "null", not a null reference.
                callback.onResult("COMM", "null");
            }
        } catch (Exception ex) {
            // Both parse failures and exceptions from the listener land here, and the Crashlytics
            // report carries the raw reply.
            callback.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
            if (AppConstants.DEBUG) Log.e(TAG, ex.toString());
        }
        if (AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
    }

    /***
     * Method to fetch from remote server
     */
    public void fetch(ResponseListener callback, String url, Map<String, String> params) {
        // Cleared before every request is sent; nothing in this class sets it again.
        AppState.commissionState = null;
        this.callback = callback;
        // Each request hands its reply to the callback of its own fetch, even when fetches overlap.
        Request<String> request = new JsonRequest(url, params, response -> { this.callback = callback; onResponse(response); },
                error -> { this.callback = callback; onErrorResponse(error); });

        if (AppConstants.DEBUG) Log.e(TAG, url.toString() + params.toString());
        // Overwritten on each call, so with overlapping fetches an error report carries the URL
        // that was fetched last.
        lastRequest = url.toString() + params.toString();

        // Timeout is 5 × 60 × 1000 = 300000 ms with one retry; with backoff 1.0, Volley grows the
        // retry's timeout by 300000 to 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5 * 60 * 1000,
                1,
                1.0f
        ));

        queue.add(request);
    }
}
