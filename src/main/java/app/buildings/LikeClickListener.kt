/*
 * Handles a tap on a catalog card's like button with an optimistic update. Taps are ignored when
 * the holder now shows another item or a like for the building is already in session. A toast
 * refuses the like when the interaction state forbids it. Otherwise it toggles the shared
 * LikeState, stores it in both adapter maps, disables the button, rebinds the count and sends the
 * change with a completion callback.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2
import kotlin.jvm.internal.Ref
import app.archive.ToastHelper

class LikeClickListener(
    private val catalogHolder: BuildingViewHolder,
    private val itemTag: String,
    private val adapter: BuildingCatalogAdapter,
    private val buildingId: String,
    private val likeState: Ref.ObjectRef<LikeState>,
    private val online: BuildingOnline,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val catalogAdapter = this.adapter
        val sessionStates = catalogAdapter._sessionStates
        val holder = this.catalogHolder
        // Recycled holders carry a different tag, so a stale listener does nothing.
        if (holder.itemView.tag == this.itemTag) {
            val context = catalogAdapter.activity
            val key = this.buildingId
            // A key already in sessionStates means an earlier toggle is pending, so repeated taps
            // are dropped.
            if (!sessionStates.containsKey(key)) {
                val state = this.likeState
                val liked = state.element.liked
                val newLiked = !liked
                val building = this.online
                if (isOnlineOnlyState(liked, newLiked, SocialRepository.interactionState(building))) {
                    ToastHelper.show(context, context.getString(R.string.view_or_install_before_like))
                    return
                }
                // Captured before the toggle so the callback still has the state from before this
                // tap.
                val previousState = state.element
                val sessionValue = SafeValueReader.readOrNull()
                state.element = toggleLike(previousState, newLiked)
                sessionStates.put(key, state.element)
                catalogAdapter.stateByKey.put(key, state.element)
                val button = holder.likeButton
                if (button != null) {
                    button.setEnabled(false)
                }
                val current = state.element
                catalogAdapter.bindLikeState(holder, building, current.liked, current.count)
                SocialRepository.cacheLikeState(key, state.element)
                SocialRepository.setLiked(
                    building,
                    newLiked,
                    b_2(state, catalogAdapter, key, sessionValue, previousState, holder, this.itemTag, building, 3),
                )
                return
            }
        }
    }
}
