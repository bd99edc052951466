/*
 * Styles view trees and dialog windows according to a screen profile string ("onboarding",
 * "status_bar", "viewer", "world_row", "worlds", "dialog") and whether ThemeController reports the
 * dark theme. applyScreenStyle is the entry point: it handles onboarding and status_bar itself,
 * runs applyViewerStyle for viewer and world_row in both themes, then in dark theme runs
 * applyStylesRecursive over the whole tree before applying profile-specific tweaks to the root.
 * Both recursive walks style every child before its parent. Dialog styling stamps a configuration
 * key on views and on the dialog's decor view, so unchanged views and windows are not styled
 * twice.
 */
package app.buildings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.google.firebase.FirebaseApp
import androidx.fragment.app.FragmentActivity
import com.velvovik.internal.services.s_2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.RangeSlider
import com.talderex.isometricviewer.engine.SceneActionButton
import com.talderex.isometricviewer.engine.SceneEditorButton
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.archive.TelemetrySink
import app.archive.ToastHelper
import app.ui.setDefaultAutoSize
import app.ui.setUniformAutoSize
import org.json.JSONArray
import org.json.JSONObject

// AppTelemetry's screen styling, moved out of its companion as extensions of it (callers still call
// AppTelemetry.applyScreenStyle...): these need ThemeController, the engine's RangeSlider and SceneEditorButton and the
// catalog's BuildingCatalogFragment, which AppTelemetry's telemetry does not.

