/*
 * Lombok's @Data gives both fields getters and setters; extraData can hold any object.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/** The label and extra data reported with an ad impression. */
@Data
public class AdShowExtra {
    private String label;
    private Object extraData;
}
