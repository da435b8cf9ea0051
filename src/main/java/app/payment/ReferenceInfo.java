/*
 * Plain Gson model for a reference: id, type and free-text note as @Expose Strings. They start
 * null, and getters and setters read or assign them with no checks.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class ReferenceInfo extends BaseModel {
    @Expose
    public String referenceId;
    @Expose
    public String referenceType;
    @Expose
    public String referenceNote;

    public String getReferenceId() {
        return referenceId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getReferenceNote() {
        return referenceNote;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceNote(String referenceNote) {
        this.referenceNote = referenceNote;
    }
}
