/*
 * Summarises one transaction: its id and status code, plus String money figures that start at
 * "0.0". user and roleName start empty, so a fresh instance has no null field. The money fields
 * match those of TransactionAmounts, except this class adds settledAmount and lacks baseAmount,
 * currency and remarks. No method copies values between the two classes or derives one figure from
 * another. A Gson instance built with excludeFieldsWithoutExposeAnnotation skips every field here.
 */
package app.payment;

public class TransactionSummary extends BaseModel {
    /**
     * transactionId and statusCode start as "" rather than null, so isEmpty() can test for "not
     * yet set" without a null check, unless a setter later stores null.
     */
    public String transactionId = "";
    public String statusCode = "";
    /**
     * Figures stay text, so parse them before comparing. BigDecimal keeps the scale of its input:
     * new BigDecimal("0.0") and new BigDecimal("0.00") are unequal under equals but equal under
     * compareTo. Use compareTo for amounts.
     */
    public String totalAmount = "0.0";
    public String taxAmount = "0.0";
    public String feeAmount = "0.0";
    public String discountAmount = "0.0";
    public String netAmount = "0.0";
    public String cashback = "0.0";
    public String tip = "0.0";
    public String surcharge = "0.0";
    public String refundAmount = "0.0";
    /**
     * statusCode, refundAmount, settledAmount, user, roleName and the balance fields from
     * openingBal to diff have setters only and are read through the public fields.
     */
    public String settledAmount = "0.0";
    public String user = "";
    public String roleName = "";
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

    public String getSurcharge() {
        return surcharge;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCashback() {
        return cashback;
    }

    public String getTip() {
        return tip;
    }

    public String getTransactionId() {
        return transactionId;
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

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public void setSettledAmount(String settledAmount) {
        this.settledAmount = settledAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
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
