package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): f its uploader, h its owner. */
public class w90 {
    public Object f;
    public Object h;
    /** A pipeline stage: its pipeline, kind, input future, inputs and the future of its work. */
    public lv0 pipeline;
    public jv0 stage;
    public Object input;
    public java.util.List<?> inputs;
    public qd1 work;

    public w90() {
    }

    public w90(lv0 pipeline, jv0 stage, Object unused, Object input, java.util.List<?> inputs, qd1 work) {
        this.pipeline = pipeline;
        this.stage = stage;
        this.input = input;
        this.inputs = inputs;
        this.work = work;
    }

    /** The stage as a future of its work's result. */
    public iv0 l() {
        iv0 result = new iv0();
        work.whenComplete((value, error) -> {
            if (error != null) result.completeExceptionally(error);
            else result.complete(value);
        });
        return result;
    }
}
