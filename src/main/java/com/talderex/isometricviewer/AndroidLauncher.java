/*
 * Hosts the isometric renderer in a libGDX Android activity and returns the user's result to the
 * calling activity through setResult and finish. onCreate reads the intent extras, fills the
 * native block palette, builds an IsometricRenderer with this activity as its callbacks, lays out
 * the view and then calls the subclass hook onEngineStart. The renderer calls back for toasts,
 * dialogs, install progress, backups and finishing; the UI parts are wrapped in runOnUiThread so
 * these callbacks can be made from any thread. Static helpers handle Storage Access Framework
 * documents under a tree URI and a db document id. They open and close raw file descriptors, whose
 * ParcelFileDescriptor owners are kept in a shared map, and they rename and delete documents. The
 * paused flag gates most UI feedback.
 */
package com.talderex.isometricviewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import br.com.gamemods.nbtmanipulator.LittleEndianDataInputStream;
import br.com.gamemods.nbtmanipulator.LittleEndianDataOutputStream;
import br.com.gamemods.nbtmanipulator.NbtFile;
import br.com.gamemods.nbtmanipulator.NbtIO;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.Utils.RenderTasks;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import es.dmoral.toasty.Toasty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply onEngineStart and onEngineStop, which run at the end of onCreate and at the
 * start of onDestroy.
 */
public abstract class AndroidLauncher extends AndroidApplication implements LauncherCallbacks {

    static {
        // Loads the native library once per class load, before any instance exists, so the native
        // palette methods below can be called from onCreate.
        System.loadLibrary("renderer");
    }

    /**
     * Request codes for selection screens; the three values are distinct from one another.
     */
    public static final int codeSelectFirst = 1456;
    public static final int codeSelectSecond = 8842;
    public static final int codeSelectThird = 223;
    /**
     * Result codes sent back to the caller. Besides this one, which is RESULT_CANCELED (0), they
     * are custom negative values, none equal to RESULT_OK (-1), so the caller can tell each
     * outcome apart.
     */
    public static final int resultCodeCancel = Activity.RESULT_CANCELED;
    public static final int resultCodeNoExtras = -565;
    public static final int resultCodeWithWorld = -9812;
    public static final int resultCodeError = -42342;

    /**
     * Name of the SharedPreferences file in which onInstalled counts completed installs.
     */
    public static final String prefsBuildingsInstalled = "buildingsInstalled";

    public static final String tempReadingZipName = "tempReading.zip";
    public static final String tempReadingName = "tempReading";

    public static final String modeExtra = "mode";
    public static final String filePathExtra = "filePath";
    public static final String fileNameExtra = "fileName";
    public static final String bottomYExtra = "bottomY";
    public static final String topYExtra = "topY";
    public static final String chunksOnXExtra = "chunksOnX";
    public static final String chunksOnYExtra = "chunksOnY";
    public static final String worldTopExtra = "worldTop";
    public static final String authorExtra = "author";
    public static final String screenPathExtra = "screenPath";
    public static final String downloadsName = "downloads";
    public static final String selectingModeExtra = "selectingMode";
    public static final String worldFlatExtra = "isWorldFlat";
    public static final String arrayPathExtra = "arrayPath";
    /**
     * One second in nanoseconds, the throttle window for world-top toasts.
     */
    private static final long nanosPerSecond = 1000000000L;
    private IsometricRenderer renderer;
    protected String author;
    private File arrayFile;
    private File backupsDir;
    /**
     * System.nanoTime of the last onWorldTopChanged call, shown or not.
     */
    private long lastToastNanos;
    /**
     * Tree URI taken from the minecraftWorldFolder extra on API 30 and above. Together with
     * dbDocId, every scoped document operation needs it.
     */
    private Uri mainUri;
    /**
     * Document id prefix "<currentPrimary>/<worldFolderName>/db/". It is set only when both extras
     * are present, and file names are appended to it directly.
     */
    private String dbDocId;
    private String worldFolderName;
    private InstallProgressDialog progressDialog;
    /**
     * True from the first onProgress call until cancelInstall, so that only the first update
     * creates the progress dialog.
     */
    private boolean installing = false;
    /**
     * Owns each opened ParcelFileDescriptor, keyed by its raw fd number, until closeDescriptor
     * closes and removes it.
     */
    private HashMap<Integer, ParcelFileDescriptor> descriptorMap = new HashMap<>();
    private boolean scopedStorageAccess = false;
    /**
     * Starts true so that no toast or dialog is shown before the first onResume.
     */
    private boolean paused = true;

    /**
     * Creates a new document named fileName as a child of the dbDocId document. A directory MIME
     * type is used when dir is true; otherwise the type comes from the file name. Returns the
     * provider's URI for the new document.
     */
    public static Uri createDocumentUri(Uri root, String fileName, boolean dir, String dbDocId, ContentResolver contentResolver)
            throws FileNotFoundException, SecurityException, IllegalArgumentException, IllegalStateException {

        Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(root, dbDocId);
        String mime = dir ? DocumentsContract.Document.MIME_TYPE_DIR : FileOps.mimeTypeFor(fileName);
        Uri docUri = DocumentsContract.createDocument(contentResolver, uri, mime, fileName);
        return docUri;
    }

