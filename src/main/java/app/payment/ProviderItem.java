/*
 * Describes one provider with its commission and an optional list of slabs, all set through
 * setters that only assign.
 */
package app.payment;

import java.util.List;

public class ProviderItem extends BaseModel {
    public String providerName;
    public String providerCode;
    /**
     * A flag stored beside commission, which stays a string; this class does no arithmetic with
     * either.
     */
    public boolean percent;
    public String commission;
    public boolean slab;
    /**
     * Set independently of slabs, so it can differ from slabs.size(), and slabs stays null until
     * setSlabs runs.
     */
    public int slabCount;
    public List<ResultHolder> slabs;

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setSlab(boolean slab) {
        this.slab = slab;
    }

    public void setSlabCount(int slabCount) {
        this.slabCount = slabCount;
    }

    public void setSlabs(List<ResultHolder> slabs) {
        this.slabs = slabs;
    }
}
