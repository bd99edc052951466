package com.talderex.isometricviewer.Utils.LevelDB;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import com.talderex.isometricviewer.engine.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A world's db/ through LevelDB: by path, through a document tree, and the errors opening reports. */
@RunWith(RobolectricTestRunner.class)
public class DBTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void loadNative() {
        // the app loads the native library with the engine's host activity
        assertTrue(MainActivity.nativeLibraryLoaded);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private File world() throws IOException {
        File world = tmp.newFolder();
        new File(world, "db").mkdir();
        return world;
    }

    @Test
    public void opensAWorldDbByPathAndReleasesItsLock() throws Exception {
        File world = world();
        DB db = new DB(context());
        db.open(world.getPath());
        assertTrue(new File(world, "db/CURRENT").length() > 0);
        db.close();
        DB again = new DB(context());
        again.open(world.getPath(), false);
        again.close();
    }

    @Test
    public void refusesWorldsItCannotOpen() throws Exception {
        // no db/ folder: the copy is incomplete
        assertThrows(InvalidArgumentException.class, () -> new DB(context()).open(tmp.newFolder("Empty").getPath()));
        // a world that another open holds is locked
        File world = world();
        DB first = new DB(context());
        first.open(world.getPath());
        assertThrows(IOException.class, () -> new DB(context()).open(world.getPath()));
        first.close();
        // CURRENT names a manifest that is not there
        File broken = world();
        try (FileOutputStream out = new FileOutputStream(new File(broken, "db/CURRENT"))) {
            out.write("MANIFEST-000009\n".getBytes(StandardCharsets.UTF_8));
        }
        assertThrows(DatabaseCorruptException.class, () -> new DB(context()).open(broken.getPath()));
    }

    @Test
    public void opensAWorldDbInADocumentTree() throws Exception {
        File root = tmp.newFolder("storage");
        File world = new File(root, "minecraftWorlds/W");
        new File(world, "db").mkdirs();
        DB made = new DB(context());
        made.open(world.getPath());
        made.close();
        TreeProvider.root = root;
        ProviderInfo info = new ProviderInfo();
        info.authority = "test.documents";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(TreeProvider.class).create(info);
        Uri tree = DocumentsContract.buildTreeDocumentUri("test.documents", "primary:minecraftWorlds");
        DB db = new DB(context(), tree, "primary:minecraftWorlds/W/db/");
        db.open(world.getPath(), true);
        db.close();
        // without the tree's db document id the scoped open is refused before any native call
        assertThrows(InvalidArgumentException.class, () -> new DB(context(), tree, null).open(world.getPath(), true));
    }

    /** The device's external storage documents provider, over a folder. */
    public static class TreeProvider extends DocumentsProvider {
        static File root;

        private static File file(String id) {
            return new File(root, id.substring(id.indexOf(':') + 1));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            MatrixCursor c = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME});
            c.addRow(new Object[]{documentId, file(documentId).getName()});
            return c;
        }

        @Override
        public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME});
            String[] names = file(parentId).list();
            if (names != null) for (String n : names) c.addRow(new Object[]{parentId + "/" + n, n});
            return c;
        }

        @Override
        public boolean isChildDocument(String parentId, String documentId) {
            return documentId.startsWith(parentId + "/");
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
