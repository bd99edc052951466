/*
 * Packs many small deferred actions into one Runnable: a constructor stores a kind code and two
 * untyped arguments, and run() switches on the kind, casts both arguments to the types that branch
 * expects and performs the action. A wrong pairing of kind and argument types only fails, with
 * ClassCastException, when the task runs. The actions cover RTSP message handling for a stream
 * client, world-file housekeeping and result handling for two activities, lazy provider wiring,
 * future and task completion, per-thread setup, playback info updates, crash and error recording,
 * and job completion. Several kinds delegate to private helpers that read the same two fields, and
 * any kind without its own case, such as 24, falls into the default branch, which completes a
 * SettableTask with a ResultValue.
 */
package app.tasks;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.SparseArray;

import analytics.AnalyticsRelay;

import app.core.CallbackAdapter;

import app.core4.DispatchTask;
import app.core4.KeepAliveTask;
import app.core4.MessageHeaders;
import app.core4.RtspMessages;
import app.core4.SecureHolder;
import app.core4.SessionInfo;
import app.core4.SessionInfoParser;
import app.core4.SessionTiming;
import app.core4.StreamClient;
import app.core4.StreamRequest;
import app.core4.UnsupportedTransportException;

import app.dispatch2.DownloadTracker;

import app.dispatch6.FileErrors;
import app.dispatch6.Logger2;

import app.stream.TrackTiming;

import app.network.Util2;

import app.worlds.GameVersion;
import app.worlds.ShizukuAccessResultTask;

import callbacks.ValueSink;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.util.concurrent.Futures;
import collect.ResultValue;

import com.velvovik.adapters.exchange.rendering.video.f_2;
import com.velvovik.internal.mediation.h_2;
import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.addon.AccessModes;
import com.talderex.isometricviewer.addon.AddonExportLimitFailure;
import com.talderex.isometricviewer.engine.CacheLease;
import com.talderex.isometricviewer.engine.FileOps;
import com.talderex.isometricviewer.engine.WorldLocks;
import com.talderex.isometricviewer.shizuku.ShizukuWorlds;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.gy1;
import com.google.android.gms.internal.ads.ix1;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;

import components.DeferredProvider;
import components.LazySet;

import concurrent.CompletableResult;

import executors.TaskFuture;
import executors.ThreadSettings;

import firebase.BuildResult;
import firebase.CrashController;
import firebase.CrashHandler;
import firebase.CrashReporter;

import futures.SettableTask;

import notifications.MultiTypeHolder;

import inject.ProviderHandler;
import inject.ValueProvider;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.ktor.utils.io.p0_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.JsonStrings;

import links.FutureLink;

import media.MediaPeriod;
import media.MediaTimeline;

import checks.Checks;
import mediautil.ValueSource;

import messaging.IntentHandler;
import messaging.ResultTask;

import metadata.EventInfo;
import metadata.Truncation;

import storage.MetadataStore;

import notify.ViewNotifier;

import player.EventInvoker;
import player.PlaybackEngine;
import player.PlaybackState;
import player.PlayerHost;
import player.PlaylistTimeline;
import player.SourceHolder;


import rtsp.MessageRecord;

import source.MediaId;

import ui.Toasts;

import work.JobProcessor;
import work.JobRunner;

import workers.WorkerPool;

import workfutures.CancelledState;

import workmodel.JobId;

