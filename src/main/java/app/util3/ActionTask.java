/*
 * Packs many unrelated deferred actions into one Runnable. The integer type picks a branch in run,
 * and the two generic slots first and second carry that branch's arguments, so a caller builds an
 * instance with the matching constructor and hands it to a thread, executor or handler. The
 * branches queue work behind a service bind, send bundles and screen data over remote interfaces,
 * finish service connections, complete futures and coroutine handlers, apply typefaces, post
 * video-player messages and resubmit named work timers. The type is fixed per instance, while
 * several branches take the locks of the objects they touch.
 */
package app.util3;

import app.core.CallbackAdapter;

import app.model.AppMetadata;
import app.model.AppService;
import app.model.ConditionalEvent;
import analytics.DelayedEvent;
import app.model.ErrorReporter;
import analytics.EventFlow;
import analytics.EventHolder;
import app.model.LogTag;
import app.model.Logger2;
import app.model.RemoteService;
import analytics.ScreenEvent;
import analytics.ServiceHolder;
import analytics.ServiceSession;
import connection.ServiceConnectionImpl;
import continuations.ActionHandler;
import app.dispatch10.MultiHandler;
import events.RaiseTask;
import fonts.FontHolder;
import app.futures.CancellationMarker;
import app.support.util.BaseHelper;
import ipc.BindingState;
import ipc.ReconnectRunnable;
import loaders.NativeLoader;
import app.wrapper.TaggedHolder;
import app.tasks.MultiHelper;
import parcels.ParcelCompat;
import remote.DataStub;
import remote.DataStubImpl;
import remote.ListenerStub;
import remote.ListenerStubImpl;
import app.core4.SecureHolder;
import sources.DispatchSource;
import app.shared.CalendarEventHelper;
import timers.WorkTimer;
import tokens.TokenResult;
import checks.Checks;
import video.VideoPlayer;
import workers.ServiceTask;
import workers.TaskRegistry;

