/*
 * Builds absolute directory paths under the external storage root once, when the interface is
 * initialized, by joining decoded names with File.separator. Reading any field runs every
 * initializer. Even a read of CACHE_DIR therefore pulls in ConfigKeys3 and its account lookups
 * through the script paths.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

import com.syvetor.vipgift.StringDecoder;

public interface PathConstants {

    String EXTERNAL_STORAGE_ROOT = Environment.getExternalStorageDirectory().getPath();
    String APP_DIR = EXTERNAL_STORAGE_ROOT + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String CACHE_DIR = APP_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String DOWNLOAD_DIR = APP_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String IMAGE_DIR = APP_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String VIDEO_DIR = APP_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String LOG_DIR = APP_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEMP_DIR = APP_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});

    // Paths prefixed with the configured value ConfigKeys3.CONFIG_A
    String SCRIPT_DIR = APP_DIR + File.separator + ConfigKeys3.CONFIG_A + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Here CONFIG_A is joined directly to the decoded suffix with no separator between them. If
     * CONFIG_A is null, the concatenation writes the text "null" into the path.
     */
    String SCRIPT_CACHE_DIR = APP_DIR + File.separator + ConfigKeys3.CONFIG_A + StringDecoder.decode(new byte[]{}, new byte[]{});

    String CRASH_DIR = APP_DIR + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
}
