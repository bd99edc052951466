/*
 * Bundles several unrelated helpers behind one type whose int type, fixed by the constructor,
 * chooses which measurement flag getConfigValue returns. addCalendarEvent turns an event record
 * into a calendar insert Intent, building an iCalendar-style rrule and calling
 * formatRecurrenceField for each numeric list. Static helpers build okio Paths from strings or
 * files, and image-pipeline cache keys from image requests and URIs. Each track sink callback
 * (track_2, track, setEventListener, handleResult, endTracks) throws
 * UnsupportedOperationException, so an instance cannot be used as a sink. then maps a finished
 * Task to its Bundle result, or to null on failure.
 */
package app.shared;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import dispatch.BuildingPreview;

import extractor.StreamIndex;
import extractor.TrackSink;
import extractor.TrackWriter;

import okio.Path;

import media.MediaSeekIndex;
import media.MediaTrackWriter;

import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;
import java.util.Date;
import java.util.List;

import model.DialogBuilder;
import model.FlagRegistry;

import q8.StringFormat;

import app.core.Ordinals;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;

import ads.util.AdUtils;

import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.request.ImageRequest;

import strings.StringBuilders;

public final class CalendarEventHelper implements components.Component, TrackSink, media.MediaTrackSink, events.EventHandler, Continuation, DialogBuilder {
    /**
     * Set once by a constructor and read by the switches in endTracks and getConfigValue to pick a
     * branch.
     */
    public final int type;
    public static CalendarEventHelper instance;
    /**
     * Shared instances made once at class load, one per type code; types 2, 15 and 29 have no case
     * in getConfigValue and so reach its default branch.
     */
    public static final CalendarEventHelper PROVIDER_2 = new CalendarEventHelper(2);
    public static final CalendarEventHelper PROVIDER_15 = new CalendarEventHelper(15);
    public static final CalendarEventHelper PROVIDER_17 = new CalendarEventHelper(17);
    public static final CalendarEventHelper PROVIDER_18 = new CalendarEventHelper(18);
    public static final CalendarEventHelper PROVIDER_19 = new CalendarEventHelper(19);
    public static final CalendarEventHelper PROVIDER_20 = new CalendarEventHelper(20);
    public static final CalendarEventHelper PROVIDER_21 = new CalendarEventHelper(21);
    public static final CalendarEventHelper PROVIDER_22 = new CalendarEventHelper(22);
    public static final CalendarEventHelper PROVIDER_23 = new CalendarEventHelper(23);
    public static final CalendarEventHelper PROVIDER_24 = new CalendarEventHelper(24);
    public static final CalendarEventHelper PROVIDER_25 = new CalendarEventHelper(25);
    public static final CalendarEventHelper PROVIDER_26 = new CalendarEventHelper(26);
    public static final CalendarEventHelper PROVIDER_27 = new CalendarEventHelper(27);
    public static final CalendarEventHelper PROVIDER_28 = new CalendarEventHelper(28);
    public static final CalendarEventHelper PROVIDER_29 = new CalendarEventHelper(29);

