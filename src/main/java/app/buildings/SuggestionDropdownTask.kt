/*
 * Runnable that applies search suggestions to the fragment's input once a call finishes, but only
 * if that call is still the current one. It installs a new adapter and then opens the dropdown
 * only when the input is focused in a visible, resumed window.
 */
package app.buildings

import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talderex.buildingsformcpe.R
import okhttp3.Call

class SuggestionDropdownTask(
    private val fragment: SearchHubFragment,
    private val query: String,
    private val owner: LifecycleOwner,
    private val requestId: Long,
    private val call: Call,
    private val suggestions: ArrayList<String>
) : Runnable {
    override fun run() {
        val input = fragment.searchInput
        val current = input?.text?.toString()?.trim()
        val stillSelected = current == query
        val alive = fragment.viewLifecycleOwnerLiveData.value === owner && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        // Any stale state drops the result without touching the input, for example a changed query
        // text, a newer request generation or a replaced call.
        if (!fragment.isAdded || !alive || input == null || !input.isAttachedToWindow || !stillSelected || !fragment.requestGeneration.isCurrent(requestId) || fragment.searchCall !== call) return
        // Clearing searchCall marks this call as consumed, so a later task for the same call fails
        // the identity check.
        fragment.searchCall = null
        val adapter = ArrayAdapter(input.context, R.layout.search_suggestion_row, android.R.id.text1, suggestions)
        fragment.suggestionAdapter = adapter
        input.setAdapter(adapter)
        if (suggestions.isEmpty() || !input.hasFocus()) return
        val activeSoftInputWindow = fragment.activity?.let { !it.isFinishing && !it.isDestroyed } == true &&
            fragment.isAdded && fragment.viewLifecycleOwnerLiveData.value === owner && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            fragment.searchInput === input && input.isAttachedToWindow && input.windowToken != null && input.windowVisibility == View.VISIBLE && input.hasWindowFocus() && input.hasFocus()
        if (!activeSoftInputWindow) return
        // Errors from the window manager or from view state while showing the popup are swallowed,
        // and the suggestions stay in the adapter.
        try {
            input.showDropDown()
        } catch (_: WindowManager.BadTokenException) {
        } catch (_: IllegalStateException) {
        }
    }
}
