package requests

import android.os.Parcel
import android.os.Parcelable

/** Stand-in for a Play services request under the name the tree uses (no jar has it): written to a parcel as its payload bytes. */
class ServiceRequest(@JvmField val payload: ByteArray) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(payload)
    }
}
