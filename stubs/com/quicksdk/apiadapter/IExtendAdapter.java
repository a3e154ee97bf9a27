/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
	String callFunction(Activity activity, int functionId);

	void callFunctionWithParams(Activity activity, int functionId, Object... objects);

	void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack, Object... objects);

	boolean isFunctionSupported(int functionId);
}
