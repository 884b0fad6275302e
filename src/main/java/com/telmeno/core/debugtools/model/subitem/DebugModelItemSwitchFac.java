/*
 * Builds debug-panel rows whose view is an Android Switch driven by an ISettingSwitch: the factory
 * wraps the setting, and createView reads the title, start state and enabled flag from it and
 * sends each toggle back to it.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * Makes rows with a switch.
 */
public class DebugModelItemSwitchFac {
    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /**
     * Only forwards to createItem, so both give a new row on every call.
     */
    public DebugModelItem b(DebugModelItemSwitch.ISettingSwitch setting) {
        return createItem(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            // setChecked runs before the listener is attached, so building the view never calls
            // onChangeValue; each later toggle passes the context the view was made with and the
            // new state.
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(context, checked));
            return view;
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }
    }
}
