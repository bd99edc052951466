package binder

import rikka.shizuku.Shizuku

/** Hands Shizuku's "binder dead" to a plain listener; added to ShizukuAvailability.listeners, it is registered with Shizuku. */
class ShizukuListenerAdapter(private val listener: Runnable) : Shizuku.OnBinderDeadListener {
    override fun onBinderDead() = listener.run()
}
