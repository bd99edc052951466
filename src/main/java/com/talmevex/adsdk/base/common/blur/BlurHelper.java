/*
 * Wraps a RenderScript context and a blur intrinsic for U8_4 elements; init creates them lazily
 * and release destroys them. Callers check isReady or init's result before using blurScript. The
 * two allocation fields are never set here, but release destroys them along with the rest.
 */
package com.talmevex.adsdk.base.common.blur;

import android.content.Context;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 渲染模糊助手
 */
public final class BlurHelper {
    private final Context context;

    public RenderScript            renderScript;
    public ScriptIntrinsicBlur     blurScript;
    public Allocation inAllocation;
    public Allocation outAllocation;

    public BlurHelper(Context context) {
        this.context = context;
    }

    /**
     * 初始化模糊脚本助手
     */
    public final boolean init() {
        // Creation is skipped when both objects already exist, but the radius is applied again on
        // every call.
        if (!isReady()) {
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(
                        renderScript,
                        Element.U8_4(renderScript)
                );
            } catch (Exception ignore) {
                // Destroys any partly created object, so isReady stays false after a failure.
                release();
                return false;
            }
        }
        blurScript.setRadius(10f);
        return true;
    }

    /**
     * 释放资源
     */
    public final void release() {
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        if (inAllocation != null) {
            inAllocation.destroy();
            inAllocation = null;
        }
        if (outAllocation != null) {
            outAllocation.destroy();
            outAllocation = null;
        }
    }

    public final boolean isReady() {
        return renderScript != null && blurScript != null;
    }
}
