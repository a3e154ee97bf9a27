/* Stand-in for the Kuyou platform SDK (the engine beneath it is not rebuilt); written from SdkPlatform, its caller. */
package com.kuyou;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class QXSDKPlatform extends Activity {
    public Application _app;

    public abstract int getSDKId();

    public abstract int getKuyouId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _app = getApplication();
        Utils.context = _app;
    }
}
