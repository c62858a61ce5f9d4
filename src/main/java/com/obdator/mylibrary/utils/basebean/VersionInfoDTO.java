/*
 * Describes a release through a download address, an integer code, a name, notes and a boolean
 * flag, all held as set with no defaults or checks.
 */
package com.obdator.mylibrary.utils.basebean;

public class VersionInfoDTO {

    private String appUrl; //版本地址
    /**
     * An unset code reads as 0, which is lower than any positive code in a numeric comparison.
     */
    private int releaseCode; //版本号
    private String releaseName; //最新版本
    private String releaseNote; //更新版本内容
    /**
     * Primitive boolean that defaults to false when never set.
     */
    private boolean updateType;


    public String getAppUrl() {
        return appUrl;
    }

    public int getReleaseCode() {
        return releaseCode;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public boolean isUpdateType() {
        return updateType;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setReleaseCode(int releaseCode) {
        this.releaseCode = releaseCode;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setUpdateType(boolean updateType) {
        this.updateType = updateType;
    }
}
