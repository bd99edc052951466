/*
 * Keeps analytics settings read from a remote config source in one volatile snapshot and answers
 * event-filtering and sampling questions from it. refresh reads each key, builds a new
 * SettingsSnapshot and swaps it in. isEventAllowed and bucketPercent read that snapshot, and a
 * percent from bucketPercent can be passed to isSampled, which compares it with a per-installation
 * bucket kept in SharedPreferences. Until a refresh succeeds, the defaults set in the static block
 * apply.
 */
package app.buildings;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Set;

public final class AnalyticsSampling {

    /**
     * The snapshot is replaced whole and never changed in place, so a reader that copies it once
     * to a local sees one consistent set of values.
     */
    public static volatile SettingsSnapshot config;

    public static final AnalyticsSampling INSTANCE;

    /**
     * Splits on commas, semicolons, spaces, tabs and line breaks, trims each piece, drops empty
     * pieces and collapses duplicates, so " a, b;;a " gives {a, b}. The zero case of rc.f(key).j()
     * yields an empty set.
     */
    public static Set parseList(final oo.c_2 rc, final String key) {
        final String raw;
        if (rc.f(key).j() == 0) {
            raw = "";
        } else {
            raw = rc.e(key);
        }
        if (kotlin.text.StringsKt.isBlank(raw)) {
            return kotlin.collections.SetsKt.emptySet();
        }
        final Iterable parts = (Iterable) kotlin.text.StringsKt.split(raw, new char[]{',', ';', '\n', '\r', '\t', ' '}, false, 0);
        final ArrayList trimmed = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmed.add(kotlin.text.StringsKt.trim((CharSequence) part).toString());
        }
        final ArrayList nonEmpty = new ArrayList();
        for (Object item : trimmed) {
            if (((String) item).length() > 0) {
                nonEmpty.add(item);
            }
        }
        return kotlin.collections.CollectionsKt.toSet(nonEmpty);
    }

    /**
     * Values outside 0 to 100 are clamped, so 150 becomes 100 and -5 becomes 0. Any throwable
     * returns the fallback as given.
     */
    public static int readPercent(final oo.c_2 rc, final String key, final int fallback) {
        try {
            return kotlin.ranges.RangesKt.coerceIn((int) (rc.f(key).j() == 0 ? fallback : rc.d(key)), 0, 100);
        } catch (final Throwable ignored) {
            return fallback;
        }
    }

    public static final boolean isSampled(final int percent, final Context context) {
        final int clamped = kotlin.ranges.RangesKt.coerceIn(percent, 0, 100);
        if (clamped <= 0) {
            return false;
        }
        if (clamped >= 100) {
            return true;
        }
        // A stable per-installation bucket in [0, 100) decides whether this install is sampled.
        int bucket;
        // The lock keeps two threads from each drawing and storing a different bucket on first
        // use.
        synchronized (INSTANCE) {
            final SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("analytics_sampling", 0);
            if (prefs.contains("installation_bucket")) {
                // A stored value outside 0 to 99 is clamped back into range.
                bucket = kotlin.ranges.RangesKt.coerceIn(prefs.getInt("installation_bucket", 0), 0, 99);
            } else {
                bucket = new SecureRandom().nextInt(100);
                prefs.edit().putInt("installation_bucket", bucket).commit();
            }
        }
        // With percent 15, buckets 0 to 14 are sampled, about 15 of every 100 installs. One bucket
        // serves every kind, so an install sampled at 15 is also sampled at 20.
        return bucket < clamped;
    }

    public static final void refresh() {
        try {
            final oo.c_2 rc = oo.c_2.c();
            // The events flag is true in its zero case, and the three percents fall back to 15, 15
            // and 20, matching the static defaults.
            SettingsSnapshot updated = new SettingsSnapshot(rc.f("analytics_events_enabled").j() == 0 ? true : rc.b("analytics_events_enabled"), parseList(rc, "analytics_event_allowlist"), parseList(rc, "analytics_event_denylist"), readPercent(rc, "analytics_session_sample_percent", 15), readPercent(rc, "analytics_catalog_sample_percent", 15), readPercent(rc, "analytics_ad_sample_percent", 20));
            // One volatile write publishes the new snapshot, and any failure before it leaves the
            // previous snapshot in place.
            config = updated;
        } catch ( Throwable ignored) {
        }
    }

    public static final int bucketPercent(final String kind) {
        final SettingsSnapshot cfg = AnalyticsSampling.config;
        // The hash switch only narrows the choice and equals confirms the string. Any other kind
        // gets 100, which isSampled always accepts, and a null kind throws here.
        final int hashCode = kind.hashCode();
        switch(hashCode) {
            case 3107:
                if (kind.equals("ad")) {
                    return cfg.adSamplePercent;
                }
                break;
            case 555704345:
                if (kind.equals("catalog")) {
                    return cfg.catalogSamplePercent;
                }
                break;
            case 1984987798:
                if (kind.equals("session")) {
                    return cfg.sessionSamplePercent;
                }
        }
        return 100;
    }

    public static final boolean isEventAllowed(final String eventName) {
        final SettingsSnapshot cfg = AnalyticsSampling.config;
        if (!cfg.eventsEnabled) {
            return false;
        }
        // A non-empty allowlist admits only its members, while an empty one admits every name.
        if (!cfg.allowlist.isEmpty() && !cfg.allowlist.contains(eventName)) {
            return false;
        }
        // The denylist is checked last and wins. With allowlist {a, b} and denylist {b}, "a"
        // passes while "b" and "c" do not.
        if (cfg.denylist.contains(eventName)) {
            return false;
        }
        return true;
    }

    static {
        INSTANCE = new AnalyticsSampling();
        final Set emptySet = kotlin.collections.SetsKt.emptySet();
        config = new SettingsSnapshot(true, emptySet, emptySet, 15, 15, 20);
    }
}
