/*
 * Builds the editing controls that sit over the scene and keeps them in step with the editor.
 * Construction moves the selection and placement-settings buttons out of the bottom bar into a new
 * action strip beside the editor's own buttons. It also adds a block hotbar, a held-block preview,
 * an undo/redo row, a save button, a selection-size label and an operation hint panel to the root
 * layout. updateControls reads the editor's state and session and sets visibility, enabled and
 * selected state, foregrounds and labels on those views; it runs once at the end of construction.
 * showOperationMenu opens a popup whose items updateMenuItems dims by action availability. detach
 * reverses the construction.
 */
package com.talderex.isometricviewer.engine

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.media.CallbackDispatcher
import androidx.lifecycle.lifecycleScope
import app.ui.ViewClickDispatcher
import ui.checkemail.ClickRouter
import com.velvovik.internal.integration.EditorBlockHotbar
import com.talderex.buildingsformcpe.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import app.buildings.BuildingCatalogUtils
import androidx.core.graphics.ColorUtils
import kotlin.math.min
import app.worlds.CommonUtils
import android.widget.Button
import android.widget.PopupMenu
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import app.buildings.AppTelemetry
import app.buildings.applyScreenStyle

/**
 * Property initializers run in declaration order before the init block, so the saved layout
 * params, foreground, selected flag and index of the two borrowed buttons are read while those
 * buttons are still untouched in the bottom bar.
 */
