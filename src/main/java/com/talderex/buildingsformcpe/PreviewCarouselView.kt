/*
 * Shows a building's preview images as a swipeable, pinch-zoomable carousel on a Drawee image
 * view. setBuilding binds the data; loadState runs on attach, or at once if already attached. It
 * finds or creates a SessionState per building and theme and asks PreviewLoader for metadata.
 * applyLoadResult accepts a result only while generation still matches, then updateContent picks
 * and downloads the current page's image. Horizontal drags set dragOffset and, past a threshold,
 * call slideBy, which animates a snapshot of the old page out while the new page comes in. onDraw
 * paints the snapshot, the transformed image and a page counter.
 */
package com.talderex.buildingsformcpe

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.PathInterpolator
import app.buildings.BoundBuilding
import app.buildings.CarouselAnimationUpdater
import app.buildings.CarouselResetAction
import app.buildings.DispatchingLambda
import app.buildings.ImageLoader
import app.buildings.LazyCache
import app.buildings.PreviewAlphaSetter
import app.buildings.PreviewCarouselGestureListener
import app.buildings.PreviewDownloadTask
import app.buildings.PreviewImage
import app.buildings.PreviewLoadCallback
import app.buildings.PreviewLoader
import app.buildings.PreviewMetadata
import app.buildings.PreviewRefreshTask
import app.buildings.RegionConfig
import app.buildings.ScaleOffsetUpdater
import app.buildings.SessionState
import app.buildings.ThemeController
import app.worlds.StartupManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.drawee.drawable.ScalingUtils
import com.talderex.isometricviewer.DeferredDraweeView
import com.talderex.isometricviewer.engine.AnimationEndHandler
import java.lang.ref.WeakReference
import kotlin.math.abs

class PreviewCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DeferredDraweeView(context, attrs, defStyleAttr) {
    /**
     * Movement in pixels before a move counts as a drag or a vertical gesture; the release
     * threshold for changing page is twice this or 12% of the width, whichever is larger.
     */
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    @JvmField val scratchRect = RectF()
    /**
     * Starts fast and eases out; shared by every animator that animateSlide creates.
     */
    val interpolator = PathInterpolator(0.2f, 0f, 0f, 1f)
    /**
     * The single running animator; animateSlide, slideBy and resetState each clear this field
     * before cancelling the old one.
     */
    @JvmField var currentAnimator: ValueAnimator? = null

    /**
     * Snapshot of the page being left, drawn beside the incoming page while isSliding is set.
     */
    var slideBitmap: Bitmap? = null
    /**
     * Taken when a horizontal drag starts; slideBy reuses it instead of capturing again, then
     * clears it.
     */
    @JvmField var snapshotBitmap: Bitmap? = null
    /**
     * Fill painted behind everything in onDraw, taken from computeDominantColor; null when nothing
     * is being dragged or slid.
     */
    @JvmField var backgroundColor: Int? = null
    /**
     * Positive when moving to the next page, negative when moving to the previous one.
     */
    var slideDirection = 1
    /**
     * Horizontal translation of the incoming page during a slide; starts at width * slideDirection
     * + dragOffset.
     */
    @JvmField var slideOffset = 0f
    var isSliding = false

    /**
     * Building, session and owner flag currently shown; null until setBuilding.
     */
    var binding: BoundBuilding? = null
    /**
     * Entry for the current key; its retryCount is the page index in 0..items.size, and pending
     * becomes true once metadata has been applied.
     */
    var pageState: SessionState? = null
    var items: List<PreviewImage> = emptyList()
    var darkMode = false
    /**
     * Bumped by cancelPending; applyLoadResult drops any result whose request value no longer
     * matches.
     */
    var generation = 0L
    /**
     * Aborts the in-flight loader request; invoked and cleared by cancelPending.
     */
    var pendingCancel: (() -> Any?)? = null
    var pendingTimeout: PreviewRefreshTask? = null
    /**
     * Key of the image last requested; updateContent reloads only when its built key differs, and
     * built keys always contain separators, so clearing this forces a reload.
     */
    var contentKey = ""