    /**
     * Shows the backups list fragment for the given edit mode through the platform fragment
     * manager.
     */
    private void showBackupsList(ChunkMath.EditMode mode) {
        BackupsListActivity.show(getFragmentManager(), mode);
    }

    /**
     * Deletes the document dbDocId + name. The decoded URI path is cut at "/children" and its last
     * segment is checked first. For example, name "000005.ldb" leaves the segment "000005.ldb" and
     * is deleted, while an empty name leaves a path ending in "db/" and is refused. Returns 0 on
     * success and 2 on a refused or failed delete.
     */
    public static int deleteDocumentScoped(String name, Uri mainUri, final String dbDocId, final ContentResolver contentResolver, final ErrorReporter myEventSender) {
        Uri uriR = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbDocId + name);
        String path = uriR.getPath();
        String pathWithout = path.split("/children")[0];
        String after = pathWithout.substring(pathWithout.lastIndexOf("/") + 1);
        // Refuses to delete the minecraftWorlds or db folders themselves, and any id ending in a
        // slash.
        if (!after.equals("minecraftWorlds") && !after.equals("db") && !after.equals("/") && !pathWithout.endsWith("/")) {
            try {
                DocumentsContract.deleteDocument(contentResolver, uriR);
                return 0;
            } catch (FileNotFoundException | IllegalStateException | IllegalArgumentException e) {
                if (myEventSender != null) myEventSender.report(new Exception(e));
                return 2;
            }
        } else {
            String message = "Prevented deleting of " + after;
            myEventSender.report(new Exception(message));
            return 2;
        }
    }

    /**
     * Shared end of every backup path. An error message is reported and shown as a toast. The
     * backups list opens only while the activity is alive. The renderer's callback always runs
     * last, error or not.
     */
    private void finishBackup(String errorMessage, IsometricRenderer.CompletionCallback callback) {
        if (errorMessage != null) {
            report(new Exception(errorMessage));
            runOnUiThread(this::showBackupErrorToast);
        }
        if (!isFinishing() && !isDestroyed()) {
            openBackupsList();
        }
        if (callback != null) callback.onComplete();
    }

    /**
     * Finds the byte offset of the stored LastPlayed long in level.dat by value rather than by
     * parsing positions. The target is the LastPlayed value from the NBT compound, or the current
     * time in seconds if the key is missing. A null NBT length becomes 0, which skips the scan and
     * returns 0. A return of 0 also means no match, and updateLastPlayed treats it that way.
     */
    private int findLastPlayedOffset(File levelDat) throws IOException {
        NbtFile nbtRead = NbtIO.readNbtFile(levelDat, false, true, true);
        int length = nbtRead.getLength() != null ? nbtRead.getLength() : 0;
        long currentTimeSeconds = System.currentTimeMillis() / 1000L;

        if (nbtRead.getCompound().containsKey("LastPlayed")) {
            currentTimeSeconds = nbtRead.getCompound().getLong("LastPlayed");
        }

        RandomAccessFile rafWrite = new RandomAccessFile(levelDat, "r");
        FileDescriptor fdRead = rafWrite.getFD();
        LittleEndianDataInputStream dataInputStream = new LittleEndianDataInputStream(new DataInputStream(new FileInputStream(fdRead)));

        int result = 0;
        // scans every byte alignment for the stored LastPlayed value
        for (int i = 0; i < 8; i++) {
            rafWrite.seek(i);
            for (int j = i; j < length; j += 8) {
                long value = dataInputStream.readLong();
                if (value == currentTimeSeconds) {
                    result = j;
                    break;
                }
            }
        }
        dataInputStream.close();

        return result;
    }

    /**
     * Fits the bitmap inside a maxSize square while keeping its aspect ratio. A 1024x512 image
     * (ratio 2) with maxSize 512 becomes 512x256, and a 512x1024 image (ratio 0.5) becomes
     * 256x512. A null bitmap, for example from a failed decode, yields a blank 32x32 ARGB bitmap,
     * so callers always get a bitmap to compress.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap != null) {
            float aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
            int height;
            if (aspectRatio > 1) {
                height = (int) (maxSize / aspectRatio);
            } else {
                height = maxSize;
                maxSize = (int) (maxSize * aspectRatio);
            }
            return Bitmap.createScaledBitmap(bitmap, maxSize, height, true);
        } else {
            return Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        }
    }

    private void openBackupsList() {
        BackupsListActivity.open(this);
    }

    private native void addBlockToMap(String blockName, int id);

    private native boolean nameIdMapIsEmpty();

    /**
     * Fills the native name-to-id map from the palette.json asset only when the map is empty, so
     * repeated launches in the same process do not add entries twice. Each palette entry must have
     * a string "name" and an int "id"; a JSON error is logged and stops the fill at that entry.
     */
    private void loadPalette() {
        if (nameIdMapIsEmpty()) {
            try {
                JSONObject obj = new JSONObject(readAssetText(getAssets(), "palette.json"));
                JSONArray palette = obj.optJSONArray("palette");
                if (palette != null) {
                    for (int i = 0; i < palette.length(); i++) {
                        JSONObject jsonObject = palette.getJSONObject(i);
                        String name = jsonObject.getString("name");
                        int id = jsonObject.getInt("id");
                        addBlockToMap(name, id);
                    }
                }
            } catch (JSONException e) {
                Log.e("tester", "can't init palette: " + e.getMessage());
            }
        }
    }

    /**
     * Modal dialog shown when the renderer reports a corrupted database. It cannot be cancelled,
     * and both buttons exit the application.
     */
    private void showCorruptedDbDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.a);
        AlertDialog dialogOpenByOther = dialogBuilder
                .setTitle("Error")
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> Gdx.app.exit())
                .setNegativeButton(R.string.K, (dialog, which) -> Gdx.app.exit())
                .setMessage(R.string.O)
                .create();
        dialogOpenByOther.show();
    }

    /**
     * Modal dialog shown when another app holds the database. Its only button exits the
     * application.
     */
    private void showOpenedByOtherAppDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.a);
        AlertDialog dialogOpenByOther = dialogBuilder
                .setTitle("Error")
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> {
                    Gdx.app.exit();
                }).setMessage(R.string.U)
                .create();
        dialogOpenByOther.show();
    }

    /**
     * Closes the install progress dialog only if its fragment is still attached and the activity
     * is not going away, so nothing is touched after the state is torn down.
     */
    private void dismissProgressDialog() {
        if (getFragmentManager().findFragmentByTag("installingProgress") != null) {
            if (!isDestroyed() && !isFinishing()) {
                if (progressDialog != null && progressDialog.isAdded()) {
                    progressDialog.close();
                }
            }
        }
    }

    /**
     * Turns the install outcome into an activity result. 0 gives RESULT_OK with the world path
     * passed back. resultCodeNoExtras and resultCodeWithWorld are returned as their own codes, the
     * latter with the world path. Any other value is treated as a byte count and sent with code
     * 666 in the "bytesLeft" extra.
     */
    private void finishWithResult(long bytesLeft) {
        Intent resultIntent = new Intent();
        if (bytesLeft == 0) {
            String pathIn = getIntent().getStringExtra("pathToMinecraftWorld");
            resultIntent.putExtra("pathToMinecraftWorld", pathIn);
            setResult(RESULT_OK, resultIntent);
        } else if (bytesLeft == resultCodeNoExtras) {
            setResult(resultCodeNoExtras, resultIntent);
        } else if (bytesLeft == resultCodeWithWorld) {
            String pathIn = getIntent().getStringExtra("pathToMinecraftWorld");
            resultIntent.putExtra("pathToMinecraftWorld", pathIn);
            setResult(resultCodeWithWorld, resultIntent);
        } else {
            resultIntent.putExtra("bytesLeft", bytesLeft);
            setResult(666, resultIntent);
        }
        finish();
    }

    private void showBackupErrorToast() {
        Toasty.d(this, "Error making backup!").show();
    }

    private void showPlacingBackupsList() {
        if(!isFinishing() && !isDestroyed())
        showBackupsList(ChunkMath.EditMode.PLACING);
    }

    /**
     * Same as showPlacingBackupsList; the pre-API-30 backup path runs it.
     */
    private void showPlacingBackupsListLegacy() {
        if(!isFinishing() && !isDestroyed())
        showBackupsList(ChunkMath.EditMode.PLACING);
    }

    /**
     * Called from the progress dialog's cancel button. Resetting installing makes the next
     * onProgress call count as a first update again.
     */
    private void cancelInstall() {
        renderer.cancelPending();
        installing = false;
        sendEvent("cancel_installing_building");
    }

    /**
     * Runs on the UI thread. The dialog is created only on a first update when no fragment with
     * the tag exists. Otherwise the stored progressDialog gets the new percent, including on a
     * first update whose fragment is still attached. commitAllowingStateLoss lets the add happen
     * even after the activity's state was saved.
     */
    private void updateInstallProgress(boolean firstUpdate, final int percentCompleted) {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment frag = fragmentManager.findFragmentByTag("installingProgress");

        if ((firstUpdate && frag == null)) {
            InstallProgressDialog progressDialog = new InstallProgressDialog();
            this.progressDialog = progressDialog;
            progressDialog.setCancelListener(this::cancelInstall);
            fragmentManager.beginTransaction().add(progressDialog, "installingProgress").commitAllowingStateLoss();
        } else {
            if (isDestroyed() || isFinishing()) return;
            if (progressDialog.isAdded()) {
                progressDialog.setProgress(percentCompleted);
            }
        }
    }

    private void cancelFromDialog(DialogInterface dialog, int which) {
        cancel();
    }

    /**
     * Positive button of the review dialog: with canFinish it ends the activity with the
     * selection, otherwise it asks the renderer to throw away its pending changes.
     */
    private void handleReviewChoice(boolean canFinish, DialogInterface dialog, int which) {
        if (canFinish) {
            finishWithSelection();
        } else {
            renderer.discardChanges();
        }
    }

    /**
     * Adds an auto-playing animated image loaded from a resource id, plus a close button, on top
     * of the game view. Clicking close hides both and stores false under key in helpPrefs, which
     * setupGame checks so the overlay is not shown again. Runtime errors while building the views
     * are only logged.
     */
    private void addHelpOverlay(RelativeLayout mainLayout, int resId, String key) {
        try {
            Uri uri = Uri.parse("res:///" + resId);
            final SimpleDraweeView img = new SimpleDraweeView(this);
            img.setMinimumWidth(dpToPx(255));
            img.setMinimumHeight(dpToPx(144));
            mainLayout.addView(img);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            img.setController(controller);
            final ImageButton imgCancel = new ImageButton(this);
            imgCancel.setImageDrawable(getResources().getDrawable(R.drawable.c1));
            imgCancel.setOnClickListener((l) -> {
                if (img.getVisibility() == View.VISIBLE) {
                    img.setVisibility(View.GONE);
                }
                if (imgCancel.getVisibility() == View.VISIBLE)
                    imgCancel.setVisibility(View.GONE);
                Preferences helpPreferences = Gdx.app.getPreferences("helpPrefs");
                helpPreferences.putBoolean(key, false);
                helpPreferences.flush();
            });
            mainLayout.addView(imgCancel);
        } catch (RuntimeException e) {
            Log.e("tester", e.getMessage() + "");
        }
    }

    /**
     * Shows a long toast only while resumed. The four mode numbers each select a different Toasty
     * style, and any other mode shows nothing.
     */
    private void showToast(final int mode, final String message) {
        if (!paused) {
            if (mode == 123532) {
                Toasty.f(this, message, Toast.LENGTH_LONG, false).show();
            } else if (mode == 15212) {
                Toasty.i(this, message, Toast.LENGTH_LONG, false).show();
            } else if (mode == 5122) {
                Toasty.t(this, message, Toast.LENGTH_LONG, false).show();
            } else if (mode == 5927) {
                Toasty.q(this, message, Toast.LENGTH_LONG, false).show();
            }
        }
    }

    /**
     * Short toast with the world-top label followed by the new value.
     */
    private void showWorldTopToast(final int top) {
        String worldTop = getApplicationContext().getResources().getString(R.string.g0);
        Toasty.i(getApplicationContext(), worldTop + top, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Builds the libGDX view with immersive mode and a 24-bit depth buffer, wraps it in a
     * RelativeLayout and adds a first-time help overlay for the mode. The placing help is skipped
     * while the placing2d preference selects 2D. Other modes get no overlay.
     */
    private void setupGame(ChunkMath.EditMode mode) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        config.depth = 24;
        View whiteView = initializeForView(renderer, config);
        RelativeLayout rl = new RelativeLayout(this);
        rl.addView(whiteView);
        setContentView(rl);
        if (mode == ChunkMath.EditMode.PLACING) {
            Preferences preferences = Gdx.app.getPreferences("helpPrefs");
            boolean needShowHelp = preferences.getBoolean("placing3d", true);
            Preferences preferences2d = Gdx.app.getPreferences("dimensionPrefs");
            boolean is2d = preferences2d.getBoolean("placing2d", false);
            if (needShowHelp && !is2d) {
                addHelpOverlay(rl, R.drawable.A1, "placing3d");
            }
        } else if (mode == ChunkMath.EditMode.SELECTING) {
            Preferences preferences = Gdx.app.getPreferences("helpPrefs");
            boolean needShowHelpSelect = preferences.getBoolean("selecting2d", true);
            if (needShowHelpSelect) {
                addHelpOverlay(rl, R.drawable.D1, "selecting2d");
            }
        }
    }

    /**
     * Closes and forgets the descriptor opened by openDescriptorForFile. A negative fd or one not
     * in the map returns -1. A successful close returns 0 and removes the entry. An IOException is
     * reported and returns -1, and the entry stays in the map.
     */
    public static int closeDescriptor(int toClose, HashMap<Integer, ParcelFileDescriptor> map, ErrorReporter myEventSender) {
        if (toClose >= 0) {
            try {
                ParcelFileDescriptor pfd = map.get(toClose);
                if (pfd != null) {
                    pfd.close();
                    map.remove(toClose);
                } else {
                    return -1;
                }
                return 0;
            } catch (IOException e) {
                if(myEventSender != null) myEventSender.report(new Exception(e));
            }
        }
        return -1;
    }

    /**
     * Reads a whole asset as UTF-8 using one buffer sized from available(). Returns null on
     * IOException.
     */
    private String readAssetText(AssetManager assetManager, String filename) {
        try {
            InputStream is = assetManager.open(filename);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rewrites LastPlayed in the app's copy of level.dat to the current time in seconds, in place
     * at the offset found by value, without re-serialising the NBT. An offset of 0 (not found)
     * leaves the file untouched. I/O failures are reported and logged, not thrown.
     */
    private void updateLastPlayed(File worldInMyApp) {
        try {
            File levelDatFile = new File(worldInMyApp, "level.dat");
            int offset = findLastPlayedOffset(levelDatFile);

            if (offset != 0) {
                RandomAccessFile rafWrite = new RandomAccessFile(levelDatFile, "rw");
                rafWrite.seek(offset);
                FileDescriptor fdWrite = rafWrite.getFD();
                LittleEndianDataOutputStream dataOutputStream = new LittleEndianDataOutputStream(new DataOutputStream(new FileOutputStream(fdWrite)));

                long currentTimeSeconds = System.currentTimeMillis() / 1000L;
                dataOutputStream.writeLong(currentTimeSeconds);

                dataOutputStream.flush();
                dataOutputStream.close();
            }

        } catch (IOException e) {
            report(e);
            Log.e("tester", "can't modify last played time " + e.getMessage());
        }
    }

    /**
     * Opens dbId + filePath under the tree URI in the given mode and returns the raw fd number for
     * native code. The ParcelFileDescriptor is stored in descriptorMap under that number so
     * closeDescriptor can release it. Returns -1 if either id is null or the open fails.
     */
    public static int openDescriptorForFile(final String filePath, String options, boolean isDir, final Uri mainUri, final String dbId,
                                            final ContentResolver contentResolver, HashMap<Integer, ParcelFileDescriptor> descriptorMap, final ErrorReporter myEventSender) {
        if (dbId != null && mainUri != null) {
            Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbId + filePath);
            try {
                ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, options);
                if (pfd != null) {
                    descriptorMap.put(pfd.getFd(), pfd);
                    return pfd.getFd();
                } else {
                    Log.e("tester", "parcel is null, can't get fd");
                }
            } catch (FileNotFoundException | SecurityException | IllegalStateException e) {
                return -1;
            } catch (IllegalArgumentException e) {
                // the document does not exist yet, create it and try again
                try {
                    // Retries through createDocumentUri, creating the document, or a folder when
                    // isDir, and then opening it.
                    Uri docUri = AndroidLauncher.createDocumentUri(mainUri, filePath, isDir, dbId, contentResolver);
                    if (docUri != null) {
                        ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(docUri, options);
                        if (pfd != null) {
                            descriptorMap.put(pfd.getFd(), pfd);
                            return pfd.getFd();
                        } else {
                            if (myEventSender != null)
                                myEventSender.report(new Exception("Parcel is null, can't get FD"));
                        }
                    } else {
                        if (myEventSender != null)
                            myEventSender.report(new Exception("Uri is null, can't get FD"));
                    }
                } catch (FileNotFoundException | IllegalArgumentException | SecurityException | IllegalStateException t) {
                    if (myEventSender != null) {
                        String message = t.getMessage();
                        // Failures whose message mentions TestScopedFolder are not reported.
                        if (message == null || !message.contains("TestScopedFolder"))
                            myEventSender.report(new Exception(t));
                    }
                }
            }
        }
        return -1;
    }

    /**
     * start runs on the caller's thread and finish on the worker. A missing source still calls
     * finish with nothing copied. If the copy throws, finish gets the error's message, else null.
     */
    public static void copyWorldInBackground(File worldFolder, File destDir, @Nullable BackupProcess callback) {
        if (callback != null) callback.start();
        Callable<Boolean> copyRunnable = () -> {
            String error = null;
            if (PathChecks.exists(worldFolder)) {
                if (PathChecks.exists(destDir)) {
                    FileOps.delete(destDir);
                }

                try {
                    FileOps.copy(worldFolder, destDir);
                } catch (IOException e) {
                    error = e.getMessage();
                }
            }

            if (callback != null) callback.finish(error);
            return true;
        };
        FutureTask<Boolean> copyTask = new FutureTask<>(copyRunnable);
        RenderTasks.submit(copyTask);
    }

    /**
     * Renames dbId + currentName, with the same guard on the source's last path segment as
     * deleteDocumentScoped. Returns 0 on success and 2 on a refusal or failure. If the target can
     * be opened, it already exists and is deleted first, unless it is a protected folder. Finally
     * the source is renamed to newName.
     */
    public static int renameDocumentScoped(String currentName, String newName, Uri mainUri, String dbId, ContentResolver contentResolver, ErrorReporter myEventSender) {
        Uri uriR = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbId + currentName);
        Uri uriTo = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbId + newName);

        String pathFrom = uriR.getPath();
        String beforeChildrenFrom = pathFrom.split("/children")[0];
        String folderAfterMinecraft = beforeChildrenFrom.substring(beforeChildrenFrom.lastIndexOf("/") + 1);
        if (!folderAfterMinecraft.equals("minecraftWorlds") && !folderAfterMinecraft.equals("db") && !folderAfterMinecraft.equals("/") && !beforeChildrenFrom.endsWith("/")) {
            try {
                // an existing target is deleted before renaming
                InputStream inputStream = contentResolver.openInputStream(uriTo);
                inputStream.close();
                String pathTo = uriTo.getPath();
                String beforeChildrenTo = pathTo.split("/children")[0];
                String folderAfterFolder = beforeChildrenTo.substring(beforeChildrenTo.lastIndexOf("/") + 1);
                if (folderAfterFolder.equals("minecraftWorlds") || folderAfterFolder.equals("db") || folderAfterFolder.equals("/") || beforeChildrenTo.endsWith("/")) {
                    String message = "Prevented while renaming, deleting of " + folderAfterFolder;
                    myEventSender.report(new Exception(message));
                    return 2;
                }
                DocumentsContract.deleteDocument(contentResolver, uriTo);
            } catch (IllegalArgumentException | IllegalStateException | IOException ex) {
                // Reached when the target cannot be opened. newName is split using currentName as
                // a regular expression to find a folder prefix. For example, "000012.ldb" renamed
                // to "lost/000012.ldb" gives "lost/", and on API 24 and above the document is
                // moved into dbId + "lost/" under its current name and 0 is returned. When newName
                // has no such prefix, as with "000013.ldb", or below API 24, the code falls
                // through to a plain rename.
                String newFolder = newName.split(currentName)[0];
                if (newFolder != null && !newFolder.isEmpty() && !newFolder.equals(newName)) {
                    Uri uriMoveFolder = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbId + newFolder);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uriDestinationParent = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbId);
                            DocumentsContract.moveDocument(contentResolver, uriR, uriDestinationParent, uriMoveFolder);
                            return 0;
                        }
                    } catch (FileNotFoundException | IllegalStateException | IllegalArgumentException e) {
                        if (myEventSender != null) myEventSender.report(new Exception(e));
                        return 2;
                    }
                }
            }
            try {
                DocumentsContract.renameDocument(contentResolver, uriR, newName);
                return 0;
            } catch (FileNotFoundException | IllegalStateException | IllegalArgumentException e) {
                return 2;
            }
        } else {
            String message = "Prevented renaming of " + folderAfterMinecraft;
            myEventSender.report(new Exception(message));
            return 2;
        }
    }

    /**
     * Converts the renderer's building.png in the cache into a JPEG no larger than 512 pixels on a
     * side, at quality 50. The image is decoded as RGB_565, which drops alpha. Returns the JPEG
     * path, or null on an I/O error.
     */
    private String saveBuildingPreview() {
        try {
            File buildingsCacheFile = new File(getCacheDir(), "building.png");

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(buildingsCacheFile.getAbsolutePath(), options);
            bitmap = scaleBitmap(bitmap, 512);

            File targetFile = new File(getCacheDir(), "building.jpeg");
            FileOutputStream fos = new FileOutputStream(targetFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.close();
            return targetFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int renameFileScoped(String path, String newName) {
        if (mainUri == null || dbDocId == null) {
            report(new Exception("Can't renameFileScoped, mainUri is null"));
            return -1;
        }
        ContentResolver contentResolver = getContentResolver();
        return renameDocumentScoped(path, newName, mainUri, dbDocId, contentResolver, this);
    }

    @Override
    public boolean canAccessScopedStorage() {
        return scopedStorageAccess;
    }

    @Override
    public int openDescriptorScoped(String path, String options, boolean isDir) {
        ContentResolver contentResolver = getContentResolver();
        if (mainUri == null || dbDocId == null) {
            report(new Exception("Can't openDescriptorForFile, mainUri is null"));
            return -1;
        }
        return openDescriptorForFile(path, options, isDir, mainUri, dbDocId, contentResolver, descriptorMap, this);
    }

    @Override
    public String[] listFileNames(String path) {
        Uri rootTree = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbDocId);
        ArrayList<String> result = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(rootTree, new String[]
                {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String displayName = cursor.getString(1);
                result.add(displayName);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        String[] resultArray = new String[result.size()];
        return result.toArray(resultArray);
    }

    @Override
    public void openYoutube(String videoId) {
        try {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + videoId));
            startActivity(webIntent);
        }
    }

    /**
     * Rounds dp times display density; at density 2.0, 255 dp gives 510 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().density));
    }

    @Override
    public void finishWithSelection() {
        if (isClosing() || isFinishing()) return;

        Intent resultIntent = new Intent();
        String filePath = getIntent().getStringExtra(filePathExtra);
        String fileName = getIntent().getStringExtra(fileNameExtra);
        int bottomY = getIntent().getIntExtra(bottomYExtra, 0);
        int topY = getIntent().getIntExtra(topYExtra, 0);
        int chunksOnY = getIntent().getIntExtra(chunksOnYExtra, 0);
        int chunksOnX = getIntent().getIntExtra(chunksOnXExtra, 0);
        int wt = getIntent().getIntExtra(worldTopExtra, 0);
        resultIntent.putExtra(filePathExtra, filePath);
        resultIntent.putExtra(fileNameExtra, fileName);
        resultIntent.putExtra(bottomYExtra, bottomY);
        resultIntent.putExtra(topYExtra, topY);
        resultIntent.putExtra(chunksOnYExtra, chunksOnY);
        resultIntent.putExtra(chunksOnXExtra, chunksOnX);
        resultIntent.putExtra(worldTopExtra, wt);
        resultIntent.putExtra(arrayPathExtra, arrayFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void cancel() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void finishWithCoordinates(int bottomY, int topY, int chunksOnY, int chunksOnX, int worldTop) {
        String screenPath = saveBuildingPreview();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(bottomYExtra, bottomY);
        resultIntent.putExtra(topYExtra, topY);
        resultIntent.putExtra(chunksOnXExtra, chunksOnX);
        resultIntent.putExtra(chunksOnYExtra, chunksOnY);
        resultIntent.putExtra(worldTopExtra, worldTop);
        resultIntent.putExtra(authorExtra, author);
        resultIntent.putExtra(screenPathExtra, screenPath);
        resultIntent.putExtra(arrayPathExtra, arrayFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showMessage(final String text, final int uniqueId) {
        // Note the argument order: uniqueId becomes showToast's mode.
        runOnUiThread(() -> showToast(uniqueId, text));
    }

    @Override
    public File getArrayFile() {
        return arrayFile;
    }

    @Override
    public long getStorageStatus() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (!scopedStorageAccess) {
                return resultCodeWithWorld;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onInstalled(long bytesLeft) {
        SharedPreferences sharedPreferences = getSharedPreferences(prefsBuildingsInstalled, Context.MODE_PRIVATE);
        int old = sharedPreferences.getInt("installed", 0);
        sharedPreferences.edit().putInt("installed", ++old).commit();
        runOnUiThread(() -> finishWithResult(bytesLeft));
    }

    @Override
    public void startBackup(IsometricRenderer.CompletionCallback callback) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (scopedStorageAccess) {
                runOnUiThread(this::showPlacingBackupsList);
                String dbId = getIntent().getStringExtra("minecraftWorldFolder");
                String worldName = getIntent().getStringExtra("worldFolderName");
                if (dbId == null || worldName == null) {
                    String s = "can't make backup, pathToWorldDBInMinecraft is null";
                    finishBackup(s, callback);
                    return;
                }

                Uri worldUri = Uri.parse(dbId);
                if (worldUri == null) {
                    String s = "can't make backup, worldFolder is null";
                    finishBackup(s, callback);
                    return;
                }

                try {
                    File backupFolder = new File(backupsDir, worldName);
                    // Any earlier backup of the same world is deleted before the copy, so mkdir
                    // must succeed on a fresh folder.
                    FileOps.delete(backupFolder);
                    if (backupFolder.mkdir()) {
                        FileOps.copyFromUri(getContentResolver(), worldUri, backupFolder, true);
                    } else {
                        String s = "Can't make folder in backups dir";
                        finishBackup(s, callback);
                        return;
                    }
                } catch (IOException e) {
                    finishBackup(e.getMessage(), callback);
                    return;
                }
            }
            finishBackup(null, callback);
        } else {
            runOnUiThread(this::showPlacingBackupsListLegacy);
            String worldName = getIntent().getStringExtra("worldFolderName");
            if (worldName == null) {
                String s = "can't make backup, worldFolderName is null";
                finishBackup(s, callback);
                return;
            }

            String pathToMinecraftWorld = getIntent().getStringExtra("pathToMinecraftWorld");
            if (pathToMinecraftWorld == null) {
                String s = "can't make backup, pathToWorldDBInMinecraft is null";
                finishBackup(s, callback);
                return;
            }

            File canonicalDBFolder = new File(pathToMinecraftWorld);

            if (!backupsDir.exists()) {
                backupsDir.mkdir();
            }
            File destDir = new File(backupsDir, worldName);
            copyWorldInBackground(canonicalDBFolder, destDir, new BackupProcess() {
                @Override
                public void start() {

                }

                @Override
                public void finish(String errorMessage) {
                    finishBackup(errorMessage, callback);
                }
            });
        }
    }

    @Override
    public void onProgress(int percent) {
        boolean firstUpdate = !installing;
        installing = true;
        runOnUiThread(() -> updateInstallProgress(firstUpdate, percent));
    }

    @Override
    public void finishWithError(String message) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("error", message);
        setResult(resultCodeError, returnIntent);
        finish();
    }

    @Override
    public void hideProgress() {
        runOnUiThread(this::dismissProgressDialog);
    }

    @Override
    public void showReviewDialog(boolean canFinish) {
        if (paused) return;
        int choiceText = (canFinish) ? R.string.z0 : R.string.b0;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.a)
                .setMessage(R.string.I)
                .setCancelable(false)
                .setPositiveButton(choiceText, (dialog, id) -> handleReviewChoice(canFinish, dialog, id))
                .setNegativeButton(R.string.V, (dialog, id) -> cancelFromDialog(dialog, id));
        runOnUiThread(() -> {
            AlertDialog alert = builder1.create();
            alert.show();
        });
    }

    @Override
    public void onWorldTopChanged(final int wt) {
        long now = System.nanoTime();
        if (now - lastToastNanos > nanosPerSecond) {
            runOnUiThread(() -> showWorldTopToast(wt));
        }
        lastToastNanos = now;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        ChunkMath.EditMode mode = (ChunkMath.EditMode) intent.getSerializableExtra(modeExtra);
        // Resets a static flag in ChunkMath, which persists across activity instances in the same
        // process.
        ChunkMath.flag = false;

        String pathToMinecraftDB = getIntent().getStringExtra("pathToMinecraftWorld");
        String primaryPath = getIntent().getStringExtra("currentPrimary");
        worldFolderName = getIntent().getStringExtra("worldFolderName");
        if (primaryPath != null && worldFolderName != null) {
            dbDocId = primaryPath + "/" + worldFolderName + "/db/";
        }
        // mainUri exists only on API 30 and above, so below that the scoped helpers return -1.
        if (Build.VERSION.SDK_INT >= 30) {
            String worldPath = getIntent().getStringExtra("minecraftWorldFolder");
            if (worldPath != null) mainUri = Uri.parse(worldPath);
        }

        scopedStorageAccess = getIntent().getBooleanExtra("canAccessScopedStorage", false);

        String filePath = getIntent().getStringExtra(filePathExtra);
        String fileName = getIntent().getStringExtra(fileNameExtra);
        int bottomY = getIntent().getIntExtra(bottomYExtra, 0);
        int topY = getIntent().getIntExtra(topYExtra, 0);
        int chunksOnY = getIntent().getIntExtra(chunksOnYExtra, 0);
        int chunksOnX = getIntent().getIntExtra(chunksOnXExtra, 0);
        int wt = getIntent().getIntExtra(worldTopExtra, 0);
        boolean isWorldFlat = getIntent().getBooleanExtra(worldFlatExtra, false);
        // Selecting mode is an int extra where only 1 counts as true.
        boolean isSelectingMode = getIntent().getIntExtra(selectingModeExtra, 0) == 1;

        String arrayFileName = UUID.randomUUID().toString();

        arrayFile = new File(getCacheDir(), arrayFileName);
        backupsDir = BackupsListActivity.getBackupsDir(this);

        loadPalette();

        renderer = new IsometricRenderer(
                mode, pathToMinecraftDB, this, filePath, fileName, bottomY, topY, chunksOnX, chunksOnY, wt, isWorldFlat, isSelectingMode);

        setupGame(mode);
        onEngineStart();
    }

    @Override
    protected void onDestroy() {
        onEngineStop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void showSavedMessage() {
        showMessage(getString(R.string.U), 123532);
    }

    @Override
    public long getNativeHeapSizeMb() {
        // Divides bytes by 1024 twice, so 8388608 bytes gives 8.
        return Debug.getNativeHeapSize() / (1024L * 1024L);
    }

    @Override
    public boolean isClosing() {
        return isFinishing();
    }

    @Override
    public int deleteFileScoped(String fromPath) {
        ContentResolver contentResolver = getContentResolver();
        if (mainUri == null || dbDocId == null) {
            report(new Exception("Can't deleteFileScoped, mainUri is null"));
            return -1;
        }
        return deleteDocumentScoped(fromPath, mainUri, dbDocId, contentResolver, this);
    }

    @Override
    public void onDbOpenedByOtherApp() {
        String ev = "dbIsOpenedByAnotherApp";
        sendEvent(ev);
        if (!paused) {
            runOnUiThread(this::showOpenedByOtherAppDialog);
        }
    }

    @Override
    public long getNativeHeapAllocatedMb() {
        return Debug.getNativeHeapAllocatedSize() / (1024L * 1024L);
    }

    @Override
    public int closeDescriptorScoped(int fd) {
        if (mainUri == null || dbDocId == null) {
            report(new Exception("Can't closeDescriptor, mainUri is null"));
            return -1;
        }
        return closeDescriptor(fd, descriptorMap, this);
    }

    @Override
    public void onDbCorrupted() {
        String ev = "dbIsCorrupted";
        sendEvent(ev);
        if (!paused) {
            runOnUiThread(this::showCorruptedDbDialog);
        }
    }

    protected abstract void onEngineStart();

    protected abstract void onEngineStop();

    /**
     * Hooks for copyWorldInBackground; finish receives null on success.
     */
    public interface BackupProcess {
        void start();

        void finish(String errorMessage);
    }
}
