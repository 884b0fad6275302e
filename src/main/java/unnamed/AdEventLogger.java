/*
 * Implements ContentAdListener with methods that take no action on their arguments: each one only
 * reads the clock twice and compares the gap to a fixed bound before printing. No state is kept,
 * so setPosId stores nothing and getPosId always returns an empty string, and the calls may come
 * in any order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentAdType;

public class AdEventLogger implements ContentAdListener {
    @Override
    public String getPosId() {
        // The print runs only when the gap between two adjacent clock reads exceeds the literal
        // bound, which in normal runs it does not, so the method just returns.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The returned id never reflects setPosId, because no field holds it.
        return "";
    }

    @Override
    public void show() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setPosId(String posId) {
        // The posId argument is dropped; nothing is stored.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void close() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ad type is ignored here, as in showAd and checkReady; none of them reads its argument.
     */
    @Override
    public void load(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void checkReady(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadWithPosId(ContentAdType contentAdType, String posId) {
        // Both the type and posId are ignored; this neither routes to load nor to setPosId.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096192L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
