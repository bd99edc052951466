package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import account.AuthSession
import app.building.BuildingCardFragment
import app.buildings.AccountManager
import app.buildings.LikeState
import app.buildings.OnlineBuildingsFragment
import app.buildings.FailureHandler2
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.google.firebase.database.DataSnapshot
import kotlin.jvm.internal.Ref
import support.Feedback
import ui.checkemail.SuccessDispatcher

/**
 * A merged callback of the app under the ad SDK's short name; [kind] picks what it does with the result it is handed.
 * Kind 3: the end of a like or unlike on a catalog card; kind 4: the users/<name> lookup of the profile name dialog (a free name is taken for the user, then set as the
 * account's name); kind 5: the end of a like or unlike on the building card (the server's state, or the one before
 * the click after a failure).
 */
class b_2(
    private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?,
    private val e: Any?, private val f: Any?, private val g: Any?, private val h: Any?, private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            4 -> {
                val fragment = a as OnlineBuildingsFragment
                val user = b as AuthSession
                val button = c as Button
                val nameField = d as EditText
                val database = e as bn.e_2
                val name = f as String
                val context = g as Context
                val dialog = h as AlertDialog
                val snapshot = value as DataSnapshot
                if (!fragment.isAdded || !OnlineBuildingsFragment.isCurrentUser(user)) return Unit
                if (snapshot.exists()) {
                    // Another account holds the name: the user picks another one.
                    fragment.mainProgressBar.visibility = View.GONE
                    button.isEnabled = true
                    nameField.error = fragment.getString(R.string.profile_name_taken)
                } else {
                    database.R("users").R(name).W(mapOf("uid" to user.uid))
                        .addOnSuccessListener(SuccessDispatcher(com.moloco.sdk.acm.http.a_2(fragment, user, name, context, dialog, button), 24))
                        .addOnFailureListener(FailureHandler2(fragment, user, button, context, 1))
                }
            }
            3 -> {
                // The end of a like or unlike on a catalog card (LikeClickListener): the server's state, or the one
                // before the click after a failure, shown when the card still shows the building.
                @Suppress("UNCHECKED_CAST")
                val state = a as Ref.ObjectRef<LikeState>
                val adapter = b as app.buildings.BuildingCatalogAdapter
                val key = c as String
                val previous = e as LikeState
                val holder = f as app.buildings.BuildingViewHolder
                val building = h as BuildingOnline
                val error = (value as Result<*>).exceptionOrNull()
                adapter.sessionStates.remove(key)
                // A like made under another signed-in user (d) no longer belongs to this list.
                if (app.buildings.SafeValueReader.readOrNull() != d) return Unit
                state.element = if (error == null) AccountManager.likeSnapshot(building) else previous
                if (error != null) app.buildings.SocialRepository.cacheLikeState(key, previous)
                adapter.stateByKey[key] = state.element
                if (holder.itemView.tag == g) {
                    holder.likeButton?.isEnabled = true
                    adapter.bindLikeState(holder, building, state.element.liked, state.element.count)
                }
                if (error != null) Feedback.showError(adapter.activity, adapter.activity.getString(R.string.error))
            }
            else -> {
                val previous = a as LikeState
                val context = b as Context
                val fragment = d as BuildingCardFragment
                val likeRunning = e as Ref.BooleanRef
                val building = f as BuildingOnline
                @Suppress("UNCHECKED_CAST")
                val likeState = g as Ref.ObjectRef<LikeState>
                val actionRunning = h as Ref.BooleanRef
                val result = value as Result<*>
                likeRunning.element = false
                val error = result.exceptionOrNull()
                // After a failure the card shows the state from before the click again.
                likeState.element = if (error == null) AccountManager.likeSnapshot(building) else previous
                if (!fragment.isAdded) return Unit
                BuildingCardFragment.updateLikeState(building, fragment, actionRunning, likeRunning, likeState.element)
                if (error != null) Feedback.showError(context, context.getString(R.string.error))
            }
        }
        return Unit
    }
}
