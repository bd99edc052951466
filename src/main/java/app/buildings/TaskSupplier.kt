/*
 * Deferred account task chosen by kind. Kind 0 fetches a token with true, kinds 1 and 2 check that
 * the social auth's current uid equals this account's, and other kinds fetch with false.
 */
package app.buildings

import account.AuthSession

class TaskSupplier(val account: AuthSession, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> account.fetchToken(true)
        1 -> {
                val it = SocialRepository.firebaseAuth().d()
                it?.profile?.uid == account.profile.uid
        }
        2 -> {
                val it = SocialRepository.firebaseAuth().d()
                it?.profile?.uid == account.profile.uid
        }
        else -> account.fetchToken(false)
    }
}
