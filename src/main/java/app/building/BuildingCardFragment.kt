/*
 * Shows one building as a card: onCreateView inflates a dark or classic layout, adds an
 * indeterminate ProgressBar to the card and keeps its child views in fields. onViewCreated reads a
 * "ref" extra from the host activity's intent and, if it is non-empty, records the repository's
 * result for it together with a new AppHelper listener; onDestroyView passes that recorded pair to
 * H and clears it. The companion methods drive the like button and must only run after
 * onCreateView, since they read the lateinit likeBtn and likesAmount fields. They share busy,
 * pending and likeStateRef with LikeStateHandler and ActionClickListener, so a change made by any
 * one of them is seen by the others.
 */
package app.building

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.buildings.BaseFragment
import app.buildings.LazyCache
import app.buildings.LikeRepository
import app.buildings.AccountManager
import app.buildings.LikeState
import app.buildings.ThemeController
import app.core5.AppHelper
import bn.e_2
import bn.h_2
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.DeferredDraweeView
import com.talderex.isometricviewer.engine.ActionClickListener
import java.text.NumberFormat
import kotlin.jvm.internal.Ref
import com.facebook.drawee.drawable.ScalingUtils

public class BuildingCardFragment : BaseFragment() {

    public val lifecycleHelper: LazyCache = LazyCache()
    public lateinit var nameText: TextView
    public lateinit var authorText: TextView
    /**
     * Nullable, unlike the other views, because onDestroyView clears it while the fragment itself
     * can live on and get a new view.
     */
    public var imageView: DeferredDraweeView? = null
    public lateinit var dateText: TextView
    public lateinit var downloadsText: TextView
    public lateinit var saveButton: Button
    public lateinit var menuBtn: ImageButton
    public lateinit var eyeButton: Button
    public lateinit var likeBtn: ImageButton
    public lateinit var likesAmount: TextView
    public lateinit var progressBar: ProgressBar

    /**
     * Kept together with pendingListener so the listener registered on a load can be given back to
     * it later through H.
     */
    public var pendingLoad: e_2? = null
    public var pendingListener: AppHelper? = null
    private val repository: e_2 = h_2.b().c()
    public var timestamp: Long = 0L

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Both layouts must supply every id looked up below, because the same fields are filled
        // from either one.
        val layoutId = if (ThemeController.isDarkTheme(context)) {
            R.layout.building_card
        } else {
            R.layout.building_card_classic
        }
        val layout = inflater.inflate(layoutId, parent, false)

        progressBar = ProgressBar(activity).apply {
            isIndeterminate = true
        }

        val customView: ViewGroup = layout.findViewById<androidx.cardview.widget.CardView>(R.id.cv)
        customView.addView(progressBar)

        nameText = layout.findViewById(R.id.building_name)
        authorText = layout.findViewById(R.id.building_author)
        imageView = layout.findViewById(R.id.building_image)

