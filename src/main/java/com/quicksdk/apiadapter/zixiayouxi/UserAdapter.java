/*
 * Bridges QuickSDK's user calls to the Zixia SDK. login reads app_id and gkey from AppConfig and
 * calls ZixiaActivity.Login; on success, loginSuccessed stores a UserInfo and hands it to Connect
 * with the QuickSDK login notifier, and then the Zixia suspension is shown. Errors go to the
 * loginFailed overloads, which notify only when a notifier is registered. The shared userInfo
 * field is set by the login and switch-account success paths, cleared by logoutSuccessed, and read
 * by getUserInfo.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;
import com.pelrevel.ZixiaActivity;
import com.pelrevel.util.ZError;
import com.pelrevel.util.ZResult;
import com.pelrevel.util.ZixiaResult;
import com.pelrevel.util.ZixiaSuspensionResult;

public class UserAdapter implements IUserAdapter {

	/**
	 * The JVM builds the instance once, when getInstance first touches this holder class.
	 */
	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Null until a login or switch-account success, and null again after logout; getUserInfo
	 * returns it as it stands.
	 */
	private UserInfo userInfo = null;

	String logTag;

	public UserAdapter() {
		// Takes ActivityAdapter's tag when constructed, so this class logs under the same tag.
		logTag = ActivityAdapter.logTag;

	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(logTag, "login");

		try {
			// Both values are final so the anonymous callbacks below can reuse them for the
			// suspension call.
			final String appid = AppConfig.getInstance().getConfigValue("app_id");
			final String gkey = AppConfig.getInstance().getConfigValue("gkey");

			ZixiaActivity.Login(activity, appid, gkey, new ZixiaResult() {
				@Override
				public void onSuccess(ZResult zResult) {
					// UID and user name are passed as empty strings; only zResult.code is carried
					// on, as the token.
					loginSuccessed(activity, "", "", zResult.code);
					// The suspension is requested only after the Connect login step has been
					// started.
					ZixiaActivity.showZxSuspension(activity, appid, gkey, new ZixiaSuspensionResult() {
						@Override
						public void onFailure(ZError zError) {
							Log.d(logTag, "showZxSuspension onFailure:" + zError);
						}

						@Override
						public void switchAccount() {

						}
					});

				}

				@Override
				public void onFailure(ZError zError) {
					loginFailed(zError.errmsg);
				}

				@Override
				public void switchAccount() {

				}

			});
		} catch (Exception e) {
			// Exceptions thrown directly by the config lookups or Login are reported under
			// ExNode.LOGIN and sent on as a login failure. Failures that come back through the
			// callback take onFailure instead.
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	public void loginCanceled() {
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String content) {
		Log.e(logTag, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// A null content becomes "", so the notifier is never given null here; the second
			// argument is always empty.
			QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	public void loginFailed(Throwable tr) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(tr);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// Unlike the String overload, this passes getMessage() unchanged, which can be null.
			QuickSDK.getInstance().getLoginNotifier().onFailed(tr.getMessage(), "");
		}
	}

	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(logTag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// The login notifier is handed to Connect, so this method sends no success callback
		// itself.
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
	}

	@Override
	public void logout(final Activity activity) {
		Log.d(logTag, "logout");
		try {
			// No Zixia call is made; logout only clears the local state and notifies.
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	public void logoutFailed(String content) {
		Log.e(logTag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	public void logoutFailed(Throwable tr) {
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(tr);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(tr.getMessage(), "");
		}
	}

	public void logoutSuccessed() {
		Log.d(logTag, "logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean giveLevelAndBalance) {
		Log.d(logTag, "setGameRoleInfo");
		// Only the role info is passed on; activity and giveLevelAndBalance are not used.
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
	}

	public void switchAccountCanceled() {
		Log.d(logTag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(String content) {
		Log.e(logTag, "switchAccount failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(logTag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// Mirrors loginSuccessed, but the result goes to the switch-account notifier.
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}

	/**
	 * Starts the package's launch intent in a new task with no transition animation, then kills
	 * the current process. If the package has no launch intent, nothing happens.
	 */
	private static void restartApp(final Activity activity) {
		final String packageName = activity.getPackageName();
		Intent intent = activity.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			activity.finish();
		}
	}

}
