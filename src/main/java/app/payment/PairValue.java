package app.payment;

/**
 * Set once through the constructor; both fields stay public and accept null.
 */
public class PairValue extends BaseModel {
    @xc.a_2
    public String key;
    @xc.a_2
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
