/*
 * Plain Gson model for a customer reference: id, code and group as @Expose Strings. Each has a
 * getter and a setter that only read or assign, so values are stored exactly as given and stay
 * null until set.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class CustomerRef extends BaseModel {
    @Expose
    public String customerId;
    @Expose
    public String customerCode;
    @Expose
    public String customerGroup;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerGroup() {
        return customerGroup;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerGroup(String customerGroup) {
        this.customerGroup = customerGroup;
    }
}
