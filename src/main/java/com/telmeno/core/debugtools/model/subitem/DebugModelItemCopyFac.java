/*
 * A factory for rows that show "title: value" and copy the value to the clipboard on a tap, using
 * the title as the clip label. build and createItem do the same thing. The setting is asked for
 * its title and value on each use, so the row shows later changes whenever its update listener
 * runs.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Makes rows that show a value and copy it on a click.
 */
public class DebugModelItemCopyFac {
    public DebugModelItem createItem(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public DebugModelItem build(DebugModelItemCopy.ISettingCopy setting) {
        return createItem(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;
        /**
         * Holds the view built last. update changes only this view and does nothing before
         * createView has run.
         */
        private TextView view;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            view = new TextView(context);
            view.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The value is read at the moment of the click, not when the row was built.
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), setting.defaultValue()));
            });
            // Fills in the text at creation through the same path that later updates use.
            getUpdateListener().update();
            return view;
        }

        /** Shows the value again, once it changed. */
        public UpdateListener getUpdateListener() {
            return () -> {
                if (view != null) {
                    // Posted to the view's thread, so update may be called from any thread. The
                    // view field is read again when the posted task runs.
                    view.post(() -> view.setText(setting.showTitle() + ": " + setting.defaultValue()));
                }
            };
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
