// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell.inter.FMCallback): the fingerprint answer.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
