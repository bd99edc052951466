package widgets;

import android.widget.CompoundButton;

import app.buildings.FollowedItemsAdapter;
import app.buildings.SavedSearch;
import kotlin.jvm.functions.Function3;

/**
 * The notification box of a saved search in the following list (kind 1): a change keeps the search followed and
 * hands the new notification choice to the adapter's listener.
 */
public final class CheckedChangeBridge implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final FollowedItemsAdapter adapter;
    public final SavedSearch search;

    public CheckedChangeBridge(int kind, FollowedItemsAdapter adapter, SavedSearch search) {
        this.kind = kind;
        this.adapter = adapter;
        this.search = search;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ((Function3) adapter.listener).invoke(search, Boolean.TRUE, checked);
    }
}
