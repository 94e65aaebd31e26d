/*
 * Runs the nine chart parsers over the same hand-written JSON to pin down the behaviour they share
 * and where they differ. PARSERS maps a short key to a lambda, so tests can loop over every parser
 * or pick one through chart(). item() builds a page with a Health item holding one chart and a
 * Water section with no chart items. The JSON strings are written with single quotes throughout.
 */
package com.ixronix.cprofile.network.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixronix.cprofile.data.constant.ChartConstants;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.thematic.ChartItemModel;
import com.ixronix.cprofile.models.thematic.NationalModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nine parsers that read id, name, sections, section_items, chart_items and chart_data. */
@RunWith(RobolectricTestRunner.class)
public class ChartDataParsersTest {

    /**
     * Gives each parser's differently named method one signature, so it can be stored as a lambda.
     */
    interface Parser {
        NationalModel parse(String s);
    }

    /**
     * Insertion order keeps the loops in a fixed order, and each key is used as the assertion
     * message.
     */
    private static final Map<String, Parser> PARSERS = new LinkedHashMap<>();

    static {
        PARSERS.put("national", s -> new NationalDataParser().getNationalData(s));
        PARSERS.put("division", s -> new DivisionDataParser().getDivisionData(s));
        PARSERS.put("district", s -> new DistrictDataParser().getDistrictData(s));
        PARSERS.put("cht", s -> new CtgHillTractParser().getCtgHillTractData(s));
        PARSERS.put("aids", s -> new AidsDataParser().getAidsData(s));
        PARSERS.put("marriage", s -> new ChildMarriageParser().getChildMarriageData(s));
        PARSERS.put("education", s -> new EducationDataParser().getEducationData(s));
        PARSERS.put("stunting", s -> new StuntingDataParser().getStuntingData(s));
        PARSERS.put("water", s -> new WaterDataParser().getWaterData(s));
    }

    /**
     * extra is spliced into the chart item's fields and chartData into its chart_data array; the
     * second section item, Water, has no chart_items key.
     */
    private static String item(String extra, String chartData) {
        return "{'id':'3','name':'Dhaka','sections':[{'section_items':[{'section_name':'Health','chart_items':["
                + "{'upper_title':'U','upper_subtitle':'S','bellow_title':'B','source':'MICS'" + extra
                + ",'chart_data':[" + chartData + "]}]},{'section_name':'Water'}]}]}";
    }

    private static ChartModel chart(String parser, String json) {
        // Takes the chart model of the first item in the first section.
        return PARSERS.get(parser).parse(json).sections.get(0).chartItemList.get(0).chartModel;
    }

    @Test
    public void buildsSectionsItemsAndFirstKnownChart() {
        String json = item(",'data_mode':'%','xlabels':'2012,2019','geographic_name':'Urban'",
                "{'type':'radar'},{'type':'html','axis_max_value':'50','values':[{'value_items':[{'value':'<td>'}]}]}");
        for (Map.Entry<String, Parser> p : PARSERS.entrySet()) {
            String k = p.getKey();
            NationalModel m = p.getValue().parse(json);
            assertEquals(k, "3", m.id);
            assertEquals(k, "Dhaka", m.name);
            assertEquals(k, 2, m.sections.size());
            assertEquals(k, "Water", m.sections.get(1).sectionName);
            // A section item with no chart_items key is still kept, with an empty item list.
            assertTrue(k, m.sections.get(1).chartItemList.isEmpty());
            ChartItemModel c = m.sections.get(0).chartItemList.get(0);
            assertEquals(k, "U", c.upperTitle);
            assertEquals(k, "S", c.upperSubTitle);
            assertEquals(k, "B", c.bellowTitle);
            assertEquals(k, "MICS", c.dataSource);
            assertEquals(k, "%", c.dataMode);
            // Only the division and district parsers fill geographicLabel from geographic_name;
            // the others leave it null.
            boolean geo = k.equals("division") || k.equals("district");
            assertEquals(k, geo ? "Urban" : null, c.geographicLabel);
            assertEquals(k, ChartConstants.CHART_TYPE_HTML, c.chartModel.chartType);
            // The value from value_items is appended after a style block, so "<td>" ends the HTML.
            assertTrue(k, c.chartModel.htmlData.endsWith("</style><td>"));
            // xlabels "2012,2019" is split on commas, and axis_max_value "50" becomes 50f.
            assertEquals(k, Arrays.asList("2012", "2019"), c.chartModel.chartProperty.xLabelList);
            assertEquals(k, 50f, c.chartModel.chartProperty.yAxisMaxValue, 0f);
        }
    }

