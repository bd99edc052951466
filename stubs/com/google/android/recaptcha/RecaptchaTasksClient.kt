package com.google.android.recaptcha

/** Stand-in for the reCAPTCHA SDK's client (not on Maven Central): none is ever handed out. */
interface RecaptchaTasksClient
