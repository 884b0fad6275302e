// Stand-in for the GDT ad SDK (not served by any registry): the size asked of an express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /**
     * Width and height are dropped here; the SDK keeps them.
     */
    public ADSize(int width, int height) {
    }
}
