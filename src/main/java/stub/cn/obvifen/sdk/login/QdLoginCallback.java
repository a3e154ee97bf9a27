/*
 * Receives one login answer: result code, its description and the account result.
 */
package stub.cn.obvifen.sdk.login;

public interface QdLoginCallback {
    void callback(int resultCode, String resultDescription, QdLoginResult loginResult);
}
