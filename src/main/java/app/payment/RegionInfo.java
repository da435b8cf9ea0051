/*
 * Plain Gson model for a region's code and name plus a country code. The three @Expose String
 * fields start null and have simple getters and setters; nothing ties countryCode to regionCode.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class RegionInfo extends BaseModel {
    @Expose
    public String regionCode;
    @Expose
    public String regionName;
    @Expose
    public String countryCode;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
