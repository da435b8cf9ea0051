/*
 * Holds points in a transaction's life as String fields (createdAt, processedAt, expiresAt and
 * others), next to details such as amount, mobileNo, providerName, requestId, status and transId.
 * All of these are @Expose and start null. Each instance also owns a SimpleDateFormat and a
 * parsedDate slot, neither tagged @Expose. No method here uses them, so any parsing is done by
 * callers. scheduledAt and requestedAt have setters but no getters.
 */
package app.payment;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampRecord extends BaseModel {
    @Expose
    public String processedAt;
    @Expose
    public String receivedAt;
    @Expose
    public String createdAt;
    @Expose
    public String updatedAt;
    @Expose
    public String expiresAt;
    @Expose
    public String startedAt;
    @Expose
    public String endedAt;
    @Expose
    public String finishedAt;
    @Expose
    public String scheduledAt;
    @Expose
    public String requestedAt;
    @Expose
    public String amount;
    @Expose
    public String mobileNo;
    @Expose
    public String opTransId;
    @Expose
    public String providerName;
    @Expose
    public String requestId;
    @Expose
    public String status;
    /**
     * time is a separate String from the *At fields; nothing here ties it to any of them.
     */
    @Expose
    public String time;
    @Expose
    public String transId;
    /**
     * The pattern expects a four-digit year, month and day joined by hyphens, a literal T, then
     * 24-hour hours, minutes and seconds, with no zone or fraction. Parsing uses the JVM default
     * time zone and is lenient by default. parse stops after the seconds and ignores trailing
     * text, while input missing the seconds throws ParseException. SimpleDateFormat keeps mutable
     * state, so one instance must not be used by several threads at once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public Date parsedDate = null;


    public String getStartedAt() {
        return startedAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getEndedAt() {
        return endedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getProcessedAt() {
        return processedAt;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOpTransId() {
        return opTransId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTransId() {
        return transId;
    }


    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setRequestedAt(String requestedAt) {
        this.requestedAt = requestedAt;
    }

    public void setScheduledAt(String scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setEndedAt(String endedAt) {
        this.endedAt = endedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setProcessedAt(String processedAt) {
        this.processedAt = processedAt;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOpTransId(String opTransId) {
        this.opTransId = opTransId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
