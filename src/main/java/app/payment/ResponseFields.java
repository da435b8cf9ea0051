/*
 * Gathers a response's outcome into String fields that never start null. Text fields begin as "",
 * success as "false", and retryCount and pageCount as "0". None carries @Expose, so a Gson
 * instance built with excludeFieldsWithoutExposeAnnotation skips them all, while default Gson maps
 * them by field name. Flags and counts stay text, so callers must convert them.
 */
package app.payment;

public class ResponseFields extends BaseModel {
    public String status = "";
    public String message = "";
    public String transactionId = "";
    public String errorCode = "";
    public String authCode = "";
    public String responseTime = "";
    /**
     * Boolean.parseBoolean turns the default "false" into false. It also returns false for any
     * text other than a case-insensitive "true", so "yes" or "1" read as false when parsed that
     * way.
     */
    public String success = "false";
    public String signature = "";
    /**
     * Both counters start as "0", so Integer.parseInt yields 0 before any setter runs. A
     * non-numeric value set later makes it throw NumberFormatException. Both have setters but no
     * getters.
     */
    public String retryCount = "0";
    public String pageCount = "0";
    public String balance = "";
    /**
     * balance and dmrBalance are separate values with their own accessors; nothing here keeps them
     * related.
     */
    public String dmrBalance = "";
    public String name = "";
    public String userName = "";

    public String getTransactionId() {
        return transactionId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

    public String getDmrBalance() {
        return dmrBalance;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDmrBalance(String dmrBalance) {
        this.dmrBalance = dmrBalance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
