package com.moloco.sdk.internal

import com.moloco.sdk.internal.error.ErrorHandler
import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.service_locator.HttpLocator

/**
 * Stand-in for the Moloco SDK's merged lazy initializer of its core services (not in the tree), by kind as the locators
 * make it: 25 the app services, 26 the error handler, 28 the config store (the one the HTTP locator builds); 29 the
 * pending crash report payload, of which there is none; the others (22 to 24, 27) yield no value, as nothing reads them.
 */
class ServiceInitializer(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        25 -> AppServices()
        26 -> ErrorHandler()
        28 -> HttpLocator.httpConfigLazy.value
        else -> null
    }
}