import android.content.ComponentName;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bykv.vk.openvk.sc.sc.sc.nsw.a_2;
import com.google.android.gms.internal.firebase_auth_api.l0;
import com.google.android.gms.internal.measurement.o5_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; any value without its own case falls to the default branch, the
     * named-timer resubmission.
     */
    public final int type;
    /**
     * Untyped argument slots whose cast depends on type; run assumes the constructor stored
     * objects of the classes that branch expects, and a mismatch throws ClassCastException.
     */
    public Object first;
    public Object second;
    /** Type 4 of a phone verification's failure report (auth.CompletionCallback): its callbacks and the error. */
    public Object callback;
    /**
     * Read only by type 4, and only when callback is non-null.
     */
    public Object error;

    /**
     * Runs the task once the holder's service is bound, queues it while a bind is in flight, and
     * starts a bind when there is neither.
     */
    private final void bindOrEnqueue() {
        ConnectionHolder holder = (ConnectionHolder) this.first;
        Runnable task = (Runnable) this.second;
        // The checks are ordered so binding wins over a bound service: if binding is true the task
        // is queued even when service is already set, and it runs directly only when service is
        // non-null and no bind is pending.
        if (holder.service == null && !holder.binding) {
            ArrayList pendingTasks = holder.pendingTasks;
            synchronized (pendingTasks) {
                // Queued before the bind call so it is already in the list however the bind turns
                // out.
                pendingTasks.add(task);
            }
            ServiceConnectionImpl connection = holder.connection = new ServiceConnectionImpl(holder, 1);
            holder.binding = true;
            // 65 = BIND_AUTO_CREATE | BIND_IMPORTANT
            if (!holder.context.bindService(holder.intent, connection, 65)) {
                holder.binding = false;
                ArrayList pending = holder.pendingTasks;
                synchronized (pending) {
                    pending.clear();
                }
            }
            return;
        }
        if (holder.binding) {
            ArrayList pendingTasks = holder.pendingTasks;
            synchronized (pendingTasks) {
                pendingTasks.add(task);
            }
            return;
        }
        task.run();
    }

    @Override
    public final void run() {
        int type = this.type;
        switch (type) {
            case 0:
                RemoveTaskImpl removeTaskImpl = (RemoveTaskImpl) this.first;
                ((TaskWrapper) removeTaskImpl.owner).pending.remove((String) this.second);
                return;
            case 1:
                bindOrEnqueue();
                return;
            case 2:
                ProgressCallback2 progressCallback = (ProgressCallback2) this.first;
                Bundle bundle = (Bundle) this.second;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ConnectionHolder holder = progressCallback.holder;
                    DataStub dataStub = (DataStub) holder.service;
                    // With no connected service the bundle is not sent, and a RemoteException from
                    // the call is swallowed, so in both cases it is dropped without notice.
                    if (dataStub != null) {
                        o5_2 proxy = (DataStubImpl) dataStub;
                        Parcel parcel = proxy.w1();
                        int parcelTag = ParcelCompat.tag;
                        // A 1 is written ahead of the bundle, and the call is made with code 2.
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                        proxy.x1(parcel, 2);
                    }
                } catch (RemoteException e) {
                }
                return;
            case 3:
                TaskWrapper taskWrapper = (TaskWrapper) this.first;
                Bundle bundle2 = (Bundle) this.second;
                try {
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    ListenerStub listenerStub = (ListenerStub) taskWrapper.connection.service;
                    if (listenerStub != null) {
                        RemoveTaskImpl callback = taskWrapper.callback;
                        o5_2 proxy = (ListenerStubImpl) listenerStub;
                        Parcel parcel = proxy.w1();
                        int parcelTag = ParcelCompat.tag;
                        parcel.writeInt(1);
                        bundle2.writeToParcel(parcel, 0);
                        // The callback's binder, or null, follows the bundle, and the call is made
                        // with code 4; as in type 2, a missing service or RemoteException drops
                        // the request silently.
                        if (callback == null) {
                            parcel.writeStrongBinder(null);
                        } else {
                            parcel.writeStrongBinder(callback);
                        }
                        proxy.x1(parcel, 4);
                    }
                } catch (RemoteException e) {
                }
                return;
            case 4:
                // social: a phone verification's failure (auth.CompletionCallback) goes to its callbacks.
                if (this.callback != null) {
                    ((l0) this.callback).d(this.error);
                    return;
                }
                ((l0) this.first).d((TokenResult) this.second);
                return;
            case 6:
                BindingState bindingState = (BindingState) this.first;
                IBinder iBinder = (IBinder) this.second;
                // The null check, messenger creation and state change all happen under the binding
                // state's lock, so other code synchronizing on it sees them together.
                synchronized (bindingState) {
                    if (iBinder == null) {
                        // A null binder is reported through get with a message instead of being
                        // stored.
                        bindingState.get("Null service connection");
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            bindingState.messenger = new MultiHelper(iBinder);
                        } catch (RemoteException e) {
                            bindingState.get(e.getMessage());
                            return;
                        }
                        // State becomes 2 only after the messenger was built; the follow-up
                        // ReconnectRunnable then runs on the client's executor, which must be a
                        // ScheduledExecutorService or the cast fails.
                        bindingState.state = 2;
                        ((ScheduledExecutorService) bindingState.client.executor).execute(new ReconnectRunnable(bindingState, 1));
                    }
                }
                return;
            case 7:
                SecureHolder secureHolder = (SecureHolder) this.second;
                Iterator it2 = ((ArrayList) this.first).iterator();
                // Each task is logged at debug level, when enabled, before it is raised, so the
                // log shows which one was in progress if a raise throws.
                while (it2.hasNext()) {
                    RaiseTask raiseTask = (RaiseTask) it2.next();
                    if (((TaggedHolder) secureHolder.second).isDebugEnabled()) {
                        ((TaggedHolder) secureHolder.second).logDebug(null, "Raising ".concat(raiseTask.toString()));
                    }
                    raiseTask.raise();
                }
                return;
            case 8:
                EventFlow eventFlow = (EventFlow) this.first;
                eventFlow.ensureInitialized();
                // On the main thread this same instance is re-posted to the flow's dispatcher and
                // nothing else happens here.
                if (CalendarEventHelper.isMainThread()) {
                    eventFlow.getDispatcher().enqueue(this);
                    return;
                }
                DelayedEvent delayedEvent = (DelayedEvent) this.second;
                // A non-zero timestamp marks a scheduled event; it is cleared before fire, so the
                // event fires at most once per scheduling. For example, timestamp 1500 fires and
                // becomes 0, and a second run sees 0 and does nothing.
                boolean scheduled = delayedEvent.timestamp != 0L;
                delayedEvent.timestamp = 0L;
                if (scheduled) {
                    delayedEvent.fire();
                    return;
                }
                return;
            case 10:
                EventHolder eventHolder = (EventHolder) this.second;
                eventHolder.reporter.assertInitialized();
                ConditionalEvent conditionalEvent = (ConditionalEvent) this.first;
                Object value = conditionalEvent.configSource.getValue();
                // A null config value removes the event and a non-null one adds it; either way
                // nothing happens unless findDetail finds metadata for the event name, and a null
                // name fails the check first.
                if (value == null) {
                    ErrorReporter reporter = eventHolder.reporter;
                    String eventName = conditionalEvent.eventName;
                    Checks.checkNotNull(eventName);
                    AppMetadata findDetail = reporter.findDetail(eventName);
                    if (findDetail != null) {
                        reporter.removeEvent(conditionalEvent, findDetail);
                        return;
                    }
                    return;
                }
                ErrorReporter reporter2 = eventHolder.reporter;
                String eventName2 = conditionalEvent.eventName;
                Checks.checkNotNull(eventName2);
                AppMetadata findDetail2 = reporter2.findDetail(eventName2);
                if (findDetail2 != null) {
                    reporter2.addEvent(conditionalEvent, findDetail2);
                    return;
                }
                return;
            case 11:
                ((AppService) this.second).setEnabled((Boolean) this.first, true);
                return;
            case 13:
                ServiceSession serviceSession = (ServiceSession) this.second;
                RemoteService remoteService = (RemoteService) serviceSession.service;
                Logger2 logger = (Logger2) serviceSession.owner;
                // Without a connected remote service the screen is not sent; only an info line is
                // logged.
                if (remoteService == null) {
                    LogTag tag = logger.logTag;
                    Logger2.requireLogTag(tag);
                    tag.info.log("Failed to send current screen to service");
                    return;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ScreenEvent screenEvent = (ScreenEvent) this.first;
                    // A null screen event is sent as timestamp 0 with null name and class, with
                    // the package name still supplied.
                    if (screenEvent == null) {
                        remoteService.setUserProperty(0L, null, null, logger.context.getPackageName());
                    } else {
                        remoteService.setUserProperty(screenEvent.timestamp, screenEvent.screenName, screenEvent.screenClass, logger.context.getPackageName());
                    }
                    // Pending screen data is sent only after setUserProperty returned; a
                    // RemoteException skips this and is logged as an error.
                    serviceSession.sendPendingScreen();
                    return;
                } catch (RemoteException e2) {
                    LogTag errorTag = ((Logger2) serviceSession.owner).logTag;
                    Logger2.requireLogTag(errorTag);
                    errorTag.errors.logDetail(e2, "Failed to send current screen to the service");
                    return;
                }
            case 14:
                ((ServiceHolder) this.second).service.onStateChange((ComponentName) this.first);
                return;
            case 15:
                ServiceHolder serviceHolder2 = (ServiceHolder) this.second;
                // The holder's lock covers clearing connecting and installing the service, so a
                // concurrent connect sees either the old state or the finished one.
                synchronized (serviceHolder2) {
                    serviceHolder2.connecting = false;
                    ServiceSession serviceSession3 = serviceHolder2.service;
                    // An already connected session is left alone, so a second connection callback
                    // neither replaces the service nor re-sends pending work.
                    if (!serviceSession3.isConnected()) {
                        LogTag connectedTag = ((Logger2) serviceSession3.owner).logTag;
                        Logger2.requireLogTag(connectedTag);
                        connectedTag.debug.log("Connected to remote service");
                        RemoteService remoteService2 = (RemoteService) this.first;
                        // beginCheck runs before the service is stored, and sendPendingScreen and
                        // flushPending run only after, so both see the new service.
                        serviceSession3.beginCheck();
                        Checks.checkNotNull(remoteService2);
                        serviceSession3.service = remoteService2;
                        serviceSession3.sendPendingScreen();
                        serviceSession3.flushPending();
                    }
                }
                // Outside the lock, and whether or not the session was newly connected, the
                // session's executor is shut down with shutdownNow and cleared; a null executor is
                // skipped.
                ServiceSession serviceSession4 = ((ServiceHolder) this.second).service;
                ExecutorService executorService = serviceSession4.executor;
                if (executorService != null) {
                    executorService.shutdownNow();
                    serviceSession4.executor = null;
                    return;
                }
                return;
            case 16:
                ErrorReporter errorReporter = (ErrorReporter) this.first;
                errorReporter.assertInitialized();
                Runnable runnable = (Runnable) this.second;
                errorReporter.getDispatcher().beginCheck();
                // The pending list is created lazily on first use; the runnable is appended and a
                // flush scheduled, so tasks keep their arrival order.
                if (errorReporter.pendingTasks == null) {
                    errorReporter.pendingTasks = new ArrayList();
                }
                errorReporter.pendingTasks.add(runnable);
                errorReporter.scheduleFlush();
                return;
            case 17:
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.first;
                Typeface typeface = (Typeface) this.second;
                FontHolder fontHolder = (FontHolder) callbackAdapter.target;
                // With no target the typeface is discarded.
                if (fontHolder != null) {
                    fontHolder.apply(typeface);
                }
                return;
            case 18:
                ActionHandler actionHandler = (ActionHandler) this.first;
                try {
                    // get blocks until the future completes; its value resumes the handler.
                    actionHandler.resumeWith(((ListenableFuture) this.second).get());
                    return;
                } catch (Throwable th2) {
                    // Failures from get are usually wrapped, so the cause is unwrapped; a
                    // throwable without a cause is used as is. A CancellationException, which
                    // normally has no cause, cancels the handler with itself, while anything else
                    // resumes it with a failure result.
                    Throwable cause = th2.getCause();
                    if (cause == null) {
                        cause = th2;
                    }
                    if (th2 instanceof CancellationException) {
                        actionHandler.cancel(cause);
                        return;
                    } else {
                        actionHandler.resumeWith(kotlin.ResultKt.createFailure(cause));
                        return;
                    }
                }
            case 19:
                // Nothing happens once resultFuture already holds a CancellationMarker.
                if (!(((ServiceTask) this.second).resultFuture.value instanceof CancellationMarker)) {
                    try {
                        ((ListenableFuture) this.first).get();
                        NativeLoader.getInstance();
                        int tagId = ServiceTask.tagId;
                        String className = ((ServiceTask) this.second).request.className;
                        ServiceTask task = (ServiceTask) this.second;
                        task.resultFuture.setFuture(task.worker.startWork());
                    } catch (Throwable th3) {
                        ((ServiceTask) this.second).resultFuture.setException(th3);
                    }
                }
                return;
            case 20:
                VideoPlayer videoPlayer = (VideoPlayer) this.second;
                // The ready state is set even when no handler exists, and the message is then
                // skipped.
                VideoPlayer.setReadyState(videoPlayer);
                if (VideoPlayer.getHandler(videoPlayer) != null) {
                    // The surface texture is sent as the message object with code 111.
                    VideoPlayer.getHandler(videoPlayer).obtainMessage(111, (SurfaceTexture) this.first).sendToTarget();
                    return;
                }
                return;
            case 21:
                VideoPlayer videoPlayer2 = (VideoPlayer) this.second;
                VideoPlayer.setReadyState(videoPlayer2);
                if (VideoPlayer.getHandler(videoPlayer2) != null) {
                    // Type 21 differs from 20 only in the payload object and code 107.
                    VideoPlayer.getHandler(videoPlayer2).obtainMessage(107, (a_2) this.first).sendToTarget();
                    return;
                }
                return;
            default:
                DispatchSource dispatchSource = (DispatchSource) this.first;
                TaskRegistry taskRegistry = dispatchSource.owner.registry;
                String name = (String) this.second;
                WorkTimer workTimer = null;
                // Looks the name up in the main map, then in pending, under the registry lock; an
                // unknown name leaves workTimer null and nothing is dispatched.
                synchronized (taskRegistry.lock) {
                    ServiceTask serviceTask = (ServiceTask) taskRegistry.byName.get(name);
                    if (serviceTask == null) {
                        serviceTask = (ServiceTask) taskRegistry.pending.get(name);
                    }
                    if (serviceTask != null) {
                        workTimer = serviceTask.request;
                    }
                }
                // The registry lock is released before the dispatch source's lock is taken, so the
                // two are never held together here; an inactive timer is ignored.
                if (workTimer != null && workTimer.isActive()) {
                    synchronized (dispatchSource.lock) {
                        dispatchSource.map.put(BaseHelper.createConfig(workTimer), workTimer);
                        dispatchSource.list.add(workTimer);
                        // The timer is stored by its config and appended, and the whole
                        // accumulated list, not just this timer, is submitted each time.
                        dispatchSource.dispatcher.submitAll(dispatchSource.list);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Stores its arguments in swapped order: obj goes to second and obj2 to first. The boolean is
     * not used.
     */
    public ActionTask(Object obj, Object obj2, boolean z, int i) {
        this.type = i;
        this.second = obj;
        this.first = obj2;
    }

    public ActionTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Type 13; a null session fails here with NullPointerException rather than later in run, while
     * a null screen event is allowed.
     */
    public ActionTask(ServiceSession serviceSession, ScreenEvent screenEvent) {
        this.type = 13;
        this.first = screenEvent;
        Objects.requireNonNull(serviceSession);
        this.second = serviceSession;
    }

    /**
     * Type 16; the handler argument is not stored.
     */
    public ActionTask(MultiHandler handler, ErrorReporter errorReporter, Runnable runnable) {
        this.type = 16;
        this.first = errorReporter;
        this.second = runnable;
    }

    /**
     * Type 4 with all slots null; first and second, or callback and error, must be set before run.
     */
    public ActionTask() {
        this.type = 4;
    }
}
