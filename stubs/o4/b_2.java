package o4;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a data store's creation request: context, name, keys, migrations and the scope factory. */
public class b_2 {
    public final android.content.Context context;
    public final String name;
    public final java.util.Set keys;
    public final Object migrations;
    public final Object scope;

    public b_2(android.content.Context context, String name, java.util.Set keys, Object migrations, Object scope) {
        this.context = context;
        this.name = name;
        this.keys = keys;
        this.migrations = migrations;
        this.scope = scope;
    }
}
