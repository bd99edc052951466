/*
 * Holds the in-game text for placing a building in thirteen locales and builds dotted UI keys. A
 * static initializer fills one insertion-ordered map from locale tags to AddonUiText bundles when
 * the class is first loaded. buildUiKey only joins strings, so the two parts share no state.
 */
package com.talderex.isometricviewer.addon;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

/**
 * Abstract with only static members, so it acts as a holder that cannot be instantiated directly;
 * class initialization runs before the first static access, so the map is filled before any caller
 * reads it.
 */
public abstract class LocalizedStrings {
    /**
     * Keys are locale tags with an underscore, such as "en_US" or "pt_BR"; a lookup with a
     * hyphenated tag or a bare language code finds no entry and get returns null. The map is a
     * public mutable LinkedHashMap, so entries added or removed at run time are seen by every
     * later reader.
     */
    public static final LinkedHashMap<String, AddonUiText> localeStrings;
    
    static {
        // Each AddonUiText takes nine strings in one fixed positional order, shown by the English
        // entry: a place prefix, the options title, a place label with the %%1 token, the
        // place-at-preview, move-preview, clear-preview and preview-and-lock actions, place here,
        // and cancel. A translation must keep that order and keep %%1 intact, since nothing checks
        // either. Java reads Unicode escapes exactly like the characters they name, and the array
        // is raw-typed, hence the suppressed unchecked warning.
        @SuppressWarnings("unchecked") Pair<String, AddonUiText>[] pairs = new Pair[]{
                new Pair("en_US", new AddonUiText("Place: ", "Building options", "Place %%1", "Place at preview", "Move preview here", "Clear preview", "Preview and lock", "Place here", "Cancel")),
                new Pair("ar_SA", new AddonUiText("\u0648\u0636\u0639: ",
                        "\u062e\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0628\u0646\u0627\u0621",
                        "\u0648\u0636\u0639 %%1",
                        "\u0648\u0636\u0639 \u0639\u0646\u062f \u0627\u0644\u0645\u0639\u0627\u064a\u0646\u0629",
                        "\u0646\u0642\u0644 \u0627\u0644\u0645\u0639\u0627\u064a\u0646\u0629 \u0625\u0644\u0649 \u0647\u0646\u0627",
                        "\u0645\u0633\u062d \u0627\u0644\u0645\u0639\u0627\u064a\u0646\u0629",
                        "\u0645\u0639\u0627\u064a\u0646\u0629 \u0648\u062a\u062b\u0628\u064a\u062a",
                        "\u0648\u0636\u0639 \u0647\u0646\u0627",
                        "\u0625\u0644\u063a\u0627\u0621")),
                new Pair("de_DE", new AddonUiText("Platzieren: ", "Gebäudeoptionen", "%%1 platzieren", "An der Vorschau platzieren", "Vorschau hierher verschieben", "Vorschau löschen", "Vorschau anzeigen und fixieren", "Hier platzieren", "Abbrechen")),
                new Pair("es_ES", new AddonUiText("Colocar: ", "Opciones de construcción", "Colocar %%1", "Colocar en la vista previa", "Mover la vista previa aquí", "Borrar vista previa", "Previsualizar y fijar", "Colocar aquí", "Cancelar")),
                new Pair("fa_IR", new AddonUiText("\u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u0646: ",
                        "\u06af\u0632\u06cc\u0646\u0647\u200c\u0647\u0627\u06cc \u0633\u0627\u062e\u062a\u0645\u0627\u0646",
                        "\u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u0646 %%1",
                        "\u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u0646 \u062f\u0631 \u067e\u06cc\u0634\u200c\u0646\u0645\u0627\u06cc\u0634",
                        "\u0627\u0646\u062a\u0642\u0627\u0644 \u067e\u06cc\u0634\u200c\u0646\u0645\u0627\u06cc\u0634 \u0628\u0647 \u0627\u06cc\u0646\u062c\u0627",
                        "\u067e\u0627\u06a9 \u06a9\u0631\u062f\u0646 \u067e\u06cc\u0634\u200c\u0646\u0645\u0627\u06cc\u0634",
                        "\u067e\u06cc\u0634\u200c\u0646\u0645\u0627\u06cc\u0634 \u0648 \u062a\u062b\u0628\u06cc\u062a",
                        "\u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u0646 \u062f\u0631 \u0627\u06cc\u0646\u062c\u0627",
                        "\u0644\u063a\u0648")),
                new Pair("hi_IN", new AddonUiText("\u0932\u0917\u093e\u090f\u0901: ",
                        "\u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0935\u093f\u0915\u0932\u094d\u092a",
                        "%%1 \u0932\u0917\u093e\u090f\u0901",
                        "\u092a\u0942\u0930\u094d\u0935\u093e\u0935\u0932\u094b\u0915\u0928 \u092a\u0930 \u0932\u0917\u093e\u090f\u0901",
                        "\u092a\u0942\u0930\u094d\u0935\u093e\u0935\u0932\u094b\u0915\u0928 \u092f\u0939\u093e\u0901 \u0932\u093e\u090f\u0901",
                        "\u092a\u0942\u0930\u094d\u0935\u093e\u0935\u0932\u094b\u0915\u0928 \u0939\u091f\u093e\u090f\u0901",
                        "\u092a\u0942\u0930\u094d\u0935\u093e\u0935\u0932\u094b\u0915\u0928 \u0914\u0930 \u0932\u0949\u0915",
                        "\u092f\u0939\u093e\u0901 \u0932\u0917\u093e\u090f\u0901",
                        "\u0930\u0926\u094d\u0926 \u0915\u0930\u0947\u0902")),
                new Pair("id_ID", new AddonUiText("Pasang: ", "Opsi bangunan", "Pasang %%1", "Pasang di pratinjau", "Pindahkan pratinjau ke sini", "Hapus pratinjau", "Pratinjau dan kunci", "Pasang di sini", "Batal")),
                new Pair("ja_JP", new AddonUiText("\u914d\u7f6e: ", "\u5efa\u7bc9\u30aa\u30d7\u30b7\u30e7\u30f3", "%%1 \u3092\u914d\u7f6e",
                        "\u30d7\u30ec\u30d3\u30e5\u30fc\u4f4d\u7f6e\u306b\u914d\u7f6e",
                        "\u30d7\u30ec\u30d3\u30e5\u30fc\u3092\u3053\u3053\u306b\u79fb\u52d5",
                        "\u30d7\u30ec\u30d3\u30e5\u30fc\u3092\u6d88\u53bb",
                        "\u30d7\u30ec\u30d3\u30e5\u30fc\u3057\u3066\u56fa\u5b9a", "\u3053\u3053\u306b\u914d\u7f6e",
                        "\u30ad\u30e3\u30f3\u30bb\u30eb")),
                new Pair("ko_KR", new AddonUiText("\ubc30\uce58: ", "\uac74\ucd95 \uc635\uc158", "%%1 \ubc30\uce58",
                        "\ubbf8\ub9ac\ubcf4\uae30 \uc704\uce58\uc5d0 \ubc30\uce58",
                        "\ubbf8\ub9ac\ubcf4\uae30\ub97c \uc5ec\uae30\ub85c \uc774\ub3d9",
                        "\ubbf8\ub9ac\ubcf4\uae30 \uc9c0\uc6b0\uae30", "\ubbf8\ub9ac\ubcf4\uae30 \ubc0f \uace0\uc815",
                        "\uc5ec\uae30\uc5d0 \ubc30\uce58", "\ucde8\uc18c")),
                new Pair("pt_BR", new AddonUiText("Colocar: ", "Opções da construção", "Colocar %%1", "Colocar na prévia", "Mover prévia para cá", "Limpar prévia", "Pré-visualizar e fixar", "Colocar aqui", "Cancelar")),
                new Pair("ru_RU", new AddonUiText("\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c: ",
                        "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u043f\u043e\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
                        "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c %%1",
                        "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u043f\u043e \u043f\u0440\u0435\u0432\u044c\u044e",
                        "\u041f\u0435\u0440\u0435\u043c\u0435\u0441\u0442\u0438\u0442\u044c \u043f\u0440\u0435\u0432\u044c\u044e \u0441\u044e\u0434\u0430",
                        "\u0423\u0431\u0440\u0430\u0442\u044c \u043f\u0440\u0435\u0432\u044c\u044e",
                        "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0438 \u0437\u0430\u043a\u0440\u0435\u043f\u0438\u0442\u044c \u043f\u0440\u0435\u0432\u044c\u044e",
                        "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u0437\u0434\u0435\u0441\u044c",
                        "\u041e\u0442\u043c\u0435\u043d\u0430")),
                new Pair("tr_TR", new AddonUiText("Yerleştir: ", "Yapı seçenekleri", "%%1 yerleştir", "Ön izlemeye yerleştir", "Ön izlemeyi buraya taşı", "Ön izlemeyi temizle", "Ön izle ve sabitle", "Buraya yerleştir", "İptal")),
                new Pair("uk_UA", new AddonUiText("\u0412\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0438: ",
                        "\u041d\u0430\u043b\u0430\u0448\u0442\u0443\u0432\u0430\u043d\u043d\u044f \u0441\u043f\u043e\u0440\u0443\u0434\u0438",
                        "\u0412\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0438 %%1",
                        "\u0412\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0438 \u0437\u0430 \u043f\u043e\u043f\u0435\u0440\u0435\u0434\u043d\u0456\u043c \u043f\u0435\u0440\u0435\u0433\u043b\u044f\u0434\u043e\u043c",
                        "\u041f\u0435\u0440\u0435\u043c\u0456\u0441\u0442\u0438\u0442\u0438 \u043f\u0435\u0440\u0435\u0433\u043b\u044f\u0434 \u0441\u044e\u0434\u0438",
                        "\u041f\u0440\u0438\u0431\u0440\u0430\u0442\u0438 \u043f\u0435\u0440\u0435\u0433\u043b\u044f\u0434",
                        "\u041f\u0435\u0440\u0435\u0433\u043b\u044f\u043d\u0443\u0442\u0438 \u0439 \u0437\u0430\u043a\u0440\u0456\u043f\u0438\u0442\u0438",
                        "\u0412\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0438 \u0442\u0443\u0442",
                        "\u0421\u043a\u0430\u0441\u0443\u0432\u0430\u0442\u0438"))
        };
        // linkedMapOf keeps the array order, so iteration starts with en_US and follows the
        // listing; a repeated tag would keep its first position but take the later value.
        localeStrings = MapsKt.linkedMapOf(pairs);
    }

    /**
     * Example: buildUiKey("building", "place") returns "building.ui.place"; the action is not
     * checked, so a null action yields the text "null" at the end.
     */
    public static String buildUiKey(String prefix, String action) {
        // getClass() is called only for its side effect: a null prefix throws NullPointerException
        // here instead of being joined as "null".
        prefix.getClass();
        return prefix + ".ui." + action;
    }
}
