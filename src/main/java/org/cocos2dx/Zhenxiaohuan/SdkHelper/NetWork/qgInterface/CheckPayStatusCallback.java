package org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.qgInterface;

/**
 * The order server's word on an order: "success" or another word. onNetworkDisconnect is called when
 * no network is connected.
 */
public interface CheckPayStatusCallback {
    void onSucc(String result);

    void onFail(String call, String e);

    void onNetworkDisconnect();
}
