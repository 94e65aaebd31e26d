/*
 * Checks the requests that return HTML tables and lists of downloadable files. Table requests take
 * area or section ids as buildParams arguments and return an HTML string; areas() pulls the first
 * cell of each row out of it. Snapshot and thematic-category lists are checked by reading the
 * first bytes of each listed URL with start().
 */
package com.ixronix.cprofile.network.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixronix.cprofile.models.general.SnapshotResponse;
import com.ixronix.cprofile.models.thematic.ThematicCategoryModel;
import com.ixronix.cprofile.models.thematic.ThematicSubCategoryModel;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileRequestsTest extends ApiTest {

    /** The first cell of each row of the table page: the areas it holds. */
    private static String areas(Object html) {
        StringBuilder out = new StringBuilder();
        // Matches only rows whose first cell is a td, so header rows of th cells are skipped;
        // "<tr><td>North</td>..." adds "North ".
        Matcher m = Pattern.compile("<tr><td>([^<]*)</td>").matcher((String) html);
        while (m.find()) out.append(m.group(1)).append(' ');
        return out.toString();
    }

    @Test
    public void dataTablesHoldTheAreasSent() throws Exception {
        RequestDivisionDataTable division = new RequestDivisionDataTable(mContext);
        // Division ids "1,3" give the North and East rows.
        division.buildParams("1,3");
        division.setResponseListener(listener());
        assertEquals("North East ", areas(await(division)));
        RequestDistrictDataTable district = new RequestDistrictDataTable(mContext);
        district.buildParams("21");
        district.setResponseListener(listener());
        assertEquals("Riverton ", areas(await(district)));
        RequestChtDataTable cht = new RequestChtDataTable(mContext);
        // The hill-tract table takes no ids and still returns Pinecrest and Highridge.
        cht.buildParams();
        cht.setResponseListener(listener());
        assertEquals("Pinecrest Highridge ", areas(await(cht)));
        // TableViewerActivity sends the national table request without building its params.
        RequestNationalDataTable national = new RequestNationalDataTable(mContext);
        // buildParams is never called here, yet the response is the full national table, including
        // the Education header.
        national.setResponseListener(listener());
        String html = (String) await(national);
        assertEquals("National ", areas(html));
        assertTrue(html.contains("<th>Education - Net enrolment (%): Primary</th>"));
        // A section asked for gets its table alone.
        national = new RequestNationalDataTable(mContext);
        // Asking for section 3 returns the Education header without any Population header.
        national.buildParams("3");
        national.setResponseListener(listener());
        html = (String) await(national);
        assertTrue(html.contains("<th>Education - Net enrolment (%): Primary</th>"));
        assertFalse(html.contains("<th>Population"));
    }

    @Test
    public void snapshotsAndThematicCategoriesListFilesTheServerServes() throws Exception {
        RequestSnapshot snapshots = new RequestSnapshot(mContext);
        snapshots.buildParams();
        snapshots.setResponseListener(listener());
        ArrayList<SnapshotResponse> list = (ArrayList<SnapshotResponse>) await(snapshots);
        // The order is the order in which the ApiServer lists the files.
        assertEquals(Arrays.asList("National snapshot", "Budget snapshot"), Arrays.asList(list.get(0).getFileName(), list.get(1).getFileName()));
        // "%PDF" opens every PDF file; the PNG signature begins with byte 0x89 followed by "PNG".
        assertEquals("%PDF", start(list.get(1).getFilePath(), 4));
        assertEquals("\u0089PNG", start(list.get(1).getFilePreview(), 4));

        RequestNewThematicData thematic = new RequestNewThematicData(mContext);
        thematic.buildParams();
        thematic.setResponseListener(listener());
        StringBuilder categories = new StringBuilder();
        for (ThematicCategoryModel c : (ArrayList<ThematicCategoryModel>) await(thematic)) {
            categories.append(c.categoryName).append('[');
            for (ThematicSubCategoryModel item : c.thematicSubCategoryList) categories.append(item.fileName).append(';');
            categories.append("] ");
            // Each category logo must be a real PNG on the server, not just a well-formed URL.
            assertEquals("\u0089PNG", start(c.logo, 4));
        }
        assertEquals("Health[Health brief;Nutrition brief;] Education[Education brief;] ", categories.toString());
    }

    private static String start(String url, int length) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readNBytes(length), "ISO-8859-1");
        }
    }
}
