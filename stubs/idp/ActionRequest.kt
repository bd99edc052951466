package idp

/** Stand-in for FirebaseUI's entry point (a sign-in service, not rebuilt), under a renamed name: the providers that sign in through a social account. */
object ActionRequest {
    @JvmField
    val SOCIAL_PROVIDERS: Set<String> = setOf("google.com", "facebook.com", "twitter.com", "github.com")
}
