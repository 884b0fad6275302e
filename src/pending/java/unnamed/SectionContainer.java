package unnamed;

import java.util.ArrayList;

public class SectionContainer {

    private ArrayList<SectionEntry> list;
    private SectionDetail detail;

    public ArrayList<SectionEntry> getList() {
        return list;
    }

    public void setList(ArrayList<SectionEntry> list) {
        this.list = list;
    }

    public SectionDetail getDetail() {
        return detail;
    }

    public void setDetail(SectionDetail detail) {
        this.detail = detail;
    }
}
