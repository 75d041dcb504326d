// Stand-in for Tencent YSDK's YSDKApi (not served by any registry). Lifecycle calls are logged under "YSDK".
// Sign-in answers the user listener and keeps the login record until logout. Billing answers unpaid
// (ret 0, payState -1) unless a test's own call to answerNextPay sets the next answer.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public class YSDKApi {
    private static final String TAG = "YSDK";
    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static UserLoginRet loginRecord;
    private static int nextPayState = -1;

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent " + intent);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static BuglyListener getBuglyListener() {
        return buglyListener;
    }

    /**
     * Signs in at once with random ids and calls the listener before returning; YSDK signs in
     * through the chosen platform and answers later.
     */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.ordinal();
        if (platform == ePlatform.None) {
            ret.msg = "no platform to sign in with";
        } else {
            ret.flag = 0;
            ret.msg = "success";
            ret.open_id = UUID.randomUUID().toString();
            ret.accessToken = UUID.randomUUID().toString();
            ret.payToken = UUID.randomUUID().toString();
            loginRecord = ret;
        }
        userListener.OnLoginNotify(ret);
    }

    public static void getLoginRecord(UserLoginRet ret) {
        if (loginRecord != null) {
            ret.flag = loginRecord.flag;
            ret.msg = loginRecord.msg;
            ret.platform = loginRecord.platform;
            ret.open_id = loginRecord.open_id;
            ret.accessToken = loginRecord.accessToken;
            ret.payToken = loginRecord.payToken;
        }
        Log.i(TAG, "getLoginRecord " + ret);
    }

    public static void logout() {
        loginRecord = null;
        Log.i(TAG, "logout");
    }

    public static void answerNextPay(int payState) {
        nextPayState = payState;
    }

    /**
     * Ignores zoneId, midasKey, appResData and ysdkExt and calls the listener before returning;
     * YSDK's buyGoods takes payment from the user first.
     */
    public static void buyGoods(String zoneId, PayItem item, String midasKey, byte[] appResData, String midasExt,
                                String ysdkExt, PayListener listener) {
        Log.i(TAG, "buyGoods " + item.id + "*" + item.price + "*" + item.num + " midasExt=" + midasExt);
        PayRet ret = new PayRet();
        ret.payState = nextPayState;
        ret.realSaveNum = nextPayState == 0 ? item.num : 0;
        nextPayState = -1;
        listener.OnPayNotify(ret);
    }
}
