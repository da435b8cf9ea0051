package app.payment;

/**
 * Address holder whose ten fields all start null; nothing here joins or checks them.
 */
public class AddressInfo extends BaseModel {

    @xc.a_2
    public String line1 = null;
    @xc.a_2
    public String city = null;
    @xc.a_2
    public String state = null;
    @xc.a_2
    public String country = null;
    @xc.a_2
    public String landmark = null;
    @xc.a_2
    public String locality = null;
    @xc.a_2
    public String district = null;
    /**
     * The pincode is kept as text so leading zeros survive; stored as a number, 012345 would read
     * back as 12345.
     */
    @xc.a_2
    public String pincode = null;
    /**
     * addressType is free text, and no fixed set of values is checked here.
     */
    @xc.a_2
    public String addressType = null;
    /**
     * line2 is separate from line1 and may stay null while line1 is set.
     */
    @xc.a_2
    public String line2 = null;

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

    public void setState(String state) {
        this.state = state;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }
}
