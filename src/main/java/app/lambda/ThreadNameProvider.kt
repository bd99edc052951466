/*
 * A callable function reference whose work depends on kind. Kinds 0 and 1 test, case-sensitively,
 * whether the current thread's name starts with one of two fixed pool prefixes. Kind 2 reports
 * whether the caller is off the main looper. Any other kind treats the receiver as a View and
 * returns a ContentCaptureNotifier for it, or null.
 */
package app.lambda

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import app.contentcapture.ContentCaptureNotifier
import app.contentcapture.WindowApiHelper
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference that, depending on [kind], checks the current thread's name against the
 * Firebase background or blocking pools, checks for a non-main thread, or sets up content capture for a view.
 */
class ThreadNameProvider(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the receiver's type; a receiver of another type throws
                // ClassCastException before the name is read.
                receiver as ThreadChecks
                val threadName = Thread.currentThread().name
                return threadName.startsWith("Firebase Background Thread #", false)
            }
            1 -> {
                receiver as ThreadChecks
                val threadName = Thread.currentThread().name
                return threadName.startsWith("Firebase Blocking Thread #", false)
            }
            2 -> {
                receiver as ThreadChecks
                return !Looper.getMainLooper().isCurrentThread
            }
            else -> {
                val view = receiver as View
                val sdk = Build.VERSION.SDK_INT
                // On API 30 and up the view first goes to WindowApiHelper. The session lookup
                // needs API 29, so older devices, or views without a session, get null.
                if (sdk >= 30) {
                    WindowApiHelper.markViewImportant(view)
                }
                if (sdk >= 29) {
                    val contentCaptureSession: ContentCaptureSession? = view.contentCaptureSession
                    if (contentCaptureSession != null) {
                        return ContentCaptureNotifier(contentCaptureSession, view)
                    }
                }
                return null
            }
        }
    }
}
