/*
 * Mirrors a manager of the cn.obvifen.sdk package under a stub package: each method fetches that
 * manager's singleton and forwards its arguments. Where the underlying call reports back, the
 * method wraps the caller's stub callback in an anonymous callback of the underlying type. On each
 * result, that wrapper copies the login or payment fields into a new stub object before invoking
 * the caller's callback. The public static constants copy the underlying values once, when this
 * class is initialised, so later reassignment there is not seen here.
 */
package stub.cn.obvifen.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * QdSdkManager虚拟类
 *
 *
 *
 */
public class QdSdkManager {
    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private QdSdkManager() {
    }

    /**
     * Copied from the underlying class during static initialisation; being non-final, they can
     * also be reassigned here independently.
     */
    public static String SEVER_ID = cn.obvifen.sdk.QdSdkManager.SEVER_ID;
    public static String SEVER_NAME = cn.obvifen.sdk.QdSdkManager.SEVER_NAME;
    public static String ROLE_ID = cn.obvifen.sdk.QdSdkManager.ROLE_ID;
    public static String ROLE_NAME = cn.obvifen.sdk.QdSdkManager.ROLE_NAME;
    public static String ROLE_LEVEL = cn.obvifen.sdk.QdSdkManager.ROLE_LEVEL;
    private static String TAG = QdSdkManager.class.getName();
    public static int FLOAT_HEIGHT = cn.obvifen.sdk.QdSdkManager.FLOAT_HEIGHT;

    /**
     * Holder idiom: class initialisation creates the single instance once, on the first
     * getInstance call, without explicit locking.
     */
    private static class QdSdkManagerHolder {
        private static QdSdkManager instance = new QdSdkManager();
    }

    public static QdSdkManager getInstance() {
        return QdSdkManagerHolder.instance;
    }

    /**
     * 应用初始化调用
     */
    public void init(final Context context, String gameid, String channelid, String loginkey, String appid, String gamename, String ticket, String orientation, boolean logosign, final stub.cn.obvifen.sdk.QdRegisterCallback registerCallback){

        // Adapter from the underlying callback type to the stub type; registerCallback is final so
        // this anonymous class can capture it, and code and description pass through unchanged.
        cn.obvifen.sdk.QdRegisterCallback _QdRegisterCallback = new cn.obvifen.sdk.QdRegisterCallback() {
            @Override
            public void callback(int resultCode, String resultDescription) {
                registerCallback.callback(resultCode, resultDescription);

            }
        };
        cn.obvifen.sdk.QdSdkManager.getInstance().init(context,gameid,channelid,loginkey,appid,gamename,ticket,orientation,logosign,_QdRegisterCallback);
    }


    /**
     * CM渠道实名认证获取实名认证状态
     */
    public String getCmCertStatus() {
       return cn.obvifen.sdk.QdSdkManager.getInstance().getCmCertStatus();
    }

    public void hideFloat(Context cxt) {
        cn.obvifen.sdk.QdSdkManager.getInstance().hideFloat(cxt);
    }

    public void logout(Context cxt) {
        cn.obvifen.sdk.QdSdkManager.getInstance().logout(cxt);
    }

    public void Ondestroy() {
       cn.obvifen.sdk.QdSdkManager.getInstance().Ondestroy();
    }

    public void onPause() {
        cn.obvifen.sdk.QdSdkManager.getInstance().onPause();
    }

    public void onResume() {
        cn.obvifen.sdk.QdSdkManager.getInstance().onResume();
    }

    /**
     * CM渠道实名认证请求接口
     */
    public void requestCmCert(android.app.Activity mContext, final stub.cn.obvifen.sdk.login.QdLoginCallback icallback) {
        cn.obvifen.sdk.login.QdLoginCallback _QdLoginCallback = new cn.obvifen.sdk.login.QdLoginCallback() {
            @Override
            public void callback(int resultCode, String resultDescription, cn.obvifen.sdk.login.QdLoginResult loginResult) {
                // Copies the six login fields into a stub result; a null loginResult would throw
                // NullPointerException before icallback runs.
                stub.cn.obvifen.sdk.login.QdLoginResult _loginResult = new stub.cn.obvifen.sdk.login.QdLoginResult(loginResult.userId, loginResult.userName, loginResult.token, loginResult.time, loginResult.isbind, loginResult.ormustbind);
                icallback.callback(resultCode, resultDescription, _loginResult);
            }
        };

         // Certification results come back through the login callback type and are converted the
         // same way as in login.
         cn.obvifen.sdk.QdSdkManager.getInstance().requestCmCert(mContext,_QdLoginCallback);
    }

