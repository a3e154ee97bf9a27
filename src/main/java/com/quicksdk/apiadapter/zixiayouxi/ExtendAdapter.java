/*
 * Answers extension calls without real work. isFunctionSupported reports false for every id,
 * callFunction logs the id and returns an empty string, and the two parameterized calls do
 * nothing, so a callback passed to them is never invoked.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.IExtendAdapter;

/**
 * 该类的目的在于扩展不在QuickSDK体系当中的功能，本渠道未支持任何扩展功能
 */
public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copied from ActivityAdapter.logTag once, when the singleton is created, so it holds the
	 * channel name only if onApplicationInit ran earlier.
	 */
	private String logTag = ActivityAdapter.logTag;

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public String callFunction(Activity activity, int functionId) {
		Log.d(logTag, "callFunction:" + functionId);
		return "";
	}

    @Override
    public void callFunctionWithParams(Activity activity, int i, Object... objects) {

    }


    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int i, BaseCallBack baseCallBack, Object... objects) {

    }

    @Override
	public boolean isFunctionSupported(int i) {
		return false;
	}

	private static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();

		private AdapterHolder() {}
	}
}
