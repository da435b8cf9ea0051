package app.payment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every time field is plain text that starts null; none is checked against dateFormat when set.
 */
public class TimestampRecord extends BaseModel {
    @xc.a_2
    public String processedAt;
    @xc.a_2
    public String receivedAt;
    @xc.a_2
    public String createdAt;
    @xc.a_2
    public String updatedAt;
    @xc.a_2
    public String expiresAt;
    @xc.a_2
    public String startedAt;
    @xc.a_2
    public String endedAt;
    @xc.a_2
    public String finishedAt;
    @xc.a_2
    public String scheduledAt;
    /**
     * scheduledAt and requestedAt have setters but are read through the public fields.
     */
    @xc.a_2
    public String requestedAt;
    /**
     * The pattern has no zone or fraction of a second, so parsing uses the default time zone. Each
     * instance creates its own formatter, which is lenient by default.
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

}
