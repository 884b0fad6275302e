/*
 * Holds a decoded tag and a code made by parsing decoded text as an int and adding 100000.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConstantHolder {

    interface Constants {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        int BASE_CODE = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }
}
