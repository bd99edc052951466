package ui.checkemail

import android.app.PendingIntent
import com.google.android.gms.tasks.OnSuccessListener
import model.AuthOutcome
import yd.IntentRequiredException

/**
 * Kind 0 (CheckEmailFragment's saved-credential request): the account chooser that the sign-in client handed back
 * ([PendingIntent]) must be shown first; the screen starts it for request 101.
 */
class SignInSuccessListener(private val model: AppViewModel, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        model.setResult(AuthOutcome.failure(IntentRequiredException(result as PendingIntent, 101)))
    }
}
