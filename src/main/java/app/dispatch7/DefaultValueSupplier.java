/*
 * Serves many unrelated zero-argument producers through one Kotlin Function0. The type code, fixed
 * at construction, selects one branch, which either returns a value from a static call or performs
 * an action and returns Unit. The values include a bounded random int, a derived OkHttp client and
 * a small JSON object. Any Throwable raised in a branch leaves invoke unchanged through
 * sneakyThrow, so checked exceptions reach the caller without being wrapped.
 */
package app.dispatch7;

import com.inmobi.media.wd0;
import com.inmobi.media.wd_2;
import com.inmobi.media.wx;
import com.inmobi.media.xg_2;
import com.inmobi.media.xq_2;
import com.inmobi.media.y80;
import com.inmobi.media.zt_2;

import app.buildings.BuildingTaskManager;
import app.buildings.HttpClientHolder;
import app.buildings.PreviewLoader;
import kotlin.Unit;
import ktor.ClassProbe;
import java.util.concurrent.ThreadLocalRandom;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0<Object> {
    public final int type;

    public DefaultValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        Object result;
        // The try covers every branch, so checked exceptions from the static calls can be rethrown
        // even though invoke declares no throws clause.
        try {
            switch (this.type) {
                case 0:
                    result = wd_2.a();
                    break;
                case 1:
                    result = wd_2.e();
                    break;
                case 2:
                    result = wd_2.c();
                    break;
                case 3:
                    result = wd_2.g();
                    break;
                case 4:
                    result = wd0.a();
                    break;
                case 5:
                    result = wx.a();
                    break;
                case 6:
                    result = wx.e();
                    break;
                case 7:
                    result = wx.d();
                    break;
                case 8:
                    result = wx.i();
                    break;
                case 9:
                    result = wx.b();
                    break;
                case 10:
                    result = wx.c();
                    break;
                case 11:
                    result = wx.f();
                    break;
                case 12:
                    result = wx.g();
                    break;
                case 13:
                    result = wx.h();
                    break;
                case 14:
                    result = xg_2.f();
                    break;
                case 15:
                    result = xg_2.a();
                    break;
                case 16:
                    result = xg_2.c();
                    break;
                case 17:
                    result = xg_2.d();
                    break;
                case 18:
                    result = xg_2.e();
                    break;
                case 19:
                    result = xq_2.d();
                    break;
                case 20:
                    result = y80.c();
                    break;
                case 21:
                    result = y80.d();
                    break;
                case 22:
                    result = zt_2.a();
                    break;
                case 23:
                    // nextInt(2147418112) yields 0 to 2147418111, and adding 65536 gives 65536 to
                    // 2147483647. The sum stays at or below Integer.MAX_VALUE, so it never
                    // overflows, and values below 65536 never appear.
                    result = ThreadLocalRandom.current().nextInt(2147418112) + 65536;
                    break;
                case 24:
                    result = ClassProbe.hasClass("io.ktor.client.plugins.SaveBody");
                    break;
                case 25:
                    BuildingTaskManager.INSTANCE.cancel();
                    result = Unit.INSTANCE;
                    break;
                case 26:
                    // newBuilder starts from the held client's settings, and in OkHttp the built
                    // client shares its connection pool and dispatcher with the original, so only
                    // the timeouts and the retry flag set below differ.
                    OkHttpClient.Builder builder = HttpClientHolder.getClient().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // The connect timeout is 6 seconds and the read timeout 10 seconds, and with
                    // retries off OkHttp reports a failed connection instead of silently trying
                    // again.
                    builder.connectTimeout(6L, unit);
                    builder.readTimeout(10L, unit);
                    builder.retryOnConnectionFailure(false);
                    result = builder.build();
                    break;
                case 27:
                    // Each call builds a new JSONObject with the three fixed keys, so a caller can
                    // add to it without changing what later calls return.
                    result = new JSONObject().put("catalog_source", "editor_recent").put("catalog_mode", "recent").put("catalog_scope", "editor_picker");
                    break;
                case 28:
                    // Same action as code 25: cancel the building task manager and return Unit.
                    BuildingTaskManager.INSTANCE.cancel();
                    result = Unit.INSTANCE;
                    break;
                case 29:
                // Code 29 and any unknown code only touch the companion and return Unit.
                default:
                    // Reading the instance makes sure its class is initialized.
                    PreviewLoader.Companion loader = PreviewLoader.Companion;
                    result = Unit.INSTANCE;
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw here only tells the compiler that the
            // catch block ends.
            throw sneakyThrow(thrown);
        }
        return result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
