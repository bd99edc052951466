/*
 * One Function1 class whose kind number selects among many unrelated callbacks, each casting the
 * shared payload and the argument to the types its branch expects. Branches release locks, fill
 * serializer descriptors, map or collect values, start searches from the UI, or parse JSON into a
 * RecommendationBatch. The two typed constructors fix kind 8 or 20 for a mutex; the general one
 * accepts any payload and kind. A payload whose type does not fit its kind fails with
 * ClassCastException when invoked.
 */
package app.buildings;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.buildings.ui.BuildingsAdapter;

import com.talderex.buildingsformcpe.BuildingOffline;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.json.JSONArray;
import org.json.JSONObject;

import yads.zf3;

public final class SwitchCallback2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object payload;

    /**
     * Fixes kind 8, so invoke unlocks this mutex with a null owner; the second argument is not
     * stored.
     */
    public SwitchCallback2(kotlinx.coroutines.sync.Mutex mutex, mu.a_2 owner) {
        this.kind = 8;
        this.payload = mutex;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds not listed here, including negatives and anything above 20, reach the default
        // branch.
        switch (kind) {
            case 20:
                ((app.concurrency.semaphore.MetricsMutex) this.payload).release(null);
                return kotlin.Unit.INSTANCE;
            case 19: {
                x0.t_2 cache = (x0.t_2) this.payload;
                // Holding the lock on cache.g, entry.c is created at most once: a null map is
                // replaced by a new one and passed to entry.f.m before use, so two calls through
                // this path cannot each install their own.
                synchronized (cache.g) {
                    x0.s_2 entry = cache.i;
                    // entry and its key must be non-null; getClass() throws otherwise.
                    entry.getClass();
                    Object key = entry.b;
                    key.getClass();
                    int token = entry.d;
                    x.x_2 objectMap = entry.c;
                    if (objectMap == null) {
                        objectMap = new x.x_2();
                        entry.c = objectMap;
                        entry.f.m(key, objectMap);
                    }
                    entry.c(object, token, key, objectMap);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                vu.p1_2 tripleSerializer = (vu.p1_2) this.payload;
                kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) object;
                builder.getClass();
                // Declares the elements first, second and third in that order, each with the
                // descriptor of the matching serializer field, no annotations and not optional.
                builder.element("first", tripleSerializer.a.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("second", tripleSerializer.b.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("third", tripleSerializer.c.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                return kotlin.Unit.INSTANCE;
            }

            case 17: {
                to.h0_2 holder = (to.h0_2) this.payload;
                ((m4.b_2) object).getClass();
                return new to.g0_2(holder.a.a(null), null, null);
            }

            case 16: {
                kotlinx.serialization.PolymorphicSerializer serializer = (kotlinx.serialization.PolymorphicSerializer) this.payload;
                kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) object;
                builder.getClass();

                String typeKey = "type";
                String valueKey = "value";
                // The type element is a plain String descriptor.
                builder.element(typeKey, kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);

                // The value element is a contextual descriptor named after the base class, such as
                // kotlinx.serialization.Polymorphic<Shape> for a base class Shape; its builder
                // block adds no children.
                SerialDescriptor valueDescriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.getBaseClass().getSimpleName() + ">",
                        kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], element -> kotlin.Unit.INSTANCE);

                builder.element(valueKey, valueDescriptor, kotlin.collections.CollectionsKt.emptyList(), false);
                builder.setAnnotations(kotlin.collections.CollectionsKt.emptyList());
                return kotlin.Unit.INSTANCE;
            }

            case 15: {
                rn.a_2 storeDelegate = (rn.a_2) this.payload;
                Context context = (Context) object;
                // The argument must be a non-null Context.
                context.getClass();
                String storeName = storeDelegate.a;
                LinkedHashSet registryList = p4.i_2.a;
                registryList.getClass();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2 block =
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2(registryList,
                        null, 18);
                hs.f_2 lambda = new hs.f_2(3, null);

                LinkedHashSet entries = o4.c_2.a;

                return wi.e_2.H(new o4.b_2(context,
                                storeName, entries, block, lambda
                        )
                );
            }

            case 14: {
                ArrayList arrayList = (ArrayList) this.payload;
                String toast = (String) object;
                toast.getClass();
                // Collects each non-null string in call order, keeping duplicates.
                arrayList.add(toast);
                return kotlin.Unit.INSTANCE;
            }
            case 13:
                return com.quarilin.ads.mediation.interstitial.c_2.a((com.quarilin.ads.mediation.interstitial.c_2) this.payload, (zf3) object);
            case 12: {
                StringBuilder builder = (StringBuilder) this.payload;
                Byte value = (Byte) object;
                byte byteValue = value;
                // A space (byte 32) always becomes %20 and is checked before either set; bytes in
                // either set are appended as the character itself, and every other byte is written
                // via os.a_2.g.
                if (byteValue == 32) {
                    builder.append("%20");
                } else if (os.a_2.a.contains(value) || os.a_2.c.contains(value)) {
                    builder.append((char) byteValue);
                } else {
                    builder.append(os.a_2.g(byteValue));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                x.a0_2 valueSink = (x.a0_2) this.payload;
                if (object instanceof x0.y_2) {
                    ((x0.y_2) object).g(4);
                }
                valueSink.a(object);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                n0.q1_2 recomposer = (n0.q1_2) this.payload;
                Throwable throwable = (Throwable) object;
                // The given throwable becomes the cause of the CancellationException, which is
                // either used to cancel the job or kept in d.
                CancellationException cancellationException = kotlinx.coroutines.ExceptionsKt.CancellationException("Recomposer effect job completed", throwable);
                synchronized (recomposer.b) {
                    kotlinx.coroutines.Job job = recomposer.c;
                    // With a job, the state moves to ShuttingDown, the job is cancelled, q is
                    // cleared and a kind-5 SwitchCallback is attached to run on completion; with
                    // no job, the cause is stored and the state goes straight to ShutDown.
                    if (job != null) {
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow = recomposer.t;
                        n0.n1_2 recomposerState = n0.n1_2.ShuttingDown;
                        stateFlow.getClass();
                        stateFlow.setValue(recomposerState);
                        job.cancel(cancellationException);
                        recomposer.q = null;
                        job.invokeOnCompletion((kotlin.jvm.functions.Function1) new SwitchCallback(5, recomposer, throwable));
                    } else {
                        recomposer.d = cancellationException;
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow = recomposer.t;
                        n0.n1_2 recomposerState = n0.n1_2.ShutDown;
                        stateFlow.getClass();
                        stateFlow.setValue(recomposerState);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9:
                ((n0.v_2) this.payload).u(object);
                return kotlin.Unit.INSTANCE;
            case 8: {
                kotlinx.coroutines.sync.Mutex mutex = (kotlinx.coroutines.sync.Mutex) this.payload;
                // kotlinx Mutex.unlock throws IllegalStateException if the mutex is not locked.
                mutex.unlock(null);
                return kotlin.Unit.INSTANCE;
            }
            case 7:
                return com.quarilin.ads.mediation.appopenad.b_2.a((com.quarilin.ads.mediation.appopenad.b_2) this.payload, (zf3) object);
            case 6: {
                ps.a_2 source = (ps.a_2) this.payload;
                File file = (File) object;
                file.getClass();
                ht.g_2 context = source.d;
                return new m4.q0_2(context, file);
            }
            case 5: {
                m4.z_2 store = (m4.z_2) this.payload;
                kotlin.Lazy lazy = store.j;
                Throwable throwable = (Throwable) object;
                // A non-null throwable is passed on wrapped; a null one skips that step.
                if (throwable != null) {
                    store.h.A(new m4.i0_2(throwable));
                }
                // The lazy value is closed only if it was already created, so completing never
                // creates it just to close it.
                if (lazy.isInitialized()) {
                    ((m4.f0_2) lazy.getValue()).close();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                k2.e_2 resolver = (k2.e_2) this.payload;
                k2.p_2 request = (k2.p_2) object;
                k2.j_2 fontWeight = request.b;
                int style = request.c;
                int synthesis = request.d;
                Object obj = request.e;
                // The request is copied with its first field set to null and every other field
                // kept, and only the c field of the resolver's result is returned.
                return resolver.a(new k2.p_2(null, fontWeight, style, synthesis, obj)).c;
            }
            case 3: {
                BuildingsAdapter buildingsAdapter = (BuildingsAdapter) this.payload;
                // getOrNull returns null for an index out of range, such as position 5 in a 3-item
                // list; a null name also gives null.
                BuildingOffline buildingOffline = (BuildingOffline) kotlin.collections.CollectionsKt.getOrNull(buildingsAdapter.items, (Integer) object);
                CharSequence charSequence = buildingOffline != null ? buildingOffline.getName() : null;
                String resolvedString = charSequence != null ? charSequence.toString() : null;

                return resolvedString;
            }

            case 2: {
                TrendingFragment trendingFragment = (TrendingFragment) this.payload;
                String string = (String) object;
                string.getClass();
                Fragment parentFragment = trendingFragment.getParentFragment();
                SearchHubFragment searchHub = parentFragment instanceof SearchHubFragment
                        ? (SearchHubFragment) parentFragment : null;
                // A parent SearchHubFragment is preferred; otherwise the search opens on a
                // BuildingsTabsActivity host, and with any other host the query is dropped. Both
                // paths pass false.
                if (searchHub != null) {
                    searchHub.setQueryAndSearch(string, false);
                } else {
                    FragmentActivity activity = trendingFragment.getActivity();
                    BuildingsTabsActivity buildingsTabsActivity = activity instanceof BuildingsTabsActivity
                            ? (BuildingsTabsActivity) activity : null;

                    if (buildingsTabsActivity != null) {
                        CatalogHelperKt.openSearch(buildingsTabsActivity, string, false);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                st.q_2 referenceTarget = (st.q_2) this.payload;
                Reference reference = (WeakReference) object;
                reference.getClass();
                // Returns true when the referent was cleared or is the payload itself, and false
                // for any other live referent.
                if (reference.get() == null || reference.get() == referenceTarget) {
                    return true;
                }
                return false;
            }
            case 0: {
                HomeRotationSnapshot snapshot = (HomeRotationSnapshot) this.payload;
                String jsonDataReading = (String) object;

                Object result;
                try {
                    JSONObject obj = new JSONObject(jsonDataReading);
                    // A body with an error key, malformed JSON or any exception while building
                    // items gives null instead of throwing.
                    if (!obj.has("error")) {
                        JSONArray jsonArray = obj.getJSONArray("data");
                        jsonArray.getClass();

                        // The two fixed labels are passed with the data array to parseBuildingList
                        // before buildItems turns the list into items.
                        ArrayList buildingList = snapshot.buildItems(JsonImporter.INSTANCE.parseBuildingList("popular_global",
                                "catalog-best-v1", jsonArray));

                        // The count is the raw length of the data array, not the size of the built
                        // list.
                        result = new RecommendationBatch(buildingList, jsonArray.length());
                        return (RecommendationBatch) result;
                    }
                    // This is caught just below, so an error response also ends as null.
                    throw new IllegalArgumentException("Failed requirement.");

                } catch (Throwable throwable) {
                    result = kotlin.ResultKt.createFailure(throwable);
                    // Inside the catch the result is always a failure, so this returns null.
                    return (RecommendationBatch) (result instanceof kotlin.Result.Failure ? null : result);
                }
            }

            default: {
                xu.s_2 jsonKeyWriter = (xu.s_2) this.payload;
                kotlinx.serialization.json.JsonElement elementValue = (kotlinx.serialization.json.JsonElement) object;
                elementValue.getClass();
                // Writes the element under the last key in the payload's list a; an empty list
                // makes last throw NoSuchElementException.
                jsonKeyWriter.N((String) kotlin.collections.CollectionsKt.last(jsonKeyWriter.a), elementValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /** The same unlock for the mutex as app.concurrency.semaphore.SemaphoreResumer names it. */
    public SwitchCallback2(app.concurrency.semaphore.MetricsMutex mutex, app.concurrency.semaphore.SemaphoreResumer owner) {
        this.kind = 20;
        this.payload = mutex;
    }

    /**
     * The caller must pair each kind with the payload type that branch casts to.
     */
    public SwitchCallback2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
