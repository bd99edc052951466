package app.model;

/** Stand-in for Play services measurement's flag supplier under a shrunk name no jar has: a flag's value. */
public interface u_2 {
    Object zza();
}
