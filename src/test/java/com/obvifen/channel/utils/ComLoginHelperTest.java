/*
 * Drives the protocol dialog of ComLoginHelper on a Robolectric Activity and records what the
 * callback hears: the dialog loads a URL built from the game and ditch ids, agreeing confirms and
 * is remembered so a second request confirms without a new dialog, cancelling calls onCancel, and
 * an empty custom URL confirms without showing anything.
 */
package com.obvifen.channel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComLoginHelperTest {
    /**
     * Answers in the order the callback got them, compared as a list string such as [confirm,
     * confirm].
     */
    private final List<String> answers = new ArrayList<>();
    private final ProtocolDialog.IProtocolDialogCallback callback = new ProtocolDialog.IProtocolDialogCallback() {
        public void onCancel() {
            answers.add("cancel");
        }

        public void onConfirm() {
            answers.add("confirm");
        }
    };
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ComLoginHelper helper = ComLoginHelper.getInstance();

    private Dialog shownDialog() {
        // Fixes portrait before each showing so every test builds the dialog in the same
        // orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        helper.showProtocolDialog(activity, "g1", "d2", callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void click(Dialog dialog, String name) {
        // Finds the button by resource name; an unknown name gives id 0, no view is found and
        // performClick throws NullPointerException.
        dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
    }

    @Test
    public void agreeingConfirmsAndIsRemembered() {
        Dialog dialog = shownDialog();
        WebView web = dialog.findViewById(activity.getResources()
                .getIdentifier("obvifen_common_protocol_content_web", "id", activity.getPackageName()));
        // The ids are appended straight onto ProtocolUrl: g1 and d2 give ProtocolUrl followed by
        // game_id=g1&ditch_id=d2.
        assertEquals(helper.ProtocolUrl + "game_id=g1&ditch_id=d2", shadowOf(web).getLastLoadedUrl());

        click(dialog, "obvifen_common_protocol_agree_btn");
        assertFalse(dialog.isShowing());
        assertEquals("[confirm]", answers.toString());

        // After agreement a second request answers confirm at once and shows no new dialog, so the
        // latest dialog is still the first one.
        helper.showProtocolDialog(activity, "g1", "d2", callback);
        assertEquals("[confirm, confirm]", answers.toString());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingCallsOnCancel() {
        Dialog dialog = shownDialog();
        click(dialog, "obvifen_common_protocol_cancel_btn");
        assertFalse(dialog.isShowing());
        assertEquals("[cancel]", answers.toString());
    }

    @Test
    public void emptyCustomUrlShowsNothing() {
        helper.showProtocolDialog4CustomUrl(activity, "", callback);
        // No dialog at all, yet the callback still gets one confirm.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[confirm]", answers.toString());
    }
}
