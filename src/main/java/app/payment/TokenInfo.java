/*
 * Plain Gson model pairing a token with its expiry. Both are @Expose Strings that start null and
 * have a getter and a setter.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class TokenInfo extends BaseModel {
    @Expose
    public String token = null;
    /**
     * Stored as given; nothing here checks the expiry against the clock.
     */
    @Expose
    public String expiry = null;

    public String getExpiry() {
        return expiry;
    }

    public String getToken() {
        return token;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
