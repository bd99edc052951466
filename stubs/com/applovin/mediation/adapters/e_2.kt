package com.applovin.mediation.adapters

import app.common.EdgeToEdgeHelper
import com.google.android.gms.internal.ads.m30
import n0.p_2

/** Stand-in for the restart block of app.common.EdgeToEdgeHelper.handle under a shrunk name no file holds: composes it again with the same arguments (its changed flags with bit 0 set). */
class e_2(
    private val controller: m30,
    private val onEvent: Function0<*>,
    private val modifier: z0.n_2,
    private val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, unused: Any?) = EdgeToEdgeHelper.handle(controller, onEvent, modifier, composer as p_2, changed or 1)
}
