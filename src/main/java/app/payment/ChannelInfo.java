/*
 * Plain Gson model for a channel's id, name and type. It has three @Expose String fields that
 * start null, each with a getter and a setter that do no checking.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class ChannelInfo extends BaseModel {
    @Expose
    public String channelId;
    @Expose
    public String channelName;
    @Expose
    public String channelType;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
