/*
 * One Function1 whose behaviour is fixed by the mode given at construction. The modes read a file
 * as UTF-8 text, report an account-read error to telemetry, check a string's length, map an
 * IndexedValue to its index or its group of eight, check a buildings JSON document, hex-format a
 * byte, parse a JSON object that must declare schema_version 1, or return a recommended building's
 * key. Any throwable, checked ones included, leaves invoke unchanged through rethrow$.
 */
package app.buildings;

import com.talderex.buildingsformcpe.AppSingleton;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import app.dispatch3.StringUtils;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParseFunction implements Function1<Object, Object> {
    public final int mode;

    public ParseFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    File file = (File) obj;
                    // Each getClass() call on a cast argument serves only as a null check.
                    file.getClass();
                    return FilesKt.readText(file, Charsets.UTF_8);
                case 1:
                    IllegalStateException error = (IllegalStateException) obj;
                    error.getClass();
                    AppSingleton.telemetry.recordError(null, error, MapsKt.mapOf(TuplesKt.to("catalog_auth_stage", "read_current_account")));
                    return Unit.INSTANCE;
                case 2:
                    String db = (String) obj;
                    db.getClass();
                    // True only for a non-blank string of at most 128 chars. For example, "   "
                    // gives false, and so does a 129-char string.
                    return Boolean.valueOf(!StringUtils.isBlank(db) && db.length() <= 128);
                case 3:
                    IndexedValue indexedValue = (IndexedValue) obj;
                    indexedValue.getClass();
                    // Integer division groups indices in eights: indices 0 to 7 give 0, and 8 to
                    // 15 give 1.
                    return Integer.valueOf(indexedValue.getIndex() / 8);
                case 4:
                    IndexedValue indexedValue2 = (IndexedValue) obj;
                    indexedValue2.getClass();
                    return Integer.valueOf(indexedValue2.getIndex());
                case 5:
                    String buildingKey = (String) obj;
                    buildingKey.getClass();
                    // This mode only validates. A missing "buildings" array, or any element that
                    // is not an object, makes getJSONObject throw a JSONException that propagates.
                    // Otherwise the result is Unit.
                    JSONArray array = new JSONObject(buildingKey).getJSONArray("buildings");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        array.getJSONObject(i);
                    }
                    return Unit.INSTANCE;
                case 6:
                    // Masking with 0xff maps the signed byte to 0 to 255, so -1 becomes 255 and
                    // prints "ff". %02x pads to two digits, so 10 prints "0a".
                    return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 0xff)}, 1));
                case 7:
                    String bytecount = (String) obj;
                    bytecount.getClass();
                    Object createFailure;
                    try {
                        JSONObject jSONObject = new JSONObject(bytecount);
                        createFailure = jSONObject;
                        boolean z = true;
                        // optInt gives 0 when schema_version is absent or not numeric, so only an
                        // explicit 1 passes.
                        if (jSONObject.optInt("schema_version") != 1) {
                            z = false;
                        }
                        if (!z) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                    } catch (Throwable e) {
                        createFailure = ResultKt.createFailure(e);
                    }
                    // Malformed JSON and a wrong version both return null instead of throwing.
                    return (JSONObject) (createFailure instanceof Result.Failure ? null : createFailure);
                default:
                    String key = ((RecommendedBuilding) obj).building.getKey();
                    key.getClass();
                    return key;
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown as is, not wrapped, so callers see its original type.
            throw rethrow$(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
