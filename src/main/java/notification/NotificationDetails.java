/*
 * Holds one notification's id, message, timestamp and display text as strings, set through setters
 * that only assign the public fields.
 */
package notification;

import app.payment.BaseModel;

public class NotificationDetails extends BaseModel {
    public String id;
    public String message;
    public String timestamp;
    /**
     * Set independently of message; nothing here builds it from the other fields.
     */
    public String displayText;

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
