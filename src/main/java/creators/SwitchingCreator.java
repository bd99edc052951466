package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import auth.GitHubCredential;

/**
 * The creator of auth's provider credentials by [kind]: kind 27 reads the GitHub credential back as its writeToParcel
 * writes it (a safe parcel whose field 1 is the token; unknown ids are skipped).
 */
public final class SwitchingCreator implements Parcelable.Creator {
    public final int kind;

    public SwitchingCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        String token = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) token = SafeParcelReader.createString(parcel, header);
            else SafeParcelReader.skipUnknownField(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (kind == 27) return new GitHubCredential(token);
        throw new IllegalArgumentException("no parcelable of kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 27) return new GitHubCredential[size];
        throw new IllegalArgumentException("no parcelable of kind " + kind);
    }
}
