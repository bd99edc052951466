package com.google.android.recaptcha

/** Stand-in for the reCAPTCHA SDK's action (not on Maven Central; a sign-in service, not rebuilt): the name of the protected action. */
class RecaptchaAction(@JvmField val action: String) {
    override fun toString(): String = action
}
