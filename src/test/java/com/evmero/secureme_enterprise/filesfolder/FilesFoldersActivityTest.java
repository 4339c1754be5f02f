/*
 * Checks the file browser screens against a real folder on Robolectric's disk, named
 * SecureME-Enterprise and placed in public Downloads. The top screen must list the folder's files
 * and subfolders and open a file through a content URI. It must open a subfolder in
 * FilesViewActivity, reload on a "newFileAdded" local broadcast, and show a no-content title while
 * nothing is listed. setUp rebuilds the folder before each test, and the tests that expect lists
 * save the Login flag first. The helpers lay out each RecyclerView so its rows exist before their
 * names are read.
 */
package com.evmero.secureme_enterprise.filesfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.constants.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilesFoldersActivityTest {
    private File folder;

    @Before
    public void setUp() throws IOException {
        // Where the app looks on Android 11 and later: SecureME-Enterprise in the public Downloads.
        // On Android that is <external storage>/Download; Robolectric keeps the two apart unless told.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Points external storage at the parent of Downloads so that paths built from either
        // directory agree.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        folder = new File(downloads, "SecureME-Enterprise");
        // The fixture holds two top-level files and one file inside Training. mkdirs also creates
        // SecureME-Enterprise itself.
        new File(folder, "Training").mkdirs();
        Files.writeString(new File(folder, "Handbook.pdf").toPath(), "%PDF-1.4");
        Files.writeString(new File(folder, "notes.txt").toPath(), "notes");
        Files.writeString(new File(folder, "Training/Guide.docx").toPath(), "guide");
    }

    @Test
    public void filesAndFoldersAreListedAndOpened() {
        // The Login flag goes in before the activity is built. The last test shows that without it
        // nothing is listed, even with files present.
        new PreferenceStore(RuntimeEnvironment.getApplication()).saveBoolean("Login", true);
        FilesFoldersActivity activity = Robolectric.buildActivity(FilesFoldersActivity.class).setup().get();
        RecyclerView files = activity.findViewById(R.id.files_rv);
        RecyclerView folders = activity.findViewById(R.id.floders_rv);
        assertEquals(Arrays.asList("Handbook.pdf", "notes.txt"), shownNames(files, R.id.filesTextView));
        assertEquals(Arrays.asList("Training"), shownNames(folders, R.id.folderTextView));
        // Folders are laid out as a grid three columns wide.
        assertEquals(3, ((GridLayoutManager) folders.getLayoutManager()).getSpanCount());

        rowNamed(files, R.id.filesTextView, "Handbook.pdf").performClick();
        // The file tap must start a view intent. Its content URI comes from the app's provider, it
        // carries the PDF MIME type, and it grants read permission on the URI.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.evmero.mysecureme.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/Handbook.pdf"));
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        rowNamed(folders, R.id.folderTextView, "Training").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilesViewActivity.class.getName(), open.getComponent().getClassName());
        // The folder screen is built from the captured intent so it receives whatever extras the
        // tap set. It must list only the subfolder's files.
        FilesViewActivity folderScreen = Robolectric.buildActivity(FilesViewActivity.class, open).setup().get();
        assertEquals(Arrays.asList("Guide.docx"), shownNames(folderScreen.findViewById(R.id.files_rv), R.id.filesTextView));
    }

    @Test
    public void aNewFileBroadcastReloadsTheOpenScreens() throws IOException {
        new PreferenceStore(RuntimeEnvironment.getApplication()).saveBoolean("Login", true);
        FilesFoldersActivity activity = Robolectric.buildActivity(FilesFoldersActivity.class).setup().get();
        // Both screens exist before the new entries are written, so only the broadcast can bring
        // them in. "floderName" selects the subfolder the way a tap would.
        FilesViewActivity folderScreen = Robolectric.buildActivity(FilesViewActivity.class,
                new Intent(activity, FilesViewActivity.class).putExtra("floderName", "Training")).setup().get();
        Files.writeString(new File(folder, "Shift-plan.xlsx").toPath(), "plan");
        Files.writeString(new File(folder, "Training/Quiz.pdf").toPath(), "quiz");
        new File(folder, "Safety").mkdir();

        // One broadcast must reload both open screens. Idling the main looper delivers it before
        // the assertions run.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("newFileAdded"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The expected names follow shownNames' case-sensitive sort, so capitalised names come
        // before "notes.txt".
        assertEquals(Arrays.asList("Handbook.pdf", "Shift-plan.xlsx", "notes.txt"),
                shownNames(activity.findViewById(R.id.files_rv), R.id.filesTextView));
        assertEquals(Arrays.asList("Safety", "Training"), shownNames(activity.findViewById(R.id.floders_rv), R.id.folderTextView));
        assertEquals(Arrays.asList("Guide.docx", "Quiz.pdf"),
                shownNames(folderScreen.findViewById(R.id.files_rv), R.id.filesTextView));
    }

    @Test
    public void theNoContentTitleShowsOnlyWhileNothingIsListed() throws IOException {
        // No Login flag has been saved yet, so both lists are hidden and the noData title shows,
        // even though files exist.
        Activity activity = Robolectric.buildActivity(FilesFoldersActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.files_rv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.floders_rv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData).getVisibility());

        // Logged in, with files but no subfolders.
        Files.delete(new File(folder, "Training/Guide.docx").toPath());
        // Training must be emptied first because Files.delete refuses a non-empty directory.
        Files.delete(new File(folder, "Training").toPath());
        new PreferenceStore(RuntimeEnvironment.getApplication()).saveBoolean("Login", true);
        activity = Robolectric.buildActivity(FilesFoldersActivity.class).setup().get();
        assertEquals(Arrays.asList("Handbook.pdf", "notes.txt"), shownNames(activity.findViewById(R.id.files_rv), R.id.filesTextView));
        // With files but no subfolders, only the folder list is hidden. noData stays hidden
        // because something is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.floders_rv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }

    /** The names the list shows (sorted, as the folder is listed unsorted), laid out large enough for every row. */
    private static List<String> shownNames(RecyclerView list, int textId) {
        // Checking visibility first makes a hidden list fail here, instead of returning an empty
        // name list that could look like a mismatch.
        assertEquals(View.VISIBLE, list.getVisibility());
        // An exact 1080 by 10000 pixel measure and layout gives the RecyclerView room to bind
        // every row of these small fixtures. Without a layout pass it has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        // Natural String order is case-sensitive. For example, "Handbook.pdf" < "Shift-plan.xlsx"
        // < "notes.txt".
        names.sort(null);
        return names;
    }

    private static View rowNamed(RecyclerView list, int textId, String name) {
        // Called only for its layout pass so the rows exist. The sorted copy it returns is dropped
        // because the search walks the children directly.
        shownNames(list, textId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
