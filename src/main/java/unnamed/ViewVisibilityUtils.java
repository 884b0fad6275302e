/*
 * Null-tolerant helpers that show, hide or detach a single View, each doing nothing when given a
 * null view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {

    public static void show(View view) {
        long st = System.currentTimeMillis();
        // Visibility is written only when it differs, which avoids a redundant setVisibility call
        // on a view that is already visible.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long st = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.GONE) {
            // Uses GONE rather than INVISIBLE, so the view also stops taking up space in its
            // layout.
            view.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long st = System.currentTimeMillis();
        // The cast assumes the parent is a ViewGroup. A null view, or a view with no parent,
        // returns without any change.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089458L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
