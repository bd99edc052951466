/*
 * Collects several small behaviours behind one type whose int type, set by a constructor, chooses
 * which measurement flag getConfigValue reads. load records a startup timestamp once under
 * StartupClock's locks, trimStackTrace caps stack traces at 1024 frames, and then turns a failed
 * Task into a failed Task carrying a CodedException. readFirstLine parses only the first line of a
 * stream through LineParser. The other callbacks either do nothing or return null, and track_2
 * hands out a writer that discards its input.
 */
package app.shared;

import task.LoadTask;
import task.SourceStream;
import task.StreamParser;

import android.net.Uri;

import network.LineParser;
import network.StartupClock;

import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.l4;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import errors.CodedException;

import extractor.DiscardingTrackWriter;
import extractor.StreamIndex;
import extractor.TrackSink;
import extractor.TrackWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;
import java.util.List;

import model.DialogBuilder;
import model.FlagRegistry;

import pipeline.PipelineStage;
import pipeline.PipelineValue;

import sampling.Sampler;

public final class ConfigValueLoader implements crash.StackTraceTrimmer, loading.LoadCallback, interception.Interceptor, LoadTask, com.velvovik.adapters.exchange.rendering.utils.url.a_2, TrackSink, StreamParser, Continuation, messaging.ErrorListener, model.StringLookup, DialogBuilder {
    /**
     * Read only by getConfigValue's switch; types with no case there reach its default branch.
     */
    public final int type;
    public static ConfigValueLoader instance;
    /**
     * Shared instances, one per type code; 16 and 28 have no case of their own and use the default
     * branch.
     */
    public static final ConfigValueLoader PROVIDER_16 = new ConfigValueLoader(16);
    public static final ConfigValueLoader PROVIDER_17 = new ConfigValueLoader(17);
    public static final ConfigValueLoader PROVIDER_18 = new ConfigValueLoader(18);
    public static final ConfigValueLoader PROVIDER_19 = new ConfigValueLoader(19);
    public static final ConfigValueLoader PROVIDER_20 = new ConfigValueLoader(20);
    public static final ConfigValueLoader PROVIDER_21 = new ConfigValueLoader(21);
    public static final ConfigValueLoader PROVIDER_22 = new ConfigValueLoader(22);
    public static final ConfigValueLoader PROVIDER_23 = new ConfigValueLoader(23);
    public static final ConfigValueLoader PROVIDER_24 = new ConfigValueLoader(24);
    public static final ConfigValueLoader PROVIDER_25 = new ConfigValueLoader(25);
    public static final ConfigValueLoader PROVIDER_26 = new ConfigValueLoader(26);
    public static final ConfigValueLoader PROVIDER_27 = new ConfigValueLoader(27);
    public static final ConfigValueLoader PROVIDER_28 = new ConfigValueLoader(28);

    /**
     * Returns a new Sampler with code 29 on each call, so no instance is shared.
     */
    public Sampler createHandler() {
        return new Sampler(29);
    }

    public ConfigValueLoader() {
        this.type = 10;
        new LinkedHashSet<>(20);
    }

    public ConfigValueLoader(final int n) {
        this.type = n;
    }

    /**
     * Sets type 6 whatever sampler is passed.
     */
    public ConfigValueLoader(Sampler sampler) {
        this.type = 6;
    }

    /**
     * A new DiscardingTrackWriter is returned for each track, whatever the id and type.
     */
    @Override
    public TrackWriter track_2(final int n, final int n2) {
        return new DiscardingTrackWriter();
    }

    @Override
    public void setEventListener(final StreamIndex streamIndex) {
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        final int limit = 1024;
        // Arrays of up to 1024 frames are returned as the same array, not copied.
        if (elements.length <= limit) {
            return elements;
        }
        // Keeps the first and the last half of the allowed frames
        final StackTraceElement[] array = new StackTraceElement[limit];
        // With 2000 frames, indices 0 to 511 fill the front and 1488 to 1999 fill the back, giving
        // exactly 1024 frames.
        System.arraycopy(elements, 0, array, 0, limit >> 1);
        System.arraycopy(elements, elements.length - (limit >> 1), array, limit >> 1, limit >> 1);
        return array;
    }

