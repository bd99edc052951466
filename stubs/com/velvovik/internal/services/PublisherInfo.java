package com.velvovik.internal.services;

/** Stand-in for the in-tree SDK's publisher log settings (its file is missing; the SDK is not rebuilt): the lowest level logged. */
public final class PublisherInfo {
    public int level = android.util.Log.INFO;

    /** The publisher's id and name for the bidders' app object; not set in this app. */
    public String id;
    public String name;
}
