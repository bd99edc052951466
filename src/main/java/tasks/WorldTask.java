/*
 * Builds a new world by staging it. A version is picked from the installed game and the bundled
 * skeleton is copied into copyDir. level.dat and the icon are then set up and the settings
 * written, and a staging folder that passes the world check replaces worldDir. Any exception in
 * these steps is caught rather than thrown. The outcome reaches the screen as one CreateWorldTask
 * posted through runOnUiThread.
 */
package tasks;

import app.worlds.CreateWorldTask;
import app.worlds.GameVersion;
import app.worlds.SkeletonSpec;
import app.worlds.WorldOptions;
import app.worlds.WorldSkeleton;

import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.engine.FileOps;

import java.io.File;
import java.io.IOException;

/**
 * Creates an empty world (kind 3) for the installed game's version: the bundled skeleton is copied into a staging
 * folder beside the world, its level.dat is the version's profile with the chosen settings, and the finished world
 * replaces the staging folder under its name; CreateWorldTask hands the outcome to the screen.
 */
public final class WorldTask implements Runnable {
    public final WorldsManagerActivity activity;
    public final File worldDir;
    public final File copyDir;
    public final WorldOptions options;
    public final String worldName;
    public final boolean installFlow;
    public final int kind;

    public WorldTask(WorldsManagerActivity activity, File worldDir, File copyDir, WorldOptions options, String worldName,
                     boolean installFlow, int kind) {
        this.activity = activity;
        this.worldDir = worldDir;
        this.copyDir = copyDir;
        this.options = options;
        this.worldName = worldName;
        this.installFlow = installFlow;
        this.kind = kind;
    }

    @Override
    public void run() {
        // These three results are handed unchanged to CreateWorldTask. success needs both world
        // checks to pass, notReady means the staged copy failed its check, and error holds any
        // caught exception.
        boolean success = false;
        boolean notReady = false;
        Exception error = null;
        try {
            GameVersion game = activity.getCurrentGameVersion();
            // When no game version is known, null goes to clampVersion. The clamped version is
            // used both for the profile and for the written settings.
            String version = WorldSkeleton.clampVersion(game == null ? null : game.version);
            SkeletonSpec profile = WorldSkeleton.profileFor(version);
            // A false result becomes an IOException, so it is reported like any other failure
            // through error.
            if (!FileOps.copyAssetDirectory(activity, "world_skeleton", copyDir.getParent(), copyDir.getName())) {
                throw new IOException("Cannot copy the world skeleton");
            }
            FileOps.copyAsset(activity, new File(copyDir, "level.dat"), profile.downloadUrl);
            File icon = new File(copyDir, "world_icon_survival.jpeg");
            // If the survival icon cannot take the plain name, it is deleted rather than left
            // under its old name.
            if (!icon.renameTo(new File(copyDir, "world_icon.jpeg"))) icon.delete();
            WorldsManagerActivity.writeWorldSettings(copyDir, options, version, profile);
            // Only a staged folder that passes the check may replace the real world, so a
            // half-built copy never overwrites worldDir.
            notReady = !FileOps.isValidWorldDirectory(copyDir);
            if (!notReady) {
                FileOps.replaceStagedWorld(copyDir, worldDir);
                // The world is checked again where it now lives, after the replace.
                success = FileOps.isValidWorldDirectory(worldDir);
            }
        } catch (Exception e) {
            error = e;
        } finally {
            // This runs on success, on failure and after an exception, so no staging folder is
            // left behind.
            FileOps.deleteRecursively(copyDir);
        }
        // Posted after the finally block, so the screen hears exactly once, even when an exception
        // was caught.
        activity.runOnUiThread(new CreateWorldTask(activity, success, error, notReady, installFlow, options, worldDir,
                worldName));
    }
}
