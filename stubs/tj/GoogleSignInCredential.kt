package tj

import android.os.Bundle

/** Stand-in for the Google sign-in credential under a renamed name: its id token and the account data. */
class GoogleSignInCredential(@JvmField val idToken: String?, @JvmField val data: Bundle)
