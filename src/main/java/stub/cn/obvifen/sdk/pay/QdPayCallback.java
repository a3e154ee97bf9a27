/*
 * Receives the outcome of a finished payment as one PayCallbackInfo.
 */
package stub.cn.obvifen.sdk.pay;

import stub.cn.obvifen.sdk.pay.entity.PayCallbackInfo;

public interface QdPayCallback {
    void onPayFinish(PayCallbackInfo callback);
}
