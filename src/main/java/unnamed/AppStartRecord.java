/*
 * Start counts for the user, today and overall, plus an insert time, mapped from JSON by fastjson.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AppStartRecord {

    @JSONField(name = "userTodayAppStartCount")
    public int todayAppStartCount;

    @JSONField(name = "userTotalAppStartCount")
    public int totalAppStartCount;

    @JSONField(name = "insertTimeMiss")
    public long insertTimeMiss;
}
