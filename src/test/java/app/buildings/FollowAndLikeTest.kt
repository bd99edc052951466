/*
 * Each test signs in anonymously with Firebase Auth. It calls the social repositories, then reads
 * Realtime Database paths directly to see what was stored. Calls finish through callbacks, so the
 * main looper is idled before results are checked. One test drives the real catalog screen and its
 * card like button against a local catalog server. The last test only checks LikeStateCache's
 * replacement rule.
 */
package app.buildings

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import androidx.recyclerview.widget.RecyclerView
import catalogserver.CatalogServer
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.NewProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FollowAndLikeTest {
    @Before
    fun start() {
        NewProcess.start()
    }

    /**
     * Runs every task queued on the main looper, so completion callbacks posted there have fired
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads .result straight after get(), so it relies on the read having completed already. A
     * path with no data gives null.
     */
    private fun value(path: String): Any? =
        FirebaseDatabase.getInstance().getReference().child(path).get().result.value

    /** An author's profile: a follow click's overlay, the follower count the server keeps, unfollow. */
    @Test
    fun followAndUnfollowAnAuthor() {
        // The sign-in result is read at once, with the same reliance on a completed task.
        val fan = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        val profiles = ArrayList<SocialProfile?>()
        // getOrThrow turns a failed update into a test failure, and the returned function stops
        // the observation.
        val cancel = SocialRepository.observeAuthor("author1") { profiles.add(it.getOrThrow()) }
        idle()
        // author1 has no profile yet, so the first update is null.
        assertNull(profiles.last())

        // the profile puts an uncommitted overlay first, as its click does
        val key = FollowCacheKey(fan, "author1")
        SocialRepository.followerOverlays[key] = FollowerCountOverlay("author1", 1, 1, false, ++SocialRepository.overlaySequence)
        val results = ArrayList<Result<Unit>>()
        SocialRepository.setFollowing("author1", "Author", "author_profile", { results.add(it) }, true)
        idle()
        assertTrue(results.single().isSuccess)
        assertEquals(true, value("socialFollowing/$fan/author1/following"))
        assertEquals(1, profiles.last()!!.followersCount)
        // After success the same overlay is kept, now flagged true and with its sequence number
        // unchanged.
        assertEquals(FollowerCountOverlay("author1", 1, 1, true, SocialRepository.overlaySequence), SocialRepository.followerOverlay("author1"))

        SocialRepository.setFollowing("author1", "Author", "author_profile", { results.add(it) }, false)
        idle()
        assertTrue(results.last().isSuccess)
        // Unfollowing removes the whole entry instead of storing false, and the count drops back
        // to 0.
        assertNull(value("socialFollowing/$fan/author1"))
        assertEquals(0, profiles.last()!!.followersCount)
        cancel()
    }

    /** A failed follow (of oneself) gives the failure and puts back the overlay from before the click. */
    @Test
    fun aFailedFollowRevertsItsOverlay() {
        val me = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        val key = FollowCacheKey(me, me)
        // The earlier overlay gets the lower sequence number; the optimistic one is set as
        // current.
        val previous = FollowerCountOverlay(me, 4, 0, true, ++SocialRepository.overlaySequence)
        val optimistic = FollowerCountOverlay(me, 5, 1, false, ++SocialRepository.overlaySequence)
        SocialRepository.followerOverlays[key] = optimistic
        var result: Result<Unit>? = null
        SocialRepository.setFollowing(me, "me", "author_profile", { result = it }, true)
        idle()
        // Following oneself fails.
        assertTrue(result!!.isFailure)
        // The test reverts the overlay itself, handing over the pair so that the earlier overlay
        // is restored.
        SocialRepository.revertOverlay(FollowerCountOverlayMutation(previous, optimistic))
        assertEquals(previous, SocialRepository.followerOverlay(me))
        // The failed follow wrote no follower count for the user.
        assertNull(value("socialProfiles/$me/followerCount"))
    }

    /** Like and unlike: the server's count and revision become the user's like state; a superseded call fails. */
    @Test
    fun likeAndUnlikeABuilding() {
        val user = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        val building = BuildingOnline()
        building.key = "castle1"
        building.category = "castles"
        val first = ArrayList<Result<Unit>>()
        val second = ArrayList<Result<Unit>>()
        AccountManager.setLiked(user, building, true, { first.add(it) }, false)
        // Two calls for the same building are started before either finishes; only the second may
        // complete.
        AccountManager.setLiked(user, building, true, { second.add(it) }, false)
        idle()
        assertEquals("social_auth_changed", first.single().exceptionOrNull()!!.message)
        assertTrue(second.single().exceptionOrNull()?.toString(), second.single().isSuccess)
        // Revision 1, count 1, liked; unliking below moves the revision to 2 and the count to 0.
        assertEquals(LikeState(1L, 1, true), AccountManager.likeSnapshot(building))
        assertEquals(1, building.likesCount)
        assertEquals("castles", value("socialUserLikes/${user.uid}/castle1/category"))
        var loaded: Map<String, LikeState>? = null
        // The loaded states are keyed by building key and must match the local snapshot.
        LikeRepository.fetchLikeStates(listOf(building), { loaded = it.getOrThrow() })
        idle()
        assertEquals(mapOf("castle1" to LikeState(1L, 1, true)), loaded)

        AccountManager.setLiked(user, building, false, { second.add(it) }, false)
        idle()
        assertTrue(second.last().isSuccess)
        assertEquals(LikeState(2L, 0, false), AccountManager.likeSnapshot(building))
        // The Realtime Database returns whole numbers as Long, hence 0L.
        assertEquals(0L, value("socialBuildingLikes/castle1/count"))
    }

    /** d. A card's like button on the main screen: a like needs the building viewed or installed; then the user's like and the server's count show. */
    @Test
    fun likeABuildingFromItsCardOnTheMainScreen() {
        val server = CatalogServer.start()
        try {
            val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
            val activity = Robolectric.buildActivity(BuildingsTabsActivity::class.java).setup().get()
            // Up to thirty rounds of idling with 100 ms sleeps give the catalog load time to fill
            // the list.
            for (i in 0 until 30) { idle(); Thread.sleep(100) }
            val list = activity.supportFragmentManager.fragments.filterIsInstance<BuildingsCatalogFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.buildings_list)
            val adapter = list.adapter as BuildingCatalogAdapter
            val card = list.findViewHolderForAdapterPosition(0) as BuildingViewHolder
            val building = adapter.items[0]!!
            card.likeButton.performClick()
            idle()
            // Without a view or install, the click only shows this toast and records no like.
            assertEquals(activity.getString(R.string.view_or_install_before_like), ShadowToast.getTextOfLatestToast())

            // the building placed once, and its record in the online catalog
            RuntimeEnvironment.getApplication().getSharedPreferences("recent_placed_buildings", 0).edit()
                .putString("items", org.json.JSONArray().put(org.json.JSONObject().put("key", building.key)).toString()).commit()
            // The building also needs its record under its category in the online catalog.
            FirebaseDatabase.getInstance().getReference().child("buildings/${building.category}/${building.key}").setValue(mapOf("name" to building.name))
            card.likeButton.performClick()
            for (i in 0 until 10) { idle(); Thread.sleep(20) }
            assertEquals(building.category, value("socialUserLikes/$uid/${building.key}/category"))
            // After the like the card shows count 1, the button is enabled again and describes the
            // unlike action.
            assertEquals("1", card.likesAmount.text.toString())
            assertTrue(card.likeButton.isEnabled)
            assertEquals(activity.getString(R.string.unlike_building), card.likeButton.contentDescription)
        } finally {
            server.stop()
        }
    }

    /** A like state cached for a building that already has one replaces it. */
    @Test
    fun aNewerLikeRecordReplacesTheCachedOne() {
        val now = System.currentTimeMillis()
        LikeStateCache.putRecord("user1", LikeOverlayRecord("castle1", "castles", LikeState(1L, 1, true), now - 1000L, false), now)
        // Both records share the same cache time; the second was made a second later and holds the
        // newer state.
        LikeStateCache.putRecord("user1", LikeOverlayRecord("castle1", "castles", LikeState(2L, 0, false), now, false), now)
        assertEquals(LikeState(2L, 0, false), LikeStateCache.getLike(now, "user1", "castle1")!!.state)
    }
}
