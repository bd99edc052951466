package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.events.EventQueue
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportClient
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportService

/**
 * Stand-in for the Moloco SDK's merged lazy initializer of its transport and events services (not in the tree), by kind
 * as the locators make it: 0 the persistent transport, 1 its client, 2 the events recorder, 3 the user tracker (its id
 * kept in the SDK's preferences), 4 the event queue.
 */
class ActionLambda(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> TransportService(vd.a_2.d(null))
        1 -> TransportClient(HttpLocator.getPersistentTransport())
        2 -> EventsLocator.createEventsRecorder()
        3 -> UserTracker(vd.a_2.d(null).getSharedPreferences("moloco_sdk_user_tracker", 0))
        else -> EventQueue()
    }
}
