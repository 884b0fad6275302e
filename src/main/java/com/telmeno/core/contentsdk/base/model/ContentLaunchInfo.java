/*
 * Plain holder of the type, id, title and extra string used to open a piece of content.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 打开内容页的参数
 */
public class ContentLaunchInfo {
    public String contentType;
    public String contentId;
    public String contentTitle;
    public String contentExtra;
}
