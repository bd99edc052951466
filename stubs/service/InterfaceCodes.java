package service;

/** Stand-in for a Play services constants holder under a name no jar has (not served under this name): the binder call's code. */
public final class InterfaceCodes {
    public static int code = 1;
}
