package app.action;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 22), also nested in app.parcel3.ParcelCreator kinds 0 and 27. */
public final class PendingActionInfo extends parcel.ParcelableBase {
    public static final android.os.Parcelable.Creator<PendingActionInfo> CREATOR = new auth.ParcelCreator(22);
    public final int version;
    public final int code;
    public final android.app.PendingIntent pendingIntent;
    public final String message;
    public final Integer extra;

    public PendingActionInfo(int version, int code, android.app.PendingIntent pendingIntent, String message, Integer extra) {
        this.version = version;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, version);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, code);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 4, message, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeIntegerObject(parcel, 5, extra, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
