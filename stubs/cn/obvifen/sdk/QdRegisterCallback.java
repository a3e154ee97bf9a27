/* Stand-in for the wrapped channel SDK (sign-in and billing, not rebuilt); written from the shim stub.cn.obvifen.sdk, its caller. */
package cn.obvifen.sdk;

public interface QdRegisterCallback {
    void callback(int flag, String msg);
}
