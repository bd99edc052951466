package com.talderex.isometricviewer.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.ParcelFileDescriptor;

import java.io.File;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job g: the app's own Shizuku user service answers its 8-call binder through the proxy the app holds, and refuses
 * every folder that is not a game's files folder on shared storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ShizukuWorldServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The proxy over the service's binder, as the app gets it back from Shizuku. */
    private IShizukuWorldService service() {
        WorldServiceProxy proxy = new WorldServiceProxy();
        proxy.remote = new ShizukuWorldUserService().asBinder();
        return proxy;
    }

    @Test
    public void refusesFoldersOutsideAGamesFiles() throws Exception {
        IShizukuWorldService service = service();
        String outside = tmp.newFolder("minecraftWorlds").getAbsolutePath();

        JSONObject roots = new JSONObject(service.findWorldRoots(outside));
        assertEquals("error", roots.getString("status"));
        assertTrue(roots.getString("message"), roots.getString("message").contains("Unsupported game files root"));

        assertTrue(service.probe(outside), service.probe(outside).startsWith("error:"));
        assertTrue(service.listWorlds(outside).contains("Unsupported Minecraft worlds root"));

        File archive = tmp.newFile("world.zip");
        ParcelFileDescriptor output = ParcelFileDescriptor.open(archive,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE);
        assertTrue(service.writeWorldArchive(outside, "My World", output).startsWith("error:"));
        assertEquals(0, archive.length());
    }
}
