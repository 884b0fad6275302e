/*
 * Public factory for AdSourceLoader, whose constructor is package-private; it builds a fresh
 * loader for the position id with no threshold or extra set, timing the construction.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class AdSourceLoaderFactory {
    public static AdSourceLoader create(String positionId) {
        long start = System.currentTimeMillis();
        AdSourceLoader la = new AdSourceLoader(positionId);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096195L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return la;
    }
}
