// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler): named as a type only.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPIEventHandler {
}
