package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.SessionProvider
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-ins for the Moloco SDK's init services (not in the tree; no init server is rebuilt): each holds what it is made
 * with, as the service locator builds them and nothing in the tree calls them.
 */

class InitConfigSource(@JvmField val transportClient: TransportClient)

class InitStateManager(
    @JvmField val deviceInfo: DeviceInfoProvider,
    @JvmField val appInfo: AppInfoProvider,
    @JvmField val userTracker: UserTracker,
    @JvmField val httpClient: bs.e_2,
    @JvmField val sessionProvider: SessionProvider,
)

/** The init response cache in the SDK's preferences, read and written on [context]. */
class InitCacheStorage(@JvmField val preferences: SharedPreferences, @JvmField val context: CoroutineContext)

class InitCacheManager(@JvmField val stateManager: InitStateManager, @JvmField val storage: InitCacheStorage, @JvmField val scope: CoroutineScope)
