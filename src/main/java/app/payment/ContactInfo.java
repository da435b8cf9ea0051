/*
 * Plain Gson model holding an email, a phone and a mobile number as @Expose Strings, with matching
 * getters and setters. No format is checked, and unset values stay null, which Gson's default
 * output omits.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class ContactInfo extends BaseModel {
    @Expose
    public String email;
    @Expose
    public String phone;
    @Expose
    public String mobile;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
