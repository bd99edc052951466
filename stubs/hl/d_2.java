package hl;

/** Stand-in for Play Core's hosted service interface under a shrunk name no jar has (not served). */
public interface d_2 extends android.os.IInterface {
}
