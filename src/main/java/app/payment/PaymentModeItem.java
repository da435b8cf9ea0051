/*
 * Adds a string id to PaymentMode; AppPreferences.saveList stores lists of these as JSON.
 */
package app.payment;

public class PaymentModeItem extends PaymentMode {
    public String id;

    public void setId(String id) {
        this.id = id;
    }
}
