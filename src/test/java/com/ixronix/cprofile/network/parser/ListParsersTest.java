/*
 * Checks the division, district, grouped-district and section list parsers on small JSON strings.
 * Fields map one to one, and absent keys leave fields null. A non-object entry stops parsing but
 * keeps the entries before it. Null, unreadable or wrongly keyed input gives an empty list.
 */
package com.ixronix.cprofile.network.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixronix.cprofile.models.general.DistrictModel;
import com.ixronix.cprofile.models.general.DistrictModel1;
import com.ixronix.cprofile.models.general.DivisionModel;
import com.ixronix.cprofile.models.general.SectionModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListParsersTest {

    @Test
    public void divisionListReadsEntriesAndKeepsThoseBeforeABrokenOne() {
        ArrayList<DivisionModel> l = new DivisionParser().getDivisionList(
                "{'division':[{'Id':'1','Division':'Dhaka'},{'Id':'2','Division':'Sylhet'}]}");
        assertEquals(2, l.size());
        assertEquals("2", l.get(1).divisionId);
        assertEquals("Sylhet", l.get(1).divisionName);

        // The first entry has no Division and is still kept; the bare number 7 stops parsing.
        l = new DivisionParser().getDivisionList("{'division':[{'Id':'1'},7]}");
        assertEquals(1, l.size());
        assertEquals("1", l.get(0).divisionId);
        // Null input gives an empty list rather than an exception.
        assertTrue(new DivisionParser().getDivisionList(null).isEmpty());
    }

    @Test
    public void districtListAddsHeaderWhenDivisionChanges() {
        ArrayList<DistrictModel> l = new DistrictParser().getDistrictList("{'district':["
                + "{'Id':'11','DistName':'Gazipur','DivId':'1','Division':'Dhaka'},"
                + "{'Id':'12','DistName':'Narsingdi','DivId':'1','Division':'Dhaka'},"
                + "{'Id':'21','DistName':'Sylhet','DivId':'2','Division':'Sylhet'}]}");
        // Three districts in two divisions give header, 11, 12, header, 21, so index 3 is the
        // second header.
        assertEquals(5, l.size());
        DistrictModel header = l.get(3);
        // A header has an empty districtId, and its districtName holds the division id, here "2".
        assertEquals("", header.districtId);
        assertEquals("2", header.districtName);
        assertEquals("Sylhet", header.divisionName);
        assertEquals("12", l.get(2).districtId);
        assertEquals("Narsingdi", l.get(2).districtName);
        assertEquals("1", l.get(2).divisionId);

        // Without a "district" key the list is empty.
        assertTrue(new DistrictParser().getDistrictList("{'list':[]}").isEmpty());
        // Without a division id the districts come under one header.
        l = new DistrictParser().getDistrictList("{'district':[{'Id':'11','DistName':'Gazipur'},{'Id':'12','DistName':'Narsingdi'}]}");
        assertEquals(3, l.size());
        assertEquals("12", l.get(2).districtId);
    }

    @Test
    public void groupedDistrictListDropsTheDivisionBeingRead() {
        ArrayList<DistrictModel1> l = new DistrictListParser().getDistrictList("{'district_list':["
                + "{'div_id':'1','div_name':'Dhaka','dist_list':[{'dist_id':'11','dist_name':'Gazipur'},{'dist_id':'12'}]},"
                + "{'div_id':'2','div_name':'Sylhet'},"
                + "{'div_id':'3','dist_list':[5]}]}");
        // Division 3's dist_list holds the number 5, so that whole division is dropped while the
        // earlier ones stay.
        assertEquals(2, l.size());
        assertEquals("Dhaka", l.get(0).divName);
        assertEquals(2, l.get(0).districtList.size());
        assertEquals("Gazipur", l.get(0).districtList.get(0).districtName);
        // A district without dist_name is kept with a null name.
        assertEquals(null, l.get(0).districtList.get(1).districtName);
        assertEquals("12", l.get(0).districtList.get(1).districtId);
        assertEquals("2", l.get(1).divId);
        // A division without dist_list is kept with an empty list.
        assertTrue(l.get(1).districtList.isEmpty());
    }

    @Test
    public void sectionListSelectsEverySectionAndStopsAtABrokenEntry() {
        ArrayList<SectionModel> l = new SectionParser().getSectionList(
                "{'section':[{'Id':'4','SectionName':'Health'},{'Id':'5','SectionName':'Water'},'x']}");
        assertEquals(2, l.size());
        assertEquals("5", l.get(1).sectionId);
        assertEquals("Water", l.get(1).sectionName);
        // Every parsed section starts out selected.
        assertTrue(l.get(1).isSelected);
        // Text that is not JSON gives an empty list.
        assertTrue(new SectionParser().getSectionList("not json").isEmpty());
        // Missing Id or SectionName leaves a null field instead of stopping the parse.
        l = new SectionParser().getSectionList("{'section':[{'Id':'4','SectionName':'Health'},{'Id':'5'},{'SectionName':'Water'}]}");
        assertNull(l.get(1).sectionName);
        assertNull(l.get(2).sectionId);
    }
}
