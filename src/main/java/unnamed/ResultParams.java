/*
 * Picks title, link and content out of a string map by matching three fixed keys, and exposes them
 * through getters and a formatted toString.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class ResultParams {

    private String title;
    private String link;
    private String content;

    /**
     * A null map leaves all three fields null. Keys that match none of the three are ignored, and
     * a field stays null when its key is absent.
     */
    public ResultParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                title = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                link = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                content = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Null fields are joined in as the text "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + title +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + link +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

}
