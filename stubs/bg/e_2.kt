package bg

import kotlinx.coroutines.CoroutineScope

/** A shrunk class of a library under a renamed package that no jar has: the metrics sender (c) with its config and scope. */
class e_2(@JvmField val c: Any?, @JvmField val config: Any?, @JvmField val scope: CoroutineScope) {
    /** ads: as Firebase Auth's reCAPTCHA client, of an app and its auth (c, config). The reCAPTCHA service is not rebuilt: no provider
     * asks for it, and a token cannot be had. */
    constructor(app: Any?, auth: Any?) : this(app, auth, kotlinx.coroutines.MainScope())

    // engine2: the same merged class as Firebase Messaging's RPC to Play services (app.core6.MultiHolder kind 15): c the app, e the
    // RPC (a li.c_2), C puts a token request's attributes into the bundle.
    @JvmField var e: Any? = null

    fun C(sender: String?, installationIdEnabled: Boolean, bundle: android.os.Bundle) {
        bundle.putString("scope", "*")
        bundle.putString("sender", sender)
    }

    fun isProviderEnabled(provider: String?): Boolean = false

    /** social: whether the project enforces reCAPTCHA for phone sign-in; no reCAPTCHA config is fetched here. */
    fun T(): Boolean = false

    fun P(tenantId: String?, forceRefresh: Boolean, action: Any?): com.google.android.gms.tasks.Task<String> =
        com.google.android.gms.tasks.Tasks.forException(IllegalStateException("reCAPTCHA is not available"))

    fun fetchRecaptchaToken(tenantId: String?, forceRefresh: Boolean, action: Any?) = P(tenantId, forceRefresh, action)
}
