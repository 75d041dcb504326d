// Stand-in for the cocos2d-x engine's Cocos2dxHelper: the UI thread serves as the GL thread.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void terminateProcess() {
        Process.killProcess(Process.myPid());
    }
}
