/* Stand-in for the ByteDance LuckyCat SDK (not served by any registry): the push listener type, a type only. */
package com.bytedance.ug.sdk.luckycat.api.push;

public interface a {
}
