package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's fullscreen ad screen (the rest of the SDK's public API is not served): the activity its adapter names. */
public class ContainerActivity extends android.app.Activity {
}
