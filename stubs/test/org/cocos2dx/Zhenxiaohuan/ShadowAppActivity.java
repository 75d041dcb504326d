// Stand-in for the game's native library: AppActivity's two native flags, false by default (a release
// build); only a test's own call to setNativeFlags changes them.
package org.cocos2dx.Zhenxiaohuan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    private static boolean landScape;
    private static boolean debug;

    public static void setNativeFlags(boolean isLandScape, boolean isDebug) {
        landScape = isLandScape;
        debug = isDebug;
    }

    @Implementation
    protected static boolean nativeIsLandScape() {
        return landScape;
    }

    @Implementation
    protected static boolean nativeIsDebug() {
        return debug;
    }
}
