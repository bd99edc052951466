/*
 * createFromParcel works in two passes: the loop reads each field of the parcel into a slot array
 * indexed by its field id, with read choosing the reader from kind and id, then the switch on kind
 * hands the slots to the type's constructor in that constructor's argument order. Slots whose
 * field never arrived stay null and turn into false or 0 through flag and number, while object
 * fields stay null. newArray covers the same kinds, and any other kind throws in both.
 */
package creator;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import auth.model.Callback2;
import auth.model.CredentialRequest;
import auth.model.KeyedPayload;
import auth.model.PendingAction;
import auth.model.PendingResult;
import auth.model.ProfileInfo;
import auth.model.RequestBundle;
import auth.model.ResultEnvelope;
import auth.model.SignInResult;
import auth.model.StatusCode;
import auth.model.TokenRequest;
import auth.model.ToggleRequest;
import dialog.DialogBuilder;

/**
 * One creator for the sign-in request and result parcelables of auth.model (kind 29: auth's WebAuthn credential): [kind]
 * names the type, and each is read back field by field as its writeToParcel writes it (a safe parcel: an object header,
 * then fields by id; unknown ids are skipped).
 */
public final class IndexedCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, it picks both the field readers in read and the constructor used, so
     * one creator instance serves exactly one type.
     */
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Ten slots hold field ids 0 to 9: every id that read returns a value for lies between 1
        // and 9, the highest being kind 18's id 9, and any other id comes back as SKIP, so the
        // array is never indexed past its end.
        Object[] f = new Object[10];
        // The returned end is where this object's data stops, so the loop reads only this object's
        // fields even inside a larger parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            Object value = read(parcel, header, id);
            // A known id seen twice overwrites its slot, so the last value wins; an unknown id is
            // stepped over by the size stored in its header.
            if (value == SKIP) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                f[id] = value;
            }
        }
        // Checks that the reads stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 8:
                // Slots 1 to 8 go in id order; a parcel without field 5 gives number(null), so the
                // constructor receives 0, and one without field 4 or 8 gives false there.
                return new RequestBundle((ToggleRequest) f[1], (CredentialRequest) f[2], (String) f[3], flag(f[4]), number(f[5]),
                        (KeyedPayload) f[6], (TokenRequest) f[7], flag(f[8]));
            case 9:
                return new PendingResult((PendingIntent) f[1]);
            case 10:
                return new StatusCode(number(f[1]));
            case 11:
                return new SignInResult((String) f[1], (String) f[2], (String) f[3], (String) f[4], flag(f[5]), number(f[6]));
            case 12:
                return new CredentialRequest(flag(f[1]), (String) f[2], (String) f[3], flag(f[4]), (String) f[5],
                        (ArrayList) f[6], flag(f[7]));
            case 13:
                return new TokenRequest(flag(f[1]), (String) f[2]);
            case 14:
                // The constructor takes the ids in reverse: the string at id 3, the bytes at id 2,
                // then the flag at id 1.
                return new KeyedPayload((String) f[3], (byte[]) f[2], flag(f[1]));
            case 15:
                return new ToggleRequest(flag(f[1]));
            case 16:
                return new ResultEnvelope((Callback2) f[1], (String) f[2], number(f[3]));
            case 17:
                return new PendingAction((PendingIntent) f[1]);
            case 18:
                // The only kind that fills all nine slots, 1 to 9.
                return new ProfileInfo((String) f[1], (String) f[2], (String) f[3], (String) f[4], (Uri) f[5], (String) f[6],
                        (String) f[7], (String) f[8], (DialogBuilder) f[9]);
            case 29:
                return new auth.WebAuthnCredentialInfo((String) f[1], (String) f[2], (String) f[3]);
            default:
                throw new IllegalArgumentException("no parcelable of kind " + kind);
        }
    }

    private static final Object SKIP = new Object();

    /** Field [id] of this kind's type as its writer writes it. */
    private Object read(Parcel parcel, int header, int id) {
        switch (kind) {
            case 8:
                switch (id) {
                    case 1: return SafeParcelReader.createParcelable(parcel, header, ToggleRequest.CREATOR);
                    case 2: return SafeParcelReader.createParcelable(parcel, header, CredentialRequest.CREATOR);
                    case 3: return SafeParcelReader.createString(parcel, header);
                    case 4: case 8: return SafeParcelReader.readBoolean(parcel, header);
                    case 5: return SafeParcelReader.readInt(parcel, header);
                    case 6: return SafeParcelReader.createParcelable(parcel, header, KeyedPayload.CREATOR);
                    case 7: return SafeParcelReader.createParcelable(parcel, header, TokenRequest.CREATOR);
                    default: return SKIP;
                }
            case 9:
            case 17:
                // Kinds 9 and 17 share one layout, a PendingIntent at id 1, and differ only in the
                // type built.
                return id == 1 ? SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR) : SKIP;
            case 10:
                return id == 1 ? (Object) SafeParcelReader.readInt(parcel, header) : SKIP;
            case 11:
                if (id >= 1 && id <= 4) return SafeParcelReader.createString(parcel, header);
                if (id == 5) return SafeParcelReader.readBoolean(parcel, header);
                return id == 6 ? (Object) SafeParcelReader.readInt(parcel, header) : SKIP;
            case 12:
                if (id == 1 || id == 4 || id == 7) return SafeParcelReader.readBoolean(parcel, header);
                if (id == 2 || id == 3 || id == 5) return SafeParcelReader.createString(parcel, header);
                return id == 6 ? SafeParcelReader.createStringList(parcel, header) : SKIP;
            case 13:
                if (id == 1) return SafeParcelReader.readBoolean(parcel, header);
                return id == 2 ? SafeParcelReader.createString(parcel, header) : SKIP;
            case 14:
                if (id == 1) return SafeParcelReader.readBoolean(parcel, header);
                if (id == 2) return SafeParcelReader.createByteArray(parcel, header);
                return id == 3 ? SafeParcelReader.createString(parcel, header) : SKIP;
            case 15:
                return id == 1 ? (Object) SafeParcelReader.readBoolean(parcel, header) : SKIP;
            case 16:
                if (id == 1) return SafeParcelReader.createParcelable(parcel, header, Callback2.CREATOR);
                if (id == 2) return SafeParcelReader.createString(parcel, header);
                return id == 3 ? (Object) SafeParcelReader.readInt(parcel, header) : SKIP;
            case 18:
                if (id == 5) return SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                if (id == 9) return SafeParcelReader.createParcelable(parcel, header, DialogBuilder.CREATOR);
                // Id 5 is a Uri and id 9 a DialogBuilder, both checked first; the remaining ids 1
                // to 8 are strings.
                return id >= 1 && id <= 8 ? SafeParcelReader.createString(parcel, header) : SKIP;
            case 29:
                return id >= 1 && id <= 3 ? SafeParcelReader.createString(parcel, header) : SKIP;
            // With an unknown kind every field is skipped, so the whole object is consumed before
            // createFromParcel throws.
            default:
                return SKIP;
        }
    }

    /**
     * An absent boolean field reads as false.
     */
    private static boolean flag(Object value) {
        return value != null && (Boolean) value;
    }

    /**
     * An absent int field reads as 0.
     */
    private static int number(Object value) {
        return value == null ? 0 : (Integer) value;
    }

    @Override
    public Object[] newArray(int size) {
        // Kinds 9 and 17 give different array types, although their fields are read alike.
        switch (kind) {
            case 8: return new RequestBundle[size];
            case 9: return new PendingResult[size];
            case 10: return new StatusCode[size];
            case 11: return new SignInResult[size];
            case 12: return new CredentialRequest[size];
            case 13: return new TokenRequest[size];
            case 14: return new KeyedPayload[size];
            case 15: return new ToggleRequest[size];
            case 16: return new ResultEnvelope[size];
            case 17: return new PendingAction[size];
            case 18: return new ProfileInfo[size];
            case 29: return new auth.WebAuthnCredentialInfo[size];
            default: throw new IllegalArgumentException("no parcelable of kind " + kind);
        }
    }
}
