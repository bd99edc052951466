/*
 * Turns each edit of SearchHubFragment's query box into a search; only afterTextChanged does any
 * work. It stores the raw query and returns to the trending view when the box is blanked. It also
 * cancels any search still running, then launches a new SearchRequestBlock coroutine when the
 * trimmed query has two or more characters.
 */
package app.buildings;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import app.dispatch3.StringUtils;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchHubFragment this$0;

    public SearchTextWatcher(SearchHubFragment searchHubFragment) {
        this.this$0 = searchHubFragment;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SearchHubFragment searchHubFragment = this.this$0;
        // While this flag is set, edits are ignored entirely: the query is not stored and no
        // search is touched.
        if (searchHubFragment.suppressTextChange) {
            return;
        }
        String query = editable != null ? editable.toString() : null;
        if (query == null) {
            query = "";
        }
        // The untrimmed text is stored, and trimming applies only to the text that is searched.
        searchHubFragment.currentQuery = query;
        if (StringUtils.isBlank(query) && searchHubFragment.showingResults) {
            searchHubFragment.showTrending();
        }
        String string = StringsKt.trim((CharSequence) query).toString();
        // The earlier request is always cancelled first, so only the latest qualifying query can
        // produce results.
        Job job = searchHubFragment.pendingRequest;
        if (job != null) {
            job.cancel(null);
        }
        searchHubFragment.pendingRequest = null;
        // After trimming, a query under two chars, such as " a ", starts no search.
        if (string.length() < 2) {
            searchHubFragment.cancelPendingSearch(true);
            return;
        }
        // With no view lifecycle owner, no search is launched. The coroutine runs in that owner's
        // lifecycleScope, and its Job is kept so the next edit can cancel it.
        LifecycleOwner lifecycleOwner = searchHubFragment.getViewLifecycleOwnerLiveData().getValue();
        if (lifecycleOwner != null) {
            if (lifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                searchHubFragment.pendingRequest = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchRequestBlock(searchHubFragment, lifecycleOwner, string, null, 0));
            }
        }
    }
}
