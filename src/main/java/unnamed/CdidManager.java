/*
 * Gets a device identifier (cdid) from the cn.shuzilm Main SDK, checks it, records it on the
 * shared user info and uploads it through IUserService, saving it locally once the upload
 * succeeds. init must run first: it stores the Context, restores a saved cdid, sets up Main and
 * starts an asynchronous query whose callback drives onCdidReceived, then saveCdid and uploadCdid.
 * When getWxUserInfo returns null the cdid waits in pendingCdid until flushPendingCdid is called.
 * Callers learn the outcome through a StatusCallback, which gets false when the app key is empty
 * or no usable cdid arrives after one retry.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

public class CdidManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile CdidManager instance;
    /**
     * Set in init only when the app key is non-empty; every later method uses it, so none of them
     * should run before a successful init.
     */
    private Context context;
    /**
     * cdid held back because no Wx user info existed when it was saved; cleared by
     * flushPendingCdid.
     */
    private String pendingCdid;
    /**
     * Counts invalid results over the object's whole life and is never reset, so only the first
     * invalid result leads to a retry.
     */
    private int retryCount = 0;

    public static CdidManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        CdidManager result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns early, without storing the context or touching Main, when the config has no app key,
     * and reports failure with a null cdid to the config's own callback.
     */
    public void init(Application application, AdCoreConfig adCoreConfig) {
        long start = System.currentTimeMillis();
        String appKey = adCoreConfig.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            StatusCallback statusCallback = adCoreConfig.getStatusCallback();
            if (statusCallback != null) {
                statusCallback.onStatus(false, null);
            }
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363089523L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = application;
        // Restores the cdid that onUploadSuccess saved on an earlier run, so saveCdid can
        // recognise an unchanged value and skip uploading it again.
        String string = new PrefsStore(application, StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(string)) {
            AdCoreContext.getUserInfo().setCdid(string);
        }
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The query starts only after Main has been initialised and configured above; its result
        // arrives later in onCdidReceived.
        requestCdid();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestCdid() {
        long start = System.currentTimeMillis();
        // The lambda sends the SDK's answer to onCdidReceived; a retry comes back through here
        // with the same channel and arguments.
        Main.getQueryID(this.context, AdCoreContext.getChannel(), null, 1, cdid -> onCdidReceived(cdid));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCdidReceived(String cdid) {
        long start = System.currentTimeMillis();
        boolean valid = false;
        // A cdid made only of zeros counts as invalid
        if (!TextUtils.isEmpty(cdid)) {
            // Trimming first means outer whitespace is ignored: " 000 " is invalid, while "00a1"
            // becomes valid at 'a'. Null or empty input never enters the loop and stays invalid.
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    valid = true;
                    break;
                }
            }
        }
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cdid);
        if (!valid) {
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), decode);
            if (AdCoreContext.isDebug() && DeviceInfoUtils.isNetworkConnected(this.context)) {
                ToastUtils.show(this.context, decode, true);
            }
            // Trace: the first invalid result raises retryCount to 1 and queries again; a second
            // raises it to 2, skips the retry and falls through to report failure.
            this.retryCount++;
            if (this.retryCount <= 1) {
                requestCdid();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089523L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            saveCdid(cdid);
        }
        // Reached on success or once the retry is spent; on failure the value passed is whatever
        // cdid the user info already holds, such as one restored in init, not the rejected input.
        StatusCallback statusCallback = AdCoreContext.getInstance().getStatusCallback();
        if (statusCallback != null) {
            statusCallback.onStatus(valid, AdCoreContext.getUserInfo().getCdid());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCdid(String cdid) {
        long start = System.currentTimeMillis();
        // An unchanged value, for example the one restored from PrefsStore in init, is only logged
        // and not uploaded again.
        if (!cdid.equals(AdCoreContext.getUserInfo().getCdid())) {
            AdCoreContext.getUserInfo().setCdid(cdid);
            // The user info is updated before this check, so a held-back cdid is already visible
            // through AdCoreContext before the server has received it.
            if (ServiceLocator.getService(IUserService.class).getWxUserInfo() == null) {
                this.pendingCdid = cdid;
                AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089523L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            uploadCdid(cdid);
        } else {
            AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadCdid(String cdid) {
        long start = System.currentTimeMillis();
        // Success passes the cdid into onUploadSuccess so the saved value matches what was sent;
        // errors go to onUploadError.
        ServiceLocator.getService(IUserService.class).updateUserCdid(cdid, object -> onUploadSuccess(cdid, object), volleyError -> onUploadError(volleyError));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Saving only after the server accepts the value means the stored copy, which init restores
     * next time, is always one that was uploaded.
     */
    private void onUploadSuccess(String cdid, JSONObject jSONObject) {
        long start = System.currentTimeMillis();
        new PrefsStore(this.context, StringDecoder.decode(new byte[]{}, new byte[]{})).setString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs the network response; nothing is retried or held back again.
     */
    private static void onUploadError(VolleyError volleyError) {
        long start = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.networkResponse);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushPendingCdid() {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(this.pendingCdid)) {
            uploadCdid(this.pendingCdid);
            // Cleared as soon as the upload is started, so a second call does not send the same
            // cdid again, whatever the upload's outcome.
            this.pendingCdid = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
