/*
 * Assembles a four-entry debug panel from a shared DebugChecker and shows it through
 * DebugToolsLauncher. The constructor attaches the checker to the given activity. showDebugPanel
 * then wraps the data in DebugModelItem entries, each built from an ISettingCopy whose showTitle
 * returns a decoded label and whose defaultValue returns text. The four texts are the full result
 * list, AppStandard info, the coded results whose code equals Integer.MIN_VALUE, and the remaining
 * coded results. Every method times itself and prints the elapsed milliseconds with a decoded
 * suffix only when that value exceeds the fixed constant it is compared with.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.AppStandard;

class DebugItemsBuilder {

    /**
     * Singleton instance shared with other callers; each defaultValue below reads its result lists
     * when it is called, so the items see what the checker holds at that moment rather than a
     * snapshot taken here.
     */
    private final DebugChecker debugChecker;

    /**
     * Attaching happens before any item can query the checker, since showDebugPanel is reachable
     * only on an instance built through this constructor.
     */
    public DebugItemsBuilder(Activity activity) {
        debugChecker = DebugChecker.getInstance();
        debugChecker.attach(activity);
    }


    /**
     * Builds the items in a fixed order (all results, app info, results with code
     * Integer.MIN_VALUE, other coded results) and appends them to the model in that same order.
     */
    void showDebugPanel() {
        long startTime = System.currentTimeMillis();
        DebugModelItem coldStartItem = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        // Timing pattern repeated in every method: take a wall-clock start, do the
                        // work, then print the elapsed milliseconds only if they exceed the
                        // constant compared below.
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089492L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // Each result becomes its own line made of label, a decoded separator,
                        // then value; a result with a null or empty label contributes just its
                        // value. For results ("cpu","4") and ("","ok") the builder holds "\ncpu" +
                        // separator + "4\nok".
                        for (CheckResult item : debugChecker.getResults()) {
                            if (TextUtils.isEmpty(item.label)) {
                                builder.append('\n');
                                builder.append(item.value);
                                continue;
                            }
                            builder.append('\n');
                            builder.append(item.label);
                            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            builder.append(item.value);
                        }
                        // Trimming drops the newline placed before the first line, along with any
                        // whitespace at either end, so an empty result list yields an empty
                        // string.
                        String str = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089492L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str;
                    }
                });
        DebugModelItem appItem = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089492L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // Returns the AppStandard info string as it is, with no formatting
                        // applied.
                        String info = AppStandard.getInfo();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089492L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return info;
                    }
                });
        // Results whose code is unset
        DebugModelItem dfItem = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089492L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // Reads getCodedResults rather than getResults and keeps only entries
                        // whose code is Integer.MIN_VALUE, formatting each the same way as the
                        // first item; every other entry is passed over.
                        for (CheckResult item : debugChecker.getCodedResults()) {
                            if (item.code == Integer.MIN_VALUE) {
                                if (TextUtils.isEmpty(item.label)) {
                                    builder.append('\n');
                                    builder.append(item.value);
                                    continue;
                                }
                                builder.append('\n');
                                builder.append(item.label);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(item.value);
                                continue;
                            }
                        }
                        // If no coded result has code Integer.MIN_VALUE, the builder stays empty
                        // and this item's value is "".
                        String str = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089492L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str;
                    }
                });
        // Results with a set code
        DebugModelItem normalItem = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // Complement of the previous item: the same coded list with the
                        // Integer.MIN_VALUE entries skipped, so for a given list each coded result
                        // lands in exactly one of the two items.
                        for (CheckResult item : debugChecker.getCodedResults()) {
                            if (item.code == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.label)) {
                                builder.append('\n');
                                builder.append(item.value);
                                continue;
                            }
                            builder.append('\n');
                            builder.append(item.label);
                            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            builder.append(item.value);
                        }
                        String str = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363089493L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str;
                    }
                });
        // The model is created with the application from Utils.getApp() rather than the attached
        // activity, titled with a decoded string, with the items appended in panel order.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(coldStartItem)
                .appendItem(appItem)
                .appendItem(dfItem)
                .appendItem(normalItem);
        // A new launcher is created on each call, and only this one model is added before show().
        DebugToolsLauncher
                .create(Utils.getApp())
                .addDebugModel(debugModel)
                .show();
        // The elapsed time here covers building the four items and the launcher call; the
        // defaultValue bodies count only if the launcher runs them during show().
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
