/*
 * Checks that launching the game's launcher Activity keeps the Application, reads the SDK id from
 * an asset, leaves the Kuyou id at 0 and sets up crash reporting with the configured app id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkPlatformTest {

    @Test
    public void launcherStartsGameWithChannelIdAndCrashReporting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SdkPlatform game = Robolectric.buildActivity(SdkPlatform.class, launch).setup().get();

        assertSame(app, game._app);
        // Reads the whole asset and trims whitespace before parsing, so a trailing newline is
        // fine; non-numeric text throws NumberFormatException.
        String asset = new String(app.getAssets().open("sdkidConfig.txt").readAllBytes()).trim();
        assertEquals(Integer.parseInt(asset), game.getSDKId());
        assertEquals(0, game.getKuyouId());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }
}
