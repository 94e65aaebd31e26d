/*
 * Checks two document jobs. In the first, a thematic category opens a list of files and a tapped
 * file opens the PDF viewer, which downloads it and keeps it under its title. In the second, the
 * snapshot list shows its rows with previews, keeps the same rows after a pull-to-refresh, and
 * starts the viewer with a file URL. assertRows waits until both the adapter count and the
 * laid-out children match the expected count before reading each row's text.
 */
package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.general.PdfViewerActivity;
import com.ixronix.cprofile.activity.lists.SnapshotListActivity;
import com.ixronix.cprofile.activity.lists.ThematicSubCategoryActivity;
import com.ixronix.cprofile.app.TestMyApplication;
import com.ixronix.cprofile.data.constant.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DocumentsJobTest extends JobTest {
    /**
     * Built from the test server's base URL, so the expected snapshot link follows the server's
     * address.
     */
    private static final String FILES = TestMyApplication.SERVER.baseUrl() + "files/";

    /** Row texts (by id) of a list, checked after its rows are laid out. */
    private static void assertRows(RecyclerView list, int textId, String... texts) {
        // The adapter count alone would not guarantee holders exist.
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, hence the child
        // count as well.
        waitFor(() -> list.getAdapter().getItemCount() == texts.length && list.getChildCount() == texts.length);
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
    }

    @Test
    public void thematicCategoryDocumentIsFetchedAndKeptUnderItsName() throws Exception {
        MainActivity main = launch();
        RecyclerView categories = main.findViewById(R.id.rvThematic);
        // The two categories come from the server's menu, so the test waits for them before
        // tapping.
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        click(categories, 0);
        ThematicSubCategoryActivity files = next(main, ThematicSubCategoryActivity.class);
        assertEquals("Health", files.getSupportActionBar().getTitle());
        RecyclerView list = files.findViewById(R.id.recycler_view);
        assertRows(list, R.id.text_view_title, "Health brief", "Nutrition brief");
        // A second list open at once keeps its own taps.
        click(categories, 1);
        next(main, ThematicSubCategoryActivity.class);

        // Row 1 is "Nutrition brief", the file whose copy is checked below.
        click(list, 1);
        PdfViewerActivity viewer = next(files, PdfViewerActivity.class);
        assertEquals("Nutrition brief", viewer.getSupportActionBar().getTitle());
        // The toast marks the end of the download attempt. Its text is asserted last.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The server's one-page PDF that names its file; PdfRenderer can't open it under Robolectric.
        File kept = new File(Environment.getExternalStorageDirectory() + AppConstants.PROJECT_DIR, "Nutrition brief");
        // The kept file is named by the title alone, with no extension. The header and the text
        // operator are both ASCII, so US-ASCII decoding is enough to match them.
        String pdf = new String(Files.readAllBytes(kept.toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("(brief-12) Tj"));
        assertEquals(viewer.getString(R.string.msg_pdf_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void snapshotRowsShowPreviewsAndOpenTheirDocument() throws Exception {
        MainActivity main = launch();
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        // The snapshots row follows the 6 header/geographic rows and the 14 thematic entries.
        drawer.scrollToPosition(20);
        click(drawer, 20);
        // The drawer row's itemView is itself the TextView. Checking its text after the click
        // confirms that the tapped row was the snapshots entry.
        assertEquals(main.getString(R.string.menu_snapshots), ((TextView) drawer.findViewHolderForAdapterPosition(20).itemView).getText().toString());
        SnapshotListActivity snapshots = next(main, SnapshotListActivity.class);
        RecyclerView list = snapshots.findViewById(R.id.rv_snapshots);
        assertRows(list, R.id.tv_snapshot_name, "National snapshot", "Budget snapshot");
        SwipeRefreshLayout refresh = snapshots.findViewById(R.id.swipeRefreshLayout);
        // pull sets the spinner and calls the listener directly. After refreshing ends, the same
        // two rows must be listed again, not added a second time.
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertRows(list, R.id.tv_snapshot_name, "National snapshot", "Budget snapshot");
        for (int i = 0; i < 2; i++) {
            // Previews load asynchronously, so each of the two rows is waited on until its image
            // has a drawable.
            ImageView preview = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_shanpshot_thumb);
            waitFor(() -> preview.getDrawable() != null);
        }

        click(list, 1);
        // The intent is only read, not built into an activity.
        Intent open = shadowOf(snapshots).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), open.getComponent().getClassName());
        // The URL is the server's files path plus the file name.
        assertEquals(FILES + "snapshot-2.pdf", open.getStringExtra(AppConstants.INTENT_KEY_URL));
        assertEquals("Budget snapshot", open.getStringExtra(AppConstants.INTENT_KEY_FILE_NAME));
    }
}
