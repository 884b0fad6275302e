/*
 * type and value are free strings; nothing here checks them.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** A typed value passed to the provider (a channel query, a config update). */
public class SyhBean {
    public String type;
    public String value;
}
