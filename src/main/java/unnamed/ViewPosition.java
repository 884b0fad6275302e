/*
 * Pairs a view with an integer position.
 */
package unnamed;

import android.view.View;

public class ViewPosition {
    public View view;
    public int position;

    public ViewPosition(View view, int position) {
        this.view = view;
        this.position = position;
    }
}
