package ekomodel;

import app.payment.BaseModel;

public class EkoTransaction extends BaseModel {
    public String accountNumber;
    public String amount;
    public String bank;
    public String ifsc;
    public String opTxnId;
    public String status;
    public String transactionId;
    public String timestamp;

    public String a() {
        return accountNumber;
    }

    public String b() {
        return amount;
    }

    public String c() {
        return bank;
    }

    public String d() {
        return ifsc;
    }

    public String e() {
        return opTxnId;
    }

    public String f() {
        return status;
    }

    public String g() {
        return transactionId;
    }

    public String h() {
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
