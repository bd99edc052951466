package com.applovin.impl.sdk;

import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import app.jaldevo.WorldScanner;
import app.worlds.LaunchResult;
import app.worlds.WorldEntry;
import app.worlds.ImportTaskHolder;

import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.engine.WorldLoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ScanState;

/**
 * The worlds screens' background steps under their shrunk name. The scan (made with a scan state) finds the game,
 * lists the app's own worlds and the game's (its document tree from API 30, else its folder) and hands the list to
 * the screen; kind 5 waits for a world launch and hands its result to the screen.
 */
public final class a0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;

    /** The scan of generation on activity, into state; tempDir holds the app's own worlds. */
    public a0_2(WorldsManagerActivity activity, int generation, ScanState state, File tempDir) {
        this.kind = 0;
        this.first = activity;
        this.second = state;
        this.third = tempDir;
        this.number = generation;
    }

    /** Kind 5: waits for holder's launch of request on the list, under operationKey. */
    public a0_2(int request, int kind, WorldsListActivity activity, ImportTaskHolder holder, String operationKey) {
        this.kind = kind;
        this.first = activity;
        this.second = holder;
        this.third = operationKey;
        this.number = request;
    }

    /** Kind 6 (social): loads the like states of page requestId's cards once more, without a further retry. */
    public a0_2(int requestId, app.buildings.BuildingCatalogAdapter adapter, String token, ArrayList items) {
        this.kind = 6;
        this.first = adapter;
        this.second = items;
        this.third = token;
        this.number = requestId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 6) {
            ((app.buildings.BuildingCatalogAdapter) first).prefetchStates(number, (List) second, false);
            return;
        }
        if (kind == 5) {
            WorldsListActivity activity = (WorldsListActivity) first;
            ImportTaskHolder holder = (ImportTaskHolder) second;
            LaunchResult result;
            try {
                result = (LaunchResult) holder.task.get();
            } catch (Exception e) {
                activity.reportError(e);
                result = LaunchResult.failure(com.talderex.buildingsformcpe.R.string.error, true);
            }
            LaunchResult launch = result;
            activity.runOnUiThread(() -> activity.openWorldIfReady((String) third, holder, number, launch));
            return;
        }
        WorldsManagerActivity activity = (WorldsManagerActivity) first;
        ScanState state = (ScanState) second;
        ArrayList<WorldEntry> worlds = new ArrayList<>();
        activity.detectGameInstallFlow();
        File appWorlds = (File) third;
        if (appWorlds != null) {
            worlds.addAll(WorldScanner.scanWorldDirectory(appWorlds, WorldEntry.Source.LOCAL.ordinal(), new WorldLoadResult()));
        }
        String primary = activity.worldsPrimaryPath != null ? activity.worldsPrimaryPath : activity.gameStoragePath;
        Uri tree = Build.VERSION.SDK_INT >= 30 ? activity.findPersistedTreeUri(primary) : null;
        if (tree != null) {
            worlds.addAll(WorldScanner.scanDocumentTree(activity, DocumentsContract.buildChildDocumentsUriUsingTree(tree, primary)));
        } else if (activity.worldsFolderPath != null) {
            worlds.addAll(WorldScanner.scanWorldDirectory(new File(activity.worldsFolderPath), WorldEntry.Source.EXTERNAL.ordinal(), new WorldLoadResult()));
        }
        activity.runOnUiThread(() -> {
            // A newer scan or a closed screen drops this one.
            if (activity.scanGeneration.get() != number || activity.worldScanState != state || activity.isFinishing()
                    || activity.isDestroyed()) {
                return;
            }
            state.items = worlds;
            state.finished = true;
            activity.scanTask = null;
            activity.dismissLoadingDialog();
            activity.refreshWorldList();
        });
    }
}
