/*
 * Describes one file entry under a category: its id, name, path, type and preview image, all kept
 * as strings.
 */
package com.ixronix.cprofile.models.thematic;

public class ThematicSubCategoryModel {
    public String id;
    public String fileName;
    public String filePath;
    public String fileType;
    public String filePreviewImage;

    public ThematicSubCategoryModel(String id, String fileName, String filePath, String fileType, String filePreviewImage) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileType = fileType;
        this.filePreviewImage = filePreviewImage;
    }
}
