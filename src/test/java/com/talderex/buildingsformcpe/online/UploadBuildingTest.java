/*
 * Drives the building upload form end to end against Firebase Auth, Storage and Realtime Database,
 * whose storage here is kept in local files under the files directory. upload writes a block file,
 * starts the upload activity with the building's sizes as extras, types the name, clicks the
 * chosen category view and R.id.A9, then pumps the main looper until the activity finishes or a
 * toast appears. The first test reads back the zipped blocks, the image, the user's index, the
 * building record and the author's list page. The other two show that without a cached preview the
 * upload stops with a toast and leaves the form in place.
 */
package com.talderex.buildingsformcpe.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class UploadBuildingTest {
    /**
     * Robolectric gives each test a fresh application, which this field holds.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The contents only need to exist, since the tests check names and entries, not text.
     */
    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    /** Fills the form as the user does, presses upload and runs the main thread until the screen closes or gives up. */
    private LoadNewBuildingActivity upload(String name, int categoryButton) throws Exception {
        // The block file's name house.dat becomes the stored zip's path and entry name, and the
        // base of the image name house.dat.jpeg.
        File array = new File(context.getFilesDir(), "house.dat");
        write(array, "blocks");
        // topY 70 reappears as the record's topY, which the first test checks.
        Intent intent = new Intent(context, LoadNewBuildingActivity.class)
                .putExtra("arrayPath", array.getPath()).putExtra("topY", 70).putExtra("bottomY", 60)
                .putExtra("chunksOnX", 2).putExtra("chunksOnY", 3).putExtra("worldTop", 255);
        ActivityController<LoadNewBuildingActivity> c = Robolectric.buildActivity(LoadNewBuildingActivity.class, intent).setup();
        LoadNewBuildingActivity activity = c.get();
        ((EditText) activity.findViewById(R.id.z9)).setText(name);
        activity.findViewById(categoryButton).performClick();
        activity.findViewById(R.id.A9).performClick();
        // Up to 500 rounds of 10 ms, about 5 s; a toast ends the wait just as finishing does,
        // because the failing path shows a toast and keeps the screen open.
        for (int i = 0; i < 500 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void uploadStoresTheZipTheImageAndTheRecordUnderItsCategory() throws Exception {
        // The uid is what the users path and the record's author are checked against; the sign-in
        // task must already be complete, since getResult on an unfinished Task throws.
        String uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        // The preview is taken from the cache directory, and after a successful upload it must be
        // gone.
        write(new File(context.getCacheDir(), "building.jpeg"), "jpeg");

        LoadNewBuildingActivity activity = upload("Red house", R.id.o8);
        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.building_added), ShadowToast.getTextOfLatestToast());

        File store = new File(context.getFilesDir(), "firebase-storage");
        // The zip is stored under the block file's name and holds an entry with that same name.
        try (ZipFile zip = new ZipFile(new File(store, "zippedArrays/house.dat"))) {
            assertNotNull(zip.getEntry("house.dat"));
        }
        assertTrue(new File(store, "images/house.dat.jpeg").isFile());
        assertFalse(new File(context.getCacheDir(), "building.jpeg").exists());

        // The user's index holds exactly one child, and that child's key locates the full record
        // under buildings/house.
        DataSnapshot mine = FirebaseDatabase.getInstance().getReference("users/" + uid + "/buildings/house").get().getResult();
        assertEquals(1, mine.getChildrenCount());
        String key = mine.getChildren().iterator().next().getKey();
        BuildingOnline record = FirebaseDatabase.getInstance().getReference("buildings/house/" + key).get().getResult()
                .getValue(BuildingOnline.class);
        assertEquals("Red house", record.getName());
        assertEquals(uid, record.getAuthor());
        assertEquals(70, record.getTopY());
        assertEquals("house.dat.jpeg", record.getImageUrl());
        // Only a positive value is checked, since the timestamp comes from the clock at upload
        // time.
        assertTrue(record.getCreatedTimestampLong() > 0);

        // the author's page lists it
        Intent open = new Intent(context, UserBuildingsActivity.class).putExtra("name", uid);
        // The author's page is opened with the uid as its name extra, and its list shows the
        // record by its name string.
        try (ActivityController<UserBuildingsActivity> c = Robolectric.buildActivity(UserBuildingsActivity.class, open).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = findList(c.get().findViewById(R.id.fragment_container));
            assertEquals("Red house", list.getAdapter().getItem(0));
        }
    }

    /**
     * Depth-first search that returns the first ListView found under the root, or null.
     */
    private static ListView findList(android.view.View root) {
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aMissingPreviewStopsBeforeTheRecordIsWritten() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        // No building.jpeg is written to the cache, so the upload ends at the image step.
        LoadNewBuildingActivity activity = upload("No image", R.id.G3);
        assertEquals("FAIL LOADING IMAGE", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing exists under buildings/castle after the failure, so the record is written only
        // after the image step succeeds.
        assertFalse(FirebaseDatabase.getInstance().getReference("buildings/castle").get().getResult().exists());
    }

    @Test
    public void aFailedUploadLetsTheUserRetryOrLeave() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        LoadNewBuildingActivity activity = upload("No image", R.id.G3);
        assertEquals("FAIL LOADING IMAGE", ShadowToast.getTextOfLatestToast());
        // After the failure the clicked view is visible again and uploadCallback is disabled, so
        // the user can press it once more or leave the screen.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.A9).getVisibility());
        assertFalse(activity.uploadCallback.isEnabled());
    }
}
