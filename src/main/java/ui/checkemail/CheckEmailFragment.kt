/*
 * Runs the email-entry step of a sign-in screen: it reads and validates an address, then routes it
 * to sign-in, registration or the email-link flow. onViewCreated binds the views, validator and
 * listeners. onActivityCreated then loads AppViewModel, requires the host to be EmailActivity, and
 * either prefills the email from arguments or starts a saved-credentials request. Sign-in launches
 * a password prompt or hands off to the email-link flow, while sign-up adds a registration
 * fragment and shares the email field as a transition element. onActivityResult handles only
 * request 101, and the ProgressView callbacks switch the buttons and progress bar between busy and
 * idle.
 */
package ui.checkemail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.p1_2

import app.dispatch6.Logger2
import app.view.ViewUtils
import app.buildings.BaseFragment
import calls.CallBuilder
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.EditorActionHandler
import com.firebase.ui.auth.ui.HelperActivityBase
import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.email.WelcomeBackPasswordPrompt
import com.google.android.gms.internal.ads.a21
import com.google.android.material.textfield.TextInputLayout
import com.moloco.sdk.internal.publisher.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2
import credentials.FlagOptions
import credentials.PasskeyOptions
import credentials.PasswordOptions
import credentials.SignInRequest
import credentials.TokenOptions
import features.Feature
import model.FlowParams
import model.AuthOutcome
import progress.ProgressView
import providers.ProviderConfig
import requests.BeginSignInCall
import signin.SignInClient
import tasks.ContinuationStep
import validation.EmailFieldValidator
import viewmodels.ViewModelLoader
import wc.SignInResponseBuilder
import yd.SignInUser

open class CheckEmailFragment : BaseFragment(), View.OnClickListener, ProgressView {
    /**
     * Assigned in onActivityCreated and read again in onActivityResult.
     */
    lateinit var viewModel: AppViewModel
    lateinit var signInButton: Button
    lateinit var signUpButton: Button
    lateinit var progressBar: ProgressBar
    lateinit var emailField: EditText
    lateinit var emailLayout: TextInputLayout
    lateinit var emailValidator: EmailFieldValidator
    /**
     * Assigned only when the host activity is an EmailActivity; submitEmail and the sign-up click
     * both read it.
     */
    lateinit var emailActivity: EmailActivity

