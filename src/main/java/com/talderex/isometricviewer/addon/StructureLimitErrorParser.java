/*
 * Walks an exception and its chain of causes to find the first message that reports an add-on size
 * limit. That message is classified into an ExportField, and its first two numbers are extracted.
 * isLimitFailure is true exactly when findLimitFailure finds such a message.
 */
package com.talderex.isometricviewer.addon;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class StructureLimitErrorParser {
    public static final Regex NUMBER_PATTERN = new Regex("\\d+");

    public static final AddonExportLimitFailure findLimitFailure(Throwable error) {
        ExportField exportField;
        // The sequence starts at error and follows getCause until it returns null, skipping
        // throwables whose message is null. The outermost exception comes first, so its message
        // wins over a cause's.
        Iterator it = SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.generateSequence(error, Throwable::getCause), Throwable::getMessage)).iterator();
        while (it.hasNext()) {
            String message = (String) it.next();
            Locale locale = Locale.US;
            // Lower-casing with Locale.US keeps the matching independent of the device locale, so
            // the contains checks can stay case-sensitive.
            String lowerMessage = message.toLowerCase(locale);
            // The checks run in order and the first match wins. A message containing both "volume"
            // and "tile count" maps to VOLUME. "too large" or "exceeds the add-on limit" without a
            // known field maps to UNKNOWN, and any other message is skipped.
            if (StringsKt.contains(lowerMessage, "volume", false)) {
                exportField = ExportField.VOLUME;
            } else if (StringsKt.contains(lowerMessage, "building width", false)) {
                exportField = ExportField.WIDTH;
            } else if (StringsKt.contains(lowerMessage, "building height", false)) {
                exportField = ExportField.HEIGHT;
            } else if (StringsKt.contains(lowerMessage, "building depth", false)) {
                exportField = ExportField.DEPTH;
            } else if (StringsKt.contains(lowerMessage, "tile count", false)) {
                exportField = ExportField.TILE_COUNT;
            } else if (StringsKt.contains(lowerMessage, "structure files", false) || StringsKt.contains(lowerMessage, "structure bytes", false)) {
                exportField = ExportField.STRUCTURE_BYTES;
            } else if (!StringsKt.contains(lowerMessage, "too large", false) && !StringsKt.contains(lowerMessage, "exceeds the add-on limit", false)) {
                exportField = null;
            } else {
                exportField = ExportField.UNKNOWN;
            }
            if (exportField != null) {
                // The first two numbers in the message are the actual value and the limit
                List<Long> numbers = SequencesKt.toList(SequencesKt.mapNotNull(NUMBER_PATTERN.findAll(lowerMessage, 0), (MatchResult match) -> StringsKt.toLongOrNull(match.getValue())));
                return new AddonExportLimitFailure(exportField, CollectionsKt.getOrNull(numbers, 0), CollectionsKt.getOrNull(numbers, 1));
            }
        }
        // Reached when no message in the chain matches any of the phrases, including when every
        // message is null.
        return null;
    }

    public static final boolean isLimitFailure(Throwable error) {
        return findLimitFailure(error) != null;
    }
}
