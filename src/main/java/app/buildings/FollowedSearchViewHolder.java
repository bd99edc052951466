/*
 * Row holder for a followed search that looks up its name text, remove button and notifications
 * checkbox once, when the row is created.
 */
package app.buildings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.R;

public final class FollowedSearchViewHolder extends RecyclerView.ViewHolder {
   public final TextView nameView;
   public final View removeButton;
   public final CheckBox notifyCheckBox;

   public FollowedSearchViewHolder(View view) {
      super(view);
      View found = view.findViewById(R.id.followed_search_name);
      // The casts here and below fail if the layout gives these ids another view type; a missing
      // id leaves the field null.
      this.nameView = (TextView)found;
      found = view.findViewById(R.id.followed_search_remove);
      this.removeButton = found;
      found = view.findViewById(R.id.followed_search_notifications);
      this.notifyCheckBox = (CheckBox)found;
   }
}