    final override fun setIdleState() {
        signInButton.isEnabled = true
        signUpButton.isEnabled = true
        // INVISIBLE hides the bar but keeps its layout space, so the form does not shift between
        // states.
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * Returns "emailLink" if any configured provider has that id, even when a password provider is
     * also present; otherwise it returns "password".
     */
    val providerId: String
        get() {
            val providers = helper.x().providers as List<ProviderConfig>
            for (provider in providers) {
                if ("emailLink" == provider.providerId) {
                    return "emailLink"
                }
            }

            return "password"
        }

    /**
     * An email the validator rejects ends the method with nothing launched.
     */
    fun submitEmail() {
        val email = emailField.text.toString()
        if (emailValidator.validate(email)) {
            val providerId = providerId
            val response = SignInUser(providerId, email, null, null, null)
            val activity = emailActivity
            if (providerId == "emailLink") {
                // The email-link path hands off to the activity and returns before the password
                // prompt is started.
                activity.A(t_2.x("emailLink", activity.x().providers), email)
                return
            }
            val flowParams = activity.x()
            val idpResponse = SignInResponseBuilder(response).build()
            // Opens the password prompt with request code 104, passing the flow params and the
            // built response under "extra_idp_response".
            activity.startActivityForResult(
                    HelperActivityBase.u(activity, WelcomeBackPasswordPrompt::class.java, flowParams)
                            .putExtra("extra_idp_response", idpResponse),
                    104
            )
            activity.overridePendingTransition(R.anim.fui_slide_in_right, R.anim.fui_slide_out_left)
        }
    }

    /**
     * The argument is ignored; disabling both buttons blocks a second submit while work is
     * running.
     */
    final override fun setLoadingState(on: Int) {
        signInButton.isEnabled = false
        signUpButton.isEnabled = false
        progressBar.visibility = View.VISIBLE
    }

    final override fun onSubmitRequested() {
        // Follows the same path as the sign-in button.
        submitEmail()
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the same key format as the default ViewModelProvider key, so this store returns one
        // shared AppViewModel instance per fragment.
        val provider = ViewModelLoader(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = AppViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (qualifiedName == null) {
            Logger2.argumentError("Local and anonymous classes can not be ViewModels")
            return
        }
        viewModel = provider.load("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as AppViewModel
        viewModel.initialize(helper.x())
        val activity = activity
        if (activity is EmailActivity) {
            emailActivity = activity
            if (savedInstanceState != null) {
                // After recreation the method returns here, so restored field text is not
                // overwritten and the credentials request is not sent again.
                return
            }
            // The !! throws if the fragment was created without arguments.
            val email = arguments!!.getString("extra_email")
            if (!TextUtils.isEmpty(email)) {
                emailField.setText(email)
            } else if (helper.x().credentialsEnabled) {
                // Ask for saved credentials with a begin-sign-in request
                val model = viewModel
                val app = model.app
                val client = r1_2.X(app)
                val passwordBuilder = PasswordOptions.builder()
                passwordBuilder.enabled = false
                val passwordOptions = passwordBuilder.build()
                val tokenOptions = TokenOptions(null, null, false)
                val passkeyOptions = PasskeyOptions(false, null)
                val flagOptions = FlagOptions(true)
                val extraBuilder = PasswordOptions.builder()
                extraBuilder.enabled = false
                extraBuilder.build()
                val sessionId = client.sessionId
                val request = SignInRequest(flagOptions, passwordOptions, sessionId, false, 0, tokenOptions, passkeyOptions, false)
                val call = CallBuilder.create()
                call.features = arrayOf(Feature("auth_api_credentials_begin_sign_in", 8L))
                call.body = BeginSignInCall(client, request)
                call.autoResolve = false
                call.methodKey = 1553
                // The success and failure listeners both report to the view model with code 0.
                client.execute(0, call.build())
                        .addOnSuccessListener(SignInSuccessListener(model, 0))
                        .addOnFailureListener(SignInFailureListener(model, 0))
            }
        } else Logger2.stateError("Activity must implement CheckEmailListener")
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val viewModel = viewModel
        // Only request 101 with resultCode -1 (Activity.RESULT_OK) is handled; any other result is
        // ignored.
        if (requestCode == 101 && resultCode == -1) {
            // The loading outcome is published before the credential is read, so observers show
            // progress during the lookup.
            viewModel.setResult(AuthOutcome.forLoading())
            r1_2.X(viewModel.app)
            try {
                val account = SignInClient.credentialFromIntent(data)
                val email = account.id
                t_2.r(viewModel.auth, viewModel.args as FlowParams, email)
                    .continueWithTask(ContinuationStep(26))
                    .addOnCompleteListener(TaskCompleteHandler(0, viewModel, email, account))
            } catch (e: com.google.android.gms.common.api.e_2) {
                // A failure while reading the credential becomes a failure outcome instead of
                // propagating.
                viewModel.setResult(AuthOutcome.failure(e))
            }
        }
    }

    final override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.button_sign_in) {
            submitEmail()
        } else if (id == R.id.button_sign_up) {
            val email = emailField.text.toString()
            if (emailValidator.validate(email)) {
                val providerId = providerId
                val response = SignInUser(providerId, email, null, null, null)
                val activity = emailActivity
                val emailLayout = activity.findViewById<TextInputLayout>(R.id.email_layout)
                // Looks up the password provider first and falls back to the email-link provider.
                var existingProvider = t_2.w("password", activity.x().providers)
                if (existingProvider == null) {
                    existingProvider = t_2.w("emailLink", activity.x().providers)
                }
                // A missing "extra_allow_new_emails" defaults to true. A false value shows the
                // "email does not exist" error instead of starting registration.
                if (existingProvider.getParams().getBoolean("extra_allow_new_emails", true)) {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = ViewUtils.beginTransaction(
                            fragmentManager,
                            fragmentManager
                    )
                    if (existingProvider.providerId == "emailLink") {
                        activity.A(existingProvider, email)
                    } else {
                        // Receives the entered email inside a SignInUser under "extra_user".
                        val fragment = PatternHolder()
                        val args = Bundle()
                        args.putParcelable("extra_user", response)
                        fragment.arguments = args
                        transaction.r(
                                R.id.fragment_register_email,
                                fragment,
                                "RegisterEmailFragment"
                        )
                        // This emailLayout is the activity's view found above, not the fragment
                        // field.
                        if (emailLayout != null) {
                            val emailFieldName = activity.getString(R.string.fui_email_field_name)
                            emailLayout.transitionName = emailFieldName
                            // Register the email field as a shared element of the transaction
                            val transitionName = emailLayout.transitionName
                            if (transitionName == null) {
                                Logger2.argumentError("Unique transitionNames are required for all sharedElements")
                                return
                            }
                            // Source names (n) and target names (o) are created together on the
                            // first shared element. A name already registered on either side logs
                            // an error and returns before the transaction is committed.
                            if (transaction.n == null) {
                                transaction.n = ArrayList()
                                transaction.o = ArrayList()
                            } else {
                                if (transaction.o.contains(emailFieldName)) {
                                    Logger2.argumentError(p1_2.g("A shared element with the target name '", emailFieldName,
                                            "' has already been added to the transaction."))
                                    return
                                }
                                if (transaction.n.contains(transitionName)) {
                                    Logger2.argumentError(p1_2.g("A shared element with the source name '", transitionName,
                                            "' has already been added to the transaction."))
                                    return
                                }
                            }
                            transaction.n.add(transitionName)
                            transaction.o.add(emailFieldName)
                        }
                        transaction.m()
                        transaction.h()
                    }
                } else {
                    // Uses the activity's email_layout found above.
                    emailLayout.error =
                            activity.getString(R.string.fui_error_email_does_not_exist)
                }
            }
        } else if (id == R.id.email_layout || id == R.id.email) {
            // Tapping the email field or its layout clears any error shown.
            emailLayout.error = null
        }
    }

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(
            R.layout.fui_check_email_layout,
            container,
            false
    )

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        signInButton = view.findViewById(R.id.button_sign_in)
        signUpButton = view.findViewById(R.id.button_sign_up)
        progressBar = view.findViewById(R.id.top_progress_bar)
        emailLayout = view.findViewById(R.id.email_layout)
        emailField = view.findViewById(R.id.email)
        // The validator is built around the layout, which it receives as its only argument.
        emailValidator = EmailFieldValidator(emailLayout)
        emailLayout.setOnClickListener(this)
        emailField.setOnClickListener(this)
        val header: TextView? = view.findViewById(R.id.header_text)
        if (header != null) {
            header.visibility = View.GONE
        }

        // Binds the keyboard action on the email field to this fragment through
        // EditorActionHandler.
        emailField.setOnEditorActionListener(EditorActionHandler(this, 1))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // importantForAutofill exists only from API 26, hence the version check.
            emailField.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        signInButton.setOnClickListener(this)
        signUpButton.setOnClickListener(this)
        if (providerId == "emailLink") {
            // The email-link flow needs no separate sign-up, so its button is hidden.
            signUpButton.visibility = View.GONE
        }
        val credentialTos = view.findViewById<TextView>(R.id.email_tos_and_pp_text)
        val footerTos = view.findViewById<TextView>(R.id.email_footer_tos_and_pp_text)
        val datasetId = helper.x()
        if (datasetId.usesFooterTerms()) {
            credentialTos.visibility = View.GONE
            j0_2.H(requireContext(), datasetId, footerTos)
        } else {
            val context = requireContext()
            val termsOfServiceUrl = datasetId.termsOfServiceUrl
            val privacyPolicyUrl = datasetId.privacyPolicyUrl
            val tosAndPpText =
                    if (TextUtils.isEmpty(termsOfServiceUrl) || TextUtils.isEmpty(privacyPolicyUrl)) -1 else R.string.fui_tos_and_pp
            a21.p(context, datasetId, -1, tosAndPpText, credentialTos)
        }
    }
}
