/*
 * Wraps a single text string.
 */
package unnamed;

public class TextBean {
    public String text;
    public TextBean(String text) {
        this.text = text;
    }
}
