/*
 * Shows the signed-in user's profile header (name, four counts, and a save-account button with
 * help text) above a three-page ViewPager. While the fragment is started, a FirebaseAuth listener
 * calls refreshProfile on each auth change. refreshProfile updates the header and subscribes to
 * SocialRepository.observeAuthor for the current uid. requestRevision is bumped on every new
 * subscription and every cancel, so isCurrentRequest drops results from older ones. The selected
 * page survives recreation through the saved-state bundle, and updateFabVisibility hides the
 * activity's FAB everywhere except page index 2 while resumed.
 */
package app.buildings

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import androidx.core.content.ContextCompat
import java.text.NumberFormat

class AuthorHubFragment : BaseFragment() {
    private companion object {
        const val SELECTED_PAGE_KEY = "selected_social_page_v2"
    }
    /**
     * Pager page index: restored in onCreate, saved in onSaveInstanceState, and clamped to 0..2
     * before it reaches the pager.
     */
    @JvmField var selectedPage = 0
    private lateinit var tabs: TabLayout
    private lateinit var pager: ViewPager
    lateinit var profileName: TextView
    private lateinit var buildingsCount: TextView
    private lateinit var downloadsCount: TextView
    private lateinit var likesCount: TextView
    private lateinit var followersCount: TextView
    private lateinit var accountActionButton: MaterialButton
    private lateinit var accountHelp: TextView
    /**
     * Incremented for each new observeAuthor subscription and on every cancel; a callback whose
     * captured value no longer matches is ignored.
     */
    private var requestRevision = 0
    var currentUid: String? = null
    var profileStats: SocialProfile? = null
    /**
     * Uid of the live subscription; together with a non-null pendingCancel it lets refreshProfile
     * skip resubscribing for the same uid.
     */
    private var loadedUid: String? = null
    /**
     * Cancel function returned by observeAuthor; set to null once a current result arrives, so a
     * later refreshProfile for the same uid subscribes again.
     */
    private var pendingCancel: (() -> Unit)? = null
    var pendingKey: String? = null
    /**
     * Registered in onStart and removed in onStop, so auth changes only touch the views while the
     * fragment is started.
     */
    private val authListener = FirebaseAuth.AuthStateListener { refreshProfile() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 on first creation, when there is no bundle.
        selectedPage = savedInstanceState?.getInt(SELECTED_PAGE_KEY, 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both layouts must contain every id looked up below, or findViewById fails on the
        // lateinit assignments.
        val root = inflater.inflate(
            if (ThemeController.isDarkTheme(requireContext())) R.layout.fragment_author_hub
            else R.layout.fragment_author_hub_classic,
            container,
            false
        )
        tabs = root.findViewById(R.id.author_hub_tabs)
        pager = root.findViewById(R.id.author_hub_content)
        profileName = root.findViewById(R.id.author_profile_name)
        buildingsCount = root.findViewById(R.id.author_buildings_count)
        downloadsCount = root.findViewById(R.id.author_downloads_count)
        likesCount = root.findViewById(R.id.author_likes_count)
        followersCount = root.findViewById(R.id.author_followers_count)
        accountActionButton = root.findViewById(R.id.author_follow_button)

        // When the button sits in a horizontal row, move it below that row
        // as a full-width block of up to two lines.
        (accountActionButton.parent as? LinearLayout)
            ?.takeIf { it.orientation == LinearLayout.HORIZONTAL }
            ?.let { row ->
                (row.parent as? LinearLayout)?.let { card ->
                    row.removeView(accountActionButton)
                    // Index row + 1 places the button directly after its old row inside the card.
                    card.addView(
                        accountActionButton,
                        card.indexOfChild(row) + 1,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The margin is given in dp and converted to px, e.g. at density 2.0
                            // this is 16 px and the minHeight below is 96 px.
                            topMargin = (8 * resources.displayMetrics.density).toInt()
                        }
                    )
                    accountActionButton.minHeight = (48 * resources.displayMetrics.density).toInt()
                    accountActionButton.maxLines = 2
                }
            }
        accountHelp = TextView(requireContext()).apply {
            setText(R.string.save_account_help)
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            gravity = Gravity.CENTER
            setPadding(0, (8 * resources.displayMetrics.density).toInt(), 0, 0)
            visibility = View.GONE
        }
        (accountActionButton.parent as? LinearLayout)?.apply {
            // Inserted right after the button in whichever parent it ended up in, so after the
            // move it sits under the full-width button.
            addView(accountHelp, indexOfChild(accountActionButton) + 1)
        }

        val user = FirebaseAuth.getInstance().getCurrentUser()
        // True for no user or an anonymous one: null != false and true != false both hold, while a
        // permanent account gives false and hides the button.
        val showAccountAction = user?.isAnonymous != false
        accountActionButton.setText(R.string.save_profile)
        accountActionButton.visibility = if (showAccountAction) View.VISIBLE else View.GONE
        accountHelp.visibility = accountActionButton.visibility
        accountActionButton.isEnabled = showAccountAction
        accountActionButton.setOnClickListener {
            (activity as? BuildingsTabsActivity)?.beginAccountBinding()
        }

        // Drops page fragments with these tags that were left over from an earlier view before the
        // new adapter builds its pages; this is skipped once state is saved, because commit()
        // would then throw.
        childFragmentManager.takeUnless { it.isStateSaved }?.let { fragmentManager ->
            val staleFragments = fragmentManager.fragments
                .filter { it.tag in setOf("authorHubMyBuildings", "authorHubFollowing", "authorHubLikes") }
            if (staleFragments.isNotEmpty()) {
                fragmentManager.beginTransaction()
                    .apply { staleFragments.forEach(::remove) }
                    .commit()
            }
        }
        pager.adapter = SourceInfo(this, childFragmentManager)
        // Keeps one neighbouring page alive on each side of the current one.
        pager.offscreenPageLimit = 1
        tabs.setupWithViewPager(pager)
        pager.addOnPageChangeListener(ProfilePageChangeListener(this))
        // Clamps out-of-range saved values, e.g. 5 becomes 2 and -1 becomes 0.
        pager.setCurrentItem(
            selectedPage.coerceIn(0, 2)
        )
        updateFabVisibility()
        return root
    }

