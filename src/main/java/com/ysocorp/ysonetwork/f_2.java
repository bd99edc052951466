package com.ysocorp.ysonetwork;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.engine.FileOps;

import app.archive.ToastHelper;
import app.archive.ZipUtils;
import app.worlds.WorldTaskHolder;
import app.worlds.WorldsListTask;
import worlds.WorldOpenResult;

import java.io.File;
import java.security.MessageDigest;

/**
 * The worlds screens' background waiters under their shrunk name. Kind 14 waits for a world's copy into the app's
 * storage and hands the result to the screen's copy result handler (MultiTaskRunnable kind 17: the saved-copy choice,
 * the read error or the launch); kind 15 deletes a world the creative starter made when the
 * editor left it as it was (its fingerprint unchanged); kind 16 unpacks a building's source file back out of its
 * archive for the add-on export; kind 10 retries a catalog preview from its addresses.
 */
public final class f_2 implements Runnable {
    public final Object activity;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public f_2(Object activity, Object first, Object second, Object third, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // A preview that failed, tried again from its addresses in turn (app.buildings.ImageFallbackHandler): the
                // first that downloads is shown while the view still carries the tag.
                com.talderex.isometricviewer.DeferredDraweeView view = (com.talderex.isometricviewer.DeferredDraweeView) second;
                for (Object uri : (java.util.List<?>) first) {
                    File file = new File(app.buildings.ImageAssets.INSTANCE.getOnlineImagesDir(), uri.toString().hashCode() + ".jpg");
                    file.getParentFile().mkdirs();
                    if (file.length() > 0 || app.buildings.ImageLoader.INSTANCE.downloadFile(file, uri.toString())) {
                        view.post(() -> {
                            if (third.equals(view.getTag())) view.setImageURI(android.net.Uri.fromFile(file));
                        });
                        return;
                    }
                }
                return;
            }
            case 14: {
                WorldsListActivity list = (WorldsListActivity) activity;
                WorldTaskHolder holder = (WorldTaskHolder) first;
                WorldOpenResult result;
                try {
                    result = (WorldOpenResult) holder.task.get();
                } catch (Exception e) {
                    result = new WorldOpenResult(false, false, false, null, e);
                }
                list.runOnUiThread(new app.dispatch4.MultiTaskRunnable(list, holder, result, second, third, 17));
                return;
            }
            case 15: {
                WorldsListActivity list = (WorldsListActivity) activity;
                File world = new File((File) first, (String) second);
                boolean discarded = false;
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    FileOps.fingerprintTree(world, "", digest, new byte[131072], null);
                    StringBuilder hex = new StringBuilder();
                    for (byte b : digest.digest()) hex.append(String.format("%02x", b));
                    // Only a world the editor left unchanged is deleted.
                    if (world.isDirectory() && hex.toString().equalsIgnoreCase((String) third)) {
                        discarded = FileOps.deleteRecursively(world);
                    }
                } catch (Exception e) {
                    ToastHelper.recordException(e);
                }
                if (discarded) {
                    list.runOnUiThread(() -> WorldsListActivity.finishDiscardedWorld(list, true));
                } else {
                    list.runOnUiThread(new WorldsListTask(list, 3));
                }
                return;
            }
            default: {
                WorldsManagerActivity manager = (WorldsManagerActivity) activity;
                File zip = (File) first;
                File sourceDir = (File) second;
                boolean restored = false;
                try {
                    ZipUtils.INSTANCE.extractZipStream(zip, sourceDir);
                    restored = new File(sourceDir, (String) third).isFile();
                } catch (Exception e) {
                    ToastHelper.recordException(e);
                }
                boolean found = restored;
                manager.runOnUiThread(() -> {
                    manager.sourceCopyRunning = false;
                    manager.dismissLoadingDialog();
                    if (manager.isFinishing() || manager.isDestroyed()) return;
                    if (found) {
                        manager.exportBuildingAsAddon();
                    } else {
                        ToastHelper.showToast(manager, manager.getString(R.string.addon_export_source_missing));
                    }
                });
            }
        }
    }
}
