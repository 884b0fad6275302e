package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * Scene launcher
 */
public interface SceneLauncher {
    /**
     * Launch scene for container
     */
    void launch(Activity activity, AdContainer container, ContentConfig contentConfig);
}
