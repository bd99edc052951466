/*
 * A single Function0 serves many unrelated default-value factories, selected by defaultKind, which
 * is fixed at construction. Some kinds return Unit after a side effect or a static read. Others
 * return fresh or shared empty collections, a random id string, Boolean.TRUE, null, fixed
 * singletons, enum serializers, a Handler on a new thread, or a serial descriptor. The serializer
 * constructor fixes kind 18, the two-argument constructor fixes kind 3, and the int constructor
 * accepts any value. Values outside 0 to 25 fall to the default branch.
 */
package app.buildings;

import android.os.Handler;
import android.os.HandlerThread;

import app.dispatch2.Descriptor;
import app.dispatch6.Logger2;
import app.worlds.ContextualOnboarding;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.WeakHashMap;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazyDefaultProvider implements kotlin.jvm.functions.Function0 {
    public final int defaultKind;

    /**
     * Always selects kind 18, the descriptor branch, whatever serializer is passed.
     */
    public LazyDefaultProvider(kotlinx.serialization.internal.ObjectSerializer serializer) {
        this.defaultKind = 18;
    }

    @Override
    public final Object invoke() {
        switch (this.defaultKind) {
            case 0:
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                return kotlin.Unit.INSTANCE;
            case 1:
                SocialRepository socialRepository2 = SocialRepository.INSTANCE;
                return kotlin.Unit.INSTANCE;
            case 2:
                UUID randomUUID = UUID.randomUUID();
                UUID randomUUID2 = UUID.randomUUID();
                // Joins two random UUIDs with a hyphen, giving a 73-character string (36 + 1 + 36)
                // that differs on each call.
                return randomUUID + "-" + randomUUID2;
            case 3:
                // Kind 3 returns a shared immutable empty map. Kind 5 returns a new mutable
                // LinkedHashMap on each call, which keeps insertion order.
                return kotlin.collections.MapsKt.emptyMap();
            case 4:
                BuildingTaskManager.cancel();
                return kotlin.Unit.INSTANCE;
            case 5:
                return new LinkedHashMap();
            case 6:
                WeakHashMap registry = ContextualOnboarding.sessions;
                return Boolean.TRUE;
            case 7:
                return kotlin.collections.CollectionsKt.emptyList();
            case 8:
                return null;
            case 9:
                return Boolean.TRUE;
            case 10:
                // Kind 10 never returns normally: it reports the message and then throws.
                n0.q_2.d("Unexpected call to default provider");
                throw new Descriptor((byte) 0, 12);
            case 11:
                // Kinds 11 and 12 each return a new mutable list per call, so callers never share
                // one.
                return new ArrayList();
            case 12:
                return new ArrayList();
            case 13:
                n0.z_2 compositionLocal = p7.a_2.a;
                return null;
            case 14:
                return new vu.e0_2(vu.o1_2.a, to.x_2.a, 1);
            case 15:
                // Each call starts a new HandlerThread and returns a Handler bound to its looper.
                // start() must come first: getLooper() returns null for a thread that has not
                // started, and otherwise waits until the looper exists.
                HandlerThread handlerThread = new HandlerThread("FrescoAnimationWorker");
                handlerThread.start();
                return new Handler(handlerThread.getLooper());
            case 16:
                io.ktor.util.date.WeekDay[] weekDays = io.ktor.util.date.WeekDay.values();
                weekDays.getClass();
                // Kinds 16 and 17 build enum serializers keyed by the fully qualified serial name,
                // over all constants returned by values().
                return new kotlinx.serialization.internal.EnumSerializer("io.ktor.util.date.WeekDay", weekDays);
            case 17:
                io.ktor.util.date.Month[] months = io.ktor.util.date.Month.values();
                months.getClass();
                return new kotlinx.serialization.internal.EnumSerializer("io.ktor.util.date.Month", months);
            case 18:
                kotlinx.serialization.descriptors.SerialKind kind = kotlinx.serialization.descriptors.StructureKind.OBJECT.INSTANCE;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                SerialDescriptor unitDescriptor = null;
                // The serial name is a non-blank constant and the kind is OBJECT, not CLASS, so
                // both guards fail and the descriptor is built.
                if (kotlin.text.StringsKt.isBlank("kotlin.Unit")) {
                    Logger2.error("Blank serial names are prohibited");
                } else if (kind.equals(kotlinx.serialization.descriptors.StructureKind.CLASS.INSTANCE)) {
                    Logger2.error("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                } else {
                    kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder = new kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder("kotlin.Unit");
                    builder.setAnnotations(kotlin.collections.CollectionsKt.emptyList());
                    // The element count comes from the builder's element names, and none are added
                    // here. The descriptor therefore has zero elements, no type parameters and
                    // empty annotations.
                    unitDescriptor = new kotlinx.serialization.descriptors.SerialDescriptorImpl("kotlin.Unit", kind, builder.getElementNames$kotlinx_serialization_core().size(), kotlin.collections.ArraysKt.toList(descriptors), builder);
                }
                return unitDescriptor;
            case 19:
                n0.j2_2 compositionLocal2 = w0.e_2.a;
                return null;
            case 20:
                return wu.x_2.b;
            case 21:
                return wu.t_2.b;
            case 22:
                return wu.r_2.b;
            case 23:
                return wu.w_2.b;
            case 24:
                return wu.f_2.b;
            case 25:
                n0.j2_2 compositionLocal3 = y0.c_2.a;
                return null;
            default:
                n0.j2_2 compositionLocal4 = y0.e_2.a;
                return null;
        }
    }

    public LazyDefaultProvider(androidx.recyclerview.widget.n_2 helper, id.c_2 source) {
        this.defaultKind = 3;
    }

    public LazyDefaultProvider(int defaultKind) {
        this.defaultKind = defaultKind;
    }
}
