/*
 * Declares storage for a boolean flag, a recorded time, a token and string item sets, plus four
 * key constants built by StringDecoder when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface DataStore {
    public static final String stringSetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void setFlag(boolean flag);

    public boolean isFlagSet();

    public void recordTime();

    /**
     * LocalDataStore's version removes already-saved entries from the passed set.
     */
    public int countNewItems(Set<String> set);

    public void saveItems(Set<String> set);

    public String getToken();

    public void addItem(String str);

    public boolean containsItem(String str);
}
