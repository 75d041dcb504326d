/*
 * Reports whether the active network is connected, through the ConnectivityManager of the activity
 * that setMainActivity stored; before that call sMainActivity is null and isNetworkAvailable
 * throws NullPointerException.
 */
package org.cocos2dx.Zhenxiaohuan;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the order-server requests whether any network is connected. setMainActivity must run first.
 */
public class NetworkStateChecker {
    private static Activity sMainActivity;

    public static void setMainActivity(Activity activity) {
        sMainActivity = activity;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) sMainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager, or no active network, counts as disconnected.
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
