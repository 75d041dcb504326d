/*
 * Each public method joins its values with commas and queues one Lua call through runOnGLThread,
 * so the Lua function runs later on the GL thread, not on the caller's; e.g. OrderIDCreate("1001",
 * "6.00", "gem_6") sends "1001,6.00,gem_6", while PayFail and PayCancel send an empty string.
 */
package org.cocos2dx.Zhenxiaohuan.SdkHelper.Utils;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Hands pay results to the game's Lua global functions on the GL thread. Several values are joined
 * with commas.
 */
public class Cocos2dxCallBacks {
    public static void OrderIDCreate(String orderId, String price, String productId) {
        callLua("IceSimbaPayBridge_keyCbOrderIDCreate", orderId + "," + price + "," + productId);
    }

    public static void PaySuccess(String orderId, String realSaveNum) {
        callLua("IceSimbaPayBridge_keyCbPaySucc", orderId + "," + realSaveNum);
    }

    public static void PayFail() {
        callLua("IceSimbaPayBridge_keyCbPayFail", "");
    }

    public static void PayCancel() {
        callLua("IceSimbaPayBridge_keyCbPayCancel", "");
    }

    /**
     * The parameters are final so the Runnable can capture them.
     */
    private static void callLua(final String function, final String value) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, value);
            }
        });
    }
}
