// Stand-in for Tencent YSDK (not served by any registry): the sign-in platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform { None, QQ, WX }
