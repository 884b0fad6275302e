/*
 * Returns the MMKV store that MmkvUtils resolves for the given id, passing the id through and
 * handing the instance back without changing either.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;

public class MmkvHelper {

    public static MMKV getMmkv(String mmkvId) {
        long st = System.currentTimeMillis();
        MMKV result = MmkvUtils.getMmkv(mmkvId);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
