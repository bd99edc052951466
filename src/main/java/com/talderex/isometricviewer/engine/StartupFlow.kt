/*
 * Holds the suspend bodies that carry the editor through the end of building placement and into
 * screen presentation, plus two helpers for VAST playback. The two placement bodies both finish
 * the placer and re-enable the edit button. One then unpauses the world, the building and the
 * current screen; the other reapplies a rollback state or closes placement. resolveTransitionState
 * maps a saved rollback state from one world's dimension into another's. showFinalScreen builds
 * the renderer screen for an editor mode from a saved Bundle, then presents it and hides the
 * loading overlay. startVastJobs launches two coroutines, and readTrackingEvent walks one XML
 * tracking element, writing its results into the caller's Ref holders.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.talderex.isometricviewer.addon.AppendHelper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.i1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Coroutine bodies for finishing building placement, presenting renderer screens,
 * starting VAST playback jobs and reading VAST tracking events.
 */
internal object StartupFlow {
    /**
     * Finishes the placer, then unpauses and clears the resetting flag on both the world and the
     * building before resuming the screen found for the activity. It returns null when
     * AppendHelper.findScreen finds no screen, and otherwise whatever resume() returns.
     */
    suspend fun resumeAfterPlacement(
        placer: BuildingPlacer,
        editButton: ImageButton,
        world: World,
        building: Building,
        activity: MainActivity
    ): Unit? {
        BuildingPlacer.finish(placer)
        editButton.isEnabled = true
        world.setPaused(false)
        building.setPaused(false)
        world.resetting = false
        building.resetting = false
        return AppendHelper.findScreen(activity)?.resume()
    }

    /**
     * The accepted flag and the state are read through Ref holders at call time. When accepted is
     * true, the held rollback visual state is reapplied. When it is false, placement is closed and
     * the activity finishes with a null result and the code -2342123.
     */
    suspend fun restoreAfterPlacement(
        placer: BuildingPlacer,
        editButton: ImageButton,
        accepted: Ref.BooleanRef,
        activity: MainActivity,
        state: Ref.ObjectRef<PlacementRollbackVisualState>
    ) {
        BuildingPlacer.finish(placer)
        editButton.isEnabled = true
        if (accepted.element) {
            activity.applyRollbackState(state.element)
        } else {
            activity.closePlacement()
            activity.finishWithResult(null, -2342123)
        }
    }

