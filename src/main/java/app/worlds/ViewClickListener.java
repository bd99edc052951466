/*
 * Shared click handler whose kind picks both what target is and what a tap does. Each branch casts
 * target to the type it expects, so a mismatched kind and target fails with ClassCastException on
 * click. Kind 0 fires a progress dialog's listener, 1 handles the find-worlds help dialog buttons,
 * 2 starts a world search, 3 to 6 act on PickerDialog, 8 to 11 on ThemePickerDialog, and 7 and any
 * other value run the overflow animation.
 */
package app.worlds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.WorldsManagerActivity;

import app.buildings.AnalyticsBundles;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import media.TrackParameters;
import media.TrackParametersBuilder;
import picker.OverflowController;
import picker.PickerDialog;
import picker.PickerOptionItem;
import picker.PickerRowHolder;
import picker.PickerState;
import playback.PlayerHandle;
import playback.PlayerHandleImpl;
import themes.ThemeOptionItem;
import themes.ThemePickerDialog;
import themes.ThemeRowHolder;
import tracks.TrackSettings;
import tracks.TrackSettingsBuilder;
import trackselection.TrackSelectorPort;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ProgressDialogFragment2 fragment = (ProgressDialogFragment2) this.target;
                // Disabling the button before invoking the listener makes later taps on it do
                // nothing; with no listener set, the tap only disables it.
                v.setEnabled(false);
                Function0<Unit> callback2 = fragment.listener;
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                }
                return;
            case 1:
                // Each recognised button calls the manager only when one is set, then dismisses
                // the dialog either way; a view id matched by none of the branches leaves the
                // dialog open.
                HowToFindWorldsDialog worldsDialog = (HowToFindWorldsDialog) this.target;
                int id = v.getId();
                if (id == R.id.create_world_btn) {
                    WorldsManagerActivity manager = worldsDialog.manager;
                    if (manager != null) {
                        manager.showCreateWorldDialog();
                    }
                    worldsDialog.dismiss();
                } else if (id == R.id.export_world_instructions_btn) {
                    WorldsManagerActivity manager2 = worldsDialog.manager;
                    if (manager2 != null) {
                        manager2.openWorldFilePicker();
                    }
                    worldsDialog.dismiss();
                } else if (id == R.id.manually_copy_btn) {
                    WorldsManagerActivity manager3 = worldsDialog.manager;
                    if (manager3 != null) {
                        manager3.logEvent("permission_copy_manually");
                        manager3.showFileManagerInstructions();
                    }
                    worldsDialog.dismiss();
                } else {
                    if (id == R.id.grant_access_btn) {
                        WorldsManagerActivity manager4 = worldsDialog.manager;
                        if (manager4 != null) {
                            // In placing mode the install-flow event records grant_access_selected
                            // as a user action; otherwise a plain permission event is logged.
                            if (manager4.isPlacingMode()) {
                                manager4.logInstallFlowEvent(manager4.buildAnalyticsBundle("grant_access_selected", "user_action"), "install_flow_create_world_declined");
                            } else {
                                manager4.logEvent("permission_dont_create_world");
                            }
                            // Both pending flags are set, and customWorldsPrimary is removed from
                            // customWorldsPrefs before access is requested, on both the
                            // direct-scan and folder-picker paths.
                            manager4.treeAccessPending = true;
                            manager4.folderAccessPending = true;
                            manager4.getSharedPreferences("customWorldsPrefs", 0).edit().remove("customWorldsPrimary").apply();
                            // Below API 30 the manager scans directly; from API 30 on, the user is
                            // asked for a folder through the system document-tree picker instead.
                            if (Build.VERSION.SDK_INT < 30) {
                                // scopedGrantPending is set only on this pre-API-30 path.
                                manager4.scopedGrantPending = true;
                                manager4.startWorldScan();
                            } else {
                                try {
                                    Intent createOpenTreeIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                    String gameStoragePath = manager4.gameStoragePath;
                                    // The picker opens at gameStoragePath when it is known,
                                    // otherwise at the primary external storage root; both
                                    // SHOW_ADVANCED extras are set to true.
                                    if (gameStoragePath != null) {
                                        createOpenTreeIntent.putExtra("android.provider.extra.INITIAL_URI", DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", gameStoragePath));
                                    } else {
                                        createOpenTreeIntent.putExtra("android.provider.extra.INITIAL_URI", DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:"));
                                    }
                                    createOpenTreeIntent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                                    createOpenTreeIntent.putExtra("android.provider.extra.SHOW_ADVANCED", true);
                                    // The result returns to the manager under request code 66.
                                    manager4.startActivityForResult(createOpenTreeIntent, 66);
                                } catch (ActivityNotFoundException e) {
                                    // When no activity handles the picker intent, the manager's
                                    // fallback runs, tagged with the grant_access source.
                                    manager4.onDocumentTreeUnavailable("grant_access");
                                }
                            }
                        }
                        worldsDialog.dismiss();
                    } else if (id == R.id.shizuku_access_btn) {
                        WorldsManagerActivity manager5 = worldsDialog.manager;
                        if (manager5 != null) {
                            manager5.checkShizukuAccess();
                        }
                        worldsDialog.dismiss();
                    } else if (id == R.id.install_as_addon_btn) {
                        WorldsManagerActivity manager6 = worldsDialog.manager;
                        if (manager6 != null) {
                            manager6.exportBuildingAsAddon();
                        }
                        worldsDialog.dismiss();
                    }
                }
                return;
            case 2:
                WorldsListActivity activity = (WorldsListActivity) this.target;
                // Clears every entry in queryPackagePrefs before logging the click and starting
                // the search.
                activity.getSharedPreferences("queryPackagePrefs", 0).edit().clear().apply();
                // The bundle is built by treating the activity as WorldsListActivityWithEvents, so
                // this kind needs a target of that subclass.
                Bundle buildWorldFlowBundle = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "find_worlds_button_clicked");
                AppSingleton.analytics.logEvent(buildWorldFlowBundle, "find_worlds_button_clicked");
                activity.searchForWorlds();
                return;
            case 3:
                PickerDialog.runAction((PickerDialog) this.target);
                return;
            case 4:
                PickerOptionItem pickerOptionItem = (PickerOptionItem) this.target;
                PickerDialog pickerDialog = pickerOptionItem.dialog;
                i5.l0 player = pickerDialog.player;
                // Nothing happens, and the dialog stays open, unless a player is set and reports
                // isSupported(29).
                if (player != null) {
                    TrackSelectorPort trackSelectorPort = (TrackSelectorPort) player;
                    if (trackSelectorPort.isSupported(29)) {
                        TrackParameters params = ((TrackSelectorPort) pickerDialog.player).getParameters();
                        i5.l0 player2 = pickerDialog.player;
                        params.getClass();
                        // The current parameters are copied into a builder, which sets mode 1 and
                        // enables track type 1. A new TrackParameters then replaces the old one on
                        // the player, slot 1 of the adapter's secondary strings gets the
                        // auto-selection label, and the dialog closes.
                        TrackParametersBuilder builder = new TrackParametersBuilder(params);
                        builder.setMode(1);
                        builder.enableTrackType(1);
                        TrackParameters params2 = new TrackParameters(builder);
                        TrackSelectorPort trackSelectorPort2 = (TrackSelectorPort) player2;
                        trackSelectorPort2.setParameters(params2);
                        ((String[]) pickerDialog.adapter.secondary)[1] = pickerDialog.getResources().getString(R.string.exo_track_selection_auto);
                        pickerDialog.alertDialog.dismiss();
                    }
                }
                return;
            case 5:
                PickerRowHolder pickerRowHolder = (PickerRowHolder) this.target;
                PickerDialog pickerDialog2 = pickerRowHolder.dialog;
                // Row 0 selects the state option and row 1 the item. Any other position, including
                // RecyclerView's NO_POSITION of -1 for a row no longer bound, dismisses the
                // dialog.
                int bindingAdapterPosition = pickerRowHolder.getBindingAdapterPosition();
                View anchorView = pickerDialog2.anchorView;
                if (bindingAdapterPosition == 0) {
                    PickerState pickerState = pickerDialog2.state;
                    // getClass() only forces a NullPointerException when anchorView is null,
                    // before selectOption is reached.
                    anchorView.getClass();
                    pickerDialog2.selectOption(pickerState, anchorView);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    PickerOptionItem pickerOptionItem2 = pickerDialog2.item;
                    anchorView.getClass();
                    pickerDialog2.selectOption(pickerOptionItem2, anchorView);
                    return;
                } else {
                    pickerDialog2.alertDialog.dismiss();
                    return;
                }
            case 6:
                PickerOptionItem pickerOptionItem3 = (PickerOptionItem) this.target;
                PickerDialog pickerDialog3 = pickerOptionItem3.dialog;
                i5.l0 player3 = pickerDialog3.player;
                if (player3 != null) {
                    TrackSelectorPort trackSelectorPort3 = (TrackSelectorPort) player3;
                    if (trackSelectorPort3.isSupported(29)) {
                        TrackParameters params3 = ((TrackSelectorPort) pickerDialog3.player).getParameters();
                        i5.l0 player4 = pickerDialog3.player;
                        params3.getClass();
                        TrackParametersBuilder builder2 = new TrackParametersBuilder(params3);
                        // Same guard and copy as kind 4, but it sets mode 3 and rendererIndex -3
                        // and leaves the adapter's labels unchanged.
                        builder2.setMode(3);
                        builder2.rendererIndex = -3;
                        TrackParameters params4 = new TrackParameters(builder2);
                        TrackSelectorPort trackSelectorPort4 = (TrackSelectorPort) player4;
                        trackSelectorPort4.setParameters(params4);
                        pickerDialog3.alertDialog.dismiss();
                    }
                }
                return;
            case 7:
                OverflowController overflowController = (OverflowController) this.target;
                // prepare runs on every tap; only the show and hide buttons then start an
                // animator, and any other view id does nothing more.
                overflowController.prepare();
                if (v.getId() == R.id.exo_overflow_show) {
                    overflowController.showAnimator.start();
                } else if (v.getId() == R.id.exo_overflow_hide) {
                    overflowController.hideAnimator.start();
                }
                return;
            case 8:
                ThemePickerDialog.runAction((ThemePickerDialog) this.target);
                return;
            case 9:
                ThemeOptionItem themeOptionItem = (ThemeOptionItem) this.target;
                ThemePickerDialog themePickerDialog = themeOptionItem.dialog;
                PlayerHandle playerHandle = themePickerDialog.player;
                if (playerHandle != null) {
                    PlayerHandleImpl playerHandleImpl = (PlayerHandleImpl) playerHandle;
                    // Mirrors kind 4 through PlayerHandleImpl and TrackSettings: copy the settings
                    // into a builder, set mode 1 and enable track type 1, apply, relabel slot 1
                    // and dismiss. Unsupported players leave the dialog open.
                    if (playerHandleImpl.supports(29)) {
                        TrackSettings settings = ((PlayerHandleImpl) themePickerDialog.player).getSettings();
                        PlayerHandle playerHandle2 = themePickerDialog.player;
                        settings.getClass();
                        TrackSettingsBuilder builder3 = new TrackSettingsBuilder(settings);
                        builder3.setMode(1);
                        builder3.enableTrackType(1);
                        TrackSettings settings2 = new TrackSettings(builder3);
                        PlayerHandleImpl playerHandleImpl2 = (PlayerHandleImpl) playerHandle2;
                        playerHandleImpl2.applySettings(settings2);
                        ((String[]) themePickerDialog.adapter.secondary)[1] = themePickerDialog.getResources().getString(R.string.exo_track_selection_auto);
                        themePickerDialog.alertDialog.dismiss();
                    }
                }
                return;
            case 10:
                ThemeRowHolder themeRowHolder = (ThemeRowHolder) this.target;
                ThemePickerDialog themePickerDialog2 = themeRowHolder.dialog;
                // Same row mapping as kind 5, using getAdapterPosition; positions other than 0 and
                // 1 dismiss.
                int adapterPosition = themeRowHolder.getAdapterPosition();
                View anchorView2 = themePickerDialog2.anchorView;
                if (adapterPosition == 0) {
                    PickerState pickerState2 = themePickerDialog2.state;
                    anchorView2.getClass();
                    themePickerDialog2.selectOption(pickerState2, anchorView2);
                    return;
                } else if (adapterPosition == 1) {
                    ThemeOptionItem themeOptionItem2 = themePickerDialog2.item;
                    anchorView2.getClass();
                    themePickerDialog2.selectOption(themeOptionItem2, anchorView2);
                    return;
                } else {
                    themePickerDialog2.alertDialog.dismiss();
                    return;
                }
            case 11:
                ThemeOptionItem themeOptionItem3 = (ThemeOptionItem) this.target;
                ThemePickerDialog themePickerDialog3 = themeOptionItem3.dialog;
                PlayerHandle playerHandle3 = themePickerDialog3.player;
                if (playerHandle3 != null) {
                    PlayerHandleImpl playerHandleImpl3 = (PlayerHandleImpl) playerHandle3;
                    // Mirrors kind 6 for the theme picker: mode 3 and rendererIndex -3, applied
                    // without touching labels.
                    if (playerHandleImpl3.supports(29)) {
                        TrackSettings settings3 = ((PlayerHandleImpl) themePickerDialog3.player).getSettings();
                        PlayerHandle playerHandle4 = themePickerDialog3.player;
                        settings3.getClass();
                        TrackSettingsBuilder builder4 = new TrackSettingsBuilder(settings3);
                        builder4.setMode(3);
                        builder4.rendererIndex = -3;
                        TrackSettings settings4 = new TrackSettings(builder4);
                        PlayerHandleImpl playerHandleImpl4 = (PlayerHandleImpl) playerHandle4;
                        playerHandleImpl4.applySettings(settings4);
                        themePickerDialog3.alertDialog.dismiss();
                    }
                }
                return;
            default:
                // Every kind from 12 up, and any negative one, takes this branch, which does the
                // same as kind 7.
                OverflowController overflowController2 = (OverflowController) this.target;
                overflowController2.prepare();
                if (v.getId() == R.id.exo_overflow_show) {
                    overflowController2.showAnimator.start();
                } else if (v.getId() == R.id.exo_overflow_hide) {
                    overflowController2.hideAnimator.start();
                }
                return;
        }
    }
}
