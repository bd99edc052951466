package com.ysocorp.ysonetwork.enums

/** Stand-in for the YSO Network SDK's action outcome (not served): none, or why a load or show failed. */
enum class YNEnumActionError {
    None,
    NotInitialized,
    NoFill,
    Display
}
