/*
 * Drives the game's Android activity. onCreate overlays a full-screen splash image, starts the
 * analytics agent, sets orientation from a native flag and wires up the pay bridge, network
 * checker and YSDK helper. In debug builds it also keeps the screen on and records the Wi-Fi
 * address. The static helpers makeToast, version, goToTaobao, checkPackage and terminateProcess go
 * through sActivity, so they depend on onCreate having finished. Each lifecycle callback is
 * forwarded to YSDKHelper, and pause and resume also go to the analytics agent.
 */
package org.cocos2dx.Zhenxiaohuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity {
    static String hostIPAddress = "0.0.0.0";
	/**
	 * Assigned near the end of onCreate. makeToast, version, goToTaobao and checkPackage
	 * dereference it, so calling them earlier throws NullPointerException.
	 */
	static Activity sActivity = null;
	private AssetManager mgr;
    private static ImageView img = null;
    protected static Handler mUIHandler=null;
    public Context mContext;
    /**
     * Builds the splash view stretched to fill its bounds and keeps it in the static img so
     * removeLaunchImage can hide it later.
     */
    protected ImageView createLaunchImage(){
        img = new ImageView(this);
        img.setImageResource(R.drawable.splash);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        return img;
    }
    /**
     * Posts to the handler created on the UI thread in onCreate, so it can be called from any
     * thread, but only after onCreate. Because img is cleared after the first run, the null check
     * makes repeat calls harmless.
     */
    public static void removeLaunchImage(){
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (img!=null){
                    img.setVisibility(View.GONE);
                    img=null;
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Created here on the main thread, so removeLaunchImage's posted work runs there.
        mUIHandler=new Handler();
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        // Added on top of the content set up by super.onCreate, and covers it until
        // removeLaunchImage hides it.
        addContentView(createLaunchImage(),params);
        /****************UMENG START****************/
        UMGameAgent.setDebugMode(false);
        UMGameAgent.init(this);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(mContext, "YOUR_UMENG_APP_KEY", null, MobclickAgent.EScenarioType.E_UM_GAME);
        UMGameAgent.startWithConfigure(config);
        /****************UMENG END****************/
        if (nativeIsLandScape()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

		// The pay bridge receives the activity before its init runs.
		IceSimbaPayBridge.setMainActivity(this);
		IceSimbaPayBridge.init();
		NetworkStateChecker.setMainActivity(this);

        if (nativeIsDebug()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Only Wi-Fi or Ethernet counts as connected here, so on mobile data the dialog still
            // appears.
            if (!isNetworkConnected()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Warning");
                builder.setMessage("Please open WIFI for debuging...");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int options) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        AppActivity.this.finish();
                        System.exit(0);
                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.setCancelable(true);
                builder.show();
            }
            // Runs whether or not the dialog was shown, because show() does not block onCreate.
            hostIPAddress = getHostIpAddress();
        }

		// From here on the static helpers can be used; YSDK then receives this activity and the
		// launch intent.
		sActivity = this;
		YSDKHelper.onCreate(sActivity);
		YSDKHelper.HandleIntent(getIntent());
    }

	/**
	 * Returns true only when an active network exists and its type is Wi-Fi or, where the platform
	 * field exists, Ethernet.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			ArrayList<Integer> networkTypes = new ArrayList<Integer>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);

			try {
				// Read by reflection. If the field is missing, NoSuchFieldException is swallowed
				// and only Wi-Fi qualifies.
				int TYPE_ETHERNET = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET").getInt(null);
				networkTypes.add(TYPE_ETHERNET);

			} catch (NoSuchFieldException nsfe) {
			}
			catch (IllegalAccessException iae) {
				throw new RuntimeException(iae);
			}
			if (networkInfo != null && networkTypes.contains(networkInfo.getType())) {
				return true;
			}
		}

		return false;
	}

    public String getHostIpAddress() {    
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);    
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();    
        int ip = wifiInfo.getIpAddress();    
        return ((ip & 0xFF) + "." +    
                ((ip >>>= 8) & 0xFF) + "." +    
                ((ip >>>= 8) & 0xFF) + "." +    
                ((ip >>>= 8) & 0xFF));    
    }

    public static String getLocalIpAddress() {
        return hostIPAddress;
    }

	public static void makeToast(final String text) {
		sActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(sActivity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Returns the installed versionName, or "0.0.0" if the package manager cannot find this
	 * package.
	 */
	public static String version(){
		PackageManager manager = sActivity.getPackageManager();
		try {
			return manager.getPackageInfo(sActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "0.0.0";
		}
	}

    @Override
    public void onPause() {
        UMGameAgent.onPause(mContext);
		YSDKHelper.onPause();
        super.onPause();
    }

	@Override
	public void onResume() {
		super.onResume();
		YSDKHelper.onResume();
        UMGameAgent.onResume(mContext);
	}

	@Override
	protected void onStop() {
		super.onStop();
		YSDKHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		YSDKHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		YSDKHelper.onRestart();
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YSDKHelper.HandleIntent(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		YSDKHelper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

    public static void terminateProcess() {
        MobclickAgent.onKillProcess(sActivity);
        Cocos2dxHelper.terminateProcess();
    }

	/**
	 * If the app's package is installed, opens the product page there; otherwise opens the web URL
	 * through a plain VIEW intent. Both paths use the same product id.
	 */
	public static void goToTaobao() {
		if (checkPackage("com.taobao.taobao")) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			String taobaoScheme = "taobao://h5.m.taobao.com/awp/core/detail.htm?spm=0.0.0.0&id=536702494467";
			Uri taobaoUri = Uri.parse(taobaoScheme);
			intent.setData(taobaoUri);

			sActivity.startActivity(intent);
		}
		else {
			String url = "http://h5.m.taobao.com/awp/core/detail.htm?spm=0.0.0.0&id=536702494467";
			Uri uri = Uri.parse(url);
			sActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
		}
	}

	/**
	 * Returns false for a null or empty name and for a package the package manager does not know;
	 * it returns true only when getPackageInfo returns non-null.
	 */
	public static boolean checkPackage(String packageName) {

		boolean flag = false;
		if (packageName == null || "".equals(packageName)) {
			return flag;
		}
		try {
			PackageInfo packageInfo = sActivity.getPackageManager().getPackageInfo(packageName, 0);
			if (packageInfo != null) {
				flag = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			flag = false;
		}
		return flag;
	}

    /**
     * Answered by native code. onCreate uses this flag to pick sensor landscape or portrait, and
     * uses nativeIsDebug to enable the debug-only steps.
     */
    private static native boolean nativeIsLandScape();

    private static native boolean nativeIsDebug();
}
