package app.buildings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.archive.ToastHelper
import app.dispatch2.CallbackRunnable2
import app.dispatch6.DispatchFunction
import app.worlds.Refreshable
import com.firebase.ui.auth.KickoffActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.DialogActionListener
import com.talderex.isometricviewer.engine.CallbackDispatcher4
import remote.FirestoreHolder
import ui.checkemail.ClickRouter

/**
 * "My buildings", online: the signed-in user's uploads (users/<uid>/buildings/<category>/<key>, as the upload
 * writes them), loaded ten records a page; the sign-in prompt while nobody is signed in, and the upgrade of an
 * anonymous account (its buildings go with it). Each load has a generation: the callbacks of an older one are
 * dropped.
 */
class OnlineBuildingsFragment : BaseFragment(), Refreshable, SignInListener {
    var generation = 0
    val mainHandler = Handler(Looper.getMainLooper())
    val buildingIds = ArrayList<String>()
    val seenIds = HashSet<String>()
    var loadedCount = 0
    var nextCursor: String? = null
    var authorMode = true
    var loading = false
    var loadFinished = false
    var loadedUid: String? = null
    var socialFetched = false
    @JvmField var signedInUser: FirebaseUser? = null
    var accountUpgradeFlowActive = false
    var upgradeInProgress = false
    var mergeInProgress = false
    var mergeId: String? = null
    var mergeToken: String? = null
    var linkPending = false

