package messaging;

import events.ProgressHolder;
import notifications.ArchiveEntry;
import tree.PathEntry;

/**
 * Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its
 * callers name; for the Moloco crash reporter, its report upload. Made from query parameters it is the realtime database's range filter: the children from [start]
 * to [end] in the query's order, with [delegate] the filter that applies the changes.
 */
public class DownloadRequest {
    public Object executor;
    public Object queue;
    public Object store;
    public Object uploader;

    public Object delegate;
    public Object start;
    public Object end;
    private ProgressHolder params;

    public DownloadRequest() {
    }

    /** An animated image's result, made from its builder: the image and the source's name. */
    public Object image;
    public Object name;

    public DownloadRequest(com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2 builder) {
        this.image = builder.d;
        this.name = builder.c;
    }

    public DownloadRequest(ProgressHolder params) {
        this.params = params;
        this.delegate = new ArchiveEntry(params.index, 16);
        this.start = params.start;
        this.end = params.end;
    }

    /** Whether the entry lies in the range, both ends included. */
    public boolean matches(PathEntry entry) {
        return params.index.compare((PathEntry) start, entry) <= 0 && params.index.compare(entry, (PathEntry) end) <= 0;
    }

    /**
     * The Moloco crash reporter's upload: the body posted to [url]; 2xx is taken, 429 asks to wait (its Retry-After in
     * seconds), another 4xx refuses, anything else or no answer is worth a retry.
     */
    public com.moloco.sdk.internal.error.crash.data.network.UploadResult postBinary(String url, byte[] body) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-sentry-envelope");
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            String retryAfter = connection.getHeaderField("Retry-After");
            connection.disconnect();
            if (code >= 200 && code < 300) return com.moloco.sdk.internal.error.crash.data.network.Success.INSTANCE;
            if (code == 429) {
                Long retryAfterMs = null;
                try {
                    if (retryAfter != null) retryAfterMs = Long.parseLong(retryAfter.trim()) * 1000L;
                } catch (NumberFormatException ignored) {
                }
                return new com.moloco.sdk.internal.error.crash.data.network.RateLimited(retryAfterMs);
            }
            if (code >= 400 && code < 500) return new com.moloco.sdk.internal.error.crash.data.network.ApiError(code);
            return com.moloco.sdk.internal.error.crash.data.network.TransientError.INSTANCE;
        } catch (java.io.IOException e) {
            return com.moloco.sdk.internal.error.crash.data.network.TransientError.INSTANCE;
        }
    }

    /**
     * The ad media download's chunk read, as compiled (its frame is ChunkReadContinuation): the channel's bytes written
     * into the file, read as a blocking stream; the file is the result. It never suspends, so no frame is made.
     */
    public static Object readChunks(DownloadRequest owner, io.ktor.utils.io.ByteReadChannel channel, java.io.File file,
                                    kotlin.coroutines.Continuation<Object> continuation) {
        try (java.io.InputStream in = io.ktor.utils.io.jvm.javaio.BlockingKt.toInputStream(channel, null);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * The ad media download, as compiled (its frame is FileDownloadContinuation): the ad network is not rebuilt, so
     * nothing is fetched from the source; the request is kept and the file handed back as it is.
     */
    public static Object download(DownloadRequest owner, content.ContentSource source, java.io.File file,
                                  kotlin.coroutines.Continuation<Object> continuation) {
        owner.delegate = source;
        return file;
    }
}
