/*
 * Configuration bean filled by fastjson. Each field binds to the JSON key in its annotation, and
 * several of those keys differ from the Java names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class GameConfig {
    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;
    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlHead;
    @JSONField(name = "isDelayLoad")
    public boolean delayLoad;
    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;
    @JSONField(name = "isCloseAd")
    public boolean closeAd;
    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;
    @JSONField(name = "openKeepAlive")
    public boolean keepAlive;
    @JSONField(name = "openOuterAd")
    public boolean outerAd;
    /**
     * Stays -1 when the JSON omits this key.
     */
    @JSONField(name = "backAdInterval")
    public int backAdInterval = -1;
}
