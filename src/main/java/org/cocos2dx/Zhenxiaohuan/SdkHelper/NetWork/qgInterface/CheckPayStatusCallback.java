package org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.qgInterface;

/**
 * The order server's word on an order: "success" or another word. onNetworkConnect is called when no
 * network is connected.
 */
public interface CheckPayStatusCallback {
    void onsucc(String result);

    void onfail(String call, String e);

    void onNetworkConnect();
}