        // FIT_CENTER scales the whole image to fit inside the view and keeps its aspect ratio, so
        // nothing is cropped.
        imageView?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)

        dateText = layout.findViewById(R.id.posting_date)
        saveButton = layout.findViewById(R.id.save_btn)

        val downloadButton: LinearLayout = layout.findViewById(R.id.downloadTextAndButton)
        downloadsText = layout.findViewById(R.id.downloadsAmount)

        val deleteButton: ImageButton = layout.findViewById(R.id.delete_btn)
        eyeButton = layout.findViewById(R.id.eye_btn)
        menuBtn = layout.findViewById(R.id.building_menu_btn)
        likeBtn = layout.findViewById(R.id.building_like_btn)
        likesAmount = layout.findViewById(R.id.likesAmount)
        menuBtn.visibility = View.VISIBLE
        menuBtn.contentDescription = getString(R.string.more_actions)
        return layout
    }

    public override fun onDestroyView() {
        // Copied into locals so the null check and the call see the same pair of values.
        val tracking = pendingLoad
        val listener = pendingListener
        if (tracking != null && listener != null) {
            tracking.H(listener)
        }

        this.pendingListener = null
        this.pendingLoad = null
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // is still alive.
        this.imageView = null
        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ref comes from the host activity's intent, not from fragment arguments; a missing or
        // empty extra skips loading entirely.
        val buildingRef = activity?.intent?.getStringExtra("ref")
        var shouldLoad = false
        if (buildingRef != null) {
            shouldLoad = buildingRef.isNotEmpty()
        }

        if (shouldLoad) {
            // Any pair that is already recorded is handled the same way as in onDestroyView before
            // it is replaced, so at most one listener is kept at a time.
            val existingTracking = pendingLoad
            val existingListener = pendingListener
            if (existingTracking != null && existingListener != null) {
                existingTracking.H(existingListener)
            }

            val fetchedBuilding = repository.R(buildingRef)
            val buildingDto = AppHelper(this, 27)
            this.pendingLoad = fetchedBuilding
            this.pendingListener = buildingDto
            fetchedBuilding.i(buildingDto)
        }

    }

    public companion object {
        /**
         * Shows the cached like snapshot at once, then asks LikeRepository for fresh state and
         * installs the click handler. tabsHost is null when the host activity is not a
         * BuildingsTabsActivity.
         */
        public fun bindBuilding(fragment: BuildingCardFragment, building: BuildingOnline): Unit {
            val appContext = fragment.requireContext().applicationContext
            val hostActivity = fragment.activity
            val tabsHost = hostActivity as? BuildingsTabsActivity
            val likeStateRef = Ref.ObjectRef<LikeState>()
            val pending = Ref.BooleanRef()
            val busy = Ref.BooleanRef()

            val likeState = AccountManager.likeSnapshot(building)
            likeStateRef.element = likeState

            // Rendering the snapshot before the network answer arrives means the count and icon
            // are never left blank while the fetch is in flight.
            updateLikeState(building, fragment, busy, pending, likeState)

            // shouldRetry is true here, so a failed first fetch may be retried once by the
            // handler.
            LikeRepository.fetchLikeStates(
                listOf(building),
                LikeStateHandler(fragment, busy, true, pending, building, likeStateRef),
            )

            val likeBtn = fragment.likeBtn
            likeBtn.setOnClickListener(
                ActionClickListener(
                    pending,
                    busy,
                    likeStateRef,
                    building,
                    fragment,
                    appContext,
                    tabsHost,
                )
            )
        }

        /**
         * Renders one LikeState onto the button and the count. Example: if the building is not
         * liked and has not been viewed or installed, canLike is false, so the description asks
         * the user to view or install first and alpha is 0.42. The button can still stay enabled,
         * because isEnabled does not depend on canLike.
         */
        internal fun updateLikeState(
            building: BuildingOnline,
            fragment: BuildingCardFragment,
            busy: Ref.BooleanRef,
            pending: Ref.BooleanRef,
            likeState: LikeState,
        ) {
            val liked = likeState.liked
            // A building that is already liked always counts as likable, so unliking never needs a
            // prior view or install.
            val canLike = liked || LikeRepository.isViewedOrInstalled(building)
            val darkMode = ThemeController.isDarkTheme(fragment.requireContext())
            val likeBtn = fragment.likeBtn
            likeBtn.setImageResource(
                if (darkMode) {
                    if (liked) R.drawable.ic_game_heart_filled else R.drawable.ic_game_heart_outline
                } else {
                    if (liked) R.drawable.ic_favorite_filled_20 else R.drawable.ic_favorite_outline_20
                }
            )

            // A tint is set only in dark mode; null in the classic theme clears any earlier tint,
            // so the drawable's own colors show.
            likeBtn.imageTintList = if (darkMode) {
                ColorStateList.valueOf(
                    fragment.requireContext().getColor(
                        if (liked) R.color.destructive_action else R.color.text_secondary
                    )
                )
            } else {
                null
            }

            likeBtn.contentDescription = fragment.getString(
                if (liked) {
                    R.string.unlike_building
                } else if (canLike) {
                    R.string.like_building
                } else {
                    R.string.view_or_install_before_like
                }
            )
            likeBtn.tag = app.buildings.BuildingFlowLauncher.buildSocialLikeTag(building.key, building.category)
            // The button is dimmed whenever liking is not allowed or a like action is busy, even
            // if it stays clickable.
            likeBtn.alpha = if (canLike && busy.element.not()) 1.0F else 0.42F

            val likesAmount = fragment.likesAmount
            val integerInstance = NumberFormat.getIntegerInstance()

            // A negative count is shown as 0; e.g. -3 becomes "0", while 12345 is formatted with
            // the default locale's grouping, such as "12,345".
            var count = likeState.count.coerceAtLeast(0)

            likesAmount.text = integerInstance.format(count)

            // The button is enabled only when nothing is busy or pending and the building is not
            // downloading, which blocks overlapping like requests.
            likeBtn.isEnabled = busy.element.not() && pending.element.not() && LikeRepository.isDownloading(building).not()
        }
    }
}
