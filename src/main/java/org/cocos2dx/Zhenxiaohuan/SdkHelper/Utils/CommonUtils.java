package org.cocos2dx.Zhenxiaohuan.SdkHelper.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {
    /**
     * The game's product ids and the order server's goods ids for them.
     */
    private static final String[][] PRODUCTS = {
            {"gem_6", "1"},
            {"gem_30", "2"},
    };

    /**
     * Gives "" for a product that is not in the table.
     */
    public static String productConvert(String productId) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(productId)) {
                return product[1];
            }
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