class SceneEditorOverlay(
    val activity: MainActivity,
    val editor: EditorController,
    val sceneView: () -> Any?,
    val callbacks: () -> Any?
) {

    /**
     * Scale factor used by dp; dp truncates, so with density 2.625, dp(5) gives 13.125, stored as
     * 13.
     */
    val density = activity.getResources().getDisplayMetrics().density
    val bottomBar = activity.findViewById<LinearLayout>(R.id.mainBottomActions)
    val rootLayout = activity.findViewById<RelativeLayout>(R.id.root_layout)
    val actionRow = SceneActionRow(activity)
    /**
     * A wrapper around actionRow that takes this id and is inserted into the bottom bar; actionRow
     * fills it completely (-1 is MATCH_PARENT for both sides).
     */
    val actionStrip = FrameLayout(activity).also {
        it.setId(R.id.editorOperationsStrip)
        it.addView(actionRow, ViewGroup.LayoutParams(-1, -1))
    }
    val selectionButton = activity.findViewById<Button>(R.id.editorSelectionBtn)
    val placementSettingsButton = activity.findViewById<View>(R.id.placementSettingsBtn)
    /**
     * These five values are the original state that detach puts back; they are captured before
     * init changes the buttons.
     */
    val selectionLayoutParams = selectionButton.getLayoutParams()
    val selectionForeground = selectionButton.getForeground()
    val selectionSelected = selectionButton.isSelected()
    val placementLayoutParams = placementSettingsButton.getLayoutParams()
    /**
     * Read while the selection button is still in the bar, so detach must re-add the selection
     * button at index 0 before using this index.
     */
    val placementIndex = bottomBar.indexOfChild(placementSettingsButton)
    val historyRow = LinearLayout(activity)
    val blockHotbar = EditorBlockHotbar(
        activity,
        activity.lifecycleScope,
        EditorActionHandler2(this, 0),
        SceneEditorCallback(this, 13),
        SceneEditorCallback(this, 0)
    ).also { it.setId(R.id.editorBlockHotbar) }
    /**
     * Hidden from accessibility services (2 is IMPORTANT_FOR_ACCESSIBILITY_NO).
     */
    val heldBlockView = HeldBlockView(activity, activity.lifecycleScope).also {
        it.setId(R.id.editorHeldBlock)
        it.setImportantForAccessibility(2)
    }
    /**
     * Registered on the root layout in init and removed in detach; it resizes the hotbar when the
     * root's width changes.
     */
    val layoutChangeListener = AdState(this, 1)
    val operationsButton = createButton(
        R.string.editor_operations,
        2131231327,
        SceneEditorCallback(this, 1)
    ).also {
        it.setId(R.id.editorOperationsMenu)
        it.setTag("operations")
    }
    val blocksButton = createButton(
        R.string.blocks_title,
        2131231325,
        SceneEditorCallback(this, 2)
    ).also {
        it.setId(R.id.editorBlocksMenu)
        it.setTag("blocks")
    }
    /**
     * The blocks button's own foreground, kept so updateControls can restore it when the button
     * leaves chunks mode.
     */
    val blocksForeground = blocksButton.getForeground()
    /**
     * Both lazies are built on first use in updateControls, which casts their values to Drawable,
     * and are then reused so the identity checks there can skip redundant setForeground calls.
     */
    val unselectedForegroundLazy = lazy(SceneEditorCallback(this, 3))
    val selectedForegroundLazy = lazy(SceneEditorCallback(this, 4))
    val buildingsButton = createButton(
        R.string.editor_buildings,
        R.drawable.ic_editor_buildings,
        SceneEditorCallback(this, 5)
    ).also {
        it.setId(R.id.editorBuildingsMenu)
        it.setTag("buildings")
    }
    val undoButton = createButton(
        R.string.editor_undo,
        2131231337,
        SceneEditorCallback(this, 6)
    ).also { it.setTag("undo") }
    val redoButton = createButton(
        R.string.editor_redo,
        2131231333,
        SceneEditorCallback(this, 7)
    ).also { it.setTag("redo") }
    val saveButton = createButton(
        R.string.editor_save,
        2131231334,
        SceneEditorCallback(this, 8)
    ).also {
        it.setTag("save")
        it.setId(R.id.editorSaveAnchor)
    }
    /**
     * Only placed in the action row for building sessions; other sessions show the buildings
     * button in that slot.
     */
    val installButton = createButton(
        R.string.scene_install,
        R.drawable.ic_done,
        SceneEditorCallback(this, 9)
    ).also {
        it.setId(R.id.editorInstallBtn)
        it.setTag("install")
        AppTelemetry.applyScreenStyle(it, "viewer")
    }
    /**
     * Centred (gravity 17) white label that shows the selection's size; the second setPadding call
     * overrides the first.
     */
    val selectionSizeText = TextView(activity).also {
        it.setId(R.id.editorSelectionSize)
        it.setGravity(17)
        it.setTextSize(13.0f)
        it.setTextColor(-1)
        it.setShadowLayer(density * 2.0f, 0.0f, density, -16777216)
        it.setPadding(dp(8), 0, dp(8), 0)
        it.setPadding(dp(8), dp(4), dp(8), dp(4))
        it.setBackgroundColor(-1728053248)
        it.setMaxLines(3)
    }
    /**
     * Enabled by updateControls only when the region is ready and no operation is pending.
     */
    val applyRegionButton = createButton(
        R.string.editor_apply_region,
        0,
        SceneEditorCallback(this, 10)
    ).also { it.setId(R.id.editorApplyPendingSelection) }
    val operationHintText = TextView(activity).also {
        it.setTextColor(-1)
        it.setTextSize(13.0f)
        it.setGravity(17)
        it.setPadding(dp(6), dp(3), dp(6), dp(3))
    }
    /**
     * Vertical (orientation 1) panel with the hint text above a Cancel/Apply row. Being clickable,
     * it consumes taps so they do not reach the scene below. It starts GONE and updateControls
     * shows it.
     */
    val operationHintPanel = LinearLayout(activity).also {
        it.setOrientation(1)
        it.setGravity(17)
        it.setClickable(true)
        it.setBackgroundColor(-1342177280)
        it.addView(operationHintText)
        val buttonRow = LinearLayout(activity)
        buttonRow.setGravity(17)
        val cancelButton = createButton(android.R.string.cancel, 0, SceneEditorCallback(this, 11))
        buttonRow.addView(cancelButton, LinearLayout.LayoutParams(dp(100), dp(42)))
        buttonRow.addView(applyRegionButton, LinearLayout.LayoutParams(dp(100), dp(42)))
        it.addView(buttonRow)
        it.setVisibility(8)
    }
    /**
     * The popup currently open from showOperationMenu; updateMenuItems does nothing while this is
     * null, and detach dismisses it.
     */
    var activeMenu: PopupMenu? = null
    /**
     * The last ready flag passed to updateControls; that method returns before it reaches this
     * assignment while the editor is block editing.
     */
    var regionReady = false

    init {
        // A view can have only one parent, so the two borrowed buttons must leave bottomBar before
        // actionRow can add them.
        bottomBar.removeView(selectionButton)
        bottomBar.removeView(placementSettingsButton)
        selectionButton.setTag("selection_2d")
        // The up-triangle marks the buttons that open a menu; updateControls drops it while a
        // selection exists and the button reads as cancel.
        selectionButton.setText(activity.getString(R.string.editor_selection) + " \u25b4")
        selectionButton.setContentDescription(selectionButton.getText())
        selectionButton.setOnClickListener(ViewClickDispatcher(this, 12))
        selectionButton.setMinWidth(0)
        selectionButton.setMinimumWidth(0)
        selectionButton.setMinHeight(dp(48))
        selectionButton.setMinimumHeight(0)
        selectionButton.setPadding(dp(3), dp(3), dp(3), dp(3))
        selectionButton.setMaxLines(1)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(selectionButton, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP)
        var selectionParams = LinearLayout.LayoutParams(dp(80), dp(60))
        selectionParams.setMarginEnd(dp(2))
        selectionButton.setLayoutParams(selectionParams)
        var placementParams = LinearLayout.LayoutParams(dp(80), dp(60))
        placementParams.setMarginEnd(dp(2))
        placementSettingsButton.setLayoutParams(placementParams)
        operationsButton.append(" \u25b4")
        buildingsButton.append(" \u25b4")
        blocksButton.append(" \u25b4")
        // Building sessions swap the buildings button for the install button, and the two lists
        // also differ in where the placement-settings button goes.
        val primaryButtons = if (editor.session.isBuildingSession()) {
            listOf(selectionButton, operationsButton, blocksButton, placementSettingsButton, installButton)
        } else {
            listOf(selectionButton, operationsButton, blocksButton, buildingsButton, placementSettingsButton)
        }
        for (view in primaryButtons) {
            actionRow.addView(view)
        }
        // Zero width with weight 1 makes the strip take the bar's remaining width; index 0 puts it
        // before the bar's other children.
        bottomBar.addView(actionStrip, 0, LinearLayout.LayoutParams(0, dp(60), 1.0f))
        // Inserted just after the scene view, so it draws above the scene and below the views
        // added later. If the scene view is absent, indexOfChild gives -1 and the insert index
        // becomes 0. The rules align it to the parent's end and bottom, and the negative bottom
        // margin pushes part of it past the bottom edge.
        rootLayout.addView(heldBlockView, rootLayout.indexOfChild(activity.getSceneView()) + 1, RelativeLayout.LayoutParams(dp(244), dp(244)).apply {
            addRule(21)
            addRule(12)
            setMarginEnd(dp(48))
            bottomMargin = -dp(108)
        })
        // Placed above the bottom actions bar (rule 2 with that id) and centred horizontally (14);
        // updateHotbarWidth later replaces its width.
        rootLayout.addView(blockHotbar, RelativeLayout.LayoutParams(dp(342), dp(38)).apply {
            addRule(2, R.id.mainBottomActions)
            addRule(14)
            bottomMargin = dp(4)
        })
        // Both start GONE; updateControls decides whether they appear.
        blockHotbar.setVisibility(8)
        heldBlockView.setVisibility(8)
        rootLayout.addOnLayoutChangeListener(layoutChangeListener)
        historyRow.addView(undoButton)
        historyRow.addView(redoButton)
        // Wrap-content row pinned to the top-start corner of the root.
        rootLayout.addView(historyRow, RelativeLayout.LayoutParams(-2, -2).apply {
            addRule(20)
            addRule(10)
            topMargin = dp(8)
            setMarginStart(dp(24))
        })
        rootLayout.addView(saveButton, RelativeLayout.LayoutParams(dp(96), dp(48)).apply {
            addRule(10)
            addRule(14)
            topMargin = dp(8)
        })
        // Rule 3 places the label below the view with id editorSaveAnchor, which is why the save
        // button gets that id when it is created.
        rootLayout.addView(selectionSizeText, RelativeLayout.LayoutParams(dp(280), -2).apply {
            addRule(3, R.id.editorSaveAnchor)
            addRule(14)
            topMargin = dp(4)
        })
        rootLayout.addView(operationHintPanel, RelativeLayout.LayoutParams(-2, -2).apply {
            addRule(2, R.id.mainBottomActions)
            addRule(14)
            bottomMargin = dp(4)
        })
        // Brings every control into line with the editor's current state before the first frame,
        // with the region marked not ready.
        updateControls(false)
        (rootLayout as ViewerTouchLayout).setOnMultiplePointers(SceneEditorCallback(this, 12))
        (rootLayout as ViewerTouchLayout).setUnavailableClick(EditorActionHandler2(this, 5))
    }

    /** Removes the editor controls and puts the original bottom bar views back in place. */
    fun detach() {
        (rootLayout as ViewerTouchLayout).setOnMultiplePointers(null)
        (rootLayout as ViewerTouchLayout).setUnavailableClick(null)
        // Dismissed first so no popup stays anchored to a button that is about to be removed.
        activeMenu?.dismiss()
        activeMenu = null
        // Undoes the foreground and selected changes that updateControls made while the editor was
        // shown.
        selectionButton.setForeground(selectionForeground)
        selectionButton.setSelected(selectionSelected)
        // Both buttons must leave actionRow before they can go back into bottomBar; removing
        // actionStrip then takes the remaining strip buttons with it.
        actionRow.removeView(selectionButton)
        actionRow.removeView(placementSettingsButton)
        bottomBar.removeView(actionStrip)
        // The selection button is restored before the placement button, because placementIndex was
        // recorded while the selection button still sat at index 0.
        bottomBar.addView(selectionButton, 0, selectionLayoutParams)
        bottomBar.addView(placementSettingsButton, placementIndex, placementLayoutParams)
        rootLayout.removeView(historyRow)
        rootLayout.removeView(saveButton)
        rootLayout.removeView(selectionSizeText)
        rootLayout.removeOnLayoutChangeListener(layoutChangeListener)
        // Stops any running preview animation before the view leaves the layout.
        heldBlockView.animate().cancel()
        rootLayout.removeView(heldBlockView)
        rootLayout.removeView(blockHotbar)
        rootLayout.removeView(operationHintPanel)
    }

    /**
     * Refreshes all overlay controls from the editor's state; ready says whether the pending
     * operation's region can be applied.
     */
    fun updateControls(ready: Boolean) {
        if (editor.isBlockEditing) {
            return
        }
        regionReady = ready
        val pending = editor.pendingSelection
        // A pending selection counts only when its dimension is the very same object (===) as the
        // world's current one; otherwise no hint is shown.
        val pendingMode = pending?.let { sel ->
            if (sel.dimension === editor.world.dimension) sel else null
        }
        // Unknown action names give null, which hides the hint panel just as having no pending
        // selection does.
        val hintRes = pendingMode?.let { mode ->
            when (mode.action) {
                "clear" -> R.string.editor_clear
                "replace" -> R.string.blocks_replace
                "fill" -> R.string.blocks_fill
                "copy" -> R.string.editor_copy
                "move" -> R.string.editor_move
                "regenerate" -> R.string.editor_regenerate
                "export" -> R.string.editor_export_short
                else -> null
            }
        }
        // While an operation is pending, the panel stays hidden even though its text is still
        // updated below.
        operationHintPanel.setVisibility(if (hintRes != null && !editor.operationPending) View.VISIBLE else View.GONE)
        if (hintRes != null) {
            operationHintText.setText(activity.getString(
                if (ready) R.string.editor_operation_region_ready else R.string.editor_choose_operation_region,
                activity.getString(hintRes)
            ))
        }
        applyRegionButton.setEnabled(ready && !editor.operationPending)

        val state = editor.state
        val corner = state.corner
        val hasSelection = corner != null
        val hasBlock = editor.selectedBlock != null
        // Chunks mode means the editor is ready for edits and no corner selection exists. In that
        // mode the blocks button is the highlighted one; otherwise the selection button is.
        val chunksMode = editor.isReadyForEdits() && !hasSelection

        selectionButton.setSelected(!chunksMode)
        blocksButton.setSelected(chunksMode)

        val selectionFg = if (chunksMode) selectionForeground else unselectedForegroundLazy.value as Drawable
        val blocksFg = if (chunksMode) selectedForegroundLazy.value as Drawable else blocksForeground

        // Comparing by identity avoids resetting a foreground that is already in place on every
        // refresh.
        if (selectionButton.getForeground() !== selectionFg) {
            selectionButton.setForeground(selectionFg)
        }
        if (blocksButton.getForeground() !== blocksFg) {
            blocksButton.setForeground(blocksFg)
        }

        blockHotbar.setVisibility(if (editor.isReadyForEdits() && !hasSelection) View.VISIBLE else View.GONE)
        // Reads the hotbar visibility set on the line above (0 is VISIBLE), so these two lines
        // must keep this order; the preview also hides whenever a cuboid size is set.
        heldBlockView.setVisibility(if (editor.cuboidSize == null && blockHotbar.getVisibility() == 0) View.VISIBLE else View.GONE)
        // Any preview animation is stopped when there is no block to show or a selection takes
        // over.
        if (!hasBlock || hasSelection) {
            heldBlockView.animate().cancel()
        }
        heldBlockView.bindTile(editor.selectedBlock)
        blockHotbar.b(
            editor.selectedSlot,
            !editor.operationPending,
            editor.hotbarSlots,
            editor.cuboidSize != null
        )
        // Re-sized here as well as on layout changes, because the slot count depends on
        // cuboidSize, which can change between layouts.
        updateHotbarWidth(rootLayout.getWidth())
        selectionSizeText.setVisibility(if (hasSelection) View.VISIBLE else View.GONE)
        // Chunk selections are shown in 16-block columns. For example, lengthX 48 and lengthZ 32
        // give 3 by 2 columns, and a count of 32 * 3 / 16 = 6.
        if (corner?.chunkColumns == true) {
            selectionSizeText.setText(activity.getString(
                R.string.editor_chunks_size,
                (corner.lengthX / 16L).toInt(),
                (corner.lengthZ / 16L).toInt(),
                (corner.lengthZ * (corner.lengthX / 16L) / 16L).toInt()
            ))
        } else if (corner != null) {
            // Height counts both end layers: minY -64 and maxY 63 give 128. The second line of the
            // label changes while a corner is being adjusted.
            selectionSizeText.setText(activity.getString(
                R.string.selection_dimensions, corner.lengthX, corner.maxY.toLong() - corner.minY + 1L, corner.lengthZ
            ) + "\n" + activity.getString(
                if (corner.editing) R.string.selection_corner_adjust else R.string.selection_corners_drag
            ))
        }
        selectionButton.setText(activity.getString(
            if (hasSelection) R.string.scene_cancel else R.string.editor_selection
        ) + if (hasSelection) "" else " \u25b4")
        selectionButton.setContentDescription(selectionButton.getText())
        selectionButton.setEnabled(!editor.operationPending)
        operationsButton.setEnabled(!editor.operationPending)
        blocksButton.setEnabled(!editor.operationPending)
        buildingsButton.setEnabled(!editor.operationPending && NativeRuntime.nativeBuilder != null)
        updateMenuItems()

        val session = editor.session
        // History buttons are off while a selection is active, an operation is pending or the
        // session is blocked; undo also needs the cursor to be past the first entry.
        undoButton.setEnabled(session.cursor() > 0 && !session.isBlocked() && !editor.operationPending && !hasSelection)
        redoButton.setEnabled(session.canRedo() && !editor.operationPending && !hasSelection)
        saveButton.setEnabled(!editor.operationPending && !session.isBlocked())
        // Install stays disabled once the session state holds an installVolume entry.
        installButton.setEnabled(!editor.operationPending && !session.isBlocked() && !session.state.has("installVolume"))

        // Only the three top-bar buttons are dimmed to 0.45 when disabled; the strip buttons keep
        // their alpha.
        for (btn in listOf(undoButton, redoButton, saveButton)) {
            btn.setAlpha(if (btn.isEnabled()) 1.0f else 0.45f)
        }
    }

    /** Sizes the hotbar to a fraction of the root width, one slot per entry. */
    fun updateHotbarWidth(width: Int) {
        // The base is the smaller of 342dp and 54% of the root width, split into 9 slots. For
        // example, with density 2 and width 1080: min(684, 583) / 9 = 64 per slot, so 9 slots give
        // 576, or 640 when a cuboid size adds a tenth slot.
        val slotWidth = min(dp(342), (width.toFloat() * 0.54f).toInt()) / 9
        val count = (if (editor.cuboidSize == null) 1 else 2) + 8
        val targetWidth = slotWidth * count
        // A zero width, as before the first layout, gives 0 and is skipped; an unchanged width
        // avoids a needless relayout.
        if (targetWidth > 0 && blockHotbar.getLayoutParams().width != targetWidth) {
            blockHotbar.setLayoutParams(blockHotbar.getLayoutParams().apply { this.width = targetWidth })
        }
    }

    /**
     * Each Triple holds an item id, a title resource and an icon resource, where 0 means no icon;
     * the chosen item goes to onSelected through the click dispatcher.
     */
    fun showOperationMenu(anchor: View, items: List<Triple<Int, Int, Int>>, onSelected: (Any?) -> Any?) {
        // Only one operations popup is open at a time.
        activeMenu?.dismiss()
        val menu: PopupMenu
        // Uses a plain PopupMenu with gravity 0 when no theme preferences are loaded; otherwise
        // the catalog utility builds the popup.
        if (app.buildings.ThemeController.themePreferences == null) {
            menu = PopupMenu(activity, anchor, 0)
        } else {
            menu = BuildingCatalogUtils.createPopupMenu(activity, anchor)
        }
        for (item in items) {
            val menuItem = menu.menu.add(
                0, item.first, 0, item.second
            )
            val iconRes = item.third
            if (iconRes != 0) {
                menuItem.setIcon(iconRes)
            }
        }
        menu.setForceShowIcon(true)
        menu.setOnMenuItemClickListener(CallbackDispatcher(13, this, onSelected))
        menu.setOnDismissListener(CallbackDispatcher(14, this, menu))
        // Must be stored before updateMenuItems runs, because that method returns early when
        // activeMenu is null; the popup is then styled before show displays it.
        activeMenu = menu
        updateMenuItems()
        menu.show()
    }

    /** Refreshes titles, checked state and tint of the open operations menu. */
    fun updateMenuItems() {
        // The operations button's current text colour is the reference colour for every item title
        // and tint.
        val anchor = operationsButton
        val menu = activeMenu
        val builder = menu?.menu ?: return
        builder.findItem(R.id.editorChunksAction)?.let {
            it.setCheckable(true)
            // The chunks item works as a check box that mirrors editor.isRecoveryRequired.
            it.setChecked(editor.isRecoveryRequired)
        }
        builder.findItem(R.id.editorUnselectBtn)?.let {
            // With no selected points but a hidden selection kept, the item offers to select again
            // instead of to unselect.
            val isHidden = editor.state.points.isEmpty() && editor.state.hiddenSelection != null
            val label = activity.getString(if (isHidden) R.string.editor_select_again else R.string.editor_unselect)
            if (it.getTitle() != label) {
                it.setTitle(label)
                it.setIcon(if (isHidden) R.drawable.ic_editor_select_again else R.drawable.ic_editor_unselect)
            }
        }
        for (i in 0..<builder.size()) {
            val item = builder.getItem(i)
            // A null result from checkActionAvailability means the action is available.
            val available = editor.checkActionAvailability(actionName(item.getItemId())) == null
            // Items are always left enabled, so unavailable actions can still be tapped; they are
            // only shown dimmed.
            item.setEnabled(true)
            val colored = SpannableString(item.getTitle().toString())
            // Unavailable titles use the reference colour at alpha 115 out of 255; flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE across the whole title.
            colored.setSpan(ForegroundColorSpan(
                if (available) anchor.getCurrentTextColor()
                else ColorUtils.setAlphaComponent(anchor.getCurrentTextColor(), 115)
            ), 0, colored.length, 33)
            item.setTitle(colored)
            val icon = item.getIcon()
            if (icon != null) {
                val targetAlpha = if (available) 255 else 115
                var drawable = icon
                val constantState = icon.getConstantState()
                // When the alpha has to change, a fresh copy is made from the constant state, and
                // mutate then keeps the tint and alpha from spreading to other drawables that
                // share that state.
                if (icon.getAlpha() != targetAlpha && constantState != null) {
                    drawable = constantState.newDrawable(activity.getResources()) ?: icon
                }
                val mutated = drawable.mutate()
                // These three items keep their icons' own colours; all others are tinted to the
                // reference text colour.
                if (item.getItemId() !in listOf(
                        R.id.editorSelection2DAction,
                        R.id.editorSelectAllAction,
                        R.id.editorUnselectBtn
                    )
                ) {
                    mutated.setTint(anchor.getCurrentTextColor())
                }
                mutated.setAlpha(targetAlpha)
                // setIcon is called only when a new drawable object was produced.
                if (mutated !== icon) {
                    item.setIcon(mutated)
                }
            }
        }
    }

    /**
     * Makes a strip-sized button (80 by 60 dp) with an optional icon above the text; an icon of 0
     * means text only. Clicks go through ClickRouter to onClick.
     */
    fun createButton(text: Int, icon: Int, onClick: () -> Any): SceneEditorButton {
        val button = SceneEditorButton(activity)
        button.setText(activity.getString(text))
        button.setContentDescription(button.getText())
        button.setTextSize(10.0f)
        button.setAllCaps(false)
        button.setPadding(dp(4), dp(3), dp(4), dp(3))
        button.setMinimumWidth(0)
        button.setMinWidth(0)
        button.setMinHeight(dp(48))
        // setCompoundDrawablesWithIntrinsicBounds puts the icon in the top slot.
        if (icon != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        }
        button.setOnClickListener(ClickRouter(2, this, onClick))
        val params = LinearLayout.LayoutParams(dp(80), dp(60))
        params.setMarginEnd(dp(2))
        button.setLayoutParams(params)
        AppTelemetry.applyScreenStyle(button, "viewer")
        button.setMaxLines(1)
        button.setPadding(dp(3), dp(3), dp(3), dp(3))
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP)
        // Tinting the icons with the text colour state list makes them dim along with the text
        // when the button is disabled; mutate keeps the tint off shared resources.
        for (drawable in button.getCompoundDrawables().filterNotNull()) {
            drawable.mutate().setTintList(button.getTextColors())
        }
        return button
    }

    fun dp(value: Int): Int = (value * density).toInt()

    /** Two-stroke outline (black outer, white inner) used to highlight the active mode button. */
    fun createRegionOutline(): LayerDrawable {
        // Both layers have a transparent fill and the same corner radius. The thin light inner
        // stroke is drawn over the wider dark outer one, so the dark stroke shows only where the
        // inner one does not cover it.
        val outer = GradientDrawable().apply {
            setColor(0)
            setCornerRadius(dp(5).toFloat())
            setStroke(dp(4), -16777216)
        }
        val inner = GradientDrawable().apply {
            setColor(0)
            setCornerRadius(dp(5).toFloat())
            setStroke(dp(2), -1)
        }
        return LayerDrawable(arrayOf(outer, inner))
    }

    /**
     * Translates menu item ids into the action keys that checkActionAvailability takes.
     */
    companion object {
        /** Maps an operations menu item id to its action key. */
        @JvmStatic fun actionName(itemId: Int): String = when (itemId) {
            R.id.editorChunksAction -> "chunks"
            R.id.editorSingleBlockAction -> "single_block"
            R.id.editorCuboidAction -> "cuboid"
            // Both the recent and the all-buildings items map to the same "buildings" key.
            R.id.editorRecentAction,
            R.id.editorAllBuildingsAction -> "buildings"
            R.id.editorCopyAction -> "copy"
            R.id.editorExportAction -> "export"
            R.id.editorMoveAction -> "move"
            R.id.editorReplaceAction -> "replace"
            R.id.editorFillAction -> "fill"
            R.id.editorRegenerateAction -> "regenerate"
            R.id.editorDeleteAction -> "clear"
            R.id.editorChangeHeightAction -> "change_height"
            R.id.editorSelectAllAction -> "select_all"
            R.id.editorUnselectBtn -> "unselect"
            else -> "selection_2d"
        }
    }
}

/** The root layout's listener of the overlay (kind 1): when its width changes, the hotbar follows it. */
class AdState(private val overlay: SceneEditorOverlay, private val kind: Int) : View.OnLayoutChangeListener {
    /**
     * Only the width is compared, so layout changes that move the root or alter only its height
     * cause no resize.
     */
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Passes the new width. For example, when the root goes from 1920 to 1080 pixels wide,
        // updateHotbarWidth(1080) runs.
        if (right - left != oldRight - oldLeft) overlay.updateHotbarWidth(right - left)
    }
}
