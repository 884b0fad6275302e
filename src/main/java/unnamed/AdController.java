/*
 * Declares the contract an ad gate implements: a check that returns an int verdict for one ad
 * request, and two hooks that report ad events back to it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdController {
    /**
     * Fields in an interface are implicitly public static final, so this single tag is shared by
     * every implementation.
     */
    final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * AdFrequencyLimiter answers 5 to block and 0 in every other case.
     */
    public int checkAdAllowed(
            String adUnitId,
            String topOnId,
            String scene,
            boolean adstoponForDualRender,
            boolean adsourceAdamet
    );

    void recordEvent(String TAG, String eventName, String extParam);

    void updateRecord(String TAG,
                      String eventName,
                      String extParam1,
                      int frequencyFilter,
                      String extParam2);
}
