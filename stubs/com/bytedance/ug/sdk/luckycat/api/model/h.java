/* Stand-in for the ByteDance LuckyCat SDK (not served by any registry): a task's key, a type only. */
package com.bytedance.ug.sdk.luckycat.api.model;

public class h {
}
