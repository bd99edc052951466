package themes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for a row of the media player's settings list under a renamed name (not in the tree): its settings. */
public class ThemeRowHolder extends RecyclerView.ViewHolder {
    public final ThemePickerDialog dialog;

    public ThemeRowHolder(ThemePickerDialog dialog, View itemView) {
        super(itemView);
        this.dialog = dialog;
    }
}
