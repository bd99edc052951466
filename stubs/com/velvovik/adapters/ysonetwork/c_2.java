package com.velvovik.adapters.ysonetwork;

import com.ysocorp.ysonetwork.enums.YNEnumActionError;

/** Stand-in for the switch map the compiler makes for the YSO Network adapter's error switch (app.common.EdgeToEdgeHelper.mapActionError): no fill 2, shown already 3, not initialised 4; the rest fall to the default. */
public final class c_2 {
    public static final int[] $SwitchMap$com$ysocorp$ysonetwork$enums$YNEnumActionError = new int[YNEnumActionError.values().length];

    static {
        $SwitchMap$com$ysocorp$ysonetwork$enums$YNEnumActionError[YNEnumActionError.NoFill.ordinal()] = 2;
        $SwitchMap$com$ysocorp$ysonetwork$enums$YNEnumActionError[YNEnumActionError.Display.ordinal()] = 3;
        $SwitchMap$com$ysocorp$ysonetwork$enums$YNEnumActionError[YNEnumActionError.NotInitialized.ordinal()] = 4;
    }

    private c_2() {
    }
}
