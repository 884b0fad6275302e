/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): drama lists, drama pages, news pages and the draw feed. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {

    void requestAllDrama(int page, int count, boolean sortByNew, DramaCallback callback);

    void requestDrama(List<Long> dramaIds, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    interface DramaCallback {

        void onError(int code, String message);

        void onSuccess(List<DPDrama> dramas, Map<String, Object> info);
    }
}
