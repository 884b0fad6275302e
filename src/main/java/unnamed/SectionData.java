/*
 * Groups page items under an integer type, where type 1 counts as special, and reports whether any
 * item is active.
 */
package unnamed;

import java.util.List;

public class SectionData {

    private int type;
    private List<PageItem> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PageItem> getItems() {
        return items;
    }

    public void setItems(List<PageItem> items) {
        this.items = items;
    }

    public boolean isSpecial() {
        return type == 1;
    }

    public boolean hasActiveItem() {
        // An unset items list throws NullPointerException here, and an empty list gives false.
        for (PageItem item : items) {
            if (item.isActive()) {
                return true;
            }
        }
        return false;
    }
}
