package com.moloco.sdk.internal.services.config

/**
 * Stand-in for the Moloco SDK's remote config store (not in the tree; no config server is rebuilt): the flags set by
 * name, and a config object of a type, which is its default as no remote config arrives.
 */
open class ConfigStore {
    val configs: MutableMap<String, String> = LinkedHashMap()

    fun <T> getValue(type: Class<T>, default: T): T = default
}
