/*
 * Callback run with a SortingActivity that opens a downloaded, unzipped online building in the
 * activity class it captured. It may first queue a background task for the install flow, then
 * calls BuildingTaskManager.resumeDialog with the loader. It builds an Intent from the editor
 * mode, the flow ids, the unzip result paths and the building's metadata and vertical bounds. It
 * also records the building's category and pending launch state on the activity. Editing mode
 * opens through PlacementSettingsUi.openBuildingEditor; other modes start for a result with
 * requestCode.
 */
package app.buildings;

import android.content.Context;
import android.content.Intent;

import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.SortingActivity;
import com.talderex.isometricviewer.engine.PlacementSettingsUi;
import com.talderex.isometricviewer.engine.EditorMode;
import com.talderex.isometricviewer.engine.SwitchedLambda;
import java.io.File;

public final class LaunchBuildingAction implements kotlin.jvm.functions.Function1 {
    public final Class activityClass;
    public final BuildingOnline building;
    public final String buildingFlow;
    public final String entryPoint;
    /**
     * Declared as a LoadOutcome, but invoke casts it to UnzipSuccess, so it must hold that subtype
     * when the action runs.
     */
    public final LoadOutcome fileRef;
    public final boolean hasInstallSource;
    public final String installFlowId;
    public final CatalogOwner loader;
    public final EditorMode mode;
    public final int requestCode;
    public final boolean startInPictureInPicture;

    public LaunchBuildingAction(int requestCode, BuildingOnline building, EditorMode mode, LoadOutcome fileRef, CatalogOwner loader, Class activityClass, String installFlowId, String buildingFlow, String entryPoint, boolean hasInstallSource, boolean startInPictureInPicture) {
        this.hasInstallSource = hasInstallSource;
        this.installFlowId = installFlowId;
        this.loader = loader;
        this.building = building;
        this.fileRef = fileRef;
        this.activityClass = activityClass;
        this.mode = mode;
        this.requestCode = requestCode;
        this.buildingFlow = buildingFlow;
        this.entryPoint = entryPoint;
        this.startInPictureInPicture = startInPictureInPicture;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        SortingActivity sortingActivity = (SortingActivity) obj;
        if (this.hasInstallSource) {
            Context applicationContext = sortingActivity.getApplicationContext();
            applicationContext.getClass();
            // "viewer_launch" is a non-blank constant, so this check reduces to installFlowId
            // being non-blank, and it only runs when hasInstallSource is set.
            if (!kotlin.text.StringsKt.isBlank(this.installFlowId) && !kotlin.text.StringsKt.isBlank("viewer_launch")) {
                // The task is given the application context, so the queued work holds no reference
                // to the activity.
                Context appContext = applicationContext.getApplicationContext();
                BackgroundExecutor2.execute(new SwitchedLambda(19, appContext, this.installFlowId, "viewer_launch"));
            }
        }
        kotlinx.coroutines.CoroutineScope clock = BuildingTaskManager.scope;
        BuildingTaskManager.resumeDialog(sortingActivity, this.loader);
        BuildingFlowLauncher buildingFlowLauncher = BuildingFlowLauncher.INSTANCE;
        LoadOutcome loadOutcome = this.fileRef;
        UnzipSuccess unzipSuccess = (UnzipSuccess) loadOutcome;
        String absolutePath = unzipSuccess.unzippedFolder.getAbsolutePath();
        absolutePath.getClass();
        String fileName = unzipSuccess.fileBlocksUrl;
        String zipPath = unzipSuccess.zippedFile.getAbsolutePath();
        zipPath.getClass();
        boolean maybeCorrupted = unzipSuccess.isMaybeCorrupted;
        Intent intent = new Intent(sortingActivity, this.activityClass);
        EditorMode screenType = this.mode;
        intent.putExtra("mode", screenType);
        intent.putExtra("startInPictureInPicture", this.startInPictureInPicture);
        intent.putExtra("installFlowId", this.installFlowId);
        intent.putExtra("installSource", "online");
        intent.putExtra("buildingFlow", this.buildingFlow);
        intent.putExtra("installEntryPoint", this.entryPoint);
        BuildingOnline buildingOnline = this.building;
        intent.putExtra("buildingKey", buildingOnline.getKey());
        intent.putExtra("socialBuildingCategory", buildingOnline.getCategory());
        intent.putExtra("buildingDisplayName", buildingOnline.getName());
        // The recent-building entry is passed as the JSON text produced by
        // AppTelemetry.onlineToJson.
        intent.putExtra("editor.recent_building", AppTelemetry.onlineToJson(buildingOnline).toString());
        intent.putExtra("filePath", absolutePath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("buildingZipPath", zipPath);
        // The workspace extra is the folder that contains the unzipped building. For example, an
        // unzipped folder ".../work/unzipped" gives ".../work". It is left out when the path has
        // no parent.
        File parentFile = new File(absolutePath).getParentFile();
        if (parentFile != null) {
            String workspacePath = parentFile.getAbsolutePath();
            if (workspacePath != null) {
                intent.putExtra("com.talderex.buildingsformcpe.extra.BUILDING_DOWNLOAD_WORKSPACE", workspacePath);
            }
        }
        // parentPath is derived again from the same folder, so it equals the workspace extra when
        // one was added.
        String parentPath = null;
        intent.putExtra("bottomY", buildingOnline.getBottomY());
        intent.putExtra("topY", buildingOnline.getTopY());
        intent.putExtra("chunksOnY", buildingOnline.getChunksOnY());
        intent.putExtra("chunksOnX", buildingOnline.getChunksOnX());
        intent.putExtra("buildingWorldTop", buildingOnline.getWorldTop());
        // The "downloads" extra carries the unzip result's isMaybeCorrupted flag.
        intent.putExtra("downloads", maybeCorrupted);
        File parentFile2 = new File(absolutePath).getParentFile();
        if (parentFile2 != null) {
            parentPath = parentFile2.getAbsolutePath();
        }
        String key = buildingOnline.getKey();
        String category = buildingOnline.getCategory();
        // The key-to-category mapping is stored only when both values are present and non-blank.
        if (key != null && !kotlin.text.StringsKt.isBlank(key) && category != null && !kotlin.text.StringsKt.isBlank(category)) {
            sortingActivity.buildingCategories.put(key, category);
        }
        int code = this.requestCode;
        // The pending request code, flow id and workspace path are written only when a parent
        // folder exists. Otherwise the activity keeps whatever values those fields already held.
        if (parentPath != null) {
            sortingActivity.pendingRequestCode = code;
            sortingActivity.pendingInstallFlowId = this.installFlowId;
            sortingActivity.pendingWorkspacePath = parentPath;
        }
        // The editing route passes the "catalog_menu" source tag and does not use requestCode
        // itself. Every other mode starts the activity for a result with requestCode.
        if (screenType == EditorMode.BUILDING_EDITING) {
            PlacementSettingsUi.openBuildingEditor(sortingActivity, intent, "catalog_menu");
        } else {
            sortingActivity.startActivityForResult(intent, code);
        }
        return kotlin.Unit.INSTANCE;
    }
}
