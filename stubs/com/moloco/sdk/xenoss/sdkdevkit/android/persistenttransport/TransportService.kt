package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import android.content.Context
import androidx.work.WorkManager

/** Stand-in for the Moloco SDK's persistent transport service (not in the tree): the transport on the app's WorkManager queue. */
class TransportService(context: Context) : PersistentTransport(WorkManager.getInstance(context))

/** Stand-in for the Moloco SDK's transport client (not in the tree): the transport it sends through. */
class TransportClient(@JvmField val transport: PersistentTransport)

/** Stand-in for the Moloco SDK's holder of its transport client (not in the tree): the transport locator's client, made once. */
object PersistentTransportHolder {
    @JvmField val transportLazy: Lazy<Any?> = com.moloco.sdk.service_locator.PersistentTransportLocator.transportLazy
}
