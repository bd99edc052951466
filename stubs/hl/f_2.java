package hl;

/** Stand-in for Play Core's hosted service stub under a shrunk name no jar has (not served): its transaction base. */
public class f_2 {
    public static final int d = android.os.IBinder.FIRST_CALL_TRANSACTION;
}
