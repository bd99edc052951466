package app.worlds;

/** The screen SelectingModeDialogFragment belongs to; on detach the fragment casts it to the worlds list. */
public interface SelectingModeHost {
}
