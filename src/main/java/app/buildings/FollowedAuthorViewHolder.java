/*
 * Row holder for a followed author. It looks up the name TextView and the unfollow MaterialButton
 * once at construction so binding code can reuse them. The getClass() call on each lookup fails
 * fast with NullPointerException if the layout lacks either id.
 */
package app.buildings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.buildingsformcpe.R;
import com.google.android.material.button.MaterialButton;

public final class FollowedAuthorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView authorName;
    public final MaterialButton unfollowButton;

    public FollowedAuthorViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
        View nameView = viewGroup.findViewById(R.id.followed_author_name);
        nameView.getClass();
        this.authorName = (TextView) nameView;
        View unfollowView = viewGroup.findViewById(R.id.followed_author_unfollow);
        unfollowView.getClass();
        this.unfollowButton = (MaterialButton) unfollowView;
    }
}
