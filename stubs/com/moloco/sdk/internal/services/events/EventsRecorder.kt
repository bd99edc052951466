package com.moloco.sdk.internal.services.events

import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.ConfigStoreImpl
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.SessionProvider
import com.moloco.sdk.internal.services.SystemInfoProvider
import com.moloco.sdk.internal.services.proto.ProtoSerializer
import com.moloco.sdk.internal.services.usertracker.UserTracker

/** Stand-in for the Moloco SDK's queue of events to send (not in the tree; no events server): the events queued. */
class EventQueue {
    @JvmField val events = ArrayList<Any?>()
}

/** Stand-in for the Moloco SDK's events recorder (not in the tree; no events server): the services it reads and its queue. */
class EventsRecorder(
    @JvmField val appInfo: AppInfoProvider,
    @JvmField val config: ConfigStoreImpl,
    @JvmField val deviceInfo: DeviceInfoProvider,
    @JvmField val systemInfo: SystemInfoProvider,
    @JvmField val userTracker: UserTracker,
    @JvmField val sessionProvider: SessionProvider,
    @JvmField val serializer: ProtoSerializer,
    @JvmField val queue: EventQueue,
)
