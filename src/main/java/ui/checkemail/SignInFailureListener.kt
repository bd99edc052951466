package ui.checkemail

import app.dispatch6.Logger2
import com.google.android.gms.tasks.OnFailureListener

/** Kind 0 (CheckEmailFragment's saved-credential request): no saved credential can be offered; the email is typed in. */
class SignInFailureListener(private val model: AppViewModel, private val kind: Int) : OnFailureListener {
    override fun onFailure(error: Exception) {
        Logger2.warn("no saved credential to offer: " + error.message)
    }
}
