/*
 * Two public strings: the content type and a parameter for the request.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** A request for the news channels of a content type. */
public class ChannelRequest {
    public String type;
    public String param;
}
