package drawables;

/** Stand-in for the image library's observable drawable under this name (not in the tree). */
public interface ObservableDrawable {
    void setObserver(DrawableObserver observer);
}
