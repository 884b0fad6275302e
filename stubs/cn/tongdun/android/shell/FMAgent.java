// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell.FMAgent): not served; there is no
// fingerprint here, so the callback and onEvent answer an empty id.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    public static void init(Context context, TDOption option) {
        if (option.callback != null) {
            option.callback.onEvent("");
        }
    }

    public static String onEvent(Context context) {
        return "";
    }

    public static class Builder {
        private final TDOption option = new TDOption();

        public Builder production(boolean production) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            option.callback = callback;
            return this;
        }

        public TDOption build() {
            return option;
        }
    }
}
