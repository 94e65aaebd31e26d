/*
 * One menu entry: openMenu picks a screen by id, name labels it, and image may be null.
 */
package com.ixronix.cprofile.models.general;

public class SubMenuModel {
    public String id;
    public String name;
    public String image;

    public SubMenuModel(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
