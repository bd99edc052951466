package com.unity3d.ads.core.data.repository

/** Stand-in for the Unity ads SDK's diagnostic event store (not served): the events handed to it are kept. */
class AndroidDiagnosticEventRepository {
    @JvmField val events = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(repository: AndroidDiagnosticEventRepository, batch: List<*>): Any? {
            repository.events.addAll(batch)
            return Unit
        }
    }
}
