package app.buildings

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dispatch6.ThunkInvoker
import app.task.ActionRunner
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import org.json.JSONObject

/**
 * Cards of online buildings for the catalog lists (home feed, categories, similar buildings,
 * an author's and the liked buildings). A null item is the loading footer. The list operations
 * run through the catalog's task objects (ActionRunner, DeferredTask, Measurement,
 * EditorStateSupplier); like states are kept per key.
 */
class BuildingCatalogAdapter(
    @JvmField val activity: FragmentActivity,
    @JvmField val ownerView: Boolean = false,
    @JvmField val onRetryAuth: (() -> Unit)? = null,
    @JvmField val onSelect: ((BuildingOnline, Int) -> Unit)? = null,
    source: String = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Which list the cards are in ("category", "best", "author", "liked", "similar_list"). */
    @JvmField val catalogSource = source

    @JvmField val items = ArrayList<BuildingOnline?>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val pageSize = 20
    /** Bumped whenever the list is replaced, so like states of an older list are dropped. */
    @JvmField var page = 0
    @JvmField val stateByKey = HashMap<String, LikeState>()
    @JvmField val sessionStates = HashMap<String, LikeState>()
    /** The likes in flight, by key (LikeClickListener's name for sessionStates). */
    val _sessionStates get() = sessionStates
    @JvmField val loadedKeys = HashSet<String>()
    /** What each building's card showed when it was last bound, by key (reload). */
    private val shownStates = HashMap<String, List<Any?>>()
    @JvmField val pendingKeys = HashSet<String>()
    /** The signed-in owner the like states were loaded for (SafeValueReader). */
    @JvmField var lastListId: String? = null
    @JvmField var lastRefreshTime = 0L
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var recommendationParams: JSONObject = JSONObject()
    @JvmField val previewState = PreviewState()
    /** The carousels' pages and loaded previews of this list's cards, by building. */
    @JvmField val previewSession = LazyCache()
    @JvmField val loader = CatalogVisitTracker(EditorStateSupplier(this, 1), OnlineBuildingFunction(this, 0) as (Int) -> String?)

    var listParams: JSONObject
        get() = recommendationParams
        set(value) {
            recommendationParams = value
        }

    var recommendationConfig: JSONObject
        get() = recommendationParams
        set(value) {
            recommendationParams = value
        }

    class PreviewState {
        @JvmField val entries = HashMap<String, Any?>()
        @JvmField val cache = HashMap<String, Any?>()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] == null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 1) {
            return ProgressViewHolder(ProgressBar(parent.context))
        }
        val layout = if (ThemeController.isDarkTheme(parent.context)) R.layout.building_card else R.layout.building_card_classic
        return BuildingViewHolder(inflater.inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val building = items[position] ?: return
        if (holder !is BuildingViewHolder) return
        holder.buildingName.text = building.name
        holder.buildingAuthor?.text = CatalogHelper.displayNameOrAnonymous(activity, building.author)
        holder.downloadsAmount?.text = building.downloads.toString()
        val likes = stateByKey[resolveKey(building)]?.count ?: building.likesCount
        holder.likesAmount?.text = likes.toString()
        holder.deleteButton?.visibility = if (ownerView) View.VISIBLE else View.GONE
        // the card's preview carousel: the building's previews, then its main image
        (holder.buildingImage as? com.talderex.buildingsformcpe.PreviewCarouselView)?.setBuilding(building, previewSession, false)
        holder.imageContainer?.contentDescription = building.name
        val listener = CardClickListener(this, building, holder, position)
        // social: the like button (LikeClickListener), its state the user's like state of this building
        val likeKey = resolveKey(building)
        val likeState = kotlin.jvm.internal.Ref.ObjectRef<LikeState>().apply { element = sessionStates[likeKey] ?: stateByKey[likeKey] ?: AccountManager.likeSnapshot(building) }
        holder.itemView.tag = likeKey
        shownStates[likeKey] = shownState(building)
        bindLikeState(holder, building, likeState.element.liked, likeState.element.count)
        holder.likeButton?.isEnabled = !sessionStates.containsKey(likeKey)
        holder.likeButton?.setOnClickListener(LikeClickListener(holder, likeKey, this, likeKey, likeState, building))
        for (view in listOf(holder.saveButton, holder.eyeButton, holder.imageContainer, holder.menuButton,
                holder.deleteButton, holder.buildingAuthor, holder.itemView.findViewById(R.id.downloadTextAndButton))) {
            view?.setOnClickListener(listener)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        loader.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView === recyclerView) this.recyclerView = null
        loader.detach()
    }

    /** A card's like button and count: filled while liked. */
    fun bindLikeState(holder: BuildingViewHolder, building: BuildingOnline, liked: Boolean, count: Int) {
        holder.likesAmount?.text = count.coerceAtLeast(0).toString()
        holder.likeButton?.setImageResource(if (liked) R.drawable.ic_favorite_filled_20 else R.drawable.ic_favorite_outline_20)
        holder.likeButton?.contentDescription = activity.getString(if (liked) R.string.unlike_building else R.string.like_building)
    }

    /** Buildings shown, without the loading footer. */
    fun countItems(): Int = items.count { it != null }

    fun containsKey(key: String): Boolean = items.any { it != null && resolveKey(it) == key }

    /** The cards before a search filtered them (null: not filtered). */
    private var unfiltered: List<BuildingOnline?>? = null

    /** Shows only the cards whose building name holds [query], case aside (dispatch8 kind 13); a blank or null query shows them all again. */
    fun applySearch(query: String?) {
        val all = unfiltered ?: ArrayList(items)
        items.clear()
        if (query.isNullOrBlank()) {
            items.addAll(all)
            unfiltered = null
        } else {
            items.addAll(all.filter { it?.name?.contains(query.trim(), ignoreCase = true) == true })
            unfiltered = all
        }
        notifyDataSetChanged()
    }

    /** Replaces the list (clear) or appends the buildings not shown yet. */
    fun insertItems(buildings: List<BuildingOnline>, clear: Boolean) {
        reloadPage()
        if (clear) { unfiltered = null; ActionRunner(this, buildings, true, 2).invoke() } else addItems(buildings)
    }

    fun addItems(buildings: List<BuildingOnline>) {
        reloadPage()
        unfiltered?.let { all -> unfiltered = all + buildings.filter { b -> all.none { it != null && resolveKey(it) == resolveKey(b) } } }
        DeferredTask(0, this, buildings).invoke()
    }

    /** Adds the buildings read from the database (buildings/<category>/<id> snapshots), with their key and category. */
    fun addBuildings(snapshots: List<Any>) {
        addItems(snapshots.mapNotNull { snapshot ->
            snapshot as com.google.firebase.database.DataSnapshot
            snapshot.getValue(BuildingOnline::class.java)?.also {
                it.setKey(snapshot.key)
                it.setCategory(snapshot.ref.parent?.key ?: "unsorted")
            }
        })
    }

    /** Puts the buildings at the top, dropping older copies of them. */
    fun updateItems(buildings: List<BuildingOnline>) {
        ThunkInvoker(28, this, buildings).invoke()
    }

    fun removeByKey(key: String) {
        ThunkInvoker(29, this, key).invoke()
    }

    /** Empties the list for a new load. */
    fun reloadAll() {
        unfiltered = null
        Measurement(this, 1).invoke()
    }

    fun showLoadingFooter() {
        Measurement(this, 0).invoke()
    }

    /** Drops the loading footer. */
    fun reloadPage() {
        EditorStateSupplier(this, 0).invoke()
    }

    /** Shows the loading footer while more is loading. */
    fun reloadIfVisible() = showLoadingFooter()

    /** What the card of [building] shows: its texts and the user's like state. */
    fun shownState(building: BuildingOnline): List<Any?> {
        val key = resolveKey(building)
        val like = sessionStates[key] ?: stateByKey[key] ?: AccountManager.likeSnapshot(building)
        return listOf(building.name, building.author, building.downloads, like.liked, like.count, sessionStates.containsKey(key))
    }

    /** Redraws the bound cards that would show otherwise now (a like given elsewhere); with none, nothing is redrawn. */
    fun reload() {
        if (recyclerView?.isComputingLayout == true) return
        items.forEachIndexed { index, building ->
            if (building == null) return@forEachIndexed
            val key = resolveKey(building)
            val state = shownState(building)
            // a card not bound yet shows its building as it is once bound
            if (key in shownStates && shownStates.put(key, state) != state) notifyItemChanged(index)
        }
    }

    fun trackEvent(result: String, reason: String) {
        loader.tracker.finish(result, reason)
    }

    /** A later page was asked for (the list's sort mode, page size, offset and query): one analytics event. */
    fun trackPagination(mode: Any?, pageSize: Int, offset: Int, query: String?) {
        val params = android.os.Bundle()
        params.putString("sort_mode", mode?.toString())
        params.putInt("page_size", pageSize)
        params.putInt("offset", offset)
        if (query != null) params.putString("query", query)
        com.talderex.buildingsformcpe.AppSingleton.logAnalyticsEvent(params, "catalog_pagination")
    }

    /** Keys of the buildings whose like state is not known yet. */
    fun collectPendingKeys(buildings: List<BuildingOnline?>) {
        buildings.forEach { building ->
            val key = building?.key
            if (!key.isNullOrBlank() && key !in loadedKeys) pendingKeys.add(key)
        }
    }

    /** Loads the like states of the first cards of a page; the answer applies only to that page. */
    fun prefetchStates(page: Int, buildings: List<BuildingOnline?>, retry: Boolean) {
        val list = ArrayList(buildings.filterNotNull())
        val keys = LinkedHashSet(list.mapNotNull { it.key?.takeUnless(String::isBlank) })
        if (keys.isEmpty()) return
        LikeRepository.fetchLikeStates(list, LikeStateUpdate(page, this, keys, lastListId ?: "", retry, list))
    }

    /** When the signed-in owner changed, the like states are loaded again; true after a reset. */
    fun resetIfSourceChanged(): Boolean {
        val token = SafeValueReader.readOrNull()
        if (token == lastListId) return false
        lastListId = token
        stateByKey.clear()
        loadedKeys.clear()
        pendingKeys.clear()
        sessionStates.clear()
        page++
        notifyDataSetChanged()
        return true
    }

    /** A building's like state from the social layer, on the main thread (MainThreadRenderer): kept, and its card redrawn. */
    fun applyLikeState(buildingId: String, state: LikeState, animate: Boolean) {
        stateByKey[buildingId] = state
        notifyKeysChanged(listOf(buildingId))
    }

    fun notifyKeysChanged(keys: Collection<String>) {
        if (keys.isEmpty()) return
        items.forEachIndexed { index, building ->
            if (building != null && resolveKey(building) in keys) notifyItemChanged(index)
        }
    }

    companion object {
        /** The key a building is listed under: its catalog key, or its file for one without. */
        @JvmStatic
        fun resolveKey(building: BuildingOnline): String =
            building.key?.takeUnless(String::isBlank) ?: building.fileBlocksUrl.orEmpty()
    }
}
