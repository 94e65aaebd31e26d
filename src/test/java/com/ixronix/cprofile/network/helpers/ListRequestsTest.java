/*
 * Checks the list requests behind the menus and pickers against the ApiServer. Each test builds a
 * request, awaits the already-parsed list, and flattens the ids and names into a string or list
 * for one comparison. Geographic sub-menu ids must equal the MENU_ID constants, and thematic
 * sub-menu ids the DATA_TYPE constants, each in a fixed order.
 */
package com.ixronix.cprofile.network.helpers;

import static com.ixronix.cprofile.data.preference.PreferenceConstants.*;
import static org.junit.Assert.assertEquals;

import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.models.general.District;
import com.ixronix.cprofile.models.general.DistrictModel;
import com.ixronix.cprofile.models.general.DistrictModel1;
import com.ixronix.cprofile.models.general.DivisionModel;
import com.ixronix.cprofile.models.general.MenuModel;
import com.ixronix.cprofile.models.general.SectionModel;
import com.ixronix.cprofile.models.general.SubMenuModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListRequestsTest extends ApiTest {

    @Test
    public void menuListsGeographicLevelsAndEveryThematicDataType() throws Exception {
        RequestMenuData request = new RequestMenuData(mContext);
        request.buildParams();
        request.setResponseListener(listener());
        ArrayList<MenuModel> menus = (ArrayList<MenuModel>) await(request);

        // The geographic menu must come first and the thematic menu second.
        assertEquals(Arrays.asList(AppConstants.KEY_MENU_GEOGRAPHIC, AppConstants.KEY_MENU_THEMATIC),
                Arrays.asList(menus.get(0).menuTitle, menus.get(1).menuTitle));
        List<String> geographic = new ArrayList<>(), thematic = new ArrayList<>();
        for (SubMenuModel sub : menus.get(0).subMenuList) geographic.add(sub.id);
        for (SubMenuModel sub : menus.get(1).subMenuList) thematic.add(sub.id);
        assertEquals(Arrays.asList(MENU_ID_NATIONAL, MENU_ID_DIVISION, MENU_ID_DISTRICT), geographic);
        // Fourteen thematic types are expected, and list equality also fixes their order.
        assertEquals(Arrays.asList(DATA_TYPE_EDUCATION, DATA_TYPE_WATER, DATA_TYPE_STUNTING, DATA_TYPE_CHILD_MARRIAGE,
                DATA_TYPE_CHT, DATA_TYPE_NEWBORN, DATA_TYPE_AIDS, DATA_TYPE_VIOLENCE, DATA_TYPE_ADOLESCENT,
                DATA_TYPE_BETTER_BUDGET, DATA_TYPE_DIVERSITY, DATA_TYPE_SOCIAL_SERVICE, DATA_TYPE_CWB_SURVEY,
                DATA_TYPE_ENDING_CHILD_MRG), thematic);
        // Index 5 of the thematic list is the newborn entry, whose image comes back as a full URL
        // on the ApiServer.
        assertEquals(SERVER.baseUrl() + "files/menu-newborn.png", menus.get(1).subMenuList.get(5).image);
    }

    @Test
    public void sectionListHoldsTheSectionsOfTheTypeSent() throws Exception {
        // National has three sections, while District has only Population and Health.
        assertEquals("1:Population 2:Health 3:Education ", sections("National"));
        assertEquals("1:Population 2:Health ", sections("District"));
    }

    private String sections(String type) throws Exception {
        // The type goes to the constructor, not to buildParams.
        RequestSectionList request = new RequestSectionList(mContext, type);
        request.buildParams();
        request.setResponseListener(listener());
        StringBuilder out = new StringBuilder();
        for (SectionModel s : (ArrayList<SectionModel>) await(request)) out.append(s.sectionId).append(':').append(s.sectionName).append(' ');
        return out.toString();
    }

    @Test
    public void divisionAndDistrictListsHoldEveryDistrictUnderItsDivision() throws Exception {
        RequestDivisionList divisionRequest = new RequestDivisionList(mContext);
        divisionRequest.buildParams();
        divisionRequest.setResponseListener(listener());
        StringBuilder divisions = new StringBuilder();
        // Each division is flattened as id:name.
        for (DivisionModel d : (ArrayList<DivisionModel>) await(divisionRequest)) divisions.append(d.divisionId).append(':').append(d.divisionName).append(' ');
        assertEquals("1:North 2:Central 3:East ", divisions.toString());

        RequestDistrictList districtRequest = new RequestDistrictList(mContext);
        districtRequest.buildParams();
        districtRequest.setResponseListener(listener());
        StringBuilder districts = new StringBuilder();
        for (DistrictModel d : (ArrayList<DistrictModel>) await(districtRequest)) districts.append(d.districtId).append(':').append(d.divisionName).append(' ');
        // The flat list puts a header entry with an empty districtId before each division's
        // districts, and headers and districts both carry divisionName; with 2, 1 and 2 districts
        // this gives 8 entries.
        assertEquals(":North 11:North 12:North :Central 21:Central :East 31:East 32:East ", districts.toString());

        RequestDistrictList1 groupedRequest = new RequestDistrictList1(mContext);
        groupedRequest.buildParams();
        groupedRequest.setResponseListener(listener());
        StringBuilder grouped = new StringBuilder();
        for (DistrictModel1 div : (ArrayList<DistrictModel1>) await(groupedRequest)) {
            grouped.append(div.divId).append(div.divName).append('[');
            for (District d : div.districtList) grouped.append(d.districtId).append(':').append(d.districtName).append(' ');
            grouped.append("] ");
        }
        // The grouped list nests the districts under each division and has no header entries.
        assertEquals("1North[11:Lakeside 12:Millbrook ] 2Central[21:Riverton ] 3East[31:Pinecrest 32:Highridge ] ", grouped.toString());
    }
}
