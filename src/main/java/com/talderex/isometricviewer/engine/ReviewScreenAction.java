/*
 * Performs one of several building-viewer actions on the argument passed to invoke, chosen by
 * caseId. Case 0 wires up the review controls on a MainActivity, and case 1 writes crop bounds
 * into an Intent. The other cases act on an EngineRenderer's camera: case 5 saves a snapshot and
 * derives orbit values, cases 2 and 6 restore that snapshot, and cases 3, 4 and any other id hand
 * the camera to applyCamera. previewCamera is shared state: case 5 fills it only when empty, and
 * cases 2 and 6 always clear it.
 */
package com.talderex.isometricviewer.engine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import app.archive.ToastHelper;
import com.velvovik.internal.content.screen.c_2;
import com.talderex.buildingsformcpe.R;
import vector.Vector3;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import notifications.MathUtils;
import ui.checkemail.ClickRouter;

public final class ReviewScreenAction implements Function1 {
    public final int caseId;
    public final BuildingViewerScreen viewer;

    public ReviewScreenAction(BuildingViewerScreen viewer, int caseId) {
        this.caseId = caseId;
        this.viewer = viewer;
    }

    @Override
    public final Object invoke(Object r) {
        int caseId = this.caseId;
        Object obj = null;
        switch (caseId) {
            case 0:
                BuildingViewerScreen reviewViewer = this.viewer;
                MainActivity activity = (MainActivity) r;
                activity.getClass();
                activity.setReviewScreenShown(true);
                // True when the activity was launched for picture-in-picture. It hides the edit
                // and add-on buttons, turns the done button into the picture-in-picture action,
                // and skips both the editor exposure event and the add-on hint.
                boolean activateMode = activity.isPictureInPictureLaunch();
                View pipLayerPanel = activity.findViewById(R.id.reviewPipLayerPanel);
                // Visibility 0 is VISIBLE and 8 is GONE: the layer panel shows only for buildings
                // with layers while review is not active.
                pipLayerPanel.setVisibility(reviewViewer.hasLayers && !reviewViewer.reviewActive ? 0 : 8);
                SeekBar seekBar = (SeekBar) activity.findViewById(R.id.reviewPipLayerSlider);
                // The old listener is detached before the max and label are changed, so those
                // updates never reach a listener from an earlier setup; a new listener is attached
                // once they are done.
                seekBar.setOnSeekBarChangeListener(null);
                if (reviewViewer.hasLayers) {
                    reviewViewer.layerSeekBar = seekBar;
                    // If layerTop is below layerBottom the range is clamped to 0: low 10 and high 4
                    // give max 0, and the slider is then disabled.
                    int diff = reviewViewer.layerTop - reviewViewer.layerBottom;
                    if (diff < 0) {
                        diff = 0;
                    }
                    seekBar.setMax(diff);
                    seekBar.setEnabled(seekBar.getMax() > 0);
                    app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, pipLayerPanel, "viewer");
                    reviewViewer.updateLayerLabel(activity);
                    seekBar.setOnSeekBarChangeListener(new ViewportSeekListener(reviewViewer, activity));
                }
                View cancelBtn = activity.findViewById(R.id.reviewCancelBtn);
                cancelBtn.getClass();
                ImageButton cancelImageBtn = (ImageButton) cancelBtn;
                // Cancel is always visible, while the placement settings and picture-in-picture
                // buttons below are always hidden and their listeners removed.
                cancelImageBtn.setVisibility(0);
                cancelImageBtn.setOnClickListener(new ActivityClickListener(activity, 0));
                View settingsBtn = activity.findViewById(R.id.reviewPlacementSettingsBtn);
                settingsBtn.getClass();
                ImageButton pipButton = (ImageButton) settingsBtn;
                pipButton.setVisibility(8);
                pipButton.setOnClickListener(null);
                View editBtn = activity.findViewById(R.id.reviewEditBtn);
                editBtn.setVisibility(activateMode ^ true ? 0 : 8);
                // wasActive makes the building_editor_exposure event fire at most once per viewer,
                // and only when the edit button is actually shown.
                if (!activateMode && !reviewViewer.wasActive) {
                    reviewViewer.wasActive = true;
                    Intent intent = activity.getIntent();
                    intent.getClass();
                    ToastHelper.logEvent(PlacementSettingsUi.buildEditorAnalyticsBundle(intent, "viewer"), "building_editor_exposure");
                }
                editBtn.setOnClickListener(activateMode ? null : new ActivityClickListener(activity, 1));
                View pipButton2 = activity.findViewById(R.id.reviewPictureInPictureBtn);
                pipButton2.setVisibility(8);
                pipButton2.setOnClickListener(null);
                View addonBtn = activity.findViewById(R.id.reviewInstallAddonBtn);
                addonBtn.getClass();
                ImageButton addonImageBtn = (ImageButton) addonBtn;
                addonImageBtn.setVisibility(activateMode ? 8 : 0);
                addonImageBtn.setOnClickListener(new ClickRouter(1, activity, reviewViewer));
                // The hint is considered only for a live activity, because it is posted to run
                // later against this activity and button.
                if (!activateMode && !activity.isFinishing() && !activity.isDestroyed()) {
                    SharedPreferences prefs = activity.getSharedPreferences("placement_settings", 0);
                    // No hint is shown once the consumed flag is set or once the stored shown
                    // count reaches 3.
                    if (!prefs.getBoolean("addon_hint_consumed_v1", false) && prefs.getInt("addon_hint_shown_count_v1", 0) < 3) {
                        long now = System.currentTimeMillis();
                        long lastHintMs = prefs.getLong("addon_hint_last_wall_ms_v1", 0L);
                        // lastHintMs 0 means no hint is on record, and a negative age, as when the
                        // wall clock moved back, also lets the hint through; a hint shown 12,000
                        // ms ago holds it back.
                        long hintAgeMs = now - lastHintMs;
                        // Show the add-on hint at most once per process and not within 20 s of the last one
                        if ((lastHintMs <= 0 || hintAgeMs < 0 || hintAgeMs >= 20000) && !PlacementSettingsUi.pendingRefresh) {
                            // The flag is set before posting, so another pass through this case
                            // cannot schedule a second hint before the first runs 550 ms later.
                            PlacementSettingsUi.pendingRefresh = true;
                            addonImageBtn.postDelayed(new c_2(22, activity, addonImageBtn), 550L);
                        }
                    }
                }
                View doneBtn = activity.findViewById(R.id.reviewDoneBtn);
                doneBtn.getClass();
                ImageButton doneImageBtn = (ImageButton) doneBtn;
                doneImageBtn.setVisibility(0);
                if (doneImageBtn instanceof SceneActionButton) {
                    obj = doneImageBtn;
                }
                SceneActionButton sceneActionBtn = (SceneActionButton) obj;
                if (sceneActionBtn != null) {
                    sceneActionBtn.setCaptionResource(activateMode ? R.string.scene_picture_in_picture : 0);
                }
                // The done button doubles as the picture-in-picture action in activateMode; its
                // caption, description and click handler all follow that flag.
                doneImageBtn.setContentDescription(activity.getString(activateMode ? R.string.picture_in_picture_button : R.string.done));
                doneImageBtn.setOnClickListener(new ClickHandler2(activateMode, activity, reviewViewer));
                // If the activity is already in picture-in-picture when the screen is set up, the
                // viewer switches straight into that state; the check runs only on API 26 and
                // above.
                if (Build.VERSION.SDK_INT >= 26 && activity.isInPictureInPictureMode()) {
                    reviewViewer.setPictureInPicture(activity, true);
                }
                return Unit.INSTANCE;
            case 1:
                BuildingViewerScreen previewController = this.viewer;
                // Crop bounds are resolved from the viewer's layer bounds against the current
                // building and passed on as the cropBottomY and cropTopY extras.
                Intent intent2 = (Intent) r;
                intent2.getClass();
                SceneCamera layerBounds = previewController.layerBounds;
                Building buildingRef = previewController.building;
                intent2.putExtra("cropBottomY", layerBounds.resolveCropBottom(buildingRef));
                intent2.putExtra("cropTopY", layerBounds.resolveCropTop(buildingRef));
                return Unit.INSTANCE;
            case 2:
                BuildingViewerScreen previewController2 = this.viewer;
                EngineRenderer engine = (EngineRenderer) r;
                engine.getClass();
                // Restores the saved camera if one exists, then clears the snapshot so a later
                // case 5 saves a new one, and releases the grid.
                PlacementCameraVisualState previewCameraSnapshot = previewController2.previewCamera;
                if (previewCameraSnapshot != null) {
                    previewCameraSnapshot.applyTo(engine.camera);
                }
                previewController2.previewCamera = null;
                previewController2.releaseGrid();
                return Unit.INSTANCE;
            case 3:
                this.viewer.applyCamera(((EngineRenderer) r).camera);
                return Unit.INSTANCE;
            case 4:
                BuildingViewerScreen pipController = this.viewer;
                EngineRenderer pipEngine = (EngineRenderer) r;
                pipEngine.getClass();
                pipController.applyCamera(pipEngine.camera);
                return Unit.INSTANCE;
            case 5:
                BuildingViewerScreen previewController3 = this.viewer;
                EngineRenderer engine2 = (EngineRenderer) r;
                engine2.getClass();
                // Only the first call while no snapshot exists saves the camera; later calls keep
                // that snapshot until case 2 or 6 clears it. Position, angles, planes, field of
                // view, dirty flag and projection settings are copied as values.
                if (previewController3.previewCamera == null) {
                    Camera currentCamera = engine2.camera;
                    currentCamera.getClass();
                    Vector3 position = currentCamera.position;
                    float yaw = currentCamera.yaw;
                    float pitch = currentCamera.pitch;
                    previewController3.previewCamera = new PlacementCameraVisualState(
                            position.values[0],
                            position.values[1],
                            position.values[2],
                            yaw,
                            pitch,
                            currentCamera.nearPlane,
                            currentCamera.farPlane,
                            currentCamera.fovDegrees,
                            currentCamera.dirty,
                            currentCamera.orthographic,
                            currentCamera.orthoHeight
                    );
                    // Only the 3D orbit view derives a focus point and radius from the current
                    // camera; other modes go straight to applyCamera.
                    if (previewController3.viewModeCurrent == PreviewViewMode.ORBIT_3D) {
                        Camera orbitCamera = engine2.camera;
                        Vector3 direction = orbitCamera.direction;
                        float currentY = direction.values[1];
                        // The radius is the distance along the view direction to the plane y =
                        // defaultFocusY. For example, y 100, defaultFocusY 0 and direction y -0.5 give
                        // (0 - 100) / -0.5 = 200. A nearly horizontal view (|y| < 0.05) yields
                        // NaN.
                        float availableRadius = Math.abs(currentY) >= 0.05f
                                ? (previewController3.defaultFocusY - position.values[1]) / currentY
                                : Float.NaN;
                        // Math.abs of NaN or of an infinity fails the <= Float.MAX_VALUE test, so
                        // both count as not finite.
                        boolean isNotFinite = !(Math.abs(availableRadius) <= Float.MAX_VALUE);
                        // A radius that is not finite or not positive, as when the view points
                        // away from the focus plane, falls back to 512 before the clamp to
                        // 1..12000; a radius of 20000 becomes 12000.
                        if (isNotFinite || availableRadius <= 0.0f) {
                            availableRadius = 512.0f;
                        }
                        float clampedRadius = kotlin.ranges.RangesKt.coerceIn(availableRadius, 1.0f, 12000.0f);
                        float[] directionArray = direction.values;
                        // The focus is the point radius units along the view direction from the
                        // camera; with y 100, direction y -0.5 and radius 200, the focus y is 0.
                        previewController3.focusX = directionArray[0] * clampedRadius + position.values[0];
                        previewController3.focusY = directionArray[1] * clampedRadius + position.values[1];
                        previewController3.focusZ = directionArray[2] * clampedRadius + position.values[2];
                        previewController3.yaw = yaw;
                        previewController3.pitch = pitch;
                        previewController3.radiusCurrent = clampedRadius;
                    }
                }
                previewController3.applyCamera(engine2.camera);
                return Unit.INSTANCE;
            case 6:
                BuildingViewerScreen previewController4 = this.viewer;
                EngineRenderer engine3 = (EngineRenderer) r;
                engine3.getClass();
                // Unlike case 2, the snapshot is put back only in the top-down 2D view and no grid
                // is released, but it is discarded in every mode.
                if (previewController4.viewModeCurrent == PreviewViewMode.TOP_DOWN_2D) {
                    PlacementCameraVisualState previewCameraSnapshot2 = previewController4.previewCamera;
                    if (previewCameraSnapshot2 != null) {
                        previewCameraSnapshot2.applyTo(engine3.camera);
                    }
                }
                previewController4.previewCamera = null;
                return Unit.INSTANCE;
            default:
                BuildingViewerScreen previewController5 = this.viewer;
                EngineRenderer engine4 = (EngineRenderer) r;
                engine4.getClass();
                previewController5.applyCamera(engine4.camera);
                return Unit.INSTANCE;
        }
    }
}
