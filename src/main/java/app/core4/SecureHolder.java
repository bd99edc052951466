/*
 * Serves as a general-purpose holder: one final class implements many callback and factory
 * interfaces, and each instance stores a variant tag plus two untyped slots, first and second.
 * Each constructor fills the slots with the objects for one role, and the methods for that role
 * cast the slots back to those types. A method therefore works only on an instance built by the
 * matching constructor; otherwise its casts fail. The roles include caching a storage keyset,
 * forwarding media load events with offset window indexes, caching serializers, querying work
 * dependency and tag tables, parsing transport stream program tables and rollouts, and handling
 * crash reports.
 */
package app.core4;

import app.core.BufferHolder;
import app.core.CallbackAdapter;

import app.dispatch2.PlaylistController;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CursorAnchorInfo;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase_Impl;

import com.talderex.isometricviewer.engine.EngineServices;
import com.google.android.gms.internal.ads.fa_2;
import com.google.android.gms.internal.ads.ix1;
import com.google.android.gms.internal.ads.sb0;
import com.google.android.gms.internal.ads.y02;
import com.google.android.gms.internal.firebase_auth_api.j8_2;
import com.google.android.gms.internal.firebase_auth_api.t4_2;
import com.google.android.gms.internal.firebase_auth_api.u4_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;

import app.dispatch6.Logger2;

import app.dispatch7.TaskRunnable;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;

import app.worlds.RenderFrame;

import model.BuildingDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.playback.DeviceUtils;


import ads.task.AppServices;

import app.serial.SerializerCacheEntry;
import app.serial.SerializerLookup;
import app.serial.TypeWrapper;

