/*
 * Answers a nature-channel prejudge callback. It reports true when the shared static flag is true,
 * and otherwise passes on the bean's isNatureChannel value. Before answering, ensureInitialized
 * prepares the flag in one of two ways, depending on the app configuration. It either polls for up
 * to about one second for the flag to be assigned, or loads it once from stored preferences.
 */
package unnamed;

import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public class NatureChecker implements PrejudgeNatureCallback {

    /**
     * Null means not yet determined. ensureInitialized either waits for it or fills it.
     */
    public static Boolean natureFlag;

    @Override
    public void onNatureResult(PrejudgeNatureBean bean, final PrejudgeNatureCallback.ResultCallback callback) {
        ensureInitialized();

        // A flag that is still null after waiting takes the else branch, so the bean decides.
        if (natureFlag != null && natureFlag) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNatureChannel);
            callback.onResult(bean.isNatureChannel);
        }
    }

    public void ensureInitialized() {
        if (!AppConfig.getInstance().useStoredStatus()){
            int index = 0;

            // 等待标记被赋值，最多尝试 20 次，每次间隔 50 毫秒
            while(natureFlag == null && index < 20) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                    // Twenty tries of 50 ms cap the wait near 1000 ms, and the calling thread
                    // blocks for that time.
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace, and the loop keeps counting.
                    e.printStackTrace();
                }

                ++index;
            }
        } else {

            // Read only while still null, defaulting to false when no value is stored.
            if (natureFlag == null){
                natureFlag = PrefsHelper.getInstance(AppContextHolder.getContext())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + natureFlag);
        }

    }

}
