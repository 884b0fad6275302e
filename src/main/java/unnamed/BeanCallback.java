/*
 * Callback with a start notice and a SyhResultBean result.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.SyhResultBean;

public interface BeanCallback {

    void onStart();

    void onResult(SyhResultBean bean);
}