    @Test
    public void missingRequiredKeyKeepsEarlierSections() {
        for (Map.Entry<String, Parser> p : PARSERS.entrySet()) {
            // Section B's chart item has only upper_title; parsing stops there, yet the id and
            // section A are kept.
            NationalModel m = p.getValue().parse("{'id':'3','name':'Dhaka','sections':[{'section_items':["
                    + "{'section_name':'A'},{'section_name':'B','chart_items':[{'upper_title':'U'}]}]}]}");
            assertEquals(p.getKey(), "3", m.id);
            assertEquals(p.getKey(), 1, m.sections.size());
            assertEquals(p.getKey(), "A", m.sections.get(0).sectionName);
        }
    }

    @Test
    public void itemWithoutChartsSkipsOnlyItself() {
        for (String k : Arrays.asList("education", "water")) {
            // Empty chart_items arrays drop sections A and B, while C, which has no key at all,
            // stays; only the education and water parsers are checked for this.
            NationalModel m = PARSERS.get(k).parse("{'id':'3','name':'Dhaka','sections':[{'section_items':["
                    + "{'section_name':'A','chart_items':[]},{'section_name':'B','chart_items':[]},{'section_name':'C'}]}]}");
            assertEquals(k, 1, m.sections.size());
            assertEquals(k, "C", m.sections.get(0).sectionName);
        }
    }

    @Test
    public void divisionAndDistrictFallBackToChartLabelsAndDivisionKeepsOneBarRow() {
        // A bar chart with no xlabels, labels a and b, and two value rows.
        String json = item("", "{'type':'bar','labels':[{'label':'a'},{'label':'b'}],"
                + "'values':[{'value_items':[{'value':'1'},{'value':'2'}]},{'value_items':[{'value':'3'},{'value':'4'}]}]}");
        ChartModel division = chart("division", json);
        ChartModel district = chart("district", json);
        ChartModel national = chart("national", json);
        assertEquals(ChartConstants.CHART_TYPE_BAR, division.chartType);
        // Division and district take their x labels from the chart labels, while national leaves
        // them empty.
        assertEquals(Arrays.asList("a", "b"), division.chartProperty.xLabelList);
        assertEquals(Arrays.asList("a", "b"), district.chartProperty.xLabelList);
        assertTrue(national.chartProperty.xLabelList.isEmpty());
        // Division keeps one value row, district keeps both ([3, 4] second), and national keeps
        // both.
        assertEquals(1, division.chartProperty.valueList.size());
        assertEquals(Arrays.asList("3", "4"), district.chartProperty.valueList.get(1));
        assertEquals(2, national.chartProperty.valueList.size());
    }

    @Test
    public void educationPieAndAidsImageGetTheirOwnBuilders() {
        // The education parser builds a pie chart from a single value row.
        ChartModel pie = chart("education", item("", "{'type':'pie','values':[{'value_items':[{'value':'40'},{'value':'60'}]}]}"));
        assertEquals(ChartConstants.CHART_TYPE_PIE, pie.chartType);
        ChartModel image = chart("aids", item("", "{'type':'image','values':[{'value_items':[{'value':'m.png'}]}]}"));
        assertEquals(ChartConstants.CHART_TYPE_IMAGE, image.chartType);
        // The image value is stored in imageData as given.
        assertEquals("m.png", image.imageData);
        // The hill-tract parser builds no chart for the image type, so chartModel is null.
        assertNull(chart("cht", item("", "{'type':'image'}")));
    }
}
