/*
 * Pairs a list of page items with a section detail. Both stay null until set, and the getters
 * return the stored references themselves.
 */
package unnamed;

import java.util.ArrayList;

public class SectionContainer {

    private ArrayList<PageItem> list;
    private SectionDetail detail;

    public ArrayList<PageItem> getList() {
        return list;
    }

    public void setList(ArrayList<PageItem> list) {
        this.list = list;
    }

    public SectionDetail getDetail() {
        return detail;
    }

    public void setDetail(SectionDetail detail) {
        this.detail = detail;
    }
}
