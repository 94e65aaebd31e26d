/*
 * Checks under Robolectric that ThematicParser turns a snapshots JSON string into category models
 * with their file items. Text fields that are absent come back as empty strings, and a missing
 * items array comes back as an empty list. Parsing stops at the first malformed category but keeps
 * the ones read before it.
 */
package com.ixronix.cprofile.network.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixronix.cprofile.models.thematic.ThematicCategoryModel;
import com.ixronix.cprofile.models.thematic.ThematicSubCategoryModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThematicParserTest {

    @Test
    public void readsCategoriesWithTheirFiles() {
        // The input uses single-quoted JSON. The second item carries only an id, and the second
        // category has neither logo nor items, so the assertions further down check the defaults
        // for both.
        ArrayList<ThematicCategoryModel> l = new ThematicParser().getThematicList("{'snapshots':["
                + "{'id':'1','category_name':'Health','logo':'h.png','items':[{'id':'7','file_name':'A',"
                + "'file_path':'a.pdf','file_type':'pdf','file_preview':'a.jpg'},{'id':'8'}]},"
                + "{'id':'2','category_name':'Water'}]}");
        assertEquals(2, l.size());
        ThematicCategoryModel c = l.get(0);
        assertEquals("Health", c.categoryName);
        assertEquals("h.png", c.logo);
        assertEquals(2, c.thematicSubCategoryList.size());
        ThematicSubCategoryModel f = c.thematicSubCategoryList.get(0);
        assertEquals("7", f.id);
        assertEquals("A", f.fileName);
        assertEquals("a.pdf", f.filePath);
        assertEquals("pdf", f.fileType);
        assertEquals("a.jpg", f.filePreviewImage);
        assertEquals("", c.thematicSubCategoryList.get(1).fileName);
        assertEquals("", l.get(1).logo);
        assertTrue(l.get(1).thematicSubCategoryList.isEmpty());
    }

    @Test
    public void keepsCategoriesBeforeABrokenOne() {
        // The second category's items array holds a number where an object is expected, so that
        // category is dropped while the first one survives.
        ArrayList<ThematicCategoryModel> l = new ThematicParser().getThematicList(
                "{'snapshots':[{'id':'1'},{'id':'2','items':[3]}]}");
        assertEquals(1, l.size());
        assertEquals("1", l.get(0).id);
        // A body with no snapshots key gives an empty list rather than null or an exception.
        assertTrue(new ThematicParser().getThematicList("{}").isEmpty());
    }
}
