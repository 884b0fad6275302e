/*
 * Answers membership queries with HashSet.contains, either against the inherited itemSet or
 * against a set passed in. The constructor hands both arguments straight to the superclass.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 基于HashSet的查找实现
 */
public class SetBasedFilter extends BaseSetFilter {
    public SetBasedFilter(HashSet<String> filterList, HashMap<String, HashSet<String>> itemMap) {
        super(filterList, itemMap);
    }

    @Override
    public boolean containsItem(String item) {
        return this.itemSet.contains(item);
    }

    @Override
    public boolean containsItemIn(HashSet<String> list, String item) {
        return list.contains(item);
    }
}
