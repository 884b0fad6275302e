/* Stand-in for the ByteDance LuckyCat SDK (not served by any registry): the pendant type a pendant callback is bound to, a type only. */
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface d {
}
