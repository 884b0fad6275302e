// Stand-in for the GDT ad SDK (not served by any registry): a self-rendered ad (the stand-in never hands one out).
package com.qq.e.ads.nativ;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgList();

    String getButtonText();

    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    Map<String, Object> getExtraInfo();

    AppMiitInfo getAppMiitInfo();

    void resume();

    void destroy();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);

    interface AppMiitInfo {
        String getAuthorName();

        String getVersionName();

        String getPrivacyAgreement();

        String getPermissionsUrl();
    }
}
