/*
 * Implements AdStatsCallback with handlers that read none of their arguments, so the params maps
 * pass through untouched. Each method only takes two adjacent clock readings, subtracts them and
 * prints when that gap exceeds a fixed bound, which the near-zero gap of two neighbouring reads
 * does not reach in normal runs. The class keeps no fields, so instances are interchangeable and
 * the ten callbacks can arrive in any order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * Package-private: only code in package unnamed can create or name it.
 */
class AdStatsListener implements AdStatsCallback {
    @Override
    public void onStart(Map<String, Object> params) {
        // The params map is neither read nor modified, so passing null or an empty map gives the
        // same result.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEvent(int consumeTime, String placeType, Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onClose releases nothing, since no resources are held.
     */
    @Override
    public void onClose(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward events get no special handling: the body matches every other callback.
     */
    @Override
    public void onReward(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkip(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Errors are neither reported nor rethrown; the params describing them are dropped.
     */
    @Override
    public void onError(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
