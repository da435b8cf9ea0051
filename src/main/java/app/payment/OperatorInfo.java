/*
 * Plain Gson model for an operator's id, name and code. The three @Expose String fields start
 * null, and their accessors read or assign them with no checks or conversion.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class OperatorInfo extends BaseModel {
    @Expose
    public String operatorId;
    @Expose
    public String operatorName;
    @Expose
    public String operatorCode;

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }
}
