/*
 * Every test writes its archives into a JUnit TemporaryFolder that is emptied after the test. Most
 * use one small zip with a top-level JSON entry and a nested db/CURRENT entry. The cut-download
 * test covers three things: the whole-archive path must fail cleanly, a streaming path must still
 * recover entries, and the entry name guard must pass ordinary paths.
 */
package app.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A downloaded building's zip: unpacked whole, or, when the download was cut, salvaged entry by entry. */
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * TemporaryFolder.newFile refuses a name that already exists, so this can run only once per
     * test. The nested entry makes extraction create subfolders.
     */
    private File buildingZip() throws IOException {
        File zip = tmp.newFile("building.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("building.json"));
            out.write("{\"name\":\"Oak cottage\"}".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("db/CURRENT"));
            out.write("MANIFEST-000001\n".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    @Test
    public void wholeZipUnpacks() throws IOException {
        File dir = new File(tmp.getRoot(), "unpacked");
        ZipUtils.INSTANCE.extractToDirectory(dir, buildingZip(), null);
        // Reading the nested file byte for byte proves that both the folder and its content came
        // out.
        assertArrayEquals("MANIFEST-000001\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(dir, "db/CURRENT").toPath()));
    }

    @Test
    public void cutZipFailsWithoutAPartialTreeAndIsSalvagedEntryByEntry() throws IOException {
        File zip = buildingZip();
        // the download stopped before the central directory arrived
        try (RandomAccessFile file = new RandomAccessFile(zip, "rw")) {
            // This removes the archive's tail, where the central directory sits, and leaves the
            // entries written before it.
            file.setLength(file.length() - 60);
        }
        File dir = new File(tmp.getRoot(), "unpacked");
        try {
            ZipUtils.INSTANCE.extractToDirectory(dir, zip, null);
            fail("a cut zip must not unpack");
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            // The truncation may surface as the thrown exception itself or as its cause, so either
            // is accepted.
            assertTrue(ZipUtils.INSTANCE.isTruncatedZipError(e) || ZipUtils.INSTANCE.isTruncatedZipError((Exception) e.getCause()));
        }
        // A failed whole-archive extraction must not leave the target folder, not even a partly
        // filled one.
        assertFalse(dir.exists());
        File salvaged = new File(tmp.getRoot(), "salvaged");
        // The streaming path reads entries front to back, so the first entry is recovered despite
        // the cut tail.
        ZipUtils.INSTANCE.extractZipStream(zip, salvaged);
        assertEquals("{\"name\":\"Oak cottage\"}",
                new String(Files.readAllBytes(new File(salvaged, "building.json").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void unsafeEntryNamesAreRefused() {
        // A name that climbs out of the target gives null, while an ordinary nested path comes
        // back unchanged.
        assertEquals(null, ZipUtils.INSTANCE.sanitizeEntryName("../outside.txt"));
        assertEquals("db/CURRENT", ZipUtils.INSTANCE.sanitizeEntryName("db/CURRENT"));
    }

    @Test
    public void singleFileZipsUnderItsName() throws Exception {
        File level = tmp.newFile("level.dat");
        Files.write(level.toPath(), "level".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "level.zip");
        // A single file is zipped under its own name as the entry name, which the read-back below
        // looks up.
        ZipUtils.INSTANCE.zipFileTo(level, zip);
        try (java.util.zip.ZipFile read = new java.util.zip.ZipFile(zip)) {
            assertEquals("level", new String(read.getInputStream(read.getEntry("level.dat")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
