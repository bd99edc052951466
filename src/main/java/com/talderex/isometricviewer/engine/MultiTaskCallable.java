/*
 * Bundles several unrelated background jobs into one Callable. The opcode picks the job, and each
 * branch casts the untyped first and second fields to the types it expects. The jobs are placement
 * recovery over the journal and working directories, a sync-tree lookup of a query's complete
 * cached node, a Play Integrity token exchange, preparing a world for opening, starting the
 * messaging service, and saving settings JSON. Opcode 1 and the default delegate straight to
 * helpers. Return types differ per branch, from a FileCacheChecker to an Integer result code or
 * null, so callers must know which opcode they built.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.addon.AppendHelper;
import com.talderex.isometricviewer.shizuku.ShizukuWorlds;
import com.talderex.isometricviewer.shizuku.WorldPaths;
import com.google.android.gms.internal.ads.a21;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import app.buildings.AnalyticsBundles;
import app.archive.ZipUtils;
import errors.ServiceException;
import kotlin.jvm.functions.Function2;
import integrity.PlayIntegrityProvider;
import messaging.ServiceStarter;
import messaging.WakefulStarter;
import network.NetworkClient;
import persistence.PersistenceManager;
import query.QuerySpec;
import tree.EntryKey;
import tree.EmptyNode;
import tree.NodeOrder;
import tree.Node;
import tree.PathEncoder;
import storage.JsonFile;
import storage.SettingsRecord;
import storage.SettingsStore;
import com.google.common.base.Strings;
import sync.Path;
import sync.SyncPoint;
import sync.SyncTree;
import sync.WriteTree;
import app.core4.DispatchTask;
import tokens.TokenResponse;
import tree.ImmutableTree;
import app.worlds.GameVersion;
import app.worlds.WorldCopyTask;
import app.worlds.WorldEntry;
import worlds.WorldOpenResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class MultiTaskCallable implements Callable {

    /**
     * Fixed at construction. first and second must match the casts of the chosen branch, or call
     * throws ClassCastException.
     */
    public final int opcode;
    public final Object first;
    public final Object second;

    public MultiTaskCallable(int n, Object object, Object object2) {
        this.opcode = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object call() throws Exception {
        switch (opcode) {
            case 0: {
                File baseDir = (File) first;
                File workDir = (File) second;
                String instanceId = PlacementRecovery.ownerId;
                FileCacheChecker result;
                // Recovery and both sweeps run under PlacementRecovery.lock, so no other holder of that
                // lock sees the journal or working directories half cleaned.
                synchronized (PlacementRecovery.lock) {
                    result = new FileCacheChecker();
                    // Recover pending operations and delete anything else left in the journal directory.
                    File[] journalFiles = PlacementRecovery.recoveryDir(baseDir).listFiles();
                    // listFiles returns null when the directory is missing or unreadable, and that
                    // case is treated as nothing to recover.
                    if (journalFiles != null) {
                        for (File file : journalFiles) {
                            // Plain files, cleanup- directories and directories without the
                            // operation- prefix are all deleted. Only operation- directories are
                            // replayed through recoverJournal, which records into result.
                            if (!file.isDirectory()) {
                                FileOps.deleteRecursively(file);
                            } else if (file.getName().startsWith("cleanup-")) {
                                FileOps.deleteRecursively(file);
                            } else if (!file.getName().startsWith("operation-")) {
                                FileOps.deleteRecursively(file);
                            } else {
                                PlacementRecovery.recoverJournal(baseDir, workDir, instanceId, file, result);
                            }
                        }
                    }
                    // Stale backups are swept only after every journal entry has been handled, and
                    // still inside the lock.
                    PlacementRecovery.cleanupStaleBackups(baseDir, workDir);
                    // Drop working copies that no pending operation refers to.
                    File[] workingFiles = new File(workDir, "working_world").listFiles();
                    if (workingFiles != null) {
                        int length = workingFiles.length;
                        for (int i = 0; i < length; i++) {
                            File file = workingFiles[i];
                            String canonicalPath = PlacementRecovery.canonicalPathOf(file);
                            // A working copy survives only if its canonical path is in
                            // PlacementRecovery.pendingPaths; one whose canonical path cannot be
                            // resolved is deleted too.
                            if (canonicalPath == null || !PlacementRecovery.pendingPaths.contains(canonicalPath)) {
                                FileOps.deleteRecursively(file);
                            }
                        }
                    }
                }
                // Returned after the lock is released, holding whatever recoverJournal recorded.
                return result;
            }
            case 1: {
                return AndroidDiagnosticEventRepository.a((AndroidDiagnosticEventRepository) first, (List) second);
            }
            case 2: {
                SyncTree syncTree = (SyncTree) first;
                QuerySpec query = (QuerySpec) second;
                Path path = query.path;
                ImmutableTree tree = syncTree.syncPointTree;
                Node serverCache = null;
                int foundCompleteView = 0;
                Path currentPath = path;
                // Walks from the root of syncPointTree toward the query path one key at a time. It
                // keeps the first complete server cache found on an ancestor, read relative to the
                // path that remains below it. For path a/b, the root is asked about a/b, child a
                // about b, and child b about the empty path.
                while (!tree.isEmpty()) {
                    SyncPoint current = (SyncPoint) tree.value;
                    if (current != null) {
                        if (serverCache == null) {
                            serverCache = current.getCompleteServerCache(currentPath);
                        }
                        foundCompleteView = foundCompleteView == 0 && !current.hasCompleteView() ? 0 : 1;
                    }
                    // Past the end of the path the child key is EntryKey.ROOT, and the loop stops
                    // once the tree it reaches is empty.
                    tree = tree.getChild(currentPath.isEmpty() ? EntryKey.ROOT : currentPath.getFront());
                    currentPath = currentPath.popFront();
                }
                SyncPoint syncPoint = (SyncPoint) syncTree.syncPointTree.get(path);
                // A missing sync point at the exact path is created and stored in the tree for
                // later calls. An existing one supplies its own complete cache only if no ancestor
                // did.
                if (syncPoint == null) {
                    PersistenceManager persistenceManager = syncTree.persistenceManager;
                    syncPoint = new SyncPoint(persistenceManager);
                    syncTree.syncPointTree = syncTree.syncPointTree.set(path, syncPoint);
                } else if (serverCache == null) {
                    serverCache = syncPoint.getCompleteServerCache(Path.EMPTY);
                }
                // With no complete cache anywhere on the path, the view starts from an empty node
                // that is marked incomplete.
                Node node = serverCache != null ? serverCache : EmptyNode.INSTANCE;
                NodeOrder index = query.params.index;
                PathEncoder indexedNode = new PathEncoder(node, index);
                boolean complete = serverCache != null;
                AccountManager cacheNode = new AccountManager(indexedNode, complete, false);
                WriteTree writeTree = syncTree.pendingWriteTree;
                // The view is built from the cached node plus the pending writes at this path, and
                // the result is that view's complete node.
                return syncPoint.getView(query, new a21(25, path, writeTree), cacheNode).viewCache.getCompleteNode();
            }
            case 3: {
                PlayIntegrityProvider provider = (PlayIntegrityProvider) first;
                androidx.room.q_2 tokenRequest = (androidx.room.q_2) second;
                NetworkClient client = provider.client;
                JSONObject requestJson = new JSONObject();
                requestJson.put("playIntegrityToken", tokenRequest.a);
                // limited_use is added only when the request asks for it, so otherwise the field
                // is absent rather than false.
                if (tokenRequest.b) {
                    requestJson.put("limited_use", true);
                }
                byte[] body = requestJson.toString().getBytes("UTF-8");
                com.google.android.gms.internal.ads.pa_2 retryManager = provider.retryManager;
                // Fails at once, without any network call, while the retry manager's back-off
                // deadline is still in the future.
                if (retryManager.d > System.currentTimeMillis()) {
                    throw new ServiceException("Too many attempts.");
                }
                String projectId = (String) client.projectId;
                String appId = (String) client.appId;
                String apiKey = (String) client.apiKey;
                // The exchange endpoint is built from the client's project id, app id and API key.
                String address = "https://firebaseappcheck.googleapis.com/v1/projects/" + projectId + "/apps/" + appId
                        + ":exchangePlayIntegrityToken?key=" + apiKey;
                String response = client.makeNetworkRequest(new URL(address), body, retryManager, true);
                JSONObject responseJson = new JSONObject(response);
                // optString yields an empty string for a missing field, and emptyToNull turns that
                // into null. As a result, a missing token or a missing ttl both end in
                // ServiceException.
                String token = Strings.emptyToNull(responseJson.optString("token"));
                String ttl = Strings.emptyToNull(responseJson.optString("ttl"));
                if (token == null || ttl == null) {
                    throw new ServiceException("Unexpected server response.");
                }
                TokenResponse tokenResponse = new TokenResponse();
                tokenResponse.token = token;
                tokenResponse.ttl = ttl;
                return tokenResponse;
            }
            case 4: {
                WorldsListActivity worldsListActivity = (WorldsListActivity) first;
                WorldEntry entry = (WorldEntry) second;
                GameVersion gameVersion = WorldsListActivity.VERSION_1_2_13_8;
                String worldName = entry.name;
                WorldOpenResult result;
                try {
                    // formatVersion 3 entries are always copied into tempWorldsDir through
                    // ShizukuWorlds, and both the label and subtitle are required for that copy.
                    if (entry.formatVersion == 3) {
                        String location = entry.label;
                        String subtitle = entry.subtitle;
                        if (location == null || subtitle == null) {
                            throw new IOException("Shizuku world location is missing");
                        }
                        String copyName;
                        // Names that already start with COPY- are kept, so prefixes never stack:
                        // world becomes COPY-world, and COPY-world stays COPY-world.
                        if (worldName.startsWith("COPY-")) {
                            copyName = worldName;
                        } else {
                            copyName = "COPY-".concat(worldName);
                        }
                        File copyDir = new File(worldsListActivity.tempWorldsDir, copyName);
                        ShizukuWorlds.copyWorldThroughShizuku(worldsListActivity, location, copyDir, subtitle);
                        Bundle editingExtras;
                        // Editing extras are prepared only in WORLD_EDITING launch mode. Otherwise
                        // the result carries null.
                        if (worldsListActivity.getLaunchMode() == EditorMode.WORLD_EDITING) {
                            editingExtras = NativeRuntime.prepareSavedVersion(worldsListActivity, location, subtitle, copyDir,
                                    worldsListActivity.savedVersionChoice, worldsListActivity.savedVersionChoiceToken);
                        } else {
                            editingExtras = null;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("access_mode",
                                AppendHelper.nameOf(ShizukuWorlds.readAccessMode(worldsListActivity)).toLowerCase(Locale.US));
                        String gamePackage = null;
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            gamePackage = WorldPaths.resolveRootIdentifier(location);
                        } catch (IOException iOException) {
                            // the game package is optional in the event
                        }
                        if (gamePackage != null) {
                            bundle.putString("game_package", gamePackage);
                        }
                        worldsListActivity.logEventWithBundle(bundle, "shizuku_world_copied_to_app");
                        // The result names the copy, not the original world.
                        result = new WorldOpenResult(true, false, true, copyName, null);
                        result.editingExtras = editingExtras;
                    } else if (worldsListActivity.canWriteScopedFolder(entry)) {
                        Bundle bundle = AnalyticsBundles.INSTANCE.buildWorldFlowBundle((WorldsListActivityWithEvents) worldsListActivity, "accessScopedWorld");
                        AppSingleton.analytics.logEvent(bundle, "accessScopedWorld");
                        result = new WorldOpenResult(true, true, false, worldName, null);
                    } else {
                        String copyName;
                        if (worldName.startsWith("COPY-")) {
                            copyName = worldName;
                        } else {
                            copyName = "COPY-".concat(worldName);
                        }
                        File copyDir = new File(worldsListActivity.tempWorldsDir, copyName);
                        // An existing valid copy is reused as it is. Otherwise the world is copied
                        // into a staging directory with a random eight-character suffix and then
                        // moved over copyDir.
                        if (!FileOps.isValidWorldDirectory(copyDir)) {
                            File stagingDir = new File(worldsListActivity.tempWorldsDir,
                                    copyName + ".copy-" + ZipUtils.randomAlphanumeric(8));
                            SafFileOpener transferState = new SafFileOpener();
                            // runWithTimeout blocks until WorldCopyTask finishes, and it fails if
                            // transferState records no read progress for ten seconds.
                            File copied = (File) WorldReadExecutor.runWithTimeout(
                                    new WorldCopyTask(worldsListActivity, entry, stagingDir, transferState),
                                    new StepFunction(1), transferState.openGuard, new ClockSupplier(2),
                                    new DispatchTask(transferState, 2));
                            try {
                                FileOps.replaceStagedWorld(copied, copyDir);
                            } finally {
                                // copied is deleted whether or not the replacement succeeds.
                                FileOps.deleteRecursively(copied);
                            }
                        } else {
                            Bundle bundle = AnalyticsBundles.INSTANCE.buildWorldFlowBundle((WorldsListActivityWithEvents) worldsListActivity, "reuse_modified_world_copy");
                            AppSingleton.analytics.logEvent(bundle, "reuse_modified_world_copy");
                        }
                        Bundle bundle = AnalyticsBundles.INSTANCE.buildWorldFlowBundle((WorldsListActivityWithEvents) worldsListActivity, "noAccessScopedWorld");
                        AppSingleton.analytics.logEvent(bundle, "noAccessScopedWorld");
                        result = new WorldOpenResult(true, false, true, copyName, null);
                    }
                } catch (Exception exception) {
                    // Any exception from any path becomes a failed result that carries the
                    // original name and the exception, instead of propagating.
                    result = new WorldOpenResult(false, false, false, worldName, exception);
                }
                return result;
            }
            case 5: {
                Context context = (Context) first;
                Intent event = (Intent) second;
                ServiceStarter starter = ServiceStarter.getInstance();
                ((ArrayDeque) starter.messagingEvents).offer(event);
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent.setPackage(context.getPackageName());
                String serviceClassName = null;
                // The service class name is resolved once per starter under its lock and then
                // cached. A name starting with a dot is prefixed with the package name, so .Svc in
                // package com.ex becomes com.ex.Svc.
                synchronized (starter) {
                    String cached = (String) starter.serviceClassName;
                    if (cached != null) {
                        serviceClassName = cached;
                    } else {
                        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
                        if (info != null) {
                            ServiceInfo serviceInfo = info.serviceInfo;
                            // Only a service declared in this app's own package is accepted.
                            // Otherwise the intent stays package-only.
                            if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                                String name = serviceInfo.name;
                                if (name != null) {
                                    if (name.startsWith(".")) {
                                        starter.serviceClassName = context.getPackageName() + serviceInfo.name;
                                    } else {
                                        starter.serviceClassName = serviceInfo.name;
                                    }
                                    serviceClassName = (String) starter.serviceClassName;
                                }
                            }
                        }
                    }
                }
                if (serviceClassName != null) {
                    intent.setClassName(context.getPackageName(), serviceClassName);
                }
                // The returned code is -1 when a service was started, 404 when the start call
                // returned null, 401 on SecurityException and 402 on IllegalStateException.
                int resultCode = 401;
                try {
                    resultCode = (starter.hasWakeLockPermission(context)
                            ? WakefulStarter.startWakefulService(context, intent)
                            : context.startService(intent)) == null ? 404 : -1;
                } catch (SecurityException securityException) {
                    // result stays 401
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.toString();
                    resultCode = 402;
                }
                return resultCode;
            }
            case 6: {
                SettingsStore store = (SettingsStore) first;
                SettingsRecord record = (SettingsRecord) second;
                JsonFile jsonFile = store.file;
                // Locked on the JsonFile, so saves that synchronize on the same file object do not
                // interleave.
                synchronized (jsonFile) {
                    // Mode 0 is Context.MODE_PRIVATE, so each save replaces the whole file with
                    // the record's JSON encoded as UTF-8. The stream is closed even if the write
                    // fails.
                    FileOutputStream fileOutputStream = jsonFile.context.openFileOutput(jsonFile.fileName, 0);
                    try {
                        fileOutputStream.write(record.json.toString().getBytes("UTF-8"));
                    }
                    finally {
                        fileOutputStream.close();
                    }
                }
                return null;
            }
            default: {
                return com.vungle.ads.internal.executor.g_2.a((Callable) first, (Function2) second);
            }
        }
    }
}
