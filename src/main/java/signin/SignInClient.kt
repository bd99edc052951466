package signin

import android.content.Intent
import auth.model.ProfileInfo
import com.google.android.gms.common.api.e_2

/**
 * The Play services sign-in client's result reader under the renamed name the tree uses (CheckEmailFragment's request
 * 101): the saved credential the account chooser handed back in its result intent.
 */
object SignInClient {
    @JvmStatic
    fun credentialFromIntent(data: Intent?): ProfileInfo {
        @Suppress("DEPRECATION")
        return data?.getParcelableExtra<ProfileInfo>("sign_in_credential") ?: throw e_2("no sign-in credential in the result")
    }
}
