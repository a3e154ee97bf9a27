/* Stand-in for the wrapped channel SDK (sign-in and billing, not rebuilt); written from the shim stub.cn.obvifen.sdk, its caller. */
package cn.obvifen.sdk.login;

public class QdLoginResult {
    public String userId;
    public String userName;
    public String token;
    public String time;
    public boolean isbind;
    public boolean ormustbind;
}
