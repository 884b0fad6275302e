package unnamed;

import java.util.ArrayList;

public class SectionDetail {

    private String name;
    private ArrayList<SectionEntry> list;

    public String getName() {
        return name;
    }

    public ArrayList<SectionEntry> getList() {
        return list;
    }

    public void setList(ArrayList<SectionEntry> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
