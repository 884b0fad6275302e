/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these flags;
 * Serializable lets the bean be put in an Intent or Bundle as an extra.
 */
package com.telmeno.core.support.functions.setting;

import java.io.Serializable;

import lombok.Data;

/**
 * Which rows the privacy settings page shows.
 */
@Data
public class SettingBean implements Serializable {
    private boolean showPrivacy;
    private boolean showUserTerm;
    private boolean showSDKList;
    private boolean showPermission;
    private boolean showRollback;
    private boolean showFeedback;
    private boolean showLogoutAccount;
    private boolean showPushMessage;
    private boolean userDataList;
}
