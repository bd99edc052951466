package yd

/** Stand-in for the FirebaseUI sign-in screens' user record (renamed name): provider, email, name, phone, photo. */
class SignInUser(
    @JvmField val providerId: String,
    @JvmField val email: String?,
    @JvmField val phoneNumber: String?,
    @JvmField val name: String?,
    @JvmField val photoUri: android.net.Uri?,
)
