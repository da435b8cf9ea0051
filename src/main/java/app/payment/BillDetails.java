package app.payment;

/**
 * Bill holder whose fields start null; amounts, dates and the two accept flags are all plain text
 * and are not parsed here.
 */
public class BillDetails extends BaseModel {
    /**
     * The first four string keys are all lowercase and differ from the field names in case, so
     * renaming a field does not change its key.
     */
    @xc.a_2
    @xc.c_2("billperiod")
    public String billPeriod;
    @xc.a_2
    @xc.c_2("billdate")
    public String billDate;
    @xc.a_2
    @xc.c_2("billnumber")
    public String billNumber;
    @xc.a_2
    @xc.c_2("customername")
    public String customerName;
    /**
     * From here on each key matches its field name exactly, so it must be edited by hand if the
     * field is renamed.
     */
    @xc.a_2
    @xc.c_2("maxBillAmount")
    public String maxBillAmount;
    @xc.a_2
    @xc.c_2("acceptPartPay")
    public String acceptPartPay;
    @xc.a_2
    @xc.c_2("acceptPayment")
    public String acceptPayment;
    @xc.a_2
    @xc.c_2("statusMessage")
    public String statusMessage;
    @xc.a_2
    @xc.c_2("billAmount")
    public String billAmount;
    @xc.a_2
    @xc.c_2("dueDate")
    public String dueDate;

    public String getAcceptPartPay() {
        return acceptPartPay;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillPeriod() {
        return billPeriod;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getMaxBillAmount() {
        return maxBillAmount;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setAcceptPartPay(String acceptPartPay) {
        this.acceptPartPay = acceptPartPay;
    }

    public void setAcceptPayment(String acceptPayment) {
        this.acceptPayment = acceptPayment;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillPeriod(String billPeriod) {
        this.billPeriod = billPeriod;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setMaxBillAmount(String maxBillAmount) {
        this.maxBillAmount = maxBillAmount;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
