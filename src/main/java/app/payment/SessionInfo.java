/*
 * Plain Gson model for a session: id, token and expiry as @Expose Strings that start null, each
 * with a getter and a setter.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class SessionInfo extends BaseModel {
    @Expose
    public String sessionId;
    @Expose
    public String sessionToken;
    /**
     * The expiry is stored as text; nothing in this class compares it with the current time.
     */
    @Expose
    public String sessionExpiry;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionExpiry() {
        return sessionExpiry;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSessionExpiry(String sessionExpiry) {
        this.sessionExpiry = sessionExpiry;
    }
}
