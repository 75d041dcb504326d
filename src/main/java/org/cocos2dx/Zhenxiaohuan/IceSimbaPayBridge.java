package org.cocos2dx.Zhenxiaohuan;

import android.app.Activity;
import android.util.Log;

/**
 * The game's pay bridge. Its Lua callbacks (IceSimbaPayBridge_keyCb...) are sent by YSDKCallback and
 * Cocos2dxCallBacks.
 */
public class IceSimbaPayBridge {
    private static Activity sMainActivity;

    public static void setMainActivity(Activity activity) {
        sMainActivity = activity;
    }

    public static void init() {
        Log.i("IceSimbaPayBridge", "init " + Constants.ICESIMBA_APP_ID + " for " + sMainActivity.getPackageName());
    }
}
