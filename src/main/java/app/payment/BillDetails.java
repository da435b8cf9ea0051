/*
 * Maps a bill lookup response onto Java fields. Each field is tagged @Expose and given an explicit
 * JSON key through @SerializedName. Gson matches the keys named in the annotations, not the Java
 * field names, and all values, amounts included, stay Strings. Accessors are plain reads and
 * writes with no conversion.
 */
package app.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetails extends BaseModel {
    /**
     * The key is all lower case: JSON "billperiod" fills billPeriod. A payload that sends
     * "billPeriod" leaves this field null, because Gson matches names exactly. The same holds for
     * billdate, billnumber and customername below.
     */
    @Expose
    @SerializedName("billperiod")
    public String billPeriod;
    @Expose
    @SerializedName("billdate")
    public String billDate;
    @Expose
    @SerializedName("billnumber")
    public String billNumber;
    @Expose
    @SerializedName("customername")
    public String customerName;
    /**
     * This key equals the field name, so under Gson's default naming policy the annotation changes
     * nothing. It still pins the key if a different FieldNamingPolicy is configured. The same
     * holds for the remaining fields.
     */
    @Expose
    @SerializedName("maxBillAmount")
    public String maxBillAmount;
    @Expose
    @SerializedName("acceptPartPay")
    public String acceptPartPay;
    /**
     * acceptPayment has a setter but no getter, unlike acceptPartPay, so callers read it from the
     * public field.
     */
    @Expose
    @SerializedName("acceptPayment")
    public String acceptPayment;
    @Expose
    @SerializedName("statusMessage")
    public String statusMessage;
    /**
     * Amounts arrive as text, so parse billAmount and maxBillAmount before comparing them.
     * Compared as Strings they order by character: "90".compareTo("100") is positive, so 90 would
     * look larger than 100.
     */
    @Expose
    @SerializedName("billAmount")
    public String billAmount;
    @Expose
    @SerializedName("dueDate")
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
