/*
 * Plain Gson model for a merchant's id, name and type. Each is an @Expose String with a getter and
 * a setter, and a value left null is dropped from Gson's default output.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class MerchantInfo extends BaseModel {
    @Expose
    public String merchantId;
    @Expose
    public String merchantName;
    @Expose
    public String merchantType;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }
}
