package app.tagged

/** Firebase Auth's reCAPTCHA state under this name (the sign-in service is not rebuilt): the client factory, the app,
 * the last config and the client tasks by tenant, guarded by lock. */
class RecaptchaState(@JvmField val factory: Any?, @JvmField val app: Any?) {
    @JvmField val lock = Any()
    @JvmField var config: Any? = null
    @JvmField val clients = HashMap<Any?, Any?>()
}
