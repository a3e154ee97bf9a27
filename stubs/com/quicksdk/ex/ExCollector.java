/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
	public static void reportError(Throwable e, ExNode node) {
		Log.e("QuickSDK", "error at " + node, e);
	}
}
