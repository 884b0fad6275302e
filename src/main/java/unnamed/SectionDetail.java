/*
 * Names a section and holds its page items, returning the same list reference that setList stored.
 */
package unnamed;

import java.util.ArrayList;

public class SectionDetail {

    private String name;
    private ArrayList<PageItem> list;

    public String getName() {
        return name;
    }

    public ArrayList<PageItem> getList() {
        return list;
    }

    public void setList(ArrayList<PageItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