    /**
     * Returns savedState unchanged when both worlds share a dimension. Otherwise it prefers a
     * rollback state already stored for the target world. Only when none is stored does it compute
     * a new shift point, from the target's grid vertices or by scaling the saved position for the
     * dimension pair.
     */
    suspend fun resolveTransitionState(
        mainActivity: MainActivity,
        savedState: PlacementRollbackVisualState,
        sourceWorld: World,
        targetWorld: World,
        buildingProvider: GameHost
    ): PlacementRollbackVisualState {
        val nether = Dimension.NETHER
        val end = Dimension.END
        val building = buildingProvider.building
        val sourceDim = sourceWorld.dimension
        val targetDim = targetWorld.dimension
        if (sourceDim == targetDim) return savedState

        val savedPlacement = SceneCamera()
        savedState.transform.applyTo(savedPlacement)
        // The saved placement's bounds are computed against the current building, and every new
        // state below is built from these bounds.
        val savedBounds = savedPlacement.computeBounds(building)

        // Stored states are keyed by the pair of the target world's seed and the target dimension.
        val mapping = mainActivity.rollbackStates[Pair(mainActivity.readSeed(targetWorld), targetDim)]
        if (mapping != null) {
            // A stored state with the same version and the same normalized screen name is returned
            // as it is. Otherwise only its position is taken and combined with the saved state.
            if (mapping.version == savedState.version &&
                ScreenUtils.normalizeScreenName(mapping.screenType) == ScreenUtils.normalizeScreenName(savedState.screenType)
            ) {
                return mapping
            }

            val mappedPlacement = SceneCamera()
            mapping.transform.applyTo(mappedPlacement)
            val bounds = mappedPlacement.computeBounds(building)
            // Bounds are divided by 32 to give grid units, so a minX of 320 becomes 10.
            return ScreenUtils.create(
                savedState,
                savedBounds,
                DimensionPlacementPoint(bounds.minX / 32f, bounds.minY / 32f, bounds.minZ / 32f)
            )
        }

        val newShiftVector: DimensionPlacementPoint
        // Grid vertices are consulted only when the target world has layers, and they are used
        // only if they hold exactly three values.
        val sd: FloatArray? = if (targetWorld.hasLayers()) {
            targetWorld.gridVertices()
        } else null
        if (sd != null && sd.size == 3) {
            newShiftVector = DimensionPlacementPoint(sd[0], sd[1], sd[2])
        } else {
            // This is the saved position in grid units; for example, a minX of 640 gives 20.
            val savedShiftX = savedBounds.minX / 32f
            val savedShiftZ = savedBounds.minZ / 32f
            // The End always targets x 100, z 0. Overworld to nether divides by 8, so x 80 becomes
            // 10. Nether to overworld multiplies by 8, so 10 becomes 80. Any other dimension pair
            // gives null.
            val guessPoint: Pair<Float, Float>? = when {
                sourceDim == targetDim -> Pair(savedShiftX, savedShiftZ)
                targetDim == end -> Pair(100f, 0f)
                sourceDim == Dimension.OVERWORLD && targetDim == nether -> Pair(savedShiftX / 8f, savedShiftZ / 8f)
                sourceDim == nether && targetDim == Dimension.OVERWORLD -> Pair(savedShiftX * 8f, savedShiftZ * 8f)
                else -> null
            }
            // With no rule for this dimension pair, the grid vertices are tried again whether or
            // not the world has layers. The last fallback is the origin, at the terrain height
            // found there.
            if (guessPoint == null) {
                val gv = targetWorld.gridVertices()
                newShiftVector = if (gv != null && gv.size == 3) {
                    DimensionPlacementPoint(gv[0], gv[1], gv[2])
                } else {
                    DimensionPlacementPoint(0f, targetWorld.heightAt(0f, 0f), 0f)
                }
            } else {
                val translatedPoint = guessPoint.first
                val translatedPoint2 = guessPoint.second
                // The y value is the target terrain height at the translated x and z.
                val adjustedElevation = targetWorld.heightAt(translatedPoint, translatedPoint2)
                // In the End the placement is kept at a height of at least 50
                val finalElevation = if (targetDim == end) max(50f, adjustedElevation) else adjustedElevation
                newShiftVector = DimensionPlacementPoint(
                    translatedPoint,
                    finalElevation,
                    translatedPoint2
                )
            }
        }

        return ScreenUtils.create(savedState, savedBounds, newShiftVector)
    }

