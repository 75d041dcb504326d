/*
 * Robolectric tests that drive YSDKHelper and YSDKCallback against a local OrderServer, whose url
 * replaces Constants.ORDER_SERVER_URL before AppActivity starts. Requests run on their own threads
 * while Lua calls and toasts are posted to the main looper, so await polls and idles it. Results
 * are read from stub log lines and Robolectric's toast record.
 */
package org.cocos2dx.Zhenxiaohuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayRet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class YSDKHelperTest {
    /**
     * Toast text expected whenever the order server can't be reached, refuses, or no network is
     * connected.
     */
    private static final String CANNOT_CONNECT = "无法连接服务器";
    private OrderServer orderServer;

    @Before
    public void startGameAndOrderServer() throws Exception {
        orderServer = new OrderServer();
        Constants.ORDER_SERVER_URL = orderServer.url();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stopOrderServer() {
        orderServer.stop();
    }

    /**
     * Tries up to 1000 rounds of 10 ms, about 10 seconds, and returns quietly on timeout so the
     * assertion after it reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> luaCalls(int count) throws InterruptedException {
        // Returns every bridge log, not only the first count, so callers also see extras.
        await(() -> ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").size() >= count);
        return messages("Cocos2dxLuaJavaBridge");
    }

    private static void awaitToasts(int count) throws InterruptedException {
        await(() -> ShadowToast.shownToastCount() >= count);
        assertEquals(count, ShadowToast.shownToastCount());
        assertEquals(CANNOT_CONNECT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginIsAnsweredAndRecordFollowsLoginAndLogout() {
        YSDKHelper.login(ePlatform.QQ);
        assertEquals(1, ShadowLog.getLogsForTag("OnloginNotify 登陆成功").size());
        YSDKHelper.getLoginRecord();
        YSDKHelper.logout();
        YSDKHelper.getLoginRecord();
        List<String> ysdk = messages("YSDK");
        // The last three YSDK logs are record, logout, record: flag 0 while signed in, the default
        // -1 after logout.
        assertTrue(ysdk.get(ysdk.size() - 3).startsWith("getLoginRecord UserLoginRet{flag=0"));
        assertTrue(ysdk.get(ysdk.size() - 1).startsWith("getLoginRecord UserLoginRet{flag=-1"));
        YSDKHelper.login(ePlatform.None);
        assertEquals(1, ShadowLog.getLogsForTag("OnloginNotify 登陆失败").size());
    }

    @Test
    public void paidPurchaseConfirmedByServerTellsGameOrderThenSuccess() throws Exception {
        // The stub then reports payState 0 and a realSaveNum equal to the item's num.
        YSDKApi.answerNextPay(0);
        YSDKHelper.pay("gem_6", "Gems", "Six gems");
        // Order 1001 and price 6.00 come from OrderServer; the Lua call for the order comes before
        // the payment result.
        assertEquals(List.of("IceSimbaPayBridge_keyCbOrderIDCreate(1001,6.00,gem_6)",
                "IceSimbaPayBridge_keyCbPaySucc(1001,1)"), luaCalls(2));
        assertTrue(messages("YSDK").contains("buyGoods gem_6*60*1 midasExt=1001"));
    }

    @Test
    public void unpaidAndCancelledPurchasesTellGame() throws Exception {
        YSDKHelper.pay("gem_6", "Gems", "Six gems");
        // Without answerNextPay the stub reports payState -1, giving PayFail; each purchase adds
        // two Lua calls, order then result.
        assertEquals("IceSimbaPayBridge_keyCbPayFail()", luaCalls(2).get(1));
        YSDKApi.answerNextPay(1);
        YSDKHelper.pay("gem_30", "Gems", "Thirty gems");
        assertEquals("IceSimbaPayBridge_keyCbPayCancel()", luaCalls(4).get(3));
    }

    @Test
    public void orderTheServerDidNotMakeGivesPayFail() throws Exception {
        // An order number the server did not issue, so the status check is not success.
        Constants.order_id = "999";
        new YSDKCallback().OnPayNotify(new PayRet());
        assertEquals(List.of("IceSimbaPayBridge_keyCbPayFail()"), luaCalls(1));
    }

    @Test
    public void serverRefusingOrDownShowsCannotConnect() throws Exception {
        // An unknown product has no goods id, and the server is expected to refuse it.
        YSDKHelper.pay("unknown", "Gems", "Unknown gems");
        awaitToasts(1);
        // With the server stopped, the order request and the status check both fail to connect,
        // each adding one toast.
        orderServer.stop();
        YSDKHelper.pay("gem_6", "Gems", "Six gems");
        awaitToasts(2);
        new YSDKCallback().OnPayNotify(new PayRet());
        awaitToasts(3);
        // The only Lua call is PayFail, so no order was announced to the game.
        assertEquals(List.of("IceSimbaPayBridge_keyCbPayFail()"), luaCalls(1));
    }

    @Test
    public void noNetworkShowsCannotConnectAndSendsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network both calls toast without starting a thread, and the empty
        // OrderServer log shows nothing was sent.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        YSDKHelper.pay("gem_6", "Gems", "Six gems");
        new YSDKCallback().OnPayNotify(new PayRet());
        awaitToasts(2);
        assertTrue(ShadowLog.getLogsForTag("OrderServer").isEmpty());
    }

    @Test
    public void productIdIsSignedWithSha1OfSortedParts() {
        PayItem item = new PayItem();
        item.id = "gem_6";
        item.price = 60;
        item.num = 1;
        item.name = "Gems";
        item.desc = "Six gems";
        assertEquals("payitem=gem_6*60*1&goodsmeta=Gems*Six gems&app_metadata=1001"
                + "&sig=7c0f62f52c8b68a9ed3414ecb1baff4abe775348", YSDKHelper.getProductId(item, "KEY", "1001"));
        // With an empty name the goodsmeta part is left out, as the second case shows.
        item.name = "";
        assertEquals("payitem=gem_6*60*1&app_metadata=1001&sig=79f71f5e53f5ff0d9365d6e0b22febce89909246",
                YSDKHelper.getProductId(item, "KEY", "1001"));
    }
}
