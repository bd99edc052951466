/*
 * Mirrors IAB consent keys from SharedPreferences into fields as change events arrive, and derives
 * a single consent answer from them. onSharedPreferenceChanged updates one field per known key,
 * and a null key resets them all. resolveConsent reads the GPP string and section ids first and
 * caches any answer found there. It then falls back to the US Privacy string. In this class the
 * fields are filled only through the change listener.
 */
package com.velvovik.internal.consent;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.fragment.app.p1_2;

import app.dispatch3.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.velvovik.internal.services.Logger2;


import java.util.ArrayList;
import java.util.List;

public final class IabConsentListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public int cmpSdkId;
    public int cmpSdkVersion;
    public int policyVersion;

    public Boolean gdprApplies;

    public String purposeConsents;

    public String purposeLegitimateInterests;

    public String tcString;

    public String uspString;

    public String gppString;

    public int[] gppSectionIds;

    public Boolean cachedConsent;

    /**
     * Known ids map to fixed names. Any other id returns the text p1_2.d builds from the id and
     * the "Unknown Id: " prefix.
     */
    public static String getCmpName(int cmpId) {
        switch (cmpId) {
            case 2:
                return "SFBX";
            case 3:
                return "Liveramp";
            case 5:
                return "Usercentrics";
            case 6:
                return "Sourcepoint Dialogue";
            case 7:
                return "Didomi";
            case 10:
                return "Quantcast Choices";
            case 21:
                return "Traffective";
            case 28:
                return "Onetrust / Cookiepro";
            case 31:
                return "Consentmanager";
            case 35:
                return "BurdaForward GmbH";
            case 76:
                return "Sibbo";
            case 90:
                return "Commanders Act";
            case 123:
                return "Iubenda";
            case 171:
                return "Viber Media";
            case 300:
                return "Google UMP";
            case 303:
                return "Impala";
            case 306:
                return "mobile.de";
            case 309:
                return "Kleinanzeigen";
            case 318:
                return "Seven.One Entertainment";
            case 348:
                return "Outfit7";
            case 397:
                return "Autoscout24";
            default:
                return p1_2.d(cmpId, "Unknown Id: ");
        }
    }

    /**
     * Returns the GPP answer, cached or freshly parsed; failing that, the US Privacy answer;
     * otherwise null.
     */
    public Boolean resolveConsent() {
        Boolean consent = cachedConsent;
        if (consent == null) {
            String gppString = this.gppString;
            int[] gppSectionIds = this.gppSectionIds;
            // GPP parsing needs the string, the section ids and the "DB" prefix. Without any of
            // them it moves straight to the US Privacy fallback.
            if (gppString != null && gppSectionIds != null && StringsKt.startsWith(gppString, "DB", false)) {
                // For example, "DBxx~AAA~BBB" splits into the header, "AAA" and "BBB". Section id
                // index 0 reads "AAA" and index 1 reads "BBB".
                List sections = StringsKt.split(gppString, new String[]{"~"}, false, 0);
                // The first segment is the header, section segments follow in the order of the section ids
                for (int index = 0; index < gppSectionIds.length; index++) {
                    // If there are fewer segments than ids, getOrNull returns null and that id is
                    // skipped.
                    String segment = (String) CollectionsKt.getOrNull(sections, index + 1);
                    if (segment == null) {
                        continue;
                    }
                    int bitOffset;
                    // The section id picks where the two-bit field starts. Ids not listed are
                    // skipped without decoding.
                    switch (gppSectionIds[index]) {
                        case 7:
                            bitOffset = 18;
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                            bitOffset = 12;
                            break;
                        case 11:
                        case 18:
                            bitOffset = 14;
                            break;
                        default:
                            continue;
                    }
                    byte[] bytes;
                    try {
                        // Segments use the URL-safe alphabet; '-' and '_' are mapped back to '+'
                        // and '/' for the standard decoder. A segment that fails to decode is
                        // skipped.
                        bytes = Base64.decode(segment.replace('-', '+').replace('_', '/'), Base64.NO_WRAP);
                    } catch (Exception e) {
                        continue;
                    }
                    // Two-bit field: a set first bit gives false, a set second bit gives true
                    int byteIndex = bitOffset / 8;
                    // With bitOffset 18, byteIndex is 2 and the shift is 7 - 2 = 5, so the bit is
                    // read from the third byte. The mask with 1 removes any sign bits from the
                    // signed byte. An offset past the data gives -1, which matches neither value.
                    int bit = byteIndex < bytes.length ? bytes[byteIndex] >> (7 - bitOffset % 8) & 1 : -1;
                    if (bit == 1) {
                        consent = Boolean.FALSE;
                        // The first section that yields an answer ends the loop, and later
                        // sections are not examined.
                        break;
                    }
                    // The second bit is the next offset; for example, 18 becomes 19, which is
                    // still in byte 2, with a shift of 4.
                    bitOffset++;
                    byteIndex = bitOffset / 8;
                    bit = byteIndex < bytes.length ? bytes[byteIndex] >> (7 - bitOffset % 8) & 1 : -1;
                    if (bit == 1) {
                        consent = Boolean.TRUE;
                        break;
                    }
                }
                // Only a found answer is cached, so a null result is parsed again on the next
                // call.
                if (consent != null) cachedConsent = consent;
            }
        }

        // Character index 2 of the US Privacy string decides: 'Y' gives true and 'N' gives false.
        // A shorter or null string, or any other character, gives null. This answer is never
        // cached.
        if (consent == null) {
            String uspString = this.uspString;
            Character optOut = uspString == null ? null : StringsKt.getOrNull(uspString, 2);
            if (optOut != null && optOut == 'Y') {
                return Boolean.TRUE;
            } else if (optOut != null && optOut == 'N') {
                return Boolean.FALSE;
            }
        }

        return consent;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key is treated as a full clear. The TCF, US Privacy and GPP fields go back to
        // their unset values.
        if (key == null) {
            gppString = null;
            gppSectionIds = null;
            cachedConsent = null;
            purposeConsents = null;
            purposeLegitimateInterests = null;
            tcString = null;
            uspString = null;

            policyVersion = 0;
            cmpSdkVersion = 0;
            cmpSdkId = 0;
            gdprApplies = null;
        } else if (StringsKt.startsWith(key, "IAB", false)) {
            switch (key) {
                case "IABTCF_TCString":
                    tcString = prefs.getString(key, null);
                    logDebug(tcString, key);
                    break;
                case "IABTCF_gdprApplies":
                    // A missing key reads as -1 and becomes null; 1 becomes true, and any other
                    // non-negative value becomes false.
                    int value = prefs.getInt(key, -1);
                    gdprApplies = value < 0 ? null : value == 1;
                    logDebug(gdprApplies, key);
                    break;
                case "IABTCF_PolicyVersion":
                    policyVersion = prefs.getInt(key, 0);
                    logDebug(policyVersion, key);
                    break;
                case "IABTCF_CmpSdkVersion":
                    cmpSdkVersion = prefs.getInt(key, 0);
                    logDebug(cmpSdkVersion, key);
                    break;
                case "IABTCF_CmpSdkID":
                    cmpSdkId = prefs.getInt(key, 0);
                    logDebug(cmpSdkId, key);
                    break;
                case "IABTCF_PurposeConsents":
                    purposeConsents = prefs.getString(key, null);
                    logDebug(purposeConsents, key);
                    break;
                case "IABTCF_PurposeLegitimateInterests":
                    purposeLegitimateInterests = prefs.getString(key, null);
                    logDebug(purposeLegitimateInterests, key);
                    break;
                case "IABUSPrivacy_String":
                    uspString = prefs.getString(key, null);
                    logDebug(uspString, key);
                    break;
                case "IABGPP_HDR_GppString":
                    gppString = prefs.getString(key, null);
                    // A new GPP string invalidates the cached answer, so the next resolveConsent
                    // call parses it again.
                    cachedConsent = null;
                    logDebug(gppString, key);
                    break;
                case "IABGPP_GppSID":
                    readGppSections(prefs);
                    break;
            }
        }
    }

    /**
     * Splits the stored value on '_' and keeps only the parts that parse as integers. For example,
     * "7_8" gives [7, 8] and "7_x" gives [7]. A missing key sets null, which turns off GPP
     * parsing.
     */
    public void readGppSections(SharedPreferences prefs) {
        int[] value;
        String gppSID = prefs.getString("IABGPP_GppSID", null);
        if (gppSID != null) {
            logDebug(gppSID, "IABGPP_GppSID");
            ArrayList<Integer> ids = new ArrayList<>();
            for (String part : (Iterable<String>) StringsKt.split(gppSID, new char[]{'_'}, false, 0)) {
                Integer id = StringsKt.toIntOrNull(part);
                if (id != null) {
                    ids.add(id);
                }
            }
            value = CollectionsKt.toIntArray(ids);
        } else {
            value = null;
        }
        gppSectionIds = value;
    }

    /**
     * Nothing is logged unless debug mode is on.
     */
    public static void logDebug(Object value, String key) {
        if (Logger2.isDebugMode()) {
            Logger2.log(2, Logger2.DEFAULT_SOURCE, "(D) " + key + ": " + value);
        }
    }
}
