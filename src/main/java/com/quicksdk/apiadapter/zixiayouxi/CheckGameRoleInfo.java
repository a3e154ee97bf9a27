package com.quicksdk.apiadapter.zixiayouxi;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role the game set; pay signs its request with that role's server id.
 */
public class CheckGameRoleInfo {
	private static GameRoleInfo gameRoleInfo;

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		// A pay call without role info keeps the role set before.
		if (roleInfo != null) {
			gameRoleInfo = roleInfo;
		}
	}

	/**
	 * Gives the empty string until a non-null role is set, and a later null never clears it.
	 */
	public static String getServerID() {
		return gameRoleInfo == null ? "" : gameRoleInfo.getServerID();
	}
}
