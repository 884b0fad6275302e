/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for the thirteen flags.
 * Every flag starts false, so a new LogConfig has every log flag off.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import lombok.Data;

/** Which logs the ad SDK writes. */
@Data
public class LogConfig {
    private boolean userTagEnabled;
    private boolean adStatUploadTagEnabled;
    private boolean adStatistLogEnabled;
    private boolean recordAdShowCountEnabled;
    private boolean adLoadEnabled;
    private boolean highEcpmEnabled;
    private boolean netRequestEnabled;
    private boolean innerSensorsDataEnabled;
    private boolean windControlEnabled;
    private boolean behaviorEnabled;
    private boolean adSourceEnabled;
    private boolean pushEnabled;
    private boolean adLoaderInterceptEnabled;
}
