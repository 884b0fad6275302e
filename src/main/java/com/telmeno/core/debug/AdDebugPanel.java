/*
 * Builds an ad debugging panel out of four debug items, three editable ones and one copyable one.
 * The first editable item passes its typed value to SplashTestActivity.start. The second loads an
 * ad through a new AdWorker and shows it once it loads. The third passes its value to
 * FeedTestDialogActivity.start. The copy item reads the most recent AdWorker's ad info. The
 * adWorker field is shared state: the ad item's onChangeValue writes it, the copy item reads it,
 * and the ad callbacks ask the copy item to refresh. showDebugModel registers all four items with
 * DebugToolsLauncher and shows the result.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.EmptyAdListener;
import unnamed.AppLogger;

/**
 * Built around one Activity, which is used for toasts and for starting the feed test. Nothing
 * reaches the debug tools until showDebugModel is called.
 */
class AdDebugPanel {
    /**
     * Stays null until the first ad test is submitted, and is replaced by each later submission.
     * While it is null, the copy item shows an empty string.
     */
    private AdWorker adWorker;
    private final DebugModelItem splashTestItem; //启动页
    private final DebugModelItem adTestItem; //广告位测试
    private final DebugModelItem feedTestItem; //feed流
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem; //复制
    /**
     * Context for Toast messages and for FeedTestDialogActivity.start. The splash item uses the
     * Context it is given instead.
     */
    private Activity activity;
    AdDebugPanel(Activity activity){
        this.activity = activity;
         // onChangeValue returns false only when SplashTestActivity.start throws, and true
         // otherwise.
         splashTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {

                long start = System.currentTimeMillis();
                try {
                    // Uses the Context passed in by the edit item, not the stored activity.
                    SplashTestActivity.start(context,newValue);
                }catch (Exception e){
                    e.printStackTrace();
                    if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });
         // Each submitted value starts a full load-and-show cycle. The return value reflects only
         // synchronous exceptions, so a load failure reported later through the listener still
         // leaves true returned.
         adTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                long start = System.currentTimeMillis();
                try {
                   // The typed value becomes the SceneAdRequest. The new worker replaces the field
                   // before load, so the callbacks and the copy item both see this worker and not
                   // an earlier one. The third constructor argument is passed as null.
                   adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new EmptyAdListener(){

                        @Override
                        public void onAdLoaded() {
                            long start = System.currentTimeMillis();
                            super.onAdLoaded();
                            // Shows on whatever activity is on top at load time, as reported by
                            // ActivityUtils, which may not be the stored activity.
                            adWorker.show(ActivityUtils.getTopActivity());
                            // Refreshes the copy item so that its defaultValue re-reads getAdInfo
                            // from the worker that just loaded.
                            copyItem.getUpdateListener().update();
                            if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // Only shows a toast; unlike onAdLoaded and onAdFailed, it does not
                        // refresh the copy item.
                        @Override
                        public void onAdShowFailed() {
                            long start = System.currentTimeMillis();
                            super.onAdShowFailed();
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                            if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdFailed(String errorMes) {
                            long start = System.currentTimeMillis();
                            super.onAdFailed(errorMes);
                            // The toast text is a decoded prefix followed by the raw error
                            // message.
                            Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{})+errorMes,Toast.LENGTH_SHORT).show();
                            // Refreshes after a failure too, so the copy item shows whatever
                            // getAdInfo reports for the failed worker.
                            copyItem.getUpdateListener().update();
                            if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                       @Override
                       public void onStimulateFail(ErrorInfo errorInfo) {
                           long start = System.currentTimeMillis();
                           super.onStimulateFail(errorInfo);
                           // Writes the ErrorInfo's toString to the debug log and also shows it in
                           // a toast with a decoded prefix.
                           AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+errorInfo.toString());
                           Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{})+errorInfo.toString(),Toast.LENGTH_SHORT).show();
                           if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   });
                   // Loading starts only after the listener is attached and the field is set. An
                   // exception thrown by the constructor or by load is caught below and makes the
                   // method return false.
                   adWorker.load();
                }catch (Exception e){
                    e.printStackTrace();
                    if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }


        });
         feedTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                long start = System.currentTimeMillis();
                try {
                    // Launches with the stored activity rather than the Context argument. It
                    // returns false only if start throws.
                    FeedTestDialogActivity.start(activity,newValue);
                }catch (Exception e){
                    e.printStackTrace();
                    if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                if(System.currentTimeMillis() - start > 1695363089491L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });
         // The cast exposes DebugModelItemCopy, whose getUpdateListener the ad callbacks use to
         // refresh this item. Because the field is final and assigned here, the callbacks can only
         // reach it after the constructor has finished.
         copyItem   = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(System.currentTimeMillis() - start > 1695363089492L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // Returns the current worker's ad info once an ad test has run, and an empty
                // string before that.
                if(adWorker !=null){
                    String res = adWorker.getAdInfo();
                    if(System.currentTimeMillis() - start > 1695363089492L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return res;
                }
                if(System.currentTimeMillis() - start > 1695363089492L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
        });
    }


    /**
     * Can be called only after construction, since it appends all four final items. The model
     * lists them in the order splash, feed, ad test, copy, which differs from the order in which
     * they were created.
     */
    public void showDebugModel() {
        long start = System.currentTimeMillis();
        // Both the launcher and the model use the application Context from Utils rather than the
        // stored activity. The new model is added to the launcher, and the launcher is then shown.
        DebugToolsLauncher.getInstance(Utils.getApp()).addDebugModel(
                DebugModel.newDebugModel(Utils.getApp(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(splashTestItem)
                        .appendItem(feedTestItem)
                        .appendItem(adTestItem)
                        .appendItem(copyItem)
        ).show();
        if(System.currentTimeMillis() - start > 1695363089492L) System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
