/*
 * Wraps YSDKApi for the activity. onCreate stores the activity, initialises the SDK and registers
 * callbacks, and the lifecycle forwarders pass that stored activity, so onCreate must run first.
 * pay asks the order server for an order id and price, tells the game about the order, then starts
 * a YSDK purchase whose result arrives in YSDKCallback.OnPayNotify. getProductId builds a signed
 * payitem query string from a PayItem.
 */
package org.cocos2dx.Zhenxiaohuan;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Arrays;
import java.util.HashMap;

import org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.CommonRequestUtils;
import org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.qgInterface.GetOrderIdCallback;
import org.cocos2dx.Zhenxiaohuan.SdkHelper.Utils.Cocos2dxCallBacks;
import org.cocos2dx.Zhenxiaohuan.SdkHelper.Utils.CommonUtils;

public class YSDKHelper {
	private static Activity mActivity;
	public static void onCreate(Activity activity) {
		mActivity = activity;
		YSDKApi.onCreate(mActivity);
		// Crash and user events go to two separate YSDKCallback instances; pay creates yet another
		// one as its pay listener.
		YSDKApi.setBuglyListener(new YSDKCallback());
		YSDKApi.setUserListener(new YSDKCallback());
	}


	public static void onStop() {
		YSDKApi.onStop(mActivity);
	}

	public static void onDestroy() {
		YSDKApi.onDestroy(mActivity);
	}

	public static void onResume() {
		YSDKApi.onResume(mActivity);
	}

	public static void onPause() {
		YSDKApi.onPause(mActivity);
	}

	public static void onRestart() {
		YSDKApi.onRestart(mActivity);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	public static void HandleIntent(Intent intent) {
		YSDKApi.handleIntent(intent);
	}

    public static void login(ePlatform platform) {
        YSDKApi.login(platform);
    }

	public static void getLoginRecord(){
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		String accessToken = ret.getAccessToken();
		String payToken = ret.getPayToken();
		String open_id = ret.open_id;
		int flag = ret.flag;
		String msg = ret.msg;
		String pf = ret.pf;
		String pf_key = ret.pf_key;
	}

    public static void logout() {
        YSDKApi.logout();
    }

    public static void pay(final String productId, final String productName, final String productDesc) {
			CommonRequestUtils.getOrderId(Constants.CHANNEL, CommonUtils.productConvert(productId)
					, "" + CommonUtils.getVersionCode(mActivity), Constants.user_id, new GetOrderIdCallback() {
						@Override
						public void onSucc(String code, HashMap<String, String> map) {
							Constants.order_id = map.get("order_number");
							// goods_price is truncated to an int before being multiplied by 10, so
							// "6.5" becomes 6 and then 60. A missing or non-numeric value throws
							// from Float.valueOf.
							final int price = Float.valueOf(map.get("goods_price")).intValue() * 10;
							Cocos2dxCallBacks.OrderIDCreate(Constants.order_id, map.get("price"),productId);
							String zoneId="1";
							PayItem item=new PayItem();
							item.id = productId;
							item.name=productName;
							item.desc=productDesc;
							item.price=price;
							item.num=1;
							byte[] appResData = new byte[0];
							String ysdkExt="ysdkExt";
							// YSDKCallback later confirms the purchase against this same id, read
							// back from Constants.order_id.
							String midasExt=Constants.order_id;//用于做为订单号
							YSDKApi.buyGoods(zoneId,item,Constants.MIDAS_KEY,appResData,midasExt,ysdkExt,new YSDKCallback());
						}
						@Override
						public void onFail(final String call, final String e) {
							Log.e("getorderId", "code:"+call+" errMsg:"+e);
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(mActivity,"无法连接服务器",Toast.LENGTH_SHORT).show();
								}
							});
						}

						@Override
						public void onNetworkDisconnect() {
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(mActivity,"无法连接服务器",Toast.LENGTH_SHORT).show();
								}
							});
						}
					});
    }

    /**
     * arr[0] is id*price*num. arr[1] is name*desc, or empty when either part is empty, in which
     * case goodsmeta is left out of the query. arr[2] is the ext and arr[3] the key. For example,
     * id "p1", price 60 and num 1 give "payitem=p1*60*1".
     */
    public static String getProductId(PayItem payItem,String midasAppkey,String midasExt){
		String arr[] = new String[4];
		//sig封装
		arr[0]=payItem.id+'*'+payItem.price+'*'+payItem.num;
		String productId="payitem="+arr[0];
		if("".equals(payItem.name)||"".equals(payItem.desc)){
			arr[1]="";
		}else {
			arr[1]=payItem.name+'*'+payItem.desc;
			productId=productId+"&goodsmeta="+arr[1];
		}
		arr[2]=midasExt;
		productId=productId+"&app_metadata="+arr[2];
		arr[3]=midasAppkey;
		// After sorting, the signature input follows the pieces' string order rather than their
		// positions, and an empty arr[1] always sorts first. A null element makes the sort throw.
		Arrays.sort(arr);
		String sigFactor = arr[0] + arr[1] + arr[2] + arr[3];
		SHA sha1 = new SHA();
		String finalSig = sha1.Digest(sigFactor);
		productId=productId+"&sig="+finalSig;
		return productId;
	}
}
