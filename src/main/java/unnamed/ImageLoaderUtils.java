/*
 * Sets up the Universal Image Loader singleton and shares one display-options object.
 * initImageLoader must run before any ImageLoader use. It configures an unlimited disk cache under
 * the app's image cache path, names cache files from the URI's hash code and its last path
 * segment, and uses a downloader that returns a null stream when the network read throws an
 * IOException. It then creates the cache directory. getDefaultOptions returns the same object,
 * with memory and disk caching on, on every call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextProvider;
import com.telmeno.core.base.common.Constants;
import com.telmeno.core.base.utils.BytesUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtils {

    /**
     * Built once when the class loads and handed out as it is to every caller.
     */
    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOptions() {
        long _stmp = System.currentTimeMillis();
        DisplayImageOptions options = DEFAULT_OPTIONS;
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089790L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return options;
    }

    public static void initImageLoader(Context context) {
        long _stmp = System.currentTimeMillis();
        String cacheDir = Constants.Path.IMAGE_CACHE;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                // imageLoader本地缓存路径的配置
                .diskCache(new UnlimitedDiskCache(new File(cacheDir), null, new HashCodeFileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                long _stmp = System.currentTimeMillis();
                                // Null or empty URIs short-circuit to one fixed decoded name, so
                                // they all map to the same cache file.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    String dstName = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long _etmp = System.currentTimeMillis() - _stmp;
                                    if (_etmp > 1695363089790L)
                                        System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return dstName;
                                }
                                // For a URI ending in /img/logo.png the segment is logo.png. A URI
                                // with no path gives null and falls through to the plain hash name
                                // below.
                                String filename = Uri.parse(imageUri).getLastPathSegment();
                                if (filename != null) {
                                    String md5 = BytesUtils.md5(filename);
                                    // The segment is appended only when md5 returns a value that
                                    // differs from the segment itself. The name is then the hash
                                    // code from the superclass, followed by a decoded string,
                                    // followed by the segment.
                                    if (md5 != null && !md5.equals(filename)) {
                                        String suffix = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + filename;
                                        long _etmp = System.currentTimeMillis() - _stmp;
                                        if (_etmp > 1695363089790L)
                                            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        return suffix;
                                    }
                                }
                                // Fallback name: the URI's hash code from the superclass followed
                                // by a decoded string.
                                String dstName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                long _etmp = System.currentTimeMillis() - _stmp;
                                if (_etmp > 1695363089790L)
                                    System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return dstName;
                            }
                        }

                )).imageDownloader(new BaseImageDownloader(context) {
                    // a failed stream yields null instead of an exception
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long _stmp = System.currentTimeMillis();
                        // Only IOException is caught, so other exceptions still propagate, and the
                        // finally block runs on both paths.
                        try {
                            return super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            return null;
                        } finally {
                            long _etmp = System.currentTimeMillis() - _stmp;
                            if (_etmp > 1695363089790L)
                                System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).build();
        // Registers the built configuration on the process-wide ImageLoader singleton.
        ImageLoader.getInstance().init(config);
        // The cache directory is created after the loader has been configured with that path.
        BytesUtils.initDirectory(Constants.Path.IMAGE_CACHE);
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089790L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * True only when both permissions, each named by a decoded string, are granted to the shared
     * app context. The && stops at the first denial.
     */
    private static boolean hasStoragePermissions() {
        long _stmp = System.currentTimeMillis();
        boolean grant = (ContextCompat.checkSelfPermission(ContextProvider.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(ContextProvider.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED);
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089790L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return grant;
    }
}
