/*
 * Routes a click to one of three handlers chosen by action, each casting the constructor values to
 * the types it needs. Action 0 opens the placement settings dialog for the building being placed.
 * Action 1 forwards all values and the clicked view to lr0.a. Any other action checks a typed
 * building name and starts a lookup whose success and failure listeners take over. A value of the
 * wrong type for the chosen action throws ClassCastException when clicked.
 */
package com.talderex.isometricviewer.engine

import account.AuthSession
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import app.buildings.FailureHandler2
import app.buildings.OnlineBuildingsFragment
import app.worlds.ContextualOnboarding
import com.talderex.buildingsformcpe.R
import ui.checkemail.SuccessDispatcher
import yads.dz3
import yads.lr0
import yads.sz1
import yads.xq0
import yads.yt_2

class SceneButtonClickListener(
    val first: Any,
    val second: Any,
    val view: View,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (action) {
            0 -> {
                val activity = first as MainActivity
                val editorState = second as BuildingPlacer2
                val builtinCamera = view as ImageButton
                val isometricCamera = third as ImageButton
                val cycleCamera = fourth as ImageButton
                val camera3dFront = fifth as ImageButton
                // The onboarding step and the analytics event are recorded before the null check,
                // so they happen even when there is no placement to edit.
                ContextualOnboarding.completeStep(
                    activity,
                    "placement_settings_button_v1",
                    "building_placement_v1",
                    "control_used",
                )
                val sceneHost = editorState.sceneHost
                // Without a scene host the controller is null, which skips the analytics event and
                // makes materialCatalog false.
                val controller = sceneHost?.d as EditorController?
                controller?.analytics?.logEvent("settings_open")
                val state = editorState.placement
                val selection = editorState.world
                if (state == null) {
                    return
                }
                // The placement state is refreshed from the editor's origin, offset and rotation
                // before computeBounds is called on it and before the dialog's callbacks receive
                // it.
                state.positionX = editorState.originX
                state.positionY = editorState.originY
                state.positionZ = editorState.originZ
                state.offsetX = editorState.offsetX
                state.offsetY = editorState.offsetY
                state.offsetZ = editorState.offsetZ
                state.rotation = editorState.rotation
                val range = GlUtil.fitToWorld(selection.bounds(), state.computeBounds(editorState.building))
                // Each camera axis is divided by 32, with Y first lowered by 50, so a cameraY of
                // 114 gives (114 - 50) / 32 = 2.0.
                val pointerPos = PointerPosition(
                    state.cameraX / 32.0f,
                    (state.cameraY - 50.0f) / 32.0f,
                    state.cameraZ / 32.0f,
                )
                // An ActivityAction is built only when there is no scene host; otherwise null is
                // passed.
                val activityAction = if (sceneHost == null) ActivityAction(activity, 7) else null
                val placementPositionTarget = PlacementPositionTarget(
                    selection,
                    range,
                    ActionDispatchLambda(activity, state, editorState, pointerPos, 2),
                )
                val materialCatalog = controller?.session?.isBuildingSession() == true
                PlacementSettingsUi.showPlacementSettingsDialog(
                    activity,
                    null,
                    activityAction,
                    placementPositionTarget,
                    "toolbar",
                    null,
                    null,
                    materialCatalog,
                    null,
                    ActionDispatcher(editorState, activity, builtinCamera, isometricCamera, cycleCamera, camera3dFront, 0),
                )
            }
            1 -> {
                val lr = first as lr0
                val actionData = second as yt_2
                val actionRegistry = third as xq0
                val targetManager = fourth as sz1
                val praxis = fifth as dz3
                lr0.a(lr, actionData, view, actionRegistry, targetManager, praxis, clickedView)
            }
            else -> {
                val fileUploadResponseHandler = first as EditText
                val buildingsListFragment = second as OnlineBuildingsFragment
                val convertCoordinatesCube = view as Button
                val sceneTransition = third as AuthSession
                val appContext = fourth as Context
                val alertDialog = fifth as androidx.appcompat.app.AlertDialog
                val textResult = fileUploadResponseHandler.text.toString()
                // Keep only characters that may appear in a database key, without control characters.
                val builder = StringBuilder()
                // For example " a/b.c#1 " keeps " abc1 ", which trims to "abc1"; spaces pass the
                // filter and are trimmed only at the ends.
                for (element in textResult) {
                    if (!"\\/$.#[]".contains(element) && element >= ' ' && element != 127.toChar()) {
                        builder.append(element)
                    }
                }
                val cleaned = builder.toString().trim()
                val trimmedText = cleaned.trim()
                // Length is checked after trimming. Fewer than 3 characters shows too_short, more
                // than 70 shows the maximum-length error, and in both cases no lookup starts.
                if (trimmedText.length == 0 || trimmedText.length < 3) {
                    fileUploadResponseHandler.error = buildingsListFragment.getString(R.string.too_short)
                } else if (trimmedText.length > 70) {
                    fileUploadResponseHandler.error = buildingsListFragment.getString(R.string.building_name_50_symbols_max)
                } else {
                    // The button stays disabled and the progress bar visible while the lookup is
                    // outstanding. Both listeners receive the button and the fragment.
                    convertCoordinatesCube.isEnabled = false
                    buildingsListFragment.mainProgressBar.visibility = View.VISIBLE
                    val firebaseFirestore = bn.h_2.b().c()
                    val document = firebaseFirestore.R("users").R(trimmedText).w()
                    val lookupHandler = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2(
                        buildingsListFragment,
                        sceneTransition,
                        convertCoordinatesCube,
                        fileUploadResponseHandler,
                        firebaseFirestore,
                        trimmedText,
                        appContext,
                        alertDialog,
                        4,
                    )
                    // On success, SuccessDispatcher with code 23 passes the result to
                    // lookupHandler; on failure, FailureHandler2 is called with kind 0.
                    document.addOnSuccessListener(SuccessDispatcher(lookupHandler, 23))
                        .addOnFailureListener(FailureHandler2(buildingsListFragment, sceneTransition, convertCoordinatesCube, appContext, 0))
                }
            }
        }
    }
}
