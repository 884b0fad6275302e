/*
 * Holds the values gathered for one ad load and show as plain fields, grouped by type. Lombok's
 * @Data generates a getter and setter for each field, plus equals, hashCode and toString over
 * them. Nothing here computes a value: callers fill the fields and read them back. Only the two
 * vAdPos getters are written by hand, to fix their names.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

import lombok.Data;

/** What the ad core records about one ad load and show, sent by the statistics reporter. */
@Data
public class StatisticsAdBean extends BaseStatisticsBean {
    private String adAppDeveloperName, adAppName, adAppPackageName, adDesc, adTitle, adReflectionAbnormalClassName, csjRequestId, placementRequestId;
    private long adClickTake, adCloseTake, adImpressingTake, adImpressionTake, adRequestTake, adRewardCloseTake, adRewardTake, startRequestTime, finishRequestTime, s2SRequestMaterialTake, s2SRequestPriceTake, cacheTake;
    private double adEcpm, adEcpmReveal, adPoolCachePlacementEcpm, cachePlacementEcpm, currentPlacementEcpm, trueEcpm, bidPrice;
    /**
     * Boxed, so these start null and stay null until set, unlike the double fields above, which
     * start at 0.
     */
    private Double cachePrice, promotionPrdEcpm;
    private String adError, adFromId, adModule, adModuleName, adPosDbId, adPosId, adPosName, adPositionId, adPositionName, adPositionTypeName, adSdkVersionName, adStyleName, aderIds, adpoolAdposId, advertiser, autoStrategyVersion, bidRange, bidSourceId, cachePlacementId, cachePoolStrWhenAdShow, cacheSourceId, configResultMessage, crowdId, currentPlacementId, currentSourceId, ecpmLimit, fetchLocalStgReason, fillAdpos, limitStg, mSessionId, mediation, mediationId, placementId, positionId, predictEcpm, predictId, reqSessionId, sessionId, sourceId, sourceSessionId, stgId, stgName, stgType, wtfRange, adSource, adSourceId, adSourceName, adType, adPlatform, bidType, vAdPosId, vAdPosName;
    private int adMode, adPositionType, adSdkVersionCode, adStyle, autoConfigWtfCount, autoStrategyType, bidLevel, cachePlacementPriority, configResultCode, configWtfFillCount, currentPlacementPriority, fillCount, fillType, impressionOrder, impressionType, limitType, loadMode, preloadType, priority, showLimit, stratifyBestWaiting, targetAdWorkerHashCode, todayImpTimes, totalImpTimes, unitRequestNum, unitRequestType, weight, wtfLevel;
    /**
     * Boxed like the two prices above: null until set, so an unset value can be told apart from
     * false.
     */
    private Boolean hasAutoConfig, isCilckSame, isSameResource, isShowWithView;
    private boolean install, openShare, predict, singleAdOpenShare, sourceRequestUpload, useLocalStg;
    private List<String> limitAdId, limitPlatform;
    private JSONObject eventDataJsonObject;

    /**
     * Written by hand because Lombok skips its own getter when a method of the same name, ignoring
     * case, already exists, and it would have named this getVAdPosId; this keeps the field's
     * lowercase v.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    /**
     * Hand-written for the same reason as getvAdPosId.
     */
    public String getvAdPosName() {
        return vAdPosName;
    }
}
