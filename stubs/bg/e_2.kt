package bg

import kotlinx.coroutines.CoroutineScope

/** A shrunk class of a library under a renamed package that no jar has: the metrics sender (c) with its config and scope. */
class e_2(@JvmField val c: Any?, @JvmField val config: Any?, @JvmField val scope: CoroutineScope) {
    /** ads: as Firebase Auth's reCAPTCHA client, of an app and its auth (c, config). The reCAPTCHA service is not rebuilt: no provider
     * asks for it, and a token cannot be had. */
    constructor(app: Any?, auth: Any?) : this(app, auth, kotlinx.coroutines.MainScope())

    fun isProviderEnabled(provider: String?): Boolean = false

    fun P(tenantId: String?, forceRefresh: Boolean, action: Any?): com.google.android.gms.tasks.Task<String> =
        com.google.android.gms.tasks.Tasks.forException(IllegalStateException("reCAPTCHA is not available"))

    fun fetchRecaptchaToken(tenantId: String?, forceRefresh: Boolean, action: Any?) = P(tenantId, forceRefresh, action)
}
