/*
 * Plain message record with an int id, a title, content and a long pushTime, read and written
 * through accessors. Unlike several neighbouring holders it is not Serializable, so it cannot go
 * through Java serialization as it stands.
 */
package com.obdator.mylibrary.utils.basebean;

public class NewsDto {
    private int id;
    private String msgContent;
    private String msgTitle;
    private long pushTime;

    public int getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
