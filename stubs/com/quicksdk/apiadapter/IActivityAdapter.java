/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityAdapter {
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onApplicationInit(Context applicationContext);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Intent newIntent);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);
}
