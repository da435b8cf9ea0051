package app.payment;

/**
 * Card holder whose fields all start null and are stored as given.
 */
public class CardInfo extends BaseModel {
    @xc.a_2
    public String cardNumber = null;
    @xc.a_2
    public String cardHolder = null;
    @xc.a_2
    public String cardExpiry = null;
    @xc.a_2
    public String cardBrand = null;
    @xc.a_2
    public String cardCvv = null;
    /**
     * cardToken is held apart from cardNumber; setting one does not clear or change the other.
     */
    @xc.a_2
    public String cardToken = null;
    @xc.a_2
    public String cardIssuer = null;
    /**
     * cardLast4 is never derived from cardNumber. Setting a number ending in 4242 leaves cardLast4
     * null until setCardLast4 runs.
     */
    @xc.a_2
    public String cardLast4 = null;
    @xc.a_2
    public String cardLabel = null;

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
}
