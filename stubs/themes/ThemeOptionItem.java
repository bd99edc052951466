package themes;

/** Stand-in for the media player's track list of the settings under a renamed name (not in the tree): the settings it belongs to. */
public class ThemeOptionItem {
    public final ThemePickerDialog dialog;

    public ThemeOptionItem(ThemePickerDialog dialog) {
        this.dialog = dialog;
    }
}
