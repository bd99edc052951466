package app.store;

/** Stand-in (the Room runtime's internals under a shrunk name no jar has): a refresh result, whether the tables were checked. */
public class d_2 {
    public final boolean checked;

    public d_2(boolean checked) { this.checked = checked; }
}