public final class SecureHolder implements Continuation, app.media.ReaderFactory, app.inject.Provider2,
        app.ts.SectionReader, app.player.SourceEventListener, app.source.SourceFactory, app.files.FileWalker,
        SuccessContinuation, ads.task.Listener, SerializerLookup, app.work.DependencyStore, app.work.TagStore {
    /**
     * The process-wide holder built by getInstance. It is replaced whenever a different name is
     * requested.
     */
    public static SecureHolder instance;
    /**
     * Only toString reads the tag, and only variant 23 changes its behaviour; the constructors set
     * it.
     */
    public final int variant;
    /**
     * Untyped slot whose meaning depends on the constructor used; each method casts it to the type
     * its role expects.
     */
    public Object first;
    public Object second;

    /**
     * Stores the view in first and, in second, a lazy value built by the androidx.room.u_2
     * initializer.
     */
    public SecureHolder(View view, app.input.TextInputHost inputHost) {
        variant = 2;
        new app.tasks.MultiHelper(view);
        Choreographer.getInstance();
        this.first = view;
        long range = app.text.TextRange.ZERO;
        int end = 0;
        int length = new app.text.StyledText("", 0).text.length();
        int defaultFlag = app.text.TextRange.DEFAULT_FLAG;
        // Clamp the default selection to the bounds of the empty text.
        int rawStart = (int) (range >> 32);
        int start;
        if (rawStart < 0) {
            start = 0;
        } else {
            start = rawStart;
        }
        if (start > length) {
            start = length;
        }
        // The end comes from the lower 32 bits; a negative end leaves end at 0.
        int rawEnd = (int) (range & 0xffffffffL);
        if (rawEnd >= 0) {
            end = rawEnd;
        }
        // The variable length is reused to hold the clamped end, so it ends as the smaller of end
        // and length; for example, with length 5, a raw end of 8 leaves 5 and a raw end of 3 gives
        // 3.
        if (end <= length) {
            length = end;
        }
        // A range is built only when clamping changed either bound.
        if (start != rawStart || length != rawEnd) {
            app.text.TextRanges.create(start, length);
        }
        int imeOption = app.input.ImeOptions.DEFAULT;
        new ArrayList<>();
        androidx.room.u_2 initializer = new androidx.room.u_2(this, 14);
        // LazyThreadSafetyMode.NONE adds no locking, so the first access to second must not race
        // between threads.
        second = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, initializer);
        new CursorAnchorInfo.Builder();
        new Matrix();
    }

    /**
     * Reuses the cached holder only when its first slot equals str; any other name builds a new
     * keyset and replaces the cache.
     */
    public static SecureHolder getInstance(Context context, String str) {
        SecureHolder secureHolder = instance;
        if (secureHolder == null || !((String) secureHolder.first).equals(str)) {
            j8_2 keyset = null;
            try {
                t4_2.a();
                keyset = createStorageKeyset(context, str);
            } catch (GeneralSecurityException | IOException error) {
                error.getMessage();
                // A security failure clears the stored keyset entry from the preferences file tied
                // to str and retries once. An IOException is not retried.
                if (error instanceof GeneralSecurityException) {
                    String prefsName = "com.google.firebase.auth.api.crypto." + str;
                    context.getSharedPreferences(prefsName, 0).edit().remove("StorageCryptoKeyset").apply();
                    try {
                        keyset = createStorageKeyset(context, str);
                    } catch (GeneralSecurityException | IOException retryError) {
                        retryError.getMessage();
                    }
                }
            }

            // The holder is cached even when both attempts failed, in which case its second slot
            // is null.
            instance = new SecureHolder(1, str, keyset);
        }
        return instance;
    }

    /**
     * Fills a builder with the context, the preference key, the preference file name and a
     * keystore URI, all derived from str, and returns the result of builder.v().
     */
    public static j8_2 createStorageKeyset(Context context, String str) throws IOException, GeneralSecurityException {
        com.velvovik.adapters.exchange.rendering.mraid.methods.j_2 builder = new com.velvovik.adapters.exchange.rendering.mraid.methods.j_2();
        String prefsName = "com.google.firebase.auth.api.crypto." + str;
        // A null context is reported through Logger2.illegalArgument, and null is returned if that
        // call returns.
        if (context != null) {
            builder.c = context;
            builder.d = "StorageCryptoKeyset";
            builder.e = prefsName;
            builder.i = u4_2.b;
            String keyUri = "android-keystore://firebear_main_key_id_for_storage_crypto." + str;
            if (keyUri.startsWith("android-keystore://")) {
                builder.f = keyUri;
                return builder.v();
            } else {
                Logger2.illegalArgument("key URI must start with android-keystore://");
                return null;
            }
        } else {
            Logger2.illegalArgument("need an Android context");
            return null;
        }
    }

    /**
     * Each load callback resolves the period first; a null pair means the period is not part of
     * this holder, and the event is dropped.
     */
    @Override
    public void onLoadError(int windowIndex, app.player.PeriodId periodId, app.player.LoadInfo loadInfo,
            app.core.LoadData loadData, IOException error, boolean wasCanceled) {
        // The trailing number passed to LoadEventTask tells it which callback posted it: 0
        // started, 1 completed, 2 canceled, 4 error.
        Pair offsetPair = resolveOffsetPair(windowIndex, periodId);
        if (offsetPair != null) {
            ((app.util.EventHandler) ((PlaylistController) second).handler)
                    .post(new app.playback.LoadEventTask(this, offsetPair, loadInfo, loadData, error, wasCanceled, 4));
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, app.player.PeriodId periodId, app.player.LoadInfo loadInfo,
            app.core.LoadData loadData) {
        Pair offsetPair = resolveOffsetPair(windowIndex, periodId);
        if (offsetPair != null) {
            ((app.util.EventHandler) ((PlaylistController) second).handler)
                    .post(new app.playback.LoadEventTask(this, offsetPair, loadInfo, loadData, 2));
        }
    }

    @Override
    public void onLoadStarted(int windowIndex, app.player.PeriodId periodId, app.player.LoadInfo loadInfo,
            app.core.LoadData loadData) {
        Pair offsetPair = resolveOffsetPair(windowIndex, periodId);
        if (offsetPair != null) {
            ((app.util.EventHandler) ((PlaylistController) second).handler)
                    .post(new app.playback.LoadEventTask(this, offsetPair, loadInfo, loadData, 0));
        }
    }

    /**
     * Delegates to the listener in second at most once per task state.
     */
    @Override
    public ListenableFuture call() {
        AtomicReference state = (ads.task.TaskState) first;
        int flags = ads.task.TaskState.FLAGS;
        // The compare-and-set lets only the first caller move the state from NOT_RUN to STARTED;
        // any later or concurrent caller gets NULL_FUTURE, or a new AppServices if that is null.
        if (!state.compareAndSet(ads.task.RunState.NOT_RUN, ads.task.RunState.STARTED)) {
            AppServices nullFuture = AppServices.NULL_FUTURE;
            if (nullFuture != null) {
                return nullFuture;
            }
            return new AppServices();
        }
        return ((ads.task.Listener) second).call();
    }

    /**
     * Needs the default branch of the Context constructor: first holds the application context and
     * second the ArrayHolder that supplies the inner data source.
     */
    @Override
    public app.media.DataReader createDataSource() {
        return new app.media.ContextDataReader((Context) first, ((app.net.ArrayHolder) second).createDataSource());
    }

    @Override
    public void onLoadDataReported(int windowIndex, app.player.PeriodId periodId, app.core.LoadData loadData) {
        // Same resolve-then-post pattern as the load callbacks, but posts a TaskRunnable tagged
        // 28.
        Pair offsetPair = resolveOffsetPair(windowIndex, periodId);
        if (offsetPair != null) {
            ((app.util.EventHandler) ((PlaylistController) second).handler)
                    .post(new TaskRunnable(28, this, offsetPair, loadData));
        }
    }

    /**
     * A two-level cache: the outer map is keyed by the class r1_2.T returns for kClass, and the
     * inner map by the wrapped list of type arguments.
     */
    @Override
    public Object lookup(KClass kClass, ArrayList types) {
        ConcurrentHashMap cache = (ConcurrentHashMap) second;
        Class javaClass = r1_2.T(kClass);
        Object entry = cache.get(javaClass);
        if (entry == null) {
            entry = new SerializerCacheEntry();
            // putIfAbsent makes racing callers settle on one entry per class; a loser drops its
            // own entry and uses the stored one.
            Object existing = cache.putIfAbsent(javaClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        SerializerCacheEntry cacheEntry = (SerializerCacheEntry) entry;
        // Each KType is wrapped in TypeWrapper, and the resulting list is the inner key, so equal
        // argument lists hit the same slot.
        ArrayList keys = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(types, 10));
        for (KType type : (ArrayList<KType>) types) {
            keys.add(new TypeWrapper(type));
        }
        ConcurrentHashMap serializers = cacheEntry.serializers;
        Object cached = serializers.get(keys);
        if (cached == null) {
            Object result;
            // The factory in first may run more than once under a race, but only the first Outcome
            // stored is kept and returned.
            try {
                result = (KSerializer) ((kotlin.jvm.functions.Function2) first).invoke(kClass, types);
            } catch (Throwable error) {
                // A thrown error is stored as a failure value, so later lookups for the same key
                // return that failure without calling the factory again.
                result = kotlin.ResultKt.createFailure(error);
            }
            app.base.Outcome outcome = new app.base.Outcome(result);
            cached = serializers.putIfAbsent(keys, outcome);
            if (cached == null) {
                cached = outcome;
            }
        }
        return ((app.base.Outcome) cached).value;
    }

    @Override
    public void onLoadCompleted(int windowIndex, app.player.PeriodId periodId, app.player.LoadInfo loadInfo,
            app.core.LoadData loadData) {
        Pair offsetPair = resolveOffsetPair(windowIndex, periodId);
        if (offsetPair != null) {
            ((app.util.EventHandler) ((PlaylistController) second).handler)
                    .post(new app.playback.LoadEventTask(this, offsetPair, loadInfo, loadData, 1));
        }
    }

    /**
     * Hands the event to the handler in first as a BackgroundTask tagged 23; a null handler drops
     * the event.
     */
    public void dispatch(ix1 event) {
        synchronized (event) {
        }
        Handler handler = (Handler) first;
        if (handler != null) {
            handler.post(new app.tasks.BackgroundTask(23, this, event));
        }
    }

    /**
     * Builds a fresh ContextService on every call from the provider's context and the config
     * supplied by second.
     */
    @Override
    public Object get() {
        Context context = (Context) ((app.inject.ContextProvider) first).value;
        Object config = ((notifications.MultiTypeHolder) second).get();
        return new app.services.ContextService(context, (app.services.ServiceConfig) config);
    }

    /**
     * Builds six loaders in this fixed order, with a DefaultLoader both first and fifth, sharing
     * the context and buffer holder from the slots.
     */
    public BufferHolder createInterceptors() {
        app.loaders.DefaultLoader defaultLoader = new app.loaders.DefaultLoader();
        Context context = (Context) first;
        BufferHolder holder = (BufferHolder) second;
        loader.Loader[] loaders = {defaultLoader, new app.context.ContextLoader(context, holder),
                new app.playback.StaticLoader(), new DeviceUtils(), new app.loaders.DefaultLoader(),
                new app.interceptors.AppLoader(0, context, holder)};
        return new BufferHolder(loaders);
    }

    /**
     * Builds one rollout entry per array element; any JSONException stops the whole parse and is
     * rethrown as a ConfigException.
     */
    public app.rollouts.RolloutSet parseRollouts(app.config.ConfigSnapshot snapshot) throws app.errors.ConfigException {
        JSONArray rollouts = snapshot.rollouts;
        long templateVersion = snapshot.templateVersion;
        HashSet hashSet = new HashSet<>();
        int index = 0;
        while (index < rollouts.length()) {
            try {
                JSONObject rollout = rollouts.getJSONObject(index);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray parameterKeys = rollout.getJSONArray("affectedParameterKeys");
                if (parameterKeys.length() > 1) {
                    String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeys);
                }
                // Only the first affected key is used; an empty key array yields "".
                String parameterKey = parameterKeys.optString(0, "");
                app.config.ConfigSnapshot active = ((app.config.ConfigStore) first).current();
                String fallbackValue = null;
                String parameterValue;
                // getString throws when the key is absent, and each store's miss is caught
                // separately so the lookup can fall through.
                if (active != null) {
                    try {
                        parameterValue = active.values.getString(parameterKey);
                    } catch (JSONException missingActive) {
                        parameterValue = null;
                    }
                } else {
                    parameterValue = null;
                }
                // Fall back to the default config, then to an empty value.
                if (parameterValue == null) {
                    app.config.ConfigSnapshot defaults = ((app.config.ConfigStore) second).current();
                    if (defaults != null) {
                        try {
                            fallbackValue = defaults.values.getString(parameterKey);
                        } catch (JSONException missingDefault) {
                        }
                    }
                    if (fallbackValue != null) {
                        parameterValue = fallbackValue;
                    } else {
                        parameterValue = "";
                    }
                }
                int schemaVersion = app.rollouts.RolloutSchema.VERSION;
                app.rollouts.RolloutBuilder builder = new app.rollouts.RolloutBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = parameterValue;
                builder.templateVersion = templateVersion;
                builder.setBits |= 1;
                // The HashSet keeps only one of any entries that compare equal.
                hashSet.add(builder.build());
                index++;
            } catch (JSONException jsonException) {
                throw new app.errors.ConfigException("Exception parsing rollouts metadata to create RolloutsState.", jsonException);
            }
        }
        return new app.rollouts.RolloutSet(hashSet);
    }

    /**
     * Returns the work spec ids whose prerequisite is str.
     */
    public ArrayList getDependentWorkIds(String str) {
        WorkDatabase_Impl database = (WorkDatabase_Impl) first;
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        // Binding null gives SQL "prerequisite_id = NULL", which matches no rows, so a null id
        // returns an empty list.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement, null);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(cursor.getCount());
            // A NULL column value becomes a null element, not a skipped row.
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

    /**
     * Needs no setup, so the clock, output and id generator are ignored.
     */
    @Override
    public void init(app.network.ClockAdjuster adjuster, app.extract.OutputSink output, fa_2 idGenerator) {
    }

    // Parses a program association section and registers a reader for each new program PID.
    @Override
    public void consume(app.media.ScratchBuffer data) {
        // The 4-byte BitReader in first is refilled for each program entry and reset to position 0
        // before reading.
        app.ts.StreamExtractor extractor = (app.ts.StreamExtractor) second;
        SparseArray readers = extractor.readers;
        app.network.BitReader bits = (app.network.BitReader) first;
        // The table id must be 0 and the section syntax bit must be set; any other section is
        // ignored.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            // The 6 skipped bytes are the rest of the section header that follows the two bytes
            // already read.
            data.skipBytes(6);
            // Each program entry is 4 bytes, so the entry count is the remaining byte count
            // divided by 4.
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                data.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                // An entry holds a 16-bit program number, 3 reserved bits and a 13-bit PID; for
                // example, bytes 00 01 E1 00 give program 1 and PID 256.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Program number 0 carries a network PID, which is skipped.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // Each PID that has no reader yet gets one, and the extractor's count of
                    // pending program tables grows by one; a repeated PID is ignored.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new app.ts.SectionReaderAdapter(new androidx.room.r_2(extractor, pid)));
                        extractor.remainingPmtCount++;
                    }
                }
            }
            // Outside mode 2, the reader at PID 0 is removed after one table has been handled.
            if (extractor.mode != 2) {
                readers.remove(0);
            }
        }
    }

    /**
     * Directory entry needs no work; only files are inspected.
     */
    @Override
    public void enterDirectory(File file) {
    }

    @Override
    public void visitFile(File file) {
        // Files for which the check on fileInfoFor's result passes are collected as CacheRecord
        // objects in the list in first.
        sb0 fileInfo = cache.BitmapPool.fileInfoFor((cache.BitmapPool) second, file);
        if (fileInfo != null && fileInfo.d == ".cnt") {
            ((ArrayList) first).add(new app.records.CacheRecord(file, fileInfo.c));
        }
    }

    /**
     * Directory exit needs no work.
     */
    @Override
    public void exitDirectory(File file) {
    }

    // Maps a child period id into the playlist and offsets the window index.
    public Pair resolveOffsetPair(int windowIndex, app.player.PeriodId periodId) {
        // The holder in first supplies the period ids to search, its uid, and the window offset.
        app.playback.SourceHolder holder = (app.playback.SourceHolder) first;
        app.player.PeriodId childId = null;
        // A null period id skips the search and yields a pair whose period is null.
        if (periodId != null) {
            int i = 0;
            while (true) {
                if (i < holder.periodIds.size()) {
                    // A linear scan that stops at the first period with the same sequence number.
                    if (((app.player.PeriodId) holder.periodIds.get(i)).sequenceNumber != periodId.sequenceNumber) {
                        i++;
                        continue;
                    }
                    Object periodUid = periodId.periodUid;
                    Object holderUid = holder.uid;
                    int defaultIndex = app.playback.PlaybackList.DEFAULT_INDEX;
                    // The uid is replaced by a pair of the holder uid and the original period uid.
                    childId = periodId.withUid(Pair.create(holderUid, periodUid));
                } else {
                    childId = null;
                }
                if (childId == null) {
                    // No matching period returns null, and the event callbacks then drop the
                    // event.
                    return null;
                }
                break;
            }
        }
        // The window index is shifted by the holder's first window index; for example, 2 with
        // offset 5 gives 7.
        return Pair.create(windowIndex + holder.firstWindowIndex, childId);
    }

    /**
     * Returns each tag of the given work spec once, because DISTINCT removes duplicates; a null id
     * binds SQL NULL and matches no rows.
     */
    public ArrayList getTagsForWorkSpec(String str) {
        WorkDatabase_Impl database = (WorkDatabase_Impl) first;
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement, null);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

    /**
     * Both outcomes are handed to execute on the object in second, never called directly on the
     * callback adapter.
     */
    public void getPrivateData(app.fonts.FontResult fontResult) {
        com.google.android.gms.common.api.internal.h0_2 executor = (com.google.android.gms.common.api.internal.h0_2) second;
        CallbackAdapter callbackAdapter = (CallbackAdapter) first;
        int status = fontResult.status;
        // Status 0 passes the typeface on through an ActionTask tagged 17; any other status is
        // passed on with its value.
        if (status == 0) {
            Typeface typeface = fontResult.typeface;
            executor.execute(new app.util3.ActionTask(17, callbackAdapter, typeface));
            return;
        }
        executor.execute(new com.google.android.gms.common.api.internal.d0_2(callbackAdapter, status, 10));
    }

    @Override
    public Task then(Object obj) {
        // obj must be a non-null Boolean; null would throw on unboxing.
        Boolean bool = (Boolean) obj;
        boolean booleanValue = bool;
        app.crash.CrashController controller = (app.crash.CrashController) second;
        // Declining removes the session files that match the filter and every file in the report,
        // priority and native directories, then completes unsentReportsHandled.
        if (!booleanValue) {
            app.storage.FileStore fileStore = controller.fileStore;
            RenderFrame filter = app.crash.CrashController.SESSION_FILE_FILTER;
            for (File file : (List<File>) app.storage.FileStore.safeList(((File) fileStore.sessionDir).listFiles(filter))) {
                file.delete();
            }
            app.storage.FileStore reportStore = controller.reportingCoordinator.persistence.fileStore;
            app.storage.FileIo.deleteAll(app.storage.FileStore.safeList(((File) reportStore.reportDir).listFiles()));
            app.storage.FileIo.deleteAll(app.storage.FileStore.safeList(((File) reportStore.priorityDir).listFiles()));
            app.storage.FileIo.deleteAll(app.storage.FileStore.safeList(((File) reportStore.nativeDir).listFiles()));
            controller.unsentReportsHandled.trySetResult(null);
            return Tasks.forResult(null);
        }
        boolean sendReports = bool;
        y02 arbiter = controller.dataCollectionArbiter;
        // Accepting completes the arbiter's completion source, then chains the task in first on
        // the background executor.
        if (sendReports) {
            ((TaskCompletionSource) arbiter.i).trySetResult(null);
            return ((Task) first).onSuccessTask(controller.backgroundWorkers.executor, new notifications.MultiTypeHolder(this, 21));
        }
        Logger2.illegalState("An invalid data collection token was used.");
        return null;
    }

    @Override
    public String toString() {
        // Variant 23 shows the listener in second; every other variant uses the default Object
        // text.
        switch (variant) {
            case 23:
                return ((ads.task.Listener) second).toString();
            default:
                return super.toString();
        }
    }

    /**
     * General constructor used by getInstance and other callers that supply both slots.
     */
    public SecureHolder(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes the slots in reverse order (second, then first).
     */
    public SecureHolder(Object second, Object first, boolean flag, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
    }

    /**
     * Leaves first null.
     */
    public SecureHolder(BuildingDownloader downloader) {
        variant = 8;
        second = downloader;
    }

    /**
     * Both branches store the database in first; the object in second differs only in its numeric
     * argument, 9 for variant 29 and 3 otherwise.
     */
    public SecureHolder(WorkDatabase_Impl database, int variant) {
        this.variant = variant;
        switch (variant) {
            case 29:
                this.first = database;
                second = new com.moloco.sdk.acm.db.d_2(database, 9);
                new com.moloco.sdk.acm.db.e_2(database, 23);
                return;
            default:
                this.first = database;
                second = new com.moloco.sdk.acm.db.d_2(database, 3);
                return;
        }
    }

    /**
     * Holds the reader context and buffer holder for the reader role.
     */
    public SecureHolder(app.reader.ReaderContext readerContext, BufferHolder bufferHolder) {
        variant = 10;
        this.first = readerContext;
        second = bufferHolder;
    }

    /**
     * first holds the engine's event source, and second the service registered as "EventRaiser".
     */
    public SecureHolder(EngineServices services) {
        variant = 4;
        first = (library.version.MultiHolder) services.eventSource;
        second = services.getService("EventRaiser");
    }

    /**
     * Pairs the sink with a map from AppLog.newSynchronizedMap.
     */
    public SecureHolder(app.shared.EventSink sink) {
        variant = 11;
        second = app.log.AppLog.newSynchronizedMap();
        this.first = sink;
    }

    /**
     * Variant 26 keeps the given context and records the app's source directory in a new
     * BufferHolder.
     */
    public SecureHolder(Context context, int variant) {
        this.variant = variant;
        switch (variant) {
            case 26:
                {
                    this.first = context;
                    BufferHolder holder = new BufferHolder((byte) 0, 24);
                    second = holder;
                    holder.recordBasePath(context.getApplicationInfo().sourceDir);
                    return;
                }
            default:
                {
                    // Other variants keep the application context and an ArrayHolder(5);
                    // createDataSource needs this branch.
                    app.net.ArrayHolder factory = new app.net.ArrayHolder(5);
                    this.first = context.getApplicationContext();
                    second = factory;
                    return;
                }
        }
    }

    /**
     * Leaves both slots null.
     */
    public SecureHolder(int variant) {
        this.variant = variant;
    }

    /**
     * Sets up the serializer cache used by lookup: first holds the factory, and second the
     * per-class map.
     */
    public SecureHolder(kotlin.jvm.functions.Function2 suspendFunction) {
        variant = 24;
        this.first = suspendFunction;
        second = new ConcurrentHashMap<>();
    }

    /**
     * LinkedHashMap keeps insertion order for both maps.
     */
    public SecureHolder() {
        variant = 5;
        first = new LinkedHashMap<>();
        second = new LinkedHashMap<>();
    }

    /**
     * Registers a text watcher on the field and installs one shared editable factory.
     */
    public SecureHolder(EditText editText) {
        variant = 25;
        this.first = editText;
        app.emoji.EditTextWatcher watcher = new app.emoji.EditTextWatcher(editText);
        second = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking on LOCK makes only one thread create the shared factory.
        if (app.emoji.WatcherEditableFactory.instance == null) {
            synchronized (app.emoji.WatcherEditableFactory.LOCK) {
                if (app.emoji.WatcherEditableFactory.instance == null) {
                    app.emoji.WatcherEditableFactory factory = new app.emoji.WatcherEditableFactory();
                    try {
                        // Passing false to forName loads the class without running its static
                        // initializer; if loading fails, the factory is still published with
                        // watcherClass unset.
                        app.emoji.WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                app.emoji.WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // Left unset when the class cannot be loaded.
                    }
                    app.emoji.WatcherEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(app.emoji.WatcherEditableFactory.instance);
    }

    /**
     * A failed task, or a result without the "google.messenger" key, is returned unchanged;
     * otherwise the bundle in second is sent through the client and its response is mapped on the
     * direct executor.
     */
    @Override
    public Object then(Task task) {
        app.messaging.MessageClient client = (app.messaging.MessageClient) first;
        Bundle bundle = (Bundle) second;
        if (!task.isSuccessful()) {
            return task;
        }
        BaseBundle result = (Bundle) task.getResult();
        if (!(result != null && result.containsKey("google.messenger"))) {
            return task;
        }
        return client.sendRequest(bundle).onSuccessTask(app.exec.DirectExecutor.INSTANCE, app.responses.ResponseContinuation.INSTANCE);
    }

    /**
     * Builds the file-walker holder: the pool in second is used to check each file, and matching
     * files are collected in first.
     */
    public SecureHolder(cache.BitmapPool pool) {
        variant = 16;
        second = pool;
        first = new ArrayList<>();
    }

    /**
     * Builds the program-table reader: the 4-byte BitReader holds one entry at a time for consume.
     */
    public SecureHolder(app.ts.StreamExtractor extractor) {
        variant = 13;
        second = extractor;
        first = new app.network.BitReader(new byte[4], 4, 0, (byte) 0);
    }
}
