package app.parcel2;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel2.TypedParcelCreator kind 6 reads. */
public final class MatchResultImpl extends ResponseError {
    public final int code;
    public final String message;
    public final int detail;

    public MatchResultImpl(int code, String message, int detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.writeString(parcel, 3, this.message, false);
        SafeParcelWriter.writeInt(parcel, 4, this.detail);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
