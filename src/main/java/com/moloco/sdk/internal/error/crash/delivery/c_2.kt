package com.moloco.sdk.internal.error.crash.delivery

import app.buildings.ThemeController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A shrunk function reference (arity, receiver, owner, name, signature, flags), picked by kind: 0 runs once the theme
 * settings are first loaded and applies them to the tracked activities; 6 is a static ad's onClose.
 */
class c_2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    constructor(controller: ThemeController) :
        this(0, controller, ThemeController::class.java, "refreshAll", "refreshAll()V", 0, 0)

    override fun invoke(): Any? {
        when (kind) {
            6 -> (boundReceiver as h_2).onClose()
            else -> (boundReceiver as ThemeController).refreshAll()
        }
        return Unit
    }
}
