/*
 * Extends IAdListener with one callback that receives an untyped result.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

public interface AdResultListener extends IAdListener {
    void onResult(Object o);

}
