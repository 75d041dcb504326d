package org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.qgInterface;

import java.util.HashMap;

/**
 * The order server's answer to a new order; map holds order_number, goods_price and price.
 */
public interface GetOrderIdCallback {
    void onSucc(String code, HashMap<String, String> map);

    void onFail(String call, String e);

    void onNetworkDisconnect();
}
