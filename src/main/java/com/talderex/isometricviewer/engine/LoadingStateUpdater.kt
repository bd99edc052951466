/*
 * Holds the flags, stage holder and dialog views that one loading pass works on, so the whole set
 * can be passed as a single progress callback taking a nullable Int. Each call hands all of them,
 * plus that Int, to loadingState. The two BooleanRef flags and the ObjectRef are mutable holders
 * shared by reference, so whoever built this object sees any change made to them, and so do later
 * calls.
 */
package com.talderex.isometricviewer.engine

import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import kotlin.jvm.internal.Ref

// Forwards loading progress to EditorBlocksDialog.loadingState
class LoadingStateUpdater(
    private val visibleFlag: Ref.BooleanRef,
    private val dialog: EditorBlocksDialog,
    private val stageFlag: Ref.BooleanRef,
    private val stageRef: Ref.ObjectRef<*>,
    private val contentLayout: LinearLayout,
    private val blockGrid: GridView,
    private val titleView: TextView,
    private val searchField: EditText,
    private val filterSpinner: Spinner,
    private val actionButton: AppCompatButton,
    private val progressLayout: LinearLayout,
    private val progressBar: ProgressBar,
    private val progressText: TextView
) : (Int?) -> Unit {
    /**
     * A null value is passed on unchanged, and loadingState decides what it means.
     */
    override fun invoke(p1: Int?) {
        EditorBlocksDialog.loadingState(
            this.visibleFlag,
            this.dialog,
            this.stageFlag,
            this.stageRef,
            this.contentLayout,
            this.blockGrid,
            this.titleView,
            this.searchField,
            this.filterSpinner,
            this.actionButton,
            this.progressLayout,
            this.progressBar,
            this.progressText,
            p1
        )
    }
}
