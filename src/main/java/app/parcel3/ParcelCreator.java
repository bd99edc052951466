/*
 * Turns Android Parcel data back into one of about thirty value classes and writes three of those
 * classes into a parcel. The integer `type`, fixed at construction, picks the class in both
 * createFromParcel and newArray, so one instance always serves exactly one class. Most read
 * branches share a loop: read a header int, take its low 16 bits as a field number, fill the
 * matching local variable, hand any other field number to r1_2.n0, and stop at the `end` position.
 * The three static writers emit ServiceRequest, Event and EventParams under the same field numbers
 * that the matching read branches (4, 10 and 15) switch on, so the numbers on both sides must stay
 * in step.
 */
package app.parcel3;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import java.util.ArrayList;
import java.util.Objects;

import app.action.PendingActionInfo;
import app.entry.Pair2;
import app.holder.Holder;
import app.link.Link;
import app.link.LinkTwo;
import app.model.AppMetadata;
import app.model.BatchList;
import app.model.ConditionalEvent;
import app.model.Event;
import app.model.EventParams;
import app.model.Extras;
import app.model.ListenerHandle;
import app.model.Meta;
import app.model.Sample;
import app.model.Tag;
import app.model.UserProperty;
import app.pin.Pin;
import app.pin.PinTwo;
import app.result.Group;
import app.result.Intention;
import app.result.Outcome;
import app.slot.Slot;
import app.slot.SlotTwo;
import app.state.Lookup;
import app.state.Status2;