    /**
     * Builds the screen for the given mode from savedState, which may be null. It then reattaches
     * a saved visual state when that state names the same screen, and finally presents the screen.
     * Any branch that needs the world or the building throws IllegalStateException from
     * checkNotNull when that value is null.
     */
    suspend fun showFinalScreen(
        mainActivity: MainActivity,
        mode: EditorMode,
        worldRef: Ref.ObjectRef<World?>,
        buildingRef: Ref.ObjectRef<Building?>,
        savedState: Bundle?
    ) {
        mainActivity.prepareForScreen()
        val world = worldRef.element
        val finalBuilding = buildingRef.element
        // The screen is chosen by the mode's position in EditorMode
        val nextScreen: EngineScreen? = when (mode.ordinal) {
            0 -> {
                // Selecting mode is on only when the intent extra equals 1; a missing extra reads
                // as 0.
                val isOn = mainActivity.intent.getIntExtra("selectingMode", 0) == 1
                val savedAreaPoints = savedState?.getFloatArray("sa_points")
                // Area points are stored flat as x, y pairs. A trailing unpaired value is skipped,
                // so five floats give two points. The path is rebuilt after each point is added.
                val areaCircuit = if (savedState != null && savedAreaPoints != null) {
                    val path = TileMeshLayer(
                        savedState.getBoolean("sa_ear_clipped", false),
                        savedState.getBoolean("sa_perimeter_only", false)
                    )
                    for (index in savedAreaPoints.indices step 2) {
                        if (index + 1 < savedAreaPoints.size) {
                            path.points.add(Pair(savedAreaPoints[index], savedAreaPoints[index + 1]))
                            path.rebuild()
                        }
                    }
                    path
                } else {
                    null
                }
                // The camera coordinates are null when there is no saved state, and 64 is passed
                // as the last argument.
                val theNewScrren = SelectionTool(
                    checkNotNull(world), isOn, areaCircuit,
                    savedState?.getFloat("cam_x"),
                    savedState?.getFloat("cam_y"),
                    savedState?.getFloat("cam_z"),
                    64
                )
                theNewScrren
            }

            1 -> {
                val placement = NativeRuntime.restorePlacementState(savedState)
                // Stored screen class names are mapped to the short keys used below. Any other
                // value, including null, passes through unchanged.
                val screenType = when (val storedType = savedState?.getString("screen_type")) {
                    "FinalReview3DScreen" -> "final_review_3d"
                    "PlacingBuilding2DScreen" -> "placing_2d"
                    "PlacingBuilding3DScreen" -> "placing_3d"
                    else -> storedType
                }
                // The placing2d preference, which defaults to false, is only consulted when the
                // stored type matches none of the keys.
                val placing2d = mainActivity.getSharedPreferences("dimensionPrefs", 0)
                    .getBoolean("placing2d", false)
                when (screenType) {
                    "final_review_3d" -> FinalReviewScreen(
                        checkNotNull(world),
                        checkNotNull(finalBuilding),
                        checkNotNull(placement)
                    )
                    "placing_3d" -> BuildingPlacer2(
                        checkNotNull(world),
                        checkNotNull(finalBuilding),
                        placement,
                        null
                    )
                    "placing_2d" -> PlacingScreen2D(
                        checkNotNull(world),
                        checkNotNull(finalBuilding),
                        placement
                    )
                    else -> if (placing2d) {
                        PlacingScreen2D(checkNotNull(world), checkNotNull(finalBuilding), placement)
                    } else {
                        BuildingPlacer2(checkNotNull(world), checkNotNull(finalBuilding), placement, null)
                    }
                }
            }

            // When no placement can be restored, a default SceneCamera is used.
            2 -> BuildingViewerScreen(
                checkNotNull(finalBuilding),
                NativeRuntime.restorePlacementState(savedState) ?: SceneCamera(),
                savedState?.getBundle("review_pip_guide")
            )

            3, 4 -> {
                // The editor's selection state is cached on the activity and read from the bundle
                // only when none is cached yet.
                val session = mainActivity.selectionState
                    ?: NativeRuntime.restoreEditorState(savedState).also { mainActivity.selectionState = it }
                // A selecting session goes straight to the session screen. Otherwise a pending
                // preview, if there is one, is shown before the editor.
                if (!session.selecting) {
                    val controller = mainActivity.editorController
                    var previewScreen: EngineScreen? = null
                    if (controller != null) {
                        val previewWorld = world!!
                        val preview = controller.session.state.optJSONObject("preview")
                        if (preview != null) {
                            // The pending preview is consumed once: it must be present whenever
                            // the session has a "preview" object, and it is cleared so a later call
                            // will not reuse it.
                            val pending = checkNotNull(controller.pendingPreview)
                            val item = pending.first
                            val previewBuilding = pending.second
                            controller.pendingPreview = null
                            val transform = preview.getJSONArray("transform")
                            val camera = preview.getJSONArray("camera")
                            val placement = SceneCamera()
                            // The transform is in grid units of 32, in the order the install takes
                            // it (actions.LambdaDispatcher kind 4): x, z, offset x, y, z, rotation.
                            placement.positionX = transform.getInt(0) * 32f
                            placement.positionZ = transform.getInt(1) * 32f
                            placement.offsetX = transform.getInt(2) * 32f
                            placement.offsetY = transform.getInt(3) * 32f
                            placement.offsetZ = transform.getInt(4) * 32f
                            placement.rotation = transform.getInt(5).toFloat()
                            // The seventh element is optional, and a missing value or 0 means no
                            // mirroring.
                            placement.mirror = transform.optInt(6, 0) != 0
                            // The camera array is read as doubles in the order x, y, z, yaw,
                            // pitch.
                            placement.cameraX = camera.getDouble(0).toFloat()
                            placement.cameraY = camera.getDouble(1).toFloat()
                            placement.cameraZ = camera.getDouble(2).toFloat()
                            placement.cameraYaw = camera.getDouble(3).toFloat()
                            placement.cameraPitch = camera.getDouble(4).toFloat()
                            previewScreen = BuildingPlacer2(
                                previewWorld,
                                previewBuilding,
                                placement,
                                androidx.room.f_2(controller, item, preview.getBoolean("move"), session)
                            )
                        }
                    }
                    // With no controller or no preview, the editor screen is shown instead.
                    previewScreen ?: IsometricEditorPresenter(checkNotNull(world), session)
                } else {
                    ScreenUtils.createSessionScreen(world!!, session)
                }
            }

            else -> null
        }

        // A saved visual state is attached only when the new screen is a TileModelSource and the
        // state's mapped name equals the screen's name. The mapping is the same table used for
        // mode 1. In every other case the state is dropped.
        val restoredState = NativeRuntime.restorePlacementVisualState(savedState)
        if (nextScreen is TileModelSource && restoredState != null) {
            val screenKey = when (val storedName = restoredState.screenType) {
                "FinalReview3DScreen" -> "final_review_3d"
                "PlacingBuilding2DScreen" -> "placing_2d"
                "PlacingBuilding3DScreen" -> "placing_3d"
                else -> storedName
            }
            if (screenKey == nextScreen.name) {
                nextScreen.attach(restoredState)
            }
        }
        // Only a mode ordinal above 4 leaves nextScreen null, because every branch for 0 to 4
        // yields a screen.
        if (nextScreen == null) {
            throw Exception("Can't create screen for $mode")
        }
        // The renderer receives the screen first. After that the overlay is hidden, and the
        // presented flag, custom key, posted UI task, milestone and install event each record the
        // presentation.
        mainActivity.getSurfaceView().getRenderer().setScreen(nextScreen, mainActivity)
        mainActivity.loadingOverlay.visibility = View.GONE
        mainActivity.rendererPresented = true
        app.archive.ToastHelper.setCustomKey("renderer_presented", true.toString())
        mainActivity.window.decorView.post(UiRunnable(mainActivity, 13))
        mainActivity.markMilestone("renderer_presented")
        mainActivity.logInstallEvent("install_flow_renderer_presented", mainActivity.installFlowId)
    }

