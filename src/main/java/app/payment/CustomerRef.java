package app.payment;

/**
 * Customer reference; customerId, customerCode and customerGroup all start null and are stored
 * unchecked, so any of them may be null.
 */
public class CustomerRef extends BaseModel {
    @xc.a_2
    public String customerId;
    @xc.a_2
    public String customerCode;
    @xc.a_2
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
