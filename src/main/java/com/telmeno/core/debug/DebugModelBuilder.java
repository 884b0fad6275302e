/*
 * Builds the debug panel model for an activity out of six items, added in a fixed order. Two jump
 * items share one device id. Their change handlers pass the entered text, or a substitute for it,
 * to DebugLogWriter and show a toast. The four editable items each show a live value from
 * AdCoreContext or the scene-ad service as their default. On change they write to
 * DebugPreferences, set the in-memory user id, or only preview a computed channel version.
 * Handlers return true to accept an edit and false to reject it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppLogger;
import unnamed.DeviceInfoUtils;

/**
 * Holds no state: every item is built fresh, with anonymous handlers, on each call to the static
 * builder.
 */
public class DebugModelBuilder {

    /**
     * Creates all six items first and then chains them onto a new DebugModel, so the panel shows
     * them in the order of the appendItem calls, not the order they are declared in.
     */
    public static DebugModel buildDebugModel(final Activity activity) {
        long start = System.currentTimeMillis();
        // The id is read once, from the application-wide context rather than the activity, and the
        // same value is handed to both jump items.
        String deviceId = DeviceInfoUtils.getDeviceId(AdCoreContext.getContext());

        // Accepts any input, including an empty string, because this handler returns true on every
        // path. It logs either the substituted Android id or the text exactly as entered.
        DebugModelItem channelItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String s) {
                long start = System.currentTimeMillis();
                // a reserved input falls back to the Android id
                DebugLogWriter.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s) ? DeviceInfoUtils.getAndroidId(context) : s);
                // The toast is shown whatever value was logged, so it confirms the action rather
                // than the content.
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089495L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // Differs from the first jump item only in how it treats empty input before the value
        // reaches the log.
        DebugModelItem androidIdItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String s) {
                long start = System.currentTimeMillis();
                // a reserved input falls back to the Android id, an empty one to a time-based value
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)) {
                    s = DeviceInfoUtils.getAndroidId(context);
                } else if (TextUtils.isEmpty(s)) {
                    // A null input also lands here, because the reserved-string equals check is
                    // false for null and TextUtils.isEmpty treats null as empty. The current
                    // milliseconds are appended, so two empty submissions a moment apart log
                    // different values.
                    s = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                }
                // Receives the resolved value, meaning the Android id, the time-based string or
                // the original text.
                DebugLogWriter.appendLog(s);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // Channel editor. The row shows the current channel, and an edit is stored as a debug
        // preference only after it passes an integer check.
        DebugModelItem channelEditItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // The default comes straight from AdCoreContext each time it is asked, not from
                // the preference that onChangeValue writes.
                String channel = AdCoreContext.getChannel();
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return channel;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // Used only as validation, since the parsed number is discarded. For example,
                    // "12" and "-5" pass, while "abc", "", null and "99999999999" (outside int
                    // range) throw NumberFormatException and are rejected.
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // a reserved input clears the stored value
                        String stored = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value;
                        // Writes to DebugPreferences under a decoded key, and does not call into
                        // AdCoreContext from here.
                        DebugPreferences.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), stored);

                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long end = System.currentTimeMillis();
                        if ((end - start) > 1695363089496L)
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    } else {
                        long end = System.currentTimeMillis();
                        if ((end - start) > 1695363089496L)
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // Rejected input shows no toast. It only prints the stack trace and returns
                    // false.
                    e.printStackTrace();
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1695363089496L)
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }
        });


        // Channel-version preview. It computes the version for whatever channel is typed and
        // reports it, but persists nothing.
        DebugModelItem channelVersionItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // The default runs the raw channel through the same getChannelVersion call that
                // onChangeValue applies to typed input.
                String channel = AdCoreContext.getChannelVersion(AdCoreContext.getRawChannel());
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return channel;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // Only NumberFormatException is handled here. Any other exception thrown by
                    // getChannelVersion propagates out of this handler.
                    String channel = AdCoreContext.getChannelVersion(value);
                    // The toast shows the computed version after a decoded prefix. The log line
                    // records both the typed input and the result, so the two can be compared.
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                    AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                } catch (NumberFormatException e) {
                    // The parse failure is reported to the user, and false marks the edit as
                    // rejected.
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1695363089496L)
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });


        // User id editor. It reads and writes the user info object held by AdCoreContext, with no
        // DebugPreferences involved.
        DebugModelItem userIdItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // If the user id is null or empty, the Android id is shown in its place. The
                // substitute is only displayed and is not written back to the user info.
                String userId = AdCoreContext.getUserInfo().getUserId();

                if (TextUtils.isEmpty(userId)) {
                    userId = DeviceInfoUtils.getAndroidId(AdCoreContext.getContext());
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1695363089496L)
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return userId;
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return userId;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                if (!TextUtils.isEmpty(value)) {
                    // Any non-empty text is accepted as a user id with no format check and is set
                    // directly on the in-memory user info object.
                    AdCoreContext.getUserInfo().setUserId(value);
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1695363089496L)
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } else {
                    // Empty or null input leaves the current user id unchanged, shows a toast and
                    // returns false.
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1695363089496L)
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }

        });


        // Version code editor. Its default comes from the scene-ad service found through
        // ServiceLocator, and accepted edits go to DebugPreferences.
        DebugModelItem versionCodeItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // Prepending "" turns the service's version code into a String for display.
                String id = "" + ServiceLocator.getService(IModuleSceneAdService.class).getAppVersionCode();
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return id;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                if ((end - start) > 1695363089496L)
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return decode;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // Uses the same integer check as the channel editor, but has no reserved value
                    // that clears the entry. The text is stored as typed, so "007" is saved as
                    // "007" rather than "7".
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // The key is a decoded string of its own, separate from the one the
                        // channel editor writes.
                        DebugPreferences.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long end = System.currentTimeMillis();
                        if ((end - start) > 1695363089496L)
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    } else {
                        long end = System.currentTimeMillis();
                        if ((end - start) > 1695363089496L)
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric or out-of-range input prints the stack trace and returns false,
                    // without storing anything or showing a toast.
                    e.printStackTrace();
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1695363089496L)
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

            }

        });


        // The decoded title is given to the new model, and each appendItem returns the model so
        // the calls chain. Reordering these calls reorders the panel rows.
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(channelItem)
                .appendItem(androidIdItem)
                .appendItem(channelEditItem)
                .appendItem(channelVersionItem)
                .appendItem(userIdItem)
                .appendItem(versionCodeItem);
        long end = System.currentTimeMillis();
        if ((end - start) > 1695363089497L)
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return debugModel;
    }
}
