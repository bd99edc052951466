/*
 * Routes a sign-in task's success or failure to one of several activity flows chosen by kind, with
 * owner and arg holding different objects for each kind. Kind 0 finishes the credential-save
 * activity, kind 1 goes through handleResponse on the method picker, kind 2 drives a
 * single-provider sign-in, and any other tag drives a welcome-back prompt through a ColorMath
 * handler. For kinds 1 and 2, a SignInCancelledException finishes with RESULT_CANCELED and the
 * converted response under extra_idp_response. Other failures are converted with
 * ServiceRequest.from and sent on to sign-in handling.
 */
package app.signin

import android.app.Activity
import android.content.Intent
import com.firebase.ui.auth.ui.HelperActivityBase
import com.firebase.ui.auth.ui.credentials.CredentialSaveActivity
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.firebase.ui.auth.ui.idp.SingleSignInActivity
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import handler.ColorMath
import idp.ActionRequest
import xd.SignInResponse as ServiceRequest
import idp.SignInCancelledException
import observer.ResultObserver

/**
 * Observes a sign-in result and either finishes the owning activity or hands the response
 * on, depending on [kind].
 */
class SignInResultListener : ResultObserver {
    /**
     * Set to 0 or 1 by the typed constructors, or to the caller's tag; it selects the branch in
     * both callbacks.
     */
    val kind: Int
    /**
     * For kind 0 this is the credential activity, for kind 1 the picker, for kind 2 a provider
     * string and otherwise a ColorMath handler.
     */
    val owner: Any?
    val arg: Any?

    /**
     * Credential save result.
     * [req] may be null.
     */
    constructor(activity: CredentialSaveActivity, req: ServiceRequest?) : super(activity) {
        kind = 0
        owner = activity
        arg = req
    }

    /**
     * Sign-in result in AuthMethodPickerActivity.
     * [provider] is the provider the user signed in with.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(activity: AuthMethodPickerActivity, provider: String, ignored: ActionRequest?) : super(activity) {
        kind = 1
        owner = activity
        arg = provider
    }

    /**
     * v becomes owner and host becomes arg, while activity goes to the superclass. Tag 2 expects a
     * provider string and a SingleSignInActivity; other tags expect a ColorMath handler and a
     * WelcomeBackIdpPrompt.
     */
    constructor(host: HelperActivityBase, activity: HelperActivityBase, v: Any?, tag: Int) : super(activity) {
        kind = tag
        owner = v
        arg = host
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            0 -> {
                val res = o as ServiceRequest
                (owner as CredentialSaveActivity).v(res.toIntent(), Activity.RESULT_OK)
            }
            1 -> handleResponse(o as ServiceRequest)
            2 -> {
                val res = o as ServiceRequest
                val h = arg as SingleSignInActivity
                // A social provider calls w() and then still reaches startSignIn. A successful
                // non-social response finishes with RESULT_OK and returns, and a failed non-social
                // one only goes to startSignIn.
                if (ActionRequest.SOCIAL_PROVIDERS.contains(owner as String)) {
                    h.w()
                } else if (res.isSuccessful()) {
                    val resultCode = if (res.isSuccessful()) Activity.RESULT_OK else Activity.RESULT_CANCELED
                    h.v(res.toIntent(), resultCode)
                    return
                }
                h.i.startSignIn(res)
            }
            else -> {
                val res = o as ServiceRequest
                val h = owner as ColorMath
                val act = arg as WelcomeBackIdpPrompt
                // w() runs first in every case. The response goes to startSignIn when its provider
                // is social, it carries a token or the handler holds a pending credential;
                // otherwise the prompt finishes with RESULT_OK.
                act.w()
                if (ActionRequest.SOCIAL_PROVIDERS.contains(res.providerType())
                    || res.token != null
                    || h.pendingCredential != null
                ) {
                    h.startSignIn(res)
                } else {
                    act.v(res.toIntent(), Activity.RESULT_OK)
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                // A credential-save failure still finishes with RESULT_OK, carrying the stored
                // request's intent if one was given and null otherwise.
                val res = arg as ServiceRequest?
                val h = owner as CredentialSaveActivity
                if (res != null) {
                    h.v(res.toIntent(), Activity.RESULT_OK)
                } else {
                    h.v(null, Activity.RESULT_OK)
                }
            }
            1 -> {
                // Any other error is converted to a response and goes through the same
                // handleResponse path as a success.
                if (e is SignInCancelledException) {
                    val h = owner as AuthMethodPickerActivity
                    h.v(
                        Intent().putExtra("extra_idp_response", ServiceRequest.from(e)),
                        Activity.RESULT_CANCELED
                    )
                } else {
                    handleResponse(ServiceRequest.from(e))
                }
            }
            2 -> {
                val isCancelled = e is SignInCancelledException
                val act = arg as SingleSignInActivity
                if (isCancelled) {
                    act.v(
                        Intent().putExtra("extra_idp_response", ServiceRequest.from(e)),
                        Activity.RESULT_CANCELED
                    )
                } else {
                    // A non-cancellation error in the single-provider flow is converted and passed
                    // to startSignIn rather than finishing the activity.
                    act.i.startSignIn(ServiceRequest.from(e))
                }
            }
            else -> (owner as ColorMath).startSignIn(ServiceRequest.from(e))
        }
    }

    /**
     * Shared by kind 1's success and failure paths, so arg must be the provider string. Failed
     * responses and social providers go to startSignIn; only a successful non-social response
     * finishes the picker, whose code is then always RESULT_OK.
     */
    fun handleResponse(res: ServiceRequest) {
        val h = owner as AuthMethodPickerActivity
        val isOnlyProvider = ActionRequest.SOCIAL_PROVIDERS.contains(arg as String)
        when {
            !res.isSuccessful() -> h.f.startSignIn(res)
            isOnlyProvider -> h.f.startSignIn(res)
            else -> {
                val code = if (res.isSuccessful()) Activity.RESULT_OK else Activity.RESULT_CANCELED
                h.v(res.toIntent(), code)
            }
        }
    }
}
