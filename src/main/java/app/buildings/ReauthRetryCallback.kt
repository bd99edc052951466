package app.buildings

import account.AuthSession
import com.talderex.buildingsformcpe.BuildingOnline

/**
 * The check of a building again after the token's refresh (SocialAuthFailureHandler): while the like operation
 * [key] is still at [generation], its result goes to [callback]; a failure first forgets the operation and the like
 * states of [accountKey]; a changed account fails with social_auth_changed.
 */
class ReauthRetryCallback(
    private val key: LikeCacheKey,
    private val generation: Long?,
    private val accountKey: String,
    private val callback: Any,
    @JvmField val session: AuthSession,
    @JvmField val building: BuildingOnline,
    @JvmField val showError: Boolean,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val outcome = result as Result<*>
        if (generation == null || !AccountManager.isCurrentGeneration(key, generation)) {
            AccountManager.finishOperation(key, generation)
            SocialRepository.deliverFailure(callback, IllegalStateException("social_auth_changed"))
            return
        }
        val error = outcome.exceptionOrNull()
        if (error != null) {
            AccountManager.finishOperation(key, generation)
            AccountManager.clearSession(accountKey)
        }
        SocialRepository.deliver(callback, outcome)
    }
}
