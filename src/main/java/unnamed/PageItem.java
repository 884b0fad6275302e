/*
 * Holds one page entry's type, title, url, icon and integer state. isActive tests the state for
 * STATUS_ACTIVE, and reset sets it back to STATUS_NONE.
 */
package unnamed;

public class PageItem {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DONE = 2;

    private int type;
    private String title;
    private String url;
    private String icon;
    /**
     * Meant to hold the STATUS_ constants, but setState takes any int. Every value other than 1
     * leaves isActive false.
     */
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isActive() {
        return state == STATUS_ACTIVE;
    }

    public void reset() {
        state = STATUS_NONE;
    }
}
