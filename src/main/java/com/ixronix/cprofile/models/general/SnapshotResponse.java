package com.ixronix.cprofile.models.general;

/**
 * One snapshot file entry. Any field may be null when the server left it out.
 */
public class SnapshotResponse {
    private String id;
    private String fileName;
    private String filePath;
    private String fileType;
    private String filePreview;

    public SnapshotResponse(String id, String fileName, String filePath, String fileType, String filePreview) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileType = fileType;
        this.filePreview = filePreview;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFilePreview() {
        return filePreview;
    }
}
