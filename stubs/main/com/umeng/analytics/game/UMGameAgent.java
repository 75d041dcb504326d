// Stand-in for Umeng's game analytics agent (no registry serves it): each call is logged.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Each method only logs, while Umeng's agent records and sends game analytics.
 */
public class UMGameAgent {
    public static void setDebugMode(boolean debug) {
        Log.i(MobclickAgent.TAG, "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i(MobclickAgent.TAG, "init");
    }

    public static void startWithConfigure(MobclickAgent.UMAnalyticsConfig config) {
        Log.i(MobclickAgent.TAG, "startWithConfigure " + config.appKey + " " + config.scenarioType);
    }

    public static void onPause(Context context) {
        Log.i(MobclickAgent.TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.i(MobclickAgent.TAG, "onResume");
    }
}