fun AppTelemetry.Companion.applyScreenStyle(view: View, screenProfile: String?) {
    // In dark theme, onboarding and status_bar are fully handled here. In light theme they
    // get no styling at all.
    if (screenProfile == "onboarding" && ThemeController.isDarkTheme(view.context)) {
        // The call passes a null key, so the walk neither skips already-styled views nor clears
        // container backgrounds. The return also means neither the viewer styling nor the later
        // dark-theme block ever runs for this profile.
        view.background = getStyledDrawable(R.drawable.bg_game_catalog_container, view.context)
        applyStylesRecursive(view, screenProfile, null)
        return
    }

    if (screenProfile == "status_bar" && ThemeController.isDarkTheme(view.context)) {
        view.setBackgroundResource(R.drawable.bg_game_status_grass)
        // The controller can be null, and the safe call then skips this. False asks for light
        // status bar icons, so they stay readable on the dark background set just above.
        ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = false
        return
    }

    // This is reached only in light theme, because the dark cases above have already returned.
    if (screenProfile == "onboarding" || screenProfile == "status_bar") {
        return
    }

    // Viewer and world_row styling applies in both themes. Dark-theme styling below is
    // layered on top of it.
    if (screenProfile == "viewer" || screenProfile == "world_row") {
        // This runs whatever the theme. In dark theme the generic type-based pass below runs after
        // it, so settings from both passes can stack on the same view.
        applyViewerStyle(view, screenProfile)
    }

    // This applies only when the viewer's root layout itself is passed in, not one of its
    // descendants.
    if (screenProfile == "viewer" && view.id == R.id.root_layout) {
        val debugInfoView: TextView? = view.findViewById(R.id.debug_info)
        if (debugInfoView != null) {
            debugInfoView.textSize = 10f
            // The overlay is capped at 180dp wide with 4dp padding all round. The background is
            // removed and a black shadow added, so the text stays readable over whatever is drawn
            // behind it.
            debugInfoView.maxWidth = dp(180, debugInfoView)
            debugInfoView.setPadding(
                dp(4, debugInfoView),
                dp(4, debugInfoView),
                dp(4, debugInfoView),
                dp(4, debugInfoView),
            )
            debugInfoView.background = null
            // The shadow has a 1dp blur radius and is offset 0 horizontally and 1dp down.
            debugInfoView.setShadowLayer(
                dp(1, debugInfoView).toFloat(),
                0f,
                dp(1, debugInfoView).toFloat(),
                Color.BLACK,
            )

            (debugInfoView.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // These rules pin the overlay to the parent's top-end corner, 88dp in from the end
                // edge. Assigning the params back to the view makes the new rules take effect in
                // layout.
                width = RelativeLayout.LayoutParams.WRAP_CONTENT
                height = RelativeLayout.LayoutParams.WRAP_CONTENT
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                marginEnd = dp(88, debugInfoView)
                debugInfoView.layoutParams = this
            }
        }
    }

    // Only the dialog profile gets a key. Other profiles pass null, which skips both the
    // tag dedup and the container background clearing.
    if (ThemeController.isDarkTheme(view.context)) {
        val dialogStyleKey =
            if (screenProfile == "dialog") view.context.createDialogStyleKey()
            else null
        // The generic pass runs before the profile blocks below, so those blocks override what it
        // set. For example, world_date's text_secondary color replaces the text_primary color the
        // TextView branch gives it.
        applyStylesRecursive(view, screenProfile, dialogStyleKey)

        if (screenProfile == "worlds") {
            view.setBackgroundResource(R.drawable.bg_game_dark_stone)
            // The safe cast skips the list settings if the view with this id is not a ListView.
            val listView = view.findViewById<View>(R.id.worldList) as? ListView
            listView?.apply {
                divider = ColorDrawable(Color.TRANSPARENT)
                // The transparent divider with an 8dp height leaves 8dp gaps between rows. Turning
                // off clipToPadding lets rows scroll through the 8dp padding instead of being cut
                // off at its edge.
                dividerHeight = dp(8, this)
                setPadding(dp(8, this), dp(8, this), dp(8, this), dp(8, this))
                clipToPadding = false
            }
            var compatibilityActivity = view.context
            // Unwraps ContextWrapper layers until an Activity is found. If none is found,
            // the cast below yields null and the action bar is left alone.
            while (compatibilityActivity is ContextWrapper) {
                // An Activity is itself a ContextWrapper, so without this break the loop would
                // step past the Activity into its base context.
                if (compatibilityActivity is Activity) break
                compatibilityActivity = compatibilityActivity.baseContext
            }
            (compatibilityActivity as? AppCompatActivity)?.apply {
                supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(this, R.drawable.bg_game_header),
                )
                // requireNotNull throws if the back icon drawable cannot be loaded.
                val backIcon = requireNotNull(ContextCompat.getDrawable(this, R.drawable.ic_game_back_button))
                supportActionBar?.setHomeAsUpIndicator(DensityDrawable(view, backIcon, 0))
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.game_status_bar)
                // Light status bar appearance is turned off so the icons are drawn light against
                // game_status_bar.
                WindowCompat.getInsetsController(
                    window,
                    window.decorView,
                ).isAppearanceLightStatusBars = false
            }
        } else if (screenProfile == "world_row") {
            // In dark theme each world row becomes a card: container background, 10dp padding on
            // every side, and at least 84dp tall.
            view.background =
                getStyledDrawable(R.drawable.bg_game_catalog_container, view.context)
            view.setPadding(dp(10, view), dp(10, view), dp(10, view), dp(10, view))
            view.minimumHeight = dp(84, view)

            // The row is expected to contain one of these two icon views.
            val thumbView = view.findViewById<View>(R.id.world_icon)
                ?: view.findViewById(R.id.world_icon_no_drawee)
            val iconLayoutParams = thumbView.layoutParams
            // Only the icon's width is set, to 80dp. Its height keeps whatever the layout gave it.
            iconLayoutParams?.width = dp(80, view)
            thumbView.layoutParams = iconLayoutParams

            val settingsButton = view.findViewById<View>(R.id.setting_btn)
            // The settings button is optional. When it is absent, its size change and the name's
            // START_OF rule are both skipped.
            val settingsLayoutParams = settingsButton?.layoutParams
            settingsLayoutParams?.apply {
                width = dp(48, view)
                height = dp(48, view)
            }
            settingsButton?.layoutParams = settingsLayoutParams

            view.findViewById<TextView>(R.id.world_name)?.apply {
                ellipsize = TextUtils.TruncateAt.END
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    width = RelativeLayout.LayoutParams.MATCH_PARENT
                    // Ends the name at the settings button so long names do not run under
                    // it.
                    settingsButton?.let { addRule(RelativeLayout.START_OF, it.id) }
                    layoutParams = this
                }
            }

            view.findViewById<TextView>(R.id.world_date)?.apply {
                typeface = Typeface.DEFAULT
                ellipsize = TextUtils.TruncateAt.END
                // The generic TextView branch has already run for this view. The typeface and
                // color here replace that styling, which picks a font by text size.
                setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    width = RelativeLayout.LayoutParams.MATCH_PARENT
                    // Aligning the date's end with the name gives it the same right edge.
                    addRule(RelativeLayout.ALIGN_END, R.id.world_name)
                    layoutParams = this
                }
            }
        }
    }
}

