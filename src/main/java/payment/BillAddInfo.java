/*
 * Holds one name and value pair of strings, set through setters that only assign.
 */
package payment;

import app.payment.BaseModel;

public class BillAddInfo extends BaseModel {
    public String name;
    public String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
