/*
 * Builds the intent for the activity class it was given for one offline building, and does not
 * start it here. invoke fills the intent with the building's geometry, identifiers, file paths and
 * catalog source. It then hands the intent, inside an AdLaunchCallback, to
 * AdsSingleton.showInterstitialAd together with a ProgressRunnable. The editor mode picks both the
 * ad placement and the ad_stage value, so reviewing and other flows are reported apart.
 */
package app.buildings.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import app.buildings.AppTelemetry;
import app.buildings.CatalogOwner;
import app.buildings.DownloadWorkspace;
import app.buildings.MyBuildingsFragment;
import app.buildings.ProgressRunnable;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.talderex.buildingsformcpe.BuildingOffline;
import com.talderex.buildingsformcpe.SortingActivity;
import com.talderex.isometricviewer.engine.EditorMode;

import kotlin.Unit;


import java.io.File;

public final class EditorLaunchAction implements kotlin.jvm.functions.Function1 {
    public final Class activityClass;
    public final EditorMode mode;
    public final OfflineBuildingsFragment fragment;
    public final BuildingOffline building;
    public final String flow;
    public final String installFlowId;
    public final String entryPoint;
    public final File file;
    public final File zipFile;
    public final DownloadWorkspace workspace;
    public final CatalogOwner downloadCallback;
    public final int flags;

    public EditorLaunchAction(Class activityClass, EditorMode screenType, OfflineBuildingsFragment offlineBuildingsFragment,
                              BuildingOffline offline, String flow, String installFlowId, String entryPoint, File file,
                              File zipFile, DownloadWorkspace workspace, CatalogOwner catalogOwner, int flags) {
        this.activityClass = activityClass;
        this.mode = screenType;
        this.fragment = offlineBuildingsFragment;
        this.building = offline;
        this.flow = flow;
        this.installFlowId = installFlowId;
        this.entryPoint = entryPoint;
        this.file = file;
        this.zipFile = zipFile;
        this.workspace = workspace;
        this.downloadCallback = catalogOwner;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a SortingActivity; any other object fails this cast with
        // ClassCastException.
        SortingActivity activity = (SortingActivity)object;
        Intent intent = new Intent(activity, this.activityClass);

        intent.putExtra("bottomY", this.building.getBottomY());
        intent.putExtra("topY", this.building.getTopY());
        intent.putExtra("chunksOnY", this.building.getChunksOnY());
        intent.putExtra("chunksOnX", this.building.getChunksOnX());
        intent.putExtra("buildingWorldTop", this.building.getWorldTop());
        intent.putExtra("mode", this.mode);
        intent.putExtra("installFlowId", this.installFlowId);
        intent.putExtra("installSource", "offline");
        // Catalog source precedence: a MyBuildingsFragment parent gives "my_buildings". Otherwise
        // a non-null bundled_category argument gives "bundled". Missing arguments or a null
        // category give "offline_catalog".
        String catalogSource;
        if (this.fragment.getParentFragment() instanceof MyBuildingsFragment) {
            catalogSource = "my_buildings";
        } else {
            BaseBundle arguments = this.fragment.getArguments();
            catalogSource = (arguments != null ? arguments.getString("bundled_category") : null) != null
                    ? "bundled"
                    : "offline_catalog";
        }

        intent.putExtra("buildingEditorCatalogSource", catalogSource);
        intent.putExtra("buildingFlow", this.flow);
        intent.putExtra("installEntryPoint", this.entryPoint);
        intent.putExtra("buildingKey", this.building.getKey());
        intent.putExtra("buildingDisplayName", this.building.getName());
        // The recent-building extra carries the building serialized by AppTelemetry.offlineToJson,
        // as a JSON string.
        intent.putExtra("editor.recent_building", AppTelemetry.offlineToJson(this.building).toString());
        intent.putExtra("filePath", this.file.getAbsolutePath());
        // fileName repeats the building key, not the name of file.
        intent.putExtra("fileName", this.building.getKey());
        intent.putExtra("buildingZipPath", this.zipFile.getAbsolutePath());
        intent.putExtra("com.talderex.buildingsformcpe.extra.BUILDING_DOWNLOAD_WORKSPACE", this.workspace.getRoot().getAbsolutePath());
        // The intent travels in this callback with flags as its code and the install flow id as
        // its flow id.
        AdLaunchCallback launchCallback = new AdLaunchCallback(this.downloadCallback, this.flags, this.installFlowId, this.workspace, intent);
        ProgressRunnable progressRunnable = new ProgressRunnable(this.downloadCallback, 1);
        // REVIEWING maps to pre_review and before_review; any other mode, such as PLACING, maps to
        // pre_world and before_world_list.
        String placement = this.mode == EditorMode.REVIEWING ? "pre_review" : "pre_world";
        // Ad extras come from the fragment's buildArguments so they describe the same building,
        // flow and entry point as the intent.
        Bundle extras = OfflineBuildingsFragment.buildArguments(activity, this.building, this.flow, this.installFlowId, this.entryPoint);
        extras.putString("ad_stage", this.mode == EditorMode.REVIEWING ? "before_review" : "before_world_list");
        AdsSingleton.showInterstitialAd(activity, launchCallback, progressRunnable, placement, extras);
        return Unit.INSTANCE;
    }
}
