/*
 * Routes many callback interfaces through one class: each instance pairs a target object with an
 * int type, and every method casts target to the class it expects. The multi-case methods score,
 * execute, invoke and then switch on type, while the other methods ignore it. The constructor must
 * be given a target matching the interface method that will be called, or that call throws
 * ClassCastException. Duties include window-inset propagation, codec matching, event-store upkeep,
 * rich-content commits and Task continuations.
 */
package app.util5;

import app.dispatch2.RequestParams;
import app.dispatch6.Logger2;

import analytics.PlaybackListener;
import analytics.PlaybackMetricsListener;
import app.analytics.EventTime;

import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;


import appcheck.AppCheckProvider;

import appcheckimpl.AppCheckClient;


import codec.CodecInfo;
import codec.CodecLookup;
import codec.Scorer;

import collections.ListOps;

import com.talderex.isometricviewer.engine.GmsConnectionHelper;
import com.google.android.gms.internal.ads.ix1;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;


import deferred.Loader;
import deferred.ValueProvider;

import events.ListenerEvent;

import functions.Observer;


import androidx.core.graphics.Insets;


import androidx.core.view.inputmethod.InputContentInfoCompat;

import insetsanimation.InsetsRoot;
import insetsanimation.InsetsTarget;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.u_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import lambdas.LambdaFunction;

import app.dispatch2.IntentRouter;
import media.TrackFormat;

import mediacodec.DecoderInfo;
import mediacodec.DecoderLookup;
import mediacodec.Handler;


import messaging.DownloadRequest;

import notifications.MultiTypeHolder;

import okhttp3.EventListener;
import okhttp3.internal.connection.RealCall;


import scheduling.Uploader;

import sg.bigo.ads.b1.K;

import snapshot.Snapshots;

import sqlite.ConfigFactory;
import sqlite.OpenHelper;

import sqliteframework.FrameworkOpenHelper;

import storage.EventStore;

import sync.Callback;

import tokens.ContextProvider;
import tokens.TokenListener;

import transport.Destination;

import viewcompat.CompatContentBuilder;
import viewcompat.ContentBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import viewcompat.PlatformContentBuilder;
import viewcompat.ViewCompatCache;
import androidx.core.view.WindowInsetsCompat;

import widget.RichEditText;

/**
 * Shared callback implementation; {@link #type} selects the behaviour of the multi-case methods.
 */