/** Creates the parcelable class selected by {@code type}, and writes some of them to a parcel. */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * The only state an instance holds; it is final, so a creator never changes which class it
     * builds. The same value is switched on in createFromParcel and newArray, and any value other
     * than 0 to 28, including a negative one, goes to the PinTwo branches in both.
     */
    public final int type;

    /**
     * No range check is made here; an out-of-range type does not fail but yields a PinTwo creator.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Writes each field as a number followed by its value, and the field numbers match the case
     * labels in branch 4 of createFromParcel. Field 9 is not written, and branch 4 sends field 9
     * to its default arm, so the two sides agree. The flags argument is passed on to the calls
     * that write Parcelable values (scopes, account, features, apiFeatures), not to the plain int
     * writes.
     */
    public static void writeServiceRequest(ServiceRequest serviceRequest, Parcel parcel, int flags) {
        // The value returned here is kept and passed to c_2.m0 after the last field, so every
        // field write must come between these two calls.
        int headerStart = c_2.j0(parcel, 20293);
        int version = serviceRequest.version;
        // For each primitive field, c_2.i0 gets the field number and a byte count, and the raw
        // value follows at once. The count is 4 here because parcel.writeInt writes 4 bytes.
        // Writing a value of a different size after it would put the two out of step.
        c_2.i0(parcel, 1, 4);
        parcel.writeInt(version);
        int serviceId = serviceRequest.serviceId;
        c_2.i0(parcel, 2, 4);
        parcel.writeInt(serviceId);
        int clientVersion = serviceRequest.clientVersion;
        c_2.i0(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        // Strings, the binder, the arrays, the extras bundle and the account go through dedicated
        // c_2 calls instead of the i0-then-write pattern used for primitives.
        c_2.Y(parcel, 4, serviceRequest.packageName);
        c_2.S(parcel, 5, serviceRequest.binder);
        c_2.b0(parcel, 6, serviceRequest.scopes, flags);
        c_2.P(parcel, 7, serviceRequest.extras);
        c_2.X(parcel, 8, serviceRequest.account, flags);
        c_2.b0(parcel, 10, serviceRequest.features, flags);
        c_2.b0(parcel, 11, serviceRequest.apiFeatures, flags);
        // Booleans are written as the int 1 or 0 under a 4-byte count. The read side turns them
        // back with r1_2.c0 in the field 12 and 14 arms of branch 4.
        boolean enabled = serviceRequest.enabled;
        c_2.i0(parcel, 12, 4);
        parcel.writeInt(enabled ? 1 : 0);
        int mode = serviceRequest.mode;
        c_2.i0(parcel, 13, 4);
        parcel.writeInt(mode);
        boolean strict = serviceRequest.strict;
        c_2.i0(parcel, 14, 4);
        parcel.writeInt(strict ? 1 : 0);
        c_2.Y(parcel, 15, serviceRequest.tag);
        // Closes the block opened by the j0 call at the top, using the saved headerStart.
        c_2.m0(parcel, headerStart);
    }

    /**
     * Writes fields 2 to 6 only; no field 1 is written, and branch 10 of createFromParcel has no
     * field 1 arm either. The name is read before the header call, but nothing is written for it
     * until field 2.
     */
    public static void writeEvent(Event event, Parcel parcel, int flags) {
        String name = event.name;
        int headerStart = c_2.j0(parcel, 20293);
        c_2.Y(parcel, 2, name);
        c_2.X(parcel, 3, event.meta, flags);
        c_2.Y(parcel, 4, event.source);
        // The two long fields use a count of 8, matching the 8 bytes that parcel.writeLong writes.
        long time = event.time;
        c_2.i0(parcel, 5, 8);
        parcel.writeLong(time);
        long endTime = event.endTime;
        c_2.i0(parcel, 6, 8);
        parcel.writeLong(endTime);
        c_2.m0(parcel, headerStart);
    }

    /**
     * Writes fields 1, 2, 3, 4, 6, 7 and 8 of an EventParams. There is no field 5 call here, so
     * when branch 15 reads this data back, its floatValue keeps its null default.
     */
    public static void writeMeasurement(EventParams eventParams, Parcel parcel) {
        int version = eventParams.version;
        int headerStart = c_2.j0(parcel, 20293);
        c_2.i0(parcel, 1, 4);
        parcel.writeInt(version);
        c_2.Y(parcel, 2, eventParams.name);
        long timestamp = eventParams.timestamp;
        c_2.i0(parcel, 3, 8);
        parcel.writeLong(timestamp);
        // The longValue field is written through c_2.W, not through the i0-then-writeLong pattern
        // used for the timestamp just above.
        c_2.W(parcel, 4, eventParams.longValue);
        c_2.Y(parcel, 6, eventParams.stringValue);
        c_2.Y(parcel, 7, eventParams.origin);
        // Field 8 is written only when doubleValue is non-null. When it is skipped, branch 15
        // never sees field 8 and leaves its Double null, so null survives the round trip. For
        // example, a value of 2.5 goes out as a header with count 8 followed by the 8-byte double.
        Double doubleValue = eventParams.doubleValue;
        if (doubleValue != null) {
            c_2.i0(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        // Closes the block opened by the j0 call, using the saved headerStart; an early return
        // between the two calls would leave the block unclosed.
        c_2.m0(parcel, headerStart);
    }

    /**
     * Dispatches on `type` to rebuild one object from the parcel's current position. In the
     * loop-based branches the data can hold fields in any order and can skip any of them: each
     * local starts at a default, only the fields found overwrite it, and the constructor is called
     * once after the loop.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case here must build the same class that newArray returns an array of for that
        // type, since callers pair the two.
        switch (this.type) {
            case 0: {
                // `end` is the stop position for the loop below. Every field read has to move
                // dataPosition forward, or the loop would never reach `end`.
                int end = r1_2.t0(parcel);
                int code = 0;
                IBinder binder = null;
                PendingActionInfo pendingActionInfo = null;
                boolean enabled = false;
                boolean active = false;
                // The loop ends when the read position reaches `end`, so fields stored after the
                // block are left for whoever reads the parcel next.
                while (parcel.dataPosition() < end) {
                    // Each field begins with a header int. The same header is passed to the r1_2
                    // read call so that call can use it for the field's value.
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header as the field
                    // number. For example, a header of 0x00040003 gives field 3, and the upper 16
                    // bits are ignored for dispatch.
                    char field = (char) header;
                    if (field == 1) {
                        code = r1_2.f0(parcel, header);
                    } else if (field == 2) {
                        binder = r1_2.e0(parcel, header);
                    } else if (field == 3) {
                        pendingActionInfo = (PendingActionInfo) r1_2.F(parcel, header, PendingActionInfo.CREATOR);
                    } else if (field == 4) {
                        enabled = r1_2.c0(parcel, header);
                    } else if (field == 5) {
                        active = r1_2.c0(parcel, header);
                    } else {
                        // Any field number not listed above is handed to r1_2.n0 instead of
                        // failing. This lets older readers accept data that carries extra fields.
                        r1_2.n0(parcel, header);
                    }
                }
                // Runs once after the loop with the same `end` value, before the object is built,
                // so every field has been read before this call.
                r1_2.O(parcel, end);
                // Fields missing from the data reach the constructor as 0, null or false, because
                // those are the starting values of the locals.
                return new ChunkData(code, binder, pendingActionInfo, enabled, active);
            }
            // Reads five fields: the int fields 1, 4 and 5 with r1_2.f0 and the booleans 2 and 3
            // with r1_2.c0. Branch 3 reads this class back as its nested field 1.
            case 1: {
                int end = r1_2.t0(parcel);
                boolean enabled = false;
                boolean active = false;
                int code = 0;
                int count = 0;
                int mode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = r1_2.f0(parcel, header);
                    } else if (field == 2) {
                        enabled = r1_2.c0(parcel, header);
                    } else if (field == 3) {
                        active = r1_2.c0(parcel, header);
                    } else if (field == 4) {
                        count = r1_2.f0(parcel, header);
                    } else if (field == 5) {
                        mode = r1_2.f0(parcel, header);
                    } else {
                        r1_2.n0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                // The constructor's argument order (enabled, active, code, count, mode) differs
                // from the field number order (code is field 1), so a reordering on either side
                // must follow the constructor's signature, not the field numbers.
                return new AdUnit(enabled, active, code, count, mode);
            }
            // Reads a bundle, a Feature array, an int count and a nested Config, which is read
            // through branch 3 by way of Config.CREATOR.
            case 2: {
                int end = r1_2.t0(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                Config config = null;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        bundle = r1_2.z(parcel, header);
                    } else if (field == 2) {
                        features = (Feature[]) r1_2.J(parcel, header, Feature.CREATOR);
                    } else if (field == 3) {
                        count = r1_2.f0(parcel, header);
                    } else if (field != 4) {
                        r1_2.n0(parcel, header);
                    } else {
                        config = (Config) r1_2.F(parcel, header, Config.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                // AppServices is built with its no-argument constructor and then filled field by
                // field, unlike the other branches that pass values to a constructor.
                AppServices appServices = new AppServices();
                appServices.bundle = bundle;
                appServices.features = features;
                appServices.count = count;
                appServices.config = config;
                return appServices;
            }
            // Config holds a nested AdUnit (read through branch 1 by way of AdUnit.CREATOR), two
            // booleans, a count and two int arrays read with r1_2.D. Either array stays null if
            // its field is absent.
            case 3: {
                int end = r1_2.t0(parcel);
                boolean enabled = false;
                boolean active = false;
                int count = 0;
                int[] primaryIds = null;
                int[] secondaryIds = null;
                AdUnit adUnit = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This branch switches on the char directly instead of using an if-chain; the
                    // dispatch is the same as in the other branches.
                    switch ((char) header) {
                        case 1:
                            adUnit = (AdUnit) r1_2.F(parcel, header, AdUnit.CREATOR);
                            break;
                        case 2:
                            enabled = r1_2.c0(parcel, header);
                            break;
                        case 3:
                            active = r1_2.c0(parcel, header);
                            break;
                        case 4:
                            primaryIds = r1_2.D(parcel, header);
                            break;
                        case 5:
                            count = r1_2.f0(parcel, header);
                            break;
                        case 6:
                            secondaryIds = r1_2.D(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                return new Config(adUnit, enabled, active, primaryIds, count, secondaryIds);
            }
            // Reads back what writeServiceRequest writes. Unlike most branches, several locals
            // start with non-null defaults, so a missing field does not turn into null.
            case 4: {
                int end = r1_2.t0(parcel);
                String packageName = null;
                // When field 10 is absent, features keeps ServiceRequest.DEFAULT_FEATURES.
                Feature[] features = ServiceRequest.DEFAULT_FEATURES;
                int version = 0;
                int serviceId = 0;
                // apiFeatures starts as the same array reference as features, so when neither
                // field 10 nor 11 is present both arguments refer to one DEFAULT_FEATURES array.
                Feature[] apiFeatures = features;
                // When field 6 is absent, scopes keeps ServiceRequest.DEFAULT_SCOPES.
                Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                int clientVersion = 0;
                int mode = 0;
                IBinder binder = null;
                // A fresh empty Bundle is the default here, so an absent field 7 gives empty
                // extras instead of null. When field 7 is present, the value returned by r1_2.z
                // replaces it.
                Bundle extras = new Bundle();
                Account account = null;
                String tag = null;
                boolean enabled = false;
                boolean strict = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = r1_2.f0(parcel, header);
                            break;
                        case 2:
                            serviceId = r1_2.f0(parcel, header);
                            break;
                        case 3:
                            clientVersion = r1_2.f0(parcel, header);
                            break;
                        case 4:
                            packageName = r1_2.G(parcel, header);
                            break;
                        case 5:
                            binder = r1_2.e0(parcel, header);
                            break;
                        case 6:
                            scopes = (Scope[]) r1_2.J(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            extras = r1_2.z(parcel, header);
                            break;
                        // Char literals are written as escapes here: '\b' is field 8, '\n' is 10,
                        // '\f' is 12 and '\r' is 13.
                        case '\b':
                            account = (Account) r1_2.F(parcel, header, Account.CREATOR);
                            break;
                        // Field 9 ('\t') is grouped with default and goes to r1_2.n0. This matches
                        // writeServiceRequest, which never writes a field 9.
                        case '\t':
                        default:
                            r1_2.n0(parcel, header);
                            break;
                        case '\n':
                            features = (Feature[]) r1_2.J(parcel, header, Feature.CREATOR);
                            break;
                        case 11:
                            apiFeatures = (Feature[]) r1_2.J(parcel, header, Feature.CREATOR);
                            break;
                        case '\f':
                            enabled = r1_2.c0(parcel, header);
                            break;
                        case '\r':
                            mode = r1_2.f0(parcel, header);
                            break;
                        case 14:
                            strict = r1_2.c0(parcel, header);
                            break;
                        case 15:
                            tag = r1_2.G(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The order of constructor arguments follows the field numbers, except that
                // enabled, mode, strict and tag come after the two feature arrays, just as in the
                // writer.
                return new ServiceRequest(version, serviceId, clientVersion, packageName, binder, scopes, extras, account, features, apiFeatures, enabled, mode, strict, tag);
            }
            // This class has no field headers: a string and then an int are read in a fixed order,
            // so the writing side must have put them in that same order.
            case 5: {
                // Objects.requireNonNull throws NullPointerException when readString returns null,
                // so a null string in the data fails here instead of producing a Pair2 with a null
                // string.
                String readString = parcel.readString();
                Objects.requireNonNull(readString);
                // The string was already read on the line above, so readInt here picks up the int
                // that follows it, even though the int is the first constructor argument.
                return new Pair2(parcel.readInt(), readString);
            }
            // Fields 1 and 3 are longs read with r1_2.h0, and field 2 is an int. The constructor
            // takes them in the order id, code, timestamp.
            case 6: {
                int end = r1_2.t0(parcel);
                int code = 0;
                long id = 0;
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        id = r1_2.h0(parcel, header);
                    } else if (field == 2) {
                        code = r1_2.f0(parcel, header);
                    } else if (field != 3) {
                        r1_2.n0(parcel, header);
                    } else {
                        timestamp = r1_2.h0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new ListenerHandle(id, code, timestamp);
            }
            // Builds a ConditionalEvent from strings, a nested EventParams (read through branch
            // 15), timing longs, a boolean and three nested Events (each read through branch 10).
            // There is no field 1 arm, so a field 1 goes to the default arm.
            case 7: {
                int end = r1_2.t0(parcel);
                long lifetime = 0;
                boolean active = false;
                long creationTime = 0;
                long timeout = 0;
                String packageName = null;
                String origin = null;
                String eventName = null;
                Event event = null;
                Event nextEvent = null;
                Event lastEvent = null;
                EventParams eventParams = null;
                // Longs come from r1_2.h0, strings from r1_2.G and nested parcelables from r1_2.F
                // with the target CREATOR. Any of the three Event fields that is absent stays
                // null.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            packageName = r1_2.G(parcel, header);
                            break;
                        case 3:
                            origin = r1_2.G(parcel, header);
                            break;
                        case 4:
                            eventParams = (EventParams) r1_2.F(parcel, header, EventParams.CREATOR);
                            break;
                        case 5:
                            creationTime = r1_2.h0(parcel, header);
                            break;
                        case 6:
                            active = r1_2.c0(parcel, header);
                            break;
                        case 7:
                            eventName = r1_2.G(parcel, header);
                            break;
                        case 8:
                            event = (Event) r1_2.F(parcel, header, Event.CREATOR);
                            break;
                        case 9:
                            timeout = r1_2.h0(parcel, header);
                            break;
                        case 10:
                            nextEvent = (Event) r1_2.F(parcel, header, Event.CREATOR);
                            break;
                        case 11:
                            lifetime = r1_2.h0(parcel, header);
                            break;
                        case 12:
                            lastEvent = (Event) r1_2.F(parcel, header, Event.CREATOR);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The constructor order (packageName, origin, eventParams, creationTime, ...)
                // matches field numbers 2 to 12 in order.
                return new ConditionalEvent(packageName, origin, eventParams, creationTime, active, eventName, event, timeout, nextEvent, lifetime, lastEvent);
            }
            // A single-field wrapper: only field 1 holds the bundle. If field 1 is absent or is
            // skipped by the default arm, Extras gets a null bundle.
            case 8: {
                int end = r1_2.t0(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        bundle = r1_2.z(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new Extras(bundle);
            }
            // Same shape as the Extras branch, but the bundle sits in field 2, not field 1, and
            // any field 1 is skipped. Meta is the class that branch 10 reads nested in Event's
            // field 3.
            case 9: {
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
                return new Meta(bundle);
            }
            // Reads back what writeEvent writes: fields 2 to 6, with the nested Meta read through
            // branch 9 by way of Meta.CREATOR.
            case 10: {
                int end = r1_2.t0(parcel);
                String name = null;
                long time = 0;
                long endTime = 0;
                Meta meta = null;
                String source = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        name = r1_2.G(parcel, header);
                    } else if (field == 3) {
                        meta = (Meta) r1_2.F(parcel, header, Meta.CREATOR);
                    } else if (field == 4) {
                        source = r1_2.G(parcel, header);
                    } else if (field == 5) {
                        time = r1_2.h0(parcel, header);
                    } else if (field != 6) {
                        r1_2.n0(parcel, header);
                    } else {
                        endTime = r1_2.h0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new Event(name, meta, source, time, endTime);
            }
            // Fields are a string name (1), a long time (2) and an int count (3), passed to Tag in
            // that order.
            case 11: {
                int end = r1_2.t0(parcel);
                String name = null;
                long time = 0;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        name = r1_2.G(parcel, header);
                    } else if (field == 2) {
                        time = r1_2.h0(parcel, header);
                    } else if (field != 3) {
                        r1_2.n0(parcel, header);
                    } else {
                        count = r1_2.f0(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new Tag(name, time, count);
            }
            // Reads seven fields, with byte data from r1_2.A and a bundle from r1_2.z. The
            // constructor takes them in field number order 1 to 7 even though the locals are
            // declared in a different order. Branch 14 reads a list of these through
            // Sample.CREATOR.
            case 12: {
                int end = r1_2.t0(parcel);
                int count = 0;
                String name = null;
                long elapsed = 0;
                long time = 0;
                String source = null;
                byte[] data = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            time = r1_2.h0(parcel, header);
                            break;
                        case 2:
                            data = r1_2.A(parcel, header);
                            break;
                        case 3:
                            name = r1_2.G(parcel, header);
                            break;
                        case 4:
                            bundle = r1_2.z(parcel, header);
                            break;
                        case 5:
                            count = r1_2.f0(parcel, header);
                            break;
                        case 6:
                            elapsed = r1_2.h0(parcel, header);
                            break;
                        case 7:
                            source = r1_2.G(parcel, header);
                            break;
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                return new Sample(time, data, name, bundle, count, elapsed, source);
            }
            // Only field 1 is used, read as a plain ArrayList through r1_2.E. If field 1 is
            // absent, the list given to UserProperty is null.
            case 13: {
                int end = r1_2.t0(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        list = r1_2.E(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new UserProperty(list);
            }
            // Like branch 13, but the list is read with r1_2.K and Sample.CREATOR, so its elements
            // are built through branch 12.
            case 14: {
                int end = r1_2.t0(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        r1_2.n0(parcel, header);
                    } else {
                        list = r1_2.K(parcel, header, Sample.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                return new BatchList(list);
            }
            // Reads back what writeMeasurement writes. The boxed locals (Long, Float, Double) stay
            // null when their field is absent, which lets the object tell a missing value from
            // zero.
            case 15: {
                int end = r1_2.t0(parcel);
                String name = null;
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String origin = null;
                Double doubleValue = null;
                long timestamp = 0;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = r1_2.f0(parcel, header);
                            break;
                        case 2:
                            name = r1_2.G(parcel, header);
                            break;
                        case 3:
                            timestamp = r1_2.h0(parcel, header);
                            break;
                        case 4:
                            // The long value comes from r1_2.i0 as a boxed Long, unlike the
                            // primitive h0 reads used for the timestamp in field 3.
                            longValue = r1_2.i0(parcel, header);
                            break;
                        case 5:
                            // When r1_2.j0 returns 0 for this header, floatValue stays null and no
                            // float is read.
                            int floatSize = r1_2.j0(parcel, header);
                            if (floatSize == 0) {
                                floatValue = null;
                                break;
                            } else {
                                // Otherwise the result goes to r1_2.y0 together with 4, the byte
                                // size of a float, before parcel.readFloat reads the value.
                                r1_2.y0(parcel, floatSize, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            stringValue = r1_2.G(parcel, header);
                            break;
                        case 7:
                            origin = r1_2.G(parcel, header);
                            break;
                        case 8:
                            // Field 8 follows the same pattern as field 5, but with 8, the byte
                            // size of a double, and parcel.readDouble. This is the optional double
                            // that writeMeasurement writes only when it is non-null.
                            int doubleSize = r1_2.j0(parcel, header);
                            if (doubleSize == 0) {
                                doubleValue = null;
                                break;
                            } else {
                                r1_2.y0(parcel, doubleSize, 8);
                                doubleValue = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        default:
                            r1_2.n0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                return new EventParams(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            // Reads the largest record here, up to 32 fields with numbers from 2 to 39. Numbers 1,
            // 13, 17, 19, 20, 24 and 33, and any number above 39, go to the default arm.
            case 16: {
                int end = r1_2.t0(parcel);
                // Defaults differ from zero for some fields: enabled and adsEnabled start true,
                // sampleRate starts at 100, and versionCode starts at -2147483648, the lowest int
                // value widened to long. Data that leaves out these fields gets these values, not
                // false or 0.
                boolean enabled = true;
                boolean adsEnabled = true;
                boolean firstOpen = false;
                boolean secure = false;
                boolean limited = false;
                String packageName = null;
                String appId = null;
                String versionName = null;
                String installerName = null;
                long configVersion = 0;
                long sdkVersion = 0;
                String instanceId = null;
                String reportingId = null;
                String deviceModel = null;
                String collectionId = null;
                // sessionId, region, consentState and sourceName default to the empty string,
                // while the other string fields default to null.
                String sessionId = "";
                String region = "";
                String consentState = "";
                String sourceName = "";
                Boolean consent = null;
                ArrayList tags = null;
                int appType = 0;
                int priority = 0;
                int status = 0;
                long installTime = 0;
                long sessionTimeout = 0;
                long startTime = 0;
                long updateTime = 0;
                long lastSeen = 0;
                long deltaTime = 0;
                int sampleRate = 100;
                long versionCode = -2147483648L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        // Field 1 shares the default arm, so a field 1 in the data is skipped.
                        case 1:
                        default:
                            r1_2.n0(parcel, header);
                            break;
                        case 2:
                            packageName = r1_2.G(parcel, header);
                            break;
                        case 3:
                            appId = r1_2.G(parcel, header);
                            break;
                        case 4:
                            versionName = r1_2.G(parcel, header);
                            break;
                        case 5:
                            installerName = r1_2.G(parcel, header);
                            break;
                        case 6:
                            configVersion = r1_2.h0(parcel, header);
                            break;
                        case 7:
                            sdkVersion = r1_2.h0(parcel, header);
                            break;
                        case 8:
                            instanceId = r1_2.G(parcel, header);
                            break;
                        case 9:
                            enabled = r1_2.c0(parcel, header);
                            break;
                        case 10:
                            firstOpen = r1_2.c0(parcel, header);
                            break;
                        case 11:
                            versionCode = r1_2.h0(parcel, header);
                            break;
                        case 12:
                            reportingId = r1_2.G(parcel, header);
                            break;
                        case 14:
                            installTime = r1_2.h0(parcel, header);
                            break;
                        case 15:
                            appType = r1_2.f0(parcel, header);
                            break;
                        case 16:
                            adsEnabled = r1_2.c0(parcel, header);
                            break;
                        case 18:
                            secure = r1_2.c0(parcel, header);
                            break;
                        case 21:
                            // consent is a boxed Boolean read with r1_2.d0, so it stays null when
                            // field 21 is absent, unlike the primitive boolean fields.
                            consent = r1_2.d0(parcel, header);
                            break;
                        case 22:
                            sessionTimeout = r1_2.h0(parcel, header);
                            break;
                        case 23:
                            // tags is read with r1_2.I, the same call that branch 26 uses for its
                            // list in field 1.
                            tags = r1_2.I(parcel, header);
                            break;
                        case 25:
                            sessionId = r1_2.G(parcel, header);
                            break;
                        case 26:
                            region = r1_2.G(parcel, header);
                            break;
                        case 27:
                            deviceModel = r1_2.G(parcel, header);
                            break;
                        case 28:
                            limited = r1_2.c0(parcel, header);
                            break;
                        case 29:
                            startTime = r1_2.h0(parcel, header);
                            break;
                        case 30:
                            sampleRate = r1_2.f0(parcel, header);
                            break;
                        case 31:
                            consentState = r1_2.G(parcel, header);
                            break;
                        // The char labels from here on stand for field numbers: ' ' is 32, '"' is
                        // 34, '#' is 35, '$' is 36, '%' is 37, '&' is 38 and '\'' is 39.
                        case ' ':
                            priority = r1_2.f0(parcel, header);
                            break;
                        case '\"':
                            updateTime = r1_2.h0(parcel, header);
                            break;
                        case '#':
                            collectionId = r1_2.G(parcel, header);
                            break;
                        case '$':
                            sourceName = r1_2.G(parcel, header);
                            break;
                        case '%':
                            lastSeen = r1_2.h0(parcel, header);
                            break;
                        case '&':
                            status = r1_2.f0(parcel, header);
                            break;
                        case '\'':
                            deltaTime = r1_2.h0(parcel, header);
                            break;
                    }
                }
                r1_2.O(parcel, end);
                // The 32 arguments follow the order of the case labels (2 to 39, skipping the
                // unhandled numbers), not the order in which the locals are declared. A new field
                // must be placed at the matching position in both the switch and this call.
                return new AppMetadata(packageName, appId, versionName, installerName, configVersion, sdkVersion, instanceId, enabled, firstOpen, versionCode, reportingId, installTime, appType, adsEnabled, secure, consent, sessionTimeout, tags, sessionId, region, deviceModel, limited, startTime, sampleRate, consentState, priority, updateTime, collectionId, sourceName, lastSeen, status, deltaTime);
            }
            // Reads one raw int with no field header and stores it in the value field of a Status2
            // built with its no-argument constructor.
            case 17: {
                Status2 status = new Status2();
                status.value = parcel.readInt();
                return status;
            }
            // The Lookup constructor reads its own part of the parcel first. The flag byte is read
            // only afterwards, so it must be the last thing written for this class.
            case 18: {
                Lookup lookup = new Lookup(parcel);
                // Any nonzero byte is taken as true; only 0 gives false.
                lookup.checked = parcel.readByte() != 0;
                return lookup;
            }
            // These classes read themselves: each constructor gets the parcel and consumes its own
            // data, so this creator does no field parsing for them.
            case 19:
                return new Holder(parcel);
            case 20:
                return new WrappedParcelable(parcel);
            case 21:
                return new Slot(parcel);
            case 22:
                return new SlotTwo(parcel);
            case 23:
                return new Link(parcel);
            case 24:
                return new LinkTwo(parcel);
            // Fields are two ints (1 and 2) and an Intent (3) read through Intent.CREATOR. The
            // intent stays null when field 3 is absent.
            case 25: {
                int end = r1_2.t0(parcel);
                int code = 0;
                int count = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = r1_2.f0(parcel, header);
                    } else if (field == 2) {
                        count = r1_2.f0(parcel, header);
                    } else if (field != 3) {
                        r1_2.n0(parcel, header);
                    } else {
                        intent = (Intent) r1_2.F(parcel, header, Intent.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                return new Intention(code, count, intent);
            }
            // Field 1 is a list read with r1_2.I and field 2 is a name. Group's constructor takes
            // the name first, the reverse of the field order.
            case 26: {
                int end = r1_2.t0(parcel);
                ArrayList list = null;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        list = r1_2.I(parcel, header);
                    } else if (field != 2) {
                        r1_2.n0(parcel, header);
                    } else {
                        name = r1_2.G(parcel, header);
                    }
                }
                r1_2.O(parcel, end);
                return new Group(name, list);
            }
            // Combines an int code with two nested parcelables: a PendingActionInfo and a
            // ChunkData, the class that branch 0 builds.
            case 27: {
                int end = r1_2.t0(parcel);
                int code = 0;
                PendingActionInfo pendingActionInfo = null;
                ChunkData chunkData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = r1_2.f0(parcel, header);
                    } else if (field == 2) {
                        pendingActionInfo = (PendingActionInfo) r1_2.F(parcel, header, PendingActionInfo.CREATOR);
                    } else if (field != 3) {
                        r1_2.n0(parcel, header);
                    } else {
                        // ChunkData.CREATOR is read through branch 0, so the nested ChunkData can
                        // itself hold its own PendingActionInfo in its field 3.
                        chunkData = (ChunkData) r1_2.F(parcel, header, ChunkData.CREATOR);
                    }
                }
                r1_2.O(parcel, end);
                return new Outcome(code, pendingActionInfo, chunkData);
            }
            // Types 28 and up, and any negative type, use constructors that read the parcel
            // themselves. Any type not listed gets PinTwo.
            case 28:
                return new Pin(parcel);
            default:
                return new PinTwo(parcel);
        }
    }

    /**
     * Returns an array of the same class that createFromParcel builds for this type, with length
     * i. The element type must stay in step with the cases there, or readers that combine the two
     * get arrays of the wrong class.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ChunkData[i];
            case 1:
                return new AdUnit[i];
            case 2:
                return new AppServices[i];
            case 3:
                return new Config[i];
            case 4:
                return new ServiceRequest[i];
            case 5:
                return new Pair2[i];
            case 6:
                return new ListenerHandle[i];
            case 7:
                return new ConditionalEvent[i];
            case 8:
                return new Extras[i];
            case 9:
                return new Meta[i];
            case 10:
                return new Event[i];
            case 11:
                return new Tag[i];
            case 12:
                return new Sample[i];
            case 13:
                return new UserProperty[i];
            case 14:
                return new BatchList[i];
            case 15:
                return new EventParams[i];
            case 16:
                return new AppMetadata[i];
            case 17:
                return new Status2[i];
            case 18:
                return new Lookup[i];
            case 19:
                return new Holder[i];
            case 20:
                return new WrappedParcelable[i];
            case 21:
                return new Slot[i];
            case 22:
                return new SlotTwo[i];
            case 23:
                return new Link[i];
            case 24:
                return new LinkTwo[i];
            case 25:
                return new Intention[i];
            case 26:
                return new Group[i];
            case 27:
                return new Outcome[i];
            case 28:
                return new Pin[i];
            // As in createFromParcel, any type not listed above, including a negative one, gets
            // PinTwo here, so the two methods agree for every int value.
            default:
                return new PinTwo[i];
        }
    }
}
