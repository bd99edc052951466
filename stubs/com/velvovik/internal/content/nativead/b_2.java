package com.velvovik.internal.content.nativead;

/** Stand-in (the in-tree mediation SDK's native ad, not in the tree; not rebuilt): i its state (7 restricted), k0 binds the request,
 * a0 prepares its content. */
public class b_2 {
    public int i;
    public Object request;
    public boolean prepared;

    public void k0(Object request) { this.request = request; }

    public void a0() { prepared = true; }
}
