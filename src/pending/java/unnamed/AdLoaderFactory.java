/*
 * Picks an AdLoader for a source and a position. Only one source type, combined with ad type 1,
 * yields a NativeAdLoader; every other combination returns null, so callers must handle a null
 * result.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {

    public static AdLoader create(
        Context context,
        AdSource adSource,
        PositionConfigBean.PositionConfigItem positionItem,
        IAdListener listener,
        AdWorkerParams workerParams,
        String label
    ) {
        long startTime = System.currentTimeMillis();
        // A null adSource or positionItem is replaced by a fixed value instead of being
        // dereferenced; a null positionItem gives -1, which never equals ad type 1.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        AdLoader result = null;
        if (sourceType.equals(StringDecoder.decode(new byte[]{

        },  new byte[]{

        }))) {
            if (adType == 1) {
                // All arguments are passed through unchanged, including the label, which the
                // loader receives as given.
                result = new NativeAdLoader(
                    context,
                    adSource,
                    positionItem,
                    listener,
                    workerParams,
                    label
                );
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }
}
