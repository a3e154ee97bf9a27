/* Stand-in for the wrapped channel SDK (sign-in and billing, not rebuilt); written from the shim stub.cn.obvifen.sdk, its caller. */
package cn.obvifen.sdk.pay.entity;

public class PayCallbackInfo {
    public int statusCode;
    public String desc;
    public int money;
}
