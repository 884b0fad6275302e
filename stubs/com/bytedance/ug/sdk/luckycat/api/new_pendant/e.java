/* Stand-in for the ByteDance LuckyCat SDK (not served by any registry): the callback a pendant is shown with, a type only. */
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface e<T> {
}
