package ej;

/** Stand-in for Play services' SMS retriever service stub under a shrunk name no jar has: its transaction base. */
public class c_2 {
    public static final int a = android.os.IBinder.FIRST_CALL_TRANSACTION;
}
