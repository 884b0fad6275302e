/* Stand-in for the ByteDance LuckyCat SDK (not served by any registry): a user's info, a type only. */
package com.bytedance.ug.sdk.luckycat.api.model;

public class k {
}
