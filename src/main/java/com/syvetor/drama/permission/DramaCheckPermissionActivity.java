/*
 * Permission screen that asks for storage, plus phone state when the IMEI setting applies, and
 * reports the outcome to a static callback. requestPermission stores the callback and starts the
 * activity. onCreate either rejects at once because of a recent denial, or shows the statement
 * layout and starts the request through StoragePermissionHelper. The package-private handlers
 * report statistics, may record a denial time in preferences, and end in allowAndFinish or
 * rejectAndFinish.
 */
package com.syvetor.drama.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import permissions.dispatcher.PermissionRequest;

public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * This is a single shared static slot: each requestPermission call replaces it, so only the
     * most recent caller is told the outcome.
     */
    public static PermissionResultCallback mDramaPermissionCallback;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long PERMISSION_DENY_REQUEST_MAX_TIME = 24 * 60 * 60 * 1000L;  // 权限被拒绝时，24小时内不再请求权限。

    public static void requestPermission(PermissionResultCallback callback) {
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppContextHolder.getContext(), DramaCheckPermissionActivity.class));
    }

    /**
     * True only when permissions are missing and no denial was recorded in the last 24 hours; for
     * example, missing storage with a denial 30 hours ago gives true.
     */
    public static boolean needRequestPermission(Context context){
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean b = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) +b);
        return b;
    }

    /**
     * Checks two permissions when IMEI is not needed and three otherwise; all of them must be
     * granted for the result to be true.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A denial within the window ends the screen before any layout is set, and the caller gets
        // onRejected.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }

        setContentView(R.layout.permission_statement);

        @SuppressLint("CutPasteId") TextView textView = findViewById(R.id.permission_storage);
        SpannableString permissionStorage = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first 5 characters; setSpan throws if the decoded text is shorter than that.
        permissionStorage.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(permissionStorage);

        textView = findViewById(R.id.permission_phonestate);
        SpannableString permissionPhonestate = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The phone-state text gets the same treatment with its first 8 characters.
        permissionPhonestate.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(permissionPhonestate);

        if (isNotNeedImeiPermission()) {
            // textView now points at the phone-state row, which is hidden when only storage is
            // requested.
            textView.setVisibility(View.GONE);
            StoragePermissionHelper.requestStorage(DramaCheckPermissionActivity.this);
            StatisticsReporter.reportStorageRequest();
        } else {
            StoragePermissionHelper.requestStorageAndPhoneState(DramaCheckPermissionActivity.this);
            StatisticsReporter.reportStorageRequest();
            StatisticsReporter.reportPhoneStateRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to StoragePermissionHelper with this activity and the request
        // code.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * When both permissions are granted, both are reported as granted and the caller is told the
     * request was allowed.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportStoragePermission(true);
        StatisticsReporter.reportPhoneStatePermission(true);
        allowAndFinish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStoragePermission(true);
        allowAndFinish();
    }

    /**
     * Records the denial time, which blocks new requests for 24 hours through hasDenied, and
     * reports the real state of each permission since only one may have been refused.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.reportStoragePermission(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermission(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStoragePermission(false);
        rejectAndFinish();
    }

    /**
     * Rationale callbacks proceed with the request at once, with no explanation shown in between.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike the denied handlers, the never-ask-again paths do not call saveDenied.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStoragePermission(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermission(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStoragePermission(false);
        rejectAndFinish();
    }

    /**
     * Every exit, allow or reject, passes through here; the 0,0 transition turns off the closing
     * animation.
     */
    @Override
    public void finish() {
        StatisticsReporter.reportPermissionPageFinish(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        PrefsHelper p = PrefsHelper.getInstance(AppContextHolder.getContext());
        p.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        p.apply();
    }

    /**
     * A missing key defaults to 0, so the elapsed time is huge and the result is false; a denial 3
     * hours ago gives 10,800,000 < 86,400,000, so the result is true.
     */
    private static boolean hasDenied() {
        PrefsHelper p = PrefsHelper.getInstance(AppContextHolder.getContext());
        long lastDeniedTime = p.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        return System.currentTimeMillis() - lastDeniedTime < PERMISSION_DENY_REQUEST_MAX_TIME;
    }

    private static boolean isNotNeedImeiPermission() {
        // IMEI is needed only below Android Q (API 29) with the config flag on; for example, API
        // 28 with the flag on gives false, and API 30 gives true regardless.
        boolean notNeedImei = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && AppConfig.getInstance().isImeiPermissionEnabled());
        
        if (notNeedImei) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notNeedImei;
    }

    /**
     * 确认权限申请
     */
    public void allowAndFinish() {
        // finish runs before the callback, so the page is already closing when the caller reacts.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    /**
     * 确认拒绝
     */
    public void rejectAndFinish(){
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    public interface PermissionResultCallback {

        void onAllowed();

        void onRejected();
    }
}
