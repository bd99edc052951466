package app.buildings

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.NewProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FollowAndLikeTest {
    @Before
    fun start() {
        NewProcess.start()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun value(path: String): Any? =
        FirebaseDatabase.getInstance().getReference().child(path).get().result.value

    /** An author's profile: a follow click's overlay, the follower count the server keeps, unfollow. */
    @Test
    fun followAndUnfollowAnAuthor() {
        val fan = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        val profiles = ArrayList<SocialProfile?>()
        val cancel = SocialRepository.observeAuthor("author1") { profiles.add(it.getOrThrow()) }
        idle()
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
        assertEquals(FollowerCountOverlay("author1", 1, 1, true, SocialRepository.overlaySequence), SocialRepository.followerOverlay("author1"))

        SocialRepository.setFollowing("author1", "Author", "author_profile", { results.add(it) }, false)
        idle()
        assertTrue(results.last().isSuccess)
        assertNull(value("socialFollowing/$fan/author1"))
        assertEquals(0, profiles.last()!!.followersCount)
        cancel()
    }

    /** A failed follow (of oneself) gives the failure and puts back the overlay from before the click. */
    @Test
    fun aFailedFollowRevertsItsOverlay() {
        val me = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        val key = FollowCacheKey(me, me)
        val previous = FollowerCountOverlay(me, 4, 0, true, ++SocialRepository.overlaySequence)
        val optimistic = FollowerCountOverlay(me, 5, 1, false, ++SocialRepository.overlaySequence)
        SocialRepository.followerOverlays[key] = optimistic
        var result: Result<Unit>? = null
        SocialRepository.setFollowing(me, "me", "author_profile", { result = it }, true)
        idle()
        assertTrue(result!!.isFailure)
        SocialRepository.revertOverlay(FollowerCountOverlayMutation(previous, optimistic))
        assertEquals(previous, SocialRepository.followerOverlay(me))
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
        AccountManager.setLiked(user, building, true, { second.add(it) }, false)
        idle()
        assertEquals("social_auth_changed", first.single().exceptionOrNull()!!.message)
        assertTrue(second.single().exceptionOrNull()?.toString(), second.single().isSuccess)
        assertEquals(LikeState(1L, 1, true), AccountManager.likeSnapshot(building))
        assertEquals(1, building.likesCount)
        assertEquals("castles", value("socialUserLikes/${user.uid}/castle1/category"))
        var loaded: Map<String, LikeState>? = null
        LikeRepository.fetchLikeStates(listOf(building), { loaded = it.getOrThrow() })
        idle()
        assertEquals(mapOf("castle1" to LikeState(1L, 1, true)), loaded)

        AccountManager.setLiked(user, building, false, { second.add(it) }, false)
        idle()
        assertTrue(second.last().isSuccess)
        assertEquals(LikeState(2L, 0, false), AccountManager.likeSnapshot(building))
        assertEquals(0L, value("socialBuildingLikes/castle1/count"))
    }
}
