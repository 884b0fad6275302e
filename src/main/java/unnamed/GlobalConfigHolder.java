/*
 * Wraps one GlobalConfigBean and answers whether its ad frequency control is switched on.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }

    /**
     * 是否开启频控
     */
    public boolean isFrequencyControlEnabled() {
        // Only an enable value of exactly 1 counts as on. A null config or null frequency config
        // gives false instead of throwing.
        return getConfig() != null && getConfig().adFrequencyConfig != null
                && getConfig().adFrequencyConfig.enable == 1;
    }
}
