/*
 * Row holder with no fields of its own; both constructors pass the view straight to the base
 * holder.
 */
package app.buildings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
   public ProgressViewHolder(ProgressBar progress) {
      super(progress);
   }

   public ProgressViewHolder(View view) {
      super(view);
   }
}
