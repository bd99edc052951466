/*
 * AppHelper is one adapter class that implements many unrelated callback interfaces, and each
 * method casts the shared `target` field to the single type that method needs. The constructors
 * decide what `target` holds, and `kind` picks the branch inside `then`, so a method is only valid
 * on an instance built for it. Casting the wrong target throws `ClassCastException`. The companion
 * object holds a process-wide instance backed by the sign-in store, a suspend bid-token POST that
 * turns every outcome into a result value, and a path-data parser. The parser uses a hand-written
 * float reader that packs the end index and the float bits into one `Long`.
 */
package app.core5

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import appbar.ToolbarHost
import appset.AppSetIdFetcher
import com.google.android.gms.appset.AppSetIdClient as AppSetClient
import ads.UrlClickHandler
import binding.Binding
import io.ktor.util.reflect.TypeInfo as BodyType
import app.building.BuildingCardFragment
import callbacks.EventCallback
import checks.Assert
import ui.checkemail.ClickRouter
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.PreviewCarouselView
import com.talderex.buildingsformcpe.R
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.protobuf.InvalidProtocolBufferException
import com.ironsource.mi_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.k0_2
import com.moloco.sdk.internal.l0
import com.moloco.sdk.internal.services.bidtoken.l_2
import com.moloco.sdk.internal.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0_2
import com.google.firebase.database.DatabaseError as DatabaseFailure
import com.google.firebase.database.DataSnapshot as Snapshot
import com.google.firebase.database.ValueEventListener as ValueListener
import errors.Failures
import errors.ProvidesCheck
import io.ktor.http.HttpMethod as HttpMethods
import io.ktor.http.HttpStatusCode as HttpStatus
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.client.statement.HttpStatement as Statement
import io.ktor.client.HttpClient as WebClient
import io.ktor.client.plugins.HttpRequestTimeoutException as RequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.statement.HttpResponse as ServerResponse
import io.ktor.client.plugins.timeout
import imagetarget.DrawableTarget
import interstitial.InterstitialAdapter
import java.io.IOException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.NumberFormat
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.typeOf
import lazylist.ItemEntry
import lazylist.ItemLookup
import listeners.Listener
import media.StreamSource
import menu.MenuCallback
import menu.MenuModel
import messaging.RegistrationRpc
import org.json.JSONException
import painter.ImagePainter
import painter.LoadingState
import playback.FlagBuilder
import playback.TimeSync
import provider.Provider
import query.QueryView
import remote.RemoteApi
import remote.RemoteClient
import remote.RemoteService
import remote.ResultBinder
import androidx.compose.runtime.mutableStateOf
import strings.StringBuilders
import sync.Path
import sync.Repository
import sync.SyncPoint
import sync.SyncTree
import sync.TokenListener
import tracking.EventTracker
import tree.TreeVisitor
import util.ErrorReporter
import util.ImageSetup
import androidx.compose.ui.graphics.vector.PathNode.ArcTo as ArcNode
import androidx.compose.ui.graphics.vector.PathNode.Close as CloseNode
import androidx.compose.ui.graphics.vector.PathNode.CurveTo as CurveNode
import vector.FloatTables
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo as HorizontalLineNode
import androidx.compose.ui.graphics.vector.PathNode.LineTo as LineNode
import androidx.compose.ui.graphics.vector.PathNode.MoveTo as MoveNode
import androidx.compose.ui.graphics.vector.PathNode.QuadTo as QuadNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo as RelativeArcNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo as RelativeCurveNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo as RelativeHorizontalLineNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo as RelativeLineNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo as RelativeMoveNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo as RelativeQuadNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo as RelativeSmoothCurveNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveQuadTo as RelativeSmoothQuadNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo as RelativeVerticalLineNode
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo as SmoothCurveNode
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveQuadTo as SmoothQuadNode
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo as VerticalLineNode

/**
 * `target` is mutable because `parsePath` swaps in a larger `FloatArray` when it grows. `kind` is
 * fixed at construction and is read only by `then`.
 */
