package ob

import java.util.Locale

/** Why the native renderer refused its host (the SecurityException the engine's start met); stableCode is what
 * the reports carry. */
enum class AuthenticationFailureDiagnostic {
    UNAUTHORIZED_IDENTITY,
    CONTEXT_UID_MISMATCH,
    SIGNING_IDENTITY_UNAVAILABLE,
    PACKAGE_IDENTITY_UNAVAILABLE,
    IDENTITY_CHECK_FAILED;

    val stableCode: String get() = name.lowercase(Locale.ROOT)
}
