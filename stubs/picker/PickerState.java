package picker;

/** Stand-in for the media player's playback speed list under a renamed name (not in the tree). */
public class PickerState {
}
