/*
 * Holds a transaction's money figures as Strings that start at "0.0". The text fields currency,
 * remarks, user and roleName start empty, so no field is null on a new instance. None carries
 * @Expose, so a Gson instance built with excludeFieldsWithoutExposeAnnotation skips every field.
 * No method computes one figure from another; totalAmount, netAmount and the balance fields hold
 * only what callers set.
 */
package app.payment;

public class TransactionAmounts extends BaseModel {
    public String currency = "";
    public String remarks = "";
    /**
     * With the "0.0" default, Double.parseDouble returns 0.0 for any amount never set, so unset
     * fields can be summed without null checks. A setter that stores null or non-numeric text
     * makes that parse throw.
     */
    public String baseAmount = "0.0";
    public String taxAmount = "0.0";
    public String feeAmount = "0.0";
    public String discountAmount = "0.0";
    /**
     * Parsed as doubles, "0.1" plus "0.2" gives 0.30000000000000004. Sums of these figures need
     * rounding or BigDecimal to match two-decimal amounts.
     */
    public String totalAmount = "0.0";
    public String netAmount = "0.0";
    public String cashback = "0.0";
    public String tip = "0.0";
    public String surcharge = "0.0";
    public String refundAmount = "0.0";
    public String user = "";
    public String roleName = "";
    /**
     * The balance fields from openingBal to diff have setters but no getters and are read through
     * the public fields. refundAmount, surcharge, currency, remarks, user and roleName also lack
     * getters.
     */
    public String openingBal = "0.0";
    public String addBalance = "0.0";
    public String balTransfer = "0.0";
    public String addOldRefund = "0.0";
    public String commission = "0.0";
    public String totalRecharge = "0.0";
    public String closingBalance = "0.0";
    public String expectedClosing = "0.0";
    public String diff = "0.0";

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getTip() {
        return tip;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getCashback() {
        return cashback;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setOpeningBal(String openingBal) {
        this.openingBal = openingBal;
    }

    public void setAddBalance(String addBalance) {
        this.addBalance = addBalance;
    }

    public void setBalTransfer(String balTransfer) {
        this.balTransfer = balTransfer;
    }

    public void setAddOldRefund(String addOldRefund) {
        this.addOldRefund = addOldRefund;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public void setExpectedClosing(String expectedClosing) {
        this.expectedClosing = expectedClosing;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }
}
