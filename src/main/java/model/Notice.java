/*
 * Holds a message and its type; AppPreferences.saveNotices writes lists of these as Gson JSON,
 * using these field names as keys.
 */
package model;

import app.payment.BaseModel;

public class Notice extends BaseModel {
    public String message;
    public String type;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
