/*
 * fastjson fills both fields; when absent from the JSON, key stays null and type stays 0.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RadarRedpack {
    @JSONField(name = "key")
    public String key;
    @JSONField(name = "type")
    public int type;
}
