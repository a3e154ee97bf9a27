/* Stand-in for the wrapped channel SDK (sign-in and billing, not rebuilt); written from the shim stub.cn.obvifen.sdk, its caller. */
package cn.obvifen.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.obvifen.sdk.login.QdLoginCallback;
import cn.obvifen.sdk.login.QdLoginResult;
import cn.obvifen.sdk.pay.QdPayCallback;
import cn.obvifen.sdk.pay.entity.PayCallbackInfo;

public class QdSdkManager {
    public static String SEVER_ID = "server_id";
    public static String SEVER_NAME = "server_name";
    public static String ROLE_ID = "role_id";
    public static String ROLE_NAME = "role_name";
    public static String ROLE_LEVEL = "role_level";
    public static int FLOAT_HEIGHT = 48;
    /** The billing service is not here: every payment stays unpaid. */
    public static final int PAY_UNPAID = -1;
    private static final String TAG = "QdSdkStandIn";
    private static final QdSdkManager instance = new QdSdkManager();
    private Handler logoutHandler;
    private String cmCertStatus = "0";

    public static QdSdkManager getInstance() {
        return instance;
    }

    public void init(Context context, String gameid, String channelid, String loginkey, String appid, String gamename, String ticket, String orientation, boolean logosign, QdRegisterCallback callback) {
        callback.callback(0, "success");
    }

    public void login(Activity activity, QdLoginCallback callback) {
        QdLoginResult result = new QdLoginResult();
        result.userId = "standin-" + activity.getPackageName();
        result.userName = "stand-in player";
        result.token = Long.toHexString(System.nanoTime());
        result.time = String.valueOf(System.currentTimeMillis() / 1000);
        callback.callback(0, "success", result);
    }

    public void pay(Context context, String propsId, String gamename, int money, String title, String item_desc, String ext, QdPayCallback listener) {
        PayCallbackInfo info = new PayCallbackInfo();
        info.statusCode = PAY_UNPAID;
        info.desc = "unpaid";
        info.money = money;
        listener.onPayFinish(info);
    }

    public void setLogoutListen(Handler handler, Context cxt) {
        logoutHandler = handler;
    }

    public void logout(Context cxt) {
        if (logoutHandler != null) {
            logoutHandler.sendEmptyMessage(0);
        }
    }

    /** No real-name service is here: the request certifies the player at once. */
    public void requestCmCert(Activity activity, QdLoginCallback callback) {
        cmCertStatus = "1";
        callback.callback(0, "certified", new QdLoginResult());
    }

    public String getCmCertStatus() {
        return cmCertStatus;
    }

    public void rolestatis(Context context, Bundle bundle, String ac) {
        Log.d(TAG, "rolestatis " + ac + " " + bundle);
    }

    public void showFloat(Context cxt) {
        Log.d(TAG, "showFloat");
    }

    public void hideFloat(Context cxt) {
        Log.d(TAG, "hideFloat");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void Ondestroy() {
        Log.d(TAG, "Ondestroy");
    }
}
