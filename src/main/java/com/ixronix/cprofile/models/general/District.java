/*
 * Plain holder for one district entry: its id, its name, a selection flag and a flag that marks
 * the entry as a header row.
 */
package com.ixronix.cprofile.models.general;

public class District {
    public String districtId;
    public String districtName;
    public boolean isSelected;
    public boolean isHeader;

    public District() {
    }

    public District(String districtId, String districtName, boolean isSelected,
                    boolean isHeader) {
        this.districtId = districtId;
        this.districtName = districtName;
        this.isSelected = isSelected;
        this.isHeader = isHeader;
    }
}
