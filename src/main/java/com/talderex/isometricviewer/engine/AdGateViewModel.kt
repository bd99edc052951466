package com.talderex.isometricviewer.engine

import androidx.lifecycle.ViewModel

/** The ad gates a screen has passed ("open:<operation key>"), kept across configuration changes. */
class AdGateViewModel : ViewModel() {
    val passedGates: MutableSet<String> = HashSet()
}
