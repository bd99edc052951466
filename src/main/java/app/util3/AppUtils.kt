package app.util3

import android.os.Bundle
import app.buildings.BaseFragment
import app.buildings.ui.OfflineBuildingsFragment

/** Shared helpers (minimal: the members the catalog calls). */
object AppUtils {
    /** The page of one bundled offline category. */
    @JvmStatic
    fun createCategoryFragment(categoryId: String): BaseFragment =
        OfflineBuildingsFragment().apply { arguments = Bundle().apply { putString("bundled_category", categoryId) } }

    // ads: the open measurement SDK's argument and session checks that the talmevex SDK's OmidManager and
    // AdEventsWrapper call
    @JvmStatic
    fun checkNotEmpty(value: String?, message: String) {
        if (value.isNullOrEmpty()) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun checkNotFinished(session: adsession.ActionLambda) {
        if (session.finished) throw IllegalStateException("AdSession is finished")
    }

    @JvmStatic
    fun checkStarted(session: adsession.ActionLambda) {
        if (!session.started) throw IllegalStateException("AdSession is not started")
        checkNotFinished(session)
    }

    // internals: the realtime database's listens (CallbackAdapter): an assertion, and a path as the server reads it
    @JvmStatic
    fun check(condition: Boolean, message: String) {
        if (!condition) throw AssertionError("hardAssert failed: $message")
    }

    @JvmStatic
    fun joinPath(segments: List<*>): String = if (segments.isEmpty()) "/" else segments.joinToString("/")
}
