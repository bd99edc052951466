package com.talderex.isometricviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.talderex.buildingsformcpe.AndroidLauncherWithEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    static {
        // libGDX's own native library has no build for this JVM, and the launcher's jobs do not use it
        GdxNativesLoader.disableNativesLoading = true;
    }

    private static ActivityController<AndroidLauncherWithEvents> launch(ChunkMath.EditMode mode) {
        Intent intent = new Intent().putExtra(AndroidLauncher.modeExtra, mode)
                .putExtra("pathToMinecraftWorld", "/worlds/w1/db")
                .putExtra("worldFolderName", "w1");
        return Robolectric.buildActivity(AndroidLauncherWithEvents.class, intent).setup();
    }

    @Test
    public void installingBacksUpThenReturnsTheWorld() {
        try (ActivityController<AndroidLauncherWithEvents> c = launch(ChunkMath.EditMode.PLACING)) {
            AndroidLauncherWithEvents launcher = c.get();
            IsometricRenderer game = new IsometricRenderer(ChunkMath.EditMode.PLACING, null, launcher,
                    null, null, 0, 0, 0, 0, 0, false, false);
            // as PlacingScreen.finish does once the building is in the world
            game.runTask(() -> game.onInstallingFinished(0));
            ShadowLooper.idleMainLooper();
            assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
            assertEquals("/worlds/w1/db", shadowOf(launcher).getResultIntent().getStringExtra("pathToMinecraftWorld"));
            assertEquals(1, launcher.getSharedPreferences(AndroidLauncher.prefsBuildingsInstalled, Context.MODE_PRIVATE)
                    .getInt("installed", 0));
            assertTrue(launcher.isFinishing());
        }
    }

    @Test
    public void resultCodesTellHowTheInstallEnded() {
        long[][] cases = {
                // without scoped storage access on API 30+, the world can't be written in place
                {AndroidLauncher.resultCodeWithWorld, AndroidLauncher.resultCodeWithWorld},
                {AndroidLauncher.resultCodeNoExtras, AndroidLauncher.resultCodeNoExtras},
                {1234, 666}};
        for (long[] each : cases) {
            try (ActivityController<AndroidLauncherWithEvents> c = launch(ChunkMath.EditMode.PLACING)) {
                AndroidLauncherWithEvents launcher = c.get();
                assertEquals(AndroidLauncher.resultCodeWithWorld, launcher.getStorageStatus());
                launcher.onInstalled(each[0]);
                ShadowLooper.idleMainLooper();
                assertEquals(each[1], shadowOf(launcher).getResultCode());
                if (each[1] == 666) {
                    assertEquals(1234L, shadowOf(launcher).getResultIntent().getLongExtra("bytesLeft", 0));
                }
            }
        }
    }

    @Test
    public void selectionReturnsItsBoundsPreviewAndBlocks() {
        try (ActivityController<AndroidLauncherWithEvents> c = launch(ChunkMath.EditMode.SELECTING)) {
            AndroidLauncherWithEvents launcher = c.get();
            launcher.finishWithCoordinates(60, 64, 2, 3, 320);
            Intent result = shadowOf(launcher).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
            assertEquals(64, result.getIntExtra(AndroidLauncher.topYExtra, 0));
            assertEquals(3, result.getIntExtra(AndroidLauncher.chunksOnXExtra, 0));
            assertEquals(launcher.getArrayFile().getAbsolutePath(), result.getStringExtra(AndroidLauncher.arrayPathExtra));
            assertTrue(new File(result.getStringExtra(AndroidLauncher.screenPathExtra)).isFile());
        }
    }

    private static ProgressBar progressBar(View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ProgressBar found = progressBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void installProgressShowsAndCloses() {
        try (ActivityController<AndroidLauncherWithEvents> c = launch(ChunkMath.EditMode.PLACING)) {
            AndroidLauncherWithEvents launcher = c.get();
            launcher.onProgress(0);
            ShadowLooper.idleMainLooper();
            InstallProgressDialog dialog = (InstallProgressDialog) launcher.getFragmentManager().findFragmentByTag("installingProgress");
            assertTrue(dialog.getDialog().isShowing());
            launcher.onProgress(40);
            ShadowLooper.idleMainLooper();
            assertEquals(40, progressBar(dialog.getDialog().getWindow().getDecorView()).getProgress());
            launcher.hideProgress();
            ShadowLooper.idleMainLooper();
            assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
        }
    }

    @Test
    public void reviewedSelectionFinishesWithTheBuildingFile() {
        try (ActivityController<AndroidLauncherWithEvents> c = launch(ChunkMath.EditMode.SELECTING)) {
            AndroidLauncherWithEvents launcher = c.get();
            launcher.showReviewDialog(true);
            ShadowLooper.idleMainLooper();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
            assertEquals(launcher.getArrayFile().getAbsolutePath(),
                    shadowOf(launcher).getResultIntent().getStringExtra(AndroidLauncher.arrayPathExtra));
        }
    }

    /** Worlds job f: the backup made before an install opens the backups list, which lists the world's backup. */
    @Test
    public void backupOpensTheBackupsList() {
        try (ActivityController<AndroidLauncherWithEvents> c = launch(ChunkMath.EditMode.PLACING)) {
            AndroidLauncherWithEvents launcher = c.get();
            assertTrue(new File(BackupsListActivity.getBackupsDir(launcher), "w1").mkdirs());
            launcher.startBackup(null);
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(BackupsListActivity.class.getName(), started.getComponent().getClassName());
            try (ActivityController<BackupsListActivity> list = Robolectric.buildActivity(BackupsListActivity.class, started).setup()) {
                android.widget.ListView worlds = list.get().findViewById(com.talderex.buildingsformcpe.R.id.worldList);
                assertEquals("w1", worlds.getAdapter().getItem(0));
            }
        }
    }

    @Test
    public void nativeFileAccessSparesTheDbFolder() {
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:games");
        List<Exception> reported = new ArrayList<>();
        // an empty name is the db folder itself
        assertEquals(2, AndroidLauncher.deleteDocumentScoped("", tree, "primary:games/w1/db/", null, reported::add));
        assertEquals(2, AndroidLauncher.renameDocumentScoped("", "old/", tree, "primary:games/w1/db/", null, reported::add));
        assertTrue(reported.get(0).getMessage().startsWith("Prevented deleting"));
        assertTrue(reported.get(1).getMessage().startsWith("Prevented renaming"));
    }

    @Test
    public void legacyBackupReportsAFailedCopy() throws Exception {
        File dir = Files.createTempDirectory("backup").toFile();
        File world = new File(dir, "w1");
        assertTrue(world.mkdir() && new File(world, "level.dat").createNewFile());
        File plainFile = new File(dir, "backups");
        assertTrue(plainFile.createNewFile());
        CountDownLatch finished = new CountDownLatch(1);
        String[] error = new String[1];
        AndroidLauncher.copyWorldInBackground(world, new File(plainFile, "w1"), new AndroidLauncher.BackupProcess() {
            @Override
            public void start() {
            }

            @Override
            public void finish(String errorMessage) {
                error[0] = errorMessage;
                finished.countDown();
            }
        });
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertNotNull(error[0]);
    }
}
