/*
 * Plain JUnit tests, with no Android runtime, for ChartDataBuilder's build methods. Each test
 * makes a ChartProperty with prop and calls one builder. It then checks the returned chartType,
 * the data sets rendered as text by sets, and, where relevant, the value formatter attached to
 * them. Together the tests fix how value lists become entries: the position in a list is the x
 * value and the parsed string is the y value.
 */
package com.ixronix.cprofile.chartutility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ChartDataBuilderTest {

    /**
     * A single builder instance, taken from getInstance, is shared by all tests.
     */
    private final ChartDataBuilder builder = ChartDataBuilder.getInstance();

    /**
     * Each String[] becomes one value list. The x labels and the first list are passed as null,
     * and the last two arguments are always 0 and 100.
     */
    private static ChartProperty prop(String[] legends, String[]... lists) {
        ArrayList<ArrayList<String>> values = new ArrayList<>();
        for (String[] list : lists) {
            values.add(new ArrayList<>(Arrays.asList(list)));
        }
        return new ChartProperty(null, new ArrayList<>(Arrays.asList(legends)), null, values, 0, 100);
    }

    /** Each set as label[x:y x:y ...], space separated. */
    private static String sets(ChartData<?> data) {
        // For example, two sets labelled A and B give "A[0.0:3.0 2.0:5.0] B[0.0:1.5]", and a set
        // with an empty label prints as "[...]".
        StringBuilder sb = new StringBuilder();
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            sb.append(' ').append(set.getLabel()).append('[');
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                sb.append(i > 0 ? " " : "").append(e.getX()).append(':').append(e.getY());
            }
            sb.append(']');
        }
        // Each set is prefixed with a space, so trim removes the leading space before the first
        // set.
        return sb.toString().trim();
    }

    @Test
    public void lineMakesOneSeriesPerListAndSkipsUnparsableValues() {
        // "x" does not parse, yet the 5 still lands at x = 2, so x is the value's position in its
        // list rather than a count of parsed values.
        ChartProperty p = prop(new String[]{"A", "B"}, new String[]{"3", "x", "5"}, new String[]{"1.5"});
        ChartModel model = builder.buildLineChartData(p);
        assertEquals(0, model.chartType);
        assertEquals(p, model.chartProperty);
        assertEquals("A[0.0:3.0 2.0:5.0] B[0.0:1.5]", sets(model.lineData));
        assertTrue(model.lineData.getDataSetByIndex(0).getValueFormatter() instanceof DecimalValueFormatter);
        // With no legends, the single series gets an empty label instead of failing.
        assertEquals("[0.0:1.0]", sets(builder.buildLineChartData(prop(new String[0], new String[]{"1"})).lineData));
    }

    @Test
    public void pieKeepsOnlyTheLastList() {
        // Two lists are given, but only the values of the last list appear; each entry prints with
        // x 0.0.
        ChartModel model = builder.buildPieChartData(prop(new String[0], new String[]{"1"}, new String[]{"30", "70"}));
        assertEquals(5, model.chartType);
        assertEquals("[0.0:30.0 0.0:70.0]", sets(model.pieData));
        assertTrue(model.pieData.getDataSetByIndex(0).getValueFormatter() instanceof PercentValueFormatter);
    }

    @Test
    public void barPutsAllListsInOneSetAtTheirIndex() {
        ChartModel model = builder.buildBarChartData(prop(new String[0], new String[]{"1", "2"}, new String[]{"3", "4"}));
        assertEquals(1, model.chartType);
        // Both lists go into one unlabelled set, and x restarts at 0 for each list, so the entries
        // at index 0 and index 1 of the two lists share x positions.
        assertEquals("[0.0:1.0 1.0:2.0 0.0:3.0 1.0:4.0]", sets(model.barData));
    }

    @Test
    public void scatterAndGroupBarMakeOneLabelledSetPerList() {
        ChartProperty p = prop(new String[]{"A", "B"}, new String[]{"1", "2"}, new String[]{"3"});
        ChartModel scatter = builder.buildScatterChartData(p);
        ChartModel group = builder.buildGroupBarChartData(p);
        assertEquals(7, scatter.chartType);
        assertEquals(2, group.chartType);
        assertEquals("A[0.0:1.0 1.0:2.0] B[0.0:3.0]", sets(scatter.scatterData));
        assertEquals("A[0.0:1.0 1.0:2.0] B[0.0:3.0]", sets(group.barData));
        // A grouped bar chart without legends still builds, with an unlabelled set.
        assertEquals("[0.0:1.0]", sets(builder.buildGroupBarChartData(prop(new String[0], new String[]{"1"})).barData));
    }

    @Test
    public void combinedIsEmpty() {
        // The combined chart has no data sets for this input, so sets renders it as an empty
        // string.
        ChartModel model = builder.buildCombinedChartData(prop(new String[0], new String[]{"1"}));
        assertEquals(8, model.chartType);
        assertEquals("", sets(model.combinedData));
    }

    @Test
    public void stackedMakesOneStackPerListAtItsIndexWithLegendOnFirstOnly() {
        ChartModel model = builder.buildStackedBarChartData(
                prop(new String[]{"A", "B"}, new String[]{"1", "2"}, new String[]{"3", "0"}));
        BarData data = model.barData;
        assertEquals(3, model.chartType);
        assertEquals("[0.0:3.0] [1.0:3.0]", sets(data));
        assertArrayEquals(new float[]{1, 2}, data.getDataSetByIndex(0).getEntryForIndex(0).getYVals(), 0);
        assertArrayEquals(new float[]{3, 0}, data.getDataSetByIndex(1).getEntryForIndex(0).getYVals(), 0);
        // The legends become stack labels on the first set only; the second set gets an array of
        // two nulls.
        assertArrayEquals(new String[]{"A", "B"}, ((BarDataSet) data.getDataSetByIndex(0)).getStackLabels());
        assertArrayEquals(new String[2], ((BarDataSet) data.getDataSetByIndex(1)).getStackLabels());
        assertTrue(data.getDataSetByIndex(1).getValueFormatter() instanceof StackedBarValueFormatter);
    }

    @Test
    public void specialStackedLeavesGapAfterEachPairAndPadsToTen() {
        // Five lists are placed at x = 0, 1, 3, 4 and 6: one x position is skipped after every two
        // lists.
        ChartModel model = builder.buildStackedBarSpecial(prop(new String[0],
                new String[]{"1", "2"}, new String[]{"3"}, new String[]{"4"}, new String[]{"5"}, new String[]{"6"}));
        BarData data = model.barData;
        assertEquals(4, model.chartType);
        assertEquals("[0.0:3.0] [1.0:3.0] [3.0:4.0] [4.0:5.0] [6.0:6.0]", sets(data));
        // The two values of the first list are padded with zeros to ten stack values, and its
        // entry's y is still their sum, 3.
        assertArrayEquals(new float[]{1, 2, 0, 0, 0, 0, 0, 0, 0, 0},
                data.getDataSetByIndex(0).getEntryForIndex(0).getYVals(), 0);
        assertTrue(data.getDataSetByIndex(4).getValueFormatter() instanceof StackedBarValueFormatter);
    }

    @Test
    public void htmlAndImageTakeLastDiagonalCell() {
        // In the last list, index 1 holds "c", which both builders take as their content.
        ChartProperty p = prop(new String[0], new String[]{"a"}, new String[]{"b", "c"});
        ChartModel html = builder.buildHtmlTableData(p);
        ChartModel image = builder.buildImageData(p);
        assertEquals(6, html.chartType);
        assertTrue(html.htmlData.startsWith("<style>"));
        // The HTML begins with a style block, and the chosen cell is appended after its closing
        // tag.
        assertTrue(html.htmlData.endsWith("</style>c"));
        assertNull(html.imageData);
        assertEquals(9, image.chartType);
        assertEquals("c", image.imageData);
        assertNull(image.htmlData);

        // Neither list has an element at its own index, so the image is null and string
        // concatenation writes the word null after the style block.
        ChartProperty noDiagonal = prop(new String[0], new String[0], new String[]{"b"});
        assertNull(builder.buildImageData(noDiagonal).imageData);
        assertTrue(builder.buildHtmlTableData(noDiagonal).htmlData.endsWith("</style>null"));
    }
}
