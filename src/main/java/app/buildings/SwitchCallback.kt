/*
 * Handles a one-argument callback by kind, casting first, second and the argument to the types
 * each branch needs. Kinds 3 and 6 return a helper's result, and all others return Unit. One
 * branch passes a subscription call result on only if the signed-in user is unchanged. Another
 * applies a loaded author profile to its fragment, retrying once when the profile is missing.
 * Others signal a channel when a file name matches, forward to mediation helpers, shut down a
 * channel state, or describe a key/value serializer.
 */
package app.buildings

import account.AuthSession
import com.google.firebase.functions.HttpsCallableResult
import app.archive.ToastHelper
import com.talderex.buildingsformcpe.R
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import yads.m72
import yads.zf3
import kotlinx.coroutines.channels.trySendBlocking
import java.io.File
import java.util.concurrent.CancellationException

class SwitchCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val session = first as AuthSession
                val callback = second as SubscriptionResultCallback
                val response = result as HttpsCallableResult
                val current = AccountManager.sessionStore().current()
                // A different current uid turns the response into a social_auth_changed failure,
                // so a result meant for the old user is never delivered as success.
                if (current?.user?.uid != session.user.uid) {
                    AccountManager.deliver(
                        callback,
                        Result.failure(IllegalStateException("social_auth_changed"))
                    )
                } else {
                    AccountManager.deliver(
                        callback,
                        Result.success(AccountManager.dataAsMap(response.data))
                    )
                }
            }
            1 -> {
                val fragment = first as UserProfileFragment
                val key = second as String
                val value = result as Result<*>
                // The result is ignored if the fragment is detached, has no view, or now shows a
                // different author.
                if (fragment.isAdded && fragment.view != null && fragment.authorUid == key) {
                    value.onSuccess { profile ->
                        profile as SocialProfile
                        // Clearing bufferedKey re-arms the one-time retry for a later
                        // missing-profile error.
                        fragment.bufferedKey = null
                        fragment.followReady = true
                        fragment.profileName.text =
                            CatalogHelper.displayNameOrAnonymous(
                                fragment.requireContext(),
                                profile.displayName.let { name ->
                                    if (name.isNullOrBlank()) {
                                        fragment.userName
                                    } else {
                                        name
                                    }
                                }
                            )
                        fragment.bindStats(profile)
                        fragment.resumeFollowIfPending()
                    }
                    // A missing profile is reloaded once per key. bufferedKey records the key, so
                    // a second miss for the same key takes the failure path: miss, reload, then
                    // miss again shows the error.
                    value.exceptionOrNull()?.let { error ->
                        if (
                            (error is NoSuchElementException || error.message == "social_profile_missing") &&
                            fragment.bufferedKey != key
                        ) {
                            fragment.bufferedKey = key
                            fragment.loadProfile(fragment.followRequested, true)
                        } else {
                            // The toast appears only if a follow was pending. Follow state is
                            // reset and the button re-enabled in every case.
                            val wasPending = fragment.followRequested
                            fragment.followRequested = false
                            fragment.followReady = false
                            fragment.followButton.isEnabled = true
                            if (wasPending) {
                                ToastHelper.show(
                                    fragment.requireActivity(),
                                    fragment.getString(R.string.social_load_error)
                                )
                            }
                            SocialAnalytics.logFailureOnce("load_profile", "author_profile", error, null)
                        }
                    }
                }
            }
            2 -> {
                val file = first as File
                val channel = second as kotlinx.coroutines.channels.SendChannel<Unit>
                val name = result as String
                // The channel gets a signal only when the reported name equals the file's name;
                // trySendBlocking waits while the channel is full.
                if (name == file.name) {
                    channel.trySendBlocking(Unit)
                }
            }
            3 -> return com.quarilin.ads.mediation.appopenad.b_2.a(
                first as m72,
                second as com.quarilin.ads.mediation.appopenad.b_2,
                result as zf3
            )
            4 -> {
                val insert = first as n0.v_2
                // The callback may be null, and insert.v always receives the result first.
                val callback = second as x.a0_2?
                insert.v(result)
                callback?.a(result)
            }
            5 -> {
                val channel = first as n0.q1_2
                val closeCause = second as Throwable?
                val received = result as Throwable?
                synchronized(channel.b) {
                    // Cancellation is not counted as a failure, so it is never added as suppressed
                    // to the close cause.
                    var effectiveException = received
                    if (effectiveException is CancellationException) {
                        effectiveException = null
                    }
                    if (closeCause != null && effectiveException != null) {
                        closeCause.addSuppressed(effectiveException)
                    }
                    // The close cause is stored and the state set to ShutDown together while
                    // holding the lock on channel.b.
                    channel.d = closeCause
                    channel.t.value = n0.n1_2.ShutDown
                }
            }
            6 -> return com.quarilin.ads.mediation.interstitial.c_2.a(
                first as m72,
                second as com.quarilin.ads.mediation.interstitial.c_2,
                result as zf3
            )
            else -> {
                // The descriptor gets two elements, key and then value, taken from the two
                // serializers' descriptors.
                val keySerializer = first as KSerializer<*>
                val valueSerializer = second as KSerializer<*>
                val builder = result as ClassSerialDescriptorBuilder
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
            }
        }
        return Unit
    }
}
