/*
 * Keeps the caller's map and returns it from getParams whenever Volley builds the request body.
 */
package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request that POSTs its params as a form.
 */
public class JsonRequest extends StringRequest {

    public final Map<String, String> params;

    public JsonRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Always POST; the body comes from getParams, not from the url.
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
