package lm;

/** Stand-in for a component library's dependency under a shrunk name no jar has (not served, not rebuilt): the type depended on. */
public class i_2 {
    public final Class<?> type;

    public i_2(Class<?> type) {
        this.type = type;
    }
}
