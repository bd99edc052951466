package picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for a row of the media player's settings list under a renamed name (not in the tree): its settings. */
public class PickerRowHolder extends RecyclerView.ViewHolder {
    public final PickerDialog dialog;

    public PickerRowHolder(PickerDialog dialog, View itemView) {
        super(itemView);
        this.dialog = dialog;
    }
}
