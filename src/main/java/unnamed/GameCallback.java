/*
 * Callback for an AccessToken result, an error code or a close.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GameCallback {
    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onResult(AccessToken result);

    void onError(String errorCode);

    void onClose();
}
