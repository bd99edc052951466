package com.facebook.soloader;

/** Stand-in for the native loader's library source under a shrunk name no jar has. */
public abstract class x_2 {
}
