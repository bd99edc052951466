package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.PopupMenu;

import com.talderex.buildingsformcpe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job f: in the world editor (request 224) the user selects an area on the map, picks Export in the operations
 * menu, names the building and exports it: the volume is packed as a zip beside its WebP preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGlNames.class, ShadowDirectoryOpen.class})
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real WebP previews
public class EditorExportTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Picks the item id of the editor's open menu, as a tap on it does. */
    static void choose(EditorController editor, int id) {
        PopupMenu menu = editor.toolbarState.getActiveMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSelectionIsExportedAsAZipWithItsPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File world = SelectAreaTest.world(folder.getRoot(), app, -4, 3, -4, 3);
        MainActivity activity = EngineHarness.start(EngineHarness.intent(EditorMode.WORLD_EDITING)
                .putExtra("pathToMinecraftWorld", world.getPath()).putExtra("worldFolderName", world.getName())).get();
        IsometricEditorPresenter presenter = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        EditorController editor = activity.editorController;
        assertTrue(EngineHarness.frames(activity, () -> presenter.editorSession == editor && editor.isReadyForEdits()));

        // two corners on the map
        activity.findViewById(R.id.editorSelectionBtn).performClick();
        choose(editor, R.id.editorSelection2DAction);
        SelectionTool map = EngineHarness.screen(activity, SelectionTool.class);
        float w = activity.requireRendererView().getWidth(), h = activity.requireRendererView().getHeight();
        SelectAreaTest.tap(activity, w * 0.48f, h * 0.48f);
        SelectAreaTest.tap(activity, w * 0.52f, h * 0.52f);
        assertTrue(EngineHarness.frames(activity, () -> map.geometry.isReady()));
        activity.findViewById(R.id.doneBtn).performClick();
        IsometricEditorPresenter back = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        assertTrue(EngineHarness.frames(activity, () -> back.editorSession == editor && editor.isReadyForEdits()
                && editor.state.isReadyToCommit()));

        activity.getWindow().getDecorView().findViewWithTag("operations").performClick();
        choose(editor, R.id.editorExportAction);
        assertTrue(EngineHarness.frames(activity,
                () -> activity.getSupportFragmentManager().findFragmentByTag("editor_export_name") != null));
        ExportNameDialogFragment dialog =
                (ExportNameDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("editor_export_name");
        File directory = new File(dialog.requireArguments().getString("directory"));
        dialog.input.setText("Tower");
        dialog.saveButton.performClick();
        assertTrue(EngineHarness.frames(activity, () -> !dialog.isAdded()));

        File[] zips = directory.listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(1, zips.length);
        String id = zips[0].getName().replace(".zip", "");
        try (ZipFile zip = new ZipFile(zips[0])) {
            List<String> entries = new ArrayList<>();
            for (ZipEntry entry : Collections.list(zip.entries())) entries.add(entry.getName());
            assertTrue(entries.toString(), entries.contains(id + "/blocks")); // the selection's blocks, as read from the world
        }
        byte[] preview = java.nio.file.Files.readAllBytes(new File(directory, "preview.webp").toPath());
        assertEquals("RIFF", new String(preview, 0, 4, "US-ASCII"));
        assertEquals("WEBP", new String(preview, 8, 4, "US-ASCII"));
    }
}
