/*
 * Collects the fields of an outgoing bill request as @Expose String fields that start null. These
 * include identifiers, merchant and customer codes, currency, channel, version, signature,
 * timestamp, language and return URL. Whatever builds the request fills them through setters, and
 * Gson's default output omits any left null. No field is derived from another; signature and
 * timestamp hold whatever the caller assigns.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class BillRequest extends BaseModel {
    /**
     * requestId is the only field with a setter but no getter, so it is read through the public
     * field.
     */
    @Expose
    public String requestId = null;
    @Expose
    public String merchantCode = null;
    @Expose
    public String customerId = null;
    @Expose
    public String orderId = null;
    @Expose
    public String currency = null;
    @Expose
    public String channel = null;
    @Expose
    public String source = null;
    @Expose
    public String version = null;
    /**
     * Nothing in this class computes or checks the signature; it is stored exactly as set.
     */
    @Expose
    public String signature = null;
    @Expose
    public String timestamp = null;
    @Expose
    public String language = null;
    @Expose
    public String returnUrl = null;

    public String getCustomerId() {
        return customerId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getLanguage() {
        return language;
    }

    public String getSource() {
        return source;
    }

    public String getVersion() {
        return version;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChannel() {
        return channel;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSignature() {
        return signature;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
