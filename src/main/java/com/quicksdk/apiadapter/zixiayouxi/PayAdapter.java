/*
 * Starts a purchase through the channel SDK's Pay call and relays its outcome to QuickSDK's pay
 * notifier. pay stores the SDK order ID and order info in this singleton's fields, then builds a
 * request from the user ID, configured keys, server ID, order ID and amount. The result callbacks
 * later read those same fields through paySuccessed or payFailed. A later pay call overwrites the
 * fields, so results are reported against whichever order was stored last. charge and getPayParams
 * do nothing.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.pelrevel.ZixiaActivity;
import com.pelrevel.util.ZError;
import com.pelrevel.util.ZRequest;
import com.pelrevel.util.ZResult;
import com.pelrevel.util.ZixiaResult;

import java.util.Date;

public class PayAdapter implements IPayAdapter {
    /**
     * Copied from ActivityAdapter.logTag when the singleton is first created, so it carries the
     * channel name only if onApplicationInit ran before.
     */
    private String logTag = ActivityAdapter.logTag;
    /**
     * May be null or empty; getOrderId then falls back to the CP order ID.
     */
    private String sdkOrderId;
    private OrderInfo orderInfo;

    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public String getPayParams() {
        return null;
    }

    // 自定义方法，用于获取商品描述
    public String getGoodsDes() {
        // The count is prefixed only when it is not 1: count 1 with name "Gold" gives "Gold", and
        // count 10 gives "10Gold". This needs orderInfo stored by an earlier pay.
        String goodsCount = orderInfo.getCount() == 1 ? "" : orderInfo.getCount()
                + "";
        return goodsCount + orderInfo.getGoodsName();
    }

    // 自定义方法，获取订单ID，优先使用SDK订单号
    public String getOrderId() {
        // With sdkOrderId "" and CP order "A1" this yields "A1"; with sdkOrderId "S9" it yields
        // "S9". The request sends the same value as both order_id and ext.
        return TextUtils.isEmpty(sdkOrderId) ? orderInfo.getCpOrderID()
                : sdkOrderId;
    }

    public String getCallbackURL() {
        // Joins the fixed callback base, the channel type, a slash and the product code, all read
        // from AppConfig.
        StringBuilder builder = new StringBuilder();
        builder.append("http://callback.sdk.quicksdk.net/callback/");
        builder.append(AppConfig.getInstance().getChannelType());
        builder.append("/");
        builder.append(AppConfig.getInstance().getProductCode());
        return builder.toString();
    }

    @Override
    public void pay(final Activity activity, String sdkOrderId,
                    String productId, final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(logTag, "pay");
        // A null order is reported before any field is written, so payFailed(String) substitutes
        // an empty CP order ID when orderInfo is still null.
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            this.payFailed("没有订单信息");
            return;
        }
        // Stored before the request so the asynchronous callbacks and payFailed(Throwable) can
        // read them.
        this.sdkOrderId = sdkOrderId;
        this.orderInfo = orderInfo;
        // Any exception while gathering values or sending the request, including from the user
        // lookup, lands in the catch below and becomes a pay failure.
        try {
            // The role info is handed over first so that getServerID below returns this role's
            // server for skey.
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            String userId = UserAdapter.getInstance().getUserInfo(activity).getUID();
            String gkey = AppConfig.getInstance().getConfigValue("gkey");
            String pkey = AppConfig.getInstance().getConfigValue("pkey");
            // The platform value is fixed and passed as is. The amount is cast to int, which drops
            // the fraction (6.9 becomes "6"), and time is the current epoch milliseconds.
            ZixiaActivity.Pay(activity, new ZRequest.Builder().platfrom ("appsgz2017") //渠道号
					.uid(userId) //用户id
                    .gkey (gkey) //游戏key
                    .skey (CheckGameRoleInfo.getServerID())
                    .order_id (getOrderId()) //订单号
                    .money (String.valueOf((int)orderInfo.getAmount())) //金额
                    .ext (getOrderId())
                    .pkey (pkey) //支付key
                    .time (String.valueOf(new Date().getTime())) //13位时间戳
							.build(), new ZixiaResult() {
				@Override
				public void switchAccount() {

				}

				@Override
				public void onSuccess(ZResult result) {
					// Reports the sdkOrderId and orderInfo stored by the latest pay.
					paySuccessed();

				}

				@Override
				public void onFailure(ZError error) {
                    // The channel's error message is forwarded; a null message becomes "" in
                    // payFailed(String).
                    payFailed(error.errmsg);

				}
			});
        } catch (Exception e) {
            // The exception is logged to ExCollector under the pay node, then the notifier
            // receives its message.
            ExCollector.reportError(e, ExNode.PAY);
            this.payFailed(e);
        }
    }

    public void paySuccessed() {
        Log.d(logTag, "pay success");
        // With no pay notifier registered, the result is only logged; the same check guards every
        // notifier call here.
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance()
                    .getPayNotifier()
                    .onSuccess(sdkOrderId, orderInfo.getCpOrderID(),
                            orderInfo.getExtrasParams());
        }
    }

    /**
     * Logs the full stack trace through SdkAdapter.printThrowableInfo before notifying. The third
     * onFailed argument is always "".
     */
    public void payFailed(Throwable exception) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(exception);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo.getCpOrderID(), exception.getMessage(), "");
        }
    }

    public void payFailed(String errorMsg) {
        Log.e(logTag, "pay failed: " + errorMsg);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance()
                    .getPayNotifier()
                    .onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
                            errorMsg == null ? "" : errorMsg, "");
        }
    }

    /**
     * Reports the cancellation with the stored CP order ID, so orderInfo must have been set by a
     * prior pay.
     */
    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onCancel(orderInfo.getCpOrderID());
        }
    }

    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();

        private AdapterHolder() {}
    }
}