    /**
     * Gesture origin; every drag distance and threshold is measured from here.
     */
    var downX = 0f
    var downY = 0f
    /**
     * Set once horizontal movement passes touchSlop and then kept for the rest of the gesture.
     */
    @JvmField var isDragging = false
    /**
     * Any drag, pinch or vertical gesture sets this, which suppresses the click on release.
     */
    @JvmField var gestureClaimed = false
    /**
     * Once set, further moves in this gesture are left to the parent.
     */
    @JvmField var isVerticalGesture = false
    @JvmField var isScaling = false
    /**
     * Finger offset while dragging, damped at the first and last page and capped at 80% of the
     * width.
     */
    @JvmField var dragOffset = 0f
    /**
     * Zoom and pan applied around the view centre in onDraw; resetState and slideBy return them to
     * 1 and 0.
     */
    @JvmField var scale = 1f
    @JvmField var offsetX = 0f
    @JvmField var offsetY = 0f
    @JvmField var focusX = 0f
    @JvmField var focusY = 0f

    /**
     * Pinches go to PreviewCarouselGestureListener; quick scale is turned off.
     */
    val scaleDetector = ScaleGestureDetector(context, PreviewCarouselGestureListener(this))
        .apply { isQuickScaleEnabled = false }

    /**
     * Rebinding to a building with a different preview key, or to another session object, drops
     * gesture state and the shown image; the same building in the same session keeps them.
     */
    fun setBuilding(building: BuildingOnline, session: LazyCache, owner: Boolean) {
        // Reference comparison, so an equal but distinct session object still counts as a change.
        val sessionChanged = binding?.session !== session
        val previous = binding
        if (previous == null || PreviewLoader.fromOnline(previous.building).toKey() != PreviewLoader.fromOnline(building).toKey() || sessionChanged) {
            resetState()
            contentKey = ""
            tag = null
            controller = null
        }
        binding = BoundBuilding(building, session, owner)
        if (isAttachedToWindow) {
            loadState()
        }
    }

    /**
     * Cancels the earlier request, finds the SessionState for this building and theme, then either
     * shows content already loaded or starts a metadata request with a timeout task.
     */
    fun loadState() {
        val current = binding ?: return
        val entry = current.building
        val session = current.session
        cancelPending()
        // Read after cancelPending bumped the counter, so only the tasks created below carry this
        // value.
        val requestGeneration = generation
        val store = session.getResolved()
        (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            if (params.dimensionRatio != "4:3") {
                params.dimensionRatio = "4:3"
                layoutParams = params
            }
        }
        // Holds the previous mode, not a flag; compared with the freshly resolved value below.
        val modeChanged = darkMode
        darkMode = ThemeController.resolveDarkMode(context)
        if (modeChanged != darkMode) {
            resetState()
        }
        // The theme is part of the key, so light and dark variants of one building get separate
        // entries in session.entries.
        val key = PreviewLoader.fromOnline(entry).toKey() + "|" + darkMode
        // Keep the current page when only the theme changed.
        val carryOver = if (modeChanged != darkMode) {
            pageState?.retryCount ?: 0
        } else {
            0
        }
        // Created once per key; later loads for the same building and theme reuse the loaded
        // metadata and current page.
        val active = session.entries.getOrPut(key) {
            SessionState().also {
                it.pending = false
                it.request = null
                it.retryCount = carryOver
                it.timestamp = 0L
            }
        }
        pageState = active
        // No fade for the first image; slideBy raises it to 120 ms for page changes.
        hierarchy.fadeDuration = 0
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        // Metadata already arrived for this key, so only the image is refreshed.
        if (active.pending) {
            updateContent()
            return
        }
        // Clears the shown image while metadata is loading.
        controller = null
        tag = null
        contentKey = ""
        items = emptyList()
        invalidate()
        // The deadline is set once per entry, so a reload waits only for what remains: first load
        // at uptime 5000 gives 6000, a reload at 5400 posts with 600 ms, and a past deadline posts
        // with 0.
        if (active.timestamp == 0L) {
            active.timestamp = SystemClock.uptimeMillis() + 1000
        }
        val timeoutTask = PreviewRefreshTask(this, requestGeneration, active)
        postDelayed(timeoutTask, (active.timestamp - SystemClock.uptimeMillis()).coerceAtLeast(0L))
        pendingTimeout = timeoutTask
        // Keeping the returned function lets cancelPending abort this request.
        pendingCancel = PreviewLoader.instance.request(context, entry, store, PreviewLoadCallback(this, requestGeneration, active))
    }

