package com.moloco.sdk.acm.eventprocessing

/** Stand-in for an ad SDK's metrics event type (not served): a count or a timer. */
enum class EventType {
    COUNT,
    TIMER
}
