package com.velvovik.internal.content;

/** Stand-in (the in-tree mediation SDK's load error, not in the tree): what failed and why. */
public class e_2 extends Exception {
    public e_2(String action, Throwable cause) {
        super(action + ": " + cause, cause);
    }
}
