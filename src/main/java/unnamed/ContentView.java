/*
 * Content source that can also start an activity or supply its Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 *  内容View
 */
public interface ContentView extends com.telmeno.core.contentsdk.base.ContentSource {

    void startActivity();

    Fragment getFragment();
}
