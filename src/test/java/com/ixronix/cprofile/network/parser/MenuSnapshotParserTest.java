/*
 * Checks MenuParser and SnapshotParser on small JSON strings. Fields map one to one, and absent
 * optional keys give null. The first entry that cannot be read stops parsing but keeps the entries
 * before it, and input without the expected list gives an empty result.
 */
package com.ixronix.cprofile.network.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixronix.cprofile.models.general.MenuModel;
import com.ixronix.cprofile.models.general.SnapshotResponse;
import com.ixronix.cprofile.models.general.SubMenuModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSnapshotParserTest {

    @Test
    public void menuListReadsTitlesAndSubmenus() {
        ArrayList<MenuModel> l = new MenuParser().getMenuList("{'MenuList':["
                + "{'title':'Data','list':[{'SubMenuId':'1','SubMenuName':'National','SubImg':'n.png'},"
                + "{'SubMenuId':'2','SubMenuName':'Division'}]},{'list':[]}]}");
        assertEquals(2, l.size());
        assertEquals("Data", l.get(0).menuTitle);
        SubMenuModel s = l.get(0).subMenuList.get(0);
        assertEquals("1", s.id);
        assertEquals("National", s.name);
        assertEquals("n.png", s.image);
        assertEquals("Division", l.get(0).subMenuList.get(1).name);
        // A sub-menu without SubImg gets a null image.
        assertNull(l.get(0).subMenuList.get(1).image);
        assertNull(l.get(1).menuTitle);
        assertTrue(l.get(1).subMenuList.isEmpty());
    }

    @Test
    public void menuListKeepsMenusBeforeABrokenOne() {
        // Menu B's list holds the number 1, so B is dropped; A is kept even without a list.
        ArrayList<MenuModel> l = new MenuParser().getMenuList("{'MenuList':[{'title':'A'},{'title':'B','list':[1]}]}");
        assertEquals(1, l.size());
        assertEquals("A", l.get(0).menuTitle);
        // An object with no MenuList gives an empty list.
        assertTrue(new MenuParser().getMenuList("{}").isEmpty());
    }

    @Test
    public void snapshotsReadFileFieldsAndStopAtABrokenEntry() {
        // Snapshot input is a top-level array; the number 2 stops parsing after entries A and B.
        ArrayList<SnapshotResponse> l = new SnapshotParser().getFactsheets("[{'id':'1','file_name':'A',"
                + "'file_path':'a.pdf','file_type':'pdf','file_preview':'a.jpg'},{'file_name':'B'},2]");
        assertEquals(2, l.size());
        assertEquals("A", l.get(0).getFileName());
        assertEquals("a.pdf", l.get(0).getFilePath());
        assertEquals("a.jpg", l.get(0).getFilePreview());
        assertEquals("B", l.get(1).getFileName());
        // A snapshot without file_path is kept with a null path.
        assertNull(l.get(1).getFilePath());
        // An object instead of an array gives an empty list.
        assertTrue(new SnapshotParser().getFactsheets("{'id':'1'}").isEmpty());
    }
}
