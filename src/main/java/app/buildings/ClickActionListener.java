/*
 * Routes a click on a saved-search row to one of two adapter hooks chosen by kind. Kind 0 hands
 * the SavedSearch to the adapter's callback. Any other kind passes it to the adapter's listener
 * with two false flags.
 */
package app.buildings;

import android.view.View;

import com.talderex.isometricviewer.engine.DispatchFunction3;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final FollowedItemsAdapter host;
    public final SavedSearch item;

    public ClickActionListener(FollowedItemsAdapter adapter, SavedSearch savedSearch, int i) {
        this.kind = i;
        this.host = adapter;
        this.item = savedSearch;
    }


    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((SocialFragmentCallback) this.host.callback).invoke(this.item);
                return;
            default:
                ((DispatchFunction3) this.host.listener).invoke(this.item, Boolean.FALSE, Boolean.FALSE);
                return;
        }
    }
}
