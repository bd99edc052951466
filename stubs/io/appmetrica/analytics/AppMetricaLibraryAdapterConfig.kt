package io.appmetrica.analytics

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the settings the analytics SDK is started with by a library adapter. */
class AppMetricaLibraryAdapterConfig
