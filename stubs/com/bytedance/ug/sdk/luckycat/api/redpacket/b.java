/* Stand-in for the ByteDance LuckyCat SDK (not served by any registry): a red packet, a type only. */
package com.bytedance.ug.sdk.luckycat.api.redpacket;

public class b {
}
