// Stand-in for the Baidu ad SDK (not served by any registry): the internal type a splash worker casts a field to; the stand-in has no such field.
package com.baidu.mobads.sdk.internal;

public class dn {
}
