package ui.checkemail

import com.firebase.ui.auth.ui.email.EmailActivity

/** The sign-in flow's helper of the email step (its x() is the flow's settings): the email screen that hosts it. */
val CheckEmailFragment.helper: EmailActivity
    get() = requireActivity() as EmailActivity
