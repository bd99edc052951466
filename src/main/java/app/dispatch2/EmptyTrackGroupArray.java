/*
 * Supplies a ready-made instance, EMPTY, built from a fresh default BaseFragmentBuilder.
 */
package app.dispatch2;

public final class EmptyTrackGroupArray extends BaseFragment {
    public static final EmptyTrackGroupArray EMPTY = new EmptyTrackGroupArray(new BaseFragmentBuilder());

    public EmptyTrackGroupArray(BaseFragmentBuilder builder) {
        super(builder);
    }
}
