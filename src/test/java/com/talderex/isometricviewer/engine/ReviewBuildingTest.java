/*
 * Tests the engine's review mode. Each test writes a building file into a temporary folder, starts
 * the activity with a REVIEWING intent and waits until the viewer screen reports it is ready.
 * Pressing Done then enters picture-in-picture, and the test calls the mode-changed callback
 * itself. After that, picture-in-picture controls arrive as broadcasts, so pipAction sends one and
 * idles the main looper before the viewer's layer range, yaw or area index is read.
 */
package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talderex.buildingsformcpe.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job b: a building reviewed in the engine, as the catalog starts it (request 223). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlNames.class)
public class ReviewBuildingTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog's review intent for a building of bounds (min x, y, z, max x, y, z). */
    private Intent review(int[] bounds, boolean pictureInPicture) throws Exception {
        File dir = folder.newFolder();
        // Three blocks are given as four ints each, while the bounds argument alone sets the
        // building's extent, so a test can make it wide or tall without adding blocks.
        EngineHarness.buildingFile(dir, "blocks", bounds, new int[][] {{0, 0, 0, 1}, {1, 1, 1, 2}, {1, 4, 1, 3}});
        return EngineHarness.intent(EditorMode.REVIEWING).putExtra("filePath", dir.getPath()).putExtra("fileName", "blocks")
                .putExtra("startInPictureInPicture", pictureInPicture);
    }

    private MainActivity startReview(Intent intent) throws Exception {
        MainActivity activity = EngineHarness.start(intent).get();
        EngineHarness.screen(activity, BuildingViewerScreen.class);
        // Frames are drawn until the stage string matches, and the assertion fails if it never
        // does.
        assertTrue(EngineHarness.frames(activity, () -> "review_screen_ready".equals(activity.startupStage)));
        return activity;
    }

    /** Done, in a picture-in-picture launch: once the building is built the viewer goes into picture-in-picture. */
    private BuildingViewerScreen enterPictureInPicture(MainActivity activity) throws Exception {
        BuildingViewerScreen viewer = (BuildingViewerScreen) activity.getSession();
        activity.findViewById(R.id.reviewDoneBtn).performClick();
        // Done enters picture-in-picture only because the intent asked to start in it, after the
        // building is built.
        assertTrue(EngineHarness.frames(activity, activity::isInPictureInPictureMode));
        // The viewer's review state changes on this callback, so it must follow the mode change.
        activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        return viewer;
    }

    private static void assertRange(BuildingViewerScreen viewer, float bottom, float top) {
        // Each call computes the range again, and both ends are compared exactly.
        assertEquals(bottom, viewer.computeLayerRange().getBottom(), 0f);
        assertEquals(top, viewer.computeLayerRange().getTop(), 0f);
    }

    private void pipAction(MainActivity activity, String extra, Object value) {
        Intent action = new Intent(MainActivity.PIP_CONTROL_ACTION).setPackage(activity.getPackageName());
        // The overload is chosen by the value's type; anything that is not a Boolean is cast to
        // Integer and would fail that cast.
        if (value instanceof Boolean) action.putExtra(extra, (Boolean) value); else action.putExtra(extra, (Integer) value);
        activity.sendBroadcast(action);
        // Idling runs the registered receiver before the caller asserts on its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reviewInPictureInPictureStepsThroughTheLayersAndTurns() throws Exception {
        // The bounds span y 0 to 4, which gives the five layers counted below.
        MainActivity activity = startReview(review(new int[] {0, 0, 0, 3, 4, 3}, true));
        assertEquals(View.GONE, activity.loadingOverlay.getVisibility());
        BuildingViewerScreen viewer = enterPictureInPicture(activity);
        assertTrue(viewer.reviewActive);
        assertEquals(View.GONE, activity.findViewById(R.id.reviewDoneBtn).getVisibility());
        // in 3D the picture starts at the bottom layer of five
        assertEquals(PreviewViewMode.ORBIT_3D, viewer.viewModeCurrent);
        assertEquals(1, viewer.computeLayerState().currentLayer);
        assertEquals(5, viewer.computeLayerState().totalLayers);

        pipAction(activity, "pip_control_delta", 1);
        assertEquals("3D · L 2/5", ((TextView) activity.findViewById(R.id.reviewPipLayerIndicator)).getText().toString());
        // Stepping from layer 1 to layer 2 in 3D shows every layer up to it, so the range is 0 to
        // 1.
        assertRange(viewer, 0f, 1f);
        float yaw = viewer.yaw;
        pipAction(activity, "pip_toggle_control", true);
        // The primary action in 3D turns by 45 degrees, wrapping past 360; for example, 330
        // becomes 15.
        assertEquals((yaw + 45f) % 360f, viewer.yaw, 0.01f);

        // back from picture-in-picture: the controls and the whole building again
        activity.onPictureInPictureModeChanged(false, activity.getResources().getConfiguration());
        assertFalse(viewer.reviewActive);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reviewDoneBtn).getVisibility());
    }

    @Test
    public void topDownViewShowsOneLayerAndStepsThroughAreasOfAWideBuilding() throws Exception {
        // The stored view-mode preference makes the picture-in-picture open top-down instead of in
        // 3D.
        RuntimeEnvironment.getApplication().getSharedPreferences("placement_settings", 0).edit().putString("picture_in_picture_view_mode_v1", "2d").commit();
        MainActivity activity = startReview(review(new int[] {0, 0, 0, 99, 4, 1}, true));
        BuildingViewerScreen viewer = enterPictureInPicture(activity);
        assertEquals(PreviewViewMode.TOP_DOWN_2D, viewer.viewModeCurrent);
        pipAction(activity, "pip_control_delta", 1);
        // Top-down shows a single layer, so after one step both ends of the range are 1.
        assertRange(viewer, 1f, 1f);
        // 100 blocks across make three areas; the primary action switches the steps from layers to areas
        assertEquals(3, viewer.buildControls().areaCount);
        assertEquals(1, viewer.getAreaIndex());
        pipAction(activity, "pip_toggle_control", true);
        // With steps switched to areas, this delta moves the area from 1 to 2 while the shown
        // layer stays put.
        pipAction(activity, "pip_control_delta", 1);
        assertEquals(2, viewer.getAreaIndex());
        assertRange(viewer, 1f, 1f);
    }
}
