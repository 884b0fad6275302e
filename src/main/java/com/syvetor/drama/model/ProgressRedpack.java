/*
 * fastjson fills the annotated fields from the keys named on them, and fills totalAmount,
 * progressInfo and balances by their field names. Missing keys leave numbers at 0 and objects
 * null.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProgressRedpack {
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "dramaId")
    public int dramaId;
    @JSONField(name = "adPosition")
    public int adPosition;
    @JSONField(name = "progress")
    public RedEnvelopeProgress progress;
    public double totalAmount;
    public ProgressInfo progressInfo;

    public static class ProgressInfo {
        public List<Double> values;
    }

    public static class RedEnvelopeProgress {
        @JSONField(name = "current")
        public int current;
        @JSONField(name = "total")
        public int total;
        @JSONField(name = "animationTimes")
        public int animationTimes;
        public List<Double> balances;
    }
}
