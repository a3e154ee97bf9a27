/*
 * Keeps the application context and a channel log tag in static fields, and logs each activity
 * lifecycle callback it receives without doing other work. onApplicationInit must run first: it
 * sets the context that getResId reads and builds the log tag that the other adapters copy.
 * onDestroy clears the context again.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Starts empty and becomes "channel." plus the configured channel name in onApplicationInit,
	 * e.g. name "abc" gives "channel.abc".
	 */
	public static String logTag = "";
	private static Context context = null;
	/**
	 * Looks up a resource ID by name and type in the app's own package. It works only between
	 * onApplicationInit and onDestroy, because context is null outside that window; an unknown
	 * name yields 0 per the Android API.
	 */
	public static int getResId(String name, String defType) {
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}
	
	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(logTag, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context applicationContext) {
		context = applicationContext;
		String channelName = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		logTag = "channel." + channelName;
		Log.i(logTag, "onApplicationInit");
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(logTag, "onCreate");	
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		context = null;
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		Log.i(logTag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(logTag, "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(logTag, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(logTag, "onResume");
	}

	@Override
	public void onStart(Activity activity) {
		Log.i(logTag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(logTag, "onStop");
	}
	
	/**
	 * Class initialization of this holder creates the single instance on the first getInstance
	 * call.
	 */
	private static class AdapterHolder {
		static ActivityAdapter instance = new ActivityAdapter();

		private AdapterHolder() {}
	}
}
