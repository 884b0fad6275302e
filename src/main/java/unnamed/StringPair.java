/*
 * Mutable holder of two strings with plain getters and setters. The timing code around each access
 * does not change the value returned or stored.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringPair {

    /**
     * The only constructor always overwrites these empty-string defaults, so either field may be
     * null if null is passed in.
     */
    private String first = "";
    private String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        long startTs = System.currentTimeMillis();
        String ret = first;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * There is no null check; getFirst returns whatever was set here.
     */
    public void setFirst(String value) {
        long startTs = System.currentTimeMillis();
        this.first = value;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSecond() {
        long startTs = System.currentTimeMillis();
        String ret = second;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * There is no null check either; getSecond returns this value unchanged.
     */
    public void setSecond(String value) {
        long startTs = System.currentTimeMillis();
        this.second = value;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
