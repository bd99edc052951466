package app.buildings

/** What a tap on the search subscription button does (SubscriptionButtonView, InstallHelpClickListener mode 0). */
fun interface SubscriptionClickAction {
    fun invoke()
}
