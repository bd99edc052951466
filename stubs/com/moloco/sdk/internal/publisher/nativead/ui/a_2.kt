package com.moloco.sdk.internal.publisher.nativead.ui

import app.common.EdgeToEdgeHelper
import n0.p_2

/**
 * Stand-in for the ad badge content lambda under a shrunk name no file holds: PlayPauseIconLambda's last kind (the badge
 * on the modifier handed in, then the given one) in the composer and modifier stand-ins' types: app.common.EdgeToEdgeHelper.AdBadge.
 */
class a_2(private val kind: Int, private val modifier: z0.n_2, private val openUrl: Function1<String, Unit>) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        EdgeToEdgeHelper.AdBadge(0, composer as p_2, openUrl, if (scope is z0.n_2) scope else modifier)
}
