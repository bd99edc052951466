package com.talderex.isometricviewer.engine

/** The preference keys of the editor's selection hints, one a step, per selection mode (ErrorClassifier's hints). */
class EditorHintKeys(@JvmField val mode: SelectionMode) {
    fun key(stepId: String): String = "editor_selection_${mode.id}_$stepId"
}
