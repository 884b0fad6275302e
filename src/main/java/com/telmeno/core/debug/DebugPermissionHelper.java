/*
 * Requests a single permission, named by a decoded string; on grant it opens a debug tools screen,
 * and on denial it only shows a toast. requestPermissions chains a rationale handler, the callback
 * and a full-screen theme before request(), and requestRationale answers every rationale prompt by
 * asking again. The grant callback builds six models in a fixed order: one from DebugModelFactory,
 * one from DebugModelBuilder, and four decoded-title entries whose actions create a new
 * DebugTagMenu, AdDebugPanel, DebugItemsBuilder or DebugAdSourceMenu for the stored activity. The
 * resulting manager is kept in a field and shown at once.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPermissionHelper {
    private final Activity activity;
    /**
     * Stays null until the permission is granted; it is assigned and shown only inside onGranted.
     */
    private DebugToolsManager debugToolsManager;

    public DebugPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is returned; the outcome of the request is handled only in the callbacks below.
     */
    public void requestPermissions() {
        long startTime = System.currentTimeMillis();
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> requestRationale(activity1, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long startTime = System.currentTimeMillis();
                        // Both models are built from the activity before the launcher is created,
                        // so an exception from either stops the manager from being created or
                        // shown.
                        DebugModel baseDebugModel = DebugModelFactory.createDebugModel(activity);
                        DebugModel adParamDebugModel = DebugModelBuilder.buildDebugModel(activity);
                        // Models are added in this order: the tag menu entry, the base and
                        // ad-parameter models, then the ad panel, debug items and ad source
                        // entries. The launcher gets the application from AdCoreContext, while
                        // each entry gets the activity.
                        debugToolsManager = DebugToolsLauncher.create(AdCoreContext.getApplication())
                                .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showDebugMenu()))
                                .addDebugModel(baseDebugModel)
                                .addDebugModel(adParamDebugModel)
                                .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showDebugModel()))
                                .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showDebugPanel()))
                                .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showAdSourceMenu()));
                        debugToolsManager.show();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Each helper below makes a fresh object per call, using the activity held by
                    // the outer class, so nothing is reused between invocations.
                    private void showDebugMenu() {
                        long startTime = System.currentTimeMillis();
                        new DebugTagMenu(activity).showDebugMenu();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugModel() {
                        long startTime = System.currentTimeMillis();
                        new AdDebugPanel(activity).showDebugModel();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugPanel() {
                        long startTime = System.currentTimeMillis();
                        new DebugItemsBuilder(activity).showDebugPanel();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showAdSourceMenu() {
                        long startTime = System.currentTimeMillis();
                        new DebugAdSourceMenu(activity).showAdSourceMenu();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        long startTime = System.currentTimeMillis();
                        ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls again(true) unconditionally, so whenever a rationale would be shown the request simply
     * goes on; the activity argument is not used.
     */
    private static void requestRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long startTime = System.currentTimeMillis();
        shouldRequest.again(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
