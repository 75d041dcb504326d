/*
 * Holds channel and SDK settings plus two mutable fields shared across the payment flow.
 */
package org.cocos2dx.Zhenxiaohuan;

public class Constants {
    public static String user_id="";
    /**
     * Written by YSDKHelper.pay when the order server answers and read later by YSDKCallback
     * during verification, so a newer pay call overwrites it.
     */
    public static String order_id="";
    public static final String Game_version = "1";
    public static final String CHANNEL="yingyongbao";
    public static String MIDAS_KEY="YOUR_MIDAS_KEY";
    public static String ORDER_SERVER_URL="YOUR_ORDER_SERVER_URL";
    public static final String QQ_APP_ID="YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY="YOUR_QQ_APP_KEY";
    public static final String WECHAT_APP_ID="YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET="YOUR_WECHAT_APP_SECRET";
    public static final String ICESIMBA_APP_ID="YOUR_ICESIMBA_APP_ID";
    public static final String ICESIMBA_APP_SECRET="YOUR_ICESIMBA_APP_SECRET";
}