/**
 * Styles a tree by view type, children first and then the view itself. The first matching branch
 * of the type chain decides how the view is styled. A non-null key limits restyling to views whose
 * stamp differs, and clears the backgrounds of plain containers.
 */
fun AppTelemetry.Companion.applyStylesRecursive(
    view: View,
    screenProfile: String?,
    dialogStyleKey: DialogStyleStamp?,
) {
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            applyStylesRecursive(view.getChildAt(i), screenProfile, dialogStyleKey)
        }
    }
    if (dialogStyleKey != null) {
        // Only this view is skipped when it already carries an equal key. Its children
        // were recursed above and are restyled on every call. A change in uiMode,
        // densityDpi or fontScale gives a different key, so the view is styled again after
        // such a change.
        if (view.getTag(R.id.engine_dialog_styled) == dialogStyleKey) return
        view.setTag(R.id.engine_dialog_styled, dialogStyleKey)
        // Plain containers lose their own backgrounds so that a window background behind them
        // shows through, such as the one styleDialog sets.
        if (
            view is LinearLayout ||
            view is RelativeLayout ||
            view is ScrollView
        ) {
            (view as ViewGroup).background = null
        }
    }

    // A RangeSlider gets only its thumbs; the return keeps the generic branches below from
    // restyling it.
    if (view is RangeSlider) {
        view.setThumbs(
            getStyledDrawable(R.drawable.bg_game_catalog_container, view.context),
            getStyledDrawable(R.drawable.bg_game_catalog_secondary, view.context),
            getStyledDrawable(R.drawable.bg_game_catalog_primary, view.context),
            ContextCompat.getColor(view.context, R.color.text_primary),
        )
        return
    }

    // CompoundButton is a Button and EditText is a TextView, so these subclasses must be
    // tested before Button and TextView in this chain. A later, broader branch would
    // otherwise take them.
    if (view is CompoundButton) {
        // The minimum height is 48dp. The radio or checkbox drawable is swapped, then tinted by
        // checked state.
        view.minHeight = dp(48, view)
        view.setTextColor(ContextCompat.getColor(view.context, R.color.text_primary))
        view.typeface = Typeface.DEFAULT
        if (view is RadioButton) {
            view.setButtonDrawable(R.drawable.ic_engine_choice)
        }
        if (view is CheckBox) {
            view.setButtonDrawable(R.drawable.ic_engine_checkbox)
        }
        // A ColorStateList uses the first state set that matches. Checked views take
        // dialog_button_text, and the empty set, which must stay last, catches every other state
        // with text_secondary.
        val stateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(),
            ),
            intArrayOf(
                ContextCompat.getColor(view.context, R.color.dialog_button_text),
                ContextCompat.getColor(view.context, R.color.text_secondary),
            ),
        )
        view.buttonTintList = stateList
    } else if (view is EditText) {
        view.typeface = Typeface.DEFAULT
        view.setTextColor(ContextCompat.getColor(view.context, R.color.text_primary))
        view.setHintTextColor(ContextCompat.getColor(view.context, R.color.text_secondary))
        // The background tint recolors the field's underline or box drawable; the text itself is
        // colored by the two calls above.
        view.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(view.context, R.color.dialog_button_text),
            )
    } else if (view is SeekBar) {
        val trackColor = Color.rgb(27, 34, 29)
        val activeColor = Color.rgb(113, 169, 57)
        val track = createSeekBarTrack(view, trackColor)
        val active = createSeekBarTrack(view, activeColor)
        // Layer 0 is the full-width track and layer 1 is the active color clipped horizontally.
        // For example, progress 30 of max 100 sets the clip level to 3000 of 10000, which shows
        // the active color over the first 30% of the width.
        val progress = android.graphics.drawable.LayerDrawable(
            arrayOf(track, android.graphics.drawable.ClipDrawable(active, Gravity.START, android.graphics.drawable.ClipDrawable.HORIZONTAL)),
        ).apply {
            // ProgressBar finds its track and fill layers by these two ids. The
            // ClipDrawable reveals the active color from the start edge in proportion to
            // the progress level.
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
            // Both layers are 8dp tall, centered vertically and stretched to the full width, so
            // the bar stays thin inside a view that is at least 48dp tall.
            repeat(2) { index ->
                setLayerHeight(index, dp(8, view))
                setLayerGravity(index, Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL)
            }
        }
        // Tint lists are cleared so they do not recolor the custom track and thumb.
        view.progressTintList = null
        view.progressBackgroundTintList = null
        view.thumbTintList = null
        view.progressDrawable = progress
        view.thumb = DensityDrawable(view, getStyledDrawable(R.drawable.bg_game_catalog_secondary, view.context), 1)
        // thumbOffset lets the thumb extend 14dp past each end of the track.
        view.thumbOffset = dp(14, view)
        view.minimumHeight = dp(48, view)
        // With splitTrack off, the track is drawn continuously under the thumb instead of having a
        // gap cut around it.
        view.splitTrack = false
    } else if (view is ImageButton) {
        // Only the two done buttons count as primary. They get the primary background and a white
        // icon, and every other image button gets the secondary background with a text_primary
        // icon.
        val primary =
            view.id == R.id.doneBtn || view.id == R.id.reviewDoneBtn
        // The tint is cleared both through the view property and through ViewCompat, and cleared
        // again once the new background is set, so no tint recolors the drawable.
        view.backgroundTintList = null
        ViewCompat.setBackgroundTintList(view, null)
        view.background = getStyledDrawable(
            if (primary) R.drawable.bg_game_catalog_primary
            else R.drawable.bg_game_catalog_secondary,
            view.context,
        )
        view.backgroundTintList = null
        view.setImageTintList(
            ColorStateList.valueOf(
                if (primary) Color.WHITE
                else ContextCompat.getColor(view.context, R.color.text_primary),
            ),
        )
        // Opacity is reset first; SceneActionButton then applies its own controlAlpha.
        view.alpha = 1f
        (view as? SceneActionButton)?.apply {
            alpha = controlAlpha
            setCaptionColor(if (primary) Color.WHITE else ContextCompat.getColor(context, R.color.text_primary))
            setCaptionTypeface(getFont(context))
        }
        // The bottom padding is 15dp, against 12dp on the other sides.
        view.setPadding(dp(12, view), dp(12, view), dp(12, view), dp(15, view))
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        // All twelve direction buttons get the same ic_engine_up image. Ids missing from this list
        // fall through to 0.
        val iconRes = when (view.id) {
            R.id.forwardBtn,
            R.id.backBtn,
            R.id.leftBtn,
            R.id.rightBtn,
            R.id.reviewForwardBtn,
            R.id.reviewBackBtn,
            R.id.reviewLeftBtn,
            R.id.reviewRightBtn,
            R.id.upBtn,
            R.id.downBtn,
            R.id.reviewUpBtn,
            R.id.reviewDownBtn,
            -> R.drawable.ic_engine_up

            R.id.buildingUpBtn -> R.drawable.cube_up
            R.id.buildingDownBtn -> R.drawable.cube_down
            R.id.buildingRotateBtn -> R.drawable.cube_rotate
            R.id.buildingMirrorBtn -> R.drawable.cube_mirror
            R.id.placementSettingsBtn,
            R.id.reviewPlacementSettingsBtn,
            R.id.setting_btn,
            -> R.drawable.ic_engine_tools

            R.id.doneBtn,
            R.id.reviewDoneBtn,
            -> R.drawable.ic_engine_done

            R.id.cancelBtn,
            R.id.reviewCancelBtn,
            -> R.drawable.ic_engine_close

            else -> 0
        }
        // An id not listed above keeps its current image.
        if (iconRes != 0) {
            view.setImageResource(iconRes)
        }

        // These four keep the colors of their own drawables, so the tint set above is
        // removed.
        when (view.id) {
            R.id.buildingUpBtn,
            R.id.buildingDownBtn,
            R.id.buildingRotateBtn,
            R.id.buildingMirrorBtn -> {
                view.imageTintList = null
            }
        }
    } else if (view is Button) {
        // Plain buttons are classed as danger (only delete_world_btn), primary (the listed ids,
        // including a dialog's positive button android.R.id.button1), or secondary for everything
        // else.
        val dialogProfile = screenProfile == "dialog"
        val primary =
            view.id in
                setOf(
                    R.id.btn_create,
                    R.id.create_world_btn,
                    R.id.export_world_btn,
                    R.id.install_as_addon_btn,
                    R.id.open_minecraft_btn,
                    R.id.editorSavePrimaryAction,
                    R.id.editorInstallBtn,
                    R.id.editorExportSaveBtn,
                    R.id.editorBlocksApply,
                    android.R.id.button1,
                )
        val danger =
            view.id ==
                R.id.delete_world_btn
        view.backgroundTintList = null
        ViewCompat.setBackgroundTintList(view, null)
        view.background = getStyledDrawable(
            when {
                // Danger is tested first, so it would win over primary if an id were in both
                // groups.
                danger -> R.drawable.bg_engine_destructive
                primary -> R.drawable.bg_game_catalog_primary
                else -> R.drawable.bg_game_catalog_secondary
            },
            view.context,
        )
        view.backgroundTintList = null
        // Any color filter on the new background drawable is removed, so the drawable shows its
        // own colors.
        view.background?.clearColorFilter()
        val textColor = when {
            primary || danger -> Color.WHITE
            else -> ContextCompat.getColor(view.context, R.color.text_primary)
        }
        // A disabled button keeps the text color's RGB but with 0x77 alpha, about 47% opacity; for
        // example, white becomes 0x77FFFFFF. The disabled state comes first so the catch-all empty
        // set does not take it.
        view.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(),
                ),
                intArrayOf(
                    0x77000000 or (textColor and 0x00FFFFFF),
                    textColor,
                ),
            ),
        )
        view.typeface = getFont(view.context)
        // TextView's minHeight and View's minimumHeight are separate limits, so both are
        // set.
        view.minimumHeight = dp(48, view)
        view.minHeight = dp(48, view)
        // Dialog buttons wrap their height, so a two-line label is not cut off by a fixed height.
        if (dialogProfile) {
            view.layoutParams = view.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // button1, button2 and button3 are an AlertDialog's positive, negative and neutral
        // buttons. They and the two export buttons get at least 72dp of width; as with the height,
        // both the TextView limit and the View limit are set.
        if (
            view.id == android.R.id.button1 ||
            view.id == android.R.id.button2 ||
            view.id == android.R.id.button3 ||
            view.id == R.id.editorExportSaveBtn ||
            view.id == R.id.editorExportCancelBtn
        ) {
            view.minWidth = dp(72, view)
            view.minimumWidth = dp(72, view)
            view.layoutParams = view.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        view.setPadding(dp(12, view), dp(7, view), dp(12, view), dp(10, view))
        view.gravity = Gravity.CENTER
        view.maxLines = 2
        view.setUniformAutoSize(12, 16)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
            params.topMargin = maxOf(params.topMargin, dp(4, view))
            params.bottomMargin = maxOf(params.bottomMargin, dp(4, view))
            view.layoutParams = params
        }
        // This overrides the general button settings above, so it must stay after them.
        if (view.id == R.id.placementRestartHints) {
            // This button becomes a 48dp square with one bold 22sp line, no minimum width, and
            // only 3dp of bottom padding.
            view.setDefaultAutoSize()
            view.typeface = Typeface.DEFAULT_BOLD
            view.textSize = 22f
            view.minWidth = 0
            view.minimumWidth = 0
            view.maxLines = 1
            view.setPadding(0, 0, 0, dp(3, view))
            view.layoutParams = view.layoutParams?.apply {
                width = dp(48, view)
                height = dp(48, view)
            }
        }
        if (view.id in setOf(
                R.id.editorTopMinusBtn,
                R.id.editorTopPlusBtn,
                R.id.editorBottomMinusBtn,
                R.id.editorBottomPlusBtn,
            )
        ) {
            // The four range buttons lose the general padding, margins and minimum width, and get
            // their own two-line text sized between 9 and 14. The margins are written back only
            // when the params are MarginLayoutParams.
            view.setDefaultAutoSize()
            view.typeface = Typeface.DEFAULT_BOLD
            view.textSize = 14f
            view.minWidth = 0
            view.minimumWidth = 0
            view.setPadding(0, 0, 0, 0)
            view.maxLines = 2
            view.setUniformAutoSize(9, 14)
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 0
                bottomMargin = 0
            }?.also(view::setLayoutParams)
        }
    } else if (view is TextView) {
        // In the viewer, text colors are left as they are; only the debug overlay changes
        // font.
        if (screenProfile == "viewer") {
            if (view.id == R.id.debug_info) {
                view.typeface = Typeface.MONOSPACE
            }
        } else {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    if (screenProfile == "worlds") R.color.game_on_dark
                    else R.color.text_primary,
                ),
            )
            // textSize is in pixels, and dividing by scaledDensity converts it to sp. For example,
            // 60px at scaledDensity 3 is 20sp and gets the game font, while 57px is 19sp and gets
            // Typeface.DEFAULT.
            view.typeface =
                if (view.textSize / view.resources.displayMetrics.scaledDensity >= 20f) getFont(view.context)
                else Typeface.DEFAULT
        }
    }
}

