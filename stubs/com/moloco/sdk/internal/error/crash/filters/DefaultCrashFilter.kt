package com.moloco.sdk.internal.error.crash.filters

/** Stand-in for the Moloco SDK's default crash filter (not in the tree): only made for the crash reporter's filter list. */
class DefaultCrashFilter
