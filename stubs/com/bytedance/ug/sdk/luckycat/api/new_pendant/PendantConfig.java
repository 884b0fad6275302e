/* Stand-in for the ByteDance LuckyCat SDK (not served by any registry): a pendant's settings, a type only. */
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public class PendantConfig {
}
