package com.talderex.isometricviewer.engine

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Stand-in for a merged semantics block under a shrunk name no file holds: kind 21, the ad badge's (its description "Ad Badge"). */
class dg_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        (receiver as? SemanticsPropertyReceiver)?.contentDescription = "Ad Badge"
        return Unit
    }
}
