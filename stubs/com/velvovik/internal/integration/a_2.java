package com.velvovik.internal.integration;

/** Stand-in for the in-tree SDK's callback under this short name (no jar has it): the object that waits on a dialog's answer. */
public class a_2 {
    public Object target;

    public a_2(Object target) {
        this.target = target;
    }
}
