/*
 * Holds a key and value fixed at construction, plus public name, items and summary fields that
 * start null and can be set freely.
 */
package unnamed;

import java.util.List;

public class NamedValue {
    public String name;
    public List<String> items;
    public String summary;

    public final String key;
    public final String  value;

    public NamedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static NamedValue of(String key, String value) {
        return new NamedValue(key, value);
    }

}
