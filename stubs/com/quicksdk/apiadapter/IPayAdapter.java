/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

	String getPayParams();

	void pay(Activity activity, String sdkOrderId, String productId, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
