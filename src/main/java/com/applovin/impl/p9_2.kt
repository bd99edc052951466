package com.applovin.impl

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import app.building.BuildingCardFragment
import app.buildings.BuildingCatalogAdapter
import app.buildings.BuildingFlowLauncher
import app.buildings.BuildingsCatalogFragment
import app.buildings.RecommendationSettings
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SimilarBuildingsActivity
import org.json.JSONObject
import app.buildings.CatalogSort

/**
 * A menu choice handler whose kind picks the screen: 8 the mode of the home feed (MenuClickListener's
 * item ids: 0 best, 1 today, 2 random, 3 new, 4 for you, 5 recent; kept in "BestBuildingsState"); 9 and 13 a building card's menu (card_menu) in
 * a list (the adapter) or on the single building screen (the card fragment). The other kinds' owners add theirs.
 */
class p9_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val kind: Int) : PopupMenu.OnMenuItemClickListener,
    Continuation<AuthResult, Task<AuthResult>> {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        8 -> {
            val fragment = a as BuildingsCatalogFragment
            val mode = when (item.itemId) {
                0 -> CatalogSort.BEST
                1 -> CatalogSort.TODAY
                2 -> CatalogSort.RANDOM
                3 -> CatalogSort.NEW
                4 -> CatalogSort.FOR_YOU
                else -> CatalogSort.RECENT
            }
            // A choice from a menu of an earlier view of the page is ignored.
            if (fragment.view === b as View && mode != fragment.sortMode) {
                (d as TextView).text = item.title
                fragment.requireContext().getSharedPreferences("BestBuildingsState", 0).edit()
                    .putString("KEY_BEST_SORT_MODE", mode.name).apply()
                fragment.sortMode = mode
                fragment.refresh()
            }
            (c as PopupMenu).dismiss()
            true
        }
        9, 13 -> {
            val activity = if (kind == 9) (b as BuildingCatalogAdapter).activity else (b as BuildingCardFragment).activity
            val building = c as BuildingOnline
            val settings = d as RecommendationSettings
            when (item.itemId) {
                R.id.show_similar_buildings -> activity?.startActivity(
                    Intent(activity, SimilarBuildingsActivity::class.java)
                        .putExtra("similar_seed", building.key)
                        .putExtra("similar_name", building.name)
                        .putExtra(
                            "similar_settings",
                            JSONObject().put("enabled", settings.enabled).put("variant", settings.variant)
                                .put("home", settings.homeEnabled).put("post", settings.postInstallEnabled)
                                .put("default", settings.homeDefaultEnabled).toString(),
                        ),
                )
                R.id.building_picture_in_picture -> activity?.let { BuildingFlowLauncher.openPictureInPicture(it, building) }
            }
            true
        }
        else -> error("p9_2: no menu kind $kind")
    }

    /** social, kind 14 (EmailLinkViewModel): once the email link has signed in, the provider's credential [c] is linked to that account. */
    /**
     * Kind 11: a social send's answer (app.buildings.ContinuationTask kind 0): [a] names the account signed in now,
     * [b] the one the send started under, [c] sends again after a token refresh; a changed account fails with
     * social_auth_changed, a rejected token is sent again once. The others: the signed-in user linked to [c].
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<AuthResult>): Task<AuthResult> {
        if (kind != 11) return task.result.user!!.linkWithCredential(c as AuthCredential)
        val accountNow = (a as () -> Any?).invoke()
        val rejected = !task.isSuccessful && task.exception?.let { app.buildings.ErrorMessages.isTokenRejected(it) } == true
        return when {
            accountNow != b -> app.buildings.socialAuthChangedTask() as Task<AuthResult>
            rejected -> (c as () -> Any?).invoke() as Task<AuthResult>
            else -> task
        }
    }
}