    @Override
    public PipelineValue intercept(final PipelineStage stage, final PipelineValue value, final boolean b) {
        return null;
    }

    @Override
    public void cancelLoad() {
    }

    /**
     * The outer LOCK is held for the whole check-then-record sequence, so two callers cannot both
     * record; STATE_LOCK guards the shared flag and time on each read and write.
     */
    @Override
    public void load() throws IOException {
        synchronized (StartupClock.LOCK) {
            final Object stateLock = StartupClock.STATE_LOCK;
            synchronized (stateLock) {
                // Once a time is recorded, later calls return at once and leave it unchanged.
                if (StartupClock.recorded) {
                    return;
                }
            }
            // The time is taken once and kept from then on
            final long now = StartupClock.now();
            synchronized (stateLock) {
                StartupClock.recordedAt = now;
                StartupClock.recorded = true;
            }
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onError(String string) {
    }

    @Override
    public void endTracks() {
    }

    @Override
    public String lookupString(final String s, final String s2) {
        return null;
    }

    /**
     * Success gives a completed Task with a null result; failure gives a failed Task wrapping a
     * CodedException with code INTERNAL_ERROR.
     */
    @Override
    public Object then(final Task task) {
        if (task.isSuccessful()) {
            return Tasks.forResult((Object)null);
        }
        final Throwable exception = task.getException();
        // A missing exception or a null message both become an empty string, so the CodedException
        // message is never null.
        String message = "";
        if (exception != null) {
            message = exception.getMessage();
        }
        String string = message;
        if (message == null) {
            string = "";
        }
        return Tasks.forException(new CodedException("INTERNAL_ERROR", string));
    }

    /**
     * Only the first line is read and parsed; the rest of the stream is left unread, and an empty
     * stream makes readLine return null.
     */
    @Override
    public Object readFirstLine(final Uri uri, final SourceStream stream) throws IOException {
        return LineParser.parse(new BufferedReader(new InputStreamReader(stream)).readLine());
    }

    /**
     * Cases 18 to 25 and 27 call get on a d field and then request a flag by name with its
     * default; 17 and 26 read a static flag field directly, and types with no case use the default
     * branch.
     */
    @Override
    public Object getConfigValue() {
        switch (this.type) {
            default: {
                final List registered = FlagRegistry.entries;
                final m4_2 flag = (m4_2) l4.d.c.c;
                return (Boolean)m4_2.b.get();
            }
            case 17: {
                final List registered = FlagRegistry.entries;
                final p3_2 flag = (p3_2) o3_2.d.c.c;
                return (String)p3_2.a.get();
            }
            case 18: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (String)g3_2.a.h(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            }
            case 19: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                // The long flag value is narrowed to int, as in cases 23, 25 and 27, so a value
                // beyond the int range wraps.
                return (int)((Long)g3_2.a.f(47, 5000L, "measurement.sgtm.upload.max_queued_batches").get()).longValue();
            }
            case 20: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (Long)g3_2.a.f(65, 3600000L, "measurement.upload.interval").get();
            }
            case 21: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (Long)g3_2.a.f(77, 1800000L, "measurement.upload.retry_time").get();
            }
            case 22: {
                final List registered = FlagRegistry.entries;
                f4_2.d.get();
                return (String)g4_2.a.h(5, "measurement.test.string_flag", "---").get();
            }
            case 23: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (int)((Long)g3_2.a.f(3, 100L, "measurement.max_bundles_per_iteration").get()).longValue();
            }
            case 24: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (Long)g3_2.a.f(12, 3600000L, "measurement.session.engagement_interval").get();
            }
            case 25: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (int)((Long)g3_2.a.f(25, 0L, "measurement.rb.attribution.max_trigger_uris_queried_at_once").get()).longValue();
            }
            case 26: {
                final List registered = FlagRegistry.entries;
                final v3_2 flag = (v3_2) u3_2.d.c.c;
                return (Boolean)v3_2.a.get();
            }
            case 27: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (int)((Long)g3_2.a.f(70, 1000L, "measurement.upload.max_events_per_bundle").get()).longValue();
            }
        }
    }
}
