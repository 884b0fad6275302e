// Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrashCallback): the extra text a crash report would carry.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