/**
 * Walks the tree children first and adjusts only specific views: range buttons, SceneEditorButtons
 * and image buttons. It runs in both themes, and its light-theme branches hand off to
 * styleViewForTheme.
 */
fun AppTelemetry.Companion.applyViewerStyle(view: View, screenProfile: String?) {
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            applyViewerStyle(view.getChildAt(i), screenProfile)
        }
    }
    if (view is Button) {
        val rangeButtons = setOf(
            R.id.editorTopMinusBtn,
            R.id.editorTopPlusBtn,
            R.id.editorBottomMinusBtn,
            R.id.editorBottomPlusBtn,
        )
        if (view.id in rangeButtons) {
            val top = view.id == R.id.editorTopMinusBtn || view.id == R.id.editorTopPlusBtn
            val sign =
                if (view.id == R.id.editorTopMinusBtn || view.id == R.id.editorBottomMinusBtn) "\u2212"
                else "+"
            view.text = sign + "\n" +
                view.context.getString(if (top) R.string.scene_top else R.string.scene_bottom)
            view.isAllCaps = false
            view.setPadding(0, 0, 0, 0)
            view.maxLines = 2
            // Disabled range buttons show white at 0x77 alpha; enabled ones show solid white.
            view.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(),
                    ),
                    intArrayOf(0x77FFFFFF, Color.WHITE),
                ),
            )
            // In the light viewer this tint does not last, because styleViewForTheme
            // clears the background tint.
            view.backgroundTintList = ColorStateList.valueOf(Color.rgb(48, 57, 61))
            view.setUniformAutoSize(9, 14)
            if (screenProfile == "viewer" && !ThemeController.isDarkTheme(view.context)) {
                styleViewForTheme(view, false)
            }
        }
    }
    if (screenProfile == "viewer" && !ThemeController.isDarkTheme(view.context) && view is SceneEditorButton) {
        styleViewForTheme(view, view.id == R.id.editorInstallBtn)
    }
    // In dark theme the viewer's install button gets the primary background and white text. Its
    // compound drawables are mutated before tinting so the white tint does not spread to other
    // users of the same drawable.
    if (
        screenProfile == "viewer" &&
        ThemeController.isDarkTheme(view.context) &&
        view.id == R.id.editorInstallBtn &&
        view is Button
    ) {
        view.backgroundTintList = null
        view.background = getStyledDrawable(R.drawable.bg_game_catalog_primary, view.context)
        view.setTextColor(Color.WHITE)
        view.compoundDrawables.filterNotNull().forEach { drawable ->
            drawable.mutate().setTint(Color.WHITE)
        }
    }
    if (view is ImageButton) {
        // The alpha comes from the button's controlAlpha, so the generic pass's reset to 1f does
        // not stay in effect.
        if (view is SceneActionButton) {
            view.alpha = view.controlAlpha
        }
        // The description is set before it is read below, so the settings button also gets a
        // tooltip.
        if (view.id == R.id.setting_btn) {
            view.contentDescription = view.context.getString(R.string.world_settings_accessibility)
        }
        val description = view.contentDescription
        // Buttons with no description, or only whitespace, get no tooltip.
        if (description != null && description.isNotBlank()) {
            TooltipCompat.setTooltipText(view, view.contentDescription)
        }
        if (screenProfile == "viewer" && !ThemeController.isDarkTheme(view.context)) {
            styleViewForTheme(view, view.id == R.id.doneBtn || view.id == R.id.reviewDoneBtn)
        }
    }
}