    lateinit var signInLauncher: ActivityResultLauncher<Intent>
    lateinit var buildingsList: RecyclerView
    lateinit var adapter: BuildingCatalogAdapter
    lateinit var mainProgressBar: ProgressBar
    lateinit var infoText: TextView
    lateinit var loginBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!isAdded) return@registerForActivityResult
            // The upgrade met an account that exists already: the screens answer with its credential, to sign in with and merge.
            val existing = it.data?.getParcelableExtra<xd.SignInResponse>("extra_idp_response")?.credential
            // A merge prepared before the sign-in screen goes on with the account now signed in.
            val token = mergeToken
            val oldUid = mergeId
            if (existing != null) DialogActionListener(3, this, existing).onClick(null, DialogInterface.BUTTON_POSITIVE)
            else if (token != null && oldUid != null) continueMerge(token, oldUid) else loadUserBuildings()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_online_buildings, container, false)
        buildingsList = root.findViewById(R.id.buildings_list)
        mainProgressBar = root.findViewById(R.id.loadingCategoryPB)
        infoText = root.findViewById(R.id.info_msg)
        loginBtn = root.findViewById(R.id.login_btn)
        val layoutManager = LinearLayoutManager(requireContext())
        buildingsList.layoutManager = layoutManager
        adapter = BuildingCatalogAdapter(requireActivity(), true, source = "my_buildings")
        buildingsList.adapter = adapter
        buildingsList.addOnScrollListener(PagingListener(layoutManager, this))
        loginBtn.setOnClickListener(ClickRouter(23, this, loginBtn))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUserBuildings()
    }

    override fun refresh() = refreshIfAdded()

    fun refreshIfAdded() {
        if (isAdded && view != null) loadUserBuildings()
    }

    fun refreshContent() = loadUserBuildings()

    fun onSignedOut() {
        if (isAdded && view != null) showSignInPrompt()
    }

    /** Loads the signed-in user's buildings, or asks to sign in. */
    fun loadUserBuildings() {
        val user = FirebaseAuth.getInstance().currentUser
        signedInUser = user
        if (user == null) {
            generation++
            showSignInPrompt()
            return
        }
        reloadForUid(user.uid, user.uid)
    }

    /** A new load of the buildings listed under users/<uid>; ownerUid is the account they are shown for. */
    fun reloadForUid(uid: String, ownerUid: String) {
        if (view == null) return
        val requestId = ++generation
        loadedUid = ownerUid
        buildingIds.clear()
        seenIds.clear()
        loadedCount = 0
        loadFinished = false
        adapter.reloadAll()
        infoText.visibility = View.GONE
        loginBtn.visibility = View.GONE
        showLoading(true)
        loadSocialBuildings(requestId, uid)
    }

    /** The buildings listed under users/<uid> (the ids the uploads write) join buildingIds. */
    fun loadSocialBuildings(requestId: Int, uid: String? = loadedUid) {
        if (!isAdded || requestId != generation || uid == null) return
        socialFetched = true
        FirestoreHolder.getInstance().root().child("users").child(uid).child("buildings").w()
            .addOnSuccessListener { tree ->
                CallbackDispatcher4(this, requestId, DispatchFunction(requestId, this, 4), 5).invoke(listOf(tree))
            }
            .addOnFailureListener { error ->
                if (!isAdded || requestId != generation) return@addOnFailureListener
                SocialAnalytics.logFailureOnce("load_my_buildings", "my_buildings", error, null)
                showLoadError()
            }
    }

    /** The next page of the signed-in user's authored buildings after nextCursor; MyBuildingsLoadCallback adds their ids. */
    fun loadAuthorBuildings(requestId: Int, showError: Boolean) {
        if (!isAdded || requestId != generation) return
        val cursor = nextCursor
        SocialRepository.fetchAuthoredBuildings(cursor, MyBuildingsLoadCallback(this, requestId, cursor, showError))
    }

    /** The next ten records of buildingIds. */
    fun loadNextPage(requestId: Int) {
        if (!isAdded || requestId != generation) return
        if (loadedCount >= buildingIds.size) {
            showNoMatches(requestId)
            return
        }
        val end = minOf(loadedCount + 10, buildingIds.size)
        val page = ArrayList(buildingIds.subList(loadedCount, end))
        // The offset moves on before any record arrives, so a scroll meanwhile asks for the next ten.
        loadedCount = end
        val results = ArrayList<BuildingOnline>()
        val completed = kotlin.jvm.internal.Ref.IntRef()
        val userId = loadedUid ?: ""
        val root = FirestoreHolder.getInstance().root()
        for (id in page) {
            val category = id.substringBefore('/')
            val key = id.substringAfter('/')
            root.child("buildings").child(category).child(key).w()
                .addOnSuccessListener(OnlineBuildingCollector(this, requestId, userId, results, completed, page)::invoke)
                .addOnFailureListener { error ->
                    if (!isAdded || requestId != generation) return@addOnFailureListener
                    SocialAnalytics.logFailureOnce("load_authored_building", "my_buildings", error, null)
                    if (++completed.element == page.size) mainHandler.post { finishLoad(results, requestId) }
                }
        }
    }

    /** A page's records are in (those that failed are missing): they join the list. */
    fun finishLoad(results: ArrayList<BuildingOnline>, requestId: Int) =
        CallbackRunnable2(this, requestId, results, 16).run()

    /** Every id is loaded: the empty message when nothing was shown. */
    fun showNoMatches(requestId: Int) {
        if (!isAdded || requestId != generation) return
        loading = false
        loadFinished = true
        mainProgressBar.visibility = View.GONE
        if (adapter.countItems() == 0) {
            infoText.setText(R.string.no_buildings_found)
            infoText.visibility = View.VISIBLE
        }
    }

    fun showLoading(show: Boolean) {
        loading = show
        mainProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showLoadError() {
        showLoading(false)
        loadFinished = true
        infoText.setText(R.string.social_load_error)
        infoText.visibility = View.VISIBLE
        loginBtn.setText(R.string.try_again)
        loginBtn.visibility = View.VISIBLE
    }

    fun showSignInPrompt() {
        if (view == null) return
        showLoading(false)
        loadFinished = true
        adapter.reloadAll()
        infoText.setText(R.string.sign_in_to_use_social)
        infoText.visibility = View.VISIBLE
        loginBtn.setText(R.string.sign_in)
        loginBtn.visibility = View.VISIBLE
        updateUi()
    }

    /** The sign-in button is off while an upgrade or merge runs. */
    fun updateUi() {
        if (view == null) return
        loginBtn.isEnabled = !mergeInProgress && !upgradeInProgress && !accountUpgradeFlowActive
    }

    override fun onAnonymousSignIn() {
        FirebaseAuth.getInstance().signInAnonymously()
            .addOnSuccessListener { loadUserBuildings() }
            .addOnFailureListener(SignInFailureListener(this, 1))
    }

    /** The account screens; an anonymous user is upgraded there and keeps their buildings. */
    override fun onProfileSignIn() {
        signInLauncher.launch(Intent(requireContext(), KickoffActivity::class.java))
    }

    /**
     * The upgrade of an anonymous account (the hub's "save profile"): its data goes with it, so a merge ticket is
     * prepared first (read by dispatch6.LambdaDispatcher's last kind); actions.LambdaDispatcher kind 23 keeps it and
     * opens the account screens with [intent].
     */
    fun upgradeAccount(intent: Intent) {
        val user = FirebaseAuth.getInstance().d()
        if (user == null || !user.isAnonymous) {
            signInLauncher.launch(intent)
            return
        }
        mergeInProgress = true
        updateUi()
        val opened = app.actions.LambdaDispatcher(23, this, user, intent)
        AccountManager.callFunction(user, "prepareSocialMerge", emptyMap())
            .addOnSuccessListener { app.dispatch6.LambdaDispatcher(29, user, opened).invoke(it) }
            .addOnFailureListener { opened.invoke(Result.failure<PreparedSocialMerge>(it)) }
    }

    fun showUpgradeProgress(message: Int) {
        accountUpgradeFlowActive = true
        infoText.setText(message)
        infoText.visibility = View.VISIBLE
        loginBtn.visibility = View.GONE
        mainProgressBar.visibility = View.VISIBLE
        updateUi()
    }

    fun dismissUpgradeProgress() {
        if (view == null) return
        infoText.visibility = View.GONE
        mainProgressBar.visibility = View.GONE
    }

    /** After a failed upgrade the user may start it again. */
    fun retryUpgrade() {
        accountUpgradeFlowActive = false
        mergeInProgress = false
        updateUi()
        showSignInPrompt()
    }

    fun clearUpgradeState() {
        accountUpgradeFlowActive = false
        mergeInProgress = false
        mergeToken = null
        mergeId = null
        linkPending = false
        updateUi()
    }

    /** Moves the anonymous account oldUid's social data to the signed-in account with the prepared token. */
    fun continueMerge(token: String, oldUid: String) {
        upgradeInProgress = true
        showUpgradeProgress(R.string.social_account_upgrade_transferring)
        AccountManager.mergeAccount(oldUid, token, SocialMergeCallback(this, 3))
    }

    /** The main screen's new-building button, shown again (extended) once no merge holds the screen. */
    fun setFabExtended(extended: Boolean) {
        activity?.findViewById<View>(R.id.fab)?.visibility = if (extended) View.VISIBLE else View.GONE
    }

    fun onMergeFailure(error: Throwable) {
        upgradeInProgress = false
        clearUpgradeState()
        dismissUpgradeProgress()
        SocialAnalytics.logFailureOnce("merge_account", "my_profile", error, null)
        ToastHelper.show(requireActivity(), getString(R.string.social_load_error))
        logUpgradeResult("failure")
        loadUserBuildings()
    }

    fun onProfileNameChanged(name: String, uid: String) {
        if (FirebaseAuth.getInstance().currentUser?.uid == uid) reloadForUid(uid, uid)
    }

    companion object {
        /** The user is still the one signed in. */
        @JvmStatic
        fun isCurrentUser(user: FirebaseUser?): Boolean =
            user != null && FirebaseAuth.getInstance().currentUser?.uid == user.uid

        @JvmStatic
        fun isSessionCurrent(user: FirebaseUser?): Boolean = isCurrentUser(user)

        /** An anonymous account still signed in, which a provider can be linked to. */
        @JvmStatic
        fun isLinkable(user: FirebaseUser): Boolean = isCurrentUser(user) && user.isAnonymous

        /** A signed-in account that is not anonymous, which may carry a profile name. */
        @JvmStatic
        fun isUserValid(user: FirebaseUser?): Boolean = isCurrentUser(user) && !user!!.isAnonymous

        @JvmStatic
        fun logUpgradeResult(result: String) = SocialAnalytics.track("account_upgrade", "my_profile", result)
    }
}
