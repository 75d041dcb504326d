// Stand-in for Tencent YSDK (not served by any registry): what the crash reporter asks the game for.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
