/*
 * Launches the launcher activity under Robolectric, presses one consent dialog button and then
 * checks the static ConsentSettings state. Both answers run in one test, so the second must
 * overwrite the first.
 */
package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.velvovik.sdk.ConsentSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The consent answered in the launcher reaches the ad networks named in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ConsentHandOffTest {

    private static void answer(int button) {
        // The try-with-resources closes the activity controller after each answer.
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            // Runs pending main-looper work so the dialog exists before the latest one is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // Lets work queued by the click finish before the assertions read ConsentSettings.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choiceIsHandedToTheAdNetworks() {
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ConsentSettings.allowsPersonalAds());
        // One entry is expected per network listed by getGDPRSetup.
        assertEquals(SplashActivity.getGDPRSetup().networks.length, ConsentSettings.networks.size());
        assertTrue(ConsentSettings.networks.contains("Moloco"));

        // Answering yes after no checks that the stored choice is replaced.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ConsentSettings.allowsPersonalAds());
    }
}
