package com.velvovik.internal.services;

/** Stand-in for the in-tree SDK's publisher log settings (its file is missing; the SDK is not rebuilt): the lowest level logged. */
public final class PublisherInfo {
    public int level = android.util.Log.INFO;
}
