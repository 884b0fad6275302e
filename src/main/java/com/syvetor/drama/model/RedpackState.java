/*
 * fastjson fills both fields; a field absent from the JSON stays null, so readers check each one
 * before use.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

/** The red packet the player offers now: a progress one or a radar one */
public class RedpackState {
    @JSONField(name = "progressRedpackBean")
    public ProgressRedpack progressRedpackBean;
    @JSONField(name = "radarRedpackBean")
    public RadarRedpack radarRedpackBean;
}
