/*
 * Launches the game's launcher Activity and prints its ids, then loads the channel adapter through
 * application init, inits the channel SDK and prints the notified events, and last starts a login
 * and prints the URL the login page's WebView loaded. The login page is built from the Intent that
 * login started, so it must come after that call.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelrevel.ZixiaActivity;
import com.quicksdk.apiadapter.zixiayouxi.ActivityAdapter;
import com.quicksdk.apiadapter.zixiayouxi.AdapterFactory;
import com.quicksdk.apiadapter.zixiayouxi.HostNotifiers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Android (Robolectric) launches the game, then this plays the host SDK that loads the
 * channel adapter. Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHost {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package has no launcher Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SdkPlatform game = Robolectric.buildActivity(SdkPlatform.class, launch).setup().get();
        System.out.println("game started, SDK id " + game.getSDKId() + ", Kuyou id " + game.getKuyouId());

        AdapterFactory factory = new AdapterFactory();
        HostNotifiers host = new HostNotifiers().register();
        factory.adtActivity().onApplicationInit(app);
        System.out.println("channel adapter loaded, log tag " + ActivityAdapter.logTag);
        factory.adtSdk().init(game);
        System.out.println("channel SDK " + factory.adtSdk().getChannelSdkVersion() + ": " + host.events);

        factory.adtUser().login(game);
        Intent page = shadowOf(game).getNextStartedActivity();
        ZixiaActivity login = Robolectric.buildActivity(ZixiaActivity.class, page).setup().get();
        // Assumes the content view's first child is a ViewGroup whose first child is the WebView;
        // another layout throws ClassCastException or NullPointerException here.
        ViewGroup root = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("login page opened: " + shadowOf((WebView) root.getChildAt(0)).getLastLoadedUrl());
    }
}
