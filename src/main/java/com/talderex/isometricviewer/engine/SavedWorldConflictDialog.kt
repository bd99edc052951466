/*
 * Asks which saved copy of a world to use, the app's or the game's, using the "appTime",
 * "gameTime" and "token" arguments. onCreateDialog formats both modification times, labels one as
 * newer and the other as older, and adds a footer when they tie or either time is missing. Each
 * button hands an index to ChoiceClickListener2, and cancelling calls applyChoice(null);
 * applyChoice reports the outcome to the hosting WorldsListActivity.
 */
package com.talderex.isometricviewer.engine

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.worlds.BaseDialogFragment
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsListActivity
import java.text.DateFormat
import java.util.Date

class SavedWorldConflictDialog : BaseDialogFragment() {

    /**
     * Builds the suffix appended to a date: a dash followed by the newer or older string.
     */
    private fun describeRecency(newer: Boolean): String {
        val word = if (newer) getString(R.string.saved_world_newer) else getString(R.string.saved_world_older)
        return " — $word"
    }

    /**
     * Cancelling counts as no choice, so applyChoice only makes worlds clickable again.
     */
    override fun onCancel(dialog: DialogInterface) {
        applyChoice(null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
        // A time of zero or less counts as missing: it shows the date_unknown text and makes the
        // recency UNKNOWN.
        val appModified = args.getLong("appTime")
        val gameModified = args.getLong("gameTime")
        // Timestamps are compared at whole-second precision.
        val recency: VersionComparison =
            if (appModified > 0L && gameModified > 0L) {
                // Milliseconds are cut to whole seconds, so 1500 and 1999 both become 1 and
                // compare as SAME.
                val appSec = appModified / 1000
                val gameSec = gameModified / 1000
                if (appSec > gameSec) {
                    VersionComparison.APP_NEWER
                } else if (appSec < gameSec) {
                    VersionComparison.GAME_NEWER
                } else {
                    VersionComparison.SAME
                }
            } else {
                VersionComparison.UNKNOWN
            }
        // One side gets newer and the other older; for SAME or UNKNOWN both suffixes are empty and
        // the footer explains instead.
        val appRecency =
            when (recency) {
                VersionComparison.APP_NEWER -> describeRecency(true)
                VersionComparison.GAME_NEWER -> describeRecency(false)
                else -> ""
            }
        val gameRecency =
            when (recency) {
                VersionComparison.APP_NEWER -> describeRecency(false)
                VersionComparison.GAME_NEWER -> describeRecency(true)
                else -> ""
            }
        val footer =
            when (recency) {
                VersionComparison.SAME -> "\n\n${getString(R.string.saved_world_same_time)}"
                VersionComparison.UNKNOWN -> "\n\n${getString(R.string.saved_world_recency_unknown)}"
                else -> ""
            }
        val appDate = if (appModified > 0L) formatter.format(Date(appModified)) else getString(R.string.saved_world_date_unknown)
        val gameDate = if (gameModified > 0L) formatter.format(Date(gameModified)) else getString(R.string.saved_world_date_unknown)
        val body =
            getString(
                R.string.saved_world_conflict,
                appDate + appRecency,
                gameDate + gameRecency,
            ) + footer
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext(), theme)
        builder.setTitle(R.string.saved_world_choose)
        builder.setMessage(body)
        // The positive, neutral and negative buttons pass 0, 1 and 2 to ChoiceClickListener2,
        // together with this fragment.
        val dialog =
            builder
                .setPositiveButton(R.string.saved_world_app, ChoiceClickListener2(this, 0))
                .setNeutralButton(R.string.saved_world_game, ChoiceClickListener2(this, 1))
                .setNegativeButton(R.string.cancel, ChoiceClickListener2(this, 2))
                .create()
        return dialog
    }

    /**
     * Every path that reaches the activity first cancels its pending copy. A non-null choice with
     * a selected world stores the choice and token and starts the copy; a null choice or no
     * selected world only sets canClickOnWorld back to true. Outside a WorldsListActivity nothing
     * happens.
     */
    fun applyChoice(value: String?) {
        val screen = activity as? WorldsListActivity ?: return
        val token = requireArguments().getString("token")
        screen.cancelPendingWorldCopy(false)
        if (value != null) {
            screen.selectedWorld?.let { selectedWorld ->
                screen.savedVersionChoice = value
                screen.savedVersionChoiceToken = token
                screen.startWorldCopy(selectedWorld)
                return
            }
        }
        screen.canClickOnWorld = true
    }
}
