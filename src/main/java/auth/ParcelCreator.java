/*
 * Decodes a Parcel into one of thirty object types, and the integer given to the constructor picks
 * the type, so one Creator class serves many parcelable classes. Most branches of createFromParcel
 * read tagged fields. They take an end value from r1_2.t0, read int headers until the parcel
 * position reaches that end, send each header's low 16 bits to a matching r1_2 reader, call
 * r1_2.O, and then build the object. A few branches read the parcel in a fixed order instead, or
 * hand it to another creator or constructor. newArray switches on the same integer, so an instance
 * holds no state besides that selector.
 */
package auth;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import app.action.Feature;
import app.action.PendingActionInfo;
import app.action.TimedStateRecord;
import app.bitmap.BitmapKey;
import app.core5.ResultBundle;
import app.ipc.BinderHolder;
import app.ipc.ConnectionInfo;
import app.ipc.IntentHolder;
import app.metadata.LatLngPoint;
import app.metadata.MdtaEntry;
import app.metadata.Mp4Timestamp;
import app.parcel3.AccountSignInRecord;
import app.parcel3.ExtendedStateRecord;
import app.parcel3.ListRecord;
import app.parcel3.StateRecord;
import app.pending.PendingIntentHolder;
import app.pending.PendingIntentRequest;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.internal.firebase_auth_api.o1_2;
import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;

