package com.google.android.recaptcha

/** Stand-in for the reCAPTCHA SDK's failure (not on Maven Central). */
class RecaptchaException(message: String) : Exception(message)
