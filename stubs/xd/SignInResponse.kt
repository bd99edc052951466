package xd

import android.os.Parcel
import android.os.Parcelable
import yd.SignInUser

/**
 * Stand-in for the FirebaseUI sign-in screens' response (renamed name): the user, the provider's token and whether the
 * account is new; it travels in a screen's intent (the password prompt's "extra_idp_response").
 */
class SignInResponse(@JvmField val user: SignInUser, @JvmField val token: String?, @JvmField val newUser: Boolean = false) : Parcelable {
    /** social: the failure of a sign-in whose response this is (SignInResultListener); it does not travel in a parcel. */
    @JvmField var error: Exception? = null

    /** The credential of the account that an anonymous user's upgrade met (the merge conflict), for the caller to sign in with; nor does it travel in a parcel. */
    @JvmField var credential: com.google.firebase.auth.AuthCredential? = null

    fun isSuccessful(): Boolean = error == null

    fun providerType(): String = user.providerId

    /** The response as a screen's result (its "extra_idp_response"). */
    fun toIntent(): android.content.Intent = android.content.Intent().putExtra("extra_idp_response", this)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        dest.writeString(token)
        dest.writeInt(if (newUser) 1 else 0)
    }

    companion object {
        /** The response of a sign-in that failed with [error]. */
        @JvmStatic
        fun from(error: Exception): SignInResponse =
            SignInResponse(yd.SignInUser("", null, null, null, null), null).also { it.error = error }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SignInResponse> {
            override fun createFromParcel(source: Parcel) =
                SignInResponse(SignInUser.CREATOR.createFromParcel(source), source.readString(), source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<SignInResponse>(size)
        }
    }
}
