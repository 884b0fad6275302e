package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * Content info loader
 */
public interface ContentInfoLoader {
    
    /**
     * Load content info
     */
    void loadInfo(Context c, InfoConfig config, ContentConfig contentConfig);
}
