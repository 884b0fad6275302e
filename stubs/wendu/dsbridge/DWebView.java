// Stand-in for DSBridge's DWebView (com.github.wendux:DSBridge-Android, not served here): a WebView; the code
// registers no JavaScript objects with it, so the bridge itself is not needed.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
