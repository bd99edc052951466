package holders;

/** Stand-in for a media library's renderer listener under a renamed name that no jar has: the renderer it belongs to (target). */
public class ComponentRef {
    public final Object target;

    public ComponentRef(Object target) {
        this.target = target;
    }
}
