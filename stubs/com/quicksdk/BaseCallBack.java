/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk;

public interface BaseCallBack {
}
