/*
 * Holds one content entry's text, URL and timestamps, with an id generated on construction that
 * setId can replace.
 */
package com.syvetor.drama.review.bean;

import java.util.UUID;

/**
 * 笔记中的一段内容：选中的文字和它的网页地址
 */
public class NoteContentBean {
    /**
     * The id is the 32-bit hash of a random UUID, so two entries can in rare cases share one.
     */
    private int id = UUID.randomUUID().hashCode();
    private String content;
    private String url;
    private long createTime;
    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