class AppHelper(@JvmField var target: Any?, @JvmField val kind: Int) :
    ItemLookup,
    Continuation<Any?, Any?>,
    com.velvovik.adapters.exchange.rendering.utils.url.a_2,
    k,
    com.google.android.gms.common.api.internal.k<Any?, Any?>,
    PAGInterstitialAdInteractionListener,
    Provider,
    DrawableTarget,
    TokenListener,
    TreeVisitor,
    EventCallback,
    MenuCallback,
    ValueListener {

    /**
     * Builds a default target from the kind: 3 gives a copy-on-write list, 13 a Compose boolean
     * state starting false, 23 an `ArrayDeque` with capacity 16, and any other value a
     * `FlagBuilder(0)`.
     */
    constructor(kind: Int) : this(
        when (kind) {
            3 -> CopyOnWriteArrayList<Any>()
            13 -> mutableStateOf(false)
            // The scope methods `checkCompleted`, `expectScope` and `currentScope` cast `target`
            // to `ArrayDeque`, so they need an instance built with kind 23.
            23 -> ArrayDeque<Any>(16)
            else -> FlagBuilder(0)
        },
        kind
    )

    /**
     * Keeps only the listener as `target`, with kind 9.
     */
    constructor(listener: Listener, registration: com.google.android.gms.common.api.internal.i_2) : this(listener, 9)

    /**
     * Uses the shared `SignInStore` as `target` with kind 0. It loads the saved account, reads the
     * default account id and, when that id is non-empty, reads the options JSON stored under a key
     * built from the id.
     */
    constructor(context: Context) : this(SignInStore.getInstance(context), 0) {
        val store = target as SignInStore
        store.loadSavedAccount()
        val accountId = store.read("defaultGoogleSignInAccount")
        // `isEmpty` treats both null and "" as empty, so options are looked up only for a real
        // account id.
        if (!TextUtils.isEmpty(accountId)) {
            val optionsJson = store.read(SignInStore.key("googleSignInOptions", accountId))
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.zaa(optionsJson)
                } catch (e: JSONException) {
                    // Unreadable stored options are ignored
                }
            }
        }
    }

    /**
     * Stores the HTTP client as `target` with kind 11, which is the object `requestBidToken` casts
     * `target` back to.
     */
    constructor(
        client: WebClient,
        tokenCache: com.moloco.sdk.internal.services.bidtoken.k,
        config: com.moloco.sdk.internal.services.bidtoken.g_2
    ) : this(client, 11)

    /**
     * Keeps the renderer as `target` with kind 12, so `a` can forward to it.
     */
    constructor(renderer: w0_2) : this(renderer, 12)

    /**
     * The target starts as an `AtomicLong` at zero, with kind 10.
     */
    constructor(tracker: EventTracker) : this(AtomicLong(0L), 10)

    /**
     * Leaves `target` null, for callers that set it later or only need `kind`.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Interstitial ad callback
     */
    override fun onAdShowed() {
        (target as InterstitialAdapter).apply {
            // The safe call skips both steps when no callback is attached. When one is attached,
            // `onAdOpened` runs before the impression is reported.
            adCallback?.apply {
                onAdOpened()
                reportAdImpression()
            }
        }
    }

    override fun onAdDismissed() {
        (target as InterstitialAdapter).adCallback?.onAdClosed()
    }

    override fun onAdClicked() {
        (target as InterstitialAdapter).adCallback?.reportAdClicked()
    }

    /**
     * Only `a` forwards its value to the `w0_2` target; `b` and `c` ignore theirs.
     */
    override fun a(value: String) {
        (target as w0_2).a(value)
    }

    override fun b(value: String) {}

    override fun c(value: String) {}

    /**
     * Sends the caller's package name to the remote service together with a binder that completes
     * `source` (a `TaskCompletionSource`) when the reply arrives.
     */
    override fun accept(client: Any?, source: Any?) {
        val api = target as RemoteApi
        val remoteClient = client as RemoteClient
        val callback = ResultBinder(source as TaskCompletionSource<*>)
        val service = remoteClient.getService() as RemoteService
        val packageName = api.packageName
        // The callback binder is written before the package name. The receiving side reads a
        // Parcel in write order, so swapping these two writes would misread both values.
        val parcel = service.s1()
        parcel.writeStrongBinder(callback)
        parcel.writeString(packageName)
        service.t1(parcel, 2)
    }

    override fun onError(drawable: Drawable?) {}

    /**
     * Publishes a new loading state: a painter made from the placeholder drawable, or null when no
     * placeholder was given.
     */
    override fun onStart(drawable: Drawable?) {
        val painter = target as ImagePainter
        painter.updateState(LoadingState(if (drawable != null) painter.toPainter(drawable) else null))
    }

    override fun onSuccess(drawable: Drawable?) {}

    /**
     * Clears `handlingUrl` so another URL can be handled, then logs the failed URL. `f` clears the
     * flag without logging.
     */
    override fun d(url: String) {
        (target as UrlClickHandler).handlingUrl = false
        com.velvovik.adapters.exchange.a_2.b(2, "zd", "Failed to handleUrl: $url")
    }

    override fun f() {
        (target as UrlClickHandler).handlingUrl = false
    }

    /**
     * Stores the new token on the connection. The token is stored even while disconnected, and the
     * server is contacted only when the connection is up.
     */
    override fun onTokenChange(token: String?) {
        val repository = target as Repository
        repository.operationLog.debug(null, "Auth token changed, triggering auth token refresh")
        val connection = repository.connection
        connection.log.debug(null, "Auth token refreshed.")
        connection.authToken = token
        if (connection.isConnected()) {
            // A non-null token is sent with `sendAuth`, and the method returns before the unauth
            // branch.
            if (token != null) {
                connection.sendAuth(false)
                return
            }
            // A null token on a live connection sends the "unauth" action with an empty map. The
            // asserts restate the two preconditions that branch depends on.
            Assert.isTrue(connection.isConnected(), "Must be connected to send unauth.")
            Assert.isTrue(connection.authToken == null, "Auth token must not be set.")
            connection.sendAction("unauth", false, Collections.EMPTY_MAP, null)
        }
    }

    /**
     * Returns the same stored entry for every index.
     */
    override fun get(index: Int): ItemEntry {
        return target as ItemEntry
    }

    /**
     * Ends a pending load with an error report, but only if this listener is still the fragment's
     * current one and the fragment still has a view.
     */
    override fun onCancelled(error: DatabaseFailure) {
        val fragment = target as BuildingCardFragment
        // Identity comparison with `pendingListener` makes callbacks from an earlier, replaced
        // load do nothing. The `isAdded` and view checks keep view access off a detached fragment.
        if (fragment.pendingListener === this && fragment.isAdded && fragment.view != null) {
            fragment.pendingLoad = null
            fragment.pendingListener = null
            fragment.progressBar.visibility = View.GONE
            ErrorReporter.report("load_building", "single_building", error.toException(), null)
        }
    }

    override fun onDataChange(snapshot: Snapshot) {
        val fragment = target as BuildingCardFragment
        if (fragment.pendingListener === this && fragment.isAdded && fragment.view != null) {
            // Clearing both fields marks the load as finished, so it runs before any view work
            // that might throw.
            fragment.pendingLoad = null
            fragment.pendingListener = null
            try {
                // A missing node just hides the progress bar and leaves the card empty.
                if (snapshot.value == null) {
                    fragment.progressBar.visibility = View.GONE
                    return
                }
                // Any exception thrown here or below is caught and reported, including a failed
                // `!!` on the mapped value.
                val online = snapshot.getValue(BuildingOnline::class.java)!!
                val ref = snapshot.ref
                // The parent's key becomes the building's category, and the reference string
                // becomes its deep link. A reference with no parent throws, and that exception is
                // reported by the catch.
                val parent = ref.parent!!
                online.category = parent.key
                online.deepLink = ref.toString()
                online.key = ref.key
                fragment.nameText.text = online.name
                fragment.nameText.isSelected = true
                val context = fragment.context
                if (context != null) {
                    ImageSetup.init(context)
                    val preview = fragment.imageView
                    if (preview != null) {
                        val carousel = preview as? PreviewCarouselView
                        carousel?.setBuilding(online, fragment.lifecycleHelper, false)
                    }
                    // One router instance handles the image, save, eye, menu and author clicks, so
                    // all of them see the same loaded building.
                    val clickListener = ClickRouter(25, fragment, online)
                    fragment.imageView?.setOnClickListener(clickListener)
                    fragment.imageView?.contentDescription = online.name
                    fragment.saveButton.setOnClickListener(clickListener)
                    fragment.eyeButton.setOnClickListener(clickListener)
                    fragment.menuBtn.setOnClickListener(clickListener)
                    fragment.authorText.setOnClickListener(clickListener)
                    fragment.downloadsText.visibility = View.VISIBLE
                    // The count is grouped by the default locale's rules, so 12345 shows as
                    // "12,345" in an English locale.
                    fragment.downloadsText.text = fragment.getString(
                        R.string.download_count_value,
                        NumberFormat.getIntegerInstance().format(online.downloads)
                    )
                    val created = online.createdTimestampLong
                    // Timestamps stored in seconds are converted to milliseconds
                    val millis = if (created < 10000000000L) created * 1000 else created
                    val postingDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())
                        .format(Date(millis))
                    fragment.dateText.text = postingDate
                    val authorView = fragment.authorText
                    val author = online.author
                    // A null or empty author shows the anonymous label in the secondary text color
                    // instead of the link color.
                    if (author != null && author.length != 0) {
                        authorView.text = author
                        authorView.setTextColor(authorView.context.getColor(R.color.author_link))
                    } else {
                        authorView.text = fragment.getString(R.string.anonymous)
                        authorView.setTextColor(authorView.context.getColor(R.color.text_secondary))
                    }
                    // Runs after the text, listeners and date are set, then hides the progress
                    // bar.
                    BuildingCardFragment.bindBuilding(fragment, online)
                    fragment.progressBar.visibility = View.GONE
                    return
                }
            } catch (e: Exception) {
                ErrorReporter.report("load_building", "single_building", e, null)
            }
        }
    }

    /**
     * Toggles the panel: when the toolbar menu is showing the panel is closed. Otherwise it is
     * opened only if `onPreparePanel` approves.
     */
    override fun onModeChange(menu: MenuModel) {
        val host = target as ToolbarHost
        val menuShown = host.decor.toolbar.isMenuShown()
        val callback = host.windowCallback
        if (menuShown) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * Adds the flag only when `condition` is true; a false condition leaves the builder as it was.
     */
    fun addIf(flag: Int, condition: Boolean) {
        val builder = target as FlagBuilder
        if (condition) {
            builder.add(flag)
            return
        }
    }

    /**
     * Appends "name=value" to the builder in `target`, skipping null or empty values. For example,
     * "path?" becomes "path?a=1", and a second call then gives "path?a=1&b=2".
     */
    fun appendParam(s1: String, s2: String?) {
        if (TextUtils.isEmpty(s2))
            return

        val t = target as kotlin.text.StringBuilder
        // "&" is left out only right after '?', so the first parameter follows the query start
        // directly.
        val separator = if (t.get(t.length - 1) == '?') {
            ""
        } else {
            "&"
        }

        t.append(separator).append(s1).append("=").append(s2)
    }

    fun providerId(): String? {
        // A null bundle returns null before any lookup.
        val bundle = target as Bundle? ?: return null
        return bundle.getString("com.google.firebase.auth.KEY_PROVIDER_ID")
    }

    /**
     * Stops listening for the sync point at `path`. For each view it stops, tags are removed
     * before `stopListening` is called.
     */
    override fun visit(path: Path, value: Any?, accumulator: Any?): Any? {
        val syncPoint = value as SyncPoint
        val tree = target as SyncTree
        val provider = tree.listenProvider
        // On a non-root path with a complete view, only that view's listen is stopped. On the
        // root, or when there is no complete view, every view of the sync point is stopped.
        if (!path.isEmpty() && syncPoint.hasCompleteView()) {
            val spec = syncPoint.completeView().spec
            val listenSpec = SyncTree.listenSpec(spec)
            tree.removeTags(spec)
            provider.stopListening(listenSpec)
        } else {
            for (view in syncPoint.views() as ArrayList<QueryView>) {
                val spec = view.spec
                val listenSpec = SyncTree.listenSpec(spec)
                tree.removeTags(spec)
                provider.stopListening(listenSpec)
            }
        }
        // Returns no accumulated value.
        return null
    }

    /**
     * Copies the current clock offset into the stream source, then refreshes it.
     */
    fun onTimeSynced() {
        val source = target as StreamSource
        // The offset is read under `TimeSync.LOCK` so that `initialized` and `offsetMs` are seen
        // together. Before initialization the value is -9223372036854775807, one above
        // `Long.MIN_VALUE`.
        val offset = synchronized(TimeSync.LOCK) {
            if (TimeSync.initialized) TimeSync.offsetMs else -9223372036854775807L
        }
        source.timeOffsetMs = offset
        source.refresh(true)
    }

    /**
     * Erases everything in the sign-in store while holding both this object's monitor and the
     * store's own lock. The `finally` releases the store lock even if the edit throws.
     */
    @Synchronized
    fun clear() {
        val store = target as SignInStore
        val lock = store.lock
        lock.lock()
        try {
            store.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Continuation whose branch is chosen by `kind`: kind 4 turns a registration reply bundle into
     * a token, and any other kind post-processes an app set ID task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                target as RegistrationRpc
                // `getResult` with `IOException` rethrows that exception type directly when the
                // task failed with it.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result != null) {
                    // Keys are checked in a fixed order: "registration_id", then "unregistered".
                    // The first non-null one is returned as the result.
                    var token = result.getString("registration_id")
                    if (token != null) return token

                    token = result.getString("unregistered")
                    if (token != null) return token

                    val error = result.getString("error")
                    // The error is mapped as follows: "RST" becomes INSTANCE_ID_RESET, any other
                    // error string is passed on as is, and a missing error or a missing bundle
                    // becomes SERVICE_NOT_AVAILABLE.
                    if ("RST" != error) {
                        if (error != null) {
                            Failures.ioFailure(error)
                        } else {
                            Failures.ioFailure("SERVICE_NOT_AVAILABLE")
                        }
                    } else {
                        Failures.ioFailure("INSTANCE_ID_RESET")
                    }
                } else {
                    Failures.ioFailure("SERVICE_NOT_AVAILABLE")
                }
                // Reached only after `Failures.ioFailure` has been called.
                return null
            }
            else -> {
                val fetcher = target as AppSetIdFetcher

                var resultTask: Task<*> = task

                // Successful and cancelled tasks are returned unchanged. Only a failure carrying
                // an `ApiException` is examined.
                if (!task.isSuccessful && !task.isCanceled) {
                    val exception = task.exception
                    if (exception is com.google.android.gms.common.api.ApiException) {
                        val statusCode = exception.statusCode
                        // Status codes 43001, 43002, 43003 and 17 start a new `getAppSetIdInfo`
                        // call. Codes 43000 and 15 are replaced with a task failing with a
                        // readable message. Any other code keeps the original failed task.
                        if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                            if (statusCode == 43000) {
                                resultTask = Tasks.forException<Any>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                            } else if (statusCode == 15) {
                                resultTask = Tasks.forException<Any>(Exception("The operation to get app set ID timed out. Please try again later."))
                            }
                        } else {
                            resultTask = (fetcher.client as AppSetClient).getAppSetIdInfo()
                        }
                    }
                }

                // Returns a task, not a value, so the caller receives either the original task, a
                // new request, or a replacement failure.
                return resultTask
            }
        }
    }

    @Throws(IOException::class)
    fun checkCompleted() {
        // The scope stack must be empty once a data item is fully read. Otherwise the stack size
        // and the top scope are put into the exception message.
        val stack = target as ArrayDeque<*>
        if (!stack.isEmpty()) {
            val message = "data item not completed, stackSize: " + stack.size + " scope: " + currentScope()
            throw IOException(message)
        }
    }

    @Throws(IOException::class)
    fun expectScope(expected: Long) {
        // Throws only when the current scope differs from `expected` and is -1 or -2. For example,
        // `expected` 5 with a top of 7 returns silently, while a top of -1 throws.
        var scope = currentScope()
        if (scope != expected) {
            if (scope != -1L) {
                if (scope != -2L) {
                    return
                }
                scope = -2L
            }
            val message = StringBuilders.withNumber(expected, "expected non-string scope or scope ", " but found ")
                .append(scope).toString()
            throw IOException(message)
        }
    }

    /**
     * Returns 0 for an empty stack, otherwise the head element, which must be a `Long`.
     */
    fun currentScope(): Long {
        val stack = target as ArrayDeque<*>
        if (stack.isEmpty()) {
            return 0L
        }
        return stack.peek() as Long
    }

    /**
     * Wraps another provider and returns its value as a `Binding`. A null value goes to
     * `ProvidesCheck.failNull`, and null is returned after that call.
     */
    override fun get(): Any? {
        val binding = (target as Provider).get() as Binding?
        if (binding != null) {
            return binding
        }
        ProvidesCheck.failNull("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    companion object {
        /**
         * Shared instance filled lazily by `getInstance`.
         */
        @JvmField
        var instance: AppHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppHelper {
            val applicationContext = context.applicationContext
            synchronized(AppHelper::class.java) {
                var current = instance
                if (current == null) {
                    current = AppHelper(applicationContext)
                    instance = current
                }
                return current
            }
        }

        @JvmStatic
        @OptIn(io.ktor.utils.io.InternalAPI::class)
        suspend fun requestBidToken(api: AppHelper, url: String): Any {
            val response = try {
                val client = api.target as WebClient
                val builder = RequestBuilder()
                builder.method = HttpMethods.Post
                builder.url.takeFrom(url)
                val headers = builder.headers
                r1_2.q(headers, null)
                builder.contentType(ContentType.Application.ProtoBuf)
                builder.body = buildRequestBody()
                // If `typeOf` fails, the body type falls back to a null `KType`.
                val requestType = try {
                    typeOf<ByteArray>()
                } catch (e: Throwable) {
                    null
                }
                builder.bodyType = BodyType(ByteArray::class, requestType)
                // The whole request is limited to 2800 ms. A timeout surfaces as
                // `HttpRequestTimeoutException`.
                builder.timeout { requestTimeoutMillis = 2800L }
                builder.method = HttpMethods.Post
                // The timeout and unknown-host catches come before the general `Exception` catch.
                // They map to codes -101 and -102, and every other failure maps to -100.
                Statement(builder, client).execute() as ServerResponse
            } catch (e: RequestTimeoutException) {
                MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                return k0_2(y_2("bidtoken request failed due to timeout", -101))
            } catch (e: UnknownHostException) {
                MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                return k0_2(y_2("bidtoken request failed due to not being able to connect to host", -102))
            } catch (e: Exception) {
                MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                return k0_2(y_2("bidtoken request failed due to unknown exception", -100))
            }

            // Any non-200 status becomes a failure carrying that status's numeric code.
            if (response.status != HttpStatus.OK) {
                return k0_2(y_2("bidtoken request failed", response.status.value))
            }

            try {
                val responseType = try {
                    typeOf<ByteArray>()
                } catch (e: Throwable) {
                    null
                }
                // Reads the whole body as a byte array and parses it. A malformed body throws
                // `InvalidProtocolBufferException`.
                val bytes = response.call.body(BodyType(ByteArray::class, responseType))
                val parsed = com.moloco.sdk.g_2.f(bytes as ByteArray)
                // Builds the success result from the parsed fields. When `parsed.e()` is false,
                // the fixed `e_2.a` value is used in place of the `f_2` built from `parsed.c()`.
                return l0(
                    l_2(
                        parsed.b(),
                        parsed.d(),
                        if (parsed.e()) com.moloco.sdk.internal.services.bidtoken.f_2(parsed.c().c())
                        else com.moloco.sdk.internal.services.bidtoken.e_2.a
                    )
                )
            } catch (e: InvalidProtocolBufferException) {
                val message = "Bidtoken parsing failed. Reason: $e"
                // A parse failure is reported with code 422 and the exception text.
                return k0_2(y_2(message, HttpStatus.UnprocessableEntity.value))
            }
        }

        @JvmStatic
        fun buildRequestBody(): ByteArray {
            // Returns the serialized bytes of the message built from `com.moloco.sdk.c_2.b()`.
            return (com.moloco.sdk.c_2.b().build() as com.moloco.sdk.c_2).toByteArray()
        }

        /**
         * Parses SVG-style path data into path nodes, using [buffer]'s target as the float array
         * for arguments. Returns null for an unknown command.
         */
        @JvmStatic
        fun parsePath(pathData: String, buffer: AppHelper): ArrayList<Any>? {
            // `buffer.target` must already be a `FloatArray` with at least one slot, because a
            // value is written before any growth check. The array `parsePath` leaves there may be
            // a new, larger array.
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var index = 0
            // Characters with code 32 or below are trimmed from both ends, which covers spaces,
            // tabs and newlines.
            while (index < end && pathData[index].code <= 32) index++
            while (end > index && pathData[end - 1].code <= 32) end--
            var count = 0
            while (index < end) {
                var command = '\u0000'
                var next = index
                // Skip ahead to the next command letter
                while (true) {
                    next = index + 1
                    command = pathData[index]
                    // ORing with 0x20 lowercases ASCII letters, and the product is zero or
                    // negative only when that code lies between 'a' and 'z'. 'e' is excluded so
                    // that an exponent inside a number is never taken as a command.
                    val lower = command.code or 0x20
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // When no letter is left before `end`, the command is cleared and nothing is
                    // added for that tail.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    // Z and z take no arguments, so no numbers are read for them.
                    if ((command.code or 0x20) != 122) {
                        count = 0
                        while (true) {
                            // Whitespace between numbers is skipped before each read.
                            if (next < end && pathData[next].code <= 32) {
                                next++
                                continue
                            }
                            // Unpacks the result of `nextFloat`: the high half is the index where
                            // reading stopped, and the low half is the float bits. A NaN value
                            // means no number started at that index.
                            val result = nextFloat(pathData, next, end)
                            next = (result ushr 32).toInt()
                            val value = Float.fromBits((result and 0xffffffffL).toInt())
                            if (!value.isNaN()) {
                                // The value is stored first, then the array is doubled when full.
                                // With a 2-slot array, the second value gives `nextCount` 2, so a
                                // 4-slot copy replaces the target.
                                val data = buffer.target as FloatArray
                                val nextCount = count + 1
                                data[count] = value
                                if (nextCount >= data.size) {
                                    val grown = FloatArray(nextCount * 2)
                                    buffer.target = grown
                                    System.arraycopy(data, 0, grown, 0, data.size)
                                }
                                count = nextCount
                            }
                            // Commas after a number are skipped. A NaN value ends the argument
                            // list and leaves `next` at the character that stopped the read,
                            // usually the next command letter.
                            while (next < end && pathData[next] == ',') next++
                            if (next >= end || value.isNaN()) {
                                break
                            }
                        }
                    }
                    val data = buffer.target as FloatArray
                    // Arguments are used in fixed-size groups and any incomplete group is ignored.
                    // For example, L with 5 values gives two line nodes and drops the fifth value.
                    when (command) {
                        'A' -> for (i in 0..count - 7 step 7) {
                            // The two flag arguments become true for any non-zero value, including
                            // -0.0.
                            nodes.add(
                                ArcNode(
                                    data[i], data[i + 1], data[i + 2],
                                    java.lang.Float.compare(data[i + 3], 0.0f) != 0,
                                    java.lang.Float.compare(data[i + 4], 0.0f) != 0,
                                    data[i + 5], data[i + 6]
                                )
                            )
                        }
                        'C' -> for (i in 0..count - 6 step 6) {
                            nodes.add(CurveNode(data[i], data[i + 1], data[i + 2], data[i + 3], data[i + 4], data[i + 5]))
                        }
                        'H' -> for (i in 0..count - 1) {
                            nodes.add(HorizontalLineNode(data[i]))
                        }
                        'L' -> for (i in 0..count - 2 step 2) {
                            nodes.add(LineNode(data[i], data[i + 1]))
                        }
                        'M' -> {
                            // The first pair moves the pen. Each later pair becomes a line, and a
                            // move with fewer than two values adds nothing.
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(MoveNode(data[0], data[1]))
                                for (i in 2..last step 2) {
                                    nodes.add(LineNode(data[i], data[i + 1]))
                                }
                            }
                        }
                        'Q' -> for (i in 0..count - 4 step 4) {
                            nodes.add(QuadNode(data[i], data[i + 1], data[i + 2], data[i + 3]))
                        }
                        'S' -> for (i in 0..count - 4 step 4) {
                            nodes.add(SmoothCurveNode(data[i], data[i + 1], data[i + 2], data[i + 3]))
                        }
                        'T' -> for (i in 0..count - 2 step 2) {
                            nodes.add(SmoothQuadNode(data[i], data[i + 1]))
                        }
                        'V' -> for (i in 0..count - 1) {
                            nodes.add(VerticalLineNode(data[i]))
                        }
                        'Z', 'z' -> nodes.add(CloseNode)
                        'a' -> for (i in 0..count - 7 step 7) {
                            nodes.add(
                                RelativeArcNode(
                                    data[i], data[i + 1], data[i + 2],
                                    java.lang.Float.compare(data[i + 3], 0.0f) != 0,
                                    java.lang.Float.compare(data[i + 4], 0.0f) != 0,
                                    data[i + 5], data[i + 6]
                                )
                            )
                        }
                        'c' -> for (i in 0..count - 6 step 6) {
                            nodes.add(RelativeCurveNode(data[i], data[i + 1], data[i + 2], data[i + 3], data[i + 4], data[i + 5]))
                        }
                        'h' -> for (i in 0..count - 1) {
                            nodes.add(RelativeHorizontalLineNode(data[i]))
                        }
                        'l' -> for (i in 0..count - 2 step 2) {
                            nodes.add(RelativeLineNode(data[i], data[i + 1]))
                        }
                        'm' -> {
                            val last = count - 2
                            if (last >= 0) {
                                // As with M, the first pair is a relative move and the pairs after
                                // it become relative lines.
                                nodes.add(RelativeMoveNode(data[0], data[1]))
                                for (i in 2..last step 2) {
                                    nodes.add(RelativeLineNode(data[i], data[i + 1]))
                                }
                            }
                        }
                        'q' -> for (i in 0..count - 4 step 4) {
                            nodes.add(RelativeQuadNode(data[i], data[i + 1], data[i + 2], data[i + 3]))
                        }
                        's' -> for (i in 0..count - 4 step 4) {
                            nodes.add(RelativeSmoothCurveNode(data[i], data[i + 1], data[i + 2], data[i + 3]))
                        }
                        't' -> for (i in 0..count - 2 step 2) {
                            nodes.add(RelativeSmoothQuadNode(data[i], data[i + 1]))
                        }
                        'v' -> for (i in 0..count - 1) {
                            nodes.add(RelativeVerticalLineNode(data[i]))
                        }
                        else -> {
                            // An unknown letter makes the whole result null, discarding any nodes
                            // already collected.
                            mi_2.o(command, "Unknown command for: ")
                            return null
                        }
                    }
                }
                // Continues scanning from where argument reading stopped.
                index = next
            }
            return nodes
        }

        /**
         * Parses the number starting at [start]; the result holds the end index in the high
         * 32 bits and the float bits in the low 32 bits (NaN when there is no number).
         */
        private fun nextFloat(s: String, start: Int, end: Int): Long {
            // An empty range yields NaN at `start`, which tells `parsePath` that no more arguments
            // follow.
            if (start == end) {
                return packFloat(start, Float.NaN)
            }
            var ch = s[start]
            // A leading '-' must be followed by a digit or '.'. Otherwise NaN is returned with an
            // index just past the '-'.
            val negative = ch == '-'
            var digitsStart = start
            if (negative) {
                digitsStart = start + 1
                if (digitsStart == end) {
                    return packFloat(digitsStart, Float.NaN)
                }
                ch = s[digitsStart]
                if ((ch.code - 48) !in 0..9 && ch != '.') {
                    return packFloat(digitsStart, Float.NaN)
                }
            }
            val length = s.length
            var position = digitsStart
            var mantissa = 0L
            while (position != end) {
                val digit = ch.code - 48
                if (digit !in 0..9) {
                    break
                }
                mantissa = mantissa * 10L + digit
                ch = if (++position < length) s[position] else '\u0000'
            }
            val integerEnd = position
            var digitCount = integerEnd - digitsStart
            val fractionStart: Int
            var fractionEnd: Int
            var exponent: Int
            // The fraction digits extend the same mantissa. For example, "12.5" ends with mantissa
            // 125, exponent -1 and a digit count of 3.
            if (integerEnd != end && ch == '.') {
                fractionStart = integerEnd + 1
                fractionEnd = fractionStart
                // Reads four fraction digits at a time while they are all digits
                while (end - fractionEnd >= 4) {
                    // The four UTF-16 chars are packed into four 16-bit lanes of one `Long`. If
                    // any of them is not a digit, the block is rejected and the single-digit loop
                    // below takes over.
                    val chunk = s[fractionEnd].code.toLong() or
                        (s[fractionEnd + 1].code.toLong() shl 16) or
                        (s[fractionEnd + 2].code.toLong() shl 32) or
                        (s[fractionEnd + 3].code.toLong() shl 48)
                    val offset = chunk - 13511005043687472L
                    val group = if ((((chunk + 19703549022044230L) or offset) and 0x7f007f007f007fL.inv()) != 0L) {
                        -1
                    } else {
                        ((offset * 281475406208040961L) ushr 48).toInt()
                    }
                    if (group < 0) {
                        break
                    }
                    // A block of four digits is merged as `mantissa * 10000 + group`, the same
                    // result as four single-digit steps.
                    mantissa = mantissa * 10000L + group
                    fractionEnd += 4
                }
                ch = if (fractionEnd < length) s[fractionEnd] else '\u0000'
                while (fractionEnd != end) {
                    val digit = ch.code - 48
                    if (digit !in 0..9) {
                        break
                    }
                    mantissa = mantissa * 10L + digit
                    ch = if (++fractionEnd < length) s[fractionEnd] else '\u0000'
                }
                // The exponent is minus the number of fraction digits read, and `digitCount` grows
                // by that same number.
                exponent = fractionStart - fractionEnd
                digitCount -= exponent
            } else {
                fractionEnd = integerEnd
                fractionStart = fractionEnd
                exponent = 0
            }
            // A string with no digits, such as "." or a lone letter, is rejected with NaN.
            if (digitCount == 0) {
                return packFloat(fractionEnd, Float.NaN)
            }
            var parsedEnd: Int
            var exponentValue: Int
            // 'e' or 'E' adds a signed decimal exponent. For example, "2.5e3" ends with mantissa
            // 25 and exponent 2.
            if ((ch.code or 0x20) == 101) {
                parsedEnd = fractionEnd + 1
                val signChar = if (parsedEnd < length) s[parsedEnd] else '\u0000'
                val negativeExponent = signChar == '-'
                if (negativeExponent || signChar == '+') {
                    parsedEnd = fractionEnd + 2
                }
                var expChar = s[parsedEnd].code
                exponentValue = 0
                while (parsedEnd != end) {
                    expChar -= 48
                    if (expChar !in 0..9) {
                        break
                    }
                    // Digits past 1024 are still consumed but no longer added, so the `Int` cannot
                    // overflow.
                    if (exponentValue < 1024) {
                        exponentValue = exponentValue * 10 + expChar
                    }
                    expChar = if (++parsedEnd < length) s[parsedEnd].code else 0
                }
                if (negativeExponent) {
                    exponentValue = -exponentValue
                }
                exponent += exponentValue
            } else {
                parsedEnd = fractionEnd
                exponentValue = 0
            }
            var truncated = false
            // More than 19 digits may not fit in a `Long`. Leading zeros and dots are first
            // removed from the count, since they are not significant.
            if (digitCount > 19) {
                var lead = s[digitsStart]
                var leadIndex = digitsStart
                while (parsedEnd != end && (lead == '0' || lead == '.')) {
                    if (lead == '0') {
                        digitCount--
                    }
                    leadIndex++
                    lead = if (leadIndex < length) s[leadIndex] else '\u0000'
                }
                if (digitCount > 19) {
                    // Too many significant digits: keep only what fits and adjust the exponent
                    var digitChar = s[digitsStart]
                    mantissa = 0L
                    // Rebuilds the mantissa from the integer digits until it reaches 10^18, which
                    // happens after 19 digits. For a 25-digit integer this leaves 6 unread digits
                    // and an exponent of 6 plus `exponentValue`.
                    while (digitsStart != integerEnd &&
                        java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                    ) {
                        mantissa = mantissa * 10L + (digitChar.code - 48)
                        digitsStart++
                        digitChar = if (digitsStart < length) s[digitsStart] else '\u0000'
                    }
                    if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                        exponent = integerEnd - digitsStart + exponentValue
                    } else {
                        var fractionChar = s[fractionStart]
                        var fractionIndex = fractionStart
                        while (fractionIndex != fractionEnd &&
                            java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                        ) {
                            mantissa = mantissa * 10L + (fractionChar.code - 48)
                            fractionIndex++
                            fractionChar = if (fractionIndex < length) s[fractionIndex] else '\u0000'
                        }
                        // If the integer digits were too few, fraction digits fill the mantissa,
                        // and each fraction digit used lowers the exponent by one.
                        exponent = fractionStart - fractionIndex + exponentValue
                    }
                    truncated = true
                }
            }
            // Fast path: a mantissa of at most 2^24 converts to `Float` exactly and is scaled by
            // one table entry. For example, "-0.5" becomes 5 divided by `POWERS_OF_TEN[1]`, then
            // negated.
            if (-10 <= exponent && exponent < 11 && !truncated &&
                java.lang.Long.compareUnsigned(mantissa, 16777216L) <= 0
            ) {
                var value = mantissa.toFloat()
                val powers = FloatTables.POWERS_OF_TEN
                value = if (exponent < 0) value / powers[-exponent] else value * powers[exponent]
                if (negative) {
                    value = -value
                }
                return packFloat(parsedEnd, value)
            }
            // A zero mantissa returns 0.0 with the parsed sign, whatever the exponent.
            if (mantissa == 0L) {
                return packFloat(parsedEnd, if (negative) -0.0f else 0.0f)
            }
            if (-126 <= exponent && exponent < 128) {
                // 128-bit multiplication by a power-of-ten mantissa, then rounding to a double
                val factor = FloatTables.MANTISSA_TABLE[exponent + 325]
                val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                // Shifting left until the top bit is set normalizes the mantissa. The leading-zero
                // count is later taken off the binary exponent.
                val normalized = mantissa shl leadingZeros
                val low = normalized and 0xffffffffL
                val high = normalized ushr 32
                val factorLow = factor and 0xffffffffL
                val factorHigh = factor ushr 32
                val cross = factorHigh * low
                // Computes the high 64 bits of the 128-bit product from 32-bit halves, which keeps
                // every partial product within a `Long`.
                val product = high * factorHigh +
                    ((high * factorLow + ((low * factorLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                    (cross ushr 32)
                val upperBit = (product ushr 63).toInt()
                // The shift is 9 or 10 depending on the top bit, so `shifted` keeps one more bit
                // than the 53-bit double mantissa, for rounding.
                val shifted = product ushr (upperBit + 9)
                var adjustedZeros = leadingZeros + (upperBit xor 1)
                val lowBits = product and 0x1ffL
                // Low bits of all ones, or all zeros with that particular bit pattern in
                // `shifted`, are too close to call. Those cases skip this path and use the string
                // parse at the end.
                if (lowBits != 511L && (lowBits != 0L || (3L and shifted) != 1L)) {
                    var rounded = (shifted + 1L) ushr 1
                    // If rounding carries up to 2^53, the mantissa becomes 2^52 and the binary
                    // exponent rises by one.
                    if (rounded >= 9007199254740992L) {
                        adjustedZeros--
                        rounded = 4503599627370496L
                    }
                    val fraction = rounded and 0x10000000000000L.inv()
                    // The decimal exponent is scaled by a fixed multiply and shift, then corrected
                    // by the normalization shift.
                    val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - adjustedZeros
                    // Only normal double exponents, 1 through 2046, are assembled here. Anything
                    // else falls through to the string parse.
                    if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                        val bits = fraction or (biasedExponent shl 52) or (if (negative) Long.MIN_VALUE else 0L)
                        return packFloat(parsedEnd, java.lang.Double.longBitsToDouble(bits).toFloat())
                    }
                }
            }
            // Slow path: the standard parser handles the exact substring that was scanned.
            return packFloat(parsedEnd, s.substring(start, parsedEnd).toFloat())
        }

        /**
         * For example, index 4 and 1.0f (bits 0x3F800000) pack to 0x000000043F800000. Masking the
         * low half stops a negative float's sign bits from spreading into the index.
         */
        private fun packFloat(index: Int, value: Float): Long =
            (index.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
    }
}
