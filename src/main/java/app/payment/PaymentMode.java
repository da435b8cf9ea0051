/*
 * Describes how a payment is made. paymentMode defaults to "IMPS"; bankCode, cardType, walletName
 * and upiId default to empty strings, so none is null on a new instance. None is tagged @Expose,
 * so a Gson instance built with excludeFieldsWithoutExposeAnnotation skips all five. paymentMode
 * and cardType have setters but no getters.
 */
package app.payment;

public class PaymentMode extends BaseModel {
    public String paymentMode = "IMPS";
    public String bankCode = "";
    public String cardType = "";
    public String walletName = "";
    public String upiId = "";

    public String getWalletName() {
        return walletName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getUpiId() {
        return upiId;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

}
