package com.velvovik.internal.mediation;

/** Stand-in for the in-tree SDK's shrunk ad request under a name no file holds: the value a chain hands it (l) and whether it was started (e). */
public class a_2 {
    public Object value;
    public boolean started;

    public void l(Object value) {
        this.value = value;
    }

    public void e() {
        started = true;
    }
}
