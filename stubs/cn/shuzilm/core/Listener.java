// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.Listener): the device-id answer.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
