/*
 * Holds one reward entry as strings: user, amount awarded, description, scheme name, timestamp and
 * parent.
 */
package payment;

import app.payment.BaseModel;

public class RewardDetails extends BaseModel {
    public String user;
    /**
     * A string, so any total or comparison needs parsing first.
     */
    public String awardedAmount;
    public String description;
    public String schemeName;
    public String timestamp;
    public String parent;

    public void setUser(String user) {
        this.user = user;
    }

    public void setAwardedAmount(String awardedAmount) {
        this.awardedAmount = awardedAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
