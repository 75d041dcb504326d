// Stand-in for Umeng analytics' MobclickAgent (no registry serves it): each call is logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static final String TAG = "Umeng";

    public enum EScenarioType { E_UM_GAME }

    public static class UMAnalyticsConfig {
        public final String appKey;
        public final EScenarioType scenarioType;

        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType scenarioType) {
            this.appKey = appKey;
            this.scenarioType = scenarioType;
        }
    }

    /**
     * Only logs; Umeng's onKillProcess saves unsent analytics before the process ends.
     */
    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }
}