/**
 * Gives a dialog window the container background, inset by 6dp, and a width-limited, wrap-height
 * layout. It works only in dark theme and returns quietly when the dialog has no window.
 */
fun AppTelemetry.Companion.styleDialog(dialog: Dialog) {
    // Light theme leaves dialogs untouched.
    if (!ThemeController.isDarkTheme(dialog.context)) {
        return
    }
    val window = dialog.window ?: return
    val decor = window.decorView
    // The stamp is compared with the one on the decor view, so calling this again without a change
    // in configuration leaves the background alone.
    val styleKey = dialog.context.createDialogStyleKey()
    // The window background is replaced only when the configuration key differs from the
    // one stored on the decor view.
    if (decor.getTag(R.id.engine_dialog_window_styled) != styleKey) {
        window.setBackgroundDrawable(
            InsetDrawable(
                getStyledDrawable(R.drawable.bg_game_catalog_container, dialog.context),
                dp(6, decor),
            ),
        )
        decor.setTag(R.id.engine_dialog_window_styled, styleKey)
    }
    // At most 94% of the screen width, capped at 640dp.
    val width = minOf(
        (decor.resources.displayMetrics.widthPixels * 0.94f).toInt(),
        dp(640, decor),
    )
    // For example, a 1080px-wide screen at density 3 gives min(1015, 1920) = 1015px, while a
    // 2560px screen at density 2 gives min(2406, 1280) = 1280px.
    val height = ViewGroup.LayoutParams.WRAP_CONTENT

    // setLayout is called only when the size actually changes.
    if (window.attributes.width != width || window.attributes.height != height) {
        // The layout is set only on a real change, which avoids another window layout pass when
        // the dialog is styled again.
        window.setLayout(width, height)
    }
}

/**
 * Returns null when no fragment holds this tag or when the fragment under it is not a
 * BuildingCatalogFragment.
 */
fun AppTelemetry.Companion.findCatalogFragment(activity: FragmentActivity): BuildingCatalogFragment? =
    activity.supportFragmentManager.findFragmentByTag("editor_buildings_catalog") as? BuildingCatalogFragment
