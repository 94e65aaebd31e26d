/*
 * Pairs a menu title with its list of SubMenuModel entries, both stored as passed in.
 */
package com.ixronix.cprofile.models.general;

import java.util.ArrayList;

public class MenuModel {
    public String menuTitle;
    public ArrayList<SubMenuModel>  subMenuList;

    public MenuModel(String menuTitle, ArrayList<SubMenuModel> subMenuList) {
        this.menuTitle = menuTitle;
        this.subMenuList = subMenuList;
    }
}
