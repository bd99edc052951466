/*
 * Drives one RecyclerView adapter over four kinds of data, chosen once by the constructor that
 * runs and recorded in kind. Every override switches on kind and casts the untyped fields items,
 * details, extras and owner back to the types that constructor stored. Kind 0 inflates themed
 * cards from JSON building objects and keeps a CatalogVisitTracker registered between attach and
 * detach. Kind 1 builds suggestion cards in code from RecommendedBuilding items. Kinds 2 and 3
 * inflate settings rows for a current or legacy player control and collapse rows whose player
 * lacks the needed commands.
 */
package app.buildings

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talderex.buildingsformcpe.PreviewCarouselView
import com.talderex.buildingsformcpe.R

import java.io.File

import org.json.JSONObject

import app.dispatch7.CallbackFunction
import app.dispatch7.DefaultValueSupplier
import legacyplayer.LegacyPlayerImpl
import legacyui.LegacyPlayerControls
import legacyui.LegacySettingHolder
import app.dispatch6.Logger2
import playerimpl.PlayerImpl
import playerui.PlayerControls
import playerui.SettingHolder
import app.dispatch8.DispatchRunnable
import androidx.appcompat.widget.AppCompatButton

/**
 * Adapter with four layouts selected by [kind]: 0 saved-building cards, 1 suggestion cards,
 * 2 and 3 player settings rows.
 */
class BuildingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the constructors and never changed, so every later cast keyed on it matches what
     * that constructor stored.
     */
    @JvmField val kind: Int
    /**
     * A List for kinds 0 and 1, and an Array<String> of row titles for kinds 2 and 3; getItemCount
     * and every bind index into it by position.
     */
    @JvmField val items: Any
    /**
     * For kinds 2 and 3 this is a description array with the same length as items, and it starts
     * all null. A null entry hides that row's description view. Kinds 0 and 1 keep the listener or
     * card type string here.
     */
    @JvmField val details: Any
    /**
     * Kind 0 holds the CatalogVisitTracker and kind 1 the image resolver. For kinds 2 and 3 it
     * holds the icon array, which onBindViewHolder indexes by position, so it must be at least as
     * long as items.
     */
    @JvmField val extras: Any
    /**
     * Kinds 0 and 1 keep one LazyCache here, shared by every carousel this adapter binds. Kinds 2
     * and 3 keep the player controls, which supply the player for visibility checks and the
     * context for inflation.
     */
    @JvmField val owner: Any

    constructor(items: List<*>, listener: CallbackFunction) : super() {
        this.kind = 0
        this.items = items
        this.details = listener
        // The CallbackFunction wraps this adapter and is cast without a check to a function from
        // Int to String?, so a wrong signature only fails when the tracker calls it.
        this.extras = CatalogVisitTracker(DefaultValueSupplier(27), @Suppress("UNCHECKED_CAST") (CallbackFunction(this, 24) as (Int) -> String?))
        this.owner = LazyCache()
    }

    constructor(
        items: List<*>,
        cardType: String,
        imageResolver: CallbackFunction
    ) : super() {
        // In this kind, details holds the card type string and extras holds the image resolver.
        this.kind = 1
        this.items = items
        this.details = cardType
        this.extras = imageResolver
        this.owner = LazyCache()
    }

    constructor(adapter: LegacyPlayerControls, items: Array<String>, icons: Array<Drawable?>) : super() {
        // The legacy and current settings constructors differ only in the controls type; that type
        // decides between kind 3 and kind 2.
        this.kind = 3
        this.owner = adapter
        this.items = items
        // Every description starts null, so each row shows no description until an entry is filled
        // in.
        this.details = arrayOfNulls<String>(items.size)
        this.extras = icons
    }

    constructor(adapter: PlayerControls, items: Array<String>, icons: Array<Drawable?>) : super() {
        this.kind = 2
        this.owner = adapter
        this.items = items
        this.details = arrayOfNulls<String>(items.size)
        this.extras = icons
    }

    private fun createBuildingCard(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val context = parent.context
        // Chooses building_card for the dark theme and building_card_classic otherwise. Both
        // layouts must provide the views that BuildingViewHolder and onBindViewHolder look up.
        val theme = if (ThemeController.isDarkTheme(context)) R.layout.building_card else R.layout.building_card_classic
        val card = inflater.inflate(theme, parent, false)
        return BuildingViewHolder(card)
    }

    private fun createSuggestionCard(context: Context): RecyclerView.ViewHolder {
        // Builds the whole card in code, so no layout resource exists for it. The holder receives
        // direct references to the carousel, both texts and the button, so binding needs no view
        // lookups.
        val root = LinearLayout(context)
        root.setOrientation(LinearLayout.VERTICAL)
        root.setPadding(Dimens.dp(6, context), Dimens.dp(6, context), Dimens.dp(6, context), Dimens.dp(4, context))
        // The width is fixed at 160dp and the height is -2 (WRAP_CONTENT), so every suggestion
        // card has the same width whatever its title length.
        val rootParams = RecyclerView.LayoutParams(Dimens.dp(160, context), -2)
        rootParams.setMarginEnd(Dimens.dp(8, context))
        root.setLayoutParams(rootParams)
        val background = GradientDrawable()
        background.setColor(context.getColor(R.color.card_background))
        background.setStroke(Dimens.dp(1, context), context.getColor(R.color.card_stroke))
        background.setCornerRadius(Dimens.dp(4, context).toFloat())
        root.setBackground(background)
        val previewCarouselView = PreviewCarouselView(context)
        previewCarouselView.contentDescription = null
        (owner as LazyCache).getResolved()
        // -1 is MATCH_PARENT, so the carousel spans the card's full width at a fixed height of
        // 111dp.
        root.addView(previewCarouselView, LinearLayout.LayoutParams(-1, Dimens.dp(111, context)))
        val titleText = TextView(context)
        titleText.setTextSize(14f)
        titleText.setMaxLines(2)
        // The title and subtitle share END ellipsizing, so a title is cut after 2 lines and a
        // subtitle after 3.
        val ellipsize = TextUtils.TruncateAt.END
        titleText.setEllipsize(ellipsize)
        titleText.setTextColor(context.getColor(R.color.text_primary))
        val titleParams = LinearLayout.LayoutParams(-1, -2)
        titleParams.topMargin = Dimens.dp(3, context)
        root.addView(titleText, titleParams)
        val subtitleText = TextView(context)
        subtitleText.setTextSize(11f)
        subtitleText.setMaxLines(3)
        subtitleText.setEllipsize(ellipsize)
        subtitleText.setTextColor(context.getColor(R.color.text_secondary))
        val subtitleParams = LinearLayout.LayoutParams(-1, -2)
        subtitleParams.topMargin = Dimens.dp(2, context)
        root.addView(subtitleText, subtitleParams)
        val previewButton = AppCompatButton(context)
        previewButton.setText(context.getString(R.string.preview))
        previewButton.setTextSize(12f)
        previewButton.setAllCaps(false)
        // Both minimums are cleared because TextView and View each keep their own minimum width.
        // Leaving either one set could make the button wider than the 160dp card.
        previewButton.setMinWidth(0)
        previewButton.setMinimumWidth(0)
        root.addView(previewButton, LinearLayout.LayoutParams(-1, Dimens.dp(48, context)))
        // The dialog screen style is applied only after the button is in the tree.
        AppTelemetry.applyScreenStyle(previewButton, "dialog")
        return PreviewViewHolder(root, previewCarouselView, titleText, subtitleText, previewButton)
    }

    // Row 0 needs command 13, row 1 needs commands 30 and 29; other rows are always shown.
    fun shouldShowSetting(position: Int): Boolean {
        // Casts owner to PlayerControls, so calling this on an adapter of another kind throws.
        val controls = owner as PlayerControls
        val features = controls.player
        // With no player attached, every row is hidden, including those otherwise always shown.
        // Examples: position 1 with command 30 but without 29 gives false, and position 2 with any
        // player gives true.
        if (features != null) {
            if (position == 0) {
                return (features as PlayerImpl).hasCommand(13)
            }
            // The second check reads controls.player again instead of reusing features.
            if (position != 1 || (features as PlayerImpl).hasCommand(30) && (controls.player as PlayerImpl).hasCommand(29)) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same row rules as shouldShowSetting, but for LegacyPlayerControls and
     * LegacyPlayerImpl; the two must change together.
     */
    fun shouldShowLegacySetting(position: Int): Boolean {
        val controls = owner as LegacyPlayerControls
        val features = controls.player
        if (features != null) {
            if (position == 0) {
                return (features as LegacyPlayerImpl).hasCommand(13)
            }
            if (position != 1 || (features as LegacyPlayerImpl).hasCommand(30) && (controls.player as LegacyPlayerImpl).hasCommand(29)) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int =
        when (kind) {
            // The count is read live on every call, so list changes show up once the adapter is
            // notified.
            0 -> (items as List<*>).size
            1 -> (items as List<*>).size
            2 -> (items as Array<*>).size
            else -> (items as Array<*>).size
        }

    override fun getItemId(position: Int): Long =
        when (kind) {
            // Settings rows use their position as their item id. The other kinds fall back to the
            // RecyclerView default, which is NO_ID.
            2, 3 -> position.toLong()
            else -> super.getItemId(position)
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (kind) {
            0 -> {
                super.onAttachedToRecyclerView(recyclerView)
                (extras as CatalogVisitTracker).attach(recyclerView)
                val count = (items as List<*>).size
                (extras as CatalogVisitTracker).setItemCount(count, true)
            }
            else -> super.onAttachedToRecyclerView(recyclerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val buildingViewHolder = holder as BuildingViewHolder
                val installButton = buildingViewHolder.saveButton
                // Each item must be a JSONObject. optString returns an empty string for a missing
                // name or source, so such a card is treated as online.
                val building = (items as List<*>)[position] as JSONObject
                val aboutText = buildingViewHolder.buildingName
                val buildingName = building.optString("name")
                aboutText.setText(buildingName)
                // A recycled holder is reset on every bind. Safe calls skip views that this holder
                // reports as null.
                buildingViewHolder.deleteButton.setVisibility(View.GONE)
                buildingViewHolder.menuButton?.setVisibility(View.GONE)
                buildingViewHolder.authorRow?.setVisibility(View.GONE)
                buildingViewHolder.metadataRow?.setVisibility(View.GONE)
                buildingViewHolder.eyeButton.setVisibility(View.GONE)
                val root = buildingViewHolder.itemView
                val textAndButton = root.findViewById<LinearLayout?>(R.id.downloadTextAndButton)
                // The action container is hidden and the save button's start margin is zeroed on
                // each bind, so the paste button is laid out the same way for every card.
                textAndButton?.setWeightSum(1f)
                root.findViewById<View?>(R.id.card_action_container)?.setVisibility(View.GONE)
                val resources = root.findViewById<View?>(R.id.save_btn)
                if (resources != null) {
                    val params = resources.getLayoutParams() as? LinearLayout.LayoutParams
                    if (params != null) {
                        params.setMarginStart(0)
                        resources.setLayoutParams(params)
                    }
                }
                val installString = buildingViewHolder.itemView.getContext().getString(R.string.editor_paste)
                installButton.setText(installString)
                // The paste button uses action code 0 and the image container uses code 1. Both
                // listeners carry the same building JSON.
                installButton.setOnClickListener(InstallClickListener(this, building, 0))
                val clickTarget = buildingViewHolder.imageContainer
                clickTarget?.setContentDescription(building.optString("name"))
                clickTarget?.setOnClickListener(InstallClickListener(this, building, 1))
                val carouselView = buildingViewHolder.buildingImage
                if (carouselView != null) {
                    // Clears the image first, so a recycled view does not keep the previous
                    // building's picture while the new one loads.
                    carouselView.setImageURI(Uri.EMPTY)
                    if (building.optString("source") == "offline") {
                        val previewCarousel = carouselView as? PreviewCarouselView
                        if (previewCarousel != null) {
                            // Resets all carousel state before loading a plain image, so no
                            // pending load, controller or page state from an earlier online
                            // binding survives.
                            previewCarousel.cancelPending()
                            previewCarousel.resetState()
                            previewCarousel.binding = null
                            previewCarousel.pageState = null
                            previewCarousel.items = emptyList()
                            previewCarousel.contentKey = ""
                            previewCarousel.setTag(null)
                            previewCarousel.setController(null)
                            previewCarousel.invalidate()
                        }
                        val buildingOffline = with(AppTelemetry) { building.offlineFromJson() }
                        // Bundled buildings load their packaged preview URI. Other offline
                        // buildings load <id>.jpeg from the cached catalog's images directory, so
                        // id "abc" gives imagesDir/abc.jpeg. If no catalog is cached yet, the card
                        // keeps the cleared image and the condition is only logged.
                        if (OfflineBuildings.isBundled(buildingOffline)) {
                            val previewUri = OfflineBuildings.previewUri(buildingOffline)
                            ImageLoader.loadImage(carouselView, previewUri, null)
                        } else {
                            val cachedCatalog = OfflineCatalog.cachedCatalog
                            if (cachedCatalog != null) {
                                val imagesDir = cachedCatalog.imagesDir
                                val fileName = buildingOffline.id + ".jpeg"
                                val imageUri = Uri.fromFile(File(imagesDir, fileName))
                                ImageLoader.loadImage(carouselView, imageUri, null)
                            } else {
                                Logger2.log("OfflineBuildingsManager is not ready")
                            }
                        }
                    } else {
                        val recommendationBuilding = JsonImporter.parseBuilding(building)
                        // Prefers the JsonImporter result and falls back to onlineFromJson only
                        // when parseBuilding returns null.
                        val resolvedBuilding = recommendationBuilding ?: with(AppTelemetry) { building.onlineFromJson() }
                        val previewCarousel = carouselView as? PreviewCarouselView
                        // Only a PreviewCarouselView gets the building; any other image view stays
                        // cleared.
                        previewCarousel?.setBuilding(resolvedBuilding, owner as LazyCache, false)
                    }
                }
            }
            1 -> {
                val viewHolder = holder as PreviewViewHolder
                val item = (items as List<*>)[position] as RecommendedBuilding
                val root = viewHolder.container
                val context = root.getContext()
                val titleText = viewHolder.titleView
                val resolvedBuilding = item.building
                val buildingName = resolvedBuilding.getName()
                titleText.setText(buildingName)
                // The subtitle is a string resource picked from the recommendation's relationship.
                viewHolder.subtitleView.setText(RecommendationSources.titleResId(item.relationship))
                val carousel = viewHolder.carousel
                carousel.setBuilding(resolvedBuilding, owner as LazyCache, false)
                // Codes 0, 1 and 2 tell the dispatcher whether the carousel, the whole card or the
                // binding view was tapped. All three carry the same item.
                val carouselClickListener = ClickDispatcher(this, item, 0)
                carousel.setOnClickListener(carouselClickListener)
                val cardClickListener = ClickDispatcher(this, item, 1)
                root.setOnClickListener(cardClickListener)
                val moreButtonListener = ClickDispatcher(this, item, 2)
                viewHolder.binding.setOnClickListener(moreButtonListener)
            }
            2 -> {
                val optionViewHolder = holder as SettingHolder
                // Hidden rows are not removed; they get a 0x0 size. This keeps the count and
                // positions aligned with items, details and extras.
                if (shouldShowSetting(position)) {
                    optionViewHolder.itemView.setLayoutParams(RecyclerView.LayoutParams(-1, -2))
                } else {
                    optionViewHolder.itemView.setLayoutParams(RecyclerView.LayoutParams(0, 0))
                }
                val titleTextView = optionViewHolder.titleText
                val title = (items as Array<String>)[position]
                titleTextView.setText(title)
                // The description comes from details at the same position. A null entry hides the
                // view; otherwise the view is made visible again, in case a recycled row had
                // hidden it.
                val description = (details as Array<String?>)[position]
                val descriptionTextView = optionViewHolder.descriptionText
                if (description == null) {
                    descriptionTextView.setVisibility(View.GONE)
                } else {
                    descriptionTextView.setVisibility(View.VISIBLE)
                    descriptionTextView.setText(description)
                }
                // An icon slot works the same way: null hides the view, and a drawable shows it.
                val icon = (extras as Array<Drawable?>)[position]
                val iconImageView = optionViewHolder.iconView
                if (icon == null) {
                    iconImageView.setVisibility(View.GONE)
                } else {
                    iconImageView.setVisibility(View.VISIBLE)
                    iconImageView.setImageDrawable(icon)
                }
            }
            else -> {
                val settingHolder = holder as LegacySettingHolder
                // Mirrors kind 2 through the legacy holder and shouldShowLegacySetting.
                if (shouldShowLegacySetting(position)) {
                    settingHolder.itemView.setLayoutParams(RecyclerView.LayoutParams(-1, -2))
                } else {
                    settingHolder.itemView.setLayoutParams(RecyclerView.LayoutParams(0, 0))
                }
                val titleView = settingHolder.titleText
                val title = (items as Array<String>)[position]
                titleView.setText(title)
                val description = (details as Array<String?>)[position]
                val descriptionView = settingHolder.descriptionText
                if (description == null) {
                    descriptionView.setVisibility(View.GONE)
                } else {
                    descriptionView.setVisibility(View.VISIBLE)
                    descriptionView.setText(description)
                }
                val icon = (extras as Array<Drawable?>)[position]
                val iconView = settingHolder.iconView
                if (icon == null) {
                    iconView.setVisibility(View.GONE)
                } else {
                    iconView.setVisibility(View.VISIBLE)
                    iconView.setImageDrawable(icon)
                }
            }
        }
    }

    /**
     * viewType is ignored because every holder this adapter creates belongs to its single kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (kind) {
            0 -> createBuildingCard(parent)
            1 -> {
                val context = parent.context
                createSuggestionCard(context)
            }
            2 -> {
                val controls = owner as PlayerControls
                // Inflates from the controls' context rather than the parent's, and both settings
                // kinds share the same row layout.
                val inflater = LayoutInflater.from(controls.getContext())
                val layout = inflater.inflate(R.layout.exo_styled_settings_list_item, parent, false)
                SettingHolder(controls, layout)
            }
            else -> {
                val controls = owner as LegacyPlayerControls
                val inflater = LayoutInflater.from(controls.getContext())
                val layout = inflater.inflate(R.layout.exo_styled_settings_list_item, parent, false)
                LegacySettingHolder(controls, layout)
            }
        }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (kind) {
            0 -> {
                (extras as CatalogVisitTracker).detach()
                super.onDetachedFromRecyclerView(recyclerView)
            }
            else -> super.onDetachedFromRecyclerView(recyclerView)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            1 -> {
                val viewHolder = holder as PreviewViewHolder
                super.onViewAttachedToWindow(viewHolder)
                // Posting queues DispatchRunnable code 16, with this holder and adapter, to run on
                // the view's message queue later, not during attachment.
                viewHolder.itemView.post(DispatchRunnable(16, viewHolder, this))
            }
            else -> super.onViewAttachedToWindow(holder)
        }
    }
}
