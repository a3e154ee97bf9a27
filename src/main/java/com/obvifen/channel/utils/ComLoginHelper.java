/*
 * Decides whether a privacy-protocol web dialog must be shown before the caller proceeds, and
 * builds the protocol page address. A SharedPreferences flag, read through getIsConfirmProtocol,
 * stays true until the user agrees in ProtocolDialog, which writes false; once it is false, both
 * show methods skip the dialog and call onConfirm directly. showProtocolDialog stores the game and
 * ditch ids that getUrl appends to the primary and backup addresses, so ProtocolDialog's error
 * fallback builds its addresses from the latest ids. Exceptions while preparing or showing the
 * dialog also end in onConfirm.
 */
package com.obvifen.channel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;

public class ComLoginHelper {
	/**
	 * Created lazily by getInstance on first use and shared with ProtocolDialog, so ids set here
	 * are visible there.
	 */
	private static ComLoginHelper instance;
	/**
	 * Both base addresses end in '?' so getUrl can append the query parameters directly.
	 */
	public final String ProtocolUrl = "https://sdk.common.example/api/protocol/index.html?";			// 协议地址
	public final String ProtocolUrl_backup = "https://backup-cdn.example/api/protocol/index.html?";	// 协议地址-备份
	
	// 本次请求使用的参数
	private String gameID = "";
	/**
	 * Both ids are replaced on each showProtocolDialog call, and showProtocolDialog4CustomUrl
	 * leaves them unchanged.
	 */
	private String ditchID = "";
	
	public static ComLoginHelper getInstance() {
		if(null == instance) {
			instance = new ComLoginHelper();
		}
		return instance;
	}
	
	/**
	 * Defaults to landscape when reading the orientation throws; otherwise only the two landscape
	 * constants count, so unspecified or sensor orientations give the portrait layout.
	 */
	private boolean isLandScape(Activity act) {
    	boolean isLscape = true;
    	try {
    		int orientation = act.getRequestedOrientation();
    		isLscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || 
					   orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;			
		} catch (Exception e) {
			Log.e("ComLoginHelper", e.getMessage(), e);
		}
    	return isLscape;
    }
	
	// 获取协议动态链接地址
	public String getProtocolUrl(Activity activity) {
		return getUrl(activity, ProtocolUrl);
	}
	
	public String getProtocolBackupUrl(Activity activity) {
		return getUrl(activity, ProtocolUrl_backup);
	}
	
	/**
	 * Appends the stored ids as query parameters, e.g. gameID "12" and ditchID "7" give base +
	 * "game_id=12&ditch_id=7".
	 */
	private String getUrl(Activity activity, String url) {
		String gid = "game_id=" + gameID;
		String did = "&ditch_id=" + ditchID;

		return url + gid + did;
	}
	
	public void showProtocolDialog(Activity activity, String gameId, String ditchId, ProtocolDialog.IProtocolDialogCallback callback) {
		try {
			gameID = gameId;
			ditchID = ditchId;
			
			Log.d("ComLoginHelper", "gameID=" + gameID + " ditchID=" + ditchID);

			// The stored flag is true until agreement, so false means agreement was already
			// recorded and the dialog is skipped.
			boolean isConfirmProtocol = getIsConfirmProtocol(activity);
			if(!isConfirmProtocol) {
				Log.d("ComLoginHelper", "已经同意隐私协议");
				
				callback.onConfirm();
				return;
			}
			
			ProtocolDialog dialog = new ProtocolDialog(activity, isLandScape(activity));
			dialog.loadProtocolUrl(getProtocolUrl(activity));
			dialog.setIProtocolDialogCallback(callback);
			dialog.show();
		} catch (Exception e) {
			Log.e("ComLoginHelper", e.getMessage(), e);
			
			// Confirming on failure lets the caller continue even when the dialog could not be
			// built or shown.
			callback.onConfirm();
		}
	}
	
	public void showProtocolDialog4CustomUrl(Activity activity, 
			String url, ProtocolDialog.IProtocolDialogCallback callback) {
		try {
			Log.d("ComLoginHelper", "customUrl=" + url);

			// A null or empty url skips the dialog and confirms at once.
			if(TextUtils.isEmpty(url)) {
				Log.d("ComLoginHelper", "customUrl is empty");
				
				callback.onConfirm();
				return;
			}
			
			boolean isConfirmProtocol = getIsConfirmProtocol(activity);
			if(!isConfirmProtocol) {
				Log.d("ComLoginHelper", "已经同意隐私协议");
				
				callback.onConfirm();
				return;
			}
			
			ProtocolDialog dialog = new ProtocolDialog(activity, isLandScape(activity));
			dialog.loadProtocolUrl(url);
			dialog.setIProtocolDialogCallback(callback);
			dialog.show();
		} catch (Exception e) {
			Log.e("ComLoginHelper", e.getMessage(), e);
			
			callback.onConfirm();
		}
	}
	
	/**
	 * Returns true when nothing has been stored yet, meaning the protocol dialog is still needed.
	 */
	public Boolean getIsConfirmProtocol(Context context) {
		SharedPreferences share = context.getSharedPreferences("QdCommonSdk", Activity.MODE_PRIVATE);
		return share.getBoolean("qd_common_protocol_state", true);
	}
	
	public void setIsConfirmProtocol(Context context, boolean isConfirm) {
		SharedPreferences share = context.getSharedPreferences("QdCommonSdk", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean("qd_common_protocol_state", isConfirm);
        // apply() writes to disk in the background, but the new value is visible to
        // getIsConfirmProtocol immediately.
        editor.apply();
	}
	
}
