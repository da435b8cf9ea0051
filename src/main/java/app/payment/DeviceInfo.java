/*
 * Plain Gson model describing a device by id, model and operating system. The three @Expose String
 * fields start null and are read and written through simple accessors, with no validation.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class DeviceInfo extends BaseModel {
    @Expose
    public String deviceId;
    @Expose
    public String deviceModel;
    @Expose
    public String deviceOs;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }
}
