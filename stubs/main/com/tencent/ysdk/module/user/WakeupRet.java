// Stand-in for Tencent YSDK (not served by any registry): the result of a wake-up from a platform.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
}
