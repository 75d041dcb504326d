// Stand-in for Tencent YSDK (not served by any registry): the answer to a purchase.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
