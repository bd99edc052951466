package com.talderex.isometricviewer.engine;

/** What a file picker flow is asked for; the plain picker (FilePickerCallback.open) needs nothing of it. */
public final class PickRequest {
}
