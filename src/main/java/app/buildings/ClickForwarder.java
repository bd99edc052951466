/*
 * Click listener for a followed-author row that passes the row's AuthorRef to one of two adapter
 * callbacks, chosen by kind.
 */
package app.buildings;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final int kind;
    public final FollowedItemsAdapter owner;
    public final AuthorRef item;

    public ClickForwarder(FollowedItemsAdapter followedItemsAdapter, AuthorRef authorRef, int kind) {
        this.kind = kind;
        this.owner = followedItemsAdapter;
        this.item = authorRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 routes to callback and every other value routes to listener. Both fields must
        // hold SocialFragmentCallback instances or the cast throws.
        switch (this.kind) {
            case 0:
                ((SocialFragmentCallback) this.owner.callback).invoke(this.item);
                return;
            default:
                ((SocialFragmentCallback) this.owner.listener).invoke(this.item);
                return;
        }
    }
}
