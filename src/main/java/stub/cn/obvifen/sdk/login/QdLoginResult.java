/*
 * Carries one login's account data in public fields; the constructor copies each of its six
 * arguments unchanged into the field of the same name, so nulls pass through.
 */
package stub.cn.obvifen.sdk.login;

public class QdLoginResult {
    public String userId;
    public String userName;
    public String token;
    public String time;
    public boolean isbind;
    public boolean ormustbind;

    public QdLoginResult(String userId, String userName, String token, String time, boolean isbind, boolean ormustbind) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.time = time;
        this.isbind = isbind;
        this.ormustbind = ormustbind;
    }
}
