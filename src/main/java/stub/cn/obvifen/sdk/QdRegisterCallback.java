/*
 * Result codes and descriptions passed to callback when SDK initialization finishes or the user
 * quits.
 */
package stub.cn.obvifen.sdk;

public interface QdRegisterCallback {

    int SUCCEEDED = 0;          //sdk初始化成功
    String SUCCEEDED_DES = "success";
    String BY_PHONE = "mobile" ;
    int USER_QUIT = -2 ;
    String USER_QUIT_DES = "quit" ;

    void callback(int flag, String msg);
}
