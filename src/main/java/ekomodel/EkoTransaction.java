/*
 * Holds one transfer record as strings: account number, amount, bank, ifsc, status, transactionId,
 * opTxnId and timestamp. Plain getters and setters read and write the public fields with no
 * checks.
 */
package ekomodel;

import app.payment.BaseModel;

public class EkoTransaction extends BaseModel {
    public String accountNumber;
    /**
     * Kept as text, so sums or comparisons need parsing first.
     */
    public String amount;
    public String bank;
    public String ifsc;
    public String opTxnId;
    public String status;
    public String transactionId;
    /**
     * Stored as received, with no parsing or format check.
     */
    public String timestamp;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getOpTxnId() {
        return opTxnId;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setOpTxnId(String opTxnId) {
        this.opTxnId = opTxnId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
