/*
 * fastjson fills both lists from the named keys; a key missing from the JSON leaves its list null.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The two lists of drama ids the search page shows */
public class DramaIdLists {
    @JSONField(name = "firstIds")
    public List<String> firstIds;
    @JSONField(name = "secondIds")
    public List<String> secondIds;
}
