/*
 * Maps a JSON object with owner, isMatch and testName onto fields through fastjson annotations,
 * and renders them in toString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * 业务测试分支命中信息结构
 */
public class TestMatchInfo {

    @JSONField(name = "owner")
    public String owner;

    /**
     * 当前设备在该测试下的命中状态
     */
    @JSONField(name = "isMatch")
    public int matched;

    /**
     * 测试名称
     */
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        // Joins decoded literals with the fields; owner and testName are each followed by a single
        // quote, and the text ends with '}'.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + matched + StringDecoder.decode(new byte[]{},
                new byte[]{}) + owner + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' + '}';
    }
}
