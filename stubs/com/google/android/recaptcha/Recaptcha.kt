package com.google.android.recaptcha

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Stand-in for the reCAPTCHA SDK's entry (not on Maven Central; an anti-abuse sign-in service, not rebuilt): no
 * client can be had, so the task fails. */
object Recaptcha {
    @JvmStatic
    fun fetchTaskClient(application: Application, siteKey: String): Task<RecaptchaTasksClient> =
        Tasks.forException(RecaptchaException("reCAPTCHA is not available"))
}
