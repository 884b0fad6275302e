/*
 * Reports the eCPM of loads for position type 5. trackLoad reads the position id and asks
 * EcpmSource to turn the loader's eCPM into a BigDecimal. The conversion callback then logs the id
 * and value and passes the value's string form to callback2.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class Type5EcpmStrategy implements AdTracker {
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void trackLoad(AdLoader adLoader, AdTracker.Callback2 callback2) {
        if (adLoader == null) return;
        int adType = adLoader.getPositionType();
        // Any other position type returns without calling callback2.
        if(adType == 5) {
            // The id is read now and captured by the lambda, so reportEcpm receives the id rather
            // than the loader.
            String pid = adLoader.getPositionId();
            EcpmSource.getInstance().toDecimal(adLoader.getEcpm(), (ecpm)->{
                reportEcpm(pid, callback2, ecpm);
            });
        }
    }

    private static void reportEcpm(String pid, AdTracker.Callback2 callback2, BigDecimal ecpm) {
        AppLogger.logDebug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + pid);
        AppLogger.logDebug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        // BigDecimal.toString can use exponent notation for some scales, for example 1E+3, and
        // callers receive exactly that form.
        callback2.onResult(ecpm.toString());
    }

    @Override
    public void track(AdTracker.Callback2 callback2) {

    }

    /**
     * Type id 6 identifies this tracker and is not the position type it filters on.
     */
    @Override
    public int getType() {
        return 6;
    }
}
