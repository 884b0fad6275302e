/*
 * Lombok generates getters, setters, equals, hashCode and toString for both beans; AdLoader reads
 * the item's id, type, style and property through them.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

import lombok.Data;

/** The ad sources configured for an ad position, in the order they are tried. */
@Data
public class PositionConfigBean {
    private String adPositionId;
    private List<PositionConfigItem> adConfig;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;

    /**
     * One ad source of a position: its network, ad id, type, style and property ({@link #PROPERTY_BIDDING} marks a
     * bidding unit).
     */
    @Data
    public static class PositionConfigItem {
        /**
         * AdLoader copies property from the item unchanged and uses 0 when it has no item.
         */
        public static final int PROPERTY_BIDDING = 5;
        private String adPlatform;
        private String adId;
        private int adType;
        private int adPositionType;
        private int adStyle;
        private boolean useIcon;
        private int property;
    }
}
