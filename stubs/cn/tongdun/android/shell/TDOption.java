// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell.TDOption): the options FMAgent.Builder makes.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    FMCallback callback;
}