    override fun onResume() {
        super.onResume()
        (activity as? BuildingsTabsActivity)?.prepareTopLevelNavigation(getString(R.string.my_profile), true, false)
        updateFabVisibility()
        SocialAnalytics.logEvent("open_profile", "drawer")
    }

    override fun onStart() {
        super.onStart()
        // FirebaseAuth also notifies a newly added listener of the current state, so this triggers
        // an initial refreshProfile.
        FirebaseAuth.getInstance().addAuthStateListener(authListener)
    }

    override fun onStop() {
        FirebaseAuth.getInstance().removeAuthStateListener(authListener)
        // Cancelling bumps requestRevision, so an observeAuthor result that arrives after stop is
        // discarded.
        cancelPendingLoad()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_PAGE_KEY, selectedPage)
    }

    override fun onPause() {
        // updateFabVisibility only ever hides the FAB, so leaving the screen hides it here
        // unconditionally.
        activity?.findViewById<View>(R.id.fab)?.visibility = View.GONE
        super.onPause()
    }

    override fun onDestroyView() {
        // Clearing currentUid makes the next view's refreshProfile treat the uid as changed and
        // reset the counts to zero.
        cancelPendingLoad()
        currentUid = null
        profileStats = null
        super.onDestroyView()
    }

    fun findMyBuildingsFragment(): OnlineBuildingsFragment? = childFragmentManager.fragments
        .filterIsInstance<MyBuildingsFragment>().firstItem()?.getOnlineFragment()

    /**
     * Returns the first FollowingAuthorsFragment child, while findFollowingFragment below returns
     * the first LikedBuildingsFragment child.
     */
    fun findLikesFragment(): FollowingAuthorsFragment? = childFragmentManager.fragments
        .filterIsInstance<FollowingAuthorsFragment>().firstItem()

    fun findFollowingFragment(): LikedBuildingsFragment? = childFragmentManager.fragments
        .filterIsInstance<LikedBuildingsFragment>().firstItem()

    /**
     * A result counts only while a view exists, no newer load or cancel has happened, and the same
     * uid is still signed in.
     */
    fun isCurrentRequest(expected: Int, uid: String): Boolean {
        return isAdded && view != null && expected == requestRevision &&
            FirebaseAuth.getInstance().getCurrentUser()?.uid == uid
    }

    fun refreshChildren() {
        // refreshProfile writes to views assigned in onCreateView, so nothing runs before or after
        // the view exists.
        if (!isAdded || view == null) return
        refreshProfile()
        findFollowingFragment()?.reloadIfResumed()
        findMyBuildingsFragment()?.refreshIfAdded()
        findLikesFragment()?.reloadIfReady()
        updateFabVisibility()
    }

    /** The user signed out (the drawer's sign-out, BuildingsTabsTask kind 2): the hub and its pages show the signed-out state. */
    fun onSignedOut() = refreshChildren()

    fun refreshProfile() {
        val user = FirebaseAuth.getInstance().getCurrentUser()
        val uid = user?.uid
        val account = user?.isAnonymous != false
        accountActionButton.visibility = if (account) View.VISIBLE else View.GONE
        accountHelp.visibility = if (account) View.VISIBLE else View.GONE
        accountActionButton.isEnabled = account
        if (account) accountActionButton.setText(R.string.save_profile)
        // On a uid change, stats from the previous account are cleared and the counts show zero
        // until the new load succeeds.
        if (currentUid != uid) {
            currentUid = uid
            profileStats = null
            showStats(null)
        }
        profileName.text = uid.firstNonBlank(user?.displayName, profileStats?.displayName, getString(R.string.anonymous), user?.isAnonymous == true)
        // With no user there is nothing to observe, so any running subscription is cancelled.
        if (uid == null) {
            cancelPendingLoad()
            return
        }
        if (loadedUid == uid && pendingCancel != null) return
        cancelPendingLoad()
        // The revision is captured before subscribing, so the callback can tell whether it is
        // still the newest request.
        val expected = ++requestRevision
        loadedUid = uid
        pendingCancel = SocialRepository.observeAuthor(uid) { result ->
            if (!isCurrentRequest(expected, uid)) return@observeAuthor
            // Only success updates the stats; a failure leaves the previous values shown.
            result.onSuccess { stored -> profileStats = stored; showStats(stored) }
            pendingCancel = null
        }
    }

    fun showStats(stored: SocialProfile?) {
        // Uses the default locale's grouping, e.g. 12345 becomes "12,345" in a US locale; a null
        // profile shows 0 for every count.
        val formatter = NumberFormat.getIntegerInstance()
        buildingsCount.text = formatter.format(stored?.buildingsCount ?: 0)
        downloadsCount.text = formatter.format(stored?.downloadsCount ?: 0L)
        likesCount.text = formatter.format(stored?.likesReceivedCount ?: 0L)
        followersCount.text = formatter.format(stored?.followersCount ?: 0)
    }

    // The FAB is only left as it is on the third page while this fragment is resumed.
    fun updateFabVisibility() {
        // Hides the FAB unless page 2 is selected and the fragment is resumed; in that case its
        // current visibility is left unchanged.
        activity?.findViewById<View>(R.id.fab)
            ?.takeIf { selectedPage != 2 || !isResumed }
            ?.visibility = View.GONE
    }

    private fun cancelPendingLoad() {
        pendingCancel?.invoke()
        pendingCancel = null
        loadedUid = null
        pendingKey = null
        // The bump invalidates callbacks already in flight even when there was no cancel function
        // to call.
        requestRevision++
    }
}

private fun <T> List<T>.firstItem(): T? = firstOrNull()
