/*
 * Records a transaction's status and related details as String fields that all start null and
 * carry no @Expose. The details include codes, messages, ids, user, payment mode, amount, bank and
 * account number. Getters cover only the status, error, response, txnId, txnStatus and description
 * fields; the rest, such as amt, bankId and accountNumber, have setters only. No method derives or
 * checks a value, so statusCode, responseCode and txnStatus can disagree when set separately.
 */
package app.payment;

public class StatusRecord extends BaseModel {
    /**
     * Gson's default settings leave null fields out of the output, so a record with only a few
     * setters called serializes to just those keys.
     */
    public String statusFlag = null;
    public String statusCode = null;
    public String statusText = null;
    public String errorCode = null;
    public String errorMessage = null;
    public String responseCode = null;
    public String responseMessage = null;
    public String txnId = null;
    /**
     * lastUpdated and timestamp are separate Strings; neither is parsed or set automatically.
     */
    public String lastUpdated = null;
    public String description = null;
    public String txnStatus = null;
    public String prId = null;
    public String userName = null;
    public String name = null;
    public String paymentMode = null;
    /**
     * paymentMode and paymentModeId are independent; setting one does not change the other.
     */
    public String paymentModeId = null;
    public String timestamp = null;
    public String type = null;
    /**
     * The amount is text. Double.parseDouble on it throws NullPointerException while it is still
     * null and NumberFormatException on non-numeric text.
     */
    public String amt = null;
    public String bankId = null;
    public String bank = null;
    public String accountNumber = null;

    public String getStatusFlag() {
        return statusFlag;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setPrId(String prId) {
        this.prId = prId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentModeId(String paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
