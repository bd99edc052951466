@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.translation

import android.view.autofill.AutofillId
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager

/** The autofill id of the Compose view a content capture manager serves (javac cannot read AndroidComposeView's class file). */
fun hostAutofillId(manager: AndroidContentCaptureManager): AutofillId? = manager.view.autofillId
