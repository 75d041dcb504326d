/*
 * getOrderId and checkPayStatus each check the network on the caller's thread, then hand post a
 * path, a flat list of form fields and an Answer that turns the server's data into their
 * callback's form. post encodes the fields, sends them, parses the reply and chooses between
 * onData and onFail, so server refusals, IO errors and malformed JSON all reach the callback's
 * onFail. Callbacks run off the main thread, so callers must move any UI work elsewhere.
 */
package org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork;

import org.cocos2dx.Zhenxiaohuan.Constants;
import org.cocos2dx.Zhenxiaohuan.NetworkStateChecker;
import org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.qgInterface.CheckPayStatusCallback;
import org.cocos2dx.Zhenxiaohuan.SdkHelper.NetWork.qgInterface.GetOrderIdCallback;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Requests to the game's order server at Constants.ORDER_SERVER_URL. Each is posted as a form on a
 * thread of its own, and its callback is called on that thread. The server answers JSON with a code,
 * "200" for success, a msg and the data. With no network connected nothing is sent.
 */
public class CommonRequestUtils {
    /**
     * onData gets only replies whose code is "200"; onFail gets the server's code and msg, or "-1"
     * with the exception text when sending or parsing fails.
     */
    private interface Answer {
        void onData(String code, JSONObject data) throws JSONException;

        void onFail(String code, String msg);
    }

    public static void getOrderId(String channel, String goodsId, String version, String userId,
                                  final GetOrderIdCallback callback) {
        if (!NetworkStateChecker.isNetworkAvailable()) {
            // Answered at once on the caller's thread; no thread is started and nothing is sent.
            callback.onNetworkDisconnect();
            return;
        }
        post("/getOrderId", new String[]{"channel", channel, "goods_id", goodsId, "version", version, "user_id", userId},
                new Answer() {
                    @Override
                    public void onData(String code, JSONObject data) throws JSONException {
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Copies every key of data as a string; a JSONException here is caught in
                        // post and becomes onFail with "-1".
                        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            map.put(key, data.getString(key));
                        }
                        callback.onSucc(code, map);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    public static void checkPayStatus(String channel, String orderId, final CheckPayStatusCallback callback) {
        if (!NetworkStateChecker.isNetworkAvailable()) {
            callback.onNetworkDisconnect();
            return;
        }
        post("/checkPayStatus", new String[]{"channel", channel, "order_number", orderId}, new Answer() {
            @Override
            public void onData(String code, JSONObject data) throws JSONException {
                // A data object without result throws and ends as onFail with "-1".
                callback.onSucc(data.getString("result"));
            }

            @Override
            public void onFail(String code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    private static void post(final String path, final String[] fields, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    // fields alternate name and value, so it must have even length; values are
                    // URL-encoded and names are not, e.g. {"channel", "a b", "goods_id", "1"}
                    // gives channel=a+b&goods_id=1.
                    for (int i = 0; i < fields.length; i += 2) {
                        form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                                .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(Constants.ORDER_SERVER_URL + path).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Enabling output makes HttpURLConnection send a POST with the form as its
                    // body.
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // The \A delimiter makes next() return the whole body as one token; an HTTP
                    // error status makes getInputStream throw IOException, which lands in the
                    // catch.
                    JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        answer.onData(code, json.getJSONObject("data"));
                    } else {
                        // optString gives "" when msg is missing, rather than throwing.
                        answer.onFail(code, json.optString("msg"));
                    }
                } catch (IOException | JSONException e) {
                    answer.onFail("-1", e.toString());
                }
            }
        }).start();
    }
}