import messaging.BundleHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and Object[], and callers
 * must cast to the concrete type that matches the selector.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds
    public final int type;

    /**
     * Takes any int without checking it. A value outside 0 to 28, negative ones included, reaches
     * the default branch of both switches and produces AccountSignInRecord objects.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Only the selector chooses the branch; nothing in the parcel does. A wrong selector reads
        // the bytes with another type's layout.
        switch (this.type) {
            case 0: {
                // The bound is taken once, before any header is read. Every later read in this
                // branch is compared against it.
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                String field6 = null;
                boolean field5 = false;
                // Each pass reads exactly one header int and then passes that header to a single
                // r1_2 call. Which call is made depends only on the header's id.
                while (parcel.dataPosition() < end) {
                    // Casting to char keeps only the low 16 bits as the field id. A header of
                    // 0x00040005 gives id 5, which selects the boolean read below. If the same id
                    // appears twice, the later value overwrites the earlier one.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.G(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.G(parcel, header);
                            break;
                        case 4:
                            field4 = r1_2.G(parcel, header);
                            break;
                        case 5:
                            // The result of r1_2.c0 is stored as a boolean. Boolean ids in the
                            // other branches use the same call.
                            field5 = r1_2.c0(parcel, header);
                            break;
                        case 6:
                            field6 = r1_2.G(parcel, header);
                            break;
                        // Id 3 is not read into any local in this branch. Like every other id not
                        // listed, it goes to r1_2.n0 with the full header.
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                // Called with the same end value as the loop, after the last header and before the
                // object is constructed.
                r1_2.O(parcel, end);
                // The arguments are passed in constructor order, not id order: id 6 comes before
                // the boolean id 5.
                return new PhoneAuthCredential(field1, field2, field4, field6, field5);
            }
            case 1: {
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                // The long for id 3 stays 0 when the parcel carries no header with that id.
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.G(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.G(parcel, header);
                            break;
                        case 3:
                            // The result of r1_2.h0 goes into a long. Every long id in this class
                            // is read through this call.
                            field3 = r1_2.h0(parcel, header);
                            break;
                        case 4:
                            field4 = r1_2.G(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // TimedToken receives the long from id 3 first, then ids 1, 2 and 4.
                return new TimedToken(field3, field1, field2, field4);
            }
            case 2: {
                int end = r1_2.t0(parcel);
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A branch with a single id uses an if instead of a switch. Only id 1 is kept,
                    // and every other header goes to r1_2.n0.
                    if (((char) header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        field1 = r1_2.G(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new PlayGamesCredential(field1);
            }
            case 3: {
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                // The id 4 value has type o1_2 and stays null if that id is missing.
                o1_2 field4 = null;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.G(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.G(parcel, header);
                            break;
                        case 3:
                            field3 = r1_2.h0(parcel, header);
                            break;
                        case 4:
                            // r1_2.F is given o1_2.CREATOR, and its result is cast back to o1_2.
                            field4 = (o1_2) r1_2.F(parcel, header, o1_2.CREATOR);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The long from id 3 sits between the two strings and the o1_2 value in the
                // constructor call.
                return new TimedInfoRecord(field1, field2, field3, field4);
            }
            case 4: {
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The id is computed once into c so that the if chain compares the same low 16
                    // bits each time.
                    char c = (char) header;
                    if (c == 1) {
                        field1 = r1_2.G(parcel, header);
                    } else if (c != 2) {
                        r1_2.n0(parcel, header);
                    } else {
                        field2 = r1_2.G(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // Both strings may be null when ids 1 or 2 are absent.
                return new TwitterCredential(field1, field2);
            }
            // This layout starts at id 2. A header with id 1 is not stored and goes to r1_2.n0.
            case 5: {
                int end = r1_2.t0(parcel);
                String field2 = null;
                String field3 = null;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        field2 = r1_2.G(parcel, header);
                    } else if (c == 3) {
                        field3 = r1_2.G(parcel, header);
                    } else if (c == 4) {
                        field4 = r1_2.c0(parcel, header);
                    } else if (c != 5) {
                        r1_2.n0(parcel, header);
                    } else {
                        field5 = r1_2.c0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // The strings from ids 2 and 3 come first, then the booleans from ids 4 and 5.
                return new UrlCredential(field2, field3, field4, field5);
            }
            // Eleven ids are read here: eight strings, two booleans (ids 5 and 7) and one int (id
            // 9).
            case 6: {
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field6 = null;
                String field8 = null;
                String field10 = null;
                String field11 = null;
                boolean field5 = false;
                boolean field7 = false;
                int field9 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.G(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.G(parcel, header);
                            break;
                        case 3:
                            field3 = r1_2.G(parcel, header);
                            break;
                        case 4:
                            field4 = r1_2.G(parcel, header);
                            break;
                        case 5:
                            field5 = r1_2.c0(parcel, header);
                            break;
                        case 6:
                            field6 = r1_2.G(parcel, header);
                            break;
                        case 7:
                            field7 = r1_2.c0(parcel, header);
                            break;
                        // The escape '\b' is the char value 8, '\t' is 9 and '\n' is 10. These
                        // cases therefore handle ids 8, 9 and 10.
                        case '\b':
                            field8 = r1_2.G(parcel, header);
                            break;
                        case '\t':
                            // The result of r1_2.f0 goes into an int. Every int id in this class
                            // uses this call.
                            field9 = r1_2.f0(parcel, header);
                            break;
                        case '\n':
                            field10 = r1_2.G(parcel, header);
                            break;
                        case 11:
                            field11 = r1_2.G(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // All eleven values are passed in id order, from 1 to 11.
                return new AuthResponse(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
            }
            // No id is stored in this branch. Every header goes to r1_2.n0, and the result holds
            // nothing from the parcel.
            case 7: {
                int end = r1_2.t0(parcel);
                while (parcel.dataPosition() < end) {
                    r1_2.n0(parcel, parcel.readInt());
                }
                r1_2.O(parcel, end);
                // Built with no arguments, so the object is the same whatever the parcel contained
                // before end.
                return new PhoneAuthResult();
            }
            // Seven ids are read: six strings and a p1_2 value at id 4.
            case 8: {
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                p1_2 field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.G(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.G(parcel, header);
                            break;
                        case 3:
                            field3 = r1_2.G(parcel, header);
                            break;
                        case 4:
                            // r1_2.F is given p1_2.CREATOR, and its result is cast back to p1_2.
                            field4 = (p1_2) r1_2.F(parcel, header, p1_2.CREATOR);
                            break;
                        case 5:
                            field5 = r1_2.G(parcel, header);
                            break;
                        case 6:
                            field6 = r1_2.G(parcel, header);
                            break;
                        case 7:
                            field7 = r1_2.G(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The values are passed in id order, 1 to 7.
                return new WebSignInCredential(field1, field2, field3, field4, field5, field6, field7);
            }
            case 9: {
                // Four strings are read from ids 1 to 4 and a boolean from id 5.
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.G(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.G(parcel, header);
                            break;
                        case 3:
                            field3 = r1_2.G(parcel, header);
                            break;
                        case 4:
                            field4 = r1_2.G(parcel, header);
                            break;
                        case 5:
                            field5 = r1_2.c0(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The values are passed in id order. The boolean is false if id 5 is missing.
                return new EmailCredential(field1, field2, field3, field4, field5);
            }
            // Only id 1 is read. Every other header goes to r1_2.n0.
            case 10: {
                int end = r1_2.t0(parcel);
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        field1 = r1_2.G(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new FacebookCredential(field1);
            }
            case 11:
                // Bypasses the header loop and gives the whole parcel to ParcelImpl.CREATOR, which
                // reads from the current position with its own layout.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 12: {
                // Two ints (ids 1 and 2) and a Bundle (id 3) are read.
                int end = r1_2.t0(parcel);
                int field1 = 0;
                Bundle bundle = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = r1_2.f0(parcel, header);
                    } else if (c == 2) {
                        field2 = r1_2.f0(parcel, header);
                    } else if (c != 3) {
                        r1_2.n0(parcel, header);
                    } else {
                        // The result of r1_2.z is stored as a Bundle and stays null if id 3 is
                        // absent.
                        bundle = r1_2.z(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // The Bundle from id 3 is the last argument, after the two ints.
                return new ResultBundle(field1, field2, bundle);
            }
            // Only ids 2 and 5 are stored. Headers for ids 1, 3 and 4, and any others, go to
            // r1_2.n0.
            case 13: {
                int end = r1_2.t0(parcel);
                String field2 = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        field2 = r1_2.G(parcel, header);
                    } else if (c != 5) {
                        r1_2.n0(parcel, header);
                    } else {
                        // r1_2.F is given GoogleSignInOptions.CREATOR for id 5.
                        googleSignInOptions = (GoogleSignInOptions) r1_2.F(parcel, header, GoogleSignInOptions.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                // The string from id 2 and the options from id 5 are passed. Either may be null.
                return new SignInConfiguration(field2, googleSignInOptions);
            }
            // Only id 1 is read, as an Intent through Intent.CREATOR.
            case 14: {
                int end = r1_2.t0(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        intent = (Intent) r1_2.F(parcel, header, Intent.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                // The Intent is wrapped even when it is null because id 1 was missing.
                return new IntentHolder(intent);
            }
            case 15:
                // No header or end value is read here. The parcel must hold a strong binder at the
                // current position, and exactly one binder read is made.
                return new BinderHolder(parcel.readStrongBinder());
            case 16: {
                // Six strings and one int (id 6) are read.
                int end = r1_2.t0(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                int field6 = 0;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.G(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.G(parcel, header);
                            break;
                        case 3:
                            field3 = r1_2.G(parcel, header);
                            break;
                        case 4:
                            field4 = r1_2.G(parcel, header);
                            break;
                        case 5:
                            field5 = r1_2.G(parcel, header);
                            break;
                        case 6:
                            field6 = r1_2.f0(parcel, header);
                            break;
                        case 7:
                            field7 = r1_2.G(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The values are passed in id order, 1 to 7, with the int sixth.
                return new ConnectionInfo(field1, field2, field3, field4, field5, field6, field7);
            }
            case 17:
                // Reads in a fixed order with no headers. First a PendingIntent is read with the
                // class loader of PendingIntentHolder, then an int. Any nonzero int becomes true,
                // for example 2 gives true and 0 gives false. Swapping these reads would misread
                // the data, because Parcel reads in sequence.
                return new PendingIntentRequest((PendingIntent) parcel.readParcelable(PendingIntentHolder.class.getClassLoader()), parcel.readInt() != 0);
            case 18: {
                // Only id 2 is stored, as a Bundle. Id 1 and all others go to r1_2.n0.
                int end = r1_2.t0(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        r1_2.n0(parcel, header);
                    } else {
                        bundle = r1_2.z(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // The Bundle is null when id 2 never appeared.
                return new BundleHolder(bundle);
            }
            case 19:
                // Cases 19 to 21 pass the parcel to a constructor. That constructor, not this
                // class, decides what is read and how far the position moves.
                return new MdtaEntry(parcel);
            case 20:
                return new LatLngPoint(parcel);
            case 21:
                return new Mp4Timestamp(parcel);
            case 22: {
                // Two ints, a PendingIntent, a string and a boxed Integer are read for ids 1 to 5.
                int end = r1_2.t0(parcel);
                int field1 = 0;
                int field2 = 0;
                PendingIntent pendingIntent = null;
                String field4 = null;
                // Declared as Integer rather than int, so a missing id 5 leaves null instead of 0.
                Integer field5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = r1_2.f0(parcel, header);
                    } else if (c == 2) {
                        field2 = r1_2.f0(parcel, header);
                    } else if (c == 3) {
                        pendingIntent = (PendingIntent) r1_2.F(parcel, header, PendingIntent.CREATOR);
                    } else if (c == 4) {
                        field4 = r1_2.G(parcel, header);
                    } else if (c != 5) {
                        r1_2.n0(parcel, header);
                    } else {
                        // The result of r1_2.g0 goes into the Integer for id 5.
                        field5 = r1_2.g0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // The values are passed in id order.
                return new PendingActionInfo(field1, field2, pendingIntent, field4, field5);
            }
            case 23: {
                // One string, one int, one long and one boolean are read for ids 1 to 4.
                int end = r1_2.t0(parcel);
                int field2 = 0;
                String field1 = null;
                boolean field4 = false;
                // The long starts at -1, not 0. A parcel without an id 3 header gives Feature a -1
                // in this position.
                long field3 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = r1_2.G(parcel, header);
                    } else if (c == 2) {
                        field2 = r1_2.f0(parcel, header);
                    } else if (c == 3) {
                        field3 = r1_2.h0(parcel, header);
                    } else if (c != 4) {
                        r1_2.n0(parcel, header);
                    } else {
                        field4 = r1_2.c0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // Feature takes the int from id 2 first, then the long from id 3, the string from
                // id 1 and the boolean from id 4.
                return new Feature(field2, field3, field1, field4);
            }
            case 24: {
                // A boolean, a string, two ints and a long are read for ids 1 to 5.
                int end = r1_2.t0(parcel);
                int field3 = 0;
                int field4 = 0;
                String field2 = null;
                boolean field1 = false;
                // The long for id 5 defaults to -1 when that id is absent.
                long field5 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = r1_2.c0(parcel, header);
                    } else if (c == 2) {
                        field2 = r1_2.G(parcel, header);
                    } else if (c == 3) {
                        field3 = r1_2.f0(parcel, header);
                    } else if (c == 4) {
                        field4 = r1_2.f0(parcel, header);
                    } else if (c != 5) {
                        r1_2.n0(parcel, header);
                    } else {
                        field5 = r1_2.h0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // The constructor order is id 3, id 4, id 5, id 2, id 1. The ints come first and
                // the boolean last.
                return new TimedStateRecord(field3, field4, field5, field2, field1);
            }
            // Reads in a fixed order with no headers: a key string, a count, and then that many
            // string pairs.
            case 25: {
                String keyString = parcel.readString();
                // Calling getClass on a null string throws NullPointerException. A null key
                // therefore stops decoding here.
                keyString.getClass();
                int size = parcel.readInt();
                // LinkedHashMap keeps pairs in the order they are read. A negative count makes the
                // constructor throw IllegalArgumentException before any pair is read. A count of 0
                // skips the loop and gives an empty map.
                Map extras = new LinkedHashMap(size);
                for (int i = 0; i < size; i++) {
                    String extraKey = parcel.readString();
                    // Both the key and the value get the same getClass null check, so a null in
                    // any pair throws.
                    extraKey.getClass();
                    String extraValue = parcel.readString();
                    extraValue.getClass();
                    // A repeated key replaces the earlier value. With count 3 and keys a, b, a,
                    // the map ends with two entries, and a holds the third value.
                    extras.put(extraKey, extraValue);
                }
                return new BitmapKey(keyString, extras);
            }
            case 26: {
                // Reads an int (id 1) and a list (id 2).
                int end = r1_2.t0(parcel);
                int field1 = 0;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = r1_2.f0(parcel, header);
                    } else if (c != 2) {
                        r1_2.n0(parcel, header);
                    } else {
                        // r1_2.K is given ExtendedStateRecord.CREATOR, and its result is stored as
                        // the ArrayList.
                        arrayList = r1_2.K(parcel, header, ExtendedStateRecord.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                // The list is null if id 2 never appeared.
                return new ListRecord(field1, arrayList);
            }
            case 27: {
                // The same id types as case 24 but arranged differently: int, string, long, int,
                // boolean for ids 1 to 5. Here the long defaults to 0.
                int end = r1_2.t0(parcel);
                int field1 = 0;
                int field4 = 0;
                String field2 = null;
                boolean field5 = false;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = r1_2.f0(parcel, header);
                    } else if (c == 2) {
                        field2 = r1_2.G(parcel, header);
                    } else if (c == 3) {
                        field3 = r1_2.h0(parcel, header);
                    } else if (c == 4) {
                        field4 = r1_2.f0(parcel, header);
                    } else if (c != 5) {
                        r1_2.n0(parcel, header);
                    } else {
                        field5 = r1_2.c0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // StateRecord receives id 1, id 4, id 3, id 2 and then id 5. The two ints come
                // first.
                return new StateRecord(field1, field4, field3, field2, field5);
            }
            case 28: {
                // Nine ids are read: five ints, two longs (ids 4 and 5) and two strings (ids 6 and
                // 7).
                int end = r1_2.t0(parcel);
                long field4 = 0;
                int field1 = 0;
                int field2 = 0;
                long field5 = 0;
                String field6 = null;
                String field7 = null;
                int field3 = 0;
                int field8 = 0;
                // The int for id 9 defaults to -1 rather than 0 when that header is missing.
                int field9 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.f0(parcel, header);
                            break;
                        case 2:
                            field2 = r1_2.f0(parcel, header);
                            break;
                        case 3:
                            field3 = r1_2.f0(parcel, header);
                            break;
                        case 4:
                            field4 = r1_2.h0(parcel, header);
                            break;
                        case 5:
                            field5 = r1_2.h0(parcel, header);
                            break;
                        case 6:
                            field6 = r1_2.G(parcel, header);
                            break;
                        case 7:
                            field7 = r1_2.G(parcel, header);
                            break;
                        case '\b':
                            field8 = r1_2.f0(parcel, header);
                            break;
                        case '\t':
                            field9 = r1_2.f0(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The values are passed in id order, 1 to 9.
                return new ExtendedStateRecord(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            default: {
                // This handles every selector not listed above. It reads an int, an Account,
                // another int and a GoogleSignInAccount for ids 1 to 4.
                int end = r1_2.t0(parcel);
                Account account = null;
                int field1 = 0;
                int field3 = 0;
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = r1_2.f0(parcel, header);
                            break;
                        case 2:
                            // r1_2.F is given Account.CREATOR for id 2.
                            account = (Account) r1_2.F(parcel, header, Account.CREATOR);
                            break;
                        case 3:
                            field3 = r1_2.f0(parcel, header);
                            break;
                        case 4:
                            // r1_2.F is given GoogleSignInAccount.CREATOR for id 4.
                            signInAccount = (GoogleSignInAccount) r1_2.F(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The values are passed in id order. The two objects stay null if their ids are
                // missing.
                return new AccountSignInRecord(field1, account, field3, signInAccount);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each numbered case names an array type, and the default covers all other selectors in
        // the same way as createFromParcel.
        switch (this.type) {
            case 0:
                return new PhoneAuthCredential[i];
            case 1:
                return new TimedToken[i];
            case 2:
                return new PlayGamesCredential[i];
            case 3:
                return new TimedInfoRecord[i];
            case 4:
                return new TwitterCredential[i];
            case 5:
                return new UrlCredential[i];
            case 6:
                return new AuthResponse[i];
            case 7:
                return new PhoneAuthResult[i];
            case 8:
                return new WebSignInCredential[i];
            case 9:
                return new EmailCredential[i];
            case 10:
                return new FacebookCredential[i];
            case 11:
                // The element type is ParcelImpl, the same class whose creator case 11 of
                // createFromParcel delegates to.
                return new ParcelImpl[i];
            case 12:
                return new ResultBundle[i];
            case 13:
                return new SignInConfiguration[i];
            case 14:
                return new IntentHolder[i];
            case 15:
                return new BinderHolder[i];
            case 16:
                return new ConnectionInfo[i];
            case 17:
                return new PendingIntentHolder[i];
            case 18:
                return new BundleHolder[i];
            case 19:
                return new MdtaEntry[i];
            case 20:
                return new LatLngPoint[i];
            case 21:
                return new Mp4Timestamp[i];
            case 22:
                return new PendingActionInfo[i];
            case 23:
                return new Feature[i];
            case 24:
                return new TimedStateRecord[i];
            case 25:
                return new BitmapKey[i];
            case 26:
                return new ListRecord[i];
            case 27:
                return new StateRecord[i];
            case 28:
                return new ExtendedStateRecord[i];
            // Any selector outside 0 to 28 gets an AccountSignInRecord array, matching the default
            // decode branch.
            default:
                return new AccountSignInRecord[i];
        }
    }
}
