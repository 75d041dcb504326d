/*
 * Robolectric tests that start AppActivity and check what it does at start, through its static
 * helpers and across its lifecycle. SDK effects are read from the log lines the YSDK and Umeng
 * stubs write, collected in order by sdkCalls. Tests that need an installed package, a wifi
 * address or a network state set them on Robolectric's shadows before acting. Static native flags
 * on ShadowAppActivity switch on the debug start and are reset after each test.
 */
package org.cocos2dx.Zhenxiaohuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.ysdk.api.YSDKApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setup drives the activity through create, start and resume, so each test begins with a
     * visible activity.
     */
    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static ImageView splash(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the splash image was the last child added to the content view.
        return (ImageView) content.getChildAt(content.getChildCount() - 1);
    }

    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only the YSDK and Umeng tags, as "tag msg", so the list shows the SDK calls in
            // order.
            if (item.tag.equals("YSDK") || item.tag.equals("Umeng")) {
                calls.add(item.tag + " " + item.msg);
            }
        }
        return calls;
    }

    @After
    public void backToReleaseBuild() {
        // The native flags are static, so without this reset the debug test's values would carry
        // into later tests.
        ShadowAppActivity.setNativeFlags(false, false);
    }

    @Test
    public void launcherStartsTheGameWithSplashAnalyticsAndYsdk() {
        Context context = RuntimeEnvironment.getApplication();
        // Starting with the real launcher intent lets the handleIntent log be matched against that
        // intent's toString.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

        assertEquals(R.drawable.splash, shadowOf(splash(activity).getDrawable()).getCreatedFromResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        // A release start leaves the screen allowed to turn off.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(sdkCalls().contains("Umeng startWithConfigure YOUR_UMENG_APP_KEY E_UM_GAME"));
        assertTrue(sdkCalls().contains("YSDK handleIntent " + launch));
    }

    @Test
    public void crashReportListenerRegisteredAtStartGivesItsMessage() {
        start();
        // Reads the listener AppActivity registered with the YSDK stub and asks it for the crash
        // message.
        assertEquals("new Upload extra crashing message for bugly on ",
                YSDKApi.getBuglyListener().OnCrashExtMessageNotify());
    }

    @Test
    public void debugStartKeepsScreenOnWarnsWithoutWifiAndReadsHostAddress() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Gives wifi a known address so getLocalIpAddress has one to read.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.7"));
        shadowOf(wifi).setConnectionInfo(info);
        ShadowAppActivity.setNativeFlags(true, true);
        AppActivity activity = start();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning", shadowOf(warning).getTitle());
        // The warning's negative button must leave the activity running.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("192.168.1.7", AppActivity.getLocalIpAddress());
    }

    @Test
    public void removeLaunchImageHidesSplash() {
        AppActivity activity = start();
        ImageView splash = splash(activity);
        AppActivity.removeLaunchImage();
        // Idling runs any work posted to the main looper before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void makeToastShowsText() {
        start();
        AppActivity.makeToast("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionIsManifestVersionName() {
        start();
        assertEquals("3.1.2", AppActivity.version());
    }

    @Test
    public void checkPackageIsTrueOnlyForInstalledPackage() {
        AppActivity activity = start();
        // null, the empty name and a package that is not installed all give false.
        assertFalse(AppActivity.checkPackage(null));
        assertFalse(AppActivity.checkPackage(""));
        assertFalse(AppActivity.checkPackage("com.taobao.taobao"));
        installTaobao(activity);
        assertTrue(AppActivity.checkPackage("com.taobao.taobao"));
    }

    @Test
    public void goToTaobaoUsesAppSchemeOnlyWhenInstalled() {
        AppActivity activity = start();
        AppActivity.goToTaobao();
        // getNextStartedActivity takes the intents in order: a web link before install, the app's
        // own scheme after.
        assertEquals("http", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        installTaobao(activity);
        AppActivity.goToTaobao();
        assertEquals("taobao", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    private static void installTaobao(AppActivity activity) {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registers the package with Robolectric's package manager so checkPackage finds it.
        shadowOf(activity.getPackageManager()).installPackage(taobao);
    }

    @Test
    public void terminateProcessTellsAnalyticsThenEndsProcess() {
        start();
        AppActivity.terminateProcess();
        // Analytics must be told before the kill, so its log line is the last SDK call.
        assertEquals("Umeng onKillProcess", sdkCalls().get(sdkCalls().size() - 1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesYsdkAndUmengInOrder() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Drops the start-up logs so only calls after setup are compared.
        ShadowLog.clear();
        controller.pause().stop().restart().start().resume().newIntent(new Intent("wake"));
        controller.get().onActivityResult(1, 2, null);
        controller.pause().stop().destroy();
        // Umeng pauses before YSDK and resumes after it; the new intent and the activity result
        // reach YSDK alone.
        assertEquals(List.of("Umeng onPause", "YSDK onPause", "YSDK onStop", "YSDK onRestart",
                "YSDK onResume", "Umeng onResume", "YSDK handleIntent Intent { act=wake }",
                "YSDK onActivityResult 1 2", "Umeng onPause", "YSDK onPause", "YSDK onStop", "YSDK onDestroy"),
                sdkCalls());
    }
}