    /**
     * Page indices below items.size load a preview item; index items.size, and every index when
     * items is empty, falls back to loadImage.
     */
    fun updateContent() {
        val current = binding ?: return
        val entry = current.building
        val active = pageState ?: return
        // Empty when no metadata is stored or it has nothing for this theme.
        val targetItems = active.request?.itemsFor(darkMode).orEmpty()
        items = targetItems
        // Index items.size is the extra page that shows the building's main image.
        active.retryCount = active.retryCount.coerceIn(0, items.size)
        // With 3 items, index 3 yields null here and the main image is shown.
        val currentItem = items.getOrNull(active.retryCount)
        // updatedAt is in the key, so an item changed on the server produces a new key and a new
        // download.
        val newKey = PreviewLoader.fromOnline(entry).toKey() + "|" + entry.imageUrl + "|" + darkMode + "|" + active.retryCount + "|" + (currentItem?.updatedAt ?: 0L)
        if (newKey != contentKey) {
            contentKey = newKey
            controller = null
            hierarchy.setPlaceholderImage(null)
            if (currentItem == null) {
                loadImage()
            } else {
                // The updated parameter makes the URL change whenever the item changes.
                val url = RegionConfig.getCdnBaseUrl(context) + "/" + currentItem.path + "?updated=" + currentItem.updatedAt
                tag = url
                // The task holds the view only weakly and carries newKey alongside the URL.
                StartupManager.enqueueStartup(context, PreviewDownloadTask(2, WeakReference(this), newKey, url))
            }
        }
        // For example "Name, 2/4" on the second of three items plus the main image.
        contentDescription = entry.name + ", " + (active.retryCount + 1) + "/" + (items.size + 1)
        invalidate()
    }

    /**
     * Shows the building's main image over a solid placeholder; owners load straight from storage,
     * others from the CDN with storage as a fallback.
     */
    fun loadImage() {
        val current = binding ?: return
        val entry = current.building
        hierarchy.setPlaceholderImage(ColorDrawable(ContextCompat.getColor(context, R.color.building_image_background)))
        val localUrl = "https://storage.googleapis.com/YOUR_STORAGE_BUCKET/images/" + entry.imageUrl
        val remoteUrl: String
        if (current.owner) {
            remoteUrl = localUrl
        } else {
            remoteUrl = RegionConfig.getCdnBaseUrl(context) + "/images/" + entry.imageUrl
        }
        // The storage URL is only used as a fallback when it differs from the primary one.
        val fallbackUrl = if (localUrl.isBlank() || localUrl == remoteUrl) null else localUrl
        ImageLoader.loadImage(this, Uri.parse(remoteUrl), if (fallbackUrl != null) Uri.parse(fallbackUrl) else null)
    }

    fun cancelPending() {
        // Bumped before cancelling so a result that still arrives is rejected by applyLoadResult.
        generation += 1
        pendingCancel?.invoke()
        pendingCancel = null
        pendingTimeout?.let { removeCallbacks(it) }
        pendingTimeout = null
    }

