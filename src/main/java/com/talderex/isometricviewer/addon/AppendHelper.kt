package com.talderex.isometricviewer.addon

import com.talderex.isometricviewer.engine.EngineScreen
import com.talderex.isometricviewer.engine.MainActivity

/**
 * Small helpers that the worlds and engine classes share: the names of a Shizuku access mode and of a rejected
 * world file's status, the float pairs of the engine types' toString, and the engine screen showing in a
 * MainActivity (the renderer's current screen) under the names its callers use.
 */
object AppendHelper {
    /** Why a world file was rejected, by its status (ordinal + 1), as ImportResultListener maps it to a message. */
    private val ERROR_REASONS = arrayOf(
        "corrupt_archive",
        "missing_level_dat",
        "invalid_level_dat",
        "missing_database",
        "invalid_database",
        "multiple_worlds",
        "nesting_too_deep"
    )

    @JvmStatic
    fun accessModeName(accessMode: Int): String = AddonEnumNames.accessModeName(accessMode)

    @JvmStatic
    fun nameOf(accessMode: Int): String = AddonEnumNames.accessModeName(accessMode)

    @JvmStatic
    fun errorReason(status: Int): String =
        if (status >= 1 && status <= ERROR_REASONS.size) ERROR_REASONS[status - 1] else "not_a_world"

    /** Appends "a, separator b, next", as a data class's toString writes two float fields. */
    @JvmStatic
    fun appendFloatPair(builder: StringBuilder, first: Float, separator: String, second: Float, next: String): StringBuilder =
        builder.append(first).append(separator).append(second).append(next)

    @JvmStatic
    fun appendFloatPairs(builder: StringBuilder, first: Float, separator: String, second: Float, next: String): StringBuilder =
        appendFloatPair(builder, first, separator, second, next)

    /** The engine screen showing in [activity]; null before the renderer has one. */
    @JvmStatic
    fun findScreen(activity: MainActivity): EngineScreen? = activity.rendererView?.renderer?.getPendingScreen()

    @JvmStatic
    fun currentScreen(activity: MainActivity): EngineScreen? = findScreen(activity)

    @JvmStatic
    fun activeHost(activity: MainActivity): EngineScreen? = findScreen(activity)

    @JvmStatic
    fun resolveHost(activity: MainActivity): EngineScreen? = findScreen(activity)

    @JvmStatic
    fun findView(activity: MainActivity): EngineScreen? = findScreen(activity)

    @JvmStatic
    fun findPresenter(activity: MainActivity): EngineScreen? = findScreen(activity)

    @JvmStatic
    fun activeTool(activity: MainActivity): EngineScreen? = findScreen(activity)
}
