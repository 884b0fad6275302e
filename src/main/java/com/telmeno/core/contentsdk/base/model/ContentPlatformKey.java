/*
 * The credential record for one content platform. PlatformKeyStore stores it as JSON and uses the
 * caller's default wherever a field is null or empty.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 一个内容平台的应用密钥
 */
public class ContentPlatformKey {
    public String appId;
    public String appKey;
    public String appPartner;
    public String appSecureKey;
    public String appWebKey;
    public String platform;
    public String platformType;
}