    /**
     * Returns gesture, zoom and slide state to rest and lets the parent intercept again; loaded
     * content and requests are left as they are.
     */
    fun resetState() {
        val animator = currentAnimator
        currentAnimator = null
        animator?.cancel()
        slideBitmap = null
        snapshotBitmap = null
        backgroundColor = null
        isSliding = false
        slideOffset = 0f
        dragOffset = 0f
        scale = 1f
        offsetX = 0f
        offsetY = 0f
        isDragging = false
        isVerticalGesture = false
        gestureClaimed = false
        isScaling = false
        isPressed = false
        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate()
    }

    /**
     * Runs after a pinch; the updater receives the scale and offsets at the moment it starts.
     */
    fun snapBack() {
        animateSlide(220L, ScaleOffsetUpdater(this, scale, offsetX, offsetY), CarouselResetAction(this, 0))
    }

    /**
     * Returns false without metadata, without items, or when the clamped target equals the current
     * page; e.g. with 3 items on index 3, direction 1 clamps to 3 and fails, so callers snap the
     * drag back.
     */
    fun slideBy(direction: Int): Boolean {
        val active = pageState
        if (active == null || !active.pending || items.isEmpty()) {
            return false
        }
        val target = (active.retryCount + direction).coerceIn(0, items.size)
        if (target == active.retryCount) {
            return false
        }
        val animator = currentAnimator
        currentAnimator = null
        animator?.cancel()
        // Reuses the drag snapshot so the outgoing image matches the frame the finger was moving.
        val capture = snapshotBitmap ?: captureBitmap()
        slideBitmap = capture
        snapshotBitmap = null
        backgroundColor = computeDominantColor(capture)
        scale = 1f
        offsetX = 0f
        offsetY = 0f
        slideDirection = direction
        // The new page continues from where the drag left it: width 1000, direction 1, dragOffset
        // -300 gives 700, and onDraw puts the old snapshot at -300.
        slideOffset = width * direction + dragOffset
        isSliding = true
        dragOffset = 0f
        // Changed before updateContent so that call builds the key and requests the image for the
        // new page.
        active.retryCount = target
        hierarchy.fadeDuration = 120
        updateContent()
        animateSlide(280L, PreviewAlphaSetter(this, slideOffset, 1), DispatchingLambda(2, this, active))
        return true
    }

