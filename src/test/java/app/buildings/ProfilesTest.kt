package app.buildings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import catalogserver.CatalogServer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.database.FirebaseDatabase
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.NewProcess
import com.talderex.buildingsformcpe.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** An author's profile, my profile and the merge of an anonymous account, from the main screen. */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private lateinit var server: CatalogServer

    @Before
    fun start() {
        NewProcess.start()
        server = CatalogServer.start()
    }

    @After
    fun stop() = server.stop()

    private fun idle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun db() = FirebaseDatabase.getInstance().getReference()

    private fun read(path: String): Any? = db().child(path).get().result.value

    private fun mainScreen(): BuildingsTabsActivity =
        Robolectric.buildActivity(BuildingsTabsActivity::class.java).setup().get().also { idle() }

    private fun rows(view: View): Int {
        if (view is RecyclerView) return view.adapter?.itemCount ?: 0
        if (view is ViewGroup) return (0 until view.childCount).sumOf { rows(view.getChildAt(it)) }
        return 0
    }

    /** The main screen's My buildings, put Online from the toolbar's mode menu: its online list. */
    private fun myOnlineBuildings(activity: BuildingsTabsActivity): OnlineBuildingsFragment {
        val page = activity.currentFragment as MyBuildingsFragment
        activity.findViewById<View>(R.id.trending_sort_btn).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        idle()
        return page.getOnlineFragment()!!
    }

    private fun openMyProfile(activity: BuildingsTabsActivity): AuthorHubFragment {
        activity.navigationView.menu.performIdentifierAction(activity.navigationView.menu.getItem(0).itemId, 0)
        idle()
        return activity.supportFragmentManager.findFragmentByTag("authorHub") as AuthorHubFragment
    }

    /** The account screens that my profile's "save profile" opened, answered with the email and password given. */
    private fun signInOnTheAccountScreens(activity: BuildingsTabsActivity, email: String, password: String) {
        val screen = shadowOf(activity).nextStartedActivityForResult
        assertEquals(com.firebase.ui.auth.KickoffActivity::class.java.name, screen.intent.component!!.className)
        val kickoff = Robolectric.buildActivity(com.firebase.ui.auth.KickoffActivity::class.java, screen.intent).setup().get()
        kickoff.email.setText(email)
        kickoff.password.setText(password)
        (kickoff.email.parent as ViewGroup).getChildAt(2).performClick()
        idle()
        shadowOf(activity).receiveResult(screen.intent, shadowOf(kickoff).resultCode, shadowOf(kickoff).resultIntent)
        idle()
    }

    /** An account with one building of its own (users/<uid>/buildings, as the upload writes it); signed in to it. */
    private fun accountWithABuilding(email: String): String {
        val account = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result.user!!.uid
        db().child("buildings/castles/castle1").setValue(mapOf("name" to "Castle", "category" to "castles", "author" to account))
        db().child("users/$account/buildings/castles/castle1").setValue(true)
        return account
    }

    /** b. The follow button on an author's profile raises the follower count the server keeps; unfollow lowers it. */
    @Test
    fun followAnAuthorFromTheirProfile() {
        val fan = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        db().child("socialProfiles/author1").setValue(mapOf("displayName" to "Ann", "followerCount" to 4))
        val activity = mainScreen()
        activity.openProfile("Ann", "author1", null, null)
        idle()
        val profile = activity.supportFragmentManager.findFragmentByTag("user_profile")!!.requireView()
        val followers = profile.findViewById<TextView>(R.id.author_followers_count)
        val follow = profile.findViewById<Button>(R.id.author_follow_button)
        assertEquals("4", followers.text.toString())
        assertEquals(activity.getString(R.string.follow), follow.text.toString())

        follow.performClick()
        idle()
        assertEquals("5", followers.text.toString())
        assertEquals(activity.getString(R.string.following), follow.text.toString())
        assertEquals(true, read("socialFollowing/$fan/author1/following"))
        assertEquals(5L, read("socialProfiles/author1/followerCount"))

        follow.performClick()
        idle()
        assertEquals("4", followers.text.toString())
        assertNull(read("socialFollowing/$fan/author1"))
    }

    /** c. My profile from the drawer: my counts, the buildings I liked and the authors I follow. */
    @Test
    fun myProfileShowsMyLikesAndTheAuthorsIFollow() {
        val me = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        db().child("socialProfiles/$me").setValue(mapOf("displayName" to "Me", "followerCount" to 3, "buildingsCount" to 2))
        db().child("buildings/castles/castle1").setValue(mapOf("name" to "Castle", "category" to "castles"))
        db().child("socialProfiles/author3/displayName").setValue("Cy")
        var followed: Result<Unit>? = null
        SocialRepository.setFollowing("author3", "Cy", "author_profile", { followed = it }, true)
        val building = com.talderex.buildingsformcpe.BuildingOnline().apply { key = "castle1"; category = "castles" }
        AccountManager.setLiked(FirebaseAuth.getInstance().currentUser!!, building, true, {}, false)
        idle()
        assertTrue(followed!!.isSuccess)
        assertEquals("castles", read("socialUserLikes/$me/castle1/category"))

        val activity = mainScreen()
        activity.navigationView.menu.performIdentifierAction(activity.navigationView.menu.getItem(0).itemId, 0)
        idle()
        val hub = activity.supportFragmentManager.findFragmentByTag("authorHub") as AuthorHubFragment
        assertEquals(activity.getString(R.string.my_profile), activity.toolbar.title.toString())
        assertEquals("3", hub.requireView().findViewById<TextView>(R.id.author_followers_count).text.toString())
        assertEquals("2", hub.requireView().findViewById<TextView>(R.id.author_buildings_count).text.toString())

        val liked = hub.findFollowingFragment()!!
        assertEquals(1, rows(liked.requireView()))
        hub.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.author_hub_content).currentItem = 1
        idle()
        assertEquals(1, rows(hub.findLikesFragment()!!.requireView()))

        // the author followed sends notifications: the permission is asked once; the answer is kept and my profile hinted
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals("android.permission.POST_NOTIFICATIONS", asked.requestedPermissions.single())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(NotificationPermissionState.instance.getSocialPreferences(activity).getBoolean("notification_permission_asked", false))
        assertEquals(activity.getString(R.string.profile_hint),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    /** f. An anonymous user's follows and likes go with them to the account they sign in to, beside what it had. */
    @Test
    fun anAnonymousAccountMergesIntoTheAccountSignedIn() {
        val auth = FirebaseAuth.getInstance()
        val account = accountWithABuilding("ann@example.com")
        SocialRepository.setFollowing("author2", "Bob", "author_profile", {}, true)
        idle()
        auth.signOut()
        val anonymous = auth.signInAnonymously().result.user!!.uid
        SocialRepository.setFollowing("author1", "Ann", "author_profile", {}, true)
        idle()

        val activity = mainScreen()
        val mine = myOnlineBuildings(activity)
        assertEquals(activity.getString(R.string.no_buildings_found), mine.infoText.text.toString())
        // from the tab my profile opens on, My buildings offline, the hub's "save profile" prepares a ticket for the anonymous account, then opens the account screens (LambdaDispatcher kind 23)
        openMyProfile(activity).requireView().findViewById<View>(R.id.author_follow_button).performClick()
        idle()
        assertEquals(anonymous, AppTelemetry.loadTicket(AppTelemetry.instance)!!.oldUid)
        // the account screens meet the account (it exists): they answer with its credential, which signs in and merges
        signInOnTheAccountScreens(activity, "ann@example.com", "secret1")
        assertEquals(account, auth.currentUser!!.uid)
        // the main screen's My buildings, the one page that merged, lists the account's building at once
        assertEquals(1, rows(mine.requireView()))
        assertNull(activity.supportFragmentManager.findFragmentByTag("OnlineBuildingsFragment"))
        assertEquals(true, read("socialFollowing/$account/author1/following"))
        assertEquals(true, read("socialFollowing/$account/author2/following"))
        assertNull(read("socialFollowing/$anonymous"))
        assertNull(AppTelemetry.loadTicket(AppTelemetry.instance))
    }

    /** Signed out, my profile's "save profile" from its My buildings signs in to an account: that page lists its building, and the main screen's once my profile closes. */
    @Test
    fun aSignInFromMyProfileListsTheAccountsBuildingsOnMyBuildings() {
        accountWithABuilding("eve@example.com")
        FirebaseAuth.getInstance().signOut()
        val activity = mainScreen()
        val mine = myOnlineBuildings(activity)
        assertEquals(View.VISIBLE, mine.loginBtn.visibility)
        val hub = openMyProfile(activity)
        hub.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.author_hub_content).currentItem = 2
        idle()
        hub.requireView().findViewById<View>(R.id.author_follow_button).performClick()
        idle()
        signInOnTheAccountScreens(activity, "eve@example.com", "secret1")
        assertEquals(1, rows(hub.findMyBuildingsFragment()!!.requireView()))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.GONE, mine.loginBtn.visibility)
        assertEquals(1, rows(mine.requireView()))
    }

    /** Signed in, a sign-out from the drawer's account menu: the main screen's My buildings asks to sign in at once. */
    @Test
    fun aSignOutShowsTheSignInButtonOnMyBuildingsAtOnce() {
        FirebaseAuth.getInstance().signInAnonymously()
        val activity = mainScreen()
        val mine = myOnlineBuildings(activity)
        assertEquals(View.GONE, mine.loginBtn.visibility)
        activity.navigationView.getHeaderView(0).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(111, 0)
        assertEquals(View.VISIBLE, mine.loginBtn.visibility)
        assertEquals(activity.getString(R.string.sign_in_to_use_social), mine.infoText.text.toString())
    }

    /** My buildings: the Online/Offline menu; signed out, the sign-in button; after a sign-out from the account menu, that button again; the main screen's menu once my profile closes. */
    @Test
    fun myBuildingsModeMenuAndTheSignedOutPage() {
        val activity = mainScreen()
        activity.navigationView.menu.performIdentifierAction(activity.navigationView.menu.getItem(0).itemId, 0)
        idle()
        val hub = activity.supportFragmentManager.findFragmentByTag("authorHub") as AuthorHubFragment
        hub.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.author_hub_content).currentItem = 2
        idle()
        val page = hub.childFragmentManager.fragments.filterIsInstance<MyBuildingsFragment>().single()
        activity.findViewById<View>(R.id.trending_sort_btn).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        idle()
        assertEquals(ConnectionState.ONLINE, page.mode)
        val mine = page.getOnlineFragment()!!
        assertEquals(View.VISIBLE, mine.loginBtn.visibility)

        // signed in anonymously through the sign-in dialog, the page loads; signed out from the account menu, it asks again
        mine.loginBtn.performClick()
        idle()
        val dialog = mine.childFragmentManager.findFragmentByTag("signinDialog") as SignInDialogFragment
        dialog.termsCheckbox.performClick()
        dialog.anonSignInButton.performClick()
        idle()
        assertEquals(View.GONE, mine.loginBtn.visibility)
        assertEquals(activity.getString(R.string.no_buildings_found), mine.infoText.text.toString())
        activity.navigationView.getHeaderView(0).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(111, 0)
        idle()
        assertEquals(View.VISIBLE, mine.loginBtn.visibility)
        assertEquals(activity.getString(R.string.sign_in_to_use_social), mine.infoText.text.toString())

        activity.findViewById<View>(R.id.trending_sort_btn).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        idle()
        assertEquals(ConnectionState.OFFLINE, page.mode)

        // back on the main screen, the button is the mode menu of the main screen's My buildings again
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val main = activity.currentFragment as MyBuildingsFragment
        activity.findViewById<View>(R.id.trending_sort_btn).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        idle()
        assertEquals(ConnectionState.ONLINE, main.mode)
    }

    private fun call(name: String, data: Map<String, Any?>): Map<*, *> =
        com.google.firebase.functions.FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<*, *>

    /** A merge into an account that already has data: what both had counts once, a follow of the account itself goes. */
    @Test
    fun aMergeIntoAnAccountWithDataCountsWhatBothHadOnce() {
        val auth = FirebaseAuth.getInstance()
        val account = auth.createUserWithEmailAndPassword("cy@example.com", "secret1").result.user!!.uid
        call("setFollow", mapOf("authorUid" to "author5", "follow" to true))
        call("setLike", mapOf("buildingKey" to "tower5", "category" to "towers", "liked" to true))
        call("setSearchSubscription", mapOf("query" to "red castle"))
        auth.signOut()
        val anonymous = auth.signInAnonymously().result.user!!.uid
        call("setFollow", mapOf("authorUid" to "author5", "follow" to true))
        call("setFollow", mapOf("authorUid" to account, "follow" to true))
        call("setLike", mapOf("buildingKey" to "tower5", "category" to "towers", "liked" to true))
        call("setSearchSubscription", mapOf("query" to "blue house"))
        val prepared = call("prepareSocialMerge", emptyMap())
        AppTelemetry.instance.saveTicket(PendingSocialMerge(prepared["mergeTicket"] as String, anonymous, prepared["expiresAt"] as Long, null))
        auth.signInWithEmailAndPassword("cy@example.com", "secret1")

        var merged: Result<SocialMergeResult>? = null
        assertTrue(SocialMergeManager.requestMerge { merged = it })
        idle()
        assertTrue(merged!!.getOrThrow().merged)
        assertEquals(1L, read("socialProfiles/author5/followerCount"))
        assertEquals(0L, read("socialProfiles/$account/followerCount"))
        assertNull(read("socialFollowing/$account/$account"))
        assertEquals(1L, read("socialBuildingLikes/tower5/count"))
        assertEquals(2, (read("socialSearchSubscriptions/$account/items") as Map<*, *>).size)
        assertNull(AppTelemetry.loadTicket(AppTelemetry.instance))
    }

    /** A failed sign-in for the merge (a wrong password): the anonymous account stays with its data and its ticket, and may try again. */
    @Test
    fun aFailedSignInLeavesTheAnonymousAccountAndItsTicket() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("dee@example.com", "secret1")
        auth.signOut()
        val anonymous = auth.signInAnonymously().result.user!!.uid
        call("setFollow", mapOf("authorUid" to "author6", "follow" to true))
        val prepared = call("prepareSocialMerge", emptyMap())
        val ticket = PendingSocialMerge(prepared["mergeTicket"] as String, anonymous, prepared["expiresAt"] as Long, null)
        AppTelemetry.instance.saveTicket(ticket)

        val activity = mainScreen()
        activity.navigationView.menu.performIdentifierAction(activity.navigationView.menu.getItem(0).itemId, 0)
        idle()
        val hub = activity.supportFragmentManager.findFragmentByTag("authorHub") as AuthorHubFragment
        hub.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.author_hub_content).currentItem = 2
        idle()
        val page = hub.childFragmentManager.fragments.filterIsInstance<MyBuildingsFragment>().single()
        page.switchMode(ConnectionState.ONLINE, true)
        idle()
        val mine = page.getOnlineFragment()!!
        com.talderex.isometricviewer.addon.DialogActionListener(3, mine, EmailAuthProvider.getCredential("dee@example.com", "wrong1")).onClick(null, 0)
        idle()
        assertEquals(anonymous, auth.currentUser!!.uid)
        assertEquals(true, read("socialFollowing/$anonymous/author6/following"))
        assertEquals(ticket, AppTelemetry.loadTicket(AppTelemetry.instance))
        assertEquals(activity.getString(R.string.social_load_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, mine.loginBtn.visibility)
        assertTrue(mine.loginBtn.isEnabled)
    }
}
