package com.talderex.isometricviewer.addon;

import androidx.fragment.app.p1_2;

import app.actions.UiActionFunction;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class StructureLimitErrorParser {
    public static final au.n_2 NUMBER_PATTERN = new au.n_2("\\d+");

    /**
     * Returns a failure for the first gathered message that names a limit, or null when none does.
     */
    public static final AddonExportLimitFailure findLimitFailure(Throwable error) {
        ExportField exportField;
        Iterator it = zt.l_2.t0(zt.l_2.o0(zt.l_2.k0(error, new UiActionFunction(7)), new UiActionFunction(8))).iterator();
        while (it.hasNext()) {
            String message = (String) it.next();
            Locale locale = Locale.US;
            String lowerMessage = p1_2.i(locale, message, locale);
            // Checks run in this order and the first hit wins. A message naming both volume and
            // building width is classed as VOLUME. Keywords are lowercase to match lowerMessage.
            if (au.p_2.X0(lowerMessage, "volume", false)) {
                exportField = ExportField.VOLUME;
            } else if (au.p_2.X0(lowerMessage, "building width", false)) {
                exportField = ExportField.WIDTH;
            } else if (au.p_2.X0(lowerMessage, "building height", false)) {
                exportField = ExportField.HEIGHT;
            } else if (au.p_2.X0(lowerMessage, "building depth", false)) {
                exportField = ExportField.DEPTH;
            } else if (au.p_2.X0(lowerMessage, "tile count", false)) {
                exportField = ExportField.TILE_COUNT;
            } else if (au.p_2.X0(lowerMessage, "structure files", false) || au.p_2.X0(lowerMessage, "structure bytes", false)) {
                exportField = ExportField.STRUCTURE_BYTES;
            } else if (!au.p_2.X0(lowerMessage, "too large", false) && !au.p_2.X0(lowerMessage, "exceeds the add-on limit", false)) {
                exportField = null;
            } else {
                exportField = ExportField.UNKNOWN;
            }
            if (exportField != null) {
                // The first two numbers in the message are the actual value and the limit
                List numbers = zt.l_2.t0(zt.l_2.o0(au.n_2.b(NUMBER_PATTERN, lowerMessage), new UiActionFunction(9)));
                return new AddonExportLimitFailure(exportField, (Long) dt.o_2.V0(0, numbers), (Long) dt.o_2.V0(1, numbers));
            }
        }
        return null;
    }

    public static final boolean isLimitFailure(Throwable error) {
        return findLimitFailure(error) != null;
    }
}
