/*
 * Holds a flat item set and a map of named sets by reference, without copying, so later changes
 * the caller makes show in the filter. Subclasses set the matching rule for both lookups.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A filter over a set of items, and over named item sets; subclasses say how an item is looked up.
 */
public abstract class BaseSetFilter {
    protected final HashSet<String> itemSet;
    protected final HashMap<String, HashSet<String>> itemMap;

    public BaseSetFilter(HashSet<String> filterList, HashMap<String, HashSet<String>> itemMap) {
        this.itemSet = filterList;
        this.itemMap = itemMap;
    }

    public abstract boolean containsItem(String item);

    public abstract boolean containsItemIn(HashSet<String> list, String item);
}
