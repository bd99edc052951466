package app.buildings

import account.AuthSession
import com.google.firebase.functions.HttpsCallableResult
import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.i0_2

/** A callable's answer as a map with text keys (kind 10: CallableResolver's). */
class ResponseParser(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(answer: Any?): Any? = SocialRepository.asMap((answer as? HttpsCallableResult)?.data ?: answer)
}

/**
 * One call of the callable named in [callableName] for [key] under [session] (CallableResolver), counted in [attempts]:
 * its task.
 */
class CallableInvocation(
    private val session: AuthSession,
    private val key: String,
    private val allowDirect: Boolean,
    private val forceRefresh: Boolean,
    private val callableName: i0_2,
    private val attempts: g0_2,
) : () -> Any? {
    override fun invoke(): Any? {
        attempts.element += 1
        return AccountManager.callFunction(session, callableName.c as String,
            mapOf("key" to key, "allowDirect" to allowDirect, "forceRefresh" to forceRefresh))
    }
}

/** A resolved callable's answer handed to [callback] (kind 0: while [session] is still the account signed in). */
class ResolutionSuccessHandler(private val kind: Int, private val session: AuthSession, private val callback: Any) : ApplyCountsTask {
    override fun invoke(answer: Any?): Any? = SocialRepository.deliver(callback,
        if (SocialRepository.auth().currentUser?.uid == session.uid) Result.success(answer)
        else Result.failure<Any?>(IllegalStateException("social_auth_changed")))
}
