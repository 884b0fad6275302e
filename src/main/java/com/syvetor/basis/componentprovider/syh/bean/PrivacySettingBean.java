/*
 * Implementing Serializable is what lets the bean be put into the Intent as an extra. Every flag
 * starts false, so a new bean shows no row. userDataList sits with the row flags without the show
 * prefix.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import java.io.Serializable;

/** Which rows the privacy settings page shows; handed to it in its Intent. */
public class PrivacySettingBean implements Serializable {
    public boolean showPrivacy;
    public boolean showUserTerm;
    public boolean showSDKList;
    public boolean showPermission;
    public boolean showRollback;
    public boolean showFeedback;
    public boolean showLogoutAccount;
    public boolean showPushMessage;
    public boolean userDataList;
}
