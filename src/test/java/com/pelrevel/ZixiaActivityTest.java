/*
 * Plays the game side of the channel under Robolectric: adapter calls or static ZixiaActivity
 * entry points start a ZixiaActivity, the test builds it from the started Intent, then drives its
 * WebViewClient and JavaScript bridge with chosen URLs and checks what reaches the host notifiers
 * or a recording ZixiaResult. It also finds the floating ball as the newest window on the game's
 * WindowManager and feeds it touch events. Fields are rebuilt for each test, so each test
 * registers fresh notifiers and starts with an empty result list.
 */
package com.pelrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelrevel.util.ZError;
import com.pelrevel.util.ZRequest;
import com.pelrevel.util.ZResult;
import com.pelrevel.util.ZixiaResult;
import com.quicksdk.apiadapter.zixiayouxi.AdapterFactory;
import com.quicksdk.apiadapter.zixiayouxi.HostNotifiers;
import com.quicksdk.apiadapter.zixiayouxi.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ZixiaActivityTest {
    /**
     * Base address of every page the tests expect; loaded and reported URLs are matched against it
     * by prefix.
     */
    private static final String PORTAL = "https://accounts.portal.example/";
    private final AdapterFactory factory = new AdapterFactory();
    private final HostNotifiers host = new HostNotifiers().register();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Read from the app's configuration so the expected URLs follow whatever app_id it holds.
     */
    private final String appid = AppConfig.getInstance().getConfigValue("app_id");
    private final List<String> results = new ArrayList<>();

    /**
     * Takes the Intent the game most recently started, which Robolectric then drops from its
     * queue, and runs a ZixiaActivity for it through setup().
     */
    private ZixiaActivity openedPage() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(ZixiaActivity.class, intent).setup().get();
    }

    /**
     * URL most recently handed to the page's WebView, read from the Robolectric shadow.
     */
    private static String loaded(ZixiaActivity page) {
        return shadowOf(page.webview).getLastLoadedUrl();
    }

    /**
     * Calls the page's own WebViewClient as if the WebView had finished loading url; no real load
     * happens.
     */
    private static void finishPage(ZixiaActivity page, String url) {
        shadowOf(page.webview).getWebViewClient().onPageFinished(page.webview, url);
    }

    /**
     * Same as finishPage for the start of a load, with no favicon.
     */
    private static void startPage(ZixiaActivity page, String url) {
        shadowOf(page.webview).getWebViewClient().onPageStarted(page.webview, url, null);
    }

    /**
     * Newest view added through the game's WindowManager; after login or showZxSuspension the
     * tests expect the floating ball here.
     */
    private View lastWindow() {
        ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
        List<View> views = windows.getViews();
        return views.get(views.size() - 1);
    }

    /**
     * Builds an event at raw x rawX, y 5, then offsets its local x by x - rawX; the drag passes
     * rawX 60 with x 5, an offset of -55, so the ball sees movement in raw coordinates while the
     * local x stays 5.
     */
    private static void touch(View ball, int action, float rawX, float x) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, 5, 0);
        event.offsetLocation(x - rawX, 0);
        ball.dispatchTouchEvent(event);
    }

    /**
     * Records each result as success with its code or failure with its errcode; account switches
     * are ignored.
     */
    private final ZixiaResult recorder = new ZixiaResult() {
        public void onSuccess(ZResult result) {
            results.add("success " + result.code);
        }

        public void onFailure(ZError error) {
            results.add("failure " + error.errcode);
        }

        public void switchAccount() {
        }
    };

    @Test
    public void portalCodeLogsInShowsBallAndTapOpensMemberCentre() {
        factory.adtUser().login(game);
        ZixiaActivity login = openedPage();
        assertTrue(loaded(login).startsWith(PORTAL + "index.php?app=apploginnew"));
        // The appid sits inside an encoded parameter, so its '=' appears as %3D.
        assertTrue(loaded(login).endsWith("appid%3D" + appid));

        // A finished load of the code page with code=XYZ counts as a login: the host hears success
        // with that token, the adapter keeps it and the page closes.
        finishPage(login, PORTAL + "index.php?app=code&appid=" + appid + "&path=new&apply=apptocode&code=XYZ");
        assertEquals("login success token=XYZ", host.last());
        assertEquals("XYZ", factory.adtUser().getUserInfo(game).getToken());
        assertTrue(login.isFinishing());

        View ball = lastWindow();
        assertTrue(ball instanceof ImageView);
        // Down and up at the same point with no looper time between count as a tap, which opens
        // the member centre.
        touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
        touch(ball, MotionEvent.ACTION_UP, 5, 5);
        ZixiaActivity member = openedPage();
        assertEquals(ZixiaActivity.Action.MEMBER, member.theaction);
        assertTrue(loaded(member).startsWith(PORTAL + "?app=applogin-center"));
        // The #reloadapp fragment on the member centre URL closes that page.
        finishPage(member, PORTAL + "?app=applogin-center#reloadapp");
        assertTrue(member.isFinishing());
    }

    @Test
    public void ballIsShownForTheNextGameActivityAndLongPressDismissesIt() {
        // The ball is first shown for an activity that is then destroyed; showing it again must
        // attach it to game, not to the destroyed one.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ZixiaActivity.showZxSuspension(first.get(), appid, "g", null);
        first.pause().stop().destroy();
        ZixiaActivity.showZxSuspension(game, appid, "g", null);
        View ball = lastWindow();
        assertEquals(game, ball.getContext());
        // Runs pending main-thread work so the ball is settled before the touches.
        ShadowLooper.idleMainLooper();

        touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
        // A move of 55 raw pixels from the down point makes this a drag, so holding a second
        // afterwards must not count as a long press.
        touch(ball, MotionEvent.ACTION_MOVE, 60, 5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("a drag keeps the ball", ball.isAttachedToWindow());
        touch(ball, MotionEvent.ACTION_UP, 60, 5);
        ShadowLooper.idleMainLooper();

        // A down with no move, held for one second of looper time, is a long press and takes the
        // ball off the window.
        touch(ball, MotionEvent.ACTION_DOWN, 60, 5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ball.isAttachedToWindow());
    }

    @Test
    public void aNewRequestKeepsItsCallbackWhenTheOldPageCloses() {
        factory.adtUser().login(game);
        ActivityController<ZixiaActivity> old =
                Robolectric.buildActivity(ZixiaActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        // The old login page is still alive when this new request with recorder starts; destroying
        // it afterwards must leave the new callback in place, so the new page's back press reports
        // failure -1 to recorder.
        ZixiaActivity.Login(game, appid, "g", recorder);
        old.pause().stop().destroy();
        openedPage().onBackPressed();
        assertEquals("[failure -1]", results.toString());
    }

    @Test
    public void backPressCancelsLogin() {
        factory.adtUser().login(game);
        ZixiaActivity login = openedPage();
        login.onBackPressed();
        // Back press reports a login failure with the cancel message and closes the page.
        assertEquals("login failed 用户取消", host.last());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginWithoutAppidFailsWith10001() {
        // A null appid still starts the page, which answers failure 10001 and closes itself.
        ZixiaActivity.Login(game, null, "gkey", recorder);
        ZixiaActivity page = openedPage();
        assertEquals("[failure 10001]", results.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void zixiagameLinkResumesWithItsCode() {
        // A link that is not in the zixiagame scheme starts no page.
        ZixiaActivity.Loading(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/ABC")), game, appid, "g", recorder);
        assertNull(shadowOf(game).getNextStartedActivity());

        ZixiaActivity.Loading(new Intent(Intent.ACTION_VIEW, Uri.parse("zixiagame://open/ABC")), game, appid, "g", recorder);
        ZixiaActivity page = openedPage();
        assertEquals(ZixiaActivity.Action.LOADING, page.theaction);
        // The path of the link, ABC, is passed on as the code parameter after the appid.
        assertTrue(loaded(page).endsWith("appid=" + appid + "&code=ABC"));
        // Finishing on the synother page reports success with that code.
        finishPage(page, PORTAL + "index.php?app=synother");
        assertEquals("[success ABC]", results.toString());
    }

    private ZixiaActivity openPayPage() {
        // Logs in with an empty uid and token tok; the pay page is signed with that empty uid.
        UserAdapter.getInstance().loginSuccessed(game, "", "", "tok");
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s7");
        // Server s7 set here becomes the skey of the pay page.
        factory.adtUser().setGameRoleInfo(game, role, false);
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-9");
        order.setCount(1);
        order.setGoodsName("Gem");
        order.setAmount(6);
        order.setExtrasParams("ext");
        // sdk-9 is the order id the host later hears back with the game's cp-9.
        factory.adtPay().pay(game, "sdk-9", "p1", order, null);
        return openedPage();
    }

    @Test
    public void payPageIsSignedForTheRolesServerAndPaysThroughJavascript() {
        ZixiaActivity page = openPayPage();
        Uri url = Uri.parse(loaded(page));
        AppConfig config = AppConfig.getInstance();
        // Rebuilds the signature from the same fields, taking the time from the loaded URL since
        // the page stamps its own; amount 6 becomes money "6".
        ZRequest expected = new ZRequest.Builder().uid("").gkey(config.getConfigValue("gkey")).skey("s7")
                .time(url.getQueryParameter("time")).order_id("sdk-9").money("6")
                .pkey(config.getConfigValue("pkey")).build();
        assertEquals("s7", url.getQueryParameter("skey"));
        assertEquals(expected.sign, url.getQueryParameter("sign"));

        ZixiaActivity.InJavaScriptLocalObj bridge =
                (ZixiaActivity.InJavaScriptLocalObj) shadowOf(page.webview).getJavascriptInterface("java_obj");
        // While the WebView is on another page, a code 0 answer through the bridge is ignored and
        // the page stays open.
        startPage(page, "https://elsewhere.example/pay");
        bridge.getSource("{\"code\":\"0\"}");
        assertFalse("a foreign page can't answer through the bridge", page.isFinishing());
        // Once started on the pay URL, the same answer reports success with sdk-9, cp-9 and the
        // extras, and closes the page.
        startPage(page, loaded(page));
        bridge.getSource("{\"code\":\"0\"}");
        assertEquals("pay success sdk-9 cp-9 ext", host.last());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backappReturnsFromPay() {
        ZixiaActivity page = openPayPage();
        // A #backapp fragment on the pay URL reports a pay failure for cp-9 with the return
        // message and closes the page.
        finishPage(page, loaded(page) + "#backapp");
        assertEquals("pay failed cp-9 返回", host.last());
        assertTrue(page.isFinishing());
    }
}
