/* Stand-in for the wrapped channel SDK (sign-in and billing, not rebuilt); written from the shim stub.cn.obvifen.sdk, its caller. */
package cn.obvifen.sdk.login;

public interface QdLoginCallback {
    void callback(int resultCode, String resultDescription, QdLoginResult loginResult);
}
