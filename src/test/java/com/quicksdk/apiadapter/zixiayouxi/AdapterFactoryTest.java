/*
 * Checks the channel adapters that AdapterFactory hands out against the notifiers HostNotifiers
 * registers: application init fixes the log tag and resource lookup, SDK init and exit notify
 * success, logout forgets the user, the extend adapter supports nothing, and pay describes the
 * order, picks its order id and fails without an order or a logged-in user.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdapterFactoryTest {
    private final AdapterFactory factory = new AdapterFactory();
    private final HostNotifiers host = new HostNotifiers().register();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void applicationInitTagsLogsWithChannelAndFindsResources() {
        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        // The tag is "channel." followed by the configured channel name.
        String tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        assertEquals(tag, ActivityAdapter.logTag);
        // Resolves a layout known to exist by name; 0 would mean it was not found.
        assertNotEquals(0, ActivityAdapter.getResId("qd_common_protocol_dialog", "layout"));

        factory.adtActivity().onCreate(activity);
        factory.adtActivity().onResume(activity);
        // The third entry logged under the tag, after two earlier ones, must be onResume.
        assertEquals("onResume", ShadowLog.getLogsForTag(tag).get(2).msg);
    }

    @Test
    public void sdkInitAndExitNotifyWithVersions() {
        factory.adtSdk().init(activity);
        factory.adtSdk().exit(activity);
        assertEquals("[init success, exit success]", host.events.toString());
        assertEquals("4", factory.adtSdk().getSdkSubVersion());
        assertEquals("1.4.0", factory.adtSdk().getChannelSdkVersion());
    }

    @Test
    public void logoutNotifiesAndForgetsTheUser() {
        // Logs in directly on the UserAdapter singleton so logout has a user to forget.
        UserAdapter.getInstance().loginSuccessed(activity, "", "", "tok");
        assertEquals("login success token=tok", host.last());
        factory.adtUser().logout(activity);
        assertEquals("logout success", host.last());
        assertNull(factory.adtUser().getUserInfo(activity));
    }

    @Test
    public void extendAdapterSupportsNothing() {
        assertEquals("", factory.adtExtend().callFunction(activity, 101));
        assertFalse(factory.adtExtend().isFunctionSupported(101));
    }

    @Test
    public void payHelpersDescribeTheOrderAndCallback() {
        PayAdapter pay = PayAdapter.getInstance();
        // Logged out, so the pay calls below fail, yet they still record the goods description and
        // order id.
        factory.adtUser().logout(activity);
        // A null SDK order id falls back to the game's cp-1, and count 3 prefixes the goods name,
        // giving 3Gem.
        pay.pay(activity, null, "p1", order(3), null);
        assertEquals("3Gem", pay.getGoodsDes());
        assertEquals("cp-1", pay.getOrderId());
        // Count 1 gives the bare goods name, and the given sdk-1 is used as order id.
        pay.pay(activity, "sdk-1", "p1", order(1), null);
        assertEquals("Gem", pay.getGoodsDes());
        assertEquals("sdk-1", pay.getOrderId());
        AppConfig config = AppConfig.getInstance();
        // Callback URL is the fixed base plus channel type and product code, separated by slashes.
        assertEquals("http://callback.sdk.quicksdk.net/callback/" + config.getChannelType() + "/" + config.getProductCode(),
                pay.getCallbackURL());
    }

    @Test
    public void payFailsWithoutOrderOrUser() {
        // A null order fails with a message ending in the no-order text.
        factory.adtPay().pay(activity, "sdk-1", "p1", null, null);
        assertTrue(host.last().endsWith(" 没有订单信息"));
        factory.adtUser().logout(activity);
        // Without a logged-in user pay fails for cp-1 and starts no pay page.
        factory.adtPay().pay(activity, "sdk-1", "p1", order(1), null);
        assertTrue(host.last().startsWith("pay failed cp-1"));
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Order for cp-1: goods Gem, amount 6, extras ext, with the count given.
     */
    static OrderInfo order(int count) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("Gem");
        order.setCount(count);
        order.setAmount(6);
        order.setExtrasParams("ext");
        return order;
    }
}
