package picker;

/** Stand-in for the media player's playback speed list under a renamed name (not in the tree). */
public class PickerState {
    /** The control view whose list this is, the speeds offered and the row of the current one. */
    public Object owner;
    public float[] items;
    public int selectedIndex;
}
