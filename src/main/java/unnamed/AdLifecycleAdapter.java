/*
 * Implements AdLifecycleCallback with empty lifecycle handlers, so a caller can pass a listener
 * that reacts to nothing. Each method only compares two back-to-back clock reads against a fixed
 * bound and prints when the gap exceeds it; no state is shared and call order does not matter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AdLifecycleAdapter implements AdLifecycleCallback {
    @Override
    public void onStart() {
        // start and end are read with nothing between them, so costTime measures no work; the
        // bound is compared only to decide on the print.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parameter is named consumeTime here but operation in the interface; either way its value
     * is not read, nor is placeType.
     */
    @Override
    public void onEvent(int consumeTime, String placeType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closing changes nothing, so later onStart or onResume calls behave exactly as before.
     */
    @Override
    public void onClose() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