    /**
     * Animates 0 to 1 over duration, passing each value to onUpdate and calling onEnd at the end;
     * at most one animator is held.
     */
    fun animateSlide(duration: Long, onUpdate: (Float) -> Any?, onEnd: () -> Any?) {
        // Cleared before cancelling so the end listener of the old animator does not run its action.
        val previous = currentAnimator
        currentAnimator = null
        previous?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = this@PreviewCarouselView.interpolator
            addUpdateListener(CarouselAnimationUpdater(this@PreviewCarouselView, this, onUpdate))
            addListener(AnimationEndHandler(1, this@PreviewCarouselView, this, onEnd))
        }
        currentAnimator = animator
        animator.start()
    }

    /**
     * Renders the image without this class's transforms into a bitmap whose longer side is at most
     * 1024 px: 2048x1536 gives scale 0.5 and 1024x768.
     */
    fun captureBitmap(): Bitmap? {
        if (width <= 0 || height <= 0) {
            return null
        }
        val scale = minOf(1f, 1024f / maxOf(width, height))
        return try {
            val bitmap = Bitmap.createBitmap(
                (width * scale).toInt().coerceAtLeast(1),
                (height * scale).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(bitmap)
            canvas.scale(scale, scale)
            super.onDraw(canvas)
            bitmap
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    // Averages the opaque pixels near the four corners.
    fun computeDominantColor(bitmap: Bitmap?): Int {
        var red = 0
        var green = 0
        var blue = 0
        var samples = 0
        bitmap?.let {
            // Samples at 3% and 97% of each side, e.g. pixels (3,3), (3,97), (97,3) and (97,97) on
            // a 100x100 bitmap.
            for (x in listOf(0.03f, 0.97f)) {
                for (y in listOf(0.03f, 0.97f)) {
                    val color = it.getPixel((it.width * x).toInt(), (it.height * y).toInt())
                    // Pixels at or below half alpha are skipped so transparent areas don't pull
                    // the average.
                    if (Color.alpha(color) > 128) {
                        red += Color.red(color)
                        green += Color.green(color)
                        blue += Color.blue(color)
                        samples += 1
                    }
                }
            }
        }
        // With no usable sample or no bitmap, the view's background colour or a theme default is
        // used.
        return if (samples > 0) {
            Color.rgb(red / samples, green / samples, blue / samples)
        } else {
            (background as? ColorDrawable)?.color ?: if (darkMode) -14737633 else -1
        }
    }

    /**
     * Until a session with a resolved store is bound, touches go to default handling; afterwards
     * almost every event is consumed here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val current = binding
        if (current == null || current.session == null || current.session.getResolved() == null) {
            return super.onTouchEvent(event)
        }
        if (!isEnabled) {
            return false
        }
        // New gesture: clear old state, record the origin and keep the parent from intercepting
        // until the direction is known.
        if (event.actionMasked == 0) {
            resetState()
            downX = event.x
            downY = event.y
            isPressed = true
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        // A further pointer switches the rest of the gesture to scaling and drops any drag.
        if (event.actionMasked == 5) {
            isScaling = true
            gestureClaimed = true
            isDragging = false
            isVerticalGesture = false
            dragOffset = 0f
            isPressed = false
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        scaleDetector.onTouchEvent(event)
        if (isScaling) {
            // pointerCount 2 here means one of two fingers is lifting.
            if (event.actionMasked == 6 && event.pointerCount == 2) {
                snapBack()
            }
            if (event.actionMasked == 1 || event.actionMasked == 3) {
                snapBack()
                parent?.requestDisallowInterceptTouchEvent(false)
                isPressed = false
            }
            return true
        }
        when (event.actionMasked) {
            0 -> return true
            1 -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    val horizontal = event.x - downX
                    // With touchSlop 16 and width 1000 the threshold is 120 px; a 150 px move left
                    // calls slideBy(1), while a shorter move or a refused slide animates the drag
                    // back.
                    if (abs(horizontal) <= Math.max(touchSlop * 2f, width * 0.12f) || !slideBy(if (event.x < downX) 1 else -1)) {
                        animateSlide(200L, PreviewAlphaSetter(this, dragOffset, 0), CarouselResetAction(this, 1))
                    }
                } else if (!gestureClaimed) {
                    // Only a gesture that claimed nothing counts as a click.
                    super.performClick()
                }
                isDragging = false
                isPressed = false
                return true
            }
            2 -> {
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)
                // Once a vertical gesture is detected it is left to the parent.
                if (isVerticalGesture || (deltaY > touchSlop && deltaY > deltaX && !isDragging)) {
                    isVerticalGesture = true
                    gestureClaimed = true
                    isPressed = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                // isDragging keeps a started drag going even if later movement turns vertical.
                if (isDragging || (deltaX > touchSlop && deltaX > deltaY)) {
                    // With no items there is no page to move to, so the move is consumed without
                    // effect.
                    if (items.isEmpty()) {
                        return true
                    }
                    // Snapshot and colour are taken once, at drag start.
                    if (!isDragging) {
                        snapshotBitmap = captureBitmap()
                        backgroundColor = computeDominantColor(snapshotBitmap)
                    }
                    isDragging = true
                    gestureClaimed = true
                    isPressed = false
                    val offset = event.x - downX
                    val active = pageState
                    // Dragging past the first or last page is damped.
                    val atEdge = if (offset < 0f) {
                        active != null && active.retryCount == items.size
                    } else {
                        active != null && active.retryCount == 0
                    }
                    // E.g. a 200 px drag right on page 0 becomes 36 px; with width 1000 the result
                    // stays within ±800.
                    dragOffset = (offset * if (atEdge) 0.18f else 1f).coerceIn(-width * 0.8f, width * 0.8f)
                    invalidate()
                }
                return true
            }
            3 -> {
                resetState()
                return true
            }
            else -> return true
        }
    }

    /**
     * The two action codes handled here page through slideBy; every other action gets default
     * handling.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        return when (action) {
            4096 -> slideBy(1)
            8192 -> slideBy(-1)
            else -> super.performAccessibilityAction(action, arguments)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Scroll actions are offered only when there are preview items to page through.
        if (items.isNotEmpty()) {
            info.isScrollable = true
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadState()
    }

    /**
     * Cancels and clears everything so reattaching triggers a full reload through loadState.
     */
    override fun onDetachedFromWindow() {
        cancelPending()
        resetState()
        controller = null
        tag = null
        contentKey = ""
        super.onDetachedFromWindow()
    }

    /**
     * During a slide draws the old snapshot beside the translated new page; otherwise applies zoom
     * and pan around the centre. A page counter pill is drawn on top at the bottom.
     */
    override fun onDraw(canvas: Canvas) {
        val saved = canvas.save()
        val width = width
        val height = height
        canvas.clipRect(0, 0, width, height)
        backgroundColor?.let { canvas.drawColor(it) }
        if (isSliding) {
            slideBitmap?.let { bitmap ->
                val left = slideOffset - width * slideDirection
                canvas.drawBitmap(bitmap, null, RectF(left, 0f, width + left, height.toFloat()), bitmapPaint)
            }
            canvas.translate(slideOffset, 0f)
        } else {
            canvas.translate(width / 2f + dragOffset + offsetX, height / 2f + offsetY)
            canvas.scale(scale, scale)
            canvas.translate(-width / 2f, -height / 2f)
        }
        super.onDraw(canvas)
        // Restored before the counter so the counter is not moved or zoomed.
        canvas.restoreToCount(saved)
        if (items.isEmpty()) {
            return
        }
        val density = resources.displayMetrics.density
        // Counts the main image page too, e.g. "2 / 4" with 3 items.
        val text = "" + ((pageState?.retryCount ?: 0) + 1) + " / " + (items.size + 1)
        textPaint.textSize = 12 * density
        val measuredWidth = textPaint.measureText(text)
        val centerX = width / 2f
        val baseline = height - 8 * density
        textPaint.color = -1509949440
        // Pill extends 9 dp past the text on each side and is 24 dp tall, ending 8 dp above the
        // bottom.
        canvas.drawRoundRect(
            centerX - measuredWidth / 2 - 9 * density,
            baseline - 24 * density,
            centerX + measuredWidth / 2 + 9 * density,
            baseline,
            12 * density,
            12 * density,
            textPaint,
        )
        textPaint.color = -1
        canvas.drawText(text, centerX - measuredWidth / 2, baseline - 8 * density, textPaint)
    }

    companion object {
        const val STATE_IDLE = 0

        /**
         * Ignores results from cancelled requests and a second result for an entry already loaded;
         * otherwise stores metadata, removes the timeout and refreshes the image.
         */
        @JvmStatic
        fun PreviewCarouselView.applyLoadResult(
            requestGeneration: Long,
            active: SessionState,
            request: PreviewMetadata?,
        ) {
            if (generation != requestGeneration || active.pending) {
                return
            }
            active.pending = true
            active.request = request
            pendingTimeout?.let { removeCallbacks(it) }
            pendingTimeout = null
            updateContent()
        }

        // Centers the content when it fits into size, otherwise keeps its edges inside the view.
        @JvmStatic
        fun PreviewCarouselView.clampOffset(value: Float, min: Float, max: Float, size: Float): Float {
            val half = size / 2f
            // min and max are content bounds in unscaled coordinates; size 1000, min 0, max 1000
            // at scale 1 returns 0, at scale 2 clamps to [-500, 500].
            if ((max - min) * scale <= size) {
                return -((min + max) / 2f - half) * scale
            }
            return value.coerceIn(size - half - (max - half) * scale, -half - (min - half) * scale)
        }
    }
}
