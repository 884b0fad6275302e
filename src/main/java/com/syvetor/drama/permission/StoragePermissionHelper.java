/*
 * Runs the runtime-permission flow for DramaCheckPermissionActivity over two permission sets, and
 * each set has its own request code. A request method first checks whether the set is already
 * granted and, if so, calls the activity's matching check method. Otherwise it either gives the
 * activity a rationale request object or asks the system directly. onRequestPermissionsResult
 * takes the system's answer from the activity and routes it by request code to the granted, denied
 * or never-ask-again callback. The rationale objects hold the activity weakly and either repeat
 * the same request or report a denial.
 */
package com.syvetor.drama.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    /**
     * onRequestPermissionsResult tells the two flows apart by these codes, so they must stay
     * distinct.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;
    /**
     * Each set is used by the initial check, the direct request, its rationale object and the
     * result handler, so one flow always checks and asks for the same set.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{};
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{};

    private StoragePermissionHelper() {
    }

    /**
     * Three outcomes. If the set is already granted, checkStorageNeedPermission runs at once. If a
     * rationale is due, the activity gets a StoragePermissionRequest to proceed with or cancel
     * later. Otherwise the system dialog opens and the answer comes back under
     * STORAGE_REQUEST_CODE.
     */
    static void requestStorageAndPhoneState(DramaCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                activity.onStorageShowRationale(new StoragePermissionRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            }
        }
    }

    /**
     * The same three-way flow as requestStorageAndPhoneState, but over PHONE_STATE_PERMISSIONS,
     * with the activity's NotPhoneState callbacks and PHONE_STATE_REQUEST_CODE.
     */
    static void requestStorage(DramaCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                activity.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
            }
        }
    }

    /**
     * Request codes other than the two handled here fall to default and are ignored.
     */
    static void onRequestPermissionsResult(DramaCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else {
                    // After a denial, if no rationale would be shown, the user has chosen not to
                    // be asked again, so the never-ask-again callback runs. Otherwise it is a
                    // plain denial that can be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.onStorageNeverAskAgain();
                    } else {
                        activity.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                        activity.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Given to the activity's rationale callback. The weak reference keeps this object from
     * holding the activity alive if the rationale outlives it.
     */
    private final static class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            // If the activity has already been collected, no request is sent.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            // Cancelling the rationale is reported as an ordinary denial, not as never-ask-again.
            target.onStorageDenied();
        }
    }

    /**
     * Mirrors StoragePermissionRequest for the phone-state set, its request code and its denial
     * callback.
     */
    private final static class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }
}
