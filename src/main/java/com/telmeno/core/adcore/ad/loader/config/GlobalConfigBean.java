/*
 * The server's config is kept in public fields; adFrequencyConfig is null until it is set, so
 * readers must check it before reading enable.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ad core's global config as the server sends it: here its ad frequency-control switch.
 */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1: frequency control is on. */
        public int enable;
    }
}