    /**
     * Type 13 matches no case in getConfigValue, so an instance from this constructor reads the
     * default-branch flag.
     */
    public CalendarEventHelper() {
        this.type = 13;
        StringFormat.format(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ")
                .concat("PhoneskyVerificationUtils");
    }

    public CalendarEventHelper(final int n) {
        this.type = n;
    }

    /**
     * A thread that has no Looper gets null from myLooper, which never equals the main looper, so
     * the result is false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * This and the other track sink callbacks throw on every call, whatever the type.
     */
    @Override
    public TrackWriter track_2(final int n, final int n2) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null string fails at once with NullPointerException from getClass, before any parsing.
     * Otherwise the whole string is parsed as an okio path, not normalized.
     */
    public static Path parseUrl(final String s) {
        s.getClass();
        return Path.get(s, false);
    }

    @Override
    public void setEventListener(final StreamIndex streamIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MediaTrackWriter track(final int n, final int n2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void handleResult(final MediaSeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both branches throw, so type 8 and every other type end the same way.
     */
    @Override
    public void endTracks() {
        switch (this.type) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 8: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * A null file fails with NullPointerException at getClass; otherwise the file's toString form
     * is handed to parseUrl unchanged, so a relative File gives a relative Path.
     */
    public static Path fromFile(final File file) {
        final String separator = Path.DIRECTORY_SEPARATOR;
        file.getClass();
        final String string = file.toString();
        string.getClass();
        return parseUrl(string);
    }

    /**
     * The key is built from the source URI string plus resize, rotation and decode options, with
     * postprocessor key and name left null, and the caller context is attached afterwards.
     */
    public static BitmapMemoryCacheKey buildRequest(final ImageRequest renderRequest, final Object callerContext) {
        final BitmapMemoryCacheKey actionRequest = new BitmapMemoryCacheKey(renderRequest.getSourceUri().toString(), renderRequest.getResizeOptions(), renderRequest.getRotationOptions(), renderRequest.getImageDecodeOptions(), null, null);
        actionRequest.setCallerContext(callerContext);
        return actionRequest;
    }

    /**
     * Reads the event record's fields, fills an insert Intent with them and hands it to
     * AdUtils.startActivitySafely.
     */
    public void addCalendarEvent(final Application application, final com.moloco.sdk.internal.error.crash.data.local.e_2 event) {
        final String title = (String) event.e;
        final String description = (String) event.c;
        final String location = (String) event.d;
        String string;
        // Null title, description and location each become an empty string so the extras are never
        // null.
        if (title == null) {
            string = "";
        } else {
            string = title;
        }
        String string2;
        if (description == null) {
            string2 = "";
        } else {
            string2 = description;
        }
        String string3;
        if (location == null) {
            string3 = "";
        } else {
            string3 = location;
        }
        // The INSERT action with the event item type targets a calendar event editor rather than
        // writing the event directly.
        final Intent intent = new Intent("android.intent.action.INSERT");
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", string);
        intent.putExtra("description", string2);
        intent.putExtra("eventLocation", string3);
        final com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2 start = (com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2) event.f;
        long n;
        // With no start holder the event begins now; a holder whose date is null gives 0 instead.
        if (start != null) {
            final Date date = start.a;
            if (date != null) {
                n = date.getTime();
            }
            else {
                n = 0L;
            }
        }
        else {
            n = System.currentTimeMillis();
        }
        intent.putExtra("beginTime", n);
        final com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2 end = (com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2) event.g;
        long n2;
        // As with the start, a present end holder with a null date gives 0, while no holder at all
        // gives the default duration below.
        if (end != null) {
            final Date date2 = end.a;
            if (date2 != null) {
                n2 = date2.getTime();
            }
            else {
                n2 = 0L;
            }
        }
        else {
            // Without an end date the event lasts 30 minutes
            n2 = System.currentTimeMillis() + 1800000L;
        }
        intent.putExtra("endTime", n2);
        intent.putExtra("allDay", false);
        intent.putExtra("accessLevel", 0);
        intent.putExtra("availability", 1);
        // Built only when a recurrence is present; with none, no rrule extra is added and the
        // event does not repeat.
        final com.velvovik.adapters.exchange.rendering.sdk.calendar.c_2 recurrence = (com.velvovik.adapters.exchange.rendering.sdk.calendar.c_2) event.h;
        if (recurrence != null) {
            final StringBuilder sb = new StringBuilder();
            // The recurrence kind's ordinal is looked up in a switch table, and results 1 to 4
            // pick DAILY, MONTHLY, WEEKLY or YEARLY; any other result appends no FREQ part.
            switch (com.velvovik.adapters.exchange.rendering.sdk.calendar.b_2.a[Ordinals.of(recurrence.a)]) {
                case 1: {
                    sb.append("FREQ=DAILY");
                    break;
                }
                case 2: {
                    sb.append("FREQ=MONTHLY");
                    break;
                }
                case 3: {
                    sb.append("FREQ=WEEKLY");
                    break;
                }
                case 4: {
                    sb.append("FREQ=YEARLY");
                    break;
                }
            }
            // For example, an interval of 2 after FREQ=WEEKLY gives FREQ=WEEKLY;INTERVAL=2.
            final Integer interval = (Integer) recurrence.b;
            if (interval != null) {
                sb.append(";INTERVAL=");
                sb.append((int)interval);
            }
            final Short[] days = (Short[]) recurrence.e;
            // A null or empty day array adds no BYDAY part.
            if (days != null && days.length > 0) {
                final StringBuilder sb2 = new StringBuilder();
                for (final Short day : (Short[]) recurrence.e) {
                    if (day != null) {
                        // Day codes run from 0 for Sunday to 6 for Saturday; null entries and
                        // codes outside 0 to 6 are skipped.
                        switch (day) {
                            case 6: {
                                sb2.append(",SA");
                                break;
                            }
                            case 5: {
                                sb2.append(",FR");
                                break;
                            }
                            case 4: {
                                sb2.append(",TH");
                                break;
                            }
                            case 3: {
                                sb2.append(",WE");
                                break;
                            }
                            case 2: {
                                sb2.append(",TU");
                                break;
                            }
                            case 1: {
                                sb2.append(",MO");
                                break;
                            }
                            case 0: {
                                sb2.append(",SU");
                                break;
                            }
                        }
                    }
                }
                // Each day is written with a leading comma, so the first character is dropped;
                // days {1, null, 3} give ",MO,WE", then ";BYDAY=MO,WE".
                if (sb2.length() > 0) {
                    final StringBuilder sb3 = sb2.deleteCharAt(0);
                    sb.append(";BYDAY=");
                    sb.append(sb3.toString());
                }
            }
            // Each list adds its own ";NAME=..." part, or nothing when the list is null, empty or
            // all null.
            sb.append(formatRecurrenceField((Short[]) recurrence.f, "BYMONTHDAY"));
            sb.append(formatRecurrenceField((Short[]) recurrence.g, "BYYEARDAY"));
            sb.append(formatRecurrenceField((Short[]) recurrence.i, "BYMONTH"));
            sb.append(formatRecurrenceField((Short[]) recurrence.h, "BYWEEKNO"));
            // The until value is appended as epoch milliseconds from the holder's date, or 0 when
            // that date is null.
            final com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2 until = (com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2) recurrence.c;
            if (until != null) {
                sb.append(";UNTIL=");
                final com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2 untilDate = (com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2) recurrence.c;
                long time = 0L;
                if (untilDate != null) {
                    final Date date3 = untilDate.a;
                    if (date3 != null) {
                        time = date3.getTime();
                    }
                }
                sb.append(time);
            }
            intent.putExtra("rrule", sb.toString());
        }
        // The alarm extra is set only when a reminder holder exists and its b flag is false;
        // otherwise no hasAlarm extra is added.
        final com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2 reminder = (com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2) event.i;
        if (reminder != null && !reminder.b) {
            intent.putExtra("hasAlarm", true);
        }
        AdUtils.startActivitySafely(application, intent);
    }

    /**
     * On success the Task result is cast to Bundle and returned; on failure the code and the
     * Task's exception go to BuildingPreview.createError and null is returned.
     */
    @Override
    public Object then(final Task task) {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            "Error making request: ".concat(String.valueOf(task.getException()));
        }
        BuildingPreview.createError("SERVICE_NOT_AVAILABLE", task.getException());
        return null;
    }

    /**
     * Each case reads one measurement flag; cases 17 to 25 and 28 first call get on a d field,
     * then request a flag by name with its default, and types with no case fall through to the
     * default branch.
     */
    @Override
    public Object getConfigValue() {
        switch (this.type) {
            // The boolean read here is boxed again into a fresh Boolean before it is returned.
            default: {
                final s4_2 flag = (s4_2) r4_2.d.c.c;
                return new Boolean(((Boolean)s4_2.a.get()).booleanValue());
            }
            case 17: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (String)g3_2.a.h(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
            }
            case 18: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (String)g3_2.a.h(78, "measurement.upload.url", "https://app-measurement.com/a").get();
            }
            case 19: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                // The long flag value is narrowed to int, so a value outside the int range would
                // wrap; the same narrowing applies in cases 23 and 25.
                return (int)((Long)g3_2.a.f(42, 10L, "measurement.sgtm.batch.retry_max_count").get()).longValue();
            }
            case 20: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (Long)g3_2.a.f(79, 3600000L, "measurement.upload.window_interval").get();
            }
            case 21: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (String)g3_2.a.h(8, "measurement.config.url_scheme", "https").get();
            }
            case 22: {
                final List registered = FlagRegistry.entries;
                f4_2.d.get();
                return (Boolean)g4_2.a.b(0, "measurement.test.boolean_flag", false).get();
            }
            case 23: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (int)((Long)g3_2.a.f(19, 500L, "measurement.upload.max_event_parameter_value_length").get()).longValue();
            }
            case 24: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (String)g3_2.a.h(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get();
            }
            case 25: {
                final List registered = FlagRegistry.entries;
                f3_2.d.get();
                return (int)((Long)g3_2.a.f(55, 90L, "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
            }
            // Cases 26 and 27 read a static field holding the flag directly, with no name or
            // default passed.
            case 26: {
                final List registered = FlagRegistry.entries;
                final v3_2 flag = (v3_2) u3_2.d.c.c;
                return (Boolean)v3_2.b.get();
            }
            case 27: {
                final List registered = FlagRegistry.entries;
                final q4_2 flag = (q4_2) p4_2.d.c.c;
                return (Boolean)q4_2.a.get();
            }
            case 28: {
                final List registered = FlagRegistry.entries;
                h4_2.d.get();
                return (Boolean)i4_2.a.b(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true).get();
            }
        }
    }

    /**
     * Works like buildRequest, but when renderRequest has a processor, its key is passed along.
     * The name passed is that of Postprocessor itself, not the processor's runtime class. Without
     * a processor both stay null.
     */
    public static BitmapMemoryCacheKey buildRequestWithParent(ImageRequest renderRequest, Object callerContext) {
        CacheKey processorKey = null;
        String processorName = null;

        Postprocessor processor = renderRequest.getPostprocessor();
        if (processor != null) {
            processorKey = processor.getPostprocessorCacheKey();
            processorName = Postprocessor.class.getName();
        }
        BitmapMemoryCacheKey actionRequest = new BitmapMemoryCacheKey(
                renderRequest.getSourceUri().toString(),
                renderRequest.getResizeOptions(),
                renderRequest.getRotationOptions(),
                renderRequest.getImageDecodeOptions(),
                processorKey,
                processorName
        );
        actionRequest.setCallerContext(callerContext);

        return actionRequest;
    }

    /**
     * The key is built from the URI's string form, so two URIs with the same string give equal
     * keys.
     */
    public static SimpleCacheKey toKey(Uri uri) {
        return new SimpleCacheKey(uri.toString());
    }

    /**
     * Joins the non-null values with commas behind ";fieldName=", giving an empty string when
     * nothing is left to write.
     */
    public static String formatRecurrenceField(Short[] values, String fieldName) {
        if (values == null || values.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Null entries are skipped, so {null, null} yields nothing and falls through to the empty
        // result.
        for (Short n : values) {
            if (n != null) {
                builder.append(",").append(n);
            }
        }
        // For example, {1, null, 15} with BYMONTHDAY builds ",1,15", drops the first comma and
        // returns ";BYMONTHDAY=1,15".
        if (builder.length() > 0) {
            builder = builder.deleteCharAt(0);
            return StringBuilders.of(";", fieldName, "=").append(builder.toString()).toString();
        }
        return "";
    }
}