    suspend fun startVastJobs(
        scope: CoroutineScope,
        action: bv.a_2,
        context: Context,
        renderer: s_2,
        payload: String
    ): Job {
        // The first job is stored in VastActivity.l, replacing any job held there before. Both
        // jobs run in the same scope, and only the second is returned.
        VastActivity.l = scope.launch(block = at.a_2(action, null, 23) as suspend CoroutineScope.() -> Unit)
        return scope.launch(block = SuspendTask(context, renderer, payload, null, 7) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Reads one tracking element. Its event attribute is mapped to the matching c0_2 constant, and
     * any unknown name gives null. Its offset attribute is passed through i1_2.q only when
     * present. Its non-blank text, trimmed, goes into urlText.
     */
    suspend fun readTrackingEvent(
        scope: CoroutineScope,
        parser: XmlPullParser,
        event: Ref.ObjectRef<c0_2?>,
        offset: Ref.ObjectRef<Any?>,
        urlText: Ref.ObjectRef<String?>
    ) {
        // This throws CancellationException if the scope is already cancelled, before the parser
        // is touched.
        scope.ensureActive()
        if (i1_2.i(parser)) {
            parser.nextTag()
        }
        // At the end of the document nothing is read, and all three Refs keep their earlier
        // values.
        if (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
            } else {
                // d is the depth of the tracking element, and the loop runs while the parser stays
                // at that depth or deeper.
                val d = parser.depth
                while (parser.depth >= d) {
                    // An offset of 0 means the element itself (its start tag, text or end tag); an
                    // offset of 1 means a direct child, which is handed to i1_2.l.
                    when (parser.depth - d) {
                        0 -> {
                            if (parser.eventType == XmlPullParser.START_TAG) {
                                val eventName = i1_2.f(parser, "event")
                                event.element = when (eventName) {
                                    "start" -> c0_2.Start
                                    "progress" -> c0_2.Progress
                                    "firstQuartile" -> c0_2.FirstQuartile
                                    "midpoint" -> c0_2.Midpoint
                                    "thirdQuartile" -> c0_2.ThirdQuartile
                                    "complete" -> c0_2.Complete
                                    "creativeView" -> c0_2.CreativeView
                                    "resume" -> c0_2.Resume
                                    "pause" -> c0_2.Pause
                                    "rewind" -> c0_2.Rewind
                                    "skip" -> c0_2.Skip
                                    "closeLinear" -> c0_2.CloseLinear
                                    "mute" -> c0_2.Mute
                                    "unmute" -> c0_2.UnMute
                                    else -> null
                                }
                                val offsetText = i1_2.f(parser, "offset")
                                offset.element = if (offsetText != null) i1_2.q(offsetText) else null
                            } else {
                                val text = parser.text
                                // Blank text, such as whitespace between tags, is ignored, so only
                                // a non-blank value overwrites urlText.
                                if (parser.eventType == XmlPullParser.TEXT && text != null && !text.isBlank()) {
                                    urlText.element = parser.text.trim()
                                } else if (parser.eventType == XmlPullParser.END_TAG) {
                                    // Returning here leaves the parser positioned on the element's
                                    // own end tag.
                                    return
                                }
                            }
                        }
                        1 -> {
                            i1_2.l(parser)
                        }
                    }

                    // The parser advances on every pass, so the depth check ends the loop once it
                    // moves past the element.
                    parser.next()
                }
            }
        }
    }
}