public final class ActionHandler implements ConfigFactory, Continuation, ListenerEvent, Scorer, OnApplyWindowInsetsListener,
        Callback, Handler, Loader, FunctionWithThrowable,
        sg.bigo.ads.U.h_2, EventListener.Factory {
    /**
     * Chooses a branch: 4 or other in score, 10 or other in execute, 2 or other in invoke, and 1,
     * 5, 6 or other in then.
     */
    public final int type;
    /**
     * Cast on each call to whatever class the invoked method needs; it is never checked
     * beforehand.
     */
    public final Object target;

    /**
     * Takes the per-side maximum of the insets for masks 519 and 64, once as visible and once
     * ignoring visibility. Only when either result differs from the values cached on the
     * InsetsRoot does it store them on the root and on every registered InsetsTarget, then refresh
     * each target.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ArrayList items = ((InsetsRoot) target).targets;

        Insets start = Insets.max(insets.getInsets(519), insets.getInsets(64));
        Insets end = Insets.max(insets.getInsetsIgnoringVisibility(519),
                insets.getInsetsIgnoringVisibility(64));

        // Unchanged values skip the refresh, so repeated dispatches of identical insets do no
        // work.
        if (!start.equals(((InsetsRoot) target).start) || !end.equals(((InsetsRoot) target).end)) {
            ((InsetsRoot) target).start = start;
            ((InsetsRoot) target).end = end;
            // Each target gets both start and end before refresh runs, so refresh always sees a
            // consistent pair.
            for (int i = items.size() - 1; i >= 0; i--) {
                ((InsetsTarget) items.get(i)).start = start;
                ((InsetsTarget) items.get(i)).end = end;
                ((InsetsTarget) items.get(i)).refresh();
            }
        }

        // The insets are returned unconsumed.
        return insets;
    }

    /**
     * Returns 1 only when the candidate's name equals the requested name or its alternative name
     * and the candidate supports the request with a false flag. Otherwise it returns 0. For
     * example, a matching name whose supports call returns false still scores 0.
     */
    @Override
    public int score(Object o) {
        switch (type) {
            case 4: {
                RequestParams target = (RequestParams) this.target;
                CodecInfo item = (CodecInfo) o;
                String name = item.name;
                return (! name.equals(target.name) && ! name.equals(CodecLookup.alternativeName(target)))
                        || ! item.supports(target, false)
                        ? 0 : 1;
            }
            // Every type other than 4 compares against the track format's sampleMimeType.
            default: {
                TrackFormat target = (TrackFormat) this.target;
                DecoderInfo item = (DecoderInfo) o;
                String name = item.name;
                return (! name.equals(target.sampleMimeType) && ! name.equals(DecoderLookup.alternativeName(target)))
                        || ! item.supports(target, false)
                        ? 0 : 1;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        return u_2.a((u_2) target, (LocationManager) o);
    }

    /**
     * The provider is stored in appCheckRef before the TokenListener is attached, so the reference
     * is already set when the listener is registered.
     */
    @Override
    public void handle(ValueProvider task) {
        ContextProvider holder = (ContextProvider) this.target;
        AppCheckProvider value = (AppCheckProvider) task.get();
        holder.appCheckRef.set(value);
        TokenListener listener = new TokenListener();
        ((AppCheckClient) value).addListener(listener);
    }

    /**
     * The read and the reassignment happen under Snapshots.lock, so two concurrent adds cannot
     * drop each other's observer.
     */
    public void addItem() {
        Observer item = (Observer) this.target;
        synchronized (Snapshots.lock) {
            Snapshots.observers = ListOps.plus((Iterable) Snapshots.observers, item);
        }
    }

    @Override
    public EventListener create(okhttp3.Call call) {
      return io.appmetrica.analytics.networkokhttp.impl.c_2.a((io.appmetrica.analytics.networkokhttp.impl.d_2) target, call);
    }

    /**
     * Type 10 purges dropped-event rows and stamps the metrics upload time. Every other type
     * schedules an upload for each destination read from the store.
     */
    @Override
    public Object execute() {
        switch (type) {
            case 10: {
                EventStore store = (EventStore) ((com.google.android.gms.internal.consent_sdk.d_2) this.target).k;
                SQLiteDatabase database = store.getDatabase();
                // Both statements commit together; if either throws, setTransactionSuccessful is
                // skipped and endTransaction in the finally block rolls both back.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock's current time is concatenated straight into the SQL text.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                DownloadRequest request = (DownloadRequest) this.target;
                // The destinations come from one inTransaction call, and each is then passed to
                // schedule with 1 and false.
                for (Destination destination : (Iterable<Destination>) ((EventStore) request.store).inTransaction(new LambdaFunction(2))) {
                    ((Uploader) request.uploader).schedule(destination, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Reads the database name from checkedIds and the callback from dispatchLock.
     */
    public OpenHelper create(GmsConnectionHelper helper) {
        Context context = (Context) this.target;
        String name = (String) helper.checkedIds;
        androidx.room.r_2 callback = (androidx.room.r_2) helper.dispatchLock;
        // Throws NullPointerException right here if the callback is null, before the name is
        // checked.
        callback.getClass();

        // A null or empty name is reported and yields null instead of a helper, so callers must
        // handle a null return.
        if (name == null || name.length() == 0) {
            Logger2.report("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }

        return new FrameworkOpenHelper(context, name, callback, true, true);
    }

    /**
     * On API 25 and above, when bit 0 of flags is set, it first requests permission and returns
     * false if that throws. For example, flags 3 requests permission but flags 2 skips the
     * request.
     */
    public boolean commitContent(MultiTypeHolder holder, int flags, Bundle bundle) {
        Object builder;
        RichEditText target = (RichEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                 (((InputContentInfoCompat) holder.payload)).requestPermission();
            } catch (Exception e) {
                return false;
            }

            Parcelable parcelable = (Parcelable) ((InputContentInfoCompat) holder.payload).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied, so adding the parcel never mutates it.
                bundle = new Bundle(bundle);
            }

            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }

        // The clip is built on every path, whether or not the permission branch ran.
        InputContentInfoCompat info = (InputContentInfoCompat) holder.payload;

        ClipData data = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        // API 31 and above use the platform builder; older releases fill a compat builder by hand,
        // and both use source 2.
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(data, 2);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            compatBuilder.clip = data;
            compatBuilder.source = 2;
            builder = compatBuilder;
        }

        ((ContentBuilder) builder).setLink(info.getLinkUri());
        ((ContentBuilder) builder).setExtras(bundle);
        // Returns true only when receiveContent returns null.
        return (boolean) (ViewCompatCache.receiveContent(target, ((ContentBuilder) builder).build()) == null
                ? true : false);
    }

    /**
     * Type 2 attaches the router to the listener. Other types add counters h to droppedCount and f
     * to renderedCount, so repeated calls accumulate.
     */
    @Override
    public void invoke(Object o) {
        switch (type) {
            case 2: {
                IntentRouter router = (IntentRouter) this.target;
                PlaybackMetricsListener callback = (PlaybackMetricsListener) (PlaybackListener) o;
                callback.router = router;
                return;
            }
            default: {
                ix1 counters = (ix1) this.target;
                PlaybackMetricsListener callback = (PlaybackMetricsListener) (PlaybackListener) o;
                callback.droppedCount += counters.h;
                callback.renderedCount += counters.f;
                return;
            }
        }
    }

    /**
     * The task argument is ignored. Type 1 counts down the latch. Type 5 returns the Task produced
     * by the Callable so the chain continues with it. Type 6 runs the Runnable and returns an
     * already completed Task. Any other type returns null without touching target.
     */
    @Override
    public Object then(Task task) throws Exception {
        switch (type) {
            case 1:
                ((CountDownLatch) this.target).countDown();
                return (Void) null;
            case 5:
                return (Task) (((Callable) this.target).call());
            case 6:
                ((Runnable) this.target).run();
                return Tasks.forResult(null);
            default:
                return null;
        }
    }

    /**
     * The session is not stored; this behaves exactly like the two-argument constructor.
     */
    public ActionHandler(EventTime session, Object o, int i) {
        type = i;
        target = o;
    }

    public ActionHandler(Object o, int i) {
        type = i;
        target = o;
    }

    /**
     * Delegates to K.a and casts its result to String.
     */
    @Override
    public String a(String s) {
        return (String) ((K) target).a(s);
    }
}
