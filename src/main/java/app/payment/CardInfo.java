/*
 * Holds card data and a group of payment fields (credit, debit, balance, tranId, timestamp,
 * paymentMode, paymentBy) in one flat Gson model. Every field is an @Expose String that starts
 * null. Card fields have getters and setters, except cardExpiry, which has only a setter. The
 * payment fields have setters only and are read through the public fields. No method checks
 * formats or lengths.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class CardInfo extends BaseModel {
    @Expose
    public String cardNumber = null;
    @Expose
    public String cardHolder = null;
    @Expose
    public String cardExpiry = null;
    @Expose
    public String cardBrand = null;
    @Expose
    public String cardCvv = null;
    @Expose
    public String cardToken = null;
    @Expose
    public String cardIssuer = null;
    /**
     * cardLast4 is stored separately from cardNumber. Setting cardNumber does not update it, so
     * the two hold only what callers assign to each.
     */
    @Expose
    public String cardLast4 = null;
    @Expose
    public String cardLabel = null;
    /**
     * Amounts and balances are Strings that the reader must parse. They stay null until set, so
     * parsing an unset one throws.
     */
    @Expose
    public String credit = null;
    @Expose
    public String debit = null;
    @Expose
    public String userId = null;
    @Expose
    public String balance = null;
    @Expose
    public String paymentInfo = null;
    @Expose
    public String tranId = null;
    @Expose
    public String timestamp = null;
    @Expose
    public String paymentMode = null;
    @Expose
    public String paymentBy = null;

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardLast4() {
        return cardLast4;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardLast4(String cardLast4) {
        this.cardLast4 = cardLast4;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentBy(String paymentBy) {
        this.paymentBy = paymentBy;
    }
}
