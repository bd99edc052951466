/*
 * Binds either followed authors or saved searches to rows; the constructor used fixes the mode.
 * Author rows show a display name and forward row and unfollow taps through ClickForwarder. Search
 * rows show the formatted query and forward name and remove taps through ClickActionListener. They
 * also report notification toggles through CheckedChangeBridge. Both the remove button and the
 * checkbox are disabled while the shared subscription request state holds an entry for the
 * normalized query. Row layouts are picked by the current theme.
 */
package app.buildings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.engine.DispatchFunction3;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import widgets.CheckedChangeBridge;

/**
 * Adapter for followed authors (mode 0) or saved searches (mode 1).
 */
public final class FollowedItemsAdapter extends RecyclerView.Adapter {
    /**
     * 0 for authors and 1 for saved searches; every overridden method branches on it.
     */
    public final int mode;
    public final Function1 callback;
    /**
     * A SocialFragmentCallback in author mode and a DispatchFunction3 in search mode.
     */
    public final Function listener;
    /**
     * A mutable ArrayList in author mode; an empty list from emptyList in search mode.
     */
    public List items;

    public FollowedItemsAdapter(SocialFragmentCallback callback, SocialFragmentCallback listener) {
        super();
        this.mode = 0;
        this.callback = callback;
        this.listener = listener;
        this.items = new ArrayList();
    }

    public FollowedItemsAdapter(SocialFragmentCallback callback, DispatchFunction3 listener) {
        super();
        this.mode = 1;
        this.callback = callback;
        this.listener = listener;
        this.items = CollectionsKt.emptyList();
    }

    /**
     * Refills the author list in place, keeping the first entry for each uid. For example, uids
     * [a,b,a] become [a,b]. It reads entries as AuthorRef and the list as ArrayList, which matches
     * author mode.
     */
    public void setItems(List newItems) {
        ArrayList currentItems = (ArrayList) this.items;
        // Clearing first means duplicates are judged only within newItems, not against the old
        // contents.
        currentItems.clear();
        HashSet seen = new HashSet();
        List filtered = new ArrayList();
        for (Object item : newItems) {
            AuthorRef author = (AuthorRef) item;
            if (seen.add(author.getUid())) {
                filtered.add(item);
            }
        }
        currentItems.addAll(filtered);
        // The whole list is redrawn, since the old and new contents are not compared.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int mode = this.mode;
        boolean z = false;
        switch (mode) {
            case 0:
                final FollowedAuthorViewHolder followedAuthorViewHolder = (FollowedAuthorViewHolder) viewHolder;
                followedAuthorViewHolder.getClass();
                final AuthorRef authorRef = (AuthorRef) ((ArrayList) items).get(i);
                TextView textView = followedAuthorViewHolder.authorName;
                Context context = followedAuthorViewHolder.itemView.getContext();
                context.getClass();
                // The context is needed to resolve the anonymous fallback when there is no display
                // name.
                textView.setText(CatalogHelper.displayNameOrAnonymous(context, authorRef.getDisplayName()));
                // Code 0 handles a tap on the row and code 1 the unfollow button. Both carry the
                // author bound at this position.
                followedAuthorViewHolder.itemView.setOnClickListener(new ClickForwarder(this, authorRef, 0));

                followedAuthorViewHolder.unfollowButton.setOnClickListener(new ClickForwarder(this, authorRef, 1));
                break;
            default:
                final FollowedSearchViewHolder followedSearchViewHolder = (FollowedSearchViewHolder) viewHolder;
                followedSearchViewHolder.getClass();
                Object[] args = new Object[1];
                SavedSearch savedSearch = (SavedSearch) items.get(i);
                TextView nameView = followedSearchViewHolder.nameView;
                Context context0 = followedSearchViewHolder.itemView.getContext();
                args[0] = savedSearch.getQuery();
                // The query is formatted into the saved_search_name string resource.
                nameView.setText(context0.getString(R.string.saved_search_name, args));

                // Code 0 goes on the name and code 1 on the remove button, each bound to this
                // search.
                nameView.setOnClickListener(new ClickActionListener(this, savedSearch, 0));
                View removeButton = followedSearchViewHolder.removeButton;
                Handler handler = SearchSubscriptions.mainHandler;
                String query = savedSearch.getQuery();
                query.getClass();
                RequestState state = SearchSubscriptions.state;
                // A search with a pending subscription change cannot be edited.
                String removeKey = SearchKeys.normalize(query);
                // A query that normalizes to null never counts as busy.
                boolean busy;
                if (removeKey != null) {
                    busy = state.values.containsKey(removeKey);
                } else {
                    busy = false;
                }
                removeButton.setEnabled(!busy);
                removeButton.setOnClickListener(new ClickActionListener(this, savedSearch, 1));
                CheckBox checkBox = followedSearchViewHolder.notifyCheckBox;
                // The old listener is removed before setChecked. Otherwise a recycled row's state
                // update would fire a toggle for the newly bound search. The new listener is
                // attached only afterwards.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(savedSearch.getNotifications());
                // The same pending-state check is repeated for the checkbox.
                String checkKey = SearchKeys.normalize(query);
                if (checkKey != null) {
                    if (state.values.containsKey(checkKey)) {
                        z = true;
                    }
                }
                checkBox.setEnabled(!z);
                checkBox.setOnCheckedChangeListener(new CheckedChangeBridge(1, this, savedSearch));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (mode) {
            case 0: {
                viewGroup.getClass();
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                Context context = viewGroup.getContext();
                context.getClass();
                // The dark theme takes the modern row layout, the light (classic) theme the classic
                // one.
                View inflate2 = from.inflate(ThemeController.isDarkTheme(context) ? R.layout.item_followed_author : R.layout.item_followed_author_classic, viewGroup, false);
                MaterialButton followedAuthorUnfollow = (MaterialButton) inflate2.findViewById(R.id.followed_author_unfollow);
                // A layout may lack the unfollow button, so its styling is skipped when it is
                // null. Search rows instead require both of their views.
                if (followedAuthorUnfollow != null) {
                    AppTelemetryStylesKt.applyScreenStyle(AppTelemetry.Companion, followedAuthorUnfollow, "dialog");
                }
                // The inflated root is cast to ViewGroup for the holder.
                return new FollowedAuthorViewHolder((ViewGroup) inflate2);
            }

            default: {
                viewGroup.getClass();
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                Context context = viewGroup.getContext();
                context.getClass();
                View inflate2 = from.inflate(ThemeController.isDarkTheme(context) ? R.layout.item_followed_search : R.layout.item_followed_search_classic, viewGroup, false);
                View followedSearchRemove = inflate2.findViewById(R.id.followed_search_remove);
                followedSearchRemove.getClass();
                // The remove button gets the dialog style and the notification checkbox the card
                // style.
                AppTelemetryStylesKt.applyScreenStyle(AppTelemetry.Companion, followedSearchRemove, "dialog");
                View followedSearchNotifications = inflate2.findViewById(R.id.followed_search_notifications);
                followedSearchNotifications.getClass();
                AppTelemetryStylesKt.applyScreenStyle(AppTelemetry.Companion, followedSearchNotifications, "card");
                return new FollowedSearchViewHolder(inflate2);
            }
        }
    }
}
