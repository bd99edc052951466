package picker;

/** Stand-in for the media player's track list of the settings under a renamed name (not in the tree): the settings it belongs to. */
public class PickerOptionItem {
    public final PickerDialog dialog;

    public PickerOptionItem(PickerDialog dialog) {
        this.dialog = dialog;
    }
}
