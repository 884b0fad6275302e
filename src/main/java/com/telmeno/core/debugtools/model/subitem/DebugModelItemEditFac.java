/*
 * A factory for edit rows: a vertical stack of a title, a text field, and a button that hands the
 * field's current text to onChangeValue. createItem and b do the same thing; createJumpItem takes
 * a setting that carries all of its own texts. ISettingEditAdapter supplies OK as the button label
 * and the title as the hint, and JumpTestISettingEdit stores four texts, leaving only
 * onChangeValue to subclasses.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Makes rows with a text field and a button that hands the text to the setting.
 */
public class DebugModelItemEditFac {
    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem b(DebugModelItemEdit.ISettingEdit setting) {
        return createItem(setting);
    }

    /**
     * A static method, unlike the instance methods, that accepts only the fixed-text setting type.
     */
    public static DebugModelItem createJumpItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(setting.showTitle());
            EditText edit = new EditText(context);
            // The hint shows only while the field is empty, which happens once the prefilled
            // default is cleared.
            edit.setHint(setting.editDialogTitleShow());
            // The default value is read once, when the view is built; later changes in the setting
            // do not refresh the field.
            edit.setText(setting.defaultValue());
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            // The text is read at click time, and the row makes no use of the boolean
            // onChangeValue returns.
            button.setOnClickListener(v -> setting.onChangeValue(context, edit.getText().toString()));
            row.addView(title);
            row.addView(edit);
            row.addView(button);
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            /**
             * Receives the row's context and the raw text of the field, which may be empty.
             */
            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();
        }

        /** An edit setting whose button and dialog texts are the plain defaults. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                return "OK";
            }

            @Override
            public String editDialogTitleShow() {
                // The hint falls back to the row's title.
                return showTitle();
            }
        }

        /** An edit setting given its texts; the caller says what a change does. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String rightButton;
            private final String dialogTitle;

            /**
             * Arguments come in a different order from the getters: the default value first, then
             * the title, the button label and the hint.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String rightButton, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.rightButton = rightButton;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }
    }
}
