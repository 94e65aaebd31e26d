/*
 * Turns a JSON response into a list of MenuModel, one per MenuList entry, each holding its title
 * and a SubMenuModel for each entry of its list array. Every field (title, SubMenuId, SubMenuName,
 * SubImg) is optional and left null when absent. A response without MenuList gives an empty list.
 */
package com.ixronix.cprofile.network.parser;

import com.ixronix.cprofile.models.general.MenuModel;
import com.ixronix.cprofile.models.general.SubMenuModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuParser {

    public ArrayList<MenuModel> getMenuList(String response){
        ArrayList<MenuModel> menuModels = new ArrayList<>();
        ArrayList<SubMenuModel> subMenuModels;
        try{
            String menuTitle, subId, subName, subImg;
            JSONObject reader = new JSONObject(response);
            if(reader.has("MenuList")) {
                JSONArray menuArray = new JSONObject(response).getJSONArray("MenuList");
                for (int i = 0; i < menuArray.length(); i++) {
                    JSONObject menuObj = menuArray.getJSONObject(i);
                    // A new list per menu, so sub-menus never carry over; a menu without list gets
                    // an empty one.
                    subMenuModels = new ArrayList<>();
                    menuTitle = null;
                    if(menuObj.has("title")){
                        menuTitle = menuObj.getString("title");
                    }
                    if (menuObj.has("list")) {
                        JSONArray subMenuArray = menuObj.getJSONArray("list");
                        for (int j = 0; j < subMenuArray.length(); j++) {
                            JSONObject subMenuObj = subMenuArray.getJSONObject(j);
                            // Reset per entry so that a missing key yields null rather than the
                            // previous entry's value.
                            subId = null;
                            subName = null;
                            subImg = null;
                            if (subMenuObj.has("SubMenuId")) {
                                subId = subMenuObj.getString("SubMenuId");
                            }
                            if (subMenuObj.has("SubMenuName")) {
                                subName = subMenuObj.getString("SubMenuName");
                            }
                            if (subMenuObj.has("SubImg")) {
                                subImg = subMenuObj.getString("SubImg");
                            }
                            subMenuModels.add(new SubMenuModel(subId, subName, subImg));
                        }
                    }
                    menuModels.add(new MenuModel(menuTitle, subMenuModels));
                }
            }

            return menuModels;
        }catch (JSONException j){
            // On a JSON error the menus completed before it are returned. The menu being read at
            // the time is not added, since its MenuModel is created only after all its sub-menus.
            j.printStackTrace();
        }
        return menuModels;
    }
}
