package com.talderex.isometricviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.worlds.ImportTaskHolder;
import app.worlds.LaunchResult;
import app.worlds.WorldLaunchIntentCallable;

import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.engine.EditorMode;
import com.talderex.isometricviewer.engine.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job c: a world opened for editing waits behind an interstitial once, and the editor starts when it closes. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theEditorOpensAfterTheAdOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorldsListActivityWithEvents.class)
                .putExtra("mode", EditorMode.WORLD_EDITING);
        WorldsListActivityWithEvents activity = Robolectric.buildActivity(WorldsListActivityWithEvents.class, intent).setup().get();
        settle();
        // the world's launch intent is ready (WorldLaunchIntentCallable's result, a reserved world)
        activity.setPendingWorldLaunchOperationKey("world-launch-1");
        Intent editor = new Intent(activity, MainActivity.class)
                .putExtra("worldOperationLeaseKey", "lease").putExtra("worldOpenReservationId", "reservation");
        ImportTaskHolder holder = new ImportTaskHolder(new WorldLaunchIntentCallable(activity, "world", 7, 0));
        activity.openWorldIfReady("world-launch-1", holder, 7, new LaunchResult(editor, 0, false));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertNull("the editor waits for the ad", shadow.getNextStartedActivityForResult());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        settle();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertTrue(editor.hasExtra("world_editor_session_id"));
    }
}
