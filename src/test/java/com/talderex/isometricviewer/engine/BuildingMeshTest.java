/*
 * Writes a small block file, opens it as a Building, queues the mesh build for column (0, 0, 0)
 * and waits on the building's mesh queue. The built entry list must name that chunk as its source,
 * and its slices must hold the floats of just the two solid blocks in that column.
 */
package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A building's blocks become meshes through ChunkedObject's build queue, one column at a time. */
@RunWith(RobolectricTestRunner.class)
public class BuildingMeshTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** A block file: bounds, then x, y, z, block id a block (id 0 is air). */
    private File buildingFile(int[] bounds, int[][] blocks) throws Exception {
        // Size: 4 magic bytes, 7 ints (six bounds and the block count) and 16 bytes per four-int
        // block; four blocks give 4 + 28 + 64 = 96. Bounds of other than six ints overflow the
        // buffer.
        ByteBuffer data = ByteBuffer.allocate(4 + 4 * 7 + 16 * blocks.length).order(ByteOrder.LITTLE_ENDIAN);
        data.put("BLD1".getBytes("US-ASCII"));
        for (int value : bounds) data.putInt(value);
        data.putInt(blocks.length);
        for (int[] block : blocks) for (int value : block) data.putInt(value);
        File file = folder.newFile("building.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }

    @Test
    public void queuedColumnIsBuiltFromItsOwnBlocks() throws Exception {
        assertTrue(MainActivity.nativeLibraryLoaded);
        // Solid blocks at x 1 and 2, id 0 at x 3, and x 17 outside the queued column.
        File file = buildingFile(new int[] {0, 0, 0, 20, 3, 2},
                new int[][] {{1, 0, 1, 5}, {2, 1, 1, 7}, {3, 2, 1, 0}, {17, 0, 0, 3}});
        Building building = Building.open(file);
        try {
            assertEquals(20, building.getMaxX());
            assertEquals(3, building.maxY);
            building.enqueueChunk(0, 0, 0);
            // poll gives null if nothing is built within 10 seconds, which the next assertion
            // reports.
            SortedEntryList built = building.meshQueue.poll(10, TimeUnit.SECONDS);
            assertNotNull(built);
            assertEquals(new ChunkKey(0, 0, null), built.getSource());
            int floats = 0;
            // Used floats of every slice are summed, so the count does not depend on how the mesh
            // is split among slices.
            for (MeshBufferSlice slice : built.getItems()) floats += slice.getUsedFloatCount();
            // the two solid blocks of column (0, 0), not the air nor the block of column (1, 0)
            assertEquals(2 * 36, floats);
        } finally {
            // In finally, so the building is disposed even when an assertion fails.
            building.dispose(false);
        }
    }
}
