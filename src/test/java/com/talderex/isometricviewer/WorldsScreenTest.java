package com.talderex.isometricviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.engine.EditorMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job a: the worlds screen as the catalog's "add building" starts it, on a device without the game's worlds. */
@RunWith(RobolectricTestRunner.class)
public class WorldsScreenTest {
    @Test
    public void withoutWorldsTheScreenOffersToFindThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorldsListActivityWithEvents.class)
                .putExtra("mode", EditorMode.SELECTING);
        WorldsListActivityWithEvents activity = Robolectric.buildActivity(WorldsListActivityWithEvents.class, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Button find = activity.findViewById(R.id.create_world_btn);
        assertEquals(activity.getString(R.string.find_worlds), find.getText().toString());

        // the button shows how to reach the game's worlds folder
        find.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WorldsFindingDialogTag"));
    }
}
