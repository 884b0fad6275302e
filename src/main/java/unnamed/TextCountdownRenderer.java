/*
 * Writes the remaining seconds into the weakly held TextView using a decoded format string, and
 * hides the view once the count drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class TextCountdownRenderer extends AbstractCountdownRenderer {

    public TextCountdownRenderer(TextView view) {
        super(view);
    }

    @Override
    public void render(int second) {
        long startTime = System.currentTimeMillis();
        TextView view = getTextView();
        // If the view was never given or has been collected, no text is set.
        if (view != null) {
            view.setText(String.format(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), second));
        }
        // At 0 the text is still set and stays visible; only -1 and lower hide the view.
        if (second < 0) {
            ViewVisibilityUtils.hide(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }
}
