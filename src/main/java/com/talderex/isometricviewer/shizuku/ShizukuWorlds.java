/*
 * Reaches game world folders through a Shizuku user service. getService registers a binder
 * listener once, binds the service and blocks for up to 15 seconds on a latch that concurrent
 * callers share; every discovery and transfer method goes through it. inspectGameRoots turns a
 * package's JSON reply into world roots and an access mode of 1, 2 or 3, which pickAccessMode
 * merges and summarizeWorlds passes to listWorlds2. Worlds move as zip archives in a no-backup
 * transfer folder, and icons are cached per root; old files in both folders are pruned each time
 * they are used.
 */
package com.talderex.isometricviewer.shizuku;

import app.dispatch6.Logger2;
import app.media.CallbackDispatcher;
import app.archive.ToastHelper;
import app.archive.ZipUtils;
import app.worlds.WorldEntry;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.l_2;
import androidx.fragment.app.p1_2;

import com.velvovik.internal.services.s_2;
import com.talderex.isometricviewer.engine.FileOps;
import com.talderex.isometricviewer.engine.SafTransferCounter;
import com.talderex.isometricviewer.engine.StepFunction;
import com.talderex.isometricviewer.engine.WorldReadExecutor;

import task.PresentConfig;

import binder.ShizukuAvailability;
import binder.ShizukuListenerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ShizukuWorlds {

    /**
     * Guards writes to service, connecting and connectLatch so each connection attempt starts only
     * one bind; fast paths read the volatile fields without taking it.
     */
    public static final Object lock = new Object();
    public static final ShizukuServiceConnection callbacks = new ShizukuServiceConnection();
    /**
     * Read first without the lock and read again under it, which is why it is volatile.
     */
    public static volatile IShizukuWorldService service;
    public static volatile boolean listenerRegistered;
    /**
     * Set when a bind is requested and cleared on timeout or by disconnect.
     */
    public static volatile boolean connecting;
    /**
     * One latch per connection attempt, shared by every caller waiting on that attempt.
     */
    public static volatile CountDownLatch connectLatch;

    /**
     * Counts the latch down before dropping it, so callers still waiting in getService wake at
     * once, reread service and find it null instead of waiting out the timeout.
     */
    public static void disconnect() {
        synchronized (lock) {
            service = null;
            connecting = false;
            if (connectLatch != null) connectLatch.countDown();
            connectLatch = null;
        }
    }

    /**
     * The service writes the world into a zip in the transfer folder, the task extracts it into a
     * sibling folder named like name.copy-XXXXXXXX, and only after that is the live folder
     * replaced.
     */
    public static void copyWorldThroughShizuku(@NonNull Context context, @NonNull String packageName, @NonNull File worldFolder, @NonNull String worldFolderName) throws IOException {
        File transferDir = getTransferDir(context);
        File zipFile = new File(transferDir, "read-" + ZipUtils.randomAlphanumeric(12) + ".zip");
        File tempWorld = new File(worldFolder.getParentFile(), worldFolder.getName() + ".copy-" + ZipUtils.randomAlphanumeric(8));
        SafTransferCounter progress = new SafTransferCounter();

        File extractedWorld;
        try {
            // Progress is sampled from the zip's growing length, and the task's result is the
            // extracted folder.
            extractedWorld = (File) WorldReadExecutor.runWithTimeout(
                new WorldArchiveTask(zipFile, context, packageName, worldFolderName, progress, tempWorld),
                new StepFunction(1),
                progress,
                () -> zipFile.length(),
                new s_2(17)
            );
        } catch (Exception e) {
            // Callers see only IOException; any other failure from the task is wrapped with this
            // message.
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException("Cannot copy Minecraft world through Shizuku", e);
        }

        try {
            FileOps.replaceStagedWorld(extractedWorld, worldFolder);
        } finally {
            // Runs whether or not replacement succeeded, so the staged copy is removed either way.
            FileOps.deleteRecursively(extractedWorld);
        }
    }

    /**
     * Lists every world reachable from the given packages. Duplicate package names are dropped in
     * order, and uniqueWorlds makes sure a root shared by several packages is listed only once. A
     * failure in one package is kept in lastFailure and the scan goes on. Example: A and B both
     * inspected, A has two roots and B none, so listedRoots is 2 and foundRoots is 1.
     */
    public static l_2 summarizeWorlds(@NonNull Context context, @NonNull ArrayList<String> packageNames) throws IOException {
        Set<String> gameRoots = new LinkedHashSet<>(packageNames);
        ArrayList<WorldEntry> worlds = new ArrayList<>();
        LinkedHashSet<String> uniqueWorlds = new LinkedHashSet<>();

        IOException lastFailure = null;
        int listedRoots = 0, foundRoots = 0;
        long scanStartedAt = SystemClock.elapsedRealtime();

        for (String packageName : gameRoots) {
            try {
                InspectResult roots = inspectGameRoots(context, packageName);
                listedRoots++;
                if (!roots.roots.isEmpty()) foundRoots++;

                for (String root : roots.roots) {
                    if (!uniqueWorlds.add(root)) continue;
                    worlds.addAll(listWorlds2(context, root));
                }
            } catch (IOException e) {
                lastFailure = e;
            }
        }

        // listedRoots is counted before listing, so a package that was inspected but whose listing
        // failed still prevents this throw.
        if (listedRoots == 0 && lastFailure != null) throw lastFailure;

        long scanFinishedAt = SystemClock.elapsedRealtime();
        // Passes the count of distinct packages, packages with at least one root, distinct roots,
        // and the collected worlds.
        return new l_2(gameRoots.size(), foundRoots, uniqueWorlds.size(), worlds);
    }

    /**
     * A reply whose status is not "ok" becomes an IOException carrying the service's message. Any
     * other failure, such as bad JSON, an interruption or a SecurityException from getService, is
     * wrapped.
     */
    public static InspectResult inspectGameRoots(@NonNull Context context, @Nullable String packageName) throws IOException {
        try {
            IShizukuWorldService service = getService(context);
            String packagePath = null;

            // Only names that match PACKAGE_NAME_PATTERN are turned into a path; otherwise
            // packagePath stays null and Logger2.fail is called.
            if (packageName != null && WorldPaths.PACKAGE_NAME_PATTERN.matcher(packageName).matches()) {
                packagePath = new File(Environment.getExternalStorageDirectory(), p1_2.g("Android/data/", packageName, "/files")).getAbsolutePath();
            } else {
                Logger2.fail("Invalid game package name");
            }

            JSONObject worldRoots = new JSONObject(service.findWorldRoots(packagePath));

            if (!"ok".equals(worldRoots.optString("status"))) throw new IOException(worldRoots.optString("message", "Cannot inspect game files"));

            String accessMode = worldRoots.optString("access_mode", "none");

            // read_write gives 3, read_only gives 2, and none, a missing value or anything else
            // gives 1.
            int mode = 1;
            if ("read_write".equals(accessMode)) {
                mode = 3;
            } else if ("read_only".equals(accessMode)) {
                mode = 2;
            }

            ArrayList<String> roots = new ArrayList<>();
            JSONArray rootArray = worldRoots.optJSONArray("roots");

            if (rootArray != null) {
                for (int index = 0; index < rootArray.length(); index++) {
                    // Absent entries give null and are skipped; kept roots go through
                    // canonicalWorldsRoot, and summarizeWorlds dedups on these strings.
                    String root = rootArray.optString(index, null);

                    if (root != null) {
                        roots.add(WorldPaths.canonicalWorldsRoot(root).getAbsolutePath());
                    }
                }
            }

            InspectResult inspectResult = new InspectResult();
            inspectResult.accessMode = mode;
            inspectResult.roots = roots;
            return inspectResult;
        } catch (Exception e) {
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException("Cannot discover worlds through Shizuku", e);
        }
    }

    public static int readAccessMode(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("shizukuWorldAccess", Context.MODE_PRIVATE);
        String storedValue = preferences.getString("accessMode", null);
        if (storedValue != null) {
            // The access mode is stored by its enum constant name.
            try {
                if (storedValue.equals("NONE")) return 1;
                if (storedValue.equals("READ_ONLY")) return 2;
                if (storedValue.equals("READ_WRITE")) return 3;
                // An unknown name is reported and yields 0; if an IllegalArgumentException escapes
                // that call, the catch falls through to the flag below.
                Logger2.illegalArgument("No enum constant com.talderex.isometricviewer.shizuku.ShizukuWorldAccess.AccessMode.".concat(storedValue));
                return 0;
            } catch (IllegalArgumentException ignored) {
            }
        }
        // With no stored name, the "enabled" flag decides: true gives 2, while false or absent
        // gives 1.
        return preferences.getBoolean("enabled", false) ? 2 : 1;
    }

    /**
     * Double-checked: once the volatile flag is set the lock is skipped, and the second check
     * under the lock stops two threads from adding two listeners.
     */
    public static void ensureListenerRegistered() {
        if (listenerRegistered) return;

        synchronized (lock) {
            if (listenerRegistered) return;

            ShizukuBinderListener listener = new ShizukuBinderListener();
            synchronized (ShizukuAvailability.listenerLock) {
                ShizukuAvailability.listeners.add(new ShizukuListenerAdapter(listener));
            }
            listenerRegistered = true;
        }
    }

    @Nullable
    public static IShizukuWorldService getService(@NonNull Context context) throws InterruptedException {
        ensureListenerRegistered();

        if (!ShizukuAvailability.isRunning()) {
            Logger2.fail("Shizuku is not running");
            return null;
        }

        // A missing grant throws here instead of returning null; the callers in this class that
        // catch Exception turn it into IOException.
        if (ShizukuAvailability.checkPermission() != PackageManager.PERMISSION_GRANTED) throw new SecurityException("Shizuku permission is not granted");

        IShizukuWorldService current = service;
        if (isBinderAlive(current)) return current;

        CountDownLatch localLatch;
        synchronized (lock) {
            current = service;
            if (isBinderAlive(current)) return current;

            // A new attempt starts when none is pending or when a timeout or disconnect has
            // cleared the last latch.
            if (!connecting || connectLatch == null) {
                connecting = true;
                connectLatch = new CountDownLatch(1);

                PresentConfig args = new PresentConfig(new ComponentName(context.getPackageName(), ShizukuWorldUserService.class.getName()));
                args.daemon = false;
                args.processSuffix = "shizuku_world";
                args.version = 6;
                args.tag = "minecraft-world-access-v4";
                ShizukuAvailability.bindUserService(args);
            }

            localLatch = connectLatch;
        }

        // Waits outside the lock so disconnect and other callers can take it in the meantime.
        boolean success = localLatch.await(15, TimeUnit.SECONDS);

        if (!success) {
            synchronized (lock) {
                connecting = false;
                // Clears the latch only if it still belongs to this attempt, so a newer attempt
                // started in the meantime is left in place.
                if (connectLatch == localLatch) connectLatch = null;
            }
            Logger2.fail("Timed out while connecting to Shizuku");
            return null;
        }

        // disconnect also opens the latch, so the service is checked again here rather than
        // assumed to be present.
        current = service;
        if (isBinderAlive(current)) return current;
        Logger2.fail("Shizuku user service did not connect");
        return null;
    }

    /**
     * Needs an interface, a binder and a successful ping, so a service whose process has died
     * counts as absent.
     */
    public static boolean isBinderAlive(IShizukuWorldService serviceInterface) {
        return serviceInterface != null && serviceInterface.asBinder() != null && serviceInterface.asBinder().pingBinder();
    }

    /**
     * Rejects null or blank names and accepts five exact package names. Otherwise it looks for
     * "craft" in the lowercased package name or label, reading a null label as empty; Locale.US
     * keeps the lowercasing the same whatever the device language.
     */
    public static boolean isMinecraftPackage(@Nullable String packageName, @Nullable String label) {
        if (packageName == null || packageName.trim().isEmpty()) return false;

        if ("com.mojang.minecraftpe".equals(packageName) || "com.craftsman.go".equals(packageName) || "com.mmircil.cnb2".equals(packageName) || "com.build.vip.realm.city".equals(packageName) || "com.craft.earth.loki.master".equals(packageName)) {
            return true;
        }

        packageName = packageName.toLowerCase(Locale.US);
        label = label == null ? "" : label.toLowerCase(Locale.US);

        if (packageName.contains("craft") || label.contains("craft")) return true;

        return false;
    }

    /**
     * The argument is a root path and is sent unchanged to the service. Two passes run over the
     * same array: the first gathers icon sizes so that all icons are cached in a single call, and
     * the second builds the entries.
     */
    public static ArrayList<WorldEntry> listWorlds2(@NonNull Context context, @NonNull String packageName) throws IOException {
        try {
            String worldRoot = packageName;
            IShizukuWorldService service = getService(context);
            JSONObject worldList = new JSONObject(service.listWorlds(worldRoot));

            if (!"ok".equals(worldList.optString("status"))) throw new IOException(worldList.optString("message", "Cannot read Minecraft worlds"));

            JSONArray worlds = worldList.getJSONArray("worlds");
            ArrayList<WorldEntry> result = new ArrayList<>();
            LinkedHashMap<String, WorldIconEntry> iconEntriesByFolder = new LinkedHashMap<>();

            for (int index = 0; index < worlds.length(); index++) {
                JSONObject world = worlds.getJSONObject(index);
                // Only a positive icon_size makes an entry; a repeated folder name overwrites the
                // earlier value.
                if (world.optLong("icon_size") > 0L) {
                    WorldIconEntry iconEntry = new WorldIconEntry(world.getString("folder"), world.optLong("icon_modified"), world.getLong("icon_size"));
                    iconEntriesByFolder.put(iconEntry.folderName, iconEntry);
                }
            }

            // Caches the icons of all worlds that report one.
            File iconDirectory = cacheWorldIcons(context, worldRoot, new ArrayList<>(iconEntriesByFolder.values()));

            for (int index = 0; index < worlds.length(); index++) {
                JSONObject world = worlds.getJSONObject(index);
                String folderName = world.getString("folder");
                WorldPaths.requireValidFolderName(folderName);
                String worldName = world.optString("name", folderName);
                // A missing name falls back to the folder name, and a missing modified time falls
                // back to the current time.
                long lastModified = world.optLong("modified", System.currentTimeMillis());

                WorldIconEntry iconEntry = iconEntriesByFolder.get(folderName);
                File iconFile = iconDirectory != null && iconEntry != null ? iconEntry.resolveIconFile(iconDirectory) : null;
                // The cached icon is used only if the file exists and its length equals icon_size,
                // so a file of any other size is left out.
                String iconPath = iconFile != null && iconFile.isFile() && iconFile.length() == iconEntry.iconSize ? iconFile.getAbsolutePath() : null;

                // Worlds outside the default Minecraft folder get a prefix that keeps their names unique.
                boolean isPrimarySourceDir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds").getAbsolutePath().equals(packageName);
                // Example: folder abc under another root becomes "SHZ-" plus the hex of that
                // root's hashCode plus "-abc".
                String displayItemName = isPrimarySourceDir ? folderName : "SHZ-" + Integer.toHexString(packageName.hashCode()) + "-" + folderName;

                WorldEntry entry = new WorldEntry(3, lastModified, displayItemName, worldName, iconPath);

                // The root path goes in label and the raw folder name in subtitle.
                entry.label = packageName;
                entry.subtitle = folderName;

                result.add(entry);
            }

            return result;
        } catch (Exception e) {
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException("Cannot list Minecraft worlds through Shizuku", e);
        }
    }

    /**
     * Synchronized on the class, so concurrent listings cannot prune and fill the cache at the
     * same time. Returns null if the base folder can't be made; after a later failure it returns
     * whatever targetDir holds, and listWorlds2 checks each file's size anyway.
     */
    public static synchronized File cacheWorldIcons(@NonNull Context context, @NonNull String parentDirectory, @NonNull ArrayList<WorldIconEntry> entries) {
        long started = SystemClock.elapsedRealtime();
        File targetDir = null;

        try {
            File baseDirectory = new File(context.getCacheDir(), "shizuku_world_icons");
            if (!baseDirectory.isDirectory() && !baseDirectory.mkdirs()) return null;

            File[] existing = baseDirectory.listFiles();
            if (existing != null) {
                // Per-root folders older than the cutoff are deleted whole before new icons are
                // cached.
                long retainAfter = System.currentTimeMillis() - 604800000L; // 7 D
                for (File cachedDirectory : existing) {
                    if (cachedDirectory.lastModified() < retainAfter) FileOps.deleteRecursively(cachedDirectory);
                }
            }

            // A name-based UUID of the root path, so the same root maps to the same folder on
            // every call.
            String rootDirStr = UUID.nameUUIDFromBytes(parentDirectory.getBytes(StandardCharsets.UTF_8)).toString();
            targetDir = new File(baseDirectory, rootDirStr);

            CallbackDispatcher dispatcher = new CallbackDispatcher(17, context, parentDirectory);
            WorldFinder.cacheWorldIcons(targetDir, entries, dispatcher);

            long durationMs = SystemClock.elapsedRealtime() - started;
            return targetDir;
        } catch (Exception e) {
            return targetDir;
        }
    }

    /**
     * Merges the modes of packages that have roots, and the widest wins. Example: A has read_only
     * roots and B read_write ones, so the mode goes 1, then 2, then 3. A package with no roots
     * still counts as answered but leaves the mode unchanged.
     */
    public static int pickAccessMode(@NonNull Context context, @NonNull ArrayList<String> packageNames) throws IOException {
        if (packageNames.isEmpty()) {
            Logger2.fail("No Bedrock-compatible game packages were found");
            return 0;
        }

        Set<String> uniqueRoots = new LinkedHashSet<>(packageNames);
        IOException lastFailure = null;

        boolean succeeded = false;

        int accessMode = 1;

        for (String packageName : uniqueRoots) {
            InspectResult inspectResult = null;

            try {
                inspectResult = inspectGameRoots(context, packageName);
            } catch (IOException e) {
                lastFailure = e;
                continue;
            }

            // Keeps the widest access mode reported by a game folder that has worlds.
            if (!inspectResult.roots.isEmpty()) {
                int candidate = inspectResult.accessMode;
                if (accessMode == 3 || candidate == 3) {
                    accessMode = 3;
                } else if (accessMode == 2 || candidate == 2) {
                    accessMode = 2;
                } else {
                    accessMode = 1;
                }
            }

            succeeded = true;
        }

        // Any mode above 1 is returned even if some other packages failed.
        if (accessMode != 1) return accessMode;

        // Throws only when no inspection succeeded; otherwise packages answered but none gave more
        // than mode 1.
        if (!succeeded && lastFailure != null) throw lastFailure;

        Logger2.fail("Shizuku cannot read compatible game files");
        return 0;
    }

    /**
     * Verifies the folder, zips it into a write-*.zip in the transfer folder and hands the service
     * a read-only descriptor. Returns true only when the service answers "ok"; any failure is
     * reported through ToastHelper and gives false.
     */
    public static boolean replaceWorldFromFolder(@NonNull Context context, @NonNull String packageName, @NonNull File worldFolder, @NonNull String worldFolderName) {
        File transferDir = null;

        try {
            FileOps.verifyWorldDirectory(worldFolder);
            transferDir = new File(getTransferDir(context), "write-" + ZipUtils.randomAlphanumeric(12) + ".zip");

            String worldFolderPath = worldFolder.getAbsolutePath();
            String transferPath = transferDir.getAbsolutePath();

            ZipUtils.zipDirectoryWithOptions(worldFolderPath, transferPath, false, null, null, null, 224);

            // try-with-resources closes the descriptor once the remote call returns.
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(transferDir, ParcelFileDescriptor.MODE_READ_ONLY)) {
                return "ok".equals(getService(context).replaceWorldFromArchive(packageName, worldFolderName, descriptor));
            }
        } catch (Exception e) {
            ToastHelper.report(new IOException("Shizuku world sync failed", e));
            return false;
        } finally {
            // Deleted in every outcome; it stays null if a step before the archive file was named
            // threw.
            if (transferDir != null && transferDir.exists()) transferDir.delete();
        }
    }

    /**
     * Lives under the no-backup files folder, and every call deletes entries older than 86,400,000
     * ms, which is 24 hours.
     */
    public static File getTransferDir(@NonNull Context context) {
        File directory = new File(context.getNoBackupFilesDir(), "shizuku_world_transfer");

        if (!directory.isDirectory() && !directory.mkdirs()) {
            Logger2.fail("Cannot create Shizuku transfer directory");
            return null;
        }

        File[] existing = directory.listFiles();
        if (existing != null) {
            long retainAfter = System.currentTimeMillis() - 86400000L;
            for (File cachedFile : existing) {
                if (cachedFile.lastModified() < retainAfter) FileOps.deleteRecursively(cachedFile);
            }
        }

        return directory;
    }
}
