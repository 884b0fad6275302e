/*
 * Base for countdown renderers that hold the target TextView only through a weak reference, so the
 * view can be collected while a countdown is still running; subclasses reach it through
 * getTextView and must handle null.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class AbstractCountdownRenderer implements CountdownRenderer {

    private WeakReference<TextView> mCountdownTvRef;

    public AbstractCountdownRenderer(TextView jumpTv) {
        // With a null view the reference stays unset, and getTextView then returns null instead of
        // throwing.
        if (jumpTv != null) {
            mCountdownTvRef = new WeakReference<>(jumpTv);
        }
    }

    protected TextView getTextView() {
        long startTime = System.currentTimeMillis();
        // Null both when no view was given and when the view has already been garbage-collected.
        TextView result = mCountdownTvRef == null ? null : mCountdownTvRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }
}