/**
 * Runnable that performs one of several small tasks, selected by {@link #kind},
 * on the two objects it was created with.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch of run(); fixed at construction, so one instance always performs the same
     * action.
     */
    public final int kind;
    /**
     * First argument, cast by each branch to the type that branch needs; never checked before the
     * cast.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Builds a kind 20 task, whose run() records the throwable as a non-fatal "error" event
     * through the reporter's controller.
     */
    public BackgroundTask(CrashReporter reporter, Throwable throwable) {
        this.kind = 20;
        Map emptyMap = Collections.emptyMap();
        this.arg1 = reporter;
        this.arg2 = throwable;
    }

    /**
     * Kind 19: stores a string in the notifier's userIdRef after passing it through
     * Truncation.truncate with 1024, and queues a disk write only when the stored value changes.
     */
    private final void storeMessage() {
        CrashReporter reporter = (CrashReporter) this.arg1;
        String str = (String) this.arg2;
        ViewNotifier notifier = reporter.controller.notifier;
        Objects.requireNonNull(notifier);
        String truncated = Truncation.truncate(1024, str);
        // Locking on the reference makes the compare and the set one atomic step against other
        // code that locks on the same object.
        synchronized (((AtomicMarkableReference) notifier.userIdRef)) {
            String current = (String) ((AtomicMarkableReference) notifier.userIdRef).getReference();
            // Null-safe equality, so null replacing null also counts as unchanged; an unchanged
            // value returns here, the mark is not touched and no DispatchTask(notifier, 22) is
            // submitted to the disk worker.
            if (truncated == null ? current == null : truncated.equals(current)) {
                return;
            }
            ((AtomicMarkableReference) notifier.userIdRef).set(truncated, true);
        }
        ((WorkerPool) notifier.workers).diskWorker.submit(new DispatchTask(notifier, 22));
    }

    /**
     * Kind 23: after waiting on the lock of the second argument, sends an analytics event through
     * the player host held in the first argument's second field.
     */
    private final void sendRecord() {
        SecureHolder holder = (SecureHolder) this.arg1;
        // Waits until no other thread holds the lock.
        synchronized ((ix1) this.arg2) {
        }
        // The player host is taken from the holder's second field, not from this task.
        PlayerHost host = (PlayerHost) holder.second;
        int apiLevel = Util2.SDK_INT;
        AnalyticsRelay relay = host.core.analytics;
        // Sends event 1013 stamped with the event time of the period id currently at the relay's
        // period queue, with an EventInvoker built from 26.
        relay.sendEvent(relay.eventTime((MediaId) relay.periodQueue.currentId), 1013, new EventInvoker(26));
    }

    /**
     * Kind 25: writes the list to the notifier's metadata store under the notifier's session id.
     */
    private final void storeList() {
        ViewNotifier notifier = (ViewNotifier) this.arg1;
        List list = (List) this.arg2;
        ((MetadataStore) notifier.store).writeList((String) notifier.sessionId, list);
    }

    /**
     * Kind 27: reports the job as finished; passing false to jobFinished tells the scheduler not
     * to reschedule it.
     */
    private final void finishJob() {
        JobService jobService = (JobInfoSchedulerService) this.arg1;
        JobParameters jobParameters = (JobParameters) this.arg2;
        jobService.jobFinished(jobParameters, false);
    }

    /**
     * Kind 28: mirrors the outcome of a finished ListenableFuture onto a SettableTask, keeping
     * only cancellation or failure and discarding the future's value.
     */
    private final void completeFuture() {
        SettableTask task = (SettableTask) this.arg1;
        Future future = (ListenableFuture) this.arg2;
        try {
            // A cancelled input clears task.source and cancels the task with cancel(false), so no
            // interrupt is requested.
            if (future.isCancelled()) {
                task.source = null;
                task.cancel(false);
                return;
            }
            try {
                // Futures.getDone requires a future that is already done and is used here only to
                // surface a failure; its return value is dropped.
                Futures.getDone(future);
            } catch (ExecutionException e) {
                // An ExecutionException is unwrapped so the task fails with the real cause rather
                // than the wrapper.
                task.setException(e.getCause());
            } catch (Throwable throwable) {
                task.setException(throwable);
            }
        } finally {
            // The finally block calls set(null) on every path, including after cancel or
            // setException, so a successful input completes the task with null rather than with
            // the input's value.
            task.set(null);
        }
    }

    /**
     * The activity argument is not stored; kind 4 needs only the world directory and the key
     * compared against it.
     */
    public BackgroundTask(WorldsListActivity worldsListActivity, File file, Object obj) {
        this.kind = 4;
        this.arg1 = file;
        this.arg2 = obj;
    }

    /**
     * The int parameter is ignored; it only gives this kind 28 constructor its own signature.
     */
    public BackgroundTask(SettableTask task, ListenableFuture listenableFuture, int i) {
        this.kind = 28;
        this.arg1 = task;
        this.arg2 = listenableFuture;
    }

    /**
     * General constructor; the caller must pass arguments whose types match what the chosen kind's
     * branch casts them to.
     */
    public BackgroundTask(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        File file = null;
        // Each case casts arg1 and arg2 on its own; the local file is used only by case 4.
        switch (kind) {
            case 0: {
                UriLoader loader = (UriLoader) this.arg1;
                Uri uri = (Uri) this.arg2;
                // The loader's pending flag is cleared before load(uri) runs, so the flag is
                // already false while the load executes.
                loader.pending = false;
                loader.load(uri);
                return;
            }
            case 1: {
                // Handles an incoming RTSP message: either a response to a pending request,
                // or a request from the server, which is answered with 405.
                RtspMessageHandler handler = (RtspMessageHandler) this.arg1;
                // The list holds one RTSP message split into lines: a start line, header lines,
                // one empty line, then body lines.
                List lines = (ImmutableList) this.arg2;
                ImmutableMap emptyHeaders = ImmutableMap.of();
                StreamClient client = handler.client;
                Objects.requireNonNull(client);
                MessageRecord sender = client.messageSender;
                SparseArray pendingRequests = client.pendingRequests;
                Pattern statusLine = RtspMessages.STATUS_LINE;
                // A start line that matches the status-line pattern is handled as a response to
                // one of the client's requests; any other start line falls through to the
                // server-request handling below.
                if (statusLine.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher matcher = statusLine.matcher((CharSequence) lines.get(0));
                    Preconditions.checkArgument(matcher.matches());
                    String group = matcher.group(1);
                    Objects.requireNonNull(group);
                    int status = Integer.parseInt(group);
                    // The first empty line ends the headers; indexOf returns -1 when there is none
                    // and 0 when the start line itself is empty, and both fail the check that
                    // follows.
                    int indexOf = lines.indexOf("");
                    Preconditions.checkArgument(indexOf > 0);
                    // Example: for lines "RTSP/1.0 200 OK", "CSeq: 3", "", "v=0", the status is
                    // 200, the empty line is at index 2, the header lines are just "CSeq: 3" and
                    // the body is "v=0".
                    List headerLines = lines.subList(1, indexOf);
                    MultiTypeHolder headerBuilder = new MultiTypeHolder((byte) 0, 3);
                    headerBuilder.parseHeaders(headerLines);
                    MessageHeaders headers = new MessageHeaders(headerBuilder.payload);
                    String separator = RtspMessages.LINE_SEPARATOR;
                    Joiner joiner = Joiner.on(separator);
                    indexOf++;
                    // Body lines after the empty line are joined back with the protocol line
                    // separator; with no body lines the result is an empty string.
                    String body = joiner.join((List) lines.subList(indexOf, lines.size()));
                    String cseq = headers.get("CSeq");
                    Objects.requireNonNull(cseq);
                    int cseqValue = Integer.parseInt(cseq);
                    StreamClient.SessionInfoListener errorListener = client.errorListener;
                    // The response is matched to its request by CSeq; a CSeq with no pending
                    // request is silently dropped.
                    StreamRequest request = (StreamRequest) pendingRequests.get(cseqValue);
                    if (request == null) {
                        return;
                    }
                    // Removing the entry before handling means a repeated response with the same
                    // CSeq is ignored.
                    pendingRequests.remove(cseqValue);
                    // The request's method code, not the response, decides what a 200 means.
                    int method = request.method;
                    try {
                        switch (status) {
                            case 200:
                                switch (method) {
                                    // For these method codes a 200 needs no follow-up.
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        return;
                                    // Method 2: the body is parsed as a session description and
                                    // handed to the handler with the response headers.
                                    case 2: {
                                        SessionInfo sessionInfo = SessionInfoParser.parse(body);
                                        handler.onDescribeResponse(new SecureHolder(0, headers, sessionInfo));
                                        return;
                                    }
                                    // Method 4: the Public header lists the methods the server
                                    // allows.
                                    case 4: {
                                        List methods = ImmutableList.copyOf(RtspMessages.parseMethods(headers.get("Public")));
                                        // With a keep-alive already running the session is set up,
                                        // so no new method 2 request is sent.
                                        if (client.keepAlive != null) {
                                            return;
                                        }
                                        // An empty method list is taken as allowing method 2; only
                                        // a non-empty list lacking it is an error.
                                        if (!methods.isEmpty() && !methods.contains(2)) {
                                            errorListener.onError("DESCRIBE not supported.", null);
                                            return;
                                        }
                                        Uri uri = client.uri;
                                        // Sends a method 2 request to the client's current URI
                                        // with the current session id and no extra headers.
                                        sender.send(sender.buildRequest(2, client.sessionId, emptyHeaders, uri));
                                        return;
                                    }
                                    case 5:
                                        handler.onPauseResponse();
                                        return;
                                    // Method 6: reads the playback range and per-track timing,
                                    // moves the client to state 2 and starts the keep-alive.
                                    case 6: {
                                        String range = headers.get("Range");
                                        // A missing Range header falls back to
                                        // SessionTiming.DEFAULT instead of failing.
                                        SessionTiming timing = range == null ? SessionTiming.DEFAULT : SessionTiming.parse(range);
                                        ImmutableList trackTimings;
                                        try {
                                            String rtpInfo = headers.get("RTP-Info");
                                            if (rtpInfo == null) {
                                                UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
                                                trackTimings = ImmutableList.of();
                                            } else {
                                                trackTimings = TrackTiming.parseList(client.uri, rtpInfo);
                                            }
                                        } catch (DownloadTracker e) {
                                            UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
                                            trackTimings = ImmutableList.of();
                                        }
                                        ImmutableList timings = ImmutableList.copyOf(trackTimings);
                                        int state = client.state;
                                        // Only states 1 and 2 may receive this response; any other
                                        // state throws IllegalStateException, which the catch
                                        // below does not handle.
                                        Preconditions.checkState(state == 1 || state == 2);
                                        client.state = 2;
                                        // The keep-alive task is created once per client; its
                                        // started flag keeps it from being posted twice, and the
                                        // first run is delayed 30000 ms.
                                        if (client.keepAlive == null) {
                                            KeepAliveTask keepAlive = new KeepAliveTask(client);
                                            client.keepAlive = keepAlive;
                                            if (!keepAlive.started) {
                                                keepAlive.started = true;
                                                keepAlive.handler.postDelayed(keepAlive, 30000L);
                                            }
                                        }
                                        // The pending position is reset to the same sentinel value
                                        // that case 15 uses for positionUs before the listener is
                                        // told playback has started.
                                        client.pendingPositionUs = -9223372036854775807L;
                                        // The session start time in milliseconds goes through
                                        // Util2.toMicros before reaching the listener along with
                                        // the track timings.
                                        client.sessionListener.onPlaybackStarted(Util2.toMicros(timing.startTimeMs), timings);
                                        return;
                                    }
                                    case 10: {
                                        String session = headers.get("Session");
                                        String transport = headers.get("Transport");
                                        // Both Session and Transport are required; the thrown
                                        // DownloadTracker is caught below and turned into a client
                                        // error.
                                        if (session == null || transport == null) {
                                            throw DownloadTracker.create("Missing mandatory session or transport header", null);
                                        }
                                        h_2 sessionHeader = RtspMessages.parseSessionHeader(session);
                                        // State -1 is excluded; otherwise the client moves to
                                        // state 1, keeps the session id parsed from the header and
                                        // continues setup.
                                        Preconditions.checkState(client.state != -1);
                                        client.state = 1;
                                        client.sessionId = sessionHeader.c;
                                        client.continueSetup();
                                        return;
                                    }
                                    default:
                                        // An unexpected method code throws IllegalStateException,
                                        // which the catch below does not handle, so it leaves
                                        // run().
                                        throw new IllegalStateException();
                                }
                            case 401:
                                // Authentication is retried once, and only when credentials are
                                // known; without credentials or on a second 401 the branch reports
                                // an error instead.
                                if (client.credentials != null && !client.authRetried) {
                                    ImmutableList authHeaders = headers.values.get(MessageHeaders.normalize("WWW-Authenticate"));
                                    if (authHeaders.isEmpty()) {
                                        throw DownloadTracker.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Each header is parsed into authInfo in turn; the loop stops
                                    // at the first one with scheme 2, otherwise the last header
                                    // parsed stays in authInfo.
                                    for (int i = 0; i < authHeaders.size(); i++) {
                                        client.authInfo = RtspMessages.parseAuthHeader((String) authHeaders.get(i));
                                        if (client.authInfo.scheme == 2) {
                                            break;
                                        }
                                    }
                                    // The last request is resent with the new auth info, and
                                    // authRetried is set so a further 401 goes to the error path.
                                    sender.resendLast();
                                    client.authRetried = true;
                                    return;
                                }
                                // The error message is the method name, a space and the status,
                                // e.g. a name followed by " 401".
                                StreamClient.dispatchError(client, new p0_2(RtspMessages.methodName(method) + " " + status, 0));
                                return;
                            case 461: {
                                String message = RtspMessages.methodName(method) + " " + status;
                                String transport = request.headers.get("Transport");
                                Objects.requireNonNull(transport);
                                // A 461 for method 10 on a transport without "TCP" is reported
                                // with the dedicated UnsupportedTransportException; all other 461
                                // cases get the generic error.
                                if (method == 10 && !transport.contains("TCP")) {
                                    StreamClient.dispatchError(client, new UnsupportedTransportException(message));
                                    return;
                                } else {
                                    StreamClient.dispatchError(client, new p0_2(message, 0));
                                    return;
                                }
                            }
                            case 301:
                            case 302: {
                                // A redirect resets the client to state 0 unless it is in state
                                // -1.
                                if (client.state != -1) {
                                    client.state = 0;
                                }
                                String location = headers.get("Location");
                                if (location == null) {
                                    errorListener.onError("Redirection without new location.", null);
                                    return;
                                }
                                Uri parsed = Uri.parse(location);
                                // User info is split off the new location: the stored URI drops it
                                // and the credentials are parsed from it.
                                client.uri = RtspMessages.stripUserInfo(parsed);
                                client.credentials = RtspMessages.parseCredentials(parsed);
                                Uri uri = client.uri;
                                // The method 2 request is sent again to the redirected URI.
                                sender.send(sender.buildRequest(2, client.sessionId, emptyHeaders, uri));
                                return;
                            }
                            default:
                                // Every status without its own case becomes a client error named
                                // by method and status.
                                StreamClient.dispatchError(client, new p0_2(RtspMessages.methodName(method) + " " + status, 0));
                                return;
                        }
                    } catch (DownloadTracker | IllegalArgumentException e) {
                        StreamClient.dispatchError(client, new p0_2(e, 0));
                        return;
                    }
                }
                // Server-to-client request: it is parsed only enough to check it and read its
                // CSeq, then answered with 405.
                ImmutableList response = null;
                // The request line must match the request pattern; the parsed method and URI are
                // only checked and their results dropped.
                Matcher requestMatcher = RtspMessages.REQUEST_LINE.matcher((CharSequence) lines.get(0));
                Preconditions.checkArgument(requestMatcher.matches());
                String methodText = requestMatcher.group(1);
                Objects.requireNonNull(methodText);
                RtspMessages.parseMethod(methodText);
                String uriText = requestMatcher.group(2);
                Objects.requireNonNull(uriText);
                Uri.parse(uriText);
                // The same empty-line rule as for responses applies: one must exist after the
                // request line.
                int requestEnd = lines.indexOf("");
                Preconditions.checkArgument(requestEnd > 0);
                List requestHeaderLines = lines.subList(1, requestEnd);
                MultiTypeHolder requestHeaderBuilder = new MultiTypeHolder((byte) 0, 3);
                requestHeaderBuilder.parseHeaders(requestHeaderLines);
                MessageHeaders requestHeaders = new MessageHeaders(requestHeaderBuilder.payload);
                String lineSeparator = RtspMessages.LINE_SEPARATOR;
                // The request body is joined but not used.
                Joiner.on(lineSeparator).join((List) lines.subList(requestEnd + 1, lines.size()));
                String requestCseq = requestHeaders.get("CSeq");
                Objects.requireNonNull(requestCseq);
                int requestCseqValue = Integer.parseInt(requestCseq);
                StreamClient owner = (StreamClient) sender.payload;
                String userAgent = owner.userAgent;
                String sessionId = owner.sessionId;
                // Reply headers carry the client's user agent, its session id and the request's
                // CSeq, so the server can match the reply.
                MultiTypeHolder responseHeaderBuilder = new MultiTypeHolder(userAgent, sessionId, requestCseqValue);
                MessageHeaders responseHeaders = new MessageHeaders(responseHeaderBuilder.payload);
                // The status is fixed at 405 with an empty body, so every request from the server
                // is refused.
                MessageRecord reply = new MessageRecord(405, responseHeaders, "");
                MessageHeaders replyHeaders = (MessageHeaders) reply.headers;
                int replyStatus = reply.number;
                // A reply without a CSeq header fails here before any line is built.
                Preconditions.checkArgument(replyHeaders.get("CSeq") != null);
                // Builds the reply lines: status line with reason phrase, one line per header
                // value, an empty line and the body.
                ImmutableList.Builder builder = ImmutableList.builderWithExpectedSize(4);
                build: {
                    String reason;
                    switch (replyStatus) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            // A status with no reason phrase goes to
                            // FileErrors.throwIllegalArgument; if that returns, the labeled break
                            // leaves response null.
                            FileErrors.throwIllegalArgument("RTSP status " + replyStatus);
                            break build;
                    }
                    int apiLevel = Util2.SDK_INT;
                    Locale locale = Locale.US;
                    // For the fixed 405 this yields "RTSP/1.0 405 Method Not Allowed".
                    builder.add("RTSP/1.0 " + replyStatus + " " + reason);
                    ImmutableListMultimap values = replyHeaders.values;
                    Iterator iterator = values.keySet().iterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        ImmutableList valueList = values.get(name);
                        for (int i = 0; i < valueList.size(); i++) {
                            // Each value becomes its own "name: value" line, so a header with two
                            // values gives two lines.
                            builder.add(String.format(Locale.US, "%s: %s", name, valueList.get(i)));
                        }
                    }
                    // The empty line separates headers from the body, which is added even when
                    // empty.
                    builder.add("");
                    builder.add((String) reply.payload);
                    response = builder.build();
                }
                // The reply goes through the owning client's message channel.
                owner.messageChannel.send(response);
                int current = sender.number;
                requestCseqValue++;
                // Keeps the client's next CSeq above the server's: with sender.number 5 and
                // request CSeq 7 it becomes max(5, 8) = 8, while with 10 it stays 10.
                sender.number = Math.max(current, requestCseqValue);
                return;
            }
            case 2: {
                ValueSource valueSource = (ValueSource) this.arg1;
                ((ValueSink) this.arg2).accept(valueSource.compute());
                return;
            }
            case 3: {
                // Kind 3: finishes a world operation on the list screen, reporting its exception
                // if there is one.
                WorldsListActivity worldsListActivity = (WorldsListActivity) this.arg1;
                Exception exc = (Exception) this.arg2;
                GameVersion gameVersion = WorldsListActivity.VERSION_1_2_13_8;
                // A finishing or destroyed activity gets no dialog, toast or rescan.
                if (worldsListActivity.isFinishing() || worldsListActivity.isDestroyed()) {
                    return;
                }
                worldsListActivity.dismissLoadingDialog();
                if (exc != null) {
                    AppSingleton.reporter.report(exc);
                    // The error is reported and shown as a toast, and the world scan below
                    // restarts whether or not an error occurred.
                    Toasts.show(worldsListActivity, worldsListActivity.getString(R.string.error));
                }
                worldsListActivity.startWorldScan();
                return;
            }
            case 4: {
                // Kind 4: moves the world directory aside and deletes it, but only while an
                // exclusive lease for that world can be claimed.
                File worldDir = (File) this.arg1;
                Object key = this.arg2;
                GameVersion gameVersion = WorldsListActivity.VERSION_1_2_13_8;
                // A null lease means the world is held elsewhere, and then nothing is moved or
                // deleted.
                CacheLease lease = WorldLocks.claimExclusive(WorldLocks.worldKeyForFile(worldDir));
                if (lease != null) {
                    try {
                        // The move happens only if the directory still matches the key; an
                        // IOException is reported and leaves file null, so nothing is deleted.
                        file = FileOps.moveAsideIfSameKey(worldDir, key);
                    } catch (IOException e) {
                        AppSingleton.reporter.report(e);
                    } finally {
                        // The lease is released before deletion, so the recursive delete of the
                        // moved-aside copy runs outside the lease.
                        lease.close();
                    }
                    if (file != null) {
                        FileOps.deleteRecursively(file);
                    }
                }
                return;
            }
            case 5: {
                // Kind 5: picks a world access mode, saves it to shared preferences and reports
                // the result on the UI thread.
                WorldsManagerActivity worldsManagerActivity = (WorldsManagerActivity) this.arg1;
                ArrayList worlds = (ArrayList) this.arg2;
                GameVersion gameVersion = WorldsManagerActivity.VERSION_1_18_0;
                int mode;
                try {
                    mode = ShizukuWorlds.pickAccessMode(worldsManagerActivity, worlds);
                } catch (IOException e) {
                    // Errors judged as incompatible worlds are expected and not reported; any
                    // IOException still falls back to mode 1.
                    if (!WorldsManagerActivity.isIncompatibleWorldError(e)) {
                        worldsManagerActivity.reportError(e);
                    }
                    mode = 1;
                }
                // Mode 1 counts as disabled; every other mode enables the feature.
                boolean enabled = mode != 1;
                // apply() writes the preferences asynchronously, so the UI result below may run
                // before the write reaches disk.
                worldsManagerActivity.getSharedPreferences("shizukuWorldAccess", 0).edit().putBoolean("enabled", enabled).putString("accessMode", AccessModes.toKey(mode)).apply();
                worldsManagerActivity.runOnUiThread(new ShizukuAccessResultTask(worldsManagerActivity, enabled, mode));
                return;
            }
            case 6: {
                // Kind 6: logs an analytics event for the add-on size limit filter, tagged with
                // the option's type key.
                WorldsManagerActivity worldsManagerActivity = (WorldsManagerActivity) this.arg1;
                AddonExportLimitFailure option = (AddonExportLimitFailure) this.arg2;
                GameVersion gameVersion = WorldsManagerActivity.VERSION_1_18_0;
                Bundle buildExportBaseBundle = worldsManagerActivity.buildExportBundle();
                buildExportBaseBundle.putString("source", "addon_size_limit");
                buildExportBaseBundle.putLong("enabled", 1L);
                buildExportBaseBundle.putString("limit_type", option.getType().key);
                worldsManagerActivity.logEvent(buildExportBaseBundle, "addon_catalog_filter_changed");
                return;
            }
            case 7: {
                // Kind 7: installs the provider into the deferred provider once and notifies the
                // handler that was waiting for it.
                DeferredProvider deferred = (DeferredProvider) this.arg1;
                ValueProvider provider = (ValueProvider) this.arg2;
                // The first call sees EMPTY_PROVIDER; any later call only logs an error and leaves
                // the earlier provider in place.
                if (deferred.delegate == DeferredProvider.EMPTY_PROVIDER) {
                    ProviderHandler pendingHandler;
                    // Handler and delegate are swapped under the lock so no other thread sees a
                    // half-updated state.
                    synchronized (deferred) {
                        pendingHandler = deferred.handler;
                        deferred.handler = null;
                        deferred.delegate = provider;
                    }
                    // The waiting handler is called outside the lock with the new provider.
                    pendingHandler.onAvailable(provider);
                    return;
                }
                Logger2.error("provide() can be called only once.");
                return;
            }
            case 8: {
                // Kind 8: adds a provider to the lazy set, either queued or resolved at once.
                LazySet lazySet = (LazySet) this.arg1;
                ValueProvider provider = (ValueProvider) this.arg2;
                synchronized (lazySet) {
                    // A null values set means the set is not built yet, so the provider is queued
                    // in pending; once built, the provider is resolved immediately and its value
                    // added.
                    if (lazySet.values == null) {
                        lazySet.pending.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            }
            case 9:
                ((IntentHandler) this.arg1).handle((Intent) this.arg2);
                return;
            case 10: {
                // Kind 10: runs the computation and completes the task source with its result, or
                // fails it with any Exception thrown.
                ResultTask resultTask = (ResultTask) this.arg1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.arg2;
                try {
                    taskCompletionSource.setResult(resultTask.compute());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            case 11: {
                // Kind 11: prepares the current thread and then runs the wrapped runnable on it.
                ThreadSettings settings = (ThreadSettings) this.arg1;
                Runnable runnable = (Runnable) this.arg2;
                // Priority and StrictMode policy are set on the calling thread and stay in effect
                // after the runnable returns.
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy threadPolicy = settings.policy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 12: {
                // Kind 12: completes the future held in the link with the callable's result, or
                // fails it with the exception thrown.
                Callable callable = (Callable) this.arg1;
                CompletableResult result = (TaskFuture) ((FutureLink) this.arg2).future;
                try {
                    result.complete(callable.call());
                    return;
                } catch (Exception e) {
                    result.fail(e);
                    return;
                }
            }
            case 13: {
                com.google.android.gms.internal.consent_sdk.f0_2 gate = (com.google.android.gms.internal.consent_sdk.f0_2) this.arg1;
                Runnable runnable = (Runnable) this.arg2;
                Semaphore semaphore = (Semaphore) gate.e;
                // The finally block releases the semaphore taken from field e and then calls a(),
                // even when the runnable throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    semaphore.release();
                    gate.a();
                }
            }
            case 14:
                // Kind 14: passes the bitmap and the first argument to JsonStrings.showFrame.
                JsonStrings.showFrame((f_2) this.arg1, (Bitmap) this.arg2);
                return;
            case 15: {
                // Kind 15: folds one playback info update into the engine and publishes it once no
                // operations are pending.
                PlaybackEngine engine = (PlaybackEngine) this.arg1;
                gy1 update = (gy1) this.arg2;
                boolean discontinuity = true;
                // update.b is subtracted from the pending operation count; only when the count
                // reaches 0 is the update applied.
                int remaining = engine.pendingOperations -= update.b;
                // A flagged update records its discontinuity reason; the flag stays set across
                // updates until it is published below.
                if (update.c) {
                    engine.discontinuityReason = update.d;
                    engine.hasDiscontinuity = true;
                }
                if (remaining == 0) {
                    MediaTimeline timeline = ((PlaybackState) update.e).timeline;
                    // Going from a non-empty timeline to an empty one clears the masking index and
                    // position.
                    if (!engine.info.timeline.isEmpty() && timeline.isEmpty()) {
                        engine.maskingIndex = -1;
                        engine.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Each source holder gets the child timeline at the same index, so the
                        // counts must match or the check fails.
                        Checks.checkState(timelines.size() == engine.holders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((SourceHolder) engine.holders.get(i)).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    long positionUs;
                    if (engine.hasDiscontinuity) {
                        // The same period at the same requested position as the current info means
                        // there is no real position jump, so no discontinuity is reported.
                        if (((PlaybackState) update.e).periodId.equals(engine.info.periodId) && ((PlaybackState) update.e).requestedPositionUs == engine.info.positionUs) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // For a non-empty timeline and a non-secondary period the reported
                            // position is shifted into window time: requested 2,000,000 us plus a
                            // period positionInWindowUs of 500,000 us gives 2,500,000 us.
                            if (!timeline.isEmpty() && !((PlaybackState) update.e).periodId.isSecondary()) {
                                PlaybackState state = (PlaybackState) update.e;
                                MediaId periodId = state.periodId;
                                long requestedPositionUs = state.requestedPositionUs;
                                Object uid = periodId.uid;
                                MediaPeriod period = engine.period;
                                timeline.getPeriod(uid, period);
                                positionUs = requestedPositionUs + period.positionInWindowUs;
                            } else {
                                positionUs = ((PlaybackState) update.e).requestedPositionUs;
                            }
                        } else {
                            // Without a real discontinuity the position is the sentinel value
                            // -9223372036854775807L.
                            positionUs = -9223372036854775807L;
                        }
                    } else {
                        discontinuity = false;
                        positionUs = -9223372036854775807L;
                    }
                    // The flag is cleared before publishing so the next update starts clean.
                    engine.hasDiscontinuity = false;
                    engine.updateInfo((PlaybackState) update.e, 1, discontinuity, engine.discontinuityReason, positionUs, -1, false);
                }
                return;
            }
            case 16:
                ((JobProcessor) this.arg1).onJobFinished((JobId) this.arg2, false);
                return;
            case 17: {
                // Kind 17: propagates cancellation of the job's result to its underlying future.
                JobRunner jobRunner = (JobRunner) this.arg1;
                Future listenableFuture = (ListenableFuture) this.arg2;
                // Only a CancelledState result cancels the future, and then with an interrupt
                // request; any other state leaves it running.
                if (jobRunner.result.state instanceof CancelledState) {
                    listenableFuture.cancel(true);
                }
                return;
            }
            case 18:
                ((CrashController) this.arg1).writeFlag((String) this.arg2, Boolean.FALSE);
                return;
            case 19:
                // Kind 19: see storeMessage().
                storeMessage();
                return;
            case 20: {
                // Kind 20: records the throwable as a non-fatal "error" event for the current
                // session.
                CrashReporter reporter = (CrashReporter) this.arg1;
                Throwable throwable = (Throwable) this.arg2;
                Map emptyMap = Collections.emptyMap();
                CrashController controller = reporter.controller;
                Thread currentThread = Thread.currentThread();
                Objects.requireNonNull(controller);
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandler crashHandler = controller.crashHandler;
                // Nothing is recorded while the crash handler is in the middle of handling a
                // crash.
                if (crashHandler == null || !crashHandler.handling.get()) {
                    // The timestamp is stored in whole seconds: 12,345 ms becomes 12 s.
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = controller.currentSessionId();
                    // With no current session id the event is dropped.
                    if (sessionId != null) {
                        EventInfo eventInfo = new EventInfo(sessionId, emptyMap, timestampSeconds);
                        BuildResult buildResult = controller.buildResult;
                        Objects.requireNonNull(buildResult);
                        buildResult.persistEvent(throwable, currentThread, "error", eventInfo, false);
                    }
                }
                return;
            }
            case 21:
                // Kinds 21 and 22 pass the adapter and activity to a static method of the
                // adapter's class.
                PangleInterstitialAdapter.a((PangleInterstitialAdapter) this.arg1, (Activity) this.arg2);
                return;
            case 22:
                PangleRewardedAdapter.b((PangleRewardedAdapter) this.arg1, (Activity) this.arg2);
                return;
            case 23:
                // Kind 23: see sendRecord().
                sendRecord();
                return;
            case 25:
                // Kind 25: see storeList().
                storeList();
                return;
            case 26:
                // Kind 26: passes the second argument to a static method of the first argument's
                // class.
                io.appmetrica.analytics.billing.impl.j_2.a((io.appmetrica.analytics.billing.impl.j_2) this.arg1,
                        (ProductInfo) this.arg2);
                return;
            case 27:
                // Kind 27: see finishJob().
                finishJob();
                return;
            case 28:
                // Kind 28: see completeFuture().
                completeFuture();
                return;
            // Reached by every kind without its own case, including 24 and any value outside 0 to
            // 28: completes the SettableTask with the ResultValue.
            default:
                SettableTask task = (SettableTask) this.arg1;
                ResultValue value = (ResultValue) this.arg2;
                task.set(value);
                return;
        }
    }
}
