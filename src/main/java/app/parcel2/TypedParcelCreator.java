/*
 * Rebuilds many unrelated parcelable types from a Parcel, picking one by the type number given at
 * construction, and makes matching typed arrays. Types 0 to 7, 9 to 11 and 13 read a bounded block
 * of tagged fields: the low 16 bits of each int header name a field, a local is filled, and the
 * object is built after the block ends. Types 8 and 12 map one int code to a value. Types 14 to 28
 * pass the parcel to a constructor or read raw values in a fixed order. Any other number yields
 * FallbackParcelable, and both methods must agree on the class for each number.
 */
package app.parcel2;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.i1_2;
import androidx.fragment.app.m1_2;
import androidx.recyclerview.widget.r2_2;
import androidx.recyclerview.widget.t2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;

import java.util.ArrayList;

import bytes.ByteString;
import callback.CallbackConstants;
import callback.CallbackReceiver;
import callback.RemoteCallback;
import callback.RemoteCallbackProxy;
import fallback.FallbackParcelable;
import links.ItemLink;
import logging.FailureLogger;
import parcelstate.SavedParcelState;
import reporting.ErrorReportingLogger;

public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Fixed per instance and never changed afterwards. BlobPairParcelable.CREATOR passes 2, which
     * selects the branch that reads two byte-array fields.
     */
    public final int type;

    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Reads one object for this.type, and the parcel position moves past whatever that branch
     * consumes. Callers reading several values in a row therefore depend on each branch matching
     * its writer exactly.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // The value from r1_2.t0 bounds this object's block. The loop keeps reading
                // headers until the data position reaches it, so a block with no headers yields a
                // BaseLayer whose twelve parts are all null.
                int end = r1_2.t0(parcel);
                StringParcelable stringParcelable = null;
                ActionListParcelable actionListParcelable = null;
                FragmentStateExtraHolder fragmentStateExtraHolder = null;
                MetadataParcelable metadataParcelable = null;
                LayerExtensionParcelable layerExtensionParcelable = null;
                DeviceUtils deviceUtils = null;
                EmptyParcelable emptyParcelable = null;
                CompletionBlock completionBlock = null;
                BooleanParcelable booleanParcelable = null;
                BuildingPreview buildingPreview = null;
                RecordParcelable recordParcelable = null;
                FlagsParcelable flagsParcelable = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits, the same as masking with 65535. For
                    // example, a header of 0x0005000A gives 10, which is the '\n' case. A field
                    // that appears twice keeps its last value.
                    switch ((char) header) {
                        case 2:
                            stringParcelable = (StringParcelable) r1_2.F(parcel, header, StringParcelable.CREATOR);
                            break;
                        case 3:
                            actionListParcelable = (ActionListParcelable) r1_2.F(parcel, header, ActionListParcelable.CREATOR);
                            break;
                        case 4:
                            fragmentStateExtraHolder = (FragmentStateExtraHolder) r1_2.F(parcel, header, FragmentStateExtraHolder.CREATOR);
                            break;
                        case 5:
                            metadataParcelable = (MetadataParcelable) r1_2.F(parcel, header, MetadataParcelable.CREATOR);
                            break;
                        case 6:
                            layerExtensionParcelable = (LayerExtensionParcelable) r1_2.F(parcel, header, LayerExtensionParcelable.CREATOR);
                            break;
                        case 7:
                            deviceUtils = (DeviceUtils) r1_2.F(parcel, header, DeviceUtils.CREATOR);
                            break;
                        // The characters '\b', '\t', '\n', '\f' and '\r' are 8, 9, 10, 12 and 13,
                        // so the cases run in plain numeric order from 2 to 13.
                        case '\b':
                            emptyParcelable = (EmptyParcelable) r1_2.F(parcel, header, EmptyParcelable.CREATOR);
                            break;
                        case '\t':
                            completionBlock = (CompletionBlock) r1_2.F(parcel, header, CompletionBlock.CREATOR);
                            break;
                        case '\n':
                            booleanParcelable = (BooleanParcelable) r1_2.F(parcel, header, BooleanParcelable.CREATOR);
                            break;
                        case 11:
                            buildingPreview = (BuildingPreview) r1_2.F(parcel, header, BuildingPreview.CREATOR);
                            break;
                        case '\f':
                            recordParcelable = (RecordParcelable) r1_2.F(parcel, header, RecordParcelable.CREATOR);
                            break;
                        case '\r':
                            flagsParcelable = (FlagsParcelable) r1_2.F(parcel, header, FlagsParcelable.CREATOR);
                            break;
                        default:
                            // Field 1, numbers above 13 and any other unlisted number are passed
                            // to r1_2.n0 with the full header instead of being stored.
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                // Each bounded branch passes the same end value to r1_2.O after its loop, and only
                // then constructs its result.
                r1_2.O(parcel, end);
                // Constructor arguments follow field numbers 2 through 13 in order, and any field
                // absent from the parcel arrives as null.
                return new BaseLayer(stringParcelable, actionListParcelable, fragmentStateExtraHolder, metadataParcelable, layerExtensionParcelable, deviceUtils, emptyParcelable, completionBlock, booleanParcelable, buildingPreview, recordParcelable, flagsParcelable);
            }
            case 1: {
                int end = r1_2.t0(parcel);
                boolean z = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is kept, so without it the flag passed to Config stays false.
                    if ((65535 & header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        z = r1_2.c0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new Config(z);
            }
            case 2: {
                int end = r1_2.t0(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = 65535 & header;
                    if (field == 1) {
                        // Field 1 fills first and field 2 fills second, mirroring
                        // BlobPairParcelable.writeToParcel.
                        firstBytes = r1_2.A(parcel, header);
                    } else if (field != 2) {
                        r1_2.n0(parcel, header);
                    } else {
                        secondBytes = r1_2.A(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // Each array is wrapped with ByteString.copyFrom over its full length. A field
                // that never arrived stays null instead of being wrapped.
                ByteString byteString = firstBytes == null ? null : ByteString.copyFrom(firstBytes.length, firstBytes);
                ByteString byteString2 = secondBytes == null ? null : ByteString.copyFrom(secondBytes.length, secondBytes);
                return new BlobPairParcelable(byteString, byteString2);
            }
            case 3: {
                int end = r1_2.t0(parcel);
                // Field 1 is a boolean that defaults to false, and field 2 is a byte array wrapped
                // as a ByteString or left null when missing.
                boolean z2 = false;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = 65535 & header;
                    if (field == 1) {
                        z2 = r1_2.c0(parcel, header);
                    } else if (field != 2) {
                        r1_2.n0(parcel, header);
                    } else {
                        bytes = r1_2.A(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                ByteString byteString3 = bytes == null ? null : ByteString.copyFrom(bytes.length, bytes);
                return new AuthorHubFragment(z2, byteString3);
            }
            case 4: {
                int end = r1_2.t0(parcel);
                byte[] bytes1 = null;
                byte[] bytes2 = null;
                byte[] bytes3 = null;
                // Fields 2 to 6 are kept as raw byte arrays and passed in field order. Unlike
                // types 2 and 3, they get no ByteString wrapping.
                byte[] bytes4 = null;
                byte[] bytes5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes1 = r1_2.A(parcel, header);
                            break;
                        case 3:
                            bytes2 = r1_2.A(parcel, header);
                            break;
                        case 4:
                            bytes3 = r1_2.A(parcel, header);
                            break;
                        case 5:
                            bytes4 = r1_2.A(parcel, header);
                            break;
                        case 6:
                            bytes5 = r1_2.A(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                return new ServiceRequest(bytes1, bytes2, bytes3, bytes4, bytes5);
            }
            case 5: {
                int end = r1_2.t0(parcel);
                byte[] bytes1 = null;
                byte[] bytes2 = null;
                byte[] bytes3 = null;
                // Fields 2 to 4 are byte arrays and field 5 is a string array read through r1_2.H.
                // Any missing field stays null.
                String[] strArr = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes1 = r1_2.A(parcel, header);
                            break;
                        case 3:
                            bytes2 = r1_2.A(parcel, header);
                            break;
                        case 4:
                            bytes3 = r1_2.A(parcel, header);
                            break;
                        case 5:
                            strArr = r1_2.H(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                return new ActionLambda(bytes1, bytes2, bytes3, strArr);
            }
            case 6: {
                int end = r1_2.t0(parcel);
                // Fields 2 and 4 are ints that default to 0, with the string from field 3 between
                // them, which matches the constructor's argument order.
                int firstValue = 0;
                String str2 = null;
                int secondValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = 65535 & header;
                    if (field == 2) {
                        firstValue = r1_2.f0(parcel, header);
                    } else if (field == 3) {
                        str2 = r1_2.G(parcel, header);
                    } else if (field != 4) {
                        r1_2.n0(parcel, header);
                    } else {
                        secondValue = r1_2.f0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new MatchResultImpl(firstValue, str2, secondValue);
            }
            case 7: {
                int end = r1_2.t0(parcel);
                // Field 3 is kept as a boxed Boolean so that its absence stays null rather than
                // false. The constructor takes field 2's string first, then that Boolean, then the
                // strings from fields 4 and 5.
                Boolean bool = null;
                String str3 = null;
                String str4 = null;
                String str5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = 65535 & header;
                    if (field == 2) {
                        str3 = r1_2.G(parcel, header);
                    } else if (field == 3) {
                        bool = r1_2.d0(parcel, header);
                    } else if (field == 4) {
                        str4 = r1_2.G(parcel, header);
                    } else if (field != 5) {
                        r1_2.n0(parcel, header);
                    } else {
                        str5 = r1_2.G(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new MatchParcelable(str3, bool, str4, str5);
            }
            case 8: {
                // This is not a tagged block: one raw int is read and mapped by AdUnit.fromCode.
                // An unmatched code is reported through ErrorReportingLogger and null is returned
                // instead of throwing, so callers must accept a null result for this type.
                int code = parcel.readInt();
                try {
                    return AdUnit.fromCode(code);
                } catch (NoMatchingCodeException e) {
                    ErrorReportingLogger.reportSilentFailure(e);
                    return null;
                }
            }
            case 9: {
                int end = r1_2.t0(parcel);
                byte[] bytes1 = null;
                byte[] bytes2 = null;
                byte[] bytes3 = null;
                // Field 1 is a long that defaults to 0, and fields 2 to 4 are raw byte arrays. The
                // constructor takes them in field order.
                long j = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = 65535 & header;
                    if (field == 1) {
                        j = r1_2.h0(parcel, header);
                    } else if (field == 2) {
                        bytes1 = r1_2.A(parcel, header);
                    } else if (field == 3) {
                        bytes2 = r1_2.A(parcel, header);
                    } else if (field != 4) {
                        r1_2.n0(parcel, header);
                    } else {
                        bytes3 = r1_2.A(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new DeferredAction(j, bytes1, bytes2, bytes3);
            }
            case 10: {
                int end = r1_2.t0(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        // Field 1 holds a list whose elements come from DeferredAction.CREATOR. If
                        // the field is missing, the list passed on is null, not empty.
                        list = r1_2.K(parcel, header, DeferredAction.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                return new ActionListParcelable(list);
            }
            case 11: {
                int end = r1_2.t0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        r1_2.c0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // The result is built with no arguments, so nothing read in the loop reaches it.
                return new EmptyParcelable();
            }
            case 12: {
                // Uses the same single-int scheme as type 8, but for LifecycleState. An unknown
                // code goes to FailureLogger.logError and the result is null.
                int code = parcel.readInt();
                try {
                    return LifecycleState.fromCode(code);
                } catch (UnknownLifecycleCodeException e2) {
                    FailureLogger.logError(e2);
                    return null;
                }
            }
            case 13: {
                int end = r1_2.t0(parcel);
                String str6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 is kept. Field 1 and every other number go to the default call,
                    // and the string stays null if field 2 is absent.
                    if ((65535 & header) != 2) {
                        r1_2.n0(parcel, header);
                    } else {
                        str6 = r1_2.G(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new StringParcelable(str6);
            }
            case 14:
                // Types 14, 16, 18, 19, 22, 27 and 28 hand the whole parcel to the class's own
                // parcel constructor, so the read layout for those types lives in those
                // constructors.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 15: {
                // The framework MediaDescription creator reads first, and a null from it makes
                // this type return null too.
                Object created = MediaDescription.CREATOR.createFromParcel(parcel);
                if (created == null) {
                    return null;
                }
                MediaDescription description = (MediaDescription) created;
                String mediaId = android.support.v4.media.a_2.g(description);
                CharSequence title = android.support.v4.media.a_2.i(description);
                CharSequence subtitle = android.support.v4.media.a_2.h(description);
                CharSequence descriptionText = android.support.v4.media.a_2.c(description);
                Bitmap iconBitmap = android.support.v4.media.a_2.e(description);
                Uri iconUri = android.support.v4.media.a_2.f(description);
                Bundle extras = android.support.v4.media.a_2.d(description);
                if (extras != null) {
                    // The class loader is set before the bundle is touched so that parcelables
                    // stored inside extras can be loaded.
                    extras.setClassLoader(android.support.v4.media.session.b_2.class.getClassLoader());
                    // Forces the bundle to unparcel so a broken entry is caught here
                    try {
                        extras.isEmpty();
                    } catch (BadParcelableException e) {
                        // A bundle that fails to unparcel is discarded, so the description is
                        // still built, just without extras.
                        extras = null;
                    }
                }
                Uri mediaUri;
                if (extras != null) {
                    mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                } else {
                    mediaUri = null;
                }
                // The URI stored under MEDIA_URI is lifted out of extras, which cannot be null
                // here because mediaUri only comes from it. If the bundle holds exactly that key
                // plus NULL_BUNDLE_FLAG, it becomes null. For example, {MEDIA_URI,
                // NULL_BUNDLE_FLAG} gives null, while {MEDIA_URI, NULL_BUNDLE_FLAG, key} keeps
                // just key.
                if (mediaUri != null) {
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // When extras carried no URI, the URI is taken from the description through
                // android.support.v4.media.b_2.a instead.
                Uri resolvedMediaUri = mediaUri == null ? android.support.v4.media.b_2.a(description) : mediaUri;
                MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle,
                        descriptionText, iconBitmap, iconUri, extras, resolvedMediaUri);
                descriptionCompat.k = description;
                return descriptionCompat;
            }
            case 16:
                return new MediaMetadataCompat(parcel);
            case 17:
                // An int and then a float, in that order, feed RatingCompat's constructor.
                // Swapping the reads would misread both values.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 18:
                return new androidx.fragment.app.b_2(parcel);
            case 19:
                return new androidx.fragment.app.c_2(parcel);
            case 20: {
                c1_2 launchedInfo = new c1_2();
                // A string and then an int are read, in the order they were written.
                launchedInfo.c = parcel.readString();
                launchedInfo.d = parcel.readInt();
                return launchedInfo;
            }
            case 21: {
                i1_2 managerState = new i1_2();
                // Fields g, h and i get defaults first, but each is then overwritten by the reads
                // below. Those reads follow a fixed order that must match the writer: two string
                // lists, a typed array, an int, a string, a string list and two typed lists.
                managerState.g = null;
                managerState.h = new ArrayList<>();
                managerState.i = new ArrayList<>();
                managerState.c = parcel.createStringArrayList();
                managerState.d = parcel.createStringArrayList();
                managerState.e = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.f = parcel.readInt();
                managerState.g = parcel.readString();
                managerState.h = parcel.createStringArrayList();
                managerState.i = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.j = parcel.createTypedArrayList(c1_2.CREATOR);
                return managerState;
            }
            case 22:
                return new m1_2(parcel);
            case 23: {
                androidx.recyclerview.widget.r0_2 linearState = new androidx.recyclerview.widget.r0_2();
                linearState.c = parcel.readInt();
                linearState.d = parcel.readInt();
                // Booleans travel as ints, and only 1 reads as true; 0 or any other value reads as
                // false.
                linearState.e = parcel.readInt() == 1;
                return linearState;
            }
            case 24: {
                r2_2 spanItem = new r2_2();
                spanItem.c = parcel.readInt();
                spanItem.d = parcel.readInt();
                spanItem.f = parcel.readInt() == 1;
                // A count comes before the int array, and the array is created and filled only
                // when the count is positive. With a count of 3, three ints are read into a new
                // int[3]. With 0 or a negative count, e keeps whatever the constructor set and no
                // further ints are consumed.
                int readInt = parcel.readInt();
                if (readInt > 0) {
                    int[] iArr = new int[readInt];
                    spanItem.e = iArr;
                    parcel.readIntArray(iArr);
                }
                return spanItem;
            }
            case 25: {
                t2_2 gridState = new t2_2();
                gridState.c = parcel.readInt();
                gridState.d = parcel.readInt();
                // Two length-prefixed int arrays follow, with their counts kept in e and g and
                // their data read only when positive. Then come three int-encoded booleans, and
                // finally a list loaded with r2_2's class loader so that its elements can be
                // rebuilt.
                int readInt2 = parcel.readInt();
                gridState.e = readInt2;
                if (readInt2 > 0) {
                    int[] iArr2 = new int[readInt2];
                    gridState.f = iArr2;
                    parcel.readIntArray(iArr2);
                }
                int readInt3 = parcel.readInt();
                gridState.g = readInt3;
                if (readInt3 > 0) {
                    int[] iArr3 = new int[readInt3];
                    gridState.h = iArr3;
                    parcel.readIntArray(iArr3);
                }
                gridState.j = parcel.readInt() == 1;
                gridState.k = parcel.readInt() == 1;
                gridState.l = parcel.readInt() == 1;
                gridState.i = parcel.readArrayList(r2_2.class.getClassLoader());
                return gridState;
            }
            case 26: {
                CallbackReceiver receiver = new CallbackReceiver();
                // A null binder leaves callback null. Otherwise queryLocalInterface with
                // RemoteCallback.DESCRIPTOR returns the object directly when the binder lives in
                // this process. Failing that, a RemoteCallbackProxy wrapping the binder is used.
                IBinder binder = parcel.readStrongBinder();
                int version = CallbackConstants.version;
                RemoteCallback callback = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface(RemoteCallback.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof RemoteCallback) {
                        callback = (RemoteCallback) localInterface;
                    } else {
                        RemoteCallbackProxy proxy = new RemoteCallbackProxy();
                        proxy.remote = binder;
                        callback = proxy;
                    }
                }
                receiver.callback = callback;
                return receiver;
            }
            case 27:
                return new SavedParcelState(parcel);
            case 28:
                return new ItemLink(parcel);
            default:
                // Any type number outside 0 to 28, including a negative one, falls back to
                // FallbackParcelable's parcel constructor.
                return new FallbackParcelable(parcel);
        }
    }

    /**
     * Allocates an array of length i whose element class matches what createFromParcel builds for
     * the same number, so results can be stored in it. Adding a type means adding a case at the
     * same number in both switches. Types 8 and 12 still get AdUnit and LifecycleState arrays,
     * where a null result fits as an element.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new BaseLayer[i];
            case 1:
                return new Config[i];
            case 2:
                return new BlobPairParcelable[i];
            case 3:
                return new AuthorHubFragment[i];
            case 4:
                return new ServiceRequest[i];
            case 5:
                return new ActionLambda[i];
            case 6:
                return new MatchResultImpl[i];
            case 7:
                return new MatchParcelable[i];
            case 8:
                return new AdUnit[i];
            case 9:
                return new DeferredAction[i];
            case 10:
                return new ActionListParcelable[i];
            case 11:
                return new EmptyParcelable[i];
            case 12:
                return new LifecycleState[i];
            case 13:
                return new StringParcelable[i];
            case 14:
                return new MediaBrowserCompat$MediaItem[i];
            case 15:
                return new MediaDescriptionCompat[i];
            case 16:
                return new MediaMetadataCompat[i];
            case 17:
                return new RatingCompat[i];
            case 18:
                return new androidx.fragment.app.b_2[i];
            case 19:
                return new androidx.fragment.app.c_2[i];
            case 20:
                return new c1_2[i];
            case 21:
                return new i1_2[i];
            case 22:
                return new m1_2[i];
            case 23:
                return new androidx.recyclerview.widget.r0_2[i];
            case 24:
                return new r2_2[i];
            case 25:
                return new t2_2[i];
            case 26:
                return new CallbackReceiver[i];
            case 27:
                return new SavedParcelState[i];
            case 28:
                return new ItemLink[i];
            default:
                return new FallbackParcelable[i];
        }
    }
}
