/*
 * Carries a postal address and a group of payment and user fields (credit, debit, balance, tranId,
 * paymentMode and others) in one flat Gson model. Every field is an @Expose String that starts as
 * null. Setters assign one field each, with no validation. Getters exist only for the address
 * fields other than state; the payment and user fields have setters only and are read through the
 * public fields.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class AddressInfo extends BaseModel {

    /**
     * Every field starts null, and Gson's default output leaves out null fields. A serialized
     * instance therefore carries only the keys that setters or deserialization have filled.
     */
    @Expose
    public String line1 = null;
    @Expose
    public String city = null;
    @Expose
    public String state = null;
    @Expose
    public String country = null;
    @Expose
    public String landmark = null;
    @Expose
    public String locality = null;
    @Expose
    public String district = null;
    @Expose
    public String pincode = null;
    @Expose
    public String addressType = null;
    @Expose
    public String line2 = null;
    /**
     * Money-like values here are Strings, so callers must parse them before any arithmetic.
     * Double.parseDouble throws NullPointerException on a value still null and
     * NumberFormatException on non-numeric text.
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
    public String userName = null;
    @Expose
    public String firstName = null;

    public String getCountry() {
        return country;
    }

    public String getLine1() {
        return line1;
    }

    public String getCity() {
        return city;
    }

    public String getLine2() {
        return line2;
    }

    public String getPincode() {
        return pincode;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocality() {
        return locality;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * state has a setter but no getter, so it is read only through the public field.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
