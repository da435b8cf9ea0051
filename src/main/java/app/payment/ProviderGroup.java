/*
 * Groups ProviderItem entries under one provider type with an icon.
 */
package app.payment;

import java.util.List;

public class ProviderGroup extends BaseModel {
    public String providerType;
    public String icon;
    /**
     * Set on its own by setProvidersCount, so nothing here keeps it equal to items.size(), and
     * items stays null until setItems runs.
     */
    public int providersCount;
    public List<ProviderItem> items;

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setProvidersCount(int providersCount) {
        this.providersCount = providersCount;
    }

    public void setItems(List<ProviderItem> items) {
        this.items = items;
    }
}
