/*
 * Checks AnalyticsSampling against remote settings: a JSON file in the files directory is
 * published and activated, then event filtering and per-bucket percents are read back. A second
 * test checks how a per-install bucket kept in shared preferences decides whether a percent
 * samples this install.
 */
package app.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The analytics sampling follows the published remote settings once they are fetched and activated. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSamplingTest {

    /**
     * Each call replaces the whole published JSON, so keys left out of it return to their
     * defaults; refresh comes after activate so the new values are read.
     */
    private static void publishAndActivate(String json) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getFilesDir(), "firebase-remote-config.json").toPath(),
                json.getBytes(StandardCharsets.UTF_8));
        oo.c_2 config = oo.c_2.c();
        // the in-process remote config completes its tasks at once
        assertTrue(config.i().isSuccessful());
        assertTrue(config.activate().isSuccessful());
        AnalyticsSampling.refresh();
    }

    @Test
    public void publishedListsAndPercentsTakeEffect() throws Exception {
        // The denylist is one semicolon-separated string with spaces, and 250 lies outside 0–100.
        publishAndActivate("{\"analytics_event_denylist\": \"ad_gate_result; cas_inter_show\","
                + " \"analytics_ad_sample_percent\": 250}");
        assertFalse(AnalyticsSampling.isEventAllowed("ad_gate_result"));
        assertFalse(AnalyticsSampling.isEventAllowed("cas_inter_show"));
        assertTrue(AnalyticsSampling.isEventAllowed("catalog_load_result"));
        // out-of-range percents are clamped; missing ones keep their defaults
        assertEquals(100, AnalyticsSampling.bucketPercent("ad"));
        assertEquals(15, AnalyticsSampling.bucketPercent("catalog"));

        // With events disabled, a name on the allowlist is still refused.
        publishAndActivate("{\"analytics_events_enabled\": false, \"analytics_event_allowlist\": \"a\"}");
        assertFalse(AnalyticsSampling.isEventAllowed("a"));
    }

    @Test
    public void installBucketDecidesSampling() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AnalyticsSampling.isSampled(0, context));
        assertTrue(AnalyticsSampling.isSampled(100, context));
        // between the ends, the install's stored bucket decides: sampled when it is below the percent
        AnalyticsSampling.isSampled(50, context);
        // -1 is only the fallback for a missing key.
        int bucket = context.getSharedPreferences("analytics_sampling", 0).getInt("installation_bucket", -1);
        assertTrue(bucket >= 0 && bucket < 100);
        // For example, with bucket 37, a percent of 37 does not sample and 38 does; the guards
        // keep both percents within 1–99.
        if (bucket > 0) assertFalse(AnalyticsSampling.isSampled(bucket, context));
        if (bucket < 99) assertTrue(AnalyticsSampling.isSampled(bucket + 1, context));
    }
}
