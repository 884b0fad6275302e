package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * Scene launcher
 */
public interface ContentSceneLauncher {
    /**
     * Launch scene for container
     */
    void launch(Activity activity, ContentConfig2 container, ContentConfig contentConfig);
}
