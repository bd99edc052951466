/*
 * A single dialog click listener that branches on an integer kind. Each kind handles one
 * confirmation: enabling the compatible-buildings filter, accepting import recovery for a world
 * Uri, acting on an online building, signing in with a credential for an account upgrade,
 * following topics, handling an offline building in the sorting screen, selecting a tab, and
 * restoring a world from the backups or worlds list. target and payload are stored as Object and
 * cast inside each branch, so whoever creates the listener must pair each kind with matching
 * types, or the click throws ClassCastException. Any kind other than 0 to 8 falls through to the
 * default branch, which expects a WorldsManagerActivity and a Uri. The index of the clicked button
 * is never read.
 */
package com.talderex.isometricviewer.addon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.p1_2;

import app.actions.StringKeyFunction;
import app.archive.ToastHelper;
import app.buildings.FollowTopicsCallback;
import app.buildings.OfflineCatalog;
import app.buildings.OnlineBuildingsFragment;
import app.buildings.SignInFailureListener;
import app.buildings.SocialMergeCallback;
import app.buildings.SocialRepository;
import app.buildings.ui.OfflineBuildingsFragment;
import app.core6.MultiHolder;
import app.dispatch4.MultiTaskRunnable;
import app.ui.toast.ToastFactory;
import app.worlds.BackupStatus;
import app.worlds.WorldEntry;
import ui.checkemail.SuccessDispatcher;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingOffline;
import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.ImportWorldActivity;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.SortingActivity;
import com.talderex.isometricviewer.BackupsListActivity;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.engine.BackupOperation;
import com.talderex.isometricviewer.engine.CacheLease;
import com.talderex.isometricviewer.engine.SyncTaskRegistry;
import com.talderex.isometricviewer.engine.WorldLocks;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.io.IOException;

