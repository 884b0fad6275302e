/*
 * Receives a PrejudgeNatureBean along with a ResultCallback, through which the implementer reports
 * whether the result is manual.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureCallback {
    void onNatureResult(PrejudgeNatureBean bean, ResultCallback resultCallback);
    interface ResultCallback {
        void onResult(boolean isManual);
    }
}
