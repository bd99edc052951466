/*
 * Holds one crash event. It carries an id and timestamp, fixed-string defaults for platform, level
 * and environment, a release string, and nested user, transaction, exception, thread, debug and
 * context objects. It also carries string-to-string tags and extra maps. The decoding constructor
 * requires six fields, checked through the mask 2403, and fills defaults for the rest. The direct
 * constructor sets platform, level, environment and release to constants and creates a new
 * TransactionInfo. childSerializers holds entries only for the two map fields, at indexes 12 and
 * 13.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;



@kotlinx.serialization.Serializable
public final class SentryEvent {
    public static final SentryEventCompanion Companion = new SentryEventCompanion();
    public static final KSerializer[] childSerializers;
    public final String eventId;
    public final long timestamp;
    public final String platform;
    public final String level;
    public final String environment;
    public final String release;
    public final SentrySdkInfo user;
    public final TransactionInfo transactionInfo;
    public final SentryExceptionList exception;
    public final ThreadValues threads;
    public final DebugMeta debugMeta;
    public final Contexts contexts;
    public final Map tags;
    public final Map extra;

    static {
        KSerializer[] serializers = new KSerializer[14];
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // Indexes follow field order: 12 is tags and 13 is extra, each a LinkedHashMapSerializer
        // from String to String.
        serializers[12] = new LinkedHashMapSerializer(stringSerializer, stringSerializer);
        serializers[13] = new LinkedHashMapSerializer(stringSerializer, stringSerializer);
        childSerializers = serializers;
    }

    // Bits in seen mark which fields were present in the decoded input
    public SentryEvent(int seen, String eventId, long timestamp, String platform, String level, String environment, String release, SentrySdkInfo user, TransactionInfo transactionInfo, SentryExceptionList exception, ThreadValues threads, DebugMeta debugMeta, Contexts contexts, Map tags, Map extra) {
        // 2403 is 1 + 2 + 32 + 64 + 256 + 2048, so eventId, timestamp, release, user, exception
        // and contexts must all be present. Example: seen 2403 alone passes, and every other field
        // gets its default.
        if (2403 != (seen & 2403)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2403, CrashReportSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.eventId = eventId;
        this.timestamp = timestamp;
        // An absent platform, level or environment falls back to java, fatal or production, the
        // same constants the direct constructor uses.
        if ((seen & 4) == 0) {
            this.platform = "java";
        } else {
            this.platform = platform;
        }
        if ((seen & 8) == 0) {
            this.level = "fatal";
        } else {
            this.level = level;
        }
        if ((seen & 16) == 0) {
            this.environment = "production";
        } else {
            this.environment = environment;
        }
        this.release = release;
        this.user = user;
        // A missing transactionInfo gets a fresh TransactionInfo, whose transaction is {{auto}}
        // through its no-argument constructor.
        if ((seen & 128) == 0) {
            this.transactionInfo = new TransactionInfo();
        } else {
            this.transactionInfo = transactionInfo;
        }
        this.exception = exception;
        // threads and debugMeta default to null when absent, while tags and extra default to an
        // empty map.
        if ((seen & 512) == 0) {
            this.threads = null;
        } else {
            this.threads = threads;
        }
        if ((seen & 1024) == 0) {
            this.debugMeta = null;
        } else {
            this.debugMeta = debugMeta;
        }
        this.contexts = contexts;
        // Absent tags and extra both receive the one shared empty map.
        Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        if ((seen & 4096) == 0) {
            this.tags = emptyMap;
        } else {
            this.tags = tags;
        }
        if ((seen & 8192) == 0) {
            this.extra = emptyMap;
        } else {
            this.extra = extra;
        }
    }

    /**
     * tags is typed LinkedHashMap here but stored as Map. Platform, level, environment, release
     * and transactionInfo are not parameters.
     */
    public SentryEvent(String eventId, long timestamp, SentrySdkInfo user, SentryExceptionList exception, ThreadValues threads, DebugMeta debugMeta, Contexts contexts, LinkedHashMap tags, Map extra) {
        TransactionInfo transactionInfo = new TransactionInfo();
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.platform = "java";
        this.level = "fatal";
        this.environment = "production";
        // release is a constant here, whereas the decoding constructor takes it from input and
        // requires its bit 32.
        this.release = "4.12.0";
        this.user = user;
        this.transactionInfo = transactionInfo;
        this.exception = exception;
        this.threads = threads;
        this.debugMeta = debugMeta;
        this.contexts = contexts;
        this.tags = tags;
        this.extra = extra;
    }
}