    public void pay(final Context context, String propsId, String gamename, int money, String title, String item_desc, String ext, final stub.cn.obvifen.sdk.pay.QdPayCallback listener){
        cn.obvifen.sdk.pay.QdPayCallback _listener= new cn.obvifen.sdk.pay.QdPayCallback() {
            @Override
            public void onPayFinish(cn.obvifen.sdk.pay.entity.PayCallbackInfo callback) {
                // Copies status code, description and amount into the stub payment info before
                // notifying listener.
                stub.cn.obvifen.sdk.pay.entity.PayCallbackInfo _callback = new stub.cn.obvifen.sdk.pay.entity.PayCallbackInfo(callback.statusCode, callback.desc, callback.money);
                listener.onPayFinish(_callback);
            }
        };
        // Arguments pass through unchanged; the outcome reaches listener through onPayFinish via
        // the adapter above.
        cn.obvifen.sdk.QdSdkManager.getInstance().pay(context,propsId,gamename,money,title,item_desc,ext,_listener);
    }

    /**
     * 角色状态埋点
     */
    public void rolestatis(Context context, Bundle bundle, String ac) {
        // Forwards bundle and ac unchanged; no keys are checked here.
        cn.obvifen.sdk.QdSdkManager.getInstance().rolestatis(context,bundle,ac);

    }

    public void setLogoutListen(Handler handle, Context cxt) {
        cn.obvifen.sdk.QdSdkManager.getInstance().setLogoutListen(handle,cxt);
    }

    public void showFloat(Context cxt) {
        cn.obvifen.sdk.QdSdkManager.getInstance().showFloat(cxt);
    }

    /**
     * 点击切换账号,需要重新调用显示界面
     */
    public void SelecServerAction(android.app.Activity cxt, final stub.cn.obvifen.sdk.login.QdLoginCallback icallback) {
        // Builds the same adapter as login and calls the underlying login, so switching accounts
        // reopens the login flow with identical result handling.
        cn.obvifen.sdk.login.QdLoginCallback _QdLoginCallback = new cn.obvifen.sdk.login.QdLoginCallback() {
            @Override
            public void callback(int resultCode, String resultDescription, cn.obvifen.sdk.login.QdLoginResult loginResult) {
                stub.cn.obvifen.sdk.login.QdLoginResult _loginResult = new stub.cn.obvifen.sdk.login.QdLoginResult(loginResult.userId, loginResult.userName, loginResult.token, loginResult.time, loginResult.isbind, loginResult.ormustbind);
                icallback.callback(resultCode, resultDescription, _loginResult);
            }
        };
        cn.obvifen.sdk.QdSdkManager.getInstance().login(cxt,_QdLoginCallback);
    }

    /**
     * The caller's callback receives the code, the description and a stub copy of the login
     * result.
     */
    public void login(android.app.Activity cxt, final stub.cn.obvifen.sdk.login.QdLoginCallback icallback) {
        cn.obvifen.sdk.login.QdLoginCallback _QdLoginCallback = new cn.obvifen.sdk.login.QdLoginCallback() {
            @Override
            public void callback(int resultCode, String resultDescription, cn.obvifen.sdk.login.QdLoginResult loginResult) {
                stub.cn.obvifen.sdk.login.QdLoginResult _loginResult = new stub.cn.obvifen.sdk.login.QdLoginResult(loginResult.userId, loginResult.userName, loginResult.token, loginResult.time, loginResult.isbind, loginResult.ormustbind);
                icallback.callback(resultCode, resultDescription, _loginResult);
            }
        };
        cn.obvifen.sdk.QdSdkManager.getInstance().login(cxt,_QdLoginCallback);
    }
}