public final class DialogActionListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; the constructors fix it for the whole life of the listener.
     */
    public final int kind;
    /**
     * The screen the action runs against: an activity or fragment whose concrete type depends on
     * kind.
     */
    public final Object target;
    /**
     * Data for the action, for example a Runnable, a Uri, a building, a credential, a user, a tab
     * name or a WorldEntry, matching kind.
     */
    public final Object payload;

    /**
     * Always sets kind to 2, so a click acts on the given online building. The int argument is not
     * stored.
     */
    public DialogActionListener(OnlineBuildingsFragment target, BuildingOnline payload, int i) {
        this.kind = 2;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0:
                Activity activity = (Activity) target;
                Runnable onCompatibleBuildingsShown = (Runnable) payload;
                // Saves the compatible-buildings flag through AddonUtils, then runs the caller's
                // Runnable, then shows a success toast.
                AddonUtils.setCompatibleBuildingsShown(activity, true);
                onCompatibleBuildingsShown.run();
                ToastFactory.makeSuccessToast(1, activity, activity.getString(R.string.addon_export_compatible_filter_enabled)).show();
                return;
            case 1:
                ImportWorldActivity importActivity = (ImportWorldActivity) target;
                Uri importUri = (Uri) payload;
                // Logs the recovery choice as accepted, then retries importing the Uri with the
                // boolean argument set to true.
                Bundle importBundle = p1_2.a("result", "accepted");
                AppSingleton.instance.logEvent(importBundle, "mcworld_import_recovery_result");
                importActivity.importWorld(importUri, true);
                return;
            case 2:
                OnlineBuildingsFragment onlineFragment = (OnlineBuildingsFragment) target;
                BuildingOnline buildingOnline = (BuildingOnline) payload;
                // Only a signed-in user gets past this check; otherwise the click does nothing.
                if (onlineFragment.signedInUser != null) {
                    Context applicationContext = onlineFragment.requireContext().getApplicationContext();
                    bn.e_2 root = bn.h_2.b().c();
                    String uploadGeneration = buildingOnline.getUploadGeneration();
                    String trimmedGeneration;
                    // A null upload generation stays null here and becomes "" when passed on, so
                    // MultiHolder always gets a non-null string. For example, " 42 " is passed as
                    // "42".
                    if (uploadGeneration == null) {
                        trimmedGeneration = null;
                    } else {
                        trimmedGeneration = StringsKt.trim((CharSequence) uploadGeneration).toString();
                    }
                    // The chained path is built from the literal "buildings", then the building's
                    // category, then its key. MultiHolder receives the trimmed generation together
                    // with the application context, the building, the fragment and the root.
                    root.R("buildings").R(buildingOnline.getCategory()).R(buildingOnline.getKey()).V(new MultiHolder(trimmedGeneration == null ? "" : trimmedGeneration, applicationContext, buildingOnline, onlineFragment, root, 13));
                }
                return;
            case 3:
                OnlineBuildingsFragment onlineBuildingsFragment = (OnlineBuildingsFragment) target;
                com.google.firebase.auth.AuthCredential credential = (com.google.firebase.auth.AuthCredential) payload;
                // Shows the transfer progress message before the credential sign-in starts.
                // Success goes to SocialMergeCallback and failure to SignInFailureListener, both
                // bound to the same fragment.
                onlineBuildingsFragment.showUpgradeProgress(R.string.social_account_upgrade_transferring);
                Task signInTask = FirebaseAuth.getInstance().j(credential);
                SocialMergeCallback socialMergeCallback = new SocialMergeCallback(onlineBuildingsFragment, 0);
                signInTask.addOnSuccessListener(new SuccessDispatcher(socialMergeCallback, 19)).addOnFailureListener(new SignInFailureListener(onlineBuildingsFragment, 0));
                return;
            case 4:
                OnlineBuildingsFragment topicsFragment = (OnlineBuildingsFragment) target;
                com.google.firebase.auth.FirebaseUser session = (com.google.firebase.auth.FirebaseUser) payload;
                // Wraps the user session in FollowTopicsCallback and enqueues it through
                // SocialRepository, so the work does not run inside the click handler.
                FollowTopicsCallback followTopicsCallback = new FollowTopicsCallback(topicsFragment, session, 1);
                SocialRepository.enqueue(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d_2(followTopicsCallback, 1));
                return;
            case 5:
                OfflineBuildingsFragment offlineBuildingsFragment = (OfflineBuildingsFragment) target;
                BuildingOffline buildingOffline = (BuildingOffline) payload;
                SortingActivity sortingActivity = null;
                // getActivity can return null, and the host may be some other activity; in both
                // cases sortingActivity stays null and the click is skipped without notice.
                FragmentActivity hostActivity = offlineBuildingsFragment.getActivity();
                if (hostActivity instanceof SortingActivity) {
                    sortingActivity = (SortingActivity) hostActivity;
                }
                if (sortingActivity != null) {
                    String category = sortingActivity.selectedCategory;
                    Context appContext = sortingActivity.getApplicationContext();
                    StringKeyFunction stringKeyFunction = new StringKeyFunction(category, 7);
                    Context baseAppContext = appContext.getApplicationContext();
                    // Starts a coroutine in OfflineCatalog.scope. It receives the application
                    // context, the offline building and a StringKeyFunction built from the
                    // currently selected category.
                    BuildersKt.launch(OfflineCatalog.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new androidx.room.n_2(baseAppContext, buildingOffline, stringKeyFunction, null, 28));
                }
                return;
            case 6:
                SortingActivity tabsHost = (SortingActivity) target;
                ((BuildingsTabsActivity) tabsHost).selectTab((String) payload, false);
                return;
            case 7:
                BackupsListActivity backupsActivity = (BackupsListActivity) target;
                WorldEntry backupEntry = (WorldEntry) payload;
                String backupFolder = backupEntry.folderName;
                // Every early exit in this restore branch sets restoreAborted to true. The steps
                // run in order: resolve the path, claim the exclusive world lock, check the
                // restore precondition, then submit the worker.
                if (backupFolder == null) {
                    ToastHelper.show(backupsActivity, backupsActivity.getString(R.string.error));
                    backupsActivity.restoreAborted = true;
                } else {
                    String backupPath;
                    try {
                        backupPath = backupsActivity.resolveWorldPath(backupEntry);
                    } catch (RuntimeException e) {
                        backupsActivity.reportError(e);
                        ToastHelper.show(backupsActivity, backupsActivity.getString(R.string.error));
                        backupsActivity.restoreAborted = true;
                        return;
                    }
                    // A null lease means the world is still held by another session
                    CacheLease lease = WorldLocks.claimExclusive(WorldLocks.worldKeyForFile(new File(backupPath)));
                    if (lease == null) {
                        ToastHelper.show(backupsActivity, backupsActivity.getString(R.string.please_wait_exiting_world));
                        backupsActivity.restoreAborted = true;
                    } else if (!BackupsListActivity.ensureCanRestore(backupsActivity)) {
                        lease.close();
                        backupsActivity.restoreAborted = true;
                    } else {
                        backupsActivity.trackEvent("restoreWorldStart");
                        BackupsListActivity.onRestoreStarted(backupsActivity);
                        // On this path the lease and the registered BackupOperation are handed to
                        // MultiTaskRunnable, which takes ownership of them from here on.
                        BackupOperation operation = SyncTaskRegistry.register(backupFolder);
                        // A null result from submit means no worker will run. The operation is
                        // failed, the lease is closed and an error result is posted, so neither
                        // the registered operation nor the lock stays open.
                        if (ToastHelper.submit(new MultiTaskRunnable(backupsActivity, backupFolder, operation, backupEntry, lease, 18)) == null) {
                            operation.fail(new IOException("World restore worker was rejected"));
                            lease.close();
                            BackupsListActivity.postRestoreResult(BackupStatus.fromMessage(R.string.error));
                        }
                    }
                }
                return;
            case 8:
                WorldsListActivity worldsActivity = (WorldsListActivity) target;
                WorldEntry worldEntry = (WorldEntry) payload;
                // Unlike the backup branch, this one takes the folder from name rather than
                // folderName and rejects a null or blank value. It never sets a restoreAborted
                // flag, and it reports errors through AppSingleton and postRestoreError.
                String displayName = worldEntry.folderName;
                String worldFolder = worldEntry.name;
                if (worldFolder != null && !worldFolder.trim().isEmpty()) {
                    String worldPath;
                    try {
                        worldPath = worldsActivity.resolveWorldPath(worldEntry);
                    } catch (RuntimeException e) {
                        AppSingleton.instance.recordException(e);
                        ToastHelper.show(worldsActivity, worldsActivity.getString(R.string.error));
                        return;
                    }
                    // The lease is handled the same way as in the backup branch: it is closed when
                    // the precondition fails or submit is rejected, and it passes to the worker
                    // when submit succeeds.
                    CacheLease worldLease = WorldLocks.claimExclusive(WorldLocks.worldKeyForFile(new File(worldPath)));
                    if (worldLease == null) {
                        ToastHelper.show(worldsActivity, worldsActivity.getString(R.string.please_wait_exiting_world));
                    } else if (!BackupsListActivity.ensureCanRestore(worldsActivity)) {
                        worldLease.close();
                    } else {
                        BackupsListActivity.onRestoreStarted(worldsActivity);
                        BackupOperation worldOperation = SyncTaskRegistry.register(worldFolder);
                        if (ToastHelper.submit(new MultiTaskRunnable(worldsActivity, worldFolder, worldOperation, worldEntry, worldLease, 18)) == null) {
                            worldOperation.fail(new IOException("World restore worker was rejected"));
                            worldLease.close();
                            BackupsListActivity.postRestoreError(R.string.error);
                        }
                    }
                } else {
                    ToastHelper.show(worldsActivity, worldsActivity.getString(R.string.error));
                }
                return;
            default:
                // Performs the same accepted-recovery logging and retry import as kind 1, but for
                // WorldsManagerActivity, and builds the Bundle directly.
                WorldsManagerActivity managerActivity = (WorldsManagerActivity) target;
                Uri worldUri = (Uri) payload;
                Bundle recoveryBundle = new Bundle();
                recoveryBundle.putString("result", "accepted");
                managerActivity.logEventWithBundle(recoveryBundle, "mcworld_import_recovery_result");
                managerActivity.importWorldFromUri(worldUri, true);
                return;
        }
    }

    /**
     * The general constructor. kind must match the runtime types of target and payload that the
     * chosen branch of onClick expects.
     */
    public DialogActionListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
