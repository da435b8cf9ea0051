/*
 * Holds a result in wrapper-typed fields, so every field, success and count included, is null
 * until set. Unboxing a null field into a primitive throws NullPointerException. The class does
 * not extend BaseModel and has no Gson annotations.
 */
package app.payment;

public class ResultHolder {
    public String message;
    public Boolean success;
    public Integer count;
    public Integer code;
    public Integer min;
    public Integer max;
    public Boolean percent;
    public String commission;

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * setMin, setMax and setPercent take primitives and autobox them, so these setters can never
     * reset a field to null. min, max, percent and commission have no getters.
     */
    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
