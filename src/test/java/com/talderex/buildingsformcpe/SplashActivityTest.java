/*
 * Covers the launcher's consent step. Each answer to the dialog is stored as the personalized flag
 * in the consent preferences, and the launcher finishes with an intent for the main screen. A
 * stored answer skips the dialog on the next start, and losing the default Firebase app still
 * leads to the main screen. startAndAnswer holds the shared sequence: set up the activity, idle
 * the main looper so the dialog shows, click the given button, idle again, then return the next
 * started intent.
 */
package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher, answers the consent dialog with the given button and returns what it started. */
    private static Intent startAndAnswer(int button) {
        // The finishing check and the started intent are both read inside the try, while the
        // controller is still open.
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(c.get().isFinishing());
            return shadowOf(c.get()).getNextStartedActivity();
        }
    }

    /**
     * Reads false both when the key is absent and when false was stored.
     */
    private static boolean storedPersonalized() {
        return AppSingleton.appContext.getSharedPreferences("consent", Context.MODE_PRIVATE)
                .getBoolean("personalized", false);
    }

    @Test
    public void personalizedConsentOpensMainScreen() {
        Intent next = startAndAnswer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(BuildingsTabsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(storedPersonalized());
        // the main screen starts with its tabs and button
        try (ActivityController<BuildingsTabsActivity> c = Robolectric.buildActivity(BuildingsTabsActivity.class, next).setup()) {
            // The main screen is built from the very intent the launcher started, so whatever it
            // carries reaches the activity.
            assertTrue(c.get().tabLayout != null && c.get().fab.isShown());
        }
    }

    @Test
    public void nonPersonalizedConsentOpensMainScreen() {
        Intent next = startAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(BuildingsTabsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, storedPersonalized());
    }

    @Test
    public void storedAnswerSkipsTheDialog() {
        startAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        // Clearing the recorded dialogs first means a null latest dialog proves the second start
        // showed none.
        ShadowDialog.reset();
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, ShadowDialog.getLatestDialog());
            assertEquals(BuildingsTabsActivity.class.getName(),
                    shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void consentStepThrowingIllegalStateStillOpensMainScreen() {
        // without the default Firebase app, the crash reporter's getInstance throws IllegalStateException
        FirebaseApp.getInstance().delete();
        Intent next = startAndAnswer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(BuildingsTabsActivity.class.getName(), next.getComponent().getClassName());
    }
}
