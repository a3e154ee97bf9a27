/* Stand-in for the wrapped channel SDK (sign-in and billing, not rebuilt); written from the shim stub.cn.obvifen.sdk, its caller. */
package cn.obvifen.sdk.pay;

import cn.obvifen.sdk.pay.entity.PayCallbackInfo;

public interface QdPayCallback {
    void onPayFinish(PayCallbackInfo callback);
}
