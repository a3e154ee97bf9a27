/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	void init(Activity activity);

	String getSdkSubVersion();

	void checkUpdate(Activity activity);

	boolean isShowExitDialog();

	void exit(Activity activity);

	String getChannelSdkVersion();
}
