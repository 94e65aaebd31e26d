/*
 * Runs the chart requests end to end against the ApiServer. Each test stores section, division or
 * district ids through AppPreferenceManager, calls buildParams, and awaits the response. National,
 * hill-tract and thematic responses arrive as raw strings and go through their parsers. Division
 * and district responses arrive already parsed as section lists. Stored values persist through
 * each test, so the order of the store calls decides which ids a later request is built from.
 * describe flattens the result so that one assertEquals can check the whole result.
 */
package com.ixronix.cprofile.network.helpers;

import static com.ixronix.cprofile.data.preference.PreferenceConstants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.models.thematic.ChartItemModel;
import com.ixronix.cprofile.models.thematic.NationalModel;
import com.ixronix.cprofile.models.thematic.SectionModel;
import com.ixronix.cprofile.network.parser.AidsDataParser;
import com.ixronix.cprofile.network.parser.ChildMarriageParser;
import com.ixronix.cprofile.network.parser.CtgHillTractParser;
import com.ixronix.cprofile.network.parser.EducationDataParser;
import com.ixronix.cprofile.network.parser.NationalDataParser;
import com.ixronix.cprofile.network.parser.StuntingDataParser;
import com.ixronix.cprofile.network.parser.WaterDataParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChartRequestsTest extends ApiTest {

    /** "Section{area chartType values ...} ..." for what the chart screen receives. */
    private static String describe(List<SectionModel> sections) {
        // Format per item is upperSubTitle, then chartType, then valueList; for example
        // "North1[[80, 83]]" is subtitle North, type 1, values [[80, 83]], all wrapped as
        // "Health{...} ".
        StringBuilder out = new StringBuilder();
        for (SectionModel s : sections) {
            out.append(s.sectionName).append('{');
            for (ChartItemModel item : s.chartItemList)
                out.append(item.upperSubTitle).append(item.chartModel.chartType).append(item.chartModel.chartProperty.valueList).append(' ');
            out.append("} ");
        }
        return out.toString();
    }

    /**
     * Writes through the preference singleton; each request's buildParams is called after the
     * values are stored here.
     */
    private void store(String key, String value) {
        AppPreferenceManager.getInstance(mContext).setString(key, value);
    }

    @Test
    public void nationalChartsHoldTheSectionsSectionListActivityStored() throws Exception {
        // Ids are sent comma-separated, and "1,2" gives the Population and Health sections in that
        // order.
        store("section_id", "1,2");
        assertEquals("Population{National0[[40, 39, 38]] } Health{National1[[82, 84]] National5[[60, 40]] } ", describe(national()));
        store("section_id", "3");
        // Section 3 alone gives Education, whose first chart carries HTML table data, so it is
        // checked by substring and not through describe.
        ArrayList<SectionModel> education = national();
        assertEquals("Education", education.get(0).sectionName);
        assertTrue(education.get(0).chartItemList.get(0).chartModel.htmlData.contains("<td>97</td><td>68</td>"));
    }

    /**
     * Unlike division and district, the national request returns a string, which
     * NationalDataParser turns into sections here.
     */
    private ArrayList<SectionModel> national() throws Exception {
        RequestNationalData request = new RequestNationalData(mContext);
        request.buildParams();
        request.setResponseListener(listener());
        return new NationalDataParser().getNationalData((String) await(request)).sections;
    }

    @Test
    public void divisionAndDistrictChartsHoldOnlyTheAreasSent() throws Exception {
        store("section_id", "2");
        store("division_id", "1,3");
        ArrayList<SectionModel> sections = division();
        // Items are grouped by chart and then by area, so divisions 1 and 3 give North1, East1,
        // North5, East5, not each area's charts together.
        assertEquals("Health{North1[[80, 83]] East1[[74, 76]] North5[[58, 42]] East5[[50, 50]] } ", describe(sections));
        // geographicLabel holds the area name of the item, here East for the second item.
        assertEquals("East", sections.get(0).chartItemList.get(1).geographicLabel);
        store("section_id", "1");
        // Replaces the earlier "1,3", so only Central comes back.
        store("division_id", "2");
        assertEquals("Population{Central0[[37, 36, 35]] } ", describe(division()));

        // section_id is still "1" from the store above, so only Population comes back, once for
        // each of the two districts.
        store("district_id", "11,32");
        assertEquals("Population{Lakeside0[[43, 42, 41]] Highridge0[[44, 43, 42]] } ", describe(district()));
        store("section_id", "2,3");
        store("district_id", "21");
        // Sections "2,3" for district 21 give only Health; the expected string holds no Education
        // section.
        assertEquals("Health{Riverton1[[85, 88]] Riverton5[[65, 35]] } ", describe(district()));
    }

    private ArrayList<SectionModel> division() throws Exception {
        RequestDivisionData request = new RequestDivisionData(mContext);
        request.buildParams();
        request.setResponseListener(listener());
        // Unchecked cast; the division response is expected to be the parsed list itself.
        return (ArrayList<SectionModel>) await(request);
    }

    private ArrayList<SectionModel> district() throws Exception {
        RequestDistrictData request = new RequestDistrictData(mContext);
        request.buildParams();
        request.setResponseListener(listener());
        return (ArrayList<SectionModel>) await(request);
    }

    @Test
    public void hillTractChartsHoldTheHillDistrictsForTheSectionsStored() throws Exception {
        // No area id is stored for this request; the expected areas, Pinecrest and Highridge, come
        // from the request itself.
        store("section_id", "1");
        RequestCtgHillTractData request = new RequestCtgHillTractData(mContext);
        request.buildParams();
        request.setResponseListener(listener());
        assertEquals("Population{Pinecrest0[[47, 46, 45]] Highridge0[[44, 43, 42]] } ",
                describe(new CtgHillTractParser().getCtgHillTractData((String) await(request)).sections));
    }

    @Test
    public void eachThematicDataTypeGetsPagesThatItsParserReads() throws Exception {
        // These eight data types all go through AidsDataParser.
        for (String type : new String[]{DATA_TYPE_AIDS, DATA_TYPE_VIOLENCE, DATA_TYPE_ADOLESCENT, DATA_TYPE_BETTER_BUDGET,
                DATA_TYPE_DIVERSITY, DATA_TYPE_SOCIAL_SERVICE, DATA_TYPE_CWB_SURVEY, DATA_TYPE_ENDING_CHILD_MRG})
            assertPages(type, new AidsDataParser().getAidsData(theme(type)));
        assertPages(DATA_TYPE_EDUCATION, new EducationDataParser().getEducationData(theme(DATA_TYPE_EDUCATION)));
        // Newborn pages are read with WaterDataParser, the same parser used for the water type
        // below.
        assertPages(DATA_TYPE_NEWBORN, new WaterDataParser().getWaterData(theme(DATA_TYPE_NEWBORN)));
        assertPages(DATA_TYPE_STUNTING, new StuntingDataParser().getStuntingData(theme(DATA_TYPE_STUNTING)));
        assertPages(DATA_TYPE_CHILD_MARRIAGE, new ChildMarriageParser().getChildMarriageData(theme(DATA_TYPE_CHILD_MARRIAGE)));

        assertEquals("Safe water{Water and Sanitation1[[55, 45]] Water and Sanitation5[[62, 38]] } Sanitation{Water and Sanitation0[[30, 34, 37]] } ",
                describe(new WaterDataParser().getWaterData(theme(DATA_TYPE_WATER)).sections));
        // The image item's valueList holds a full file URL on the ApiServer, so the expectation is
        // built from baseUrl().
        assertEquals("Testing{Ending AIDS1[[55, 45]] Ending AIDS9[[" + SERVER.baseUrl() + "files/ending_aids.png]] } Treatment{Ending AIDS0[[30, 34, 37]] } ",
                describe(new AidsDataParser().getAidsData(theme(DATA_TYPE_AIDS)).sections));
    }

    private String theme(String themeId) throws Exception {
        RequestThematicData request = new RequestThematicData(mContext);
        // The theme id goes to buildParams directly instead of through preferences.
        request.buildParams(themeId);
        request.setResponseListener(listener());
        return (String) await(request);
    }

    /**
     * Checks that the model id echoes the type, that there is at least one section, and that every
     * item has a chartModel; the type is the assertion message, so a failure names the type.
     */
    private static void assertPages(String type, NationalModel model) {
        assertEquals(type, model.id);
        assertFalse(type, model.sections.isEmpty());
        for (SectionModel s : model.sections)
            for (ChartItemModel item : s.chartItemList) assertNotNull(type, item.chartModel);
    }
}
