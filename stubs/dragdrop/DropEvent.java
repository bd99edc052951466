package dragdrop;

/** Stand-in for Compose's drag-and-drop event under this name (its platform event is internal): wraps the platform DragEvent. */
public final class DropEvent {
    public final Object value;

    public DropEvent(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
