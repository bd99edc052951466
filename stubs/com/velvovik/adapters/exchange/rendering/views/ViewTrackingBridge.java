package com.velvovik.adapters.exchange.rendering.views;

import app.tagged.TaggedValue;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for the in-tree exchange SDK's viewability bridge (its file is missing; not rebuilt): its tracker and the views reported as obstructions. */
public class ViewTrackingBridge {
    public Object tracker;
    public final ArrayList<TaggedValue> obstructions = new ArrayList<>();

    public void registerObstructions(TaggedValue[] values) {
        obstructions.addAll(Arrays.asList(values));
    }
}
