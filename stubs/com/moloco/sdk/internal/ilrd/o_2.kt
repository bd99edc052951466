package com.moloco.sdk.internal.ilrd

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Stand-in for the Moloco SDK's revenue provider under its shrunk name (not served): its network (a), state, subscription (b) and events (c). */
class o_2(private val network: String) {
    private val state = MutableStateFlow<t_2>(r_2())
    private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    fun a(): String = network

    fun getState(): StateFlow<t_2> = state

    fun b(): Result<Unit> = Result.success(Unit)

    fun c(): Flow<Any?> = events
}
