/* Stand-in for the share SDK (JShare), written from its plug-in page cn.jiguang.share.weibo.a.a. */
package cn.jiguang.share.android.auth;

/** Handed to the authorize page by the SDK that opens it. */
public interface AuthorizeHelper {
    void onAuthCancle();
}
