/*
 * Checks the version gate the main screen runs at start. A minimum version code is written to the
 * remote-config file in the app's files directory and activated, then the activity is started and
 * the main looper is drained with short sleeps. Below the minimum, when installed outside the Play
 * store, a dialog opens the app's web page and stays showing. With com.android.vending as the
 * installer, no dialog or activity appears and the view pager is still set up.
 */
package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job e: the main screen reads the remote settings at start and asks for an update below the published minimum version. */
@RunWith(RobolectricTestRunner.class)
public class VersionGateTest {

    /**
     * Writes the single key min_supported_version_code into firebase-remote-config.json before the
     * two calls below run.
     */
    private static void publishMinimumVersion(int versionCode) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getFilesDir(), "firebase-remote-config.json").toPath(),
                ("{\"min_supported_version_code\": " + versionCode + "}").getBytes(StandardCharsets.UTF_8));
        oo.c_2.c().i();
        oo.c_2.c().activate();
    }

    private static BuildingsTabsActivity start() throws InterruptedException {
        BuildingsTabsActivity activity = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        // Twenty rounds of idling plus a 20 ms sleep, about 0.4 s, let work off the main thread
        // post back before the test looks at dialogs.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void belowTheMinimumTheStorePageIsAskedForAndTheDialogStays() throws Exception {
        // With 100 the start shows no new dialog, and with 300 it does, so the test needs the
        // app's own version code to lie between them.
        publishMinimumVersion(100);
        Dialog before = ShadowDialog.getLatestDialog();
        start();
        // Comparing with the dialog recorded before the start, rather than with null, leaves
        // earlier dialogs out of the check.
        assertEquals("a supported version starts as usual", before, ShadowDialog.getLatestDialog());

        publishMinimumVersion(300);
        BuildingsTabsActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue("installed outside a store: the app's web page", store.getDataString().startsWith("https://"));
        // The button has already started the web page intent, yet the dialog is still showing
        // after the click.
        assertTrue("the update cannot be skipped", dialog.isShowing());
    }

    @Test
    public void fromPlayTheInAppUpdateIsCheckedInstead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the installer to the Play store package takes the start down the in-app update
        // check instead of the dialog.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        publishMinimumVersion(300);
        Dialog before = ShadowDialog.getLatestDialog();
        BuildingsTabsActivity activity = start();
        // the store stand-in has no update to offer: the start goes on, with no dialog and no update flow
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isViewPagerInitialized());
    }
}
