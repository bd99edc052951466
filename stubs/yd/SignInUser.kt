package yd

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Stand-in for the FirebaseUI sign-in screens' user record (renamed name): provider, email, phone, name, photo; it
 * travels in a screen's arguments (the registration screen's "extra_user").
 */
class SignInUser(
    @JvmField val providerId: String,
    @JvmField val email: String?,
    @JvmField val phoneNumber: String?,
    @JvmField val name: String?,
    @JvmField val photoUri: Uri?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(providerId)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeString(name)
        dest.writeParcelable(photoUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignInUser> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) = SignInUser(source.readString()!!, source.readString(),
                source.readString(), source.readString(), source.readParcelable(Uri::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<SignInUser>(size)
        }
    }
}
