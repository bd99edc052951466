package com.talderex.isometricviewer.engine

/** Told when an applied change moved the editor's history to another node (ContinuationTask kind 4). */
fun interface HistoryListener {
    fun onHistoryChanged()
}
