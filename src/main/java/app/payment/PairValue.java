/*
 * Pairs a key with a value, both set by the only constructor. There are no setters, but the public
 * fields can still be reassigned directly.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class PairValue extends BaseModel {
    @Expose
    public String key;
    @Expose
    public String value;

    public PairValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
