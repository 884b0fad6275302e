/*
 * Holds a note's title, timestamps and content list, with an id generated on construction that
 * setId can replace.
 */
package com.syvetor.drama.review.bean;

import java.util.List;
import java.util.UUID;

/**
 * 笔记：标题和收集的内容，按 id 保存
 */
public class NoteBean {
    /**
     * The id is the 32-bit hash of a random UUID, so two notes can in rare cases share one.
     */
    private int id = UUID.randomUUID().hashCode();
    private String title;
    private long createTime;
    private long updateTime;
    /**
     * Stays null until setContents is called.
     */
    private List<NoteContentBean> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }
}
