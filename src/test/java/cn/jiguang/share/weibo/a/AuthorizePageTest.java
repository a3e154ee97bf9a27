/*
 * Checks under Robolectric that a back press on the page, given a live host Activity and a
 * counting callback, runs that callback exactly once and leaves the host finishing.
 */
package cn.jiguang.share.weibo.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AuthorizePageTest {

    @Test
    public void backPressCancelsAuthorizeOnceAndClosesHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger cancels = new AtomicInteger();
        a page = new a();
        page.setHostActivity(host);
        // Counting each call lets the assertions below tell one call from none or two.
        page.a(cancels::incrementAndGet);

        page.onBackPress();
        assertEquals(1, cancels.get());
        assertTrue(host.isFinishing());
    }
}
