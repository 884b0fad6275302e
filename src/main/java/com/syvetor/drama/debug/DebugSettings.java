/*
 * Builds the debug-panel model from two entries, a boolean switch and an editable text value, and
 * saves both as strings through PreferenceHelper. The switch reads its shown state from isSwitchOn
 * and writes through saveSwitchState. The edit entry reads loadEditValue, falls back to the drama
 * help URL, and writes through saveEditValue. Each change shows a toast, and the public getters
 * let other code read the saved values.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.drama.constant.DramaUrls;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

public class DebugSettings {
    private static final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String editKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each call builds new item objects; the anonymous callbacks keep no state of their own and
     * read preferences on every call, so the panel shows the last saved value.
     */
    public static DebugModel createDebugModel() {
        DebugModelItem debugModelItem1 = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // The switch's starting position comes from the stored preference rather than a
                // fixed default.
                return DebugSettings.isSwitchOn();
            }

            @Override
            public void onChangeValue(Context context, boolean b) {
                // Stored as the text "true" or "false" so isSwitchOn can read it back with
                // Boolean.parseBoolean.
                saveSwitchState(Boolean.toString(b));
                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem debugModelItem2 = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                String s = loadEditValue();
                // TextUtils.isEmpty covers both null and "", so a value never saved, or saved as
                // empty, shows the help URL instead; the fallback is only displayed, not written
                // back.
                return TextUtils.isEmpty(s) ? DramaUrls.INSTANCE.getHelpUrl() : s;
            }

            @Override
            public boolean onChangeValue(Context context, String s) {
                // The entered text is saved as given, including empty text, which later makes
                // defaultValue fall back to the help URL again.
                saveEditValue(s);
                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Items are appended in this order, switch before edit entry.
        DebugModel debugModel = DebugModel.newDebugModel(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItem1)
                .appendItem(debugModelItem2);
        return debugModel;
    }

    public static boolean isSwitchOn() {
        // parseBoolean yields true only for "true" in any letter case; a missing value or any
        // other text, including null, reads as false.
        return Boolean.parseBoolean(PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static void saveSwitchState(String state) {
        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
    }

    public static String loadEditValue() {
        // Passes "" as the fallback, which the edit entry's defaultValue treats as unset.
        return PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void saveEditValue(String state) {
        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
    }

}
