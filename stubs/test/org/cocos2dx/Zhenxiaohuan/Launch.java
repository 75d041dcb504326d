// Starts the app under Robolectric, its host here, with the order-server stand-in up and the log on stdout.
// Not part of the suite: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
package org.cocos2dx.Zhenxiaohuan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        OrderServer orderServer = new OrderServer();
        Constants.ORDER_SERVER_URL = orderServer.url();
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).create().start().resume();
        orderServer.stop();
    }
}
