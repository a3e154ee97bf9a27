/*
 * Reports channel initialization and exit straight to QuickSDK's notifiers, since neither init nor
 * exit calls any channel SDK code: each one calls its success method at once. Their catch blocks
 * send exceptions to ExCollector and then to the matching failure method. The class also returns
 * fixed version strings and says the channel shows no exit dialog of its own. It offers
 * printThrowableInfo, which PayAdapter uses as well.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

	// 该sdk是否有退出界面
	private boolean showExitDialog = false;
	/**
	 * Static copy taken when the class loads; it stays empty if the class loads before
	 * onApplicationInit sets the tag.
	 */
	private static String logTag = ActivityAdapter.logTag;

	/**
	 * Renders the whole stack trace into one string and logs it between begin and end markers, so
	 * it appears as one block in logcat.
	 */
	public static void printThrowableInfo(Throwable e) {
		Log.e(logTag, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		Log.e(logTag, writer.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	// sdk 初始化
	@Override
	public void init(final Activity activity) {
		Log.d(logTag, "init");
		// The only code that can throw here is the init notifier's onSuccess; such an exception
		// turns into an init failure.
		try {
			this.initSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			this.initFailed(e);
		}
	}


	// 渠道sdk子版本号
	@Override
	public String getSdkSubVersion() {
		return "4";
	}

	// 检查版本更新
	@Override
	public void checkUpdate(Activity activity) {

	}

	// 用于是否显示退出界面
	@Override
	public boolean isShowExitDialog() {
		return this.showExitDialog;
	}

	// 初始化成功
	public void initSuccessed() {
		Log.d(logTag, "init successed");
		// With no init notifier registered, the result is only logged.
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	// 初始化失败
	public void initFailed(Throwable exception) {
		Log.e(logTag, "init failed");
		printThrowableInfo(exception);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// Both failure variants pass "" as the second onFailed argument.
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(exception.getMessage(), "");
		}
	}

	// 初始化失败
	public void initFailed(String errorMsg) {
		Log.e(logTag, "init failed:" + errorMsg);
		// A null errorMsg is passed on as "".
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance()
					.getInitNotifier()
					.onFailed(errorMsg == null ? "" : errorMsg, "");
		}
	}

	@Override
	public void exit(Activity activity) {
		Log.d(logTag, "exit");
		// As with init, only an exception from the exit notifier's onSuccess reaches the catch.
		try {
			this.exitSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			this.exitFailed(e);
		}
	}

	// 退出成功
	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	// 退出失败
	public void exitFailed(Throwable exception) {
		Log.e(logTag, "exit failed");
		SdkAdapter.printThrowableInfo(exception);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(exception.getMessage(), "");
		}
	}

	// 退出失败
	public void exitFailed(String errorMsg) {
		Log.e(logTag, "exit failed :" + errorMsg);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(errorMsg == null ? "" : errorMsg, "");
		}
	}

	@Override
	public String getChannelSdkVersion() {
		// Fixed channel SDK version reported to QuickSDK, separate from the sub-version returned
		// by getSdkSubVersion.
		return "1.4.0";
	}

	/**
	 * Class initialization of this holder creates the single instance on the first getInstance
	 * call.
	 */
	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {}
	}
}
