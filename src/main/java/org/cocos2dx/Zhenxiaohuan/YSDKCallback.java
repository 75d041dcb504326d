/*
 * Receives YSDK login, wake-up, relation, crash-report and payment notifications. Login results
 * are only logged, and the crash hooks supply a fixed message and no binary data. Payment results
 * become game callbacks through Cocos2dxCallBacks. A completed client-side payment is not reported
 * straight away: it is first confirmed with the order server via
 * CommonRequestUtils.checkPayStatus, using the order id that YSDKHelper.pay stored in Constants.
 */
package org.cocos2dx.Zhenxiaohuan;

import android.util.Log;
import android.widget.Toast;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.CommonRequestUtils;
import org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.qgInterface.CheckPayStatusCallback;
import org.cocos2dx.Zhenxiaohuan.SdkHelper.Utils.Cocos2dxCallBacks;

public class YSDKCallback implements UserListener, BuglyListener, PayListener {
    private static final String LOG_TAG = "YSDKCallBack";
	static String kCbOnLoginSucc = "IceSimbaPayBridge_keyCbLoginSucc";
	static String kCbOnLoginFail = "IceSimbaPayBridge_keyCbLoginFail";

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        // Flag 0 is treated as success; either way the result is only logged and nothing is
        // forwarded to the game.
        if (ret.flag == 0) {
            Log.e("OnloginNotify 登陆成功", ret.toString());

		}else{
            Log.e("OnloginNotify 登陆失败", ret.toString());
		}
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        if (3302 == ret.flag || ret.flag == 3303 || ret.flag != 3301) {
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {
        String response_json = "";
        response_json += "flag:" + relationRet.flag + "\n";
        response_json += "msg:" + relationRet.msg + "\n";
        response_json += "platform:" + relationRet.platform + "\n";
        // Only the first person is described; a null or empty list appends a fallback line
        // instead.
        if (relationRet.persons != null && relationRet.persons.size() > 0) {
            PersonInfo personInfo = relationRet.persons.firstElement();
            String usr_info_json = "";
            usr_info_json += "nick_name: " + personInfo.nickName + "\n";
            usr_info_json += "open_id: " + personInfo.openId + "\n";
            usr_info_json += "userId: " + personInfo.userId + "\n";
            usr_info_json += "gender: " + personInfo.gender + "\n";
            usr_info_json += "picture_small: " + personInfo.pictureSmall + "\n";
            usr_info_json += "picture_middle: " + personInfo.pictureMiddle + "\n";
            usr_info_json += "picture_large: " + personInfo.pictureLarge + "\n";
            usr_info_json += "provice: " + personInfo.province + "\n";
            usr_info_json += "city: " + personInfo.city + "\n";
            usr_info_json += "country: " + personInfo.country + "\n";
            response_json += "UserInfoResponse json: " + "\n" + usr_info_json;
        } else {
            response_json += "relationRet.persons is bad";
        }
    }

    @Override
    public String OnCrashExtMessageNotify() {
        // Fixed text attached to each crash report.
        return "new Upload extra crashing message for bugly on ";
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // Null means no extra binary data accompanies crash reports.
        return null;
    }

    @Override
    public void OnPayNotify(PayRet ret) {
        Log.e("支付成功", "OnPayNotify: " + ret.toString());
        // Copied to a final local so the anonymous server callback below can report the amount.
        final int realnum=ret.realSaveNum;
        // ret 0 means the SDK call itself went through, and payState gives the outcome. -1 and 2
        // are failures, 1 is a cancel, and 0 needs server confirmation. Any other value reports
        // nothing.
        if (ret.ret == 0) {
            switch (ret.payState) {
                case -1:
					Cocos2dxCallBacks.PayFail();
                    break;
                case 0:
                    // Constants.order_id is read again when the server answers, so it holds
                    // whatever order YSDKHelper.pay stored most recently at that moment.
                    CommonRequestUtils.checkPayStatus(Constants.CHANNEL, Constants.order_id, new CheckPayStatusCallback() {
                        @Override
                        public void onSucc(String result) {
                            // Only the exact string "success" counts; any other reply is reported
                            // as a failed payment.
                            if (result.equals("success")) {
                                Log.e("发货回调", "result:success orderID:" + Constants.order_id+" realnum:"+realnum);
                                Cocos2dxCallBacks.PaySuccess(Constants.order_id, String.valueOf(realnum));
                            } else {
                                Log.e("发货回调", "result:Failed");
								Cocos2dxCallBacks.PayFail();
							}
                        }

                        @Override
                        public void onFail(String call, String e) {
							Cocos2dxCallBacks.PayFail();
							AppActivity.sActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(AppActivity.sActivity,"无法连接服务器",Toast.LENGTH_SHORT).show();
								}
							});
                        }
						@Override
						public void onNetworkDisconnect() {
							AppActivity.sActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(AppActivity.sActivity,"无法连接服务器",Toast.LENGTH_SHORT).show();
								}
							});
						}
                    });
                    break;
                case 1:
					Cocos2dxCallBacks.PayCancel();
                    break;
                case 2:
					Cocos2dxCallBacks.PayFail();
                    break;
            }
        } else {
            // When ret is non-zero, no flag value triggers any action, so the game gets no
            // callback for this payment.
            switch (ret.flag) {
                default:
                    break;
            }
        }
    }

    private void LOGD(final String msg) {
		Log.d(LOG_TAG, msg);
    }
}
