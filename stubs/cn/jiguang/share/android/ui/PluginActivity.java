/* Stand-in for the share SDK (JShare), written from its plug-in page cn.jiguang.share.weibo.a.a. */
package cn.jiguang.share.android.ui;

import android.app.Activity;
import android.content.Context;

/** A page that the share SDK shows inside a host Activity. */
public class PluginActivity {
    private Activity host;

    /** Called by the host Activity that shows this page. */
    public void setHostActivity(Activity host) {
        this.host = host;
    }

    public Context getContext() {
        return host;
    }

    public void finish() {
        host.finish();
    }

    /** The host's back press: it closes the host. */
    public void onBackPress() {
        finish();
    }
}
